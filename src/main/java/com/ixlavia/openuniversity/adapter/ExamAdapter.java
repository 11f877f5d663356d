/*
 * Binds one exam per row. It shows the course name, exam type, remaining attempts and score. From
 * the attempts already taken and those left, it decides whether to show the start-or-retry area
 * and the view-paper area. Both buttons share one listener that opens ExamingWapActivity with the
 * exam URL.
 */
package com.ixlavia.openuniversity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.androidbase.LoadMoreAdapter;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.activitys.ExamingWapActivity;
import com.ixlavia.openuniversity.bean.ExamBean;
import com.ixlavia.openuniversity.util.StringUtils;

public class ExamAdapter extends LoadMoreAdapter {

    private Context context;
    public ExamAdapter(Context context) {
        super(R.layout.item_list_exam, null);
        this.context=context;
    }

    protected void bindExam(BaseViewHolder helper, final ExamBean bean){
        // Remaining attempts are the total minus those taken. For example, TEST_COUNT "3" with 1
        // taken shows 2, and the value goes negative if more were taken than the total.
        final int int_TEST_COUNT=StringUtils.toInt(bean.getTEST_COUNT());//总次数
        final int int_DO_TEST_COUNT=bean.getDO_TEST_COUNT();//已考试次数
        final int int_canExam=int_TEST_COUNT-int_DO_TEST_COUNT;//剩余可考试总次数
        helper.setText(R.id.tv_courseTitle,bean.getCOURSE_NAME());
        helper.setText(R.id.tv_courseType,bean.getEXAM_TYPE_NAME());
        helper.setText(R.id.tv_ExamCnt,int_canExam+"");
        // A null or empty EXAM_POINT shows "--".
        helper.setText(R.id.tv_score,StringUtils.isEmpty(bean.getEXAM_POINT())?"--":bean.getEXAM_POINT());
        // With no attempt taken and none remaining, the last branch hides both areas, so a
        // recycled view does not keep the visibility it already had.
        if(int_DO_TEST_COUNT<=0&&int_canExam>0){
            //剩余可考试总次数大于0，且未考一次，显示考试
            helper.setText(R.id.btn_gotoExam,"开始考试");
            helper.setVisible(R.id.ll_gotoExam,true);
            helper.setVisible(R.id.ll_gotoPaper,false);
        } else if(int_DO_TEST_COUNT>0&&int_canExam>0){
            //剩余可考试总次数大于0，且考过了，显示考试
            helper.setText(R.id.btn_gotoExam,"再考一次");
            helper.setVisible(R.id.ll_gotoExam,true);
            helper.setVisible(R.id.ll_gotoPaper,true);
        } else if(int_canExam<=0&&int_DO_TEST_COUNT>0){
            //剩余可考试总次数小于等于0，且考过了，不显示考试
            helper.setVisible(R.id.ll_gotoExam,false);
            helper.setVisible(R.id.ll_gotoPaper,true);
        } else {
            helper.setVisible(R.id.ll_gotoExam,false);
            helper.setVisible(R.id.ll_gotoPaper,false);
        }
        //去考试，开始考试，再考一次
        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ExamingWapActivity.class);
                intent.putExtra("url",bean.getAPP_EXAM_URL());
                context.startActivity(intent);
            }
        };
        helper.setOnClickListener(R.id.btn_gotoExam, onClickListener);
        helper.setOnClickListener(R.id.btn_gotoPaper, onClickListener);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every item is cast to ExamBean, so the data list must hold only that type.
        bindExam(baseViewHolder, (ExamBean) o);
    }
}
