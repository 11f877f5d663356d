/*
 * Presents a fill-in-the-blank question: the question HTML goes into a WebView, and options from a
 * list are assigned, one tap at a time, to whichever blank was picked last. The overridden hooks
 * setSelectedBlankId and getAnswerState receive that picked blank and return each blank's review
 * state. Option taps collect text per blank id in userAnswers. Before each previous or next event
 * is posted, gradeAnswers turns that map into the answer, score and right flag of checkedBean. In
 * review mode (isShowAns), taps and grading do nothing, and bindData instead builds answerStates
 * from the saved answer and shows the right answer and analysis.
 */
package com.ixlavia.study.fragment.exam;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.DividerLine;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter2.RadioNumberedAdapter;
import com.ixlavia.study.bean.StudySubjectBean;
import com.ixlavia.study.bean.StudyTopicOptionMapBean;
import com.ixlavia.study.bean.StudyVideoTopicCheckedBean;
import com.ixlavia.study.event.StudyExamNextTopicEvent;
import com.ixlavia.study.event.StudyExamPrevioursTopicEvent;
import com.ixlavia.study.fragment.StudyAbstractHtmlFragment;
import com.zzhoujay.richtext.RichText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class StudyExamPullFragment extends StudyAbstractHtmlFragment {

    /**
     * Cached root view; onCreateView hands it back on later calls, so bindings, adapter data and
     * entered answers last as long as the fragment does.
     */
    private View rootView;

    @BindView(R.id.questionType)
    TextView questionType;
    @BindView(R.id.questionContent)
    WebView questionContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.previousBtn)
    Button previousBtn;
    @BindView(R.id.nextBtn)
    Button nextBtn;
    /**
     * Null until review mode first inflates the answer panel; later bindData calls only make it
     * visible again.
     */
    private ViewStub ansLayoutStub;

    /**
     * Result record from the "CheckedBean" argument; gradeAnswers writes into it, and review mode
     * reads the saved answer and right flag from it.
     */
    private StudyVideoTopicCheckedBean checkedBean;

    private StudySubjectBean subject;

    /**
     * Maps blank id ("1", "2", ...) to the chosen option text, or to "" when the last tap left the
     * option unchecked; only gradeAnswers reads it.
     */
    private Map<String, String> userAnswers = new HashMap<>();

    /**
     * Review-mode state per blank id, filled by bindData and served by getAnswerState; it stays
     * empty outside review mode or when the saved or right answer is empty.
     */
    private Map<String, AnswerItem> answerStates = new HashMap<>();

    private TextView correctAnsView;
    private TextView analyAnsView;
    /**
     * Blank picked last; while it is null, option taps only show a toast. It is parsed as an
     * integer for selectNumbered.
     */
    private String selectedBlankId;

    /**
     * Topic position from the arguments, carried by the previous and next events.
     */
    private int index;

    private RadioNumberedAdapter optionAdapter;

    private boolean showAnswer;

    /**
     * Sets up the option list and its tap handling. It dereferences checkedBean and subject, so
     * onCreateView must read the arguments before calling it, and bindData relies on the adapter
     * created here.
     */
    private void initViews() {
        questionType.setText("选择填空题");
        DividerLine dividerLine = new DividerLine(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(1);
        dividerLine.setColor(0xffdddddd);
        recyclerView.addItemDecoration(dividerLine);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        optionAdapter = new RadioNumberedAdapter();
        recyclerView.setAdapter(optionAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Starts the record with the topic id and the full point value; gradeAnswers later
        // replaces the point value with the points earned.
        checkedBean.setTopicId(subject.getInfoBean().getQASTORE_ID());
        checkedBean.setSubjectPoint(subject.getInfoBean().getSUBJECT_POINT());

        optionAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In review mode the options are read-only.
                if (showAnswer) {
                    return;
                }
                if (selectedBlankId != null) {
                    optionAdapter.selectNumbered(position, Integer.parseInt(selectedBlankId));
                    // After selectNumbered, the option's checked flag decides the blank's value.
                    // Example: with blank "2" picked, a tap that leaves option content "X" checked
                    // stores "2"->"X", and a tap that leaves it unchecked stores "2"->"".
                    if (((StudyTopicOptionMapBean) optionAdapter.getItem(position)).getMap().isChecked()) {
                        userAnswers.put(selectedBlankId, ((StudyTopicOptionMapBean) optionAdapter.getItem(position)).getMap().getOPTION_CONTENT());
                    } else {
                        userAnswers.put(selectedBlankId, "");
                    }
                } else {
                    ToastTool.showToast("请先选择空格", ToastTool.Common);
                }
            }
        });
    }

    /**
     * Fills the views from subject after initViews has created the adapter. The right answer and
     * the option list are copied only when non-empty, so an empty one leaves the earlier value in
     * place.
     */
    private void bindData() {
        if (subject != null) {
            if (!TextUtils.isEmpty(subject.getInfoBean().getQASTORE_ANS_TEMP())) {
                checkedBean.setRightAns(subject.getInfoBean().getQASTORE_ANS_TEMP());
            }
            if (subject.getOptionList() != null && subject.getOptionList().size() != 0) {
                optionAdapter.setNewData(subject.getOptionList());
            }

            if (showAnswer) {
                // The stub is inflated only once; the answer views it yields are kept in fields
                // for later calls.
                if (ansLayoutStub == null) {
                    ansLayoutStub = rootView.findViewById(R.id.stub_ansLayout);
                    ansLayoutStub.inflate();
                    correctAnsView = rootView.findViewById(R.id.correctAns);
                    analyAnsView = rootView.findViewById(R.id.analyAns);
                } else {
                    ansLayoutStub.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(subject.getInfoBean().getANS_ANALYZE()))
                    RichText.from(subject.getInfoBean().getANS_ANALYZE()).into(analyAnsView);
                // Array positions line up with blank ids, so index i is blank i+1, and a blank is
                // right when it is one of its "&" alternatives. String.split drops trailing empty
                // parts, so "A,B," yields only 2 states. Example: mine "A,,C"
                // against right "A,B,C" gives 1 Right, 2 Wrong shown as " ", 3 Right. Blanks past
                // the end of the right answer get no button type.
                if (!TextUtils.isEmpty(checkedBean.getMindAns()) && !TextUtils.isEmpty(subject.getInfoBean().getQASTORE_ANS_TEMP())) {
                    String[] userAns = checkedBean.getMindAns().split(",");
                    String[] rightAns = subject.getInfoBean().getQASTORE_ANS_TEMP().split(",");
                    for (int i = 0; i < userAns.length; i++) {
                        AnswerItem item = new AnswerItem();
                        item.setAnswer(!TextUtils.isEmpty(userAns[i]) ? userAns[i] : " ");
                        item.setBlankId(Integer.toString(i + 1));
                        if (i < rightAns.length) {
                            item.setBtnType(!TextUtils.isEmpty(userAns[i]) && Arrays.asList(rightAns[i].split("&")).contains(userAns[i]) ? BtnType.Right : BtnType.Wrong);
                        }
                        answerStates.put(Integer.toString(i + 1), item);
                    }
                }
                // A "Y" flag shows the right answer in green; any other flag shows the saved
                // answer next to the right one in orange-red.
                if (checkedBean.getIsRight().equals("Y")) {
                    correctAnsView.setText("你答对了，正确答案：" + checkedBean.getRightAns());
                    correctAnsView.setTextColor(Color.parseColor("#4caf50"));
                } else {
                    correctAnsView.setText("你答错了，你填写的答案是：" + checkedBean.getMindAns() + "，正确答案：" + checkedBean.getRightAns());
                    correctAnsView.setTextColor(Color.parseColor("#f4511e"));
                }
            }

            // The question body is loaded last, through the inherited loadRichHtml, and only when
            // it is non-empty.
            if (!TextUtils.isEmpty(subject.getInfoBean().getQASTORE_CONTENT()))
                loadRichHtml(questionContent, subject.getInfoBean().getQASTORE_CONTENT());
        }
    }

    /**
     * Scores the blanks into checkedBean. In review mode, or with no right answer, it returns early
     * and leaves checkedBean unchanged. Each blank is worth SUBJECT_POINT divided by the blank
     * count, rounded to one decimal. For example, 10 points over 3 blanks gives 3.333, which
     * becomes 3.3 per blank. A non-integer point string leaves the score at 0, so every blank is
     * worth 0.
     */
    public void gradeAnswers() {
        if (showAnswer || TextUtils.isEmpty(checkedBean.getRightAns())) {
            return;
        }
        // The right answer fixes the blank count, so answers stored under higher blank ids are
        // ignored.
        String[] rightAns = checkedBean.getRightAns().split(",");

        //每空的分值
        int q_count = rightAns.length;
        int qAct_score = 0;
        try {
            qAct_score = Integer.parseInt(subject.getInfoBean().getSUBJECT_POINT());
        } catch (Exception e) {
            e.printStackTrace();
        }
        float point = (float) qAct_score / q_count;
        String prizev = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US)).format(point);
        double mpoint = Double.parseDouble(prizev);
        //是否获得
        boolean anyBlankCorrect = false;
        //获得多少分
        double mpoint_num = 0;
        // A blank with "&" alternatives is compared against each one, and every matching
        // alternative adds mpoint, so an alternative listed twice counts twice. A null entry means
        // the blank was never filled and earns nothing.
        for (int i = 0; i < rightAns.length; i++) {
            if (rightAns[i].contains("&")) {
                String[] rightAnsli = rightAns[i].split("&");
                for (int j = 0; j < rightAnsli.length; j++) {
                    if (userAnswers.get(Integer.toString(i + 1)) != null && userAnswers.get(Integer.toString(i + 1)).equals(rightAnsli[j])) {
                        mpoint_num += mpoint;
                        anyBlankCorrect = true;
                    }
                }
            } else {
                if (userAnswers.get(Integer.toString(i + 1)) != null && userAnswers.get(Integer.toString(i + 1)).equals(rightAns[i])) {
                    mpoint_num += mpoint;
                    anyBlankCorrect = true;
                }
            }
        }

        // Rebuilds the answer for blanks 1..q_count, with " " for a blank never filled. Example:
        // right "A,B,C" and userAnswers {"1":"A","3":"D"} build "A, ,D,", which is trimmed below
        // to "A, ,D"; with 10 points, only blank 1 matches and earns 3.3.
        StringBuffer userAnswerBuff = new StringBuffer();
        for (int i = 1; i <= q_count; i++) {
            userAnswerBuff.append(userAnswers.get(Integer.toString(i)) != null ? userAnswers.get(Integer.toString(i)) + "," : " ,");
        }
        String str = userAnswerBuff.toString();
        // substring drops the trailing comma that the loop leaves.
        checkedBean.setAnswer(str.substring(0, str.length() - 1));
        checkedBean.setMindAns(str.substring(0, str.length() - 1));
        checkedBean.setSubjectPoint(mpoint_num + "");
        // The flag becomes "Y" as soon as one blank matches, so the example above is marked "Y"
        // with 3.3 points.
        checkedBean.setIsRight(anyBlankCorrect ? "Y" : "N");
    }

    @Override
    protected void setSelectedBlankId(String blankId) {
        // Remembers the picked blank for the next option tap.
        selectedBlankId = blankId;
    }

    @Override
    protected AnswerItem getAnswerState(String blankId) {
        // Returns null for a blank without a review state, which is every blank outside review
        // mode.
        return answerStates.get(blankId);
    }

    @OnClick({R.id.previousBtn, R.id.nextBtn})
    public void onClick(View view) {
        // Grades before posting, so checkedBean already holds this topic's answer and score when
        // the navigation event is sent; in review mode gradeAnswers returns at once.
        switch (view.getId()) {
            case R.id.previousBtn:
                gradeAnswers();
                EventBus.getDefault().post(new StudyExamPrevioursTopicEvent(index));
                break;
            case R.id.nextBtn:
                gradeAnswers();
                EventBus.getDefault().post(new StudyExamNextTopicEvent(index));
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Detaches child views and then destroys the WebView when the fragment goes. The cached
        // root view, WebView included, is shown again when only the view is recreated.
        if (questionContent != null) {
            questionContent.removeAllViews();
            questionContent.destroy();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the cached view after detaching it from its old parent, because a view can have
        // only one parent. The first call inflates the layout, binds the views and reads the
        // arguments, then runs initViews before bindData.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.study_fragment_exam_pull, container, false);
        ButterKnife.bind(this, rootView);
        subject = getArguments().getParcelable("StudySubjectBean");
        checkedBean = getArguments().getParcelable("CheckedBean");
        index = getArguments().getInt("index", 0);
        showAnswer = getArguments().getBoolean("isShowAns", false);

        initViews();
        bindData();

        return rootView;
    }
}
