package com.ixlavia.study.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ixlavia.study.adapter.questionnaire.QuestionnairePagerAdapter;
import com.ixlavia.study.bean.StudyIntegratedBean;
import com.ixlavia.study.bean.StudySubjectBean;
import com.ixlavia.study.bean.StudyTopicInfoMapBean;
import com.ixlavia.study.bean.StudyTopicOptionMapBean;
import com.ixlavia.study.bean.StudyVideoTopicCheckedBean;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the exam and practice answering screens share about their question pages: the pager over
 * the pages with the "current/total" count above it, each page's question and options, and the
 * answer a page sends.
 */
final class StudyTopicPages {

    private StudyTopicPages() {
    }

    /**
     * Keeps every page's fragment (and the answer it holds) for the whole screen, and shows the
     * count of the page moved to.
     */
    static void initPager(ViewPager viewPager, FragmentManager fm, final List<Fragment> fragments,
                          final TextView topicNum) {
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new QuestionnairePagerAdapter(fm, fragments));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTopicNum(topicNum, position, fragments.size());
            }
        });
    }

    /**
     * The arguments of the page that the fragment manager restored at position, or null. The pager
     * shows a restored page in place of the one built anew, and that page writes its answer into
     * its own arguments.
     */
    static Bundle restoredArguments(FragmentManager fm, ViewPager viewPager, int position) {
        Fragment page = fm.findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + position);
        return page != null ? page.getArguments() : null;
    }

    /**
     * "position+1/count", or "0/0" with no pages.
     */
    static void showTopicNum(TextView topicNum, int position, int count) {
        if (count == 0) {
            topicNum.setText("0/0");
        } else {
            topicNum.setText((position + 1) + "/" + count);
        }
    }

    /**
     * The question of a page, with its options from options (by question id) where there are any.
     */
    static StudySubjectBean newSubject(StudyTopicInfoMapBean topic, Map<String, List<StudyTopicOptionMapBean>> options) {
        StudySubjectBean subject = new StudySubjectBean();
        subject.setInfoBean(topic.getMap());
        if (options != null) {
            subject.setOptionList(options.get(topic.getMap().getQASTORE_ID()));
        }
        return subject;
    }

    /**
     * The integrated question itself, shown above each of its sub-questions.
     */
    static StudySubjectBean newParentSubject(StudyIntegratedBean integratedBean) {
        StudySubjectBean parent = new StudySubjectBean();
        if (integratedBean.getTopicBean() != null) {
            parent.setInfoBean(integratedBean.getTopicBean().getMap());
        }
        return parent;
    }

    /**
     * The arguments every sub-question page of an integrated question takes: the integrated
     * question, the sub-question, its CheckedBean, its place among the sub-questions (from 1) and
     * their number, and isShowAns.
     */
    static Bundle newSubTopicArgs(StudySubjectBean parent, StudySubjectBean subject,
                                  StudyVideoTopicCheckedBean checkedBean, int position, int total,
                                  boolean showAnswer) {
        Bundle args = new Bundle();
        args.putParcelable("StudySubjectBean", parent);
        args.putParcelable("SubStudySubjectBean", subject);
        args.putParcelable("CheckedBean", checkedBean);
        args.putInt("Position", position);
        args.putInt("TotalPosition", total);
        args.putBoolean("isShowAns", showAnswer);
        return args;
    }

    /**
     * {QASTORE_ID, ANSWER, IS_RIGHT} of a page's answer, "" for what is missing.
     */
    static JSONObject newAnswer(StudyVideoTopicCheckedBean checkedBean) throws JSONException {
        JSONObject answer = new JSONObject();
        answer.put("QASTORE_ID", checkedBean.getTopicId() == null ? "" : checkedBean.getTopicId());
        answer.put("ANSWER", checkedBean.getAnswer() == null ? "" : checkedBean.getAnswer());
        answer.put("IS_RIGHT", "Y".equals(checkedBean.getIsRight()) ? "Y" : "N");
        return answer;
    }
}
