package com.ixlavia.study.fragment.studyvideo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.adapter.radio.RadioVideoAdapter;
import com.ixlavia.study.bean.StudyVideoMapOptionBean;

import java.util.List;

/**
 * Shows one single-choice question of a video and records the learner's choice into the "Checked"
 * bean passed in arguments. While started, it reacts to StudyVideoTopicEvent by revealing or
 * resetting answers.
 */
public class StudyVideoRadioFragment extends StudyVideoChoiceFragment {
    private RadioVideoAdapter adapter;

    @Override
    protected BaseQuickAdapter createAdapter() {
        adapter = new RadioVideoAdapter();
        return adapter;
    }

    @Override
    protected String getQuestionType() {
        return "单选题";
    }

    @Override
    protected void onOptionClick(int i) {
        // selectRadio runs first, so isChecked below reads the state after the click. The
        // else branch covers a click that leaves the option unchecked.
        adapter.selectRadio(i);
        if(((StudyVideoMapOptionBean) adapter.getItem(i)).getMap().isChecked()){//选中
            checkedBean.setAnswer(((StudyVideoMapOptionBean) adapter.getItem(i)).getMap().getOPTION_ID());
            // The answer is right only when IS_ANSWER is exactly "Y". MindAns takes the
            // label at the clicked position, so position 1 stores OptionLabels.labels[1].
            checkedBean.setIsRight(((StudyVideoMapOptionBean) adapter.getItem(i)).getMap().getIS_ANSWER().equals("Y")?"Y":"N");
            checkedBean.setMindAns(OptionLabels.labels[i]);
        }else {//取消选中
            checkedBean.setAnswer(null);
            checkedBean.setIsRight("N");
            checkedBean.setMindAns(null);
        }
    }

    @Override
    protected void setRightAnswer(List<StudyVideoMapOptionBean> options) {
        // If several options are marked "Y", the last one wins for rightAns. If none is
        // marked, rightAns is left as it came in.
        for(int i=0;i<options.size();i++){
            if(options.get(i).getMap().getIS_ANSWER().equals("Y")){
                checkedBean.setRightAns(OptionLabels.labels[i]);
            }
        }
    }

    @Override
    protected void showAnswers() {
        adapter.showAnswers();
    }

    @Override
    protected void resetAnswers() {
        adapter.reset();
    }
}
