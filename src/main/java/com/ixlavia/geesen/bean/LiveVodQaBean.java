package com.ixlavia.geesen.bean;

import com.gensee.entity.QAMsg;

import java.util.List;

/**
 * One page of a recording's questions; more tells whether further pages follow.
 */
public class LiveVodQaBean {
    private int pageIndex;
    private List<QAMsg> list;
    private boolean more;

    public LiveVodQaBean(int pageIndex, List<QAMsg> list, boolean more) {
        this.pageIndex = pageIndex;
        this.list = list;
        this.more = more;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public List<QAMsg> getList() {
        return list;
    }

    public boolean isMore() {
        return more;
    }
}
