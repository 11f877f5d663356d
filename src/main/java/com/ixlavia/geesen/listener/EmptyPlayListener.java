/*
 * Implements every OnPlayListener callback with an empty body, so a subclass can override just the
 * events it handles while every other event is silently dropped.
 */
package com.ixlavia.geesen.listener;

import com.gensee.entity.PingEntity;
import com.gensee.entity.UserInfo;
import com.gensee.player.OnPlayListener;

import java.util.List;

/**
 * OnPlayListener 空实现,供外部调用时继承使用
 */
public class EmptyPlayListener implements OnPlayListener {

    /**
     * Video start, size and end are ignored; onVideoSize is where a subclass would receive the
     * stream's width, height and full-screen flag.
     */
    @Override
    public void onVideoBegin() {

    }

    @Override
    public void onVideoSize(int width, int height, boolean isFullScreen) {

    }

    @Override
    public void onVideoEnd() {

    }

    /**
     * Error codes are dropped here, so a subclass that does not override onErr never learns of
     * playback errors.
     */
    @Override
    public void onErr(int err) {

    }

    @Override
    public void onAudioLevel(int nAudioLevel) {

    }

    @Override
    public void onLiveText(String liveText, String richText) {

    }

    @Override
    public void onDocSwitch(int docid, String docName) {

    }

    @Override
    public void onPageSize(int docwidth, int docheight, int docid) {

    }


    /**
     * Reconnection and caching notices are ignored too; a subclass showing a loading state would
     * override this and onCaching.
     */
    @Override
    public void onReconnecting() {

    }

    @Override
    public void onInvite(int joinId, boolean isInviteMic) {

    }

    @Override
    public void onRollcall(int timeLeft) {

    }

    @Override
    public void onLottery(int joinId, String name) {

    }

    @Override
    public void onFileShareDl(int state, String title, String url) {

    }

    @Override
    public void onFileShare(int state, String title, String url) {

    }

    @Override
    public void onModuleFocus(int type) {

    }

    @Override
    public void onPublish(boolean isPublish) {

    }

    @Override
    public void onMicNotify(int isOpen) {

    }

    @Override
    public void onIdcList(List<PingEntity> list) {

    }

    @Override
    public void onSubject(String subject) {

    }

    @Override
    public void onPublicMsg(long time, String content) {

    }

    @Override
    public void onScreenStatus(boolean isScreen) {

    }


    @Override
    public void onRosterTotal(int total) {

    }

    @Override
    public void onJoin(int xGrade) {

    }

    @Override
    public void onLeave(int xGrade) {

    }

    /**
     * User join, leave and update events carry a UserInfo that is discarded unless overridden.
     */
    @Override
    public void onUserUpdate(UserInfo userInfo) {

    }

    @Override
    public void onUserJoin(UserInfo userInfo) {

    }

    @Override
    public void onUserLeave(UserInfo userInfo) {

    }

    @Override
    public void onCaching(boolean isCaching) {

    }
}
