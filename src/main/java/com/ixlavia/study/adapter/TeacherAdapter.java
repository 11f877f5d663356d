/*
 * Shows teacher cards from StudyTeacherBean items, each with name, service time, introduction and
 * avatar. The adapter starts with no data and keeps the Context passed in to launch
 * StudyAddQuestionActivity when the question area is tapped. The chat area posts a ToIMChatEvent
 * with the teacher's EE_NO and name on the default EventBus, and is hidden and made unclickable
 * when OptionLabels.eeFlag is false.
 */
package com.ixlavia.study.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.androidbase.ImageLoader;
import com.ixlavia.androidbase.utils.event.ToIMChatEvent;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.R;
import com.ixlavia.study.activitys.StudyAddQuestionActivity;
import com.ixlavia.study.bean.StudyTeacherBean;

import org.greenrobot.eventbus.EventBus;

public class TeacherAdapter extends BaseQuickAdapter {

    private Context context;

    public TeacherAdapter(Context context) {
        super(R.layout.study_teacher_item, null);
        this.context = context;
    }

    protected void bindTeacher(BaseViewHolder holder, StudyTeacherBean bean) {
        // Each field is written only when non-empty, so a blank value leaves the view's current
        // content in place.
        if (!TextUtils.isEmpty(bean.getREALNAME())) {
            holder.setText(R.id.name, bean.getREALNAME());
        }

        if (!TextUtils.isEmpty(bean.getSERVE_TITME())) {
            // A SERVE_TITME of "9:00-18:00" becomes "9:00-18:00在线为你服务".
            holder.setText(R.id.serveTime, bean.getSERVE_TITME() + "在线为你服务");
        }

        if (!TextUtils.isEmpty(bean.getTEACHER_MSG())) {
            holder.setText(R.id.introduction, bean.getTEACHER_MSG());
        }

        if (!TextUtils.isEmpty(bean.getHEAD())) {
            ImageLoader.loadImage(bean.getHEAD(), (ImageView) holder.getView(R.id.teacherIcon));
        }

        //问答功能 跳转
        holder.setOnClickListener(R.id.ll_question, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StudyAddQuestionActivity.class);
                context.startActivity(intent);
            }
        });
        //IM 功能
        if (!OptionLabels.eeFlag) {
            // The click listener below is still attached, but the view stays gone and unclickable
            // while the flag is false.
            holder.getView(R.id.ll_eeTalking).setVisibility(View.GONE);
            holder.getView(R.id.ll_eeTalking).setClickable(false);
        }

        holder.setOnClickListener(R.id.ll_eeTalking, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries the bean captured when this row was bound, so the subscriber
                // receives this row's teacher number and name.
                EventBus.getDefault().post(new ToIMChatEvent(bean.getEE_NO(), bean.getREALNAME()));
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTeacher(helper, (StudyTeacherBean) item);
    }
}
