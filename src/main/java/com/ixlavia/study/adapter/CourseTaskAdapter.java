/*
 * Renders course tasks as a mix of header rows (type 1) and task rows (type 2), with a
 * StudyCourseTaskItemBean behind each one. For a task row, a StringBuffer collects a status label
 * and then a start–finish range; numeric dates are read as epoch milliseconds and formatted, and
 * any others are shown as they are. The user score is bound, then PRO_OVER chooses between a done
 * or wrong icon and a progress bar.
 */
package com.ixlavia.study.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixlavia.androidbase.utils.VerifyTool;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyCourseTaskItemBean;
import com.ixlavia.study.widget.StudyProgressView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CourseTaskAdapter extends BaseMultiItemQuickAdapter {
    public CourseTaskAdapter(List data) {
        super(data);
        // These ids must match the item type each bean reports: 1 picks the header layout, 2 the
        // task layout.
        addItemType(1, R.layout.study_course_item_head);
        addItemType(2, R.layout.study_course_item);
    }

    /**
     * 时间戳格式化
     */
    private String formatDate(long lTimestamp) {
        Date date = new Date(lTimestamp);
        // A new formatter is made on each call and uses the device time zone; with a UTC zone,
        // 86400000 gives "1970-01-02".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(date);
    }

    /**
     * 清除数据
     */
    public void clearData() {
        if (getData() != null) {
            getData().clear();
            notifyDataSetChanged();
        }
    }

    protected void bindTask(BaseViewHolder helper, StudyCourseTaskItemBean item) {
        StringBuffer stringBuffer;
        // The row kind comes from the holder's view type; header rows set only the course name
        // from pinnedHeaderName.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.courseName, item.pinnedHeaderName);
                break;
            case 2:
                stringBuffer = new StringBuffer();
                //标题
                if (item.getTASK_NAME() != null && item.getTASK_NAME().length() != 0) {
                    helper.setText(R.id.title, item.getTASK_NAME().trim());
                } else {
                    helper.setText(R.id.title, "");
                }

                //状态（必修 选修 本章暂未开放）
                if (item.getDO_FINISH().equals("Y")) {//已开放
                    double doublePoint = 0.0;
                    // A positive required count makes the task required and shows its total
                    // points; zero or less makes it elective. With count "2" and points "10", the
                    // label is "必修 " and totalScore is "10.0".
                    if (!TextUtils.isEmpty(item.getTASK_MUST_ACT_COUNT())) {
                        if (Integer.parseInt(item.getTASK_MUST_ACT_COUNT()) > 0) {
                            if (!TextUtils.isEmpty(item.getTASK_ALL_POINT())) {
                                doublePoint = Double.parseDouble(item.getTASK_ALL_POINT());
                            }
                            stringBuffer.append("必修 ");
                            ((TextView) helper.getView(R.id.title)).setTextColor(Color.parseColor("#333333"));
                            // Double.toString always shows a decimal, so "10" appears as "10.0"
                            // and empty points as "0.0".
                            helper.setText(R.id.totalScore, Double.toString(doublePoint));
                            helper.getView(R.id.viewstub_score).setVisibility(View.VISIBLE);
                        } else {
                            helper.getView(R.id.viewstub_score).setVisibility(View.GONE);
                            stringBuffer.append("选修 ");
                            ((TextView) helper.getView(R.id.title)).setTextColor(Color.parseColor("#333333"));
                        }
                    }
                } else {
                    helper.getView(R.id.viewstub_score).setVisibility(View.GONE);
                    stringBuffer.append("本章暂未开放 ");
                    ((TextView) helper.getView(R.id.title)).setTextColor(Color.parseColor("#333333"));
                }

                //时间
                if (item.getSTARTED_DT() != null && item.getSTARTED_DT().length() != 0) {
                    // The start part always ends with "-", so a task with only a start shows, for
                    // example, "选修 " + start + "-".
                    if (VerifyTool.isNumeric(item.getSTARTED_DT())) {
                        long lStartedTime = Long.parseLong(item.getSTARTED_DT());
                        stringBuffer.append(formatDate(lStartedTime) + "-");
                    } else {
                        stringBuffer.append(item.getSTARTED_DT() + "-");
                    }
                }
                // The finish part is added with no separator after it, which closes the range.
                if (item.getFINISHED_DT() != null && item.getFINISHED_DT().length() != 0) {
                    if (VerifyTool.isNumeric(item.getFINISHED_DT())) {
                        long lFinishedTime = Long.parseLong(item.getFINISHED_DT());
                        stringBuffer.append(formatDate(lFinishedTime));
                    } else {
                        stringBuffer.append(item.getFINISHED_DT());
                    }
                }
                // The time view shows the status label and the date range as one line of text.
                helper.setText(R.id.time, stringBuffer);

                //分数
                if (item.getUSERPOINT() != null) {
                    // A null score shows "0"; an empty string is shown as it is.
                    helper.setText(R.id.score, item.getUSERPOINT());
                } else {
                    helper.setText(R.id.score, "0");
                }

                //PRO_OVER
                if (item.getPRO_OVER() != null) {
                    if (item.getPRO_OVER().equals("Y")) {
                        helper.getView(R.id.stateIcon).setVisibility(View.VISIBLE);
                        ((ImageView) helper.getView(R.id.stateIcon)).setImageResource(R.drawable.btn_wancheng);
                        helper.getView(R.id.stateBar).setVisibility(View.GONE);
                    } else if (item.getPRO_OVER().equals("")) {
                        helper.getView(R.id.stateBar).setVisibility(View.VISIBLE);
                        //学习0%
                        float fPercent = 0.0f;
                        StudyProgressView progressView = ((StudyProgressView) helper.getView(R.id.stateBar));
                        progressView.setPercent(fPercent);//设置已学习的进度
                        progressView.invalidate();
                        helper.getView(R.id.stateIcon).setVisibility(View.GONE);
                    } else if (item.getPRO_OVER().equals("N")) {
                        ((ImageView) helper.getView(R.id.stateIcon)).setImageResource(R.drawable.btn_cuowu);
                        helper.getView(R.id.stateIcon).setVisibility(View.VISIBLE);
                        helper.getView(R.id.stateBar).setVisibility(View.GONE);
                    } else {
                        // Other values must parse as a float and are passed to setPercent negated,
                        // so "40" gives -40.
                        float fPercent = Float.parseFloat(item.getPRO_OVER());
                        helper.getView(R.id.stateBar).setVisibility(View.VISIBLE);
                        StudyProgressView progressView = ((StudyProgressView) helper.getView(R.id.stateBar));
                        progressView.setPercent(-fPercent);//设置已学习的进度
                        progressView.invalidate();
                        helper.getView(R.id.stateIcon).setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The cast assumes every item in the list is a StudyCourseTaskItemBean.
        bindTask(helper, (StudyCourseTaskItemBean) item);
    }
}
