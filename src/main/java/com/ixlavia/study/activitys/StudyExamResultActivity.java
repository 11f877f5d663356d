/*
 * Shows the score summary and answer card for a finished quiz. Quiz data comes either from the
 * intent extras or, when the "isCallApi" extra is true, from ExamPresenter.loadExam, which calls
 * back onExamLoaded. Both paths end in updateResultView. That method totals objective and
 * subjective scores from the per-question results and picks status texts and a main-button label
 * from the student's status and remaining attempts. It then fills the answer grid. onClick
 * dispatches on that button label, so the label is the state the two methods share.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.CustomGridView;
import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.ExamResultAnswerCardAdapter;
import com.ixlavia.study.bean.StudyExamBean;
import com.ixlavia.study.bean.StudyExamResultBean;
import com.ixlavia.study.bean.StudyExamWorkListBean;
import com.ixlavia.study.bean.StudyIntegratedBean;
import com.ixlavia.study.bean.StudyTopicInfoMapBean;
import com.ixlavia.study.exam.ExamPresenter;
import com.ixlavia.study.exam.ExamResultView;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StudyExamResultActivity
        extends MvpActivity<ExamPresenter>
        implements ExamResultView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.doneIcon)
    IconTextView doneIcon;
    @BindView(R.id.topicDoneStation)
    TextView topicDoneStation;
    @BindView(R.id.ansGridView)
    CustomGridView ansGridView;
    @BindView(R.id.ansStation)
    TextView ansStation;
    @BindView(R.id.doaginBtn)
    Button doaginBtn;
    @BindView(R.id.seeanlsBtn)
    Button seeanlsBtn;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.doneStation)
    TextView doneStation;
    /**
     * These values are read from the intent extras or the presenter and passed on unchanged to the
     * screens opened from here.
     */
    private String actId;
    private String taskId;
    private int openType;
    private String progress;
    private StudyExamBean examBean;
    private ArrayList<StudyIntegratedBean> integratedList;
    private StudyExamWorkListBean workList;
    private WaitDialog loadingDialog;

    @Override
    protected ExamPresenter createPresenter() {
        return new ExamPresenter(this);
    }

    @OnClick({R.id.back_layout, R.id.seeanlsBtn, R.id.doaginBtn})
    public void onClick(View view) {
        Bundle bundle;
        int id = view.getId();
        if (id == R.id.back_layout) {
            finish();
        } else if (id == R.id.seeanlsBtn) {
            // Opens the answering screen in review mode with answers shown and closes this result
            // screen.
            bundle = new Bundle();
            bundle.putParcelable("StudyExamBean", examBean);
            bundle.putParcelableArrayList("IntegratedList", integratedList);
            bundle.putParcelable("workList", workList);
            bundle.putString("ActId", actId);
            bundle.putString("TaskId", taskId);
            bundle.putInt("OpenType", openType);
            bundle.putBoolean("isShowAns", true);
            openActivity(StudyExamDoActivity.class, bundle);
            finish();
        } else if (id == R.id.doaginBtn) {
            // The label set by updateResultView decides the action. Redo uses contains because its
            // label may carry a remaining-attempts suffix, such as 重做一次(剩余次数2). A label that
            // matches no branch does nothing.
            String btnStr = doaginBtn.getText().toString();
            if (btnStr.contains("重做一次")) {
                bundle = new Bundle();
                bundle.putString("ActId", actId);
                bundle.putString("TaskId", taskId);
                bundle.putInt("OpenType", openType);
                bundle.putString("Progress", progress);
                bundle.putString("DoAgain", "Y");
                openActivity(StudyExamActivity.class, bundle);
                finish();
            }else if (btnStr.equals("求助老师")){
                openActivity(StudyAddQuestionActivity.class);
                finish();
            } else if (btnStr.equals("完成")) {
                finish();
            } else if (btnStr.equals("去自评")) {
                // Like the review button, but it also passes progress and the "auto" flag for
                // subjective self-evaluation.
                bundle = new Bundle();
                bundle.putParcelable("StudyExamBean", examBean);
                bundle.putParcelableArrayList("IntegratedList", integratedList);
                bundle.putParcelable("workList", workList);
                bundle.putString("ActId", actId);
                bundle.putString("TaskId", taskId);
                bundle.putInt("OpenType", openType);
                bundle.putString("Progress", progress);
                bundle.putBoolean("isShowAns", true);
                bundle.putBoolean("auto", true);
                openActivity(StudyExamDoActivity.class, bundle);
                finish();
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_exam_result);
        StatusBarUtil.setColor(this,
                Color.parseColor("#3392ff"), 0);
        ButterKnife.bind(this);
        // With no extras nothing is loaded, and even the title keeps its layout text.
        if (getIntent().getExtras() != null) {
            actId = getIntent().getExtras().getString("ActId");
            taskId = getIntent().getExtras().getString("TaskId");
            // OpenType defaults to 1 when the extra is absent.
            openType = getIntent().getExtras().getInt("OpenType", 1);
            progress = getIntent().getExtras().getString("Progress");
            boolean isCallApi = getIntent().getExtras().getBoolean("isCallApi", false);
            if (isCallApi) {
                // On this path examBean fills in later, and drawing happens in onExamLoaded.
                presenter.loadExam(actId, taskId, null);
            } else {
                examBean = getIntent().getExtras().getParcelable("StudyExamBean");
                integratedList = getIntent().getExtras().getParcelableArrayList("IntegratedList");
                // Here workList comes from its own extra, whereas onExamLoaded takes it from
                // examBean's work list map.
                workList = getIntent().getExtras().getParcelable("workList");
                updateResultView();
            }
        }
    }

    private void updateResultView() {
        title.setText("测验结果");
        // Without exam data the grid gets no adapter and the button keeps its layout text.
        if (examBean==null){
            return;
        }

        int examTimes = 0;
        int examResultTimes = 0;
        List<StudyExamResultBean> ansList = new ArrayList<>();
        // The question page each answer card cell opens; a question without a result has no cell.
        final List<Integer> ansPages = new ArrayList<>();
        Map<String, StudyExamResultBean> resultList = null;
        List<StudyTopicInfoMapBean> topInfoList = new ArrayList<>();
        if (examBean.getWorkList() != null && examBean.getWorkList().getMap() != null) {
            // If the attempt limit fails to parse, both counts stay 0, so a bad limit is treated
            // as unlimited. If only the work count fails, examResultTimes alone stays 0.
            try {
                if (!TextUtils.isEmpty(examBean.getWorkList().getMap().getWORK_EXAMINE_TIMES())) {
                    examTimes = Integer.parseInt(examBean.getWorkList().getMap().getWORK_EXAMINE_TIMES());
                }
                if (!TextUtils.isEmpty(examBean.getWorkCount())) {
                    examResultTimes = Integer.parseInt(examBean.getWorkCount());//已经考试了多少次
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An empty result map counts as a missing one: no cells are shown and every total stays 0.
        if (examBean.getRESULT() != null && examBean.getRESULT().size() > 0) {
            resultList = examBean.getRESULT();
        }
        // Top-level topics come first, then each integrated topic's sub-topics, and page indexes
        // follow that order.
        if (examBean.getTopicInfoMapBeanList() != null && examBean.getTopicInfoMapBeanList().size() > 0) {
            for (int i = 0; i < examBean.getTopicInfoMapBeanList().size(); i++) {
                topInfoList.add(examBean.getTopicInfoMapBeanList().get(i));
            }
        }
        if (integratedList != null && integratedList.size() > 0) {
            for (StudyIntegratedBean studyIntegratedBean : integratedList) {
                if (studyIntegratedBean.getSubTopicList() != null && studyIntegratedBean.getSubTopicList().size() > 0) {
                    topInfoList.addAll(studyIntegratedBean.getSubTopicList());
                }
            }
        }
        //客观题
        int ketiCount = 0;
        int ketiRightCount = 0;
        double ketiAllScore = 0;
        double ketiTotalScore = 0;
        //主观题
        int zhuguanCount = 0;
        int zhuguanRightCount = 0;
        double zhuguanAllScore = 0;
        double zhuguanTotalScore = 0;
        double total = 0;
        if (resultList != null && topInfoList != null) {

            for (StudyTopicInfoMapBean studyTopicInfoMapBean : topInfoList) {
                // Results are keyed by question store id. Topics without a result are skipped, so
                // cell positions and topic positions can differ.
                StudyExamResultBean resultBean = resultList.get(studyTopicInfoMapBean.getMap().getQASTORE_ID());
                if (resultBean == null) {
                    continue;
                }
                ansList.add(resultBean);
                // Example: topics [A, B, C] with results only for A and C give ansList [rA, rC]
                // and ansPages [0, 2], so tapping the second cell opens page 2. indexOf gives the
                // position of the first equal element.
                ansPages.add(topInfoList.indexOf(studyTopicInfoMapBean));
                // Types outside these two lists still get a cell but add nothing to any count or
                // score.
                if (resultBean.getQASTORE_TYPE().equals("radio")
                        || resultBean.getQASTORE_TYPE().equals("checkbox")
                        || resultBean.getQASTORE_TYPE().equals("whether")
                        || resultBean.getQASTORE_TYPE().equals("fill")
                        || resultBean.getQASTORE_TYPE().equals("pull")) {
                    try {
                        // The count rises before parsing, so a malformed point string still counts
                        // the question but skips the rest of its scores.
                        ketiCount += 1;
                        if (!TextUtils.isEmpty(resultBean.getSUBJECT_POINT())) {
                            ketiTotalScore += Double.parseDouble(resultBean.getSUBJECT_POINT());
                        }
                        if (!TextUtils.isEmpty(resultBean.getCATCH_POINT())) {
                            double catchPoint = Double.parseDouble(resultBean.getCATCH_POINT());
                            // Any positive catch point counts as right, partial credit included.
                            // Example: three radio questions worth 2 each, scoring 2, 0 and 1,
                            // give 3 questions, 6.0 total, 2 right and 3.0 earned.
                            if (catchPoint > 0) {
                                ketiRightCount += 1;
                            }
                            ketiAllScore += catchPoint;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (resultBean.getQASTORE_TYPE().equals("file")
                        || resultBean.getQASTORE_TYPE().equals("question")) {
                    zhuguanCount += 1;
                    try {
                        if (!TextUtils.isEmpty(resultBean.getSUBJECT_POINT())) {
                            zhuguanTotalScore += Double.parseDouble(resultBean.getSUBJECT_POINT());
                        }
                        if (!TextUtils.isEmpty(resultBean.getCATCH_POINT())) {
                            // A subjective question counts as answered whenever a catch point is
                            // present, even 0, and the count rises before the value is parsed.
                            zhuguanRightCount += 1;
                            zhuguanAllScore += Double.parseDouble(resultBean.getCATCH_POINT());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            //考试总分数
            total = ketiAllScore + zhuguanAllScore;
        }

        // Passed to the answer card adapter; it is true only in the self-evaluation case below.
        boolean isCheck = false;
        // An empty status leaves every status text and the button label as laid out.
        if (!TextUtils.isEmpty(examBean.getWORK_STUD_STATUS())) {
            String lastTimeExamStatus = examBean.getWORK_STUD_STATUS();
            if (lastTimeExamStatus.equals("unpass")
                    || lastTimeExamStatus.equals("help")) {
                if (examTimes == 0) {//不限次数
                    doaginBtn.setText("重做一次");
                } else {
                    // Example: a limit of 3 with 1 attempt done leaves 2 and gives the redo label
                    // with that count; with 3 done the button asks for teacher help.
                    int shengyuTimes = examTimes-examResultTimes;
                    if (shengyuTimes<=0){
                        doaginBtn.setText("求助老师");
                    }else {
                        doaginBtn.setText("重做一次(剩余次数"+shengyuTimes+")");
                    }
                }
                doneIcon.setText("A");
                doneIcon.setTextColor(Color.parseColor("#ff7043"));
                doneStation.setText("未完成");
                doneStation.setTextColor(Color.parseColor("#ff7043"));
                // Unlike the passed branch, this branch writes the qualifying line only when
                // QUALIFIED is non-empty.
                if (workList != null && !TextUtils.isEmpty(workList.getQUALIFIED())) {
                    topicDoneStation.setText("测验要达到" + workList.getQUALIFIED() + "分以上，才算完成，" + "您当前最高得分" + total + "分");
                }
                // Scores are doubles, so concatenation prints them with a decimal part, such as
                // 4.0.
                ansStation.setText("本次测验得"+total+"分，您未达到本次测验要求。具体情况如下："+
                        "\r\n" + "客观题共" + ketiCount + "题，" + ketiTotalScore + "分，你答对了" + ketiRightCount + "题，得" + ketiAllScore + "分。" +
                        "\r\n" + "主观题共" + zhuguanCount + "题，" + zhuguanTotalScore + "分，你回答了" + zhuguanRightCount + "题，得" + zhuguanAllScore + "分");
            } else if (lastTimeExamStatus.equals("complete")) {//合格
                // When attempts are used up, the passed case offers finish instead of teacher
                // help.
                int shengyuTimes = examTimes-examResultTimes;
                if (examTimes == 0) {
                    doaginBtn.setText("重做一次");
                } else if (shengyuTimes>0){
                    doaginBtn.setText("重做一次(剩余次数"+shengyuTimes+")");
                }else {
                    doaginBtn.setText("完成");
                }

                doneIcon.setText("G");
                doneIcon.setTextColor(Color.parseColor("#4796ef"));
                doneStation.setText("己完成");
                doneStation.setTextColor(Color.parseColor("#4796ef"));
                if (workList != null) {
                    topicDoneStation.setText("测验要达到" + workList.getQUALIFIED() + "分以上，才算完成，" + "您当前最高得分" + total + "分");
                }
                ansStation.setText("本次测验得"+total+"分，您己达到本次测验要求。具体情况如下："+
                        "\r\n" + "客观题共" + ketiCount + "题，" + ketiTotalScore + "分，你答对了" + ketiRightCount + "题，得" + ketiAllScore + "分。" +
                        "\r\n" + "主观题共" + zhuguanCount + "题，" + zhuguanTotalScore + "分，你回答了" + zhuguanRightCount + "题，得" + zhuguanAllScore + "分");
            } else if (lastTimeExamStatus.equals("unchecked")) {//主观题待批阅
                // Without a workList or a work type, none of the pending-review texts or the
                // button label are set.
                if (workList != null && !TextUtils.isEmpty(workList.getWORK_TYPE())) {
                    if (workList.getWORK_TYPE().equals("auto")) {//布置考试方式：自评
                        doaginBtn.setText("去自评");
                        doneStation.setText("待自评");
                        isCheck = true;
                        topicDoneStation.setText("请完成主观题的自评，测验要达到" + workList.getQUALIFIED() + "分以上，才算完成!");
                        ansStation.setText("客观题共" + ketiCount + "题，" + ketiTotalScore + "分，你答对了" + ketiRightCount + "题，得" + ketiAllScore + "分。" +
                                "\r\n" + "主观题共" + zhuguanCount + "题，请完成主观题的自评");
                    } else {
                        isCheck = false;
                        doaginBtn.setText("完成");
                        doneStation.setText("待批改");
                        topicDoneStation.setText("请完成主观题的自评，测验要达到" + workList.getQUALIFIED() + "分以上，才算完成!");
                        ansStation.setText("客观题共" + ketiCount + "题，" + ketiTotalScore + "分，你答对了" + ketiRightCount + "题，得" + ketiAllScore + "分。" +
                                "\r\n" + "主观题共" + zhuguanCount + "题，请完成主观题的自评");
                    }
                    doneIcon.setText("4");
                    doneIcon.setTextColor(Color.parseColor("#9099a3"));
                    doneStation.setTextColor(Color.parseColor("#9099a3"));
                }


            }
            // These two checks run after the branches above and override their label. HELP_FLG "Y"
            // comes last, so it wins over the help status. The label set for help status matches
            // no onClick branch, so the button then does nothing.
            if (lastTimeExamStatus.equals("help")) {
                doaginBtn.setText("求助中");
            }
            if ("Y".equals(examBean.getHELP_FLG())) {
                doaginBtn.setText("求助老师");
            }
        }
        // The adapter is built even when the status is empty, so the grid always shows one cell
        // per result found.
        ExamResultAnswerCardAdapter resultAnswerCardAdapter = new ExamResultAnswerCardAdapter(getHostContext(), ansList, isCheck);
        ansGridView.setAdapter(resultAnswerCardAdapter);
        ansGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("StudyExamBean", examBean);
                bundle.putParcelableArrayList("IntegratedList", integratedList);
                bundle.putParcelable("workList", workList);
                bundle.putString("ActId", actId);
                bundle.putString("TaskId", taskId);
                bundle.putInt("OpenType", openType);
                bundle.putBoolean("isShowAns", true);
                bundle.putString("Progress", progress);
                // ansPages maps the tapped cell to its topic page; unlike the buttons, this keeps
                // the result screen open.
                bundle.putInt("index", ansPages.get(position));
                openActivity(StudyExamDoActivity.class, bundle);
            }
        });
    }

    @Override
    public void onExamLoaded(StudyExamBean bean, ArrayList<StudyIntegratedBean> integratedList) {
        // Replaces both lists with the presenter's data; workList keeps its previous value when
        // examBean has no work list map.
        this.examBean = bean;
        this.integratedList = integratedList;
        if (examBean.getWorkList() != null && examBean.getWorkList().getMap() != null) {
            workList = examBean.getWorkList().getMap();
        }
        updateResultView();
    }

    @Override
    public void getDataFail(String message) {
        // Only a toast is shown; the screen stays open with its current content.
        ToastTool.showToast(message, ToastTool.Error);
    }

    @Override
    public void showLoading() {
        // Creates the dialog on first use and reuses it afterwards; a touch outside it cannot
        // dismiss it.
        if (loadingDialog == null) {
            loadingDialog = new WaitDialog(this,
                    R.style.WaitDialog);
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
    public void onPause() {
        super.onPause();
        // 友盟采集
        MobclickAgent.onPageEnd("测验结果页");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 友盟采集
        MobclickAgent.onPageStart("测验结果页");
        MobclickAgent.onResume(this);
    }
}
