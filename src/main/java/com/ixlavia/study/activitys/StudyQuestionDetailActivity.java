/*
 * Shows one question-and-answer thread. The question arrives as a parcel under "userQuestionBean"
 * in the launching intent and fills the header views. Its subject id drives a presenter call that
 * loads the replies into a list. Tapping a reply opens a comment dialog tied to that reply and to
 * the same presenter, which answers through showReplies, onCommentResult and the loading and error
 * callbacks. A successful comment closes the dialog and reloads the replies so the new entry
 * appears.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.DividerLine;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.StudyQuestionReplyAdapter;
import com.ixlavia.study.bean.StudyQuestionMapBean;
import com.ixlavia.study.bean.StudyQuestionReplyBean;
import com.ixlavia.study.presenter.question.QuestionReplyPresenter;
import com.ixlavia.study.presenter.question.StudyQuestionDetailView;
import com.ixlavia.study.widget.StudyQuestionCommentDialog;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class StudyQuestionDetailActivity extends MvpActivity implements StudyQuestionDetailView {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;

    @OnClick(R.id.back_layout)
    public void onClick() {
        finish();
    }

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.txt_subject_title)
    TextView txtSubjectTitle;
    @BindView(R.id.txt_content)
    TextView txtContent;
    @BindView(R.id.txt_real_name)
    TextView txtRealName;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_reply_count)
    TextView txtReplyCount;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private WaitDialog waitDialog;
    /**
     * Null when the intent has no extras or no parcel under that key; in that case no header is
     * bound and no replies are requested.
     */
    private StudyQuestionMapBean questionBean;
    private StudyQuestionReplyAdapter replyAdapter;

    /**
     * Holds only the most recently opened dialog, so onCommentResult can close it; each tap on a
     * reply replaces it with a new instance.
     */
    private StudyQuestionCommentDialog commentDialog;

    /**
     * Reads the bound view fields, so it must run after ButterKnife.bind in onCreate.
     */
    private void initViews() {
        title.setText("答疑详情");
        //添加分割线
        DividerLine dividerLine = new DividerLine(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(1);
        dividerLine.setColor(0xFFdddddd);
        recyclerView.addItemDecoration(dividerLine);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        replyAdapter = new StudyQuestionReplyAdapter();
        recyclerView.setAdapter(replyAdapter);
        // The cast relies on the RecyclerView's item animator being a SimpleItemAnimator; turning
        // off change animations means rows refreshed in place are redrawn without a cross-fade.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);

        replyAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The dialog receives the tapped reply's subject id and id, the shared user id and
                // this screen's presenter, so a submitted comment comes back to this activity
                // through onCommentResult.
                commentDialog = new StudyQuestionCommentDialog(getHostContext(), R.style.WaitDialog,
                        replyAdapter.getItem(position).getSubject_id(), replyAdapter.getItem(position).getId(),
                        OptionLabels.userId, (QuestionReplyPresenter) presenter);
                commentDialog.setCanceledOnTouchOutside(false);
                commentDialog.show();
            }
        });

        if (getIntent().getExtras() != null) {
            questionBean = getIntent().getExtras().getParcelable("userQuestionBean");
        }
        // Replies are requested only when a question was delivered, keyed by its SUBJECT_ID; the
        // same key is reused for the reload after a comment.
        if (questionBean != null) {
            bindQuestion();
            ((QuestionReplyPresenter) presenter).loadReplies(questionBean.getSUBJECT_ID());
        }
    }

    /**
     * Each header field is set only when its value is non-empty, so a null or empty value leaves
     * the layout's own text in place. SUBJECT_CONTENT goes through RichText instead of setText, so
     * markup in the content is rendered rather than shown raw.
     */
    private void bindQuestion() {
        if (!TextUtils.isEmpty(questionBean.getSUBJECT_TITLE())) {
            txtSubjectTitle.setText(questionBean.getSUBJECT_TITLE());
        }
        if (!TextUtils.isEmpty(questionBean.getSUBJECT_CONTENT())) {
            RichText.from(questionBean.getSUBJECT_CONTENT()).into(txtContent);
        }
        if (!TextUtils.isEmpty(questionBean.getREALNAME())) {
            txtRealName.setText(questionBean.getREALNAME());
        }
        if (!TextUtils.isEmpty(questionBean.getCREATED_DT())) {
            txtTime.setText(questionBean.getCREATED_DT());
        }
        if (!TextUtils.isEmpty(questionBean.getREPLY_COUNT())) {
            txtReplyCount.setText(questionBean.getREPLY_COUNT());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_question_detail);
        // Fills the @BindView fields; initViews below dereferences them, so this call has to come
        // first.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("答疑详情");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("答疑详情");
        MobclickAgent.onResume(this);
    }

    @Override
    public void showReplies(List<StudyQuestionReplyBean> resultBeans) {
        // setNewData replaces the whole list instead of appending, so the reload after a comment
        // does not duplicate rows.
        replyAdapter.setNewData(resultBeans);
    }

    @Override
    public void onCommentResult(boolean isSuccess) {
        hideKeyboard();
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.dismiss();
        }
        if (isSuccess) {
            ((QuestionReplyPresenter) presenter).loadReplies(questionBean.getSUBJECT_ID());
        }
    }

    @Override
    protected QuestionReplyPresenter newPresenter() {
        return new QuestionReplyPresenter(this);
    }

    @Override
    public void getDataFail(String errorCode) {
        ToastTool.showToast(errorCode, ToastTool.Error);
    }

    /**
     * The wait dialog is created on the first call and reused afterwards, and touches outside it
     * do not dismiss it.
     */
    @Override
    public void showLoading() {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this, R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    @Override
    public void hideLoading() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }
}
