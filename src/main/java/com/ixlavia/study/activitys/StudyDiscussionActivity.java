/*
 * Shows a discussion topic with its header and three tabs of replies and comments. onCreate reads
 * the ActId, ActType, TaskId and OpenType extras, sets the title and asks the presenter for data.
 * showDiscussion passes a non-null result to populateForum. populateForum fills the header views,
 * stores forumContent, forumSub and mainWordCount, and only then builds the pager. buildFragments
 * reads those stored fields, so it must run after populateForum has set them.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.TabPageIndicator;
import com.ixlavia.androidbase.widget.autofittext.AutofitTextView;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.mvp.discussion.DiscussionPresenter;
import com.ixlavia.study.mvp.discussion.DiscussionView;
import com.ixlavia.study.bean.StudyDiscussionBean;
import com.ixlavia.study.bean.StudyDiscussionContentBean;
import com.ixlavia.study.bean.StudyDiscussionSubBean;
import com.ixlavia.study.utils.TabIndicatorBinder;
import com.ixlavia.study.fragment.discussion.StudyDiscussionMyCommentFragment;
import com.ixlavia.study.fragment.discussion.StudyDiscussionMyReplyFragment;
import com.ixlavia.study.fragment.discussion.StudyDiscussionReplyFragment;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题讨论
 */
public class StudyDiscussionActivity extends MvpActivity<DiscussionPresenter> implements DiscussionView{
    @BindView(R.id.discussionTitle)
    TextView discussionTitle;
    @BindView(R.id.discussionContent)
    TextView discussionContent;
    @BindView(R.id.commentNum)
    TextView commentNum;
    @BindView(R.id.commentReq)
    TextView commentReq;
    @BindView(R.id.indicator)
    TabPageIndicator indicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    AutofitTextView title;

    private WaitDialog waitDialog;
    /**
     * Read from the intent in onCreate, then passed to the presenter and to every tab fragment.
     */
    private String actId,taskId;
    private String actType;
    /**
     * Hold the forum data from the latest populateForum call; buildFragments reads counts and
     * limits from both objects.
     */
    private StudyDiscussionContentBean forumContent;
    private StudyDiscussionSubBean forumSub;
    /**
     * Word count as text; it stays null until a forum with a non-null FORUMINFO is shown.
     */
    private String mainWordCount;
    /**
     * Bundle.getInt returns 0 when the "OpenType" extra is absent; only the topic-reply tab
     * receives this value.
     */
    private int openType;

    /**
     * Returns without building pages when forum info is null. Each header view is set only when
     * its value is non-null, so otherwise the layout's existing text stays.
     */
    private void populateForum(StudyDiscussionBean model){
        forumContent = model.getForumInfo();
        if (forumContent == null) return;
        forumSub = model.getForumInfo().getFORUMINFO();

        if (forumSub != null) {
            if (forumSub.getFORUM_TITLE() != null) discussionTitle.setText(forumSub.getFORUM_TITLE());

            if (forumSub.getFORUM_CONTENT() != null) {
                // The topic content is rendered as rich text into the TextView instead of being
                // set as plain text.
                RichText.from(forumSub.getFORUM_CONTENT()).into(discussionContent);
            }

            // The requirement text is shown after a "要求：" prefix.
            if (forumSub.getACT_REQUIRE_MESSAGE() != null)
                commentReq.setText("要求：" + forumSub.getACT_REQUIRE_MESSAGE());

        }
        // The comment count is read from forumContent, not from forumSub.
        if (forumContent.getFORUM_COUNT() != null)
            commentNum.setText(model.getForumInfo().getFORUM_COUNT());

        if (forumSub != null && !TextUtils.isEmpty(forumSub.getMAIN_WORD_COUNT() + "")) {
            // Appending to an empty string turns the count into text; for example, 200 becomes
            // "200".
            mainWordCount = forumSub.getMAIN_WORD_COUNT()+ "";
        }

        // Pages are built only when forumSub exists, because buildFragments reads fields from it
        // without a check.
        if (forumSub != null) {
            DiscussionPagerAdapter adapter = new DiscussionPagerAdapter(getSupportFragmentManager(), buildFragments());
            viewpager.setAdapter(adapter);
            indicator.setViewPager(viewpager);

            TabIndicatorBinder binder = new TabIndicatorBinder();
            binder.bind(this, indicator);
        }
    }

    private void initTitle(){
        backLayout.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        // The title text comes from the "Title" extra.
        title.setText(getIntent().getExtras().getString("Title"));
    }

    private void fetchData() {
        presenter.getDiscussionData(taskId,actId,actType);
    }

    /**
     * Returns exactly three fragments. They are added in the order topic replies, my replies, my
     * comments, which must match the pageTitles order in DiscussionPagerAdapter.
     */
    private List<Fragment> buildFragments() {
        List<Fragment> fragments = new ArrayList<>();
        //我的评论
        StudyDiscussionMyCommentFragment myCommentFragment = new StudyDiscussionMyCommentFragment();
        Bundle myCommentFragmentBundle = new Bundle();
        myCommentFragmentBundle.putString("ActId",actId);
        myCommentFragmentBundle.putString("ActType",actType);
        myCommentFragmentBundle.putString("TaskId",taskId);
        myCommentFragment.setArguments(myCommentFragmentBundle);
        //我的回复
        StudyDiscussionMyReplyFragment myReplyFragment = new StudyDiscussionMyReplyFragment();
        Bundle myReplyFragmentBundle = new Bundle();
        myReplyFragmentBundle.putString("ActId",actId);
        myReplyFragmentBundle.putString("ActType",actType);
        myReplyFragmentBundle.putString("TaskId",taskId);
        myReplyFragment.setArguments(myReplyFragmentBundle);
        //主题回复
        StudyDiscussionReplyFragment discussionReplyFragment = new StudyDiscussionReplyFragment();
        Bundle discussionReplyFragmentBundle = new Bundle();
        discussionReplyFragmentBundle.putString("ActId",actId);
        discussionReplyFragmentBundle.putString("ActType",actType);
        discussionReplyFragmentBundle.putString("TaskId",taskId);
        // Only the topic-reply tab gets the open type, the word count, and the count and point
        // fields from forumSub and forumContent.
        discussionReplyFragmentBundle.putInt("OpenType",openType);
        discussionReplyFragmentBundle.putString("MainWordCount", mainWordCount);
        discussionReplyFragmentBundle.putString("MainCount", forumSub.getMAIN_COUNT());
        discussionReplyFragmentBundle.putString("LayerCount", forumSub.getLAYER_COUNT());
        discussionReplyFragmentBundle.putString("MyCount", forumContent.getMY_COUNT());
        discussionReplyFragmentBundle.putString("MyReplayCount", forumContent.getMY_REPLAY_COUNT());
        discussionReplyFragmentBundle.putString("NeedTypeCode", forumSub.getNEED_TYPE_CODE());
        discussionReplyFragmentBundle.putString("NeedPoint", forumSub.getNEED_POINT());
        discussionReplyFragment.setArguments(discussionReplyFragmentBundle);
        fragments.add(discussionReplyFragment);
        fragments.add(myReplyFragment);
        fragments.add(myCommentFragment);

        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_discussion);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        ButterKnife.bind(this);

        // The extras are read after binding and before fetchData, which sends taskId, actId and
        // actType to the presenter.
        actId = getIntent().getExtras().getString("ActId");
        actType = getIntent().getExtras().getString("ActType");
        taskId = getIntent().getExtras().getString("TaskId");
        openType = getIntent().getExtras().getInt("OpenType");

        initTitle();
        fetchData();
    }

    @OnClick({R.id.back_layout})
    public void onClick() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("主题讨论");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("主题讨论");
        MobclickAgent.onResume(this);
    }

    @Override
    protected DiscussionPresenter createPresenter() {
        return new DiscussionPresenter(this);
    }

    @Override
    public void showDiscussion(StudyDiscussionBean studyDiscussionBean) {
        // A null result is ignored, and the screen keeps whatever it showed before.
        if (studyDiscussionBean != null)
            populateForum(studyDiscussionBean);
    }

    @Override
    public void getDataFail(String errMessage) {
        ToastTool.showToast(errMessage, ToastTool.Error);
    }

    @Override
    public void showLoading() {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this, R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    @Override
    public void hideLoading() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * Serves the prebuilt fragments by position. The state-saving base class can destroy
     * off-screen pages and restore them from their saved state.
     */
    class DiscussionPagerAdapter extends FragmentStatePagerAdapter {
        List<Fragment> fragments = new ArrayList<>();
        /**
         * Indexed directly by getPageTitle, so position 0 is "主题回复", 1 is "我的回复" and 2 is "我的评论";
         * there must be no more fragments than titles.
         */
        String[] pageTitles = {"主题回复", "我的回复", "我的评论"};

        public DiscussionPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance, so the arguments set in buildFragments travel with it.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }
    }
}
