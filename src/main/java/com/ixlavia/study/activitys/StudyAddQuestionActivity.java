/*
 * Screen where the user writes a question with a title and a body and submits it through
 * QuestionMapPresenter, with the activity itself acting as that presenter's view. Tapping rightBtn
 * runs submitQuestion, which stops with a toast if the title or body is empty, otherwise marks the
 * submission in StudyManager and hands both texts to the presenter. The presenter reports back
 * through showLoading/hideLoading, getDataFail or onSubmitResult. A non-null result posts a
 * StudyQuestionEvent on the default EventBus and closes the screen. onResume and onPause pair page
 * start and end reports to MobclickAgent under one page name.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.mvp.Presenter;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyQuestionMapBean;
import com.ixlavia.study.event.StudyQuestionEvent;
import com.ixlavia.study.manager.StudyManager;
import com.ixlavia.study.questionmap.QuestionMapPresenter;
import com.ixlavia.study.questionmap.QuestionMapView;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class StudyAddQuestionActivity extends MvpActivity<QuestionMapPresenter> implements QuestionMapView {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rightBtn)
    Button rightBtn;
    @BindView(R.id.txt_addUQTitle)
    EditText txtAddUQTitle;
    @BindView(R.id.txt_addUQContent)
    EditText txtAddUQContent;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.img_icon_dayi)
    ImageView imgIconDayi;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.txt_number)
    TextView txtNumber;
    @BindView(R.id.rl_add_photograph)
    RelativeLayout rlAddPhotograph;

    /**
     * Created lazily on the first showLoading and reused afterwards; it stays null until then,
     * which is why hideLoading checks for null before dismissing.
     */
    private WaitDialog loadingDialog;


    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new WaitDialog(StudyAddQuestionActivity.this, R.style.WaitDialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, ToastTool.Error);
    }

    @Override
    protected QuestionMapPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Protected, so a subclass can override it to supply a different presenter; createPresenter
     * only delegates here.
     */
    protected QuestionMapPresenter newPresenter() {
        return new QuestionMapPresenter(this);
    }

    /**
     * One handler serves both bound views; the view id chooses between closing the screen and
     * submitting.
     */
    @OnClick({R.id.back_layout, R.id.rightBtn})
    public void onClick(View view) {
        if (view.getId() == R.id.back_layout) {
            this.finish();
        } else if (view.getId() == R.id.rightBtn) {
            submitQuestion();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_addquestion);
        // Recorded on every creation of the activity, including recreation after a configuration
        // change, and before any view is bound.
        StudyManager.getInstance().markAddQuestionOpened();
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        // Must come after setContentView, because the views are looked up in the layout just
        // inflated; the @BindView fields stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("新增问题");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("新增问题");
        MobclickAgent.onResume(this);
    }

    /**
     * The title is checked first, so when both fields are empty only the title toast appears. Text
     * made only of spaces passes, because TextUtils.isEmpty tests length alone.
     * markAddQuestionSubmitted runs before the request, so it is recorded even if the presenter
     * later reports a failure.
     */
    private void submitQuestion() {
        if (TextUtils.isEmpty(txtAddUQTitle.getText().toString())) {
            ToastTool.showToast("标题不能为空", ToastTool.Common);
            return;
        }
        if (TextUtils.isEmpty(txtAddUQContent.getText().toString())) {
            ToastTool.showToast("内容不能为空", ToastTool.Common);
            return;
        }
        StudyManager.getInstance().markAddQuestionSubmitted();
        presenter.submitQuestion(txtAddUQTitle.getText().toString(), txtAddUQContent.getText().toString());
    }

    /**
     * A null bean counts as a failure: the screen stays open with the entered text so the user can
     * submit again. On success the event reaches any StudyQuestionEvent subscribers before this
     * screen finishes.
     */
    @Override
    public void onSubmitResult(StudyQuestionMapBean data) {
        if (data != null) {
            EventBus.getDefault().post(new StudyQuestionEvent());
            ToastTool.showToast("发表成功", ToastTool.Success);
            finish();
        } else {
            ToastTool.showToast("保存失败，请稍后再试", ToastTool.Error);
        }

    }
}
