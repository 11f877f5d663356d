/*
 * Runs an open-answer page: the shared base shows the question, and initAnswerViews hooks a
 * TextWatcher to the edit box so that after every change the answer in the CheckedBean argument is
 * replaced by the current text.
 */
package com.ixlavia.study.fragment.questionnaires;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.ixlavia.study.R;

/**
 * Open questionnaire page. The typed text (trimmed) is written into the "CheckedBean" argument as
 * the answer.
 */
public class StudyQuestionNairesQuestionFragment extends StudyQuestionNairesPageFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.study_fragment_questionnaires_question;
    }

    @Override
    protected void initAnswerViews(View rootView) {
        // Looked up in rootView, which the base inflated from getLayoutId.
        EditText questionEdit = (EditText) rootView.findViewById(R.id.questionEdit);
        questionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Without a CheckedBean argument typing still works, but nothing is saved.
                if (checkedBean != null) {
                    // trim drops the outer spaces, so text made only of spaces is saved as ""
                    // rather than null.
                    checkedBean.setAnswer(s.toString().trim());
                }
            }
        });
    }

    @Override
    protected String getQuestionType() {
        // Shown above the title when lazyLoad first binds the page.
        return "问答题";
    }
}
