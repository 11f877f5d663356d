/*
 * Hosts four tabbed fragments in a FragmentTabHost and switches between them from a radio group.
 * On create it registers with EventBus, copies saved session values from preferences into the
 * static fields of OptionLabels, asks the presenter to load the session, and then builds the tabs.
 * The back key and a MonitorLogoutEvent both make the presenter clear its data; the back key also
 * finishes the activity. The EventBus registration is undone in onDestroy.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.R;
import com.ixlavia.study.mvp.studymain.StudyMainPresenter;
import com.ixlavia.study.mvp.studymain.StudyMainView;
import com.ixlavia.study.event.MonitorLogoutEvent;
import com.ixlavia.study.fragment.StudyCourseFragment;
import com.ixlavia.study.fragment.StudySituationFragment;
import com.ixlavia.study.fragment.StudyTeacherFragment;
import com.ixlavia.study.fragment.StudyToolFragment;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyMainActivity extends MvpActivity<StudyMainPresenter> implements StudyMainView{

    private FragmentTabHost tabHost;
    private RadioGroup tabRadioGroup;
    /**
     * The position in this array is the tab index. The radio buttons map to indexes 0 to 3 in this
     * order, so reordering the array changes which fragment each button shows.
     */
    private final Class[] fragmentClasses = {StudyCourseFragment.class,StudyToolFragment.class,
            StudySituationFragment.class,StudyTeacherFragment.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_main);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"),0);
        // This is paired with unregister in onDestroy; without it, onEvent never receives a
        // MonitorLogoutEvent.
        EventBus.getDefault().register(this);

        // loadPreferences runs before initTabs, so every OptionLabels value is set before any
        // tab's fragment is added.
        loadPreferences();

        initTabs();
    }

    /**
     * 加载SharedPreferences
     */
    private void loadPreferences(){
        OptionLabels.classId = PreferencesUtils.getString(getHostContext(),"CLASS_ID");
        OptionLabels.termCourseId = PreferencesUtils.getString(getHostContext(),"TERMCOURSE_ID");
        OptionLabels.courseId = PreferencesUtils.getString(getHostContext(),"COURSE_ID");
        OptionLabels.userId = PreferencesUtils.getString(getHostContext(),"USER_ID");
        OptionLabels.userName = PreferencesUtils.getString(getHostContext(),"USER_NAME");
        // Unlike the string keys, EEFlag has an explicit default of true when nothing is stored.
        OptionLabels.eeFlag = PreferencesUtils.getBoolean(getHostContext(),"EEFlag",true);
        OptionLabels.courseName = PreferencesUtils.getString(getHostContext(),"COURSE_NAME");
        OptionLabels.chooseId = PreferencesUtils.getString(getHostContext(),"CHOOSE_ID");
        OptionLabels.typeId = PreferencesUtils.getString(getHostContext(),"TYPE_ID");
        OptionLabels.appId = PreferencesUtils.getString(getHostContext(),"APP_ID");

        // Each value is logged with a trailing " |", so an empty value still shows a visible
        // marker.
        Log.e("==classId==", OptionLabels.classId+" |");
        Log.e("==termCourseId==", OptionLabels.termCourseId+" |");
        Log.e("==courseId==", OptionLabels.courseId+" |");
        Log.e("==userId==", OptionLabels.userId+" |");
        Log.e("==userName==", OptionLabels.userName+" |");
        Log.e("==eeFlag==", OptionLabels.eeFlag+" |");
        Log.e("==courseName==", OptionLabels.courseName+" |");
        Log.e("==chooseId==", OptionLabels.chooseId+" |");
        Log.e("==typeId==", OptionLabels.typeId+" |");
        Log.e("==appId==", OptionLabels.appId+" |");

        // This is called only after every OptionLabels field has been set from preferences.
        presenter.loadSession(getHostContext());
    }

    private void initTabs(){

        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must run before addTab. realtabcontent is the container that each tab's fragment
        // is placed in.
        tabHost.setup(this,getSupportFragmentManager(),R.id.realtabcontent);

        for (int i = 0; i < fragmentClasses.length; i++) {
            // The tag and the indicator are both the index as text. Tabs are selected through
            // tabRadioGroup by index, not by tag.
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(""+i).setIndicator(""+i);
            tabHost.addTab(tabSpec,fragmentClasses[i],null);
        }

        tabRadioGroup = (RadioGroup) findViewById(R.id.tab_rg_menu);

        tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id that matches none of the four buttons leaves the current tab
                // unchanged.
                if (checkedId == R.id.tab_rb_course) {
                    tabHost.setCurrentTab(0);
                } else if (checkedId == R.id.tab_rb_tool) {
                    tabHost.setCurrentTab(1);
                } else if (checkedId == R.id.tab_rb_condition) {
                    tabHost.setCurrentTab(2);
                } else if(checkedId == R.id.tab_rb_teacher){
                    tabHost.setCurrentTab(3);
                }
            }
        });
        // This selects the first tab directly and does not change the radio group's checked state.
        tabHost.setCurrentTab(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back clears the presenter's data before finishing, and returns true so the default back
        // handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            presenter.clearData();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This is delivered on the main thread. It only clears the presenter's data and leaves the
     * activity open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MonitorLogoutEvent event){
        presenter.clearData();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("\u5b66\u4e60\u4e3b\u754c\u9762");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("\u5b66\u4e60\u4e3b\u754c\u9762");
        MobclickAgent.onResume(this);

        // The custom analytics event is counted on every resume, not only on first entry.
        MobclickAgent.onEvent(getHostContext(),"EnterStudyPlatformEventID");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected StudyMainPresenter createPresenter() {
        return new StudyMainPresenter(this);
    }

    /**
     * The loading and failure callbacks do nothing on this screen.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void getDataFail(String msg) {
    }

}
