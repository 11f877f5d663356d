/*
 * Backs an expandable list of downloaded offline material. Each group is a course, and its
 * children are the acts stored under the same index in childrenMap. A child row shows the act's
 * name, source task, type and size, and swiping it reveals a delete button. Deleting removes the
 * act's folder under the course cache, drops its record from the "CourseOffline" JSON in ACache
 * and removes the row, taking the course group out when it becomes empty. The caller's list and
 * map are edited directly, so deletions show up in them too.
 */
package com.ixlavia.study.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.ixlavia.androidbase.utils.ACache;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyOfflineActBean;
import com.ixlavia.study.bean.StudyOfflineCourseInfoBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OfflineManageAdapter extends BaseExpandableListAdapter {
    private List<StudyOfflineCourseInfoBean> courses;
    /**
     * Keys run from 0 to courses.size()-1 and match group positions. Deletion shifts the keys to
     * keep them matched.
     */
    private Map<Integer,List<StudyOfflineActBean>> childrenMap;
    private String cacheRoot;
    private LayoutInflater inflater = null;
    /**
     * The row currently swiped open, so that starting to open another row can close it first.
     */
    private SwipeLayout openSwipeLayout;
    private Context context;

    public OfflineManageAdapter(Context context,List<StudyOfflineCourseInfoBean> courses, Map<Integer,List<StudyOfflineActBean>> childrenMap) {
        this.courses = courses;
        this.childrenMap=childrenMap;
        // The string is the name of the system's layout inflater service.
        inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        // Same root that OfflineCourseAdapter downloads into, so delete finds the act's files.
        cacheRoot = context.getFilesDir().getAbsolutePath() + "/course";
        this.context=context;
    }
    /**
     * Picks the largest unit the size reaches and rounds to a whole number using DecimalFormat's
     * half-even rounding. For example, 1536 bytes is 1.5K and is shown as 2K, and 500 bytes is
     * shown as 500B.
     */
    public static String formatSize(long size) {
        DecimalFormat formater = new DecimalFormat("#");

        if (size < 1024) {
            return formater.format((double) size) + "B";
        } else if (size < 1048576) {
            return formater.format(size / 1024.0) + "K";
        } else if (size < 1073741824) {
            return formater.format(size / 1048576.0) + "M";
        } else {
            return formater.format(size / 1073741824.0) + "G";
        }
    }
    /**
     * Works depth-first: files are deleted directly, and directories after their contents, because
     * a non-empty directory cannot be deleted. Failed deletes are ignored, and a path that is
     * neither a file nor a directory is left alone.
     */
    private void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isFile()) {
            fileOrDirectory.delete();
            return;
        } else if (fileOrDirectory.isDirectory()) {
            File[] childFiles = fileOrDirectory.listFiles();
            // listFiles returns null on an I/O error. That case and an empty folder both lead
            // straight to deleting the folder itself.
            if (childFiles == null || childFiles.length == 0) {
                fileOrDirectory.delete();
                return;
            }
            for (int i = 0; i < childFiles.length; i++) {
                deleteRecursively(childFiles[i]);
            }
            fileOrDirectory.delete();
        }
    }
    public StudyOfflineActBean getChildItem(int groupPosition, int childPosition) {
        return childrenMap.get(groupPosition).get(childPosition);
    }
    public StudyOfflineCourseInfoBean getCourseItem(int groupPosition) {
        return courses.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition,childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions. With hasStableIds returning false, the list does not rely on
        // them across changes.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        final StudyOfflineActBean item=getChildItem(groupPosition,childPosition);
        if (convertView != null) {
            holder = (ChildViewHolder) convertView.getTag();
        } else {
            holder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.study_item_offine_manage_child, null);
            holder.deleteButton=convertView.findViewById(R.id.delete);
            holder.nameText=convertView.findViewById(R.id.txt_act_name);
            holder.typeText=convertView.findViewById(R.id.txt_type);
            holder.sizeText=convertView.findViewById(R.id.txt_size);
            holder.frontLayout=convertView.findViewById(R.id.id_front);
            holder.swipeLayout=convertView.findViewById(R.id.sample);
            holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            // The back view is found by its tag "back" and attached to the right edge, so a left
            // swipe pulls it out.
            holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.swipeLayout.findViewWithTag("back"));
            convertView.setTag(holder);
        }
        holder.nameText.setText(item.getACT_NAME());
        holder.typeText.setText("来自"+item.getTASK_NAME()+"·"+item.getACT_TYPE_NAME());
        holder.sizeText.setText(formatSize(item.getResoureceSize()));
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The folder follows the course/task/act levels used when downloading, and it is
                // deleted together with everything inside it.
                File file = new File(cacheRoot + "/" + item.getCOURSE_ID() + "/" + item.getTASK_ID() + "/" + item.getACT_ID());
                if (file.exists()) {
                    deleteRecursively(file);
                }
                List<StudyOfflineActBean> actList;
                String s = ACache.get(context).getAsString("CourseOffline");
                if (TextUtils.isEmpty(s)) {
                    actList= new ArrayList<>();
                } else {
                    actList = new Gson().fromJson(s, new TypeToken<List<StudyOfflineActBean>>() {
                    }.getType());
                }
                if(actList.size()>0){
                    for (int i=0;i<actList.size();i++){
                        if(actList.get(i).getACT_ID().equals(item.getACT_ID())){
                            actList.remove(i);
                        }
                    }
                }
                // The shortened list replaces the cached JSON, so the download screen no longer
                // restores this act's record.
                ACache.get(context).put("CourseOffline",new Gson().toJson(actList));
                // When a course loses its last act, the course group is removed too, and the later
                // groups' children move up one key with their groups.
                childrenMap.get(groupPosition).remove(childPosition);
                // Example: with groups 0, 1 and 2 and group 0 emptied, courses shrinks to 2, key 0
                // takes group 1's list, key 1 takes group 2's list, and key 2 is removed.
                if (childrenMap.get(groupPosition).size() == 0) {
                    courses.remove(groupPosition);
                    for (int i = groupPosition; i < courses.size(); i++) {
                        childrenMap.put(i, childrenMap.get(i + 1));
                    }
                    childrenMap.remove(courses.size());
                }
                notifyDataSetChanged();
            }
        });
        // Tapping the row only shows a toast saying the video is downloaded and should be watched
        // from the course viewing page.
        holder.frontLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastTool.showToast("视频已完成下载,请到观看课程处观看视频",ToastTool.Common);
            }
        });
        // When a row starts opening, the previously opened row is closed, so only one row stays
        // swiped open.
        holder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
                if(openSwipeLayout != null && openSwipeLayout != layout) {
                    openSwipeLayout.close(true);
                }
            }
            @Override
            public void onOpen(SwipeLayout layout) {
                openSwipeLayout = layout;
            }
            @Override
            public void onStartClose(SwipeLayout layout) {
            }
            @Override
            public void onClose(SwipeLayout layout) {
            }
            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
            }
            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
            }
        });
        convertView.setTag(holder);
        return convertView;
    }
    private class ChildViewHolder{
        TextView nameText,typeText,sizeText;
        IconTextView deleteButton;
        SwipeLayout swipeLayout;
        RelativeLayout frontLayout;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with no list under its key reports no children.
        if(childrenMap.get(groupPosition)!=null){
            return childrenMap.get(groupPosition).size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return  getCourseItem(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return courses.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new holder is built on each call and is not stored on the view, so the name view is
        // looked up on every bind.
        GroupViewHolder holder = new GroupViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.study_item_offine_manage_group, null);
        }
        holder.courseNameText=convertView.findViewById(R.id.course_name);
        holder.courseNameText.setText(courses.get(groupPosition).getCOURSE_NAME());
        return convertView;
    }
    private class GroupViewHolder{
        TextView courseNameText;
    }
    @Override
    public boolean hasStableIds() {
        // False because ids are positions, which shift when a group or row is deleted.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows handle taps through their own listeners, so child selection in the list is turned
        // off.
        return false;
    }
}
