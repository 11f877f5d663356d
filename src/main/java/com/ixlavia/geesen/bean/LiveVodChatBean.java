package com.ixlavia.geesen.bean;

import com.gensee.entity.ChatMsg;

import java.util.List;

/**
 * One page of a recording's chat history; more tells whether further pages follow.
 */
public class LiveVodChatBean {
    private int pageIndex;
    private List<ChatMsg> list;
    private boolean more;

    public LiveVodChatBean(int pageIndex, List<ChatMsg> list, boolean more) {
        this.pageIndex = pageIndex;
        this.list = list;
        this.more = more;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public List<ChatMsg> getList() {
        return list;
    }

    public boolean isMore() {
        return more;
    }
}
