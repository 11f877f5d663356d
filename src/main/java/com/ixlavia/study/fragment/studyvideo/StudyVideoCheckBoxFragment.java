package com.ixlavia.study.fragment.studyvideo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.adapter.radio.CheckboxVideoAdapter;
import com.ixlavia.study.bean.StudyVideoMapOptionBean;

import java.util.List;

/**
 * Shows one multiple-choice question of a video and records the learner's choices into the
 * "Checked" bean passed in arguments: option ids and labels joined by ",", right only when exactly
 * the right options are checked. While started, it reacts to StudyVideoTopicEvent by revealing or
 * resetting answers.
 */
public class StudyVideoCheckBoxFragment extends StudyVideoChoiceFragment {
    private CheckboxVideoAdapter adapter;

    @Override
    protected BaseQuickAdapter createAdapter() {
        adapter = new CheckboxVideoAdapter();
        return adapter;
    }

    @Override
    protected String getQuestionType() {
        return "多选题";
    }

    @Override
    protected void onOptionClick(int i) {
        adapter.toggleChecked(i);
        collectAnswer();
    }

    /**
     * Rebuilds the answer from every option's checked flag.
     */
    private void collectAnswer() {
        StringBuilder ids = new StringBuilder();
        StringBuilder labels = new StringBuilder();
        boolean isRight = true;
        List<?> options = adapter.getData();
        for (int i = 0; i < options.size(); i++) {
            StudyVideoMapOptionBean option = (StudyVideoMapOptionBean) options.get(i);
            boolean isAnswer = "Y".equals(option.getMap().getIS_ANSWER());
            if (option.getMap().isChecked()) {
                ids.append(option.getMap().getOPTION_ID()).append(",");
                labels.append(OptionLabels.labels[i]).append(",");
                if (!isAnswer) {
                    isRight = false;
                }
            } else if (isAnswer) {
                isRight = false;
            }
        }
        if (ids.length() > 0) {
            checkedBean.setAnswer(ids.substring(0, ids.length() - 1));
            checkedBean.setMindAns(labels.substring(0, labels.length() - 1));
            checkedBean.setIsRight(isRight ? "Y" : "N");
        } else {
            checkedBean.setAnswer(null);
            checkedBean.setMindAns(null);
            checkedBean.setIsRight("N");
        }
    }

    @Override
    protected void setRightAnswer(List<StudyVideoMapOptionBean> options) {
        // The right answer is the labels of every option marked "Y", e.g. "A,C".
        StringBuilder rightAns = new StringBuilder();
        for (int i = 0; i < options.size(); i++) {
            if ("Y".equals(options.get(i).getMap().getIS_ANSWER())) {
                rightAns.append(OptionLabels.labels[i]).append(",");
            }
        }
        if (rightAns.length() > 0) {
            checkedBean.setRightAns(rightAns.substring(0, rightAns.length() - 1));
        }
    }

    @Override
    protected void showAnswers() {
        adapter.showAnswers();
    }

    /**
     * Also clears the recorded answer, for a redo.
     */
    @Override
    protected void resetAnswers() {
        adapter.reset();
        collectAnswer();
    }
}
