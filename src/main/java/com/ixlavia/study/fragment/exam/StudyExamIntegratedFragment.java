/*
 * Shows one sub-question of a composite question: the shared stem is rendered as rich text, the
 * header shows which sub-question this is, and a child fragment chosen by the sub-question's type
 * is put in the container view. Every value comes from the arguments, which are read once in
 * onCreateView. The child gets the sub-question plus the shared checkedBean, the answer-view flag
 * and the index, under the keys each child reads.
 */
package com.ixlavia.study.fragment.exam;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyRatingBean;
import com.ixlavia.study.bean.StudySubjectBean;
import com.ixlavia.study.bean.StudyVideoTopicCheckedBean;
import com.zzhoujay.richtext.RichText;

/**
 * @desc：综合题
 */
public class StudyExamIntegratedFragment extends Fragment {
    @BindView(R.id.questionType)
    TextView questionType;
    @BindView(R.id.questionNum)
    TextView questionNum;
    @BindView(R.id.questionContent)
    TextView questionContent;
    private View rootView;
    /**
     * subject holds the shared stem text; subSubject is the sub-question whose type picks the
     * child fragment.
     */
    private StudySubjectBean subject, subSubject;
    /**
     * position and totalPosition only feed the header; index is passed through to the child
     * unchanged.
     */
    private int position, totalPosition, index;
    private StudyVideoTopicCheckedBean checkedBean;

    private boolean showAnswer, autoNext;

    private StudyRatingBean rating;

    private void updateHeader() {
        // For example, position 2 of 5 shows 第2道小题 in the title and 2/5 in the counter.
        questionType.setText("综合题" + "(第" + position + "道小题)");
        questionNum.setText(position + "/" + totalPosition);
    }

    private void showChildFragment(Fragment targetFragment) {
        FragmentTransaction transactions = getChildFragmentManager().beginTransaction();
        // replace removes whatever child the container held before, so only one sub-question
        // fragment is shown; commit applies the change asynchronously.
        transactions.replace(R.id.container, targetFragment);
        transactions.commit();
    }

    private void showContent() {
        if (subject != null) {
            if (!TextUtils.isEmpty(subject.getInfoBean().getQASTORE_CONTENT())) {
                RichText.from(subject.getInfoBean().getQASTORE_CONTENT()).into(questionContent);
            }
        }
        if (subSubject != null) {
            Fragment questionFragment = null;
            Bundle args = null;
            // A type not listed here leaves questionFragment null, and then no child is shown.
            switch (subSubject.getInfoBean().getQASTORE_TYPE()) {
                case "radio":
                    questionFragment = new StudyExamRadioFragment();
                    args = new Bundle();
                    args.putParcelable("StudySubjectBean", subSubject);
                    // These keys match what StudyExamFillFragment reads in onCreateView:
                    // StudySubjectBean, CheckedBean, isShowAns and index.
                    args.putParcelable("CheckedBean", checkedBean);
                    args.putBoolean("isShowAns", showAnswer);
                    args.putInt("index", index);
                    questionFragment.setArguments(args);
                    break;
                case "checkbox":
                    questionFragment = new StudyExamCheckBoxFragment();
                    args = new Bundle();
                    args.putParcelable("StudySubjectBean", subSubject);
                    args.putParcelable("CheckedBean", checkedBean);
                    args.putBoolean("isShowAns", showAnswer);
                    args.putInt("index", index);
                    questionFragment.setArguments(args);
                    break;
                case "whether":
                    questionFragment = new StudyExamWhetherFragment();
                    args = new Bundle();
                    args.putParcelable("StudySubjectBean", subSubject);
                    args.putParcelable("CheckedBean", checkedBean);
                    args.putBoolean("isShowAns", showAnswer);
                    args.putInt("index", index);
                    questionFragment.setArguments(args);
                    break;
                case "fill":
                    questionFragment = new StudyExamFillFragment();
                    args = new Bundle();
                    args.putParcelable("StudySubjectBean", subSubject);
                    args.putParcelable("CheckedBean", checkedBean);
                    args.putBoolean("isShowAns", showAnswer);
                    args.putInt("index", index);
                    questionFragment.setArguments(args);
                    break;
                case "pull":
                    questionFragment = new StudyExamPullFragment();
                    args = new Bundle();
                    args.putParcelable("StudySubjectBean", subSubject);
                    args.putParcelable("CheckedBean", checkedBean);
                    args.putBoolean("isShowAns", showAnswer);
                    args.putInt("index", index);
                    questionFragment.setArguments(args);
                    break;
                case "question":
                    questionFragment = new StudyExamQuestionFragment();
                    args = new Bundle();
                    args.putParcelable("StudySubjectBean", subSubject);
                    args.putParcelable("CheckedBean", checkedBean);
                    args.putBoolean("isShowAns", showAnswer);
                    args.putInt("index", index);
                    // Only the question type gets the auto flag and the rating, forwarded as
                    // received.
                    args.putBoolean("auto", autoNext);
                    args.putParcelable("Rating", rating);
                    questionFragment.setArguments(args);
                    break;

            }
            if (questionFragment != null) {
                showChildFragment(questionFragment);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a later call the cached view is detached from its old parent and returned as it is,
        // without rebinding or reloading the arguments or the child fragment.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.study_fragment_integrated, container, false);
            ButterKnife.bind(this, rootView);
            subject = getArguments().getParcelable("StudySubjectBean");
            checkedBean = getArguments().getParcelable("CheckedBean");
            // Missing ints default to 0, and a missing sub-question skips the child fragment
            // entirely.
            subSubject = getArguments().getParcelable("SubStudySubjectBean");
            position = getArguments().getInt("Position");
            totalPosition = getArguments().getInt("TotalPosition");
            index = getArguments().getInt("index", 0);
            showAnswer = getArguments().getBoolean("isShowAns", false);
            autoNext = getArguments().getBoolean("auto", false);
            rating = getArguments().getParcelable("Rating");
            // Runs after ButterKnife.bind, since both methods use the bound text views.
            updateHeader();
            showContent();
        }
        return rootView;
    }
}
