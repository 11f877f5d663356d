/*
 * Lists the user's own case-analysis replies with avatar, question title, rich-text content and
 * time, plus a teacher-review area whose state depends on SCORE_POINT. An empty or null
 * SCORE_POINT means not yet scored and offers an edit button; a numeric score picks a grade label
 * and, below 60, a rewrite button. Both buttons post a StudyUpdateMyAnalyseEvent with the row's
 * adapter position on the default EventBus, leaving the update itself to whatever subscribes.
 */
package com.ixlavia.study.adapter.casestudy;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.androidbase.ImageLoader;
import com.ixlavia.androidbase.utils.VerifyTool;
import com.ixlavia.androidbase.widget.CircleImageView;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyMyCaseAnalysisBean;
import com.ixlavia.study.event.StudyUpdateMyAnalyseEvent;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;

//我的本案回复
public class MyCaseAnalysisAdapter extends BaseQuickAdapter {

    public MyCaseAnalysisAdapter() {
        super(R.layout.study_mycaseanalysis_item, null);
    }

    /**
     * holder is final because the click listeners read its adapter position when tapped, not when
     * bound, so the event carries the row's position at click time.
     */
    protected void bindAnalysis(final BaseViewHolder holder, StudyMyCaseAnalysisBean bean) {
        if (bean.getIMG_PATH() != null && bean.getIMG_PATH().length() != 0 && VerifyTool.IsUrl(bean.getIMG_PATH())) { //头像
            ImageLoader.loadSizedImage(bean.getIMG_PATH(), (CircleImageView) holder.getView(R.id.replyIcon),
                    R.drawable.head, R.drawable.head);
        }

        if (bean.getREPLY_TITLE() != null && bean.getREPLY_TITLE().length() != 0) { //案例分析问题
            holder.setText(R.id.replyProblem, bean.getREPLY_TITLE());
        }

        // Content is rendered by RichText into the replyReq TextView rather than set as plain
        // text.
        if (bean.getREPLY_CONTENT() != null && bean.getREPLY_CONTENT().length() != 0) { //问题要求
            //从富文本框中获取字符串
            RichText.from(bean.getREPLY_CONTENT())
                    .clickable(false)  //不要点击查看 相关的图片
                    .into((TextView) holder.getView(R.id.replyReq));
        }

        if (bean.getCREATED_DT() != null && bean.getCREATED_DT().length() != 0) { //回复时间
            holder.setText(R.id.replyTime, bean.getCREATED_DT());
        }

        // A non-numeric SCORE_POINT makes Double.parseDouble throw NumberFormatException while
        // binding.
        if (bean.getSCORE_POINT() != null && bean.getSCORE_POINT().length() != 0) { //是否已被评阅分数，通过判断该字段确定“请等待老师评分”的显示和隐藏
            //包含了这俩信息
            double score = Double.parseDouble(bean.getSCORE_POINT());
            //老师评阅:	不及格等级以60分处为划分，60分以上及格,老师已评:	根据老师评阅判段
            if (score >= 60) {
                holder.setText(R.id.teacherIcon, "A");

                // Grades by range: 85 gives 良好, 95 gives 优秀, and 60 up to under 80, such as 72,
                // gives 合格; the score is shown as received, so "85.0" stays "85.0".
                if (score >= 80 && score < 90) {
                    holder.setText(R.id.teacherText, "老师己评：" + bean.getSCORE_POINT() + "，良好");
                } else if (score >= 90) {
                    holder.setText(R.id.teacherText, "老师己评：" + bean.getSCORE_POINT() + "，优秀");
                } else {
                    holder.setText(R.id.teacherText, "老师己评：" + bean.getSCORE_POINT() + "，合格");
                }
                holder.getView(R.id.teacherBtn).setVisibility(View.GONE); //隐藏重写按钮
            } else { //老师评阅:	不及格等级以60分处为划分，60分以内不及格,老师已评:	根据老师评阅,*
                holder.setText(R.id.teacherIcon, "A");
                holder.setText(R.id.teacherText, "老师己评：" + bean.getSCORE_POINT() + "，不及格");
                holder.setVisible(R.id.teacherBtn, true); //显示重写按钮
                holder.setText(R.id.teacherBtn, "重写");
                // Failing scores and unscored rows both post the same event; passing scores only
                // hide the button.
                holder.setOnClickListener(R.id.teacherBtn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //TODO：更新当前item ,当作一种事件 发出去
                        EventBus.getDefault().post(new StudyUpdateMyAnalyseEvent(holder.getAdapterPosition()));
                    }
                });
            }

            // The comment text and divider are shown only for scored rows.
            holder.setVisible(R.id.teacherMarkText, true);
            //评语富文本文字
            RichText.from(bean.getTCHR_COMMENTS())
                    .into((TextView) holder.getView(R.id.teacherMarkText));
            holder.setVisible(R.id.line, true); //已评分分割线
        } else { //未评分
            holder.setText(R.id.teacherIcon, "A");
            holder.setText(R.id.teacherText, "请等待老师评分"); //请等待老师评分
            holder.setVisible(R.id.teacherBtn, true); //修改按钮
            holder.setText(R.id.teacherBtn, "修改");

            holder.setOnClickListener(R.id.teacherBtn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new StudyUpdateMyAnalyseEvent(holder.getAdapterPosition()));
                }
            });

            // Unscored rows hide the comment and divider that a scored row may have made visible,
            // since row views are reused.
            holder.getView(R.id.teacherMarkText).setVisibility(View.GONE); //评语：已评：老师已评：理由，显示/隐藏
            holder.getView(R.id.line).setVisibility(View.GONE); //已评分分割线
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindAnalysis(helper, (StudyMyCaseAnalysisBean) item);
    }
}
