/*
 * Shows one notice that the list screen passes in under the "noticeBean" extra. onCreate binds the
 * views, sets the screen title and then calls initNoticeData. initNoticeData copies the title,
 * content, publisher name and publish time from the bean, skipping each value that is null or
 * empty.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyNoticeBean;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.zzhoujay.richtext.RichText;

public class StudyNoticeInfoActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_content)
    TextView txtContent;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_type)
    TextView txtType;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    TextView title;

    /**
     * Set only from the launching Intent; the rest of initNoticeData reads its getters.
     */
    private StudyNoticeBean notice;

    private void initNoticeData() {
        if (getIntent() != null) {
            Parcelable parcelable = (Parcelable) getIntent().getParcelableExtra("noticeBean");
            // The cast happens only when the extra is a StudyNoticeBean.
            if (parcelable instanceof StudyNoticeBean) {
                notice = (StudyNoticeBean) parcelable;
            }
            // Each field is written only when its value is non-null and non-empty, so the view
            // otherwise keeps whatever text the layout gives it.
            if (notice.getBULLETIN_TITLE()!=null&&notice.getBULLETIN_TITLE().length()!=0) {
                txtTitle.setText(notice.getBULLETIN_TITLE());
            }
            if (notice.getBULLETIN_CONTENT()!=null&&notice.getBULLETIN_CONTENT().length()!=0) {
                // The content goes through RichText into txtContent instead of setText, so markup
                // in the content is rendered rather than shown as raw text.
                RichText.from(notice.getBULLETIN_CONTENT()).into(txtContent);
            }
            if (notice.getREALNAME()!=null&&notice.getREALNAME().length()!=0) {
                txtName.setText(notice.getREALNAME());
            }
            if (notice.getPUBLISH_DT()!=null&&notice.getPUBLISH_DT().length()!=0) {
                txtTime.setText(notice.getPUBLISH_DT());
            }
        }
    }

    @OnClick(R.id.back_layout)
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_notice_info);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        // The screen title is set before the notice data is filled.
        title.setText("公告详情");
        initNoticeData();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("公告详情");
        MobclickAgent.onPause(StudyNoticeInfoActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("公告详情");
        MobclickAgent.onResume(StudyNoticeInfoActivity.this);
    }
}
