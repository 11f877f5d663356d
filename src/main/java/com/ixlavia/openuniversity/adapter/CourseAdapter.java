/*
 * Binds one course per row: cover image with a fallback, course name, teacher line, score line, a
 * progress bar with its percentage text, and a finished or learning icon. convert casts each item
 * and delegates to bindCourse.
 */
package com.ixlavia.openuniversity.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.androidbase.ImageLoader;
import com.ixlavia.androidbase.LoadMoreAdapter;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.bean.CourseBean;

public class CourseAdapter extends LoadMoreAdapter {

    public CourseAdapter() {
        super(R.layout.item_course_study, null);
    }

    protected void bindCourse(BaseViewHolder baseViewHolder, CourseBean course) {
        ImageLoader.loadSizedImage(course.getCOURSE_IMG(), (ImageView) baseViewHolder.getView(R.id.img_cover), R.mipmap.fengmian,R.mipmap.fengmian);
        // A null or empty teacher name leaves just the prefix, so no "null" text appears.
        baseViewHolder.setText(R.id.course_title, course.getCOURSE_NAME())
                .setText(R.id.txt_teacher, "辅导老师：" + (TextUtils.isEmpty(course.getTEACHER_NAME()) ? "" : course.getTEACHER_NAME()));
        // A null or empty POINT shows a dash in place of the score.
        baseViewHolder.setText(R.id.txt_score, TextUtils.isEmpty(course.getPOINT()) ? "学习成绩：-" : ("学习成绩：" + course.getPOINT()));
        // PROGRESS is parsed as a double and truncated, so "67.8" gives bar value 67 and text
        // "67%". Null or non-numeric text throws, is logged, and leaves 0.
        double progress = 0;
        try {
            progress = Double.parseDouble(course.getPROGRESS());
        } catch (Exception e) {
            e.printStackTrace();
        }
        baseViewHolder.setProgress(R.id.course_progress, (int) progress);
        baseViewHolder.setText(R.id.txtProgress, ((int) progress) + "%");
        // Only the exact string "Y" counts as finished. Anything else, null included, shows the
        // learning icon.
        baseViewHolder.setImageResource(R.id.img_session, "Y".equals(course.getIS_FINISH()) ? R.mipmap.closed_lesson : R.mipmap.learning);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every item is cast to CourseBean, so the data list must hold only that type.
        bindCourse(baseViewHolder, (CourseBean) o);
    }
}
