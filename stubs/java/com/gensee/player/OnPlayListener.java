// Stands in for the GenSee SDK interface com.gensee.player.OnPlayListener (not served by any
// registry); written from this app's callers (EmptyPlayListener implements every method).
package com.gensee.player;

import com.gensee.entity.PingEntity;
import com.gensee.entity.UserInfo;

import java.util.List;

/**
 * What a live player reports about its room. onJoin codes: 6 joined, 7 connecting, anything else a
 * failed join. onLeave codes: 1 left, 2 kicked out, 3 timed out, 4 broadcast stopped, 5 room closed
 * or network lost. Callbacks may arrive on any thread.
 */
public interface OnPlayListener {
    void onVideoBegin();

    void onVideoSize(int width, int height, boolean isFullScreen);

    void onVideoEnd();

    void onErr(int errCode);

    void onAudioLevel(int level);

    void onLiveText(String liveText, String richText);

    void onDocSwitch(int docId, String docName);

    void onPageSize(int width, int height, int docId);

    void onReconnecting();

    void onInvite(int joinId, boolean isInviteMic);

    void onRollcall(int timeLeft);

    void onLottery(int joinId, String name);

    void onFileShareDl(int state, String title, String url);

    void onFileShare(int state, String title, String url);

    void onModuleFocus(int type);

    void onPublish(boolean isPublish);

    void onMicNotify(int isOpen);

    void onIdcList(List<PingEntity> list);

    void onSubject(String subject);

    void onPublicMsg(long time, String content);

    void onScreenStatus(boolean isScreen);

    void onRosterTotal(int total);

    void onJoin(int code);

    void onLeave(int code);

    void onUserUpdate(UserInfo userInfo);

    void onUserJoin(UserInfo userInfo);

    void onUserLeave(UserInfo userInfo);

    void onCaching(boolean isCaching);
}
