package com.ixlavia.study.fragment.questionnaires;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlavia.androidbase.BaseLazyFragment;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyQuestionNairesCheckedBean;
import com.ixlavia.study.bean.StudyQuestionNairesTopicOptBean;
import com.zzhoujay.richtext.RichText;

/**
 * Open questionnaire page. The typed text (trimmed) is written into the "CheckedBean" argument as
 * the answer.
 */
public class StudyQuestionNairesQuestionFragment extends BaseLazyFragment {

    private View rootView;
    private TextView questionType;
    private TextView questionContent;
    private EditText questionEdit;
    private StudyQuestionNairesTopicOptBean topicBean;
    private StudyQuestionNairesCheckedBean checkedBean;
    private boolean dataBound;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.study_fragment_questionnaires_question, container, false);
        questionType = (TextView) rootView.findViewById(R.id.questionType);
        questionContent = (TextView) rootView.findViewById(R.id.questionContent);
        questionEdit = (EditText) rootView.findViewById(R.id.questionEdit);
        topicBean = getArguments().getParcelable("TopicBean");
        checkedBean = getArguments().getParcelable("CheckedBean");
        if (topicBean != null && topicBean.getTopic() != null && checkedBean != null) {
            checkedBean.setTopicId(topicBean.getTopic().getMap().getVOTE_SUBJECT_ID());
        }
        questionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (checkedBean != null) {
                    checkedBean.setAnswer(s.toString().trim());
                }
            }
        });
        return rootView;
    }

    @Override
    protected void lazyLoad() {
        if (dataBound || topicBean == null) {
            return;
        }
        dataBound = true;
        questionType.setText("问答题");
        if (topicBean.getTopic() != null && !TextUtils.isEmpty(topicBean.getTopic().getMap().getSUBJECT_TITLE())) {
            RichText.from(topicBean.getTopic().getMap().getSUBJECT_TITLE()).into(questionContent);
        }
    }
}
