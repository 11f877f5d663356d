/*
 * Presents an open-ended question answered with free text and optional photos, and in review mode
 * shows the model answer, the analysis and an optional self-rating panel. Each text edit writes
 * the answer into checkedBean. On next, photos that are picked but not yet appended go to
 * CertificateUploadPresenter.compressImages and the click ends there; the view callback
 * appendImagesToAnswer then appends img tags to the answer and posts the next event itself. The
 * imagesAppended flag ties these steps together, and each edit or new pick clears it. No score is
 * computed: the record starts as right with 0 points, and a self-rating goes into ratingBean.
 */
package com.ixlavia.study.fragment.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.Presenter;
import com.ixlavia.androidbase.mvp.MvpFragment;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.activitys.StudyImageActivity;
import com.ixlavia.study.presenter.certificate.CertificateUploadPresenter;
import com.ixlavia.study.presenter.certificate.StudyExamQuestionView;
import com.ixlavia.study.bean.StudyRatingBean;
import com.ixlavia.study.bean.StudySubjectBean;
import com.ixlavia.study.bean.StudyVideoTopicCheckedBean;
import com.ixlavia.study.event.StudyExamNextTopicEvent;
import com.ixlavia.study.event.StudyExamPrevioursTopicEvent;
import com.ixlavia.study.widget.StudyGridImageView;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;

public class StudyExamQuestionFragment extends MvpFragment implements StudyExamQuestionView {

    /**
     * Cached root view; onCreateView returns it again, which keeps the typed text and the picked
     * photos.
     */
    private View rootView;

    @BindView(R.id.questionType)
    TextView questionType;
    @BindView(R.id.questionContent)
    TextView questionContent;
    @BindView(R.id.questionEdit)
    EditText questionEdit;
    @BindView(R.id.previousBtn)
    Button previousBtn;
    @BindView(R.id.nextBtn)
    Button nextBtn;

    /**
     * Record from the "CheckedBean" argument; it holds the typed answer plus any appended img
     * tags.
     */
    private StudyVideoTopicCheckedBean checkedBean;

    private StudySubjectBean subject;

    private int index;

    /**
     * Null until review mode first inflates the answer panel.
     */
    private ViewStub ansLayoutStub;
    private TextView correctAnsView;
    private TextView analyAnsView;
    /**
     * Null until review mode with autoRating first inflates the rating panel.
     */
    private ViewStub ratingLayoutStub;
    private TextView selfRatingScoreView;
    private EditText myScoreInput;
    private Button myScoreSubmitBtn;

    private boolean showAnswer;
    /**
     * From the "auto" argument; it only matters in review mode, where it adds the self-rating
     * panel.
     */
    private boolean autoRating;
    /**
     * From the "Rating" argument; it receives the accepted self-rating exactly as typed.
     */
    private StudyRatingBean ratingBean;
    /**
     * Created on the first showLoading call and reused afterwards.
     */
    private WaitDialog waitDialog;

    @BindView(R.id.multiImagView)
    StudyGridImageView mMultiImagView;
    @BindView(R.id.layout_photo)
    LinearLayout mLayoutPhoto;

    @BindView(R.id.rl_add_photo)
    RelativeLayout mRlAddPhoto;

    /**
     * Paths from the last confirmed pick; they are passed back to the picker as default_list so
     * those images start out selected.
     */
    private ArrayList<String> selectedImages;
    /**
     * True once the current photos are appended as img tags; it stops a second tap on next from
     * appending them again.
     */
    private boolean imagesAppended;

    private void initAnswerWatcher() {
        // Marks the topic right with 0 points up front, because this fragment computes no score,
        // then copies every edit into answer and mindAns. It needs subject and checkedBean, so it
        // runs after the arguments are read.
        questionType.setText("问答题");
        checkedBean.setTopicId(subject.getInfoBean().getQASTORE_ID());
        checkedBean.setIsRight("Y");
        checkedBean.setSubjectPoint("0");
        questionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit replaces the whole answer with the current text, including any img
                // tags appended earlier, so the selected images are appended again on next.
                checkedBean.setAnswer(questionEdit.getText().toString());
                checkedBean.setMindAns(questionEdit.getText().toString());
                imagesAppended = false;
            }
        });
    }

    private void fillContent() {
        // Shows the question as rich text and copies a non-empty right answer into checkedBean; an
        // empty one leaves the earlier value.
        if (subject != null) {
            if (!TextUtils.isEmpty(subject.getInfoBean().getQASTORE_CONTENT()))
                RichText.from(subject.getInfoBean().getQASTORE_CONTENT()).into(questionContent);
            if (!TextUtils.isEmpty(subject.getInfoBean().getQASTORE_ANS_TEMP())) {
                checkedBean.setRightAns(subject.getInfoBean().getQASTORE_ANS_TEMP());
            }
            if (showAnswer) {
                // Review mode hides the editor and the photo area and shows the model answer and
                // analysis instead.
                questionEdit.setVisibility(View.GONE);
                mLayoutPhoto.setVisibility(View.GONE);

                // Each stub is inflated only once; its views are kept in fields.
                if (ansLayoutStub == null) {
                    ansLayoutStub = rootView.findViewById(R.id.stub_ansLayout);
                    ansLayoutStub.inflate();
                    correctAnsView = rootView.findViewById(R.id.correctAns);
                    analyAnsView = rootView.findViewById(R.id.analyAns);
                } else {
                    ansLayoutStub.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(subject.getInfoBean().getQASTORE_ANS_TEMP()))
                    RichText.from(subject.getInfoBean().getQASTORE_ANS_TEMP()).into(correctAnsView);

                if (!TextUtils.isEmpty(subject.getInfoBean().getANS_ANALYZE()))
                    RichText.from(subject.getInfoBean().getANS_ANALYZE()).into(analyAnsView);

                if (autoRating) {
                    if (ratingLayoutStub == null) {
                        ratingLayoutStub = rootView.findViewById(R.id.stub_ratingLayout);
                        ratingLayoutStub.inflate();
                        selfRatingScoreView = rootView.findViewById(R.id.selfRatingScore);
                        myScoreInput = rootView.findViewById(R.id.selfRatingMyScore);
                        myScoreSubmitBtn = rootView.findViewById(R.id.myScoreSubmit);
                    } else {
                        ratingLayoutStub.setVisibility(View.VISIBLE);
                    }
                    // The button text holds the panel's state: "评分" submits and "修改" unlocks the
                    // input for another try. Resetting it here starts each fill in submit mode.
                    myScoreSubmitBtn.setText("评分");
                    myScoreSubmitBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (myScoreSubmitBtn.getText().toString().equals("评分")) {
                                //提交
                                submitSelfRating();
                            } else if (myScoreSubmitBtn.getText().toString().equals("修改")) {
                                myScoreInput.setEnabled(true);
                                myScoreSubmitBtn.setText("评分");
                            }
                        }
                    });
                    // The label shows the question's full point value.
                    selfRatingScoreView.setText("本题共" + subject.getInfoBean().getSUBJECT_POINT() + "分 应得 : ");
                }
            }
        }
    }

    //提交自评分
    private void submitSelfRating() {
        // Accepts a score from 0 to SUBJECT_POINT inclusive and does nothing when the point value
        // is empty. Example with "10": "10" is stored and locks the input, while "10.5" and "-1"
        // only show a toast.
        if (!TextUtils.isEmpty(subject.getInfoBean().getSUBJECT_POINT())) {
            double score = Double.parseDouble(subject.getInfoBean().getSUBJECT_POINT());
            if (!TextUtils.isEmpty(myScoreInput.getText().toString())) {
                double myscore = Double.parseDouble(myScoreInput.getText().toString());
                if (myscore >= 0) {
                    if (myscore > score) {
                        Toast.makeText(getActivity().getApplicationContext(), "评分不能大于本题分值", Toast.LENGTH_SHORT).show();
                    } else {
                        // The typed text is stored, not the parsed number, so "05" stays "05".
                        ratingBean.setRating(myScoreInput.getText().toString());
                        myScoreInput.setEnabled(false);
                        myScoreSubmitBtn.setText("修改");
                    }
                } else {
                    Toast.makeText(getActivity().getApplicationContext(), "评分不能小于0", Toast.LENGTH_SHORT).show();
                }

            } else {
                ToastTool.showToast("自评分不能为空", ToastTool.Error);
            }
        }

    }

    @OnClick({R.id.previousBtn, R.id.nextBtn, R.id.rl_add_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.previousBtn:
                // Previous leaves at once; picked photos are not appended on this path.
                EventBus.getDefault().post(new StudyExamPrevioursTopicEvent(index));
                break;
            case R.id.nextBtn:
                if (!showAnswer) {
                    // Photos not yet appended are compressed first, and the click stops here;
                    // appendImagesToAnswer posts the next event once it gets the files. Example:
                    // type an answer, pick two photos and tap next, and two img tags are appended
                    // once; tapping next again posts directly. Review mode skips this step.
                    if (selectedImages != null && selectedImages.size() > 0 && !imagesAppended) {
                        ((CertificateUploadPresenter) presenter).compressImages(selectedImages);
                        return;
                    }
                }
                EventBus.getDefault().post(new StudyExamNextTopicEvent(index));
                break;
            case R.id.rl_add_photo:
                openImagePicker();
                break;
        }
    }

    private void openImagePicker() {
        // Opens the multi-image picker with the camera shown, at most 9 images and
        // select_count_mode 1; request code 2 is the one onActivityResult checks for.
        Intent intent = new Intent(getContext(), MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 9);
        // 设置选择模式
        intent.putExtra("select_count_mode", 1);
        if (selectedImages != null && selectedImages.size() > 0) {
            intent.putStringArrayListExtra("default_list", selectedImages);
        }
        // 开启图片选择器
        startActivityForResult(intent, 2);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the cached view after detaching it from its old parent. The first call inflates
        // the layout, binds the views and reads the arguments, and only then runs
        // initAnswerWatcher and fillContent, which depend on them.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.study_fragment_exam_question, container, false);
        ButterKnife.bind(this, rootView);
        subject = getArguments().getParcelable("StudySubjectBean");
        checkedBean = getArguments().getParcelable("CheckedBean");
        index = getArguments().getInt("index", 0);
        showAnswer = getArguments().getBoolean("isShowAns", false);
        autoRating = getArguments().getBoolean("auto", false);
        ratingBean = getArguments().getParcelable("Rating");

        initAnswerWatcher();
        fillContent();

        return rootView;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed pick from request 2 counts, so a cancelled picker keeps the earlier
        // list. A new pick clears imagesAppended, so the next tap on next appends the new photos.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // 获取返回的图片列表
            selectedImages = data.getStringArrayListExtra("select_result");
            imagesAppended = false;
            // The grid is refreshed only for a non-empty list; tapping a thumbnail opens
            // StudyImageActivity with that path as "url".
            if (selectedImages != null && selectedImages.size() > 0) {
                mMultiImagView.setList(selectedImages);
                mMultiImagView.setOnItemClickListener(new StudyGridImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(getActivity(), StudyImageActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", selectedImages.get(position));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void appendImagesToAnswer(ArrayList<String> files) {
        // Appends one img tag per received file to both answer and mindAns, treating null as
        // empty, then posts the next event itself. Example: answer "text" with files a.jpg and
        // b.jpg becomes text<img src="a.jpg"><img src="b.jpg">. A null or empty list changes
        // nothing and posts no event.
        String appendText = "";
        if (files != null && files.size() > 0) {
            for (int i = 0; i < files.size(); i++) {
                appendText += ("<img src=\"" + files.get(i) + "\">");
            }
            checkedBean.setAnswer(checkedBean.getAnswer() == null ? appendText : checkedBean.getAnswer() + appendText);
            checkedBean.setMindAns(checkedBean.getMindAns() == null ? appendText : checkedBean.getMindAns() + appendText);
            imagesAppended = true;
            EventBus.getDefault().post(new StudyExamNextTopicEvent(index));
        }

    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg,ToastTool.Error);
    }

    @Override
    public void showLoading() {
        // Creates the dialog once, set so that a touch outside it does not close it, and shows the
        // same dialog on later calls.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(getContext(), R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing when no dialog is showing.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.cancel();
        }
    }

    @Override
    protected Presenter createPresenter() {
        // Builds the presenter through newPresenter, which hands this fragment to the
        // CertificateUploadPresenter constructor.
        return newPresenter();
    }

    protected CertificateUploadPresenter newPresenter() {
        return new CertificateUploadPresenter(this);
    }
}
