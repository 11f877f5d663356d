/*
 * Shows one true/false question inside a fragment and records the learner's choice into a
 * StudyVideoTopicCheckedBean passed in through the arguments. onCreateView reads the "TopicOption"
 * and "Checked" parcelables, and setupRecyclerView creates the adapter and the click handler.
 * bindQuestion then fills in the question and stores the label of the correct option. Each tap on
 * an option toggles it through the adapter and either copies that option's id, correctness and
 * label into the checked bean or clears them. While the fragment is started, StudyVideoTopicEvent
 * posts switch the adapter between revealing answers (type 1) and resetting (type 2).
 */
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
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.radio.VideoTopicRadioAdapter;
import com.ixlavia.study.bean.StudyVideoTopicCheckedBean;
import com.ixlavia.study.bean.StudyVideoTopicOptionBean;
import com.ixlavia.study.event.StudyVideoTopicEvent;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StudyVideoWhetherFragment extends Fragment {
    @BindView(R.id.question_type)
    TextView questionType;
    @BindView(R.id.question_content)
    TextView questionContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Inflated view kept across onCreateView calls, so the question and the current selection
     * survive when the fragment's view is recreated.
     */
    private View rootView;
    private VideoTopicRadioAdapter adapter;
    private StudyVideoTopicOptionBean topicOption;
    /**
     * Answer record shared by the click handler and bindQuestion; it holds the topic id, the
     * chosen option, whether it is right and the correct label.
     */
    private StudyVideoTopicCheckedBean checkedBean;
    //初始化recyclerView
    private void setupRecyclerView() {
        DividerLine line = new DividerLine(LinearLayoutManager.VERTICAL);
        line.setSize(1);
        line.setColor(0xffdddddd);
        recyclerView.addItemDecoration(line);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new VideoTopicRadioAdapter();
        recyclerView.setAdapter(adapter);
        //关闭item变更动画
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Needs topicOption and its topic bean to be non-null at this point, unlike bindQuestion,
        // which checks both.
        checkedBean.setTopicId(topicOption.getTopicBean().getQASTORE_ID());
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                adapter.selectOption(i);
                // The check state is read after selectOption has run, so it is the toggled state;
                // when it comes back unchecked, the answer is cleared and counted as not right.
                if(adapter.getItem(i).getMap().isChecked()){//选中
                    checkedBean.setAnswer(adapter.getItem(i).getMap().getOPTION_ID());
                    // Normalises to "Y" or "N", so any other IS_ANSWER value is recorded as wrong.
                    checkedBean.setIsRight(adapter.getItem(i).getMap().getIS_ANSWER().equals("Y")?"Y":"N");
                    // Labels are looked up by row position, e.g. tapping the second row stores
                    // OptionLabels.labels[1]; the label array must be at least as long as the
                    // option list.
                    checkedBean.setMindAns(OptionLabels.labels[i]);
                }else {//取消选中
                    checkedBean.setAnswer(null);
                    checkedBean.setIsRight("N");
                    checkedBean.setMindAns(null);
                }
            }
        });
    }
    private void bindQuestion(){
        if(topicOption!=null){
            questionType.setText("是非题");
            if(topicOption.getTopicBean()!=null&&!TextUtils.isEmpty(topicOption.getTopicBean().getQASTORE_CONTENT())){
                RichText.from(topicOption.getTopicBean().getQASTORE_CONTENT()).into(questionContent);
            }
            if(topicOption.getOptions()!=null&&topicOption.getOptions().size()!=0){
                // Options are only set when the list is non-empty, so an empty or null list leaves
                // the adapter and rightAns untouched.
                adapter.setNewData(topicOption.getOptions());
                //设置正确答案
                for(int i=0;i<topicOption.getOptions().size();i++){
                    if(topicOption.getOptions().get(i).getMap().getIS_ANSWER().equals("Y")){
                        checkedBean.setRightAns(OptionLabels.labels[i]);
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On reuse, the cached view is detached from its previous parent first, because a view
        // cannot be added to a second parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.study_fragment_studyvideo_whether, container,false);
        ButterKnife.bind(this, rootView);
        // Both argument parcelables must be present; setupRecyclerView has to run before
        // bindQuestion because it creates the adapter that bindQuestion fills.
        topicOption=getArguments().getParcelable("TopicOption");
        checkedBean=getArguments().getParcelable("Checked");
        setupRecyclerView();
        //绑定试题内容
        bindQuestion();
        return rootView;
    }
    @Subscribe
    public void onEvent(StudyVideoTopicEvent event){
        // Only event types 1 and 2 have an effect; any other type is ignored.
        if(event.getEventType()==1){
            adapter.showAnswers();
        }else if(event.getEventType()==2){
            adapter.reset();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so events posted while the
        // fragment is stopped are not received.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
