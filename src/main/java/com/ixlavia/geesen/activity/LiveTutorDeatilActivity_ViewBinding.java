/*
 * Binds LiveTutorDeatilActivity's fourteen view fields from the source view and wires three
 * clickable views, the back icon, the participant row and the main button, to target.onClick. Each
 * gets its own DebouncingOnClickListener and passes on the clicked view, so onClick can tell them
 * apart by id. A lookup fails fast when a required view is absent or of the wrong type. unbind
 * nulls every field, detaches the three listeners and may be called only once.
 */
package com.ixlavia.geesen.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.geesen.R;

/**
 * *********************************************************
 *
 * @explain 绑定LiveTutorDeatilActivity的注解。
 * **********************************************************
 */
public class LiveTutorDeatilActivity_ViewBinding<T extends LiveTutorDeatilActivity> implements Unbinder {
    protected T target;

    /**
     * These three references exist only so unbind can remove the listeners; the activity's own
     * fields are nulled separately.
     */
    private View backIconView;
    private View numberView;
    private View tutoringButtonView;

    public LiveTutorDeatilActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView and castView are used here instead of findRequiredViewAsType because
        // the untyped view is also kept for the listener.
        view = Utils.findRequiredView(source, R.id.ll_back_icon, "field 'llBackIcon' and method 'onClick'");
        target.llBackIcon = Utils.castView(view, R.id.ll_back_icon, "field 'llBackIcon'", LinearLayout.class);
        backIconView = view;
        backIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, which onClick compares with R.id.ll_back_icon.
                target.onClick(p0);
            }
        });
        target.rlVideoTitle = Utils.findRequiredViewAsType(source, R.id.rl_video_title, "field 'rlVideoTitle'", RelativeLayout.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvLogo = Utils.findRequiredViewAsType(source, R.id.tv_logo, "field 'tvLogo'", TextView.class);
        target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
        target.tvCourseDetail = Utils.findRequiredViewAsType(source, R.id.tv_course_detail, "field 'tvCourseDetail'", TextView.class);
        target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
        target.tvStarTime = Utils.findRequiredViewAsType(source, R.id.tv_starTime, "field 'tvStarTime'", TextView.class);
        target.tvOverTime = Utils.findRequiredViewAsType(source, R.id.tv_overTime, "field 'tvOverTime'", TextView.class);
        target.tvCounts = Utils.findRequiredViewAsType(source, R.id.tv_counts, "field 'tvCounts'", TextView.class);
        target.ivIn = Utils.findRequiredViewAsType(source, R.id.iv_in, "field 'ivIn'", ImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);

        // Same pattern as the back icon: typed field for the activity, untyped reference for the
        // listener.
        view = Utils.findRequiredView(source, R.id.rl_number, "field 'rlNumber' and method 'onClick'");
        target.rlNumber = Utils.castView(view, R.id.rl_number, "field 'rlNumber'", RelativeLayout.class);
        numberView = view;
        numberView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The button's clicks reach onClick, which then checks liveJoinable and replayAvailable.
        view = Utils.findRequiredView(source, R.id.bt_tutoring, "field 'btTutoring' and method 'onClick'");
        target.btTutoring = Utils.castView(view, R.id.bt_tutoring, "field 'btTutoring'", Button.class);
        tutoringButtonView = view;
        tutoringButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, after which the listener views are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.llBackIcon = null;
        target.rlVideoTitle = null;
        target.ivLogo = null;
        target.tvLogo = null;
        target.tvCourse = null;
        target.tvCourseDetail = null;
        target.tvTeacherName = null;
        target.tvStarTime = null;
        target.tvOverTime = null;
        target.tvCounts = null;
        target.ivIn = null;
        target.textView = null;
        target.rlNumber = null;
        target.btTutoring = null;

        // Each listener captures target, so removing them drops the views' hold on the activity.
        backIconView.setOnClickListener(null);
        backIconView = null;
        numberView.setOnClickListener(null);
        numberView = null;
        tutoringButtonView.setOnClickListener(null);
        tutoringButtonView = null;

        this.target = null;
    }
}
