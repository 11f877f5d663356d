/*
 * Lists the current user's courses and decides what a tap on one does. A course whose IS_FINISH is
 * "N" has its identifiers and names written to shared preferences under fixed keys, and then
 * StudyMainActivity is started. Any other course brings up one of two dialogs, picked by a counter
 * read from preferences. loadNext asks CoursePresenter for all of the user's courses in one
 * request.
 */
package com.ixlavia.openuniversity.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.androidbase.BaseListFragment;
import com.ixlavia.androidbase.LoadMoreAdapter;
import com.ixlavia.androidbase.mvp.Presenter;
import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.UserSession;
import com.ixlavia.openuniversity.adapter.CourseAdapter;
import com.ixlavia.openuniversity.bean.CourseBean;
import com.ixlavia.openuniversity.presenter.course.CoursePresenter;
import com.ixlavia.openuniversity.presenter.course.CourseView;
import com.ixlavia.openuniversity.event.ChangeEvent;
import com.ixlavia.openuniversity.ui.dialog.StudyStatementDialog;
import com.ixlavia.study.activitys.StudyMainActivity;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

import org.greenrobot.eventbus.EventBus;

public class CourseStudyFragment extends BaseListFragment implements CourseView {
    /**
     * Created lazily by getAdapter, which also attaches the tap handling.
     */
    private CourseAdapter mAdapter;

    /**
     * 打开课程
     */
    private void openCourse(CourseBean course) {
        // A null course is ignored and nothing is opened.
        if (course != null) {
            //班级id
            PreferencesUtils.putString(getContext(), "CLASS_ID", course.getCLASS_ID());
            //课程ID
            PreferencesUtils.putString(getContext(), "COURSE_ID", course.getCOURSE_ID());
            PreferencesUtils.putString(getContext(), "TERMCOURSE_ID", course.getTERMCOURSE_ID());
            //使用人ID
            PreferencesUtils.putString(getContext(), "USER_ID",course.getUSER_ID());
            //使用人名称
            PreferencesUtils.putString(getContext(), "USER_NAME",course.getUSER_NAME());
            // Reset to false on every course open.
            PreferencesUtils.putBoolean(getContext(), "EEFlag", false);
            //课程名称
            PreferencesUtils.putString(getContext(), "COURSE_NAME", course.getCOURSE_NAME());

            PreferencesUtils.putString(getContext(), "CHOOSE_ID", course.getCHOOSE_ID());

            // Fixed values stored on every open, the same whichever course was tapped.
            PreferencesUtils.putString(getContext(), "TYPE_ID", "APP038");
            PreferencesUtils.putString(getContext(), "APP_ID", "MAPP071001");
            // Started only after every value above is written, so they are already stored when the
            // new activity opens.
            startActivity(new Intent(getContext(), StudyMainActivity.class));
        }
    }

    /**
     * 显示已结课提示框或学习声明框
     */
    private void showLimitDialog() {
        // The counter key joins the login user name with a fixed suffix; for login name u1 it is
        // CourseStudyResultStatement_u1_CourseStudyFragment, so each user keeps a separate count.
        String userName = PreferencesUtils.getString(getContext(), "LOGIN_USERNAME", "");
        // An unset counter reads as 0.
        int value = PreferencesUtils.getInt(getContext(), "CourseStudyResultStatement_" + userName + "_" + "CourseStudyFragment", 0);
        // A count of 5 or more shows the ended-course dialog; 0 to 4 show the study statement
        // dialog instead. Example: a stored 4 opens the statement dialog, a stored 5 the
        // ended-course one.
        if (value >= 5) {
            final NormalDialog dialog = new NormalDialog(getContext());
            // Touching outside does not close it, so one of the two buttons must be pressed.
            dialog.setCanceledOnTouchOutside(false);
            dialog.content("已结课的课程不能再进行学习！").btnText("取消", "查看总成绩").show();
            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    // The second button posts ChangeEvent(1) on the default bus for its
                    // subscribers, then closes the dialog.
                    EventBus.getDefault().post(new ChangeEvent(1));
                    dialog.dismiss();
                }
            });
        } else {
            StudyStatementDialog.StudyStatementDialogBuilder builder = new StudyStatementDialog.StudyStatementDialogBuilder(getContext());
            // The course id matches the key suffix read above, and the study count equals the
            // threshold of 5 checked there.
            builder.courseId = "CourseStudyFragment";
            builder.studyCount = 5;
            builder.create().show();
        }
    }

    @Override
    public LoadMoreAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new CourseAdapter();
            mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    CourseBean course = (CourseBean) mAdapter.getData().get(position);
                    // Any value other than "N", including null or an empty string, counts as
                    // finished.
                    if ("N".equals(course.getIS_FINISH())) {
                        openCourse(course);
                    } else {
                        showLimitDialog();
                    }
                }
            });
        }
        return mAdapter;
    }

    @Override
    public View getEndView(ViewGroup pList) {
        return null;
    }

    /**
     * The base list works with pages of 100 rows, though loadNext ignores the page number.
     */
    @Override
    public int getPageSize() {
        return 100;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_study;
    }

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    protected CoursePresenter newPresenter() {
        return new CoursePresenter(this);
    }

    /**
     * The page number is ignored; each call requests all courses of the user held in UserSession.
     */
    @Override
    public void loadNext(int pPage) {
        ((CoursePresenter) presenter).loadCourses(
                UserSession.getInstance().getUser().getUSER_ID());
    }
}
