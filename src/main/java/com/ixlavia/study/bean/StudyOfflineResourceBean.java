package com.ixlavia.study.bean;

/**
 * One downloadable file of an offline act: the act's own video, or the video of one of its child
 * acts (child, with index its position in CHILD_ACT_DATA). downloadId is the id of the download
 * task that fetches it; state follows the act states ("1" done, "2" paused, "3" downloading).
 * Saved with the act in the offline cache.
 */
public class StudyOfflineResourceBean {
    private String URL;
    private int index;
    private boolean child;
    private int downloadId;
    private String state;
    private int progress;

    public StudyOfflineResourceBean() {
    }

    public StudyOfflineResourceBean(String URL, int index, boolean child) {
        this.URL = URL;
        this.index = index;
        this.child = child;
    }

    public String getURL() {
        return URL;
    }

    public int getIndex() {
        return index;
    }

    public boolean isChild() {
        return child;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
