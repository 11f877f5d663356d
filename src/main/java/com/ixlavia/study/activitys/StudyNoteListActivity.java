/*
 * Shows two tabbed note lists in a ViewPager: the first tab's fragment gets IS_MY_NOTE true and
 * the second gets false. onCreate binds the views, calls prepareNotes on the StudyManager
 * singleton, registers with EventBus and then builds the pager; onDestroy unregisters. A note
 * returned from the publish screen is inserted at the top of the first tab, and a Message event
 * with what 1 replaces one item of that tab in place. Both paths reach the list adapter through
 * the fragments list, so they depend on setupViewPager having filled it.
 */
package com.ixlavia.study.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.androidbase.widget.TabPageIndicator;
import com.ixlavia.androidbase.widget.autofittext.AutofitTextView;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.TabPagerAdapter;
import com.ixlavia.study.bean.StudyNoteMapBean;
import com.ixlavia.study.fragment.StudyNoteListItemFragment;
import com.ixlavia.study.manager.StudyManager;
import com.ixlavia.study.utils.TabIndicatorBinder;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyNoteListActivity extends BaseActivity {

    @BindView(R.id.tabsCourseData)
    TabPageIndicator indicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    AutofitTextView title;

    @BindView(R.id.rightIcon)
    IconTextView rightIcon;

    /**
     * Holds the pager's fragments in tab order. Index 0 is the own-notes fragment that
     * onActivityResult and onEvent cast and update, so the build order in setupViewPager must stay
     * as it is.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private void setupViewPager() {
        backLayout.setVisibility(View.VISIBLE);
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setText("C");
        title.setText("学习笔记");
        // The list is cleared before it is refilled, so a second call does not leave old fragments
        // in front of the two new ones that the adapter receives.
        fragments.clear();
        // The titles array and the loop share the count of 2; the adapter pairs titles[i] with
        // fragments.get(i).
        String[] titles = new String[2];
        for (int i = 0; i < 2; i++) {
            Bundle bundle = new Bundle();
            if (i == 0) {
                titles[i] = getResources().getString(R.string.note_mine);
                bundle.putBoolean("IS_MY_NOTE", true);
            } else {
                titles[i] = getResources().getString(R.string.note_classmate);
                bundle.putBoolean("IS_MY_NOTE", false);
            }
            StudyNoteListItemFragment fragment = new StudyNoteListItemFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // Uses the support FragmentManager because the pages are support-library fragments.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(adapter);
        indicator.setViewPager(viewpager);
        bindIndicator();
    }

    private void bindIndicator() {
        TabIndicatorBinder indicatorBinder = new TabIndicatorBinder();
        indicatorBinder.bind(getHostContext(), indicator);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 999 with a non-null Intent is handled, so a cancelled publish leaves
        // the list unchanged. The request code is not checked.
        if (resultCode == 999 && data != null) {
            Bundle bundle = data.getBundleExtra("NOTEBEAN");
            // The new note arrives as a Parcelable under "BEAN" inside the "NOTEBEAN" bundle
            // extra.
            StudyNoteMapBean noteBean = bundle.getParcelable("BEAN");
            StudyNoteListItemFragment fragment = (StudyNoteListItemFragment) fragments.get(0);
            // If the first tab's adapter has not been created yet, the returned note is not
            // inserted or kept for later.
            if (fragment.adapter != null) {
                // Index 0 puts the new note at the top of the own-notes list.
                fragment.adapter.add(0,noteBean);
            }
        }
    }


    @OnClick({R.id.back_layout, R.id.rightIcon})
    public void onClick(View view) {
        if (view.getId() == R.id.back_layout) {
            finish();
        }else if(view.getId() == R.id.rightIcon){
            // A new-note event is recorded every time before the publish screen opens with request
            // code 99.
            StudyManager.getInstance().clearEditCache();
            // The result comes back through onActivityResult, which accepts result code 999
            // whatever the request code was.
            startActivityForResult(new Intent(StudyNoteListActivity.this,StudyPublishNoteActivity.class),99);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_note);
        ButterKnife.bind(this);
        StudyManager.getInstance().prepareNotes();
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        // Registered here and unregistered in onDestroy, so onEvent is not delivered to this
        // activity after it is destroyed.
        EventBus.getDefault().register(this);
        setupViewPager();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {
        // The event contract is what == 1, obj a StudyNoteMapBean, and arg1 the item's position in
        // the first tab. Other messages are ignored.
        if(msg.what==1 && msg.obj!=null){
            StudyNoteMapBean bean = (StudyNoteMapBean) msg.obj;
            int pos = msg.arg1;
            StudyNoteListItemFragment fragment = (StudyNoteListItemFragment) fragments.get(0);
            if (fragment.adapter != null) {
                // Removing and then adding at the same position replaces the item in place. For
                // example, arg1 3 swaps the fourth row for the updated bean and leaves the other
                // rows where they are.
                fragment.adapter.remove(pos);
                fragment.adapter.add(pos, bean);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name matches the onPageStart call in onResume, so both calls time the same
        // page.
        MobclickAgent.onPageEnd("学习笔记");
        MobclickAgent.onPause(StudyNoteListActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("学习笔记");
        MobclickAgent.onResume(StudyNoteListActivity.this);
    }
}
