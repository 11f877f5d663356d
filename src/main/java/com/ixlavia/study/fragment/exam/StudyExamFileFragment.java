/*
 * Shows an attachment question: the user picks one photo or document, UploadPresenter uploads it,
 * and the uploaded path and name are stored in the shared checked bean. Once a file is uploaded,
 * the same row opens it in a viewer chosen by its extension. When the "auto" argument is set, a
 * self-rating panel accepts a score and writes it into the rating bean. onCreateView reads the
 * arguments, then initTopic and showContent prepare the bean and the views. The presenter reports
 * back through onFileUploaded and getDataFail, while showLoading and hideLoading manage a single
 * lazily created wait dialog.
 */
package com.ixlavia.study.fragment.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpFragment;
import com.ixlavia.androidbase.mvp.Presenter;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.activitys.StudyExamFileWebActivity;
import com.ixlavia.study.activitys.StudyImageActivity;
import com.ixlavia.study.bean.StudyFileUploadBean;
import com.ixlavia.study.bean.StudyRatingBean;
import com.ixlavia.study.bean.StudySubjectBean;
import com.ixlavia.study.bean.StudyVideoTopicCheckedBean;
import com.ixlavia.study.event.StudyExamNextTopicEvent;
import com.ixlavia.study.event.StudyExamPrevioursTopicEvent;
import com.ixlavia.study.upload.ExamFileView;
import com.ixlavia.study.upload.UploadPresenter;
import com.zzhoujay.richtext.RichText;

import droidninja.filepicker.FilePickerBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Attachment question screen; the upload presenter comes from createPresenter, and its results
 * arrive through the ExamFileView callbacks.
 */
public class StudyExamFileFragment extends MvpFragment implements ExamFileView {

    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.topicContent)
    TextView topicContent;
    @BindView(R.id.leftIcon)
    IconTextView leftIcon;
    @BindView(R.id.file)
    TextView file;
    @BindView(R.id.rightIcon)
    IconTextView rightIcon;
    @BindView(R.id.rl_file)
    RelativeLayout rlFile;
    @BindView(R.id.previousBtn)
    Button previousBtn;
    @BindView(R.id.nextBtn)
    Button nextBtn;

    private WaitDialog loadingDialog;

    private View rootView;

    private int index;
    private StudySubjectBean subject;
    private StudyVideoTopicCheckedBean checkedBean;


    /**
     * The earlier selections are passed back to the picker so it opens with them already selected.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private ArrayList<String> selectedFiles = new ArrayList<>();
    /**
     * Server path of the last uploaded file; while it is empty, tapping an uploaded name opens
     * nothing.
     */
    private String filePath;

    //评分
    private ViewStub ratingStub;
    /**
     * Comes from the "auto" argument and decides whether the rating panel is shown.
     */
    private boolean autoRating;
    private TextView ratingScoreView;
    private EditText myScoreInput;
    private Button submitButton;

    /**
     * Comes from the "Rating" argument; submitRating writes the accepted score into it, so it must
     * be supplied when "auto" is set.
     */
    private StudyRatingBean rating;

    //上传文件
    private void uploadFile(String file, String type) {
        ((UploadPresenter) presenter).uploadFile(file, type);
    }

    //初始化题目,设置保存bean
    private void initTopic() {
        // The row text "添加附件" also works as a state flag: onClick treats this text as "nothing
        // uploaded yet" and opens the picker dialog.
        type.setText("附件题");
        file.setText("添加附件");

        checkedBean.setTopicId(subject.getInfoBean().getQASTORE_ID());
        // An attachment answer is recorded with a point of "0" and is always marked right here.
        checkedBean.setSubjectPoint("0");
        checkedBean.setIsRight("Y");
    }

    //显示内容
    private void showContent() {
        if (subject == null) return;
        //加载题目
        if (!TextUtils.isEmpty(subject.getInfoBean().getQASTORE_CONTENT())) {
            RichText.from(subject.getInfoBean().getQASTORE_CONTENT()).into(topicContent);
        }

        //正确答案
        if (!TextUtils.isEmpty(subject.getInfoBean().getQASTORE_ANS_TEMP())) {
            // The right answer is set only from a non-empty answer template; otherwise the bean
            // keeps any earlier value.
            checkedBean.setRightAns(subject.getInfoBean().getQASTORE_ANS_TEMP());
        }

        //是否自动评分
        if (!autoRating) return;

        // The rating panel is inflated once; its views can be found only after inflation, and
        // later calls just make the panel visible.
        if (ratingStub == null) {
            //获取stub
            ratingStub = rootView.findViewById(R.id.stub_ratingLayout);
            ratingStub.inflate();

            ratingScoreView = rootView.findViewById(R.id.selfRatingScore);
            myScoreInput = rootView.findViewById(R.id.selfRatingMyScore);
            submitButton = rootView.findViewById(R.id.myScoreSubmit);
        } else {
            ratingStub.setVisibility(View.VISIBLE);
        }

        //评分按钮
        submitButton.setText("评分");
        // The button text holds the panel's state: "评分" submits the score and "修改" unlocks the
        // input so the score can be entered again.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submitButton.getText().toString().equals("评分")) {
                    submitRating();
                } else if (submitButton.getText().toString().equals("修改")) {
                    myScoreInput.setEnabled(true);
                    submitButton.setText("评分");
                }
            }
        });

        // Shows the question's full point value before the input box.
        ratingScoreView.setText("本题共" + subject.getInfoBean().getSUBJECT_POINT() + "分 应得 : ");
    }

    //提交评分
    private void submitRating() {
        //保存成绩
        if (!TextUtils.isEmpty(subject.getInfoBean().getSUBJECT_POINT())) {
            // No score is saved when the question has no point value.
            double score = Double.parseDouble(subject.getInfoBean().getSUBJECT_POINT());
            double myScore;
            try {
                // Empty or non-numeric input returns without any message.
                myScore = Double.parseDouble(myScoreInput.getText().toString());
            } catch (NumberFormatException e) {
                //输入为空或不是数字
                return;
            }
            // Accepts scores above 0 and up to the point value: with 5 points, "3" is stored as
            // typed, "6" gets the too-large message and "0" gets the below-zero message.
            if (myScore > 0) {
                if (!(myScore > score)) {
                    rating.setRating(myScoreInput.getText().toString());
                    myScoreInput.setEnabled(false);
                    submitButton.setText("修改");
                } else {
                    Toast.makeText(getActivity().getApplicationContext(), "评分不能大于本题分值", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity().getApplicationContext(), "评分不能小于0", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Creates the upload presenter that uploadFile casts presenter back to.
     */
    protected UploadPresenter newPresenter() {
        return new UploadPresenter(this);
    }

    @Override
    public void onFileUploaded(List<StudyFileUploadBean> uploadBeanList) {
        // Only the first uploaded entry is used. Its name replaces the row text, which switches
        // the row from adding a file to viewing it.
        if (uploadBeanList != null && uploadBeanList.size() > 0) {
            StudyFileUploadBean uploadBean = uploadBeanList.get(0);
            file.setText(uploadBean.getFILENAME());

            filePath = uploadBean.getFILE_PATH();

            // The answer and mindAns both hold the same "path,name" pair.
            checkedBean.setAnswer(uploadBean.getFILE_PATH() + "," + uploadBean.getFILENAME());
            checkedBean.setMindAns(uploadBean.getFILE_PATH() + "," + uploadBean.getFILENAME());
        }
    }

    @Override
    public void getDataFail(String msg) {
        // Upload failures are reported only as an error toast, so the earlier answer and row text
        // stay as they were.
        ToastTool.showToast(msg, ToastTool.Error);
    }

    @Override
    public void hideLoading() {
        // Dismisses the dialog only if it exists and is showing, so this is harmless before
        // showLoading or when called twice.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected Presenter createPresenter() {
        // Supplies the presenter that the MvpFragment base stores as presenter.
        return newPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only these two request codes are handled, and only on RESULT_OK with data; any other
        // result is ignored.
        switch (requestCode) {
            //选中图片
            case 233:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The list is replaced with the new pick so the next picker shows it selected,
                    // and only its first item is uploaded, since the picker allows one.
                    selectedPhotos = new ArrayList<>();
                    selectedPhotos.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));

                    String photo = selectedPhotos.get(0);

                    uploadFile(photo, "image");
                }
                break;

            //选中文件
            case 234:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    selectedFiles = new ArrayList<>();
                    selectedFiles.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));

                    // This local shadows the filePath field; the field is set only after the
                    // upload succeeds, in onFileUploaded.
                    String filePath = selectedFiles.get(0);

                    uploadFile(filePath, "file");
                }
                break;
        }
    }

    @OnClick({R.id.previousBtn, R.id.nextBtn, R.id.rl_file})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.previousBtn) {
            //上一题
            EventBus.getDefault().post(new StudyExamPrevioursTopicEvent(index));
        } else if (id == R.id.nextBtn) {
            //下一题
            EventBus.getDefault().post(new StudyExamNextTopicEvent(index));
        } else if (id == R.id.rl_file) {
            //添加或查看附件
            if (file.getText().equals("添加附件")) {
                // The dialog is shown first and its window content then replaced with a custom
                // layout; each of its two rows closes the dialog and opens a picker limited to one
                // item.
                final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                dialog.show();

                dialog.getWindow().setContentView(R.layout.study_dialog_exam_file);

                dialog.getWindow().findViewById(R.id.photoLayout)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The photo picker is started from this fragment, so its result
                                // comes back to this fragment's onActivityResult.
                                FilePickerBuilder.getInstance().setMaxCount(1)
                                        .setSelectedFiles(selectedPhotos)
                                        .setActivityTheme(R.style.FileTheme)
                                        .pickPhoto(StudyExamFileFragment.this);
                            }
                        });

                dialog.getWindow().findViewById(R.id.fileLayout)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                FilePickerBuilder.getInstance().setMaxCount(1)
                                        .setSelectedFiles(selectedFiles)
                                        .setActivityTheme(R.style.FileTheme)
                                        .pickFile(getActivity());
                            }
                        });
            } else {
                // The extension is the text after the last dot of the shown name:
                // "report.final.docx" gives "docx", and a name with no dot gives the whole name.
                String[] fileName = file.getText().toString().split("\\.");
                // Nothing opens until an upload has set filePath.
                if (!TextUtils.isEmpty(filePath)) {
                    Intent intent;
                    if (fileName[fileName.length - 1].equalsIgnoreCase("doc") || fileName[fileName.length - 1].equalsIgnoreCase("docx")
                            || fileName[fileName.length - 1].equalsIgnoreCase("xls") || fileName[fileName.length - 1].equalsIgnoreCase("xlsx")
                            || fileName[fileName.length - 1].equalsIgnoreCase("ppt") || fileName[fileName.length - 1].equalsIgnoreCase("pptx")
                            || fileName[fileName.length - 1].equalsIgnoreCase("txt")) {
                        // Office and text files open in a web activity that loads an online viewer
                        // with the file path appended.
                        intent = new Intent(getActivity(), StudyExamFileWebActivity.class);
                        intent.putExtra("url", "http://officeweb365.com/o/?i=OFFICEWEB365_ID&furl=" + filePath);
                        startActivity(intent);
                    } else if (fileName[fileName.length - 1].equalsIgnoreCase("jpg")
                            || fileName[fileName.length - 1].equalsIgnoreCase("png")
                            || fileName[fileName.length - 1].equalsIgnoreCase("jpeg")
                            || fileName[fileName.length - 1].equalsIgnoreCase("bmp")
                            || fileName[fileName.length - 1].equalsIgnoreCase("img")) {
                        // Image types open in the image activity, with the path passed as "url".
                        intent = new Intent(getActivity(), StudyImageActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", filePath);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        // Any other extension only shows an error toast.
                        ToastTool.showToast("暂不支持打开此类型文件，请上PC端查看", ToastTool.Error);
                    }

                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view that was already built is detached from its old parent and reused without reading
        // the arguments again.
        if (rootView != null) {

            ViewGroup parent = (ViewGroup) rootView.getParent();

            if (parent != null) {
                parent.removeView(rootView);
            }

            return rootView;
        }

        rootView = inflater.inflate(R.layout.study_fragment_exam_file, container, false);

        ButterKnife.bind(this, rootView);

        subject = getArguments().getParcelable("StudySubjectBean");

        checkedBean = getArguments().getParcelable("CheckedBean");

        index = getArguments().getInt("index", 0);
        // Without the "auto" argument the rating panel is never shown.
        autoRating = getArguments().getBoolean("auto", false);
        rating = getArguments().getParcelable("Rating");

        // initTopic must run before showContent, because both write into checkedBean and
        // showContent may overwrite the right answer.
        initTopic();

        showContent();

        return rootView;
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused, and touching outside it does not close it.
        if (loadingDialog == null) {
            loadingDialog = new WaitDialog(getContext(), R.style.WaitDialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }
}
