package com.ixlavia.study.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One downloadable act of a task (ACT_DATA element). From the server: ACT_ID, ACT_NAME,
 * CHAPTER_NAME, ACT_TYPE_NAME, the act's own video VIDEO_URL with its size VIDEO_SIZE (bytes,
 * number text), and CHILD_ACT_DATA, the acts embedded in it (same fields), whose videos are
 * downloaded with it. The rest is the download state of this client, saved with the act as JSON in
 * the offline cache: the course and task it belongs to, state ("0" or empty not downloaded, "1"
 * downloaded, "2" paused, "3" downloading), progress (0-100) and the per-file resources.
 */
public class StudyOfflineActBean {
    private String ACT_ID;
    private String ACT_NAME;
    private String CHAPTER_NAME;
    private String ACT_TYPE_NAME;
    private String VIDEO_URL;
    private String VIDEO_SIZE;
    private List<StudyOfflineActBean> CHILD_ACT_DATA;
    private String COURSE_ID;
    private String COURSE_NAME;
    private String TASK_ID;
    private String TASK_NAME;
    private String state;
    private int progress;
    private List<StudyOfflineResourceBean> resourceList;

    public String getACT_ID() {
        return ACT_ID;
    }

    public String getACT_NAME() {
        return ACT_NAME;
    }

    public String getCHAPTER_NAME() {
        return CHAPTER_NAME;
    }

    public String getACT_TYPE_NAME() {
        return ACT_TYPE_NAME;
    }

    public List<StudyOfflineActBean> getCHILD_ACT_DATA() {
        return CHILD_ACT_DATA;
    }

    public String getCOURSE_ID() {
        return COURSE_ID;
    }

    public void setCOURSE_ID(String COURSE_ID) {
        this.COURSE_ID = COURSE_ID;
    }

    public String getCOURSE_NAME() {
        return COURSE_NAME;
    }

    public void setCOURSE_NAME(String COURSE_NAME) {
        this.COURSE_NAME = COURSE_NAME;
    }

    public String getTASK_ID() {
        return TASK_ID;
    }

    public void setTASK_ID(String TASK_ID) {
        this.TASK_ID = TASK_ID;
    }

    public String getTASK_NAME() {
        return TASK_NAME;
    }

    public void setTASK_NAME(String TASK_NAME) {
        this.TASK_NAME = TASK_NAME;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Every file of the act: its own video first (when it has one), then each child act's video,
     * in CHILD_ACT_DATA order. Built on first use and kept, so the download state stays with it.
     */
    public List<StudyOfflineResourceBean> getAllResourceList() {
        if (resourceList == null) {
            resourceList = new ArrayList<>();
            if (!TextUtils.isEmpty(VIDEO_URL)) {
                resourceList.add(new StudyOfflineResourceBean(VIDEO_URL, -1, false));
            }
            if (CHILD_ACT_DATA != null) {
                for (int i = 0; i < CHILD_ACT_DATA.size(); i++) {
                    if (!TextUtils.isEmpty(CHILD_ACT_DATA.get(i).VIDEO_URL)) {
                        resourceList.add(new StudyOfflineResourceBean(CHILD_ACT_DATA.get(i).VIDEO_URL, i, true));
                    }
                }
            }
        }
        return resourceList;
    }

    /**
     * The files not downloaded yet (state other than "1").
     */
    public List<StudyOfflineResourceBean> getLeaveResourceList() {
        List<StudyOfflineResourceBean> leave = new ArrayList<>();
        for (StudyOfflineResourceBean resource : getAllResourceList()) {
            if (!"1".equals(resource.getState())) {
                leave.add(resource);
            }
        }
        return leave;
    }

    /**
     * Records the progress of the file fetched by download task downloadId.
     */
    public void setResoureceProgress(int downloadId, int progress) {
        for (StudyOfflineResourceBean resource : getAllResourceList()) {
            if (resource.getDownloadId() == downloadId) {
                resource.setProgress(progress);
            }
        }
    }

    /**
     * Records the state of the file fetched by download task downloadId.
     */
    public void setResoureceState(int downloadId, String state) {
        for (StudyOfflineResourceBean resource : getAllResourceList()) {
            if (resource.getDownloadId() == downloadId) {
                resource.setState(state);
            }
        }
    }

    /**
     * Ties the file at url to the download task that fetches it.
     */
    public void setResoureceDownloadId(String url, int downloadId) {
        for (StudyOfflineResourceBean resource : getAllResourceList()) {
            if (resource.getURL().equals(url)) {
                resource.setDownloadId(downloadId);
            }
        }
    }

    /**
     * Bytes of the act's files: its own VIDEO_SIZE plus its child acts'. Sizes that are missing
     * or not numbers count as 0.
     */
    public long getResoureceSize() {
        long size = parseSize(VIDEO_SIZE);
        if (CHILD_ACT_DATA != null) {
            for (StudyOfflineActBean child : CHILD_ACT_DATA) {
                size += parseSize(child.VIDEO_SIZE);
            }
        }
        return size;
    }

    private static long parseSize(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return (long) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
