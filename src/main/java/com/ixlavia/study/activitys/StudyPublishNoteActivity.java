/*
 * Lets the user write a note with a title, content and a public or private choice, either as a new
 * note or as an edit of one passed in by the caller. onCreate binds the views and then reads the
 * intent, pre-filling the form when editing. The save button checks both fields and hands them to
 * NoteMapPresenter as a save or an update. The presenter reports back through onSaveResult, which
 * returns the note to the caller with result code 999 and closes the screen. StudyManager is told
 * when the screen opens, when save is pressed and when a visibility option is chosen.
 */
package com.ixlavia.study.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.mvp.Presenter;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.presenter.note.NoteMapPresenter;
import com.ixlavia.study.presenter.note.StudyPublishNoteView;
import com.ixlavia.study.bean.StudyNoteMapBean;
import com.ixlavia.study.manager.StudyManager;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 发表笔记
 */
public class StudyPublishNoteActivity extends MvpActivity implements StudyPublishNoteView {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rightBtn)
    Button rightBtn;
    @BindView(R.id.notetitle)
    EditText noteTitle;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.secret)
    TextView secret;
    @BindView(R.id.communion)
    TextView communion;

    private WaitDialog waitDialog;
    private StudyNoteMapBean noteBean;
    /**
     * Set only from the intent, and decides whether save calls updateNote or saveNote.
     */
    private boolean isUpdate = false;/*是否是编辑*/
    /**
     * Sent to the presenter as the visibility value: "Y" for communion and "N" for secret. Only
     * updateVisibility changes it.
     */
    private String communionFlag="Y";
    /**
     * The extras hold a nested Bundle under NOTEBEAN, with isUpdate and the note under BEAN.
     * Without it, isUpdate stays false and the form opens empty.
     */
    private void loadIntentData() {
        if (getIntent() != null && getIntent().hasExtra("NOTEBEAN")) {
            Bundle bundle=getIntent().getBundleExtra("NOTEBEAN");
            isUpdate=bundle.getBoolean("isUpdate");
            noteBean = bundle.getParcelable("BEAN");
        }
        fillNoteFields();
    }

    private void fillNoteFields() {
        if (isUpdate){
            noteTitle.setText(noteBean.getNOTE_TITLE());
            content.setText(noteBean.getNOTE_CONTENT());
            // An IS_COMMUNION of "Y", in any letter case, selects the communion option (0); any
            // other value selects secret (1).
            updateVisibility( noteBean.getIS_COMMUNION().equalsIgnoreCase("Y")?0:1);


        }
    }

    /**
     * The checks run on trimmed text, so a title of only spaces counts as empty and nothing is
     * sent. The presenter also receives trimmed text.
     */
    private void submitNewNote() {
        if (TextUtils.isEmpty(noteTitle.getText().toString().trim())) {
            ToastTool.showToast("标题不能为空", ToastTool.Common);
            return;
        }
        if (TextUtils.isEmpty(content.getText().toString().trim())) {
            ToastTool.showToast("内容不能为空", ToastTool.Common);
            return;
        }
        ((NoteMapPresenter) presenter).saveNote(getTitleText(), getContentText(),communionFlag);
    }

    private void submitNoteUpdate() {
        if (TextUtils.isEmpty(noteTitle.getText().toString().trim())) {
            ToastTool.showToast("标题不能为空", ToastTool.Common);
            return;
        }
        if (TextUtils.isEmpty(content.getText().toString().trim())) {
            ToastTool.showToast("内容不能为空", ToastTool.Common);
            return;
        }
        ((NoteMapPresenter) presenter).updateNote(noteBean.getNOTE_ID(), getTitleText(), getContentText(), communionFlag);
    }

    /**
     * Any type other than 0 takes the secret branch. The chosen option gets the blue background
     * and white text and the other goes grey, so the two always look opposite.
     */
    public void updateVisibility(int type) {
        if (type == 0) {
            StudyManager.getInstance().onNoteCommunionSelected();
            secret.setBackgroundColor(Color.parseColor("#F1F1F1"));
            secret.setTextColor(Color.parseColor("#9A9A9A"));
            communion.setBackgroundColor(Color.parseColor("#3392FF"));
            communion.setTextColor(Color.parseColor("#ffffff"));
            communionFlag="Y";
        } else {
            StudyManager.getInstance().onNoteSecretSelected();
            secret.setBackgroundColor(Color.parseColor("#3392FF"));
            secret.setTextColor(Color.parseColor("#ffffff"));
            communion.setBackgroundColor(Color.parseColor("#F1F1F1"));
            communion.setTextColor(Color.parseColor("#9A9A9A"));
            communionFlag="N";
        }
    }

    /**
     * Copies the form's current trimmed values into the bean from the presenter, so the caller
     * sees what was entered. The bean is packed in a Bundle under NOTEBEAN with key BEAN, the same
     * shape loadIntentData reads. A null bean shows an error toast, and the screen stays open for
     * another try.
     */
    @Override
    public void onSaveResult(StudyNoteMapBean noteBean) {
        if (noteBean != null) {
            noteBean.setNOTE_TITLE(getTitleText());
            noteBean.setNOTE_CONTENT(getContentText());
            noteBean.setIS_COMMUNION(communionFlag);
            Intent intent=new Intent();
            Bundle bundle=new Bundle();
            bundle.putParcelable("BEAN",noteBean);
            intent.putExtra("NOTEBEAN",bundle);
            setResult(999,intent);
            finish();
        }
        else ToastTool.showToast("保存失败，请稍后再试。。。", ToastTool.Error);
    }

    protected NoteMapPresenter newPresenter() {
        return new NoteMapPresenter(this);
    }

    /**
     * Returns "" when the view is not bound, so callers never get null.
     */
    public String getTitleText() {
        return noteTitle != null ? noteTitle.getText().toString().trim() : "";
    }
    public String getContentText() {
        return content != null ? content.getText().toString().trim() : "";
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, ToastTool.Error);
    }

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
        if (waitDialog != null && waitDialog.isShowing())
            waitDialog.dismiss();
    }


    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @OnClick({R.id.back_layout, R.id.rightBtn, R.id.secret, R.id.communion})
    public void onClick(View view) {
        if (view.getId() == R.id.back_layout) {
            finish();
        } else if (view.getId() == R.id.rightBtn) {
            // Reported before validation, so a press that fails the empty-field checks is still
            // recorded.
            StudyManager.getInstance().onNoteSaveClicked();
            if (isUpdate){
                submitNoteUpdate();
            }else {
                submitNewNote();
            }

        } else if (view.getId() == R.id.secret) {
            updateVisibility(1);
        } else if (view.getId() == R.id.communion) {
            updateVisibility(0);
        }
    }

    /**
     * ButterKnife.bind must run before loadIntentData, because fillNoteFields writes into the
     * bound EditTexts and option views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_publish_note);
        StudyManager.getInstance().onPublishNoteOpened();
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"),0);
        loadIntentData();
    }

    /**
     * The page name matches the one passed to onPageStart in onResume, so the two calls pair up.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("新增笔记");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("新增笔记");
        MobclickAgent.onResume(this);
    }
}
