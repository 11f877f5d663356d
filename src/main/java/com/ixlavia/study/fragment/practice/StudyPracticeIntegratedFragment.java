/*
 * Shows one composite question: its shared stem, a header with the sub-question number, and one
 * sub-question below it. onCreateView reads the parent question, the sub-question, the answer
 * record, the position, the total and the show-answer flag from the arguments. It then fills the
 * header and calls dispatchQuestion, which picks a practice fragment from the sub-question's type
 * string. That fragment is placed into R.id.container through the child fragment manager and given
 * the same three arguments in every case.
 */
package com.ixlavia.study.fragment.practice;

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
import com.ixlavia.study.bean.StudySubjectBean;
import com.ixlavia.study.bean.StudyVideoTopicCheckedBean;
import com.zzhoujay.richtext.RichText;

/**
 * 综合题
 */
public class StudyPracticeIntegratedFragment extends Fragment {

    private StudySubjectBean subject;
    private StudyVideoTopicCheckedBean checkedBean;

    @BindView(R.id.questionContent)
    TextView questionContent;
    @BindView(R.id.questionNum)
    TextView questionNum;
    @BindView(R.id.questionType)
    TextView questionType;


    private boolean showAns;

    /**
     * One-based number of the current sub-question within totalPosition; getInt gives 0 when the
     * argument is absent.
     */
    private int position;
    private int totalPosition;
    private View rootView;
    private StudySubjectBean subSubject;

    private void updateHeader() {
        // Example: position 2 with totalPosition 5 shows "综合题(第2道小题)" and "2/5".
        questionType.setText("综合题" + "(第" + position + "道" + "小题" + ")");
        questionNum.setText(position + "/" + totalPosition);
    }

    /**
     * 在 container 中显示小题的 fragment
     */
    private void showFragment(Fragment fragment) {
        // replace removes whatever sub-question fragment the container already holds, and commit
        // schedules the change instead of running it at once.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    /**
     * 分发具体布局类型
     */
    private void dispatchQuestion() {
        // The stem is rendered as rich text into a TextView, unlike the fill fragment, which loads
        // its content into a WebView.
        if (subject != null && !TextUtils.isEmpty(subject.getInfoBean().getQASTORE_CONTENT())) {
            RichText.from(subject.getInfoBean().getQASTORE_CONTENT()).into(questionContent);
        }
        if (subSubject != null) {
            Fragment fragment = null;
            // Needs a non-null type, because switching on a null String throws
            // NullPointerException. A type not listed leaves fragment null, so no sub-question is
            // shown.
            switch (subSubject.getInfoBean().getQASTORE_TYPE()) {
                case "radio":
                    fragment = new StudyPracticeRadioFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("StudySubjectBean", subSubject);
                    // The answer record passed down is the one for the whole composite question,
                    // and the child uses the same keys that StudyPracticeFillFragment reads.
                    bundle.putParcelable("CheckedBean", checkedBean);
                    bundle.putBoolean("isShowAns", showAns);
                    fragment.setArguments(bundle);
                    break;
                case "whether":
                    fragment = new StudyPracticeWhetherFragment();
                    bundle = new Bundle();
                    bundle.putParcelable("StudySubjectBean", subSubject);
                    bundle.putParcelable("CheckedBean", checkedBean);
                    bundle.putBoolean("isShowAns", showAns);
                    fragment.setArguments(bundle);
                    break;
                case "checkbox":
                    fragment = new StudyPracticeCheckBoxFragment();
                    bundle = new Bundle();
                    bundle.putParcelable("StudySubjectBean", subSubject);
                    bundle.putParcelable("CheckedBean", checkedBean);
                    bundle.putBoolean("isShowAns", showAns);
                    fragment.setArguments(bundle);
                    break;
                case "question":
                    fragment = new StudyPracticeQuestionFragment();
                    bundle = new Bundle();
                    bundle.putParcelable("StudySubjectBean", subSubject);
                    bundle.putParcelable("CheckedBean", checkedBean);
                    bundle.putBoolean("isShowAns", showAns);
                    fragment.setArguments(bundle);
                    break;
                case "fill":
                    fragment = new StudyPracticeFillFragment();
                    bundle = new Bundle();
                    bundle.putParcelable("StudySubjectBean", subSubject);
                    bundle.putParcelable("CheckedBean", checkedBean);
                    bundle.putBoolean("isShowAns", showAns);
                    fragment.setArguments(bundle);
                    break;
                case "pull":
                    fragment = new StudyPracticePullFragment();
                    bundle = new Bundle();
                    bundle.putParcelable("StudySubjectBean", subSubject);
                    bundle.putParcelable("CheckedBean", checkedBean);
                    bundle.putBoolean("isShowAns", showAns);
                    fragment.setArguments(bundle);
                    break;
            }
            if (fragment != null) {
                showFragment(fragment);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.study_fragment_integrated, container, false);
        ButterKnife.bind(this, rootView);

        subject = getArguments().getParcelable("StudySubjectBean");
        checkedBean = getArguments().getParcelable("CheckedBean");
        // A missing sub-question argument leaves subSubject null, and dispatchQuestion then shows
        // only the stem.
        subSubject = getArguments().getParcelable("SubStudySubjectBean");
        position = getArguments().getInt("Position");
        totalPosition = getArguments().getInt("TotalPosition");
        showAns = getArguments().getBoolean("isShowAns", false);

        updateHeader();
        dispatchQuestion();
        return rootView;
    }
}
