/*
 * Shows one multiple-choice question from the fragment arguments, records the user's picks into
 * the shared checked bean, and in review mode reveals the correct options, the analysis and a
 * verdict. onCreateView reads the arguments, then setupViews builds the option list and its tap
 * handler, then showAnswer fills in the content, so the adapter and checkedBean exist before any
 * content is shown. Each tap toggles one option and recomputes the chosen option ids, their
 * position labels and the right/wrong flag in checkedBean. The previous and next buttons only post
 * events carrying this question's index. The inflated view is cached in rootView and handed back
 * on later onCreateView calls.
 */
package com.ixlavia.study.fragment.exam;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.androidbase.widget.DividerLine;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter2.CheckboxOptionAdapter;
import com.ixlavia.study.bean.StudySubjectBean;
import com.ixlavia.study.bean.StudyTopicOptionMapBean;
import com.ixlavia.study.bean.StudyVideoTopicCheckedBean;
import com.ixlavia.study.event.StudyExamNextTopicEvent;
import com.ixlavia.study.event.StudyExamPrevioursTopicEvent;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds one multiple-choice question; checkedBean is the object the answer is written into, and
 * showAnswer switches between answering and read-only review.
 */
public class StudyExamCheckBoxFragment extends Fragment {

    @BindView(R.id.questionType)
    TextView questionType;
    @BindView(R.id.questionContent)
    TextView questionContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.previousBtn)
    Button previousBtn;
    @BindView(R.id.nextBtn)
    Button nextBtn;
    private View rootView;

    private TextView correctAnsView;
    private TextView analysisView;

    /**
     * Position of this question, taken from the "index" argument and sent with the navigation
     * events.
     */
    private int index;
    private boolean showAnswer;

    private StudySubjectBean subject;

    /**
     * Comes from the "CheckedBean" argument and must be non-null, since setupViews writes the
     * topic id and point into it straight away.
     */
    private StudyVideoTopicCheckedBean checkedBean;

    private CheckboxOptionAdapter adapter;
    /**
     * Stays null until the answer panel is first inflated, so its null state tells showAnswer
     * whether to inflate or just make the panel visible.
     */
    private ViewStub answerStub;

    //控制初始化
    private void setupViews() {
        questionType.setText("多选题");

        DividerLine dividerLine = new DividerLine(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(1);
        dividerLine.setColor(0xffdddddd);
        recyclerView.addItemDecoration(dividerLine);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CheckboxOptionAdapter();
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);


        // The topic id and point are copied before any tap, so they are saved even if the user
        // never picks an option.
        checkedBean.setTopicId(subject.getInfoBean().getQASTORE_ID());
        checkedBean.setSubjectPoint(subject.getInfoBean().getSUBJECT_POINT());

        //点击事件
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // In review mode taps are ignored, so the saved answer cannot change while results
                // are shown.
                if (showAnswer) return;
                //选择答案
                adapter.toggleChecked(i);
                //计算答案
                StringBuffer mindAns=new StringBuffer();
                StringBuffer ans = new StringBuffer();
                // This local index shadows the field; it counts list positions so each checked
                // option gets the label for its own position.
                int index=0;
                boolean isRight=true;
                for (StudyTopicOptionMapBean item : adapter.getData()) {
                    if (item.getMap().isChecked()) {
                        mindAns.append(OptionLabels.labels[index]+",");
                        ans.append(item.getMap().getOPTION_ID() + ",");
                        // One checked option not marked "Y" makes the whole answer wrong, whatever
                        // else is checked.
                        if(!item.getMap().getIS_ANSWER().equals("Y")){
                            isRight=false;
                        }
                    }
                    index++;
                }
                String id = ans.toString();
                // An empty string means no option is checked, so the answer and labels are cleared
                // and the answer counts as wrong.
                if (id.length() > 0) {
                    // Drops the trailing comma; two checked options with ids "11" and "13" give
                    // "11,13".
                    String ansId = id.substring(0, id.length() - 1);
                    checkedBean.setAnswer(ansId);
                    String mindString = mindAns.toString();
                    checkedBean.setMindAns(mindString.substring(0,mindString.length()-1));

                    if(isRight){
                        // All checked options are correct, so the count decides: the length of the
                        // tapped option's QASTORE_ANS, less one if it ends in a comma, must equal
                        // the joined ids' length. A QASTORE_ANS of length 6 ending in "," gives 5,
                        // and "11,13" has length 5, so the flag is "Y".
                        int length=adapter.getItem(i).getMap().getQASTORE_ANS().length();
                        if(adapter.getItem(i).getMap().getQASTORE_ANS().endsWith(",")){
                            length--;
                        }
                        if(ansId.length()==length){
                            checkedBean.setIsRight("Y");
                        }else{
                            checkedBean.setIsRight("N");
                        }
                    }else{
                        checkedBean.setIsRight("N");
                    }

                } else {
                    checkedBean.setAnswer(null);
                    checkedBean.setIsRight("N");
                    checkedBean.setMindAns(null);
                }
            }
        });
    }

    //显示内容
    private void showAnswer() {
        // With no subject nothing is shown, not even the options.
        if (subject == null) return;

        //题目内容
        if (!TextUtils.isEmpty(subject.getInfoBean().getQASTORE_CONTENT())) {
            RichText.from(subject.getInfoBean().getQASTORE_CONTENT()).into(questionContent);
        }

        //选项
        if (subject.getOptionList() != null && subject.getOptionList().size() != 0) {
            // Hands the subject's own option list to the adapter, so the review code below changes
            // the subject's option items through adapter.getItem.
            adapter.setNewData(subject.getOptionList());

            //保存正确答案
            StringBuffer rightAns = new StringBuffer();
            // The correct answer is built from the position labels of options marked "Y": if
            // options 1 and 3 are marked, it is their two labels joined by a comma, with the
            // trailing comma removed.
            for (int i = 0; i < subject.getOptionList().size(); i++) {
                if (subject.getOptionList().get(i).getMap().getIS_ANSWER().equals("Y")) {
                    rightAns.append(OptionLabels.labels[i] + ",");
                }
            }
            String ans = rightAns.toString();
            checkedBean.setRightAns(ans.substring(0, ans.length() - 1));
        }

        //是否展示答案
        if (showAnswer) {
            // The answer panel is inflated only on the first call; the result views can be found
            // only after inflation, and later calls just make the panel visible.
            if (answerStub == null) {
                answerStub = rootView.findViewById(R.id.stub_ansLayout);
                answerStub.inflate();

                correctAnsView = rootView.findViewById(R.id.correctAns);
                analysisView = rootView.findViewById(R.id.analyAns);
            } else {
                answerStub.setVisibility(View.VISIBLE);
            }

            //解析
            if (!TextUtils.isEmpty(subject.getInfoBean().getANS_ANALYZE())) {
                RichText.from(subject.getInfoBean().getANS_ANALYZE()).into(analysisView);
            }

            //保存过答案
            if (checkedBean != null) {
                //展示用户选择结果
                // The saved mindAns, if any, is split on commas and each part is matched against
                // OPTION_ID or the option's position label. Matches are then rewritten below
                // as position labels for display.
                String[] split = TextUtils.isEmpty(checkedBean.getMindAns()) ? new String[0] : checkedBean.getMindAns().split(",");
                // Collects, in option order, the labels of saved picks that match an option.
                StringBuffer ans=new StringBuffer();

                //显示正确答案
                if(subject.getOptionList()!=null&&subject.getOptionList().size()!=0){
                    // Each correct option is checked and flagged right; each option whose id or
                    // label matches a saved pick is also checked, so in review both the user's
                    // picks and the correct answers show as checked.
                    for(int i=0;i<subject.getOptionList().size();i++){
                        if(subject.getOptionList().get(i).getMap().getIS_ANSWER().equals("Y")){
                            adapter.getItem(i).getMap().setChecked(true);
                            adapter.getItem(i).getMap().setRight(true);
                        }
                        for(int j=0;j<split.length;j++){
                            if(subject.getOptionList().get(i).getMap().getOPTION_ID().equals(split[j])
                                    || OptionLabels.labels[i].equals(split[j])){
                                ans.append(OptionLabels.labels[i]+",");
                                adapter.getItem(i).getMap().setChecked(true);
                            }
                        }
                    }
                }
                // mindAns is rewritten only when at least one pick matched, so saved text that
                // matches no option is left as it was.
                if(ans.length()>0){
                    checkedBean.setMindAns(ans.toString().substring(0,ans.length()-1));
                }
                // The option items were changed in place, so the whole list is refreshed once in
                // show-answer mode.
                adapter.setShowAnswer(true);
                adapter.notifyDataSetChanged();


                // The stored flag picks the message: a correct answer shows the right answer in
                // green, a wrong one shows the user's labels and the right answer in red-orange.
                if (checkedBean.getIsRight().equals("Y")) {
                    correctAnsView.setText("你答对了，正确答案：" + checkedBean.getRightAns());
                    correctAnsView.setTextColor(Color.parseColor("#4caf50"));
                } else {
                    correctAnsView.setText("你答错了，你选择的答案是：" + checkedBean.getMindAns() + "，正确答案：" + checkedBean.getRightAns());
                    correctAnsView.setTextColor(Color.parseColor("#f4511e"));
                }
            }

        }
    }

    /**
     * Navigation is left to whoever receives the events; this fragment only reports its own index.
     */
    @OnClick({R.id.previousBtn, R.id.nextBtn})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.previousBtn) {
            //上一题
            EventBus.getDefault().post(new StudyExamPrevioursTopicEvent(index));
        } else if (id == R.id.nextBtn) {
            //下一题
            EventBus.getDefault().post(new StudyExamNextTopicEvent(index));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the view was already built it is detached from its old parent and reused, because a
        // view with a parent cannot be added again; the arguments are not read a second time.
        if (rootView != null) {

            ViewGroup parent = (ViewGroup) rootView.getParent();

            if (parent != null) {
                parent.removeView(rootView);

            }

            return rootView;

        }

        // The layout must contain every bound id, plus the answer stub and result views that
        // showAnswer looks up.
        rootView = inflater.inflate(R.layout.study_fragment_exam_radio, container, false);

        ButterKnife.bind(this, rootView);

        // getArguments must be non-null and hold these keys; showAnswer defaults to false when
        // "isShowAns" is missing.
        subject = getArguments().getParcelable("StudySubjectBean");

        checkedBean = getArguments().getParcelable("CheckedBean");

        index = getArguments().getInt("index", 0);
        showAnswer = getArguments().getBoolean("isShowAns", false);

        // setupViews has to run first, since showAnswer uses the adapter it creates.
        setupViews();

        showAnswer();

        return rootView;
    }
}
