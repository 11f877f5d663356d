/*
 * Shows open courses two to a list row. Each adapter item is itself a list of course beans, and
 * only its first two entries are drawn. Tapping a course opens it at once, or first asks the
 * class-id presenter for a class id when the course has none. The presenter answers through the
 * view callbacks on this adapter: showClassId stores the id on the remembered course and opens it,
 * while showLoading, hideLoading and showError drive a wait dialog and toasts. Opening a course
 * writes its identifiers to shared preferences and then starts the study activity.
 */
package com.ixlavia.openuniversity.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.androidbase.ImageLoader;
import com.ixlavia.androidbase.LoadMoreAdapter;
import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.UserSession;
import com.ixlavia.openuniversity.bean.CourseBean;
import com.ixlavia.openuniversity.bean.UserBean;
import com.ixlavia.openuniversity.course.ClassIdPresenter;
import com.ixlavia.openuniversity.course.ClassIdView;
import com.ixlavia.openuniversity.util.StringUtils;
import com.ixlavia.study.activitys.StudyMainActivity;

import java.util.List;

public class CourseAdapter2 extends LoadMoreAdapter implements ClassIdView {

    /**
     * Created on the first class-id request and reused for later ones.
     */
    private ClassIdPresenter presenter;
    /**
     * The course whose class id was requested last; showClassId applies the returned id to
     * whichever course is stored here when the answer arrives.
     */
    private CourseBean selectedCourse;
    /**
     * Built on the first showLoading and dropped again by hideLoading, so each loading phase gets
     * a new dialog.
     */
    private WaitDialog loadingDialog;
    /**
     * Read only in bindCourses, so a change made through setEditable reaches a row only when that
     * row is bound again.
     */
    private boolean editable = false;

    public CourseAdapter2() {
        super(R.layout.item_open_course_list, null);
    }

    /**
     * Null items are ignored, and the choice between opening and fetching rests only on whether
     * CLASS_ID is empty.
     */
    private void handleClick(final CourseBean item) {
        if (item != null) {
            // without a class id it has to be requested first
            if (StringUtils.isEmpty(item.getCLASS_ID())) {
                requestClassId(item);
            } else {
                openCourse(item);
            }
        }
    }

    /**
     * The request uses the session user's id and the course id, and the presenter answers through
     * the ClassIdView methods of this adapter.
     */
    private void requestClassId(CourseBean item) {
        if (presenter == null) {
            presenter = new ClassIdPresenter(this);
        }
        // Stored before the request goes out so that showClassId can find the course.
        this.selectedCourse = item;

        UserBean bean = UserSession.getInstance().getUser();
        presenter.getClassId(bean.getUSER_ID(), item.getCOURSE_ID());
    }

    /**
     * The intent carries no extras, so everything about the chosen course goes through shared
     * preferences, written before the activity starts.
     */
    private void openCourse(CourseBean bean) {
        if (bean != null) {
            PreferencesUtils.putString(getContext(), "CLASS_ID", bean.getCLASS_ID());
            //课程id
            PreferencesUtils.putString(getContext(), "COURSE_ID", bean.getCOURSE_ID());
            PreferencesUtils.putString(getContext(), "TERMCOURSE_ID", bean.getTERMCOURSE_ID());
            //用户id
            PreferencesUtils.putString(getContext(), "USER_ID", bean.getUSER_ID());
            //用户名
            PreferencesUtils.putString(getContext(), "USER_NAME", bean.getUSER_NAME());
            // The flag and the TYPE_ID and APP_ID values are fixed and are written the same for
            // every course.
            PreferencesUtils.putBoolean(getContext(), "EEFlag", false);
            PreferencesUtils.putString(getContext(), "COURSE_NAME", bean.getCOURSE_NAME());
            PreferencesUtils.putString(getContext(), "CHOOSE_ID", bean.getCHOOSE_ID());
            PreferencesUtils.putString(getContext(), "TYPE_ID", "APP038");

            PreferencesUtils.putString(getContext(), "APP_ID", "MAPP071001");

            Intent intent = new Intent(getContext(), StudyMainActivity.class);
            getContext().startActivity(intent);
        }
    }

    private Context getContext() {
        return mContext;
    }


    /**
     * Two or more entries fill both halves and any further entries are never shown. One entry
     * fills the left half and leaves the right half's space empty with INVISIBLE. An empty list
     * hides both halves and clears their listeners so that a recycled row cannot open a course
     * from an earlier bind.
     */
    protected void bindCourses(BaseViewHolder holder, final List<CourseBean> list) {
        if (list.size() > 1) {

            final CourseBean t1 = list.get(0);
            final CourseBean t2 = list.get(1);
            holder.getView(R.id.rl_layout1).setVisibility(View.VISIBLE);
            holder.getView(R.id.rl_layout2).setVisibility(View.VISIBLE);
            // Count and progress come from string fields, parsed with 0 and 0.00 passed as
            // fallbacks.
            int browseCount1 = StringUtils.toInt(t1.getCHOOSE_COUNT(), 0);
            int browseCount2 = StringUtils.toInt(t2.getCHOOSE_COUNT(), 0);
            double PROGRESS1 = StringUtils.toDouble(t1.getPROGRESS(), 0.00);
            double PROGRESS2 = StringUtils.toDouble(t2.getPROGRESS(), 0.00);

            // A zero fraction is dropped: 50.0 casts to 50, compares equal and prints "50", while
            // 37.5 casts to 37, differs and prints "37.5".
            double wholeProgress1 = (int) PROGRESS1;
            String progressText1 = String.valueOf(PROGRESS1);
            if (PROGRESS1 == wholeProgress1) {
                progressText1 = String.valueOf((int) PROGRESS1);
            }

            double wholeProgress2 = (int) PROGRESS2;
            String progressText2 = String.valueOf(PROGRESS2);
            if (PROGRESS2 == wholeProgress2) {
                progressText2 = String.valueOf((int) PROGRESS2);
            }


            //日志
            Log.e("==PROGRESS1==", t1.getPROGRESS() + " | " + PROGRESS1);
            Log.e("==PROGRESS2==", t2.getPROGRESS() + " | " + PROGRESS2);


            if (editable) {
                holder.setVisible(R.id.tv_progress1, true);
                holder.setVisible(R.id.tv_progress2, true);
            } else {
                holder.setVisible(R.id.tv_progress1, false);
                holder.setVisible(R.id.tv_progress2, false);
            }

            holder.setText(R.id.tv_title1, t1.getCOURSE_NAME());
            holder.setText(R.id.tv_browseCount1, browseCount1 + "人");
            ImageLoader.loadSizedImage(t1.getCOURSE_IMG(), (ImageView) holder.getView(R.id.img_cover1), R.mipmap.default_img_icon, R.mipmap.default_img_icon);
            holder.setText(R.id.tv_progress1, "进度：" + progressText1 + "%");


            holder.setText(R.id.tv_title2, t2.getCOURSE_NAME());
            holder.setText(R.id.tv_browseCount2, browseCount2 + "人");
            ImageLoader.loadSizedImage(t2.getCOURSE_IMG(), (ImageView) holder.getView(R.id.img_cover2), R.mipmap.default_img_icon, R.mipmap.default_img_icon);
            holder.setText(R.id.tv_progress2, "进度：" + progressText2 + "%");

            // Each listener captures its own course, so a click opens the course bound at that
            // time, not one looked up by position.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleClick(t1);
                }
            };

            View.OnClickListener onClickListener2 = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleClick(t2);
                }
            };


            holder.setOnClickListener(R.id.rl_layout1, onClickListener);
            holder.setOnClickListener(R.id.rl_layout2, onClickListener2);


        } else if (list.size() > 0) {
            final CourseBean t1 = list.get(0);
            holder.getView(R.id.rl_layout1).setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the right half's space, so the single course stays
            // on the left.
            holder.getView(R.id.rl_layout2).setVisibility(View.INVISIBLE);

            int browseCount1 = StringUtils.toInt(t1.getCHOOSE_COUNT(), 0);
            double PROGRESS1 = StringUtils.toDouble(t1.getPROGRESS(), 0.00);

            double wholeProgress1 = (int) PROGRESS1;
            String progressText1 = String.valueOf(PROGRESS1);
            if (PROGRESS1 == wholeProgress1) {
                progressText1 = String.valueOf((int) PROGRESS1);
            }

            //日志
            Log.e("==PROGRESS1==", t1.getPROGRESS() + " |");

            holder.setText(R.id.tv_title1, t1.getCOURSE_NAME());
            holder.setText(R.id.tv_browseCount1, browseCount1 + "人");
            ImageLoader.loadSizedImage(t1.getCOURSE_IMG(), (ImageView) holder.getView(R.id.img_cover1), R.mipmap.default_img_icon, R.mipmap.default_img_icon);


            if (editable) {
                holder.setVisible(R.id.tv_progress1, true);
            } else {
                holder.setVisible(R.id.tv_progress1, false);
            }
            // The second progress label is hidden whatever editable is, since the right half holds
            // no course.
            holder.setVisible(R.id.tv_progress2, false);
            holder.setText(R.id.tv_progress1, "进度：" + progressText1 + "%");


            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleClick(t1);
                }
            };

            holder.setOnClickListener(R.id.rl_layout1, onClickListener);


        } else {
            // The listeners are cleared as well as hidden, because a recycled holder would
            // otherwise keep the listeners from its earlier row.
            holder.setOnClickListener(R.id.rl_layout1, null);
            holder.setOnClickListener(R.id.rl_layout2, null);
            holder.getView(R.id.rl_layout1).setVisibility(View.INVISIBLE);
            holder.getView(R.id.rl_layout2).setVisibility(View.INVISIBLE);
            holder.setVisible(R.id.tv_progress1, false);
            holder.setVisible(R.id.tv_progress2, false);
        }

    }


    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        // Items must be lists of CourseBean; the cast is unchecked, so a list of another element
        // type fails only when bindCourses reads an element.
        bindCourses(holder, (List<CourseBean>) o);
    }


    @Override
    public void showClassId(String classId) {
        // An empty id is ignored, and the course stays unopened with no message.
        if (!StringUtils.isEmpty(classId)) {
            selectedCourse.setCLASS_ID(classId);
            openCourse(selectedCourse);
        }
    }

    @Override
    public void clearAll() {
        getData().clear();
    }

    @Override
    public void showError(String msg) {
        // Falls back to a generic failure text when msg is empty.
        ToastTool.showToast(StringUtils.isEmpty(msg) ? "请求失败" : msg, ToastTool.Error);
    }


    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new WaitDialog(getContext(), R.style.WaitDialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // The dialog is dismissed only if it is showing, then the reference is dropped so that the
        // next showLoading builds a new one.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
