package com.ixlavia.study.fragment.studyvideo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.androidbase.widget.DividerLine;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyVideoMapOptionBean;
import com.ixlavia.study.bean.StudyVideoTopicCheckedBean;
import com.ixlavia.study.bean.StudyVideoTopicOptionBean;
import com.ixlavia.study.event.StudyVideoTopicEvent;
import com.zzhoujay.richtext.RichText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * What the choice questions of a video share: the question ("TopicOption" argument) with its
 * options in a list, the "Checked" bean passed in arguments that takes the question's id, the
 * right answer and the learner's choice, and, while started, StudyVideoTopicEvent revealing or
 * resetting the answers.
 */
public abstract class StudyVideoChoiceFragment extends Fragment {
    @BindView(R.id.question_type)
    TextView questionType;
    @BindView(R.id.question_content)
    TextView questionContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private View rootView;
    protected StudyVideoTopicOptionBean topicOption;
    protected StudyVideoTopicCheckedBean checkedBean;

    /**
     * The options' adapter, made once when the view is first built.
     */
    protected abstract BaseQuickAdapter createAdapter();

    /**
     * The question type shown above the question, e.g. "单选题".
     */
    protected abstract String getQuestionType();

    /**
     * Records the learner's answer after a tap on the option at position i.
     */
    protected abstract void onOptionClick(int i);

    /**
     * Records the right answer from the options (called only when there are options).
     */
    protected abstract void setRightAnswer(List<StudyVideoMapOptionBean> options);

    /**
     * Marks the right and wrong options.
     */
    protected abstract void showAnswers();

    /**
     * Clears the choices for a redo.
     */
    protected abstract void resetAnswers();

    //初始化recyclerView
    private BaseQuickAdapter setupRecyclerView() {
        DividerLine line = new DividerLine(LinearLayoutManager.VERTICAL);
        line.setSize(1);
        line.setColor(0xffdddddd);
        recyclerView.addItemDecoration(line);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        BaseQuickAdapter adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        //关闭item变更动画
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The topic id is set before any click, so the answer record carries it even if nothing is
        // chosen. This line needs getTopicBean() non-null, whereas bindQuestion checks it.
        checkedBean.setTopicId(topicOption.getTopicBean().getQASTORE_ID());
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                onOptionClick(i);
            }
        });
        return adapter;
    }

    private void bindQuestion(BaseQuickAdapter adapter) {
        if (topicOption != null) {
            questionType.setText(getQuestionType());
            if (topicOption.getTopicBean() != null && !TextUtils.isEmpty(topicOption.getTopicBean().getQASTORE_CONTENT())) {
                RichText.from(topicOption.getTopicBean().getQASTORE_CONTENT()).into(questionContent);
            }
            if (topicOption.getOptions() != null && topicOption.getOptions().size() != 0) {
                adapter.setNewData(topicOption.getOptions());
                //设置正确答案
                setRightAnswer(topicOption.getOptions());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached root view is detached from its old parent and reused. This skips argument
        // parsing and rebinding, so the current selection stays.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.study_fragment_studyvideo_whether, container, false);
        ButterKnife.bind(this, rootView);
        // Arguments must hold "TopicOption" and "Checked". Both are read before setupRecyclerView,
        // which writes to checkedBean.
        topicOption = getArguments().getParcelable("TopicOption");
        checkedBean = getArguments().getParcelable("Checked");
        BaseQuickAdapter adapter = setupRecyclerView();
        //绑定试题内容
        bindQuestion(adapter);
        return rootView;
    }

    @Subscribe
    public void onEvent(StudyVideoTopicEvent event) {
        // Type 1 shows the answers and type 2 clears them. Other types are ignored.
        if (event.getEventType() == 1) {
            showAnswers();
        } else if (event.getEventType() == 2) {
            resetAnswers();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment is subscribed only between onStart and onStop, so events posted while it is
        // stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
