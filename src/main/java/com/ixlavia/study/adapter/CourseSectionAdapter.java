/*
 * Binds a two-level course list: items of type 1 show a header with the section name, and items of
 * type 2 show an activity row with title, required/elective label, required score and a completion
 * state taken from a separate completions list. Every item is cast to StudySectionActBean in
 * convert, so the list given to the constructor must hold only that type. setCompletions swaps in
 * a new completions list and refreshes the list, after which each bound row looks up its
 * completion by ACT_ID through findCompletion.
 */
package com.ixlavia.study.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyActCompletionBean;
import com.ixlavia.study.bean.StudySectionActBean;
import com.ixlavia.study.widget.StudyProgressView;

import java.util.ArrayList;
import java.util.List;

//课程列表adapter： 注意dataType
public class CourseSectionAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Starts empty, so findCompletion returns null for every row until setCompletions supplies
     * data; setCompletions stores the passed list itself.
     */
    private List<StudyActCompletionBean> completions = new ArrayList<>();

    /**
     * Type 1 maps to the header layout and type 2 to the activity-row layout; the type comes from
     * each item's MultiItemEntity item type.
     */
    public CourseSectionAdapter(List data) {
        super(data);
        addItemType(1, R.layout.study_course_item_head);
        addItemType(2, R.layout.study_course_item);
    }

    /**
     * Linear scan returning the first completion whose act_id equals the argument, or null when
     * the list is null, empty or has no match; later duplicates are ignored.
     */
    public StudyActCompletionBean findCompletion(String act_id) {
        StudyActCompletionBean ret = null;
        if (completions == null || completions.size() == 0) return ret;

        for (int i = 0; i < completions.size(); i++) {
            if (completions.get(i).getAct_id().equals(act_id)) {
                ret = completions.get(i);
                break;
            }
        }
        return ret;
    }

    /**
     * Clears the adapter's own data list in place and redraws only when something was removed, so
     * an empty or null list makes this a no-op.
     */
    public void clearData() {
        if ((getData() != null) && (getData().size() > 0)) {
            getData().clear();
            notifyDataSetChanged();
        }
    }


    protected void bindSection(BaseViewHolder holder, StudySectionActBean bean) {
        // 显示课程又分不同段级
        switch (holder.getItemViewType()) {
            // Header rows only set the course name; every field below belongs to the activity-row
            // layout.
            case 1:
                holder.setText(R.id.courseName, bean.pinnedHeaderName);
                break;
            case 2:
                //课程段级
                if (!TextUtils.isEmpty(bean.getACT_NAME())) {
                    holder.setText(R.id.title, bean.getACT_NAME());
                } else {
                    holder.setText(R.id.title, "");
                }

                //必修和选修的文字不一样
                holder.setText(R.id.time, "");
                // Both the type name and the code must be non-empty; for example type name "Video"
                // with code "Y" shows "Video · 必修".
                if (!TextUtils.isEmpty(bean.getACT_TYPE_NAME()) && !TextUtils.isEmpty(bean.getNEED_TYPE_CODE())) {
                    // Only "Y" and "N" set the type label. Any other code leaves the label
                    // empty.
                    if (bean.getNEED_TYPE_CODE().equals("Y")) {//必修
                        holder.setText(R.id.time, bean.getACT_TYPE_NAME() + " · " + "必修");
                    } else if (bean.getNEED_TYPE_CODE().equals("N")) {//选修
                        holder.setText(R.id.time, bean.getACT_TYPE_NAME() + " · " + "选修");
                    }
                }

                //当为必修课才有行得分
                if (!TextUtils.isEmpty(bean.getNEED_TYPE_CODE()) && bean.getNEED_TYPE_CODE().equals("Y")) {
                    // Only required rows show the score block, and a null or empty NEED_POINT
                    // shows "0" rather than a blank.
                    if (bean.getNEED_POINT() == null || bean.getNEED_POINT().length() == 0) {
                        holder.setText(R.id.totalScore, "0");
                    } else {
                        holder.setText(R.id.totalScore, bean.getNEED_POINT());
                    }
                    holder.getView(R.id.viewstub_score).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.viewstub_score).setVisibility(View.GONE);
                }

                //下面的就需要过滤了
                StudyActCompletionBean completion = findCompletion(bean.getACT_ID());

                // When no completion matches this ACT_ID, the score is "0", the state icon is
                // hidden and the progress bar shows zero progress.
                if (completion != null) {
                    //显示节点分数
                    if (completion.getPoint() != null) {
                        // Prefixing an empty string turns the point value into text whatever its
                        // type.
                        holder.setText(R.id.score, "" + completion.getPoint());
                    } else {
                        holder.setText(R.id.score, "0");
                    }

                    //显示节点的完成进度
                    if (completion.getPro_over() != null) {
                        // Pro_over is read as "Y" (tick icon), "N" (cross icon), "" (bar at zero)
                        // or otherwise a numeric rate; in each case one of icon and bar is shown
                        // and the other hidden.
                        if (completion.getPro_over().equals("Y")) {
                            //显示打勾图标
                            holder.getView(R.id.stateIcon).setVisibility(View.VISIBLE);
                            ((ImageView) holder.getView(R.id.stateIcon)).setImageResource(R.drawable.btn_wancheng);
                            //尽管如果隐藏前面的进度条
                            holder.getView(R.id.stateBar).setVisibility(View.GONE);

                        } else if (completion.getPro_over().equals("N")) {
                            //显示叉号
                            holder.getView(R.id.stateIcon).setVisibility(View.VISIBLE);
                            ((ImageView) holder.getView(R.id.stateIcon)).setImageResource(R.drawable.btn_cuowu);
                            //尽管如果隐藏前面的进度条
                            holder.getView(R.id.stateBar).setVisibility(View.GONE);

                        } else if (completion.getPro_over().equals("")) {
                            //进度为0
                            holder.getView(R.id.stateBar).setVisibility(View.VISIBLE);

                            ((StudyProgressView) holder.getView(R.id.stateBar)).setPercent(0);
                            // invalidate asks the bar to redraw with the new percent.
                            holder.getView(R.id.stateBar).invalidate();
                            //后面的进度时才隐藏图标
                            holder.getView(R.id.stateIcon).setVisibility(View.GONE);
                        } else {
                            //todo: 这里是浮点
                            float rate = Float.parseFloat(completion.getPro_over());

                            // A Pro_over of "0.75" is parsed to 0.75 and passed on as -0.75; a
                            // value Float.parseFloat cannot read throws NumberFormatException
                            // during binding.
                            holder.getView(R.id.stateBar).setVisibility(View.VISIBLE);


                            //设置进度时需要负数形式
                            ((StudyProgressView) holder.getView(R.id.stateBar)).setPercent(-rate);
                            holder.getView(R.id.stateBar).invalidate();

                            holder.getView(R.id.stateIcon).setVisibility(View.GONE);
                        }
                    }
                } else {
                    holder.setText(R.id.score, "0");
                    holder.getView(R.id.stateIcon).setVisibility(View.GONE);
                    holder.getView(R.id.stateBar).setVisibility(View.VISIBLE);
                    ((StudyProgressView) holder.getView(R.id.stateBar)).setPercent(0);
                    holder.getView(R.id.stateBar).invalidate();
                }
                break;
        }
    }

    /**
     * Replacing the list triggers notifyDataSetChanged, so every visible row re-runs
     * findCompletion against the new list.
     */
    public void setCompletions(List<StudyActCompletionBean> completions) {
        this.completions = completions;
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Every item is cast, so a MultiItemEntity of any other class throws ClassCastException
        // here.
        StudySectionActBean holder = (StudySectionActBean) item;
        bindSection(helper, holder);

    }
}
