package com.ixlavia.geesen.bean;

import java.util.List;

/**
 * One page of the live list: its sessions and COUNT, the number of sessions on all pages.
 */
public class BeanLiveList {
    private int COUNT;
    private List<BeanLiveInfo> list;

    public int getCOUNT() {
        return COUNT;
    }

    public List<BeanLiveInfo> getList() {
        return list;
    }
}
