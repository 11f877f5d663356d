/*
 * Lists the offline-cached activities, which are read as JSON from ACache under "CourseOffline",
 * in an expandable list grouped by course. A header shows the total downloaded size and the free
 * space on the data partition. onCreate binds the views first and then builds the list once
 * through loadCourseList. The adapter gets the ordered course list plus a map from each group's
 * index to that course's items, so the two must stay aligned by position.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.androidbase.utils.ACache;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.OfflineManageAdapter;
import com.ixlavia.study.bean.StudyOfflineActBean;
import com.ixlavia.study.bean.StudyOfflineCourseInfoBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyOfflineCacheManagerActivity extends BaseActivity {
    @BindView(R.id.employSize)
    TextView employSize;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title_back)
    RelativeLayout rlTitleBack;
    @BindView(R.id.offlineCacheList)
    ExpandableListView offlineCacheList;


    OfflineManageAdapter adapter;

    /**
     * Picks the largest unit below the size and rounds to a whole number with the "#" pattern. For
     * example, 1,500,000 bytes is not below 1048576, so it is divided by 1048576 to give 1.43,
     * which prints as "1M".
     */
    private String formatSize(long fileS) {//转换文件大小
        DecimalFormat df = new DecimalFormat("#");
        String fileSizeString = "";
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "K";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "G";
        }
        return fileSizeString;
    }

    /**
     * Groups the cached items by course ID in first-seen order and adds up every item's resource
     * size for the header.
     */
    private void loadCourseList() {
        String courseOfflineJson = ACache.get(getHostContext()).getAsString("CourseOffline");
        List<StudyOfflineActBean> dataList;
        // A missing or empty cache entry gives an empty list, which leads to no groups and a total
        // of zero.
        if (TextUtils.isEmpty(courseOfflineJson)) {
            dataList = new ArrayList<>();
        } else {
            Gson gson = new Gson();
            dataList = gson.fromJson(courseOfflineJson, new TypeToken<List<StudyOfflineActBean>>() {
            }.getType());
        }

        long totalActSize = 0;
        List<StudyOfflineCourseInfoBean> courseList = new ArrayList<>();
        if (dataList.size() > 0) {
            // Seeds the first course, so at i = 0 the inner check finds it already present and
            // adds no duplicate.
            courseList.add(new StudyOfflineCourseInfoBean(dataList.get(0).getCOURSE_ID(), dataList.get(0).getCOURSE_NAME()));
            for (int i = 0; i < dataList.size(); i++) {
                totalActSize += dataList.get(i).getResoureceSize();
                boolean newItemFlag = true;
                for (int j = 0; j < courseList.size(); j++) {
                    // Courses match by equal COURSE_ID, so items that share an ID but have
                    // different names fall into the first name seen.
                    if (dataList.get(i).getCOURSE_ID().equals(courseList.get(j).getCOURSE_ID())) {
                        newItemFlag = false;
                    }
                }
                if (newItemFlag) {
                    courseList.add(new StudyOfflineCourseInfoBean(dataList.get(i).getCOURSE_ID(), dataList.get(i).getCOURSE_NAME()));
                }
            }

        }

        // Keys are the group positions in courseList, so group i shows the items of
        // courseList.get(i).
        Map<Integer, List<StudyOfflineActBean>> map = new HashMap<>();
        for (int i = 0; i < courseList.size(); i++) {
            List<StudyOfflineActBean> itemList = new ArrayList<>();
            for (int j = 0; j < dataList.size(); j++) {
                if (courseList.get(i).getCOURSE_ID().equals(dataList.get(j).getCOURSE_ID())) {
                    itemList.add(dataList.get(j));
                }
            }
            map.put(i, itemList);
        }

        // Turning the sum into a string and back gives the same long value.
        employSize.setText("已下载课程" + formatSize(Long.parseLong(totalActSize + "")) +
                "，可用空间" + formatSize(getAvailableStorage()));
        adapter = new OfflineManageAdapter(getApplicationContext(), courseList, map);
        offlineCacheList.setAdapter(adapter);
        // The count is read while every group is still collapsed, so it equals the number of
        // groups even though expanding raises it.
        int groupCount = offlineCacheList.getCount();
        for (int i = 0; i < groupCount; i++) {
            offlineCacheList.expandGroup(i);
        }

    }

    /**
     * 获取数据目录当前可用存储空间大小
     */

    private long getAvailableStorage() {
        // Free space is available blocks times block size. For example, 1000 blocks of 4096 bytes
        // is 4,096,000 bytes, which formatSize shows as "4M".
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    @OnClick(R.id.back_layout)
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_offline_manage);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        // Binding has to come before loadCourseList, because that method writes to employSize and
        // offlineCacheList.
        ButterKnife.bind(this);
        title.setText("离线管理");
        loadCourseList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page that onResume started, so the analytics time on page covers only the
        // visible period.
        MobclickAgent.onPageEnd("离线管理");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("离线管理");
        MobclickAgent.onResume(this);
    }

}
