package com.ixlavia.study.fragment.questionnaires;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlavia.androidbase.BaseLazyFragment;
import com.ixlavia.androidbase.widget.DividerLine;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyQuestionNairesCheckedBean;
import com.ixlavia.study.bean.StudyQuestionNairesOptBean;
import com.ixlavia.study.bean.StudyQuestionNairesTopicOptBean;
import com.zzhoujay.richtext.RichText;

import java.util.List;

/**
 * What the questionnaire pages share: a view built once and kept across page switches, the
 * "TopicBean" argument (the question and its options) and the "CheckedBean" argument that takes
 * the question's id at once and the answer as it is given. The question type and title are shown
 * the first time the page is seen.
 */
public abstract class StudyQuestionNairesPageFragment extends BaseLazyFragment {

    private View rootView;
    private TextView questionType;
    private TextView questionContent;
    protected StudyQuestionNairesTopicOptBean topicBean;
    protected StudyQuestionNairesCheckedBean checkedBean;
    private boolean dataBound;

    /**
     * The page's layout, holding the questionType and questionContent views.
     */
    protected abstract int getLayoutId();

    /**
     * Finds the page's answer views in rootView and sets them up; the arguments are read by then.
     */
    protected abstract void initAnswerViews(View rootView);

    /**
     * The question type shown above the title, e.g. "单选题".
     */
    protected abstract String getQuestionType();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(getLayoutId(), container, false);
        questionType = (TextView) rootView.findViewById(R.id.questionType);
        questionContent = (TextView) rootView.findViewById(R.id.questionContent);
        topicBean = getArguments().getParcelable("TopicBean");
        checkedBean = getArguments().getParcelable("CheckedBean");
        if (topicBean != null && topicBean.getTopic() != null && checkedBean != null) {
            checkedBean.setTopicId(topicBean.getTopic().getMap().getVOTE_SUBJECT_ID());
        }
        initAnswerViews(rootView);
        return rootView;
    }

    /**
     * The layout's recyclerView as a divided vertical list of the options in adapter, without the
     * flash of a changed row.
     */
    protected void initOptionList(RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        DividerLine dividerLine = new DividerLine(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(1);
        dividerLine.setColor(0xffdddddd);
        recyclerView.addItemDecoration(dividerLine);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Shows the question's options the first time the page is seen; pages without options ignore
     * them.
     */
    protected void showOptions(List<StudyQuestionNairesOptBean> options) {
    }

    @Override
    protected void lazyLoad() {
        if (dataBound || topicBean == null) {
            return;
        }
        dataBound = true;
        questionType.setText(getQuestionType());
        if (topicBean.getTopic() != null && !TextUtils.isEmpty(topicBean.getTopic().getMap().getSUBJECT_TITLE())) {
            RichText.from(topicBean.getTopic().getMap().getSUBJECT_TITLE()).into(questionContent);
        }
        if (topicBean.getOpt() != null) {
            showOptions(topicBean.getOpt());
        }
    }
}
