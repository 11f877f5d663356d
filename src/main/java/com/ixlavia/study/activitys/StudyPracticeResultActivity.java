/*
 * Shows the outcome of a finished practice as two answer-card grids: one for results whose
 * CATCH_POINT is non-empty, and one for the rest. The practice data comes from one of two places.
 * If the intent sets isCallApi, TopicPresenter loads it and calls back into onPracticeLoaded;
 * otherwise it is read straight from the intent. Both paths store practiceBean and integratedList,
 * then run showResults. The activity, task, type, title and progress extras read in onCreate are
 * kept only so the two buttons can forward them, with the practice data, to the next screen,
 * closing this one either way.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.mvp.Presenter;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.CustomGridView;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.AnswerCardAdapter2;
import com.ixlavia.study.bean.StudyIntegratedBean;
import com.ixlavia.study.bean.StudyPracticeBean;
import com.ixlavia.study.bean.StudyPracticeSubmitBean;
import com.ixlavia.study.bean.StudyTopicInfoMapBean;
import com.ixlavia.study.topic.StudyPracticeResultView;
import com.ixlavia.study.topic.TopicPresenter;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 练习结果
 */
public class StudyPracticeResultActivity extends MvpActivity implements StudyPracticeResultView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rightGridView)
    CustomGridView rightGridView;
    @BindView(R.id.warnGridView)
    CustomGridView warnGridView;
    @BindView(R.id.seeanlsBtn)
    Button seeanlsBtn;
    @BindView(R.id.doaginBtn)
    Button doaginBtn;

    /**
     * Practice data whose RESULT map, keyed by QASTORE_ID, holds the submitted answers. It is set
     * in onCreate or onPracticeLoaded and read by showResults and onClick.
     */
    private StudyPracticeBean practiceBean;
    /**
     * Composite topics whose sub-topics are numbered after every plain topic list. It may be null,
     * which showResults treats as empty.
     */
    private ArrayList<StudyIntegratedBean> integratedList;
    /**
     * Created on the first showLoading call and reused afterwards.
     */
    private WaitDialog waitDialog;

    /**
     * These six values are read from the intent extras in onCreate and passed on unchanged by
     * onClick. openType is 0 when its extra is missing.
     */
    private String actId;
    private String taskId;
    private String actType;
    private int openType;
    private String pageTitle;
    private String progress;
    private void setTitleText() {
        title.setText("练习结果");
    }
    /**
     * Walks the topic lists in a fixed order: radio, whether, checkbox, question, fill, pull, then
     * each integrated bean's sub-topics. Each topic is looked up in RESULT by QASTORE_ID, and
     * topics with no result are skipped. Every matched result gets the next value of one shared
     * counter, so cards are numbered across all lists. For example, with three radio topics of
     * which two have results, those two get 0 and 1, and the first matched whether topic gets 2. A
     * result with a non-empty CATCH_POINT goes to the right grid; any other goes to the warn grid.
     */
    private void showResults() {
        List<StudyPracticeSubmitBean> rightList = new ArrayList<>();
        List<StudyPracticeSubmitBean> warnList = new ArrayList<>();
        // When practiceBean is null, or RESULT is null or empty, no adapter is set and both grids
        // keep whatever they already show.
        if (practiceBean != null && practiceBean.getRESULT() != null && practiceBean.getRESULT().size() > 0) {
            Map<String, StudyPracticeSubmitBean> map = practiceBean.getRESULT();
            List<StudyTopicInfoMapBean> list;
            // index is declared outside the loops so numbering continues from one list to the
            // next. Resetting it per list would give duplicate card numbers.
            int index = 0;
            list = practiceBean.getRadioList();
            if (list != null && list.size() != 0) {
                for (StudyTopicInfoMapBean topicInfoMapBean : list) {
                    if (map.containsKey(topicInfoMapBean.getMap().getQASTORE_ID())) {
                        StudyPracticeSubmitBean rsBean = map.get(topicInfoMapBean.getMap().getQASTORE_ID());
                        // setIndex writes into the bean held by the RESULT map, so the number
                        // stays on that object after this method returns.
                        rsBean.setIndex(index++);
                        if (!TextUtils.isEmpty(rsBean.getCATCH_POINT())) {
                            rightList.add(rsBean);
                        } else {
                            warnList.add(rsBean);
                        }
                    }
                }
            }
            list = practiceBean.getWhetherList();
            if (list != null && list.size() != 0) {
                for (StudyTopicInfoMapBean topicInfoMapBean : list) {
                    if (map.containsKey(topicInfoMapBean.getMap().getQASTORE_ID())) {
                        StudyPracticeSubmitBean rsBean = map.get(topicInfoMapBean.getMap().getQASTORE_ID());
                        rsBean.setIndex(index++);
                        if (!TextUtils.isEmpty(rsBean.getCATCH_POINT())) {
                            rightList.add(rsBean);
                        } else {
                            warnList.add(rsBean);
                        }
                    }
                }
            }
            list = practiceBean.getCheckBoxList();
            if (list != null && list.size() != 0) {
                for (StudyTopicInfoMapBean topicInfoMapBean : list) {
                    if (map.containsKey(topicInfoMapBean.getMap().getQASTORE_ID())) {
                        StudyPracticeSubmitBean rsBean = map.get(topicInfoMapBean.getMap().getQASTORE_ID());
                        rsBean.setIndex(index++);
                        if (!TextUtils.isEmpty(rsBean.getCATCH_POINT())) {
                            rightList.add(rsBean);
                        } else {
                            warnList.add(rsBean);
                        }
                    }
                }
            }
            list = practiceBean.getQuestionList();
            if (list != null && list.size() != 0) {
                for (StudyTopicInfoMapBean topicInfoMapBean : list) {
                    if (map.containsKey(topicInfoMapBean.getMap().getQASTORE_ID())) {
                        StudyPracticeSubmitBean rsBean = map.get(topicInfoMapBean.getMap().getQASTORE_ID());
                        rsBean.setIndex(index++);
                        if (!TextUtils.isEmpty(rsBean.getCATCH_POINT())) {
                            rightList.add(rsBean);
                        } else {
                            warnList.add(rsBean);
                        }
                    }
                }
            }
            list = practiceBean.getFillList();
            if (list != null && list.size() != 0) {
                for (StudyTopicInfoMapBean topicInfoMapBean : list) {
                    if (map.containsKey(topicInfoMapBean.getMap().getQASTORE_ID())) {
                        StudyPracticeSubmitBean rsBean = map.get(topicInfoMapBean.getMap().getQASTORE_ID());
                        rsBean.setIndex(index++);
                        if (!TextUtils.isEmpty(rsBean.getCATCH_POINT())) {
                            rightList.add(rsBean);
                        } else {
                            warnList.add(rsBean);
                        }
                    }
                }
            }
            list = practiceBean.getPullList();
            if (list != null && list.size() != 0) {
                for (StudyTopicInfoMapBean topicInfoMapBean : list) {
                    if (map.containsKey(topicInfoMapBean.getMap().getQASTORE_ID())) {
                        StudyPracticeSubmitBean rsBean = map.get(topicInfoMapBean.getMap().getQASTORE_ID());
                        rsBean.setIndex(index++);
                        if (!TextUtils.isEmpty(rsBean.getCATCH_POINT())) {
                            rightList.add(rsBean);
                        } else {
                            warnList.add(rsBean);
                        }
                    }
                }
            }
            // Integrated sub-topics are numbered last, in the order of integratedList and then of
            // each sub-topic list.
            if (integratedList != null && integratedList.size() != 0) {
                for (StudyIntegratedBean integratedBean : integratedList) {
                    list = integratedBean.getSubTopicList();
                    if (list != null && list.size() != 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (map.containsKey(list.get(i).getMap().getQASTORE_ID())) {
                                StudyPracticeSubmitBean rsBean = map.get(list.get(i).getMap().getQASTORE_ID());
                                rsBean.setIndex(index++);
                                if (!TextUtils.isEmpty(rsBean.getCATCH_POINT())) {
                                    rightList.add(rsBean);
                                } else {
                                    warnList.add(rsBean);
                                }
                            }
                        }
                    }
                }
            }
            // New adapters are built on every call, so running showResults again replaces the
            // grids' contents rather than appending to them.
            AnswerCardAdapter2 answerCardAdapter = new AnswerCardAdapter2(getHostContext(), rightList);
            rightGridView.setAdapter(answerCardAdapter);
            AnswerCardAdapter2 warnCardAdapter = new AnswerCardAdapter2(getHostContext(), warnList);
            warnGridView.setAdapter(warnCardAdapter);
        }
    }

    /**
     * Callback for the isCallApi path. It stores the loaded data before showResults runs, because
     * showResults and the buttons read only the fields.
     */
    @Override
    public void onPracticeLoaded(StudyPracticeBean practiceBean, ArrayList<StudyIntegratedBean> integratedList) {
        this.practiceBean = practiceBean;
        this.integratedList = integratedList;
        showResults();
    }


    /**
     * createPresenter returns this, so the presenter used in onCreate is a TopicPresenter and the
     * cast there holds.
     */
    protected TopicPresenter newPresenter() {
        return new TopicPresenter(this);
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, ToastTool.Error);
    }

    /**
     * Only one dialog exists per activity, and a touch outside it does not close it, so
     * hideLoading is how it goes away.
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
        // The isShowing check means a hide without a matching show, or a repeated hide, does
        // nothing.
        if (waitDialog != null && waitDialog.isShowing())
            waitDialog.dismiss();
    }


    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * Both buttons forward the same practice data and extras. The first adds isShowAns true and
     * opens StudyPracticeDoActivity; the second adds DoAgain "Y" and opens StudyPracticeActivity.
     * Each then finishes this screen, so pressing back does not return to the result.
     */
    @OnClick({R.id.back_layout, R.id.seeanlsBtn,R.id.doaginBtn})
    public void onClick(View view) {
        if (view.getId() == R.id.back_layout) {
            finish();
        } else if (view.getId() == R.id.seeanlsBtn) {
            Bundle bundle=new Bundle();
            // Passes the same practiceBean object whose results showResults numbered. It is null
            // if no data has been loaded yet.
            bundle.putParcelable("StudyPracticeBean",practiceBean);
            bundle.putParcelableArrayList("IntegratedList",integratedList);
            bundle.putString("ActId", actId);
            bundle.putString("TaskId", taskId);
            bundle.putString("ActType", actType);
            bundle.putInt("OpenType", openType);
            bundle.putString("Title", pageTitle);
            bundle.putBoolean("isShowAns",true);
            bundle.putString("Progress",progress);
            openActivity(StudyPracticeDoActivity.class,bundle);
            finish();
        }else if (view.getId() == R.id.doaginBtn) {
            Bundle bundle=new Bundle();
            bundle.putParcelable("StudyPracticeBean",practiceBean);
            bundle.putParcelableArrayList("IntegratedList",integratedList);
            bundle.putString("ActId", actId);
            bundle.putString("TaskId", taskId);
            bundle.putString("ActType", actType);
            bundle.putInt("OpenType", openType);
            bundle.putString("Title", pageTitle);
            bundle.putString("Progress",progress);
            bundle.putString("DoAgain","Y");
            openActivity(StudyPracticeActivity.class,bundle);
            finish();
        }
    }

    /**
     * The layout is set and views are bound before any data is loaded, because showResults writes
     * to rightGridView and warnGridView. With no extras at all, nothing is loaded and only the
     * title is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_practice_result);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"),0);
        ButterKnife.bind(this);
        if (getIntent().getExtras() != null) {
            actId = getIntent().getExtras().getString("ActId");
            taskId = getIntent().getExtras().getString("TaskId");
            actType = getIntent().getExtras().getString("ActType");
            openType = getIntent().getExtras().getInt("OpenType");
            pageTitle = getIntent().getExtras().getString("Title");
            progress= getIntent().getExtras().getString("Progress");

            // Defaults to false, so without this extra the practice data must come from the intent
            // itself.
            final boolean isCallApi = getIntent().getExtras().getBoolean("isCallApi", false);
            if (isCallApi) {
                ((TopicPresenter) presenter).loadTopics(actId,taskId, null);
            } else {
                practiceBean = getIntent().getExtras().getParcelable("StudyPracticeBean");
                integratedList = getIntent().getExtras().getParcelableArrayList("IntegratedList");
                showResults();
            }
        }
        setTitleText();
    }

    /**
     * Ends the analytics page started in onResume, using the same page name so the two calls pair
     * up.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("练习结果");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("练习结果");
        MobclickAgent.onResume(this);
    }
}
