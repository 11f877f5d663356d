/*
 * Shows one notice that arrives in the launching intent under the key "detail", then reports it as
 * read. onCreate reads the NoticeBean, fillViews copies its fields into the bound views, and
 * markAsRead sends the session user's id and the notice id through a new NoticePresenter built
 * with a null argument.
 */
package com.ixlavia.openuniversity.activitys;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.UserSession;
import com.ixlavia.openuniversity.bean.NoticeBean;
import com.ixlavia.openuniversity.presenter.notice.NoticePresenter;
import com.ixlavia.openuniversity.util.StringUtils;

public class NoticeDetailActivity extends BaseActivity {
    @BindView(R.id.tv_usNavTitle)
    TextView tv_navTitle;
    @BindView(R.id.btn_top)
    Button btn_top;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_poster)
    TextView tv_poster;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    /**
     * Set from the intent's "detail" extra in onCreate; both fillViews and markAsRead read it.
     */
    private NoticeBean notice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        ButterKnife.bind(this);
        // The extras bundle and the entry itself are both checked before the cast to NoticeBean.
        if (getIntent().getExtras() != null && getIntent().getExtras().get("detail") != null) {
            notice = (NoticeBean) getIntent().getExtras().get("detail");
        }
        fillViews();
        // The read report is sent right after the views are filled, each time the screen is
        // created.
        markAsRead();
    }

    private void fillViews() {
        // STICK is converted with StringUtils.toInt(…, 2). Only a result of 1 shows btn_top, so a
        // value such as "0" or "2" hides it.
        int top = StringUtils.toInt(notice.getSTICK(), 2);
        tv_navTitle.setText("通知详情");
        tv_title.setText(notice.getNOTICE_TITLE());
        // When REAL_NAME is empty, the poster line is both blanked and hidden, so no bare label is
        // left on screen.
        tv_poster.setText(StringUtils.isEmpty(notice.getREAL_NAME()) ? "" :
                "发布人：" + notice.getREAL_NAME());
        if (StringUtils.isEmpty(notice.getREAL_NAME())) {
            tv_poster.setVisibility(View.GONE);
        } else {
            tv_poster.setVisibility(View.VISIBLE);
        }
        tv_time.setText(notice.getCREATED_DT());
        // CONTENT is rendered as HTML, so any markup in it appears as styled text rather than as
        // literal tags.
        tv_content.setText(Html.fromHtml(notice.getCONTENT()));
        if (top == 1) {
            btn_top.setVisibility(View.VISIBLE);
        } else {
            btn_top.setVisibility(View.GONE);
        }
        findViewById(R.id.rl_navBackLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void markAsRead() {
        new NoticePresenter(null).updateNotice(UserSession.getInstance().getUser().getUSER_ID(),
                notice.getNOTICE_ID());
    }
}
