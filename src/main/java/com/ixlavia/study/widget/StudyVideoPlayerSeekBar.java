/*
 * Extends SeekBar to draw colored marker dots at fractional positions along the track. It posts an
 * event the first time progress lands on a marker and blocks touch input when seeking is disabled.
 * setPointBeanList replaces the markers. setProgress marks a matching marker as showing and posts
 * a StudyVideoActTopicEvent with its index, and refreshPointBeanList clears that flag so the
 * marker can fire again. changeBar copies colors onto the existing markers by index.
 */
package com.ixlavia.study.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.study.event.StudyVideoActTopicEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Package :       com.ixlavia.study.widget
 * Function :       自定义seekbar
 */

public class StudyVideoPlayerSeekBar extends SeekBar {
    /**
     * One paint serves every marker; onDraw swaps its color for each marker.
     */
    private Paint paint = new Paint();
    private List<StudyVideoPointBean> pointBeanList = new ArrayList<>();

    private boolean seekAble = true;

    /**
     * All three constructors apply the same round, anti-aliased 3 px stroke setup to the shared
     * paint.
     */
    public StudyVideoPlayerSeekBar(Context context) {
        super(context);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3.0f);
        paint.setAntiAlias(true);
    }

    public StudyVideoPlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3.0f);
        paint.setAntiAlias(true);
    }

    public StudyVideoPlayerSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3.0f);
        paint.setAntiAlias(true);
    }


    /**
     * @param dataList 换肤
     */
    public void changeBar(List<StudyVideoPointBean> dataList) {

        if (pointBeanList == null) {
            this.pointBeanList = new ArrayList<>();
        }

        // The loop runs over the current markers, so dataList needs at least as many entries;
        // extra entries are ignored.
        for (int i = 0; i < this.pointBeanList.size(); i++) {
            this.pointBeanList.get(i).setColor(dataList.get(i).getColor());
        }
        invalidate();
    }

    public List<StudyVideoPointBean> getPointBeanList() {
        return pointBeanList;
    }

    /**
     * @return 获取拖动条是否可用
     */
    public boolean isSeekAble() {
        return seekAble;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pointBeanList != null) {
            int centerHeight = getHeight() / 2;
            for (StudyVideoPointBean pointBean : pointBeanList) {
                // Percentage is a fraction of the padded track. With a width of 500, padding of 20
                // on each side and a percentage of 0.5, cx = 460 * 0.5 + 20 = 250.
                float cx = (getWidth() - getPaddingLeft() - getPaddingRight()) * pointBean.getPercentage() + getPaddingLeft();
                paint.setColor(pointBean.getColor());
                // Each marker is a circle of radius 10, centered vertically in the view.
                canvas.drawCircle(cx, centerHeight, 10, paint);
            }
        }
    }


    /**
     * @param event 重写拖动条的touch事件使之不可拖动
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When seeking is disabled, the toast is shown and false is returned. The superclass never
        // sees the event, so the thumb does not move.
        if (seekAble) {
            return super.onTouchEvent(event);
        } else {
            ToastTool.showToast("未完成观看要求，不允许拖动或快进",ToastTool.Common);
            return false;
        }

    }

    public void refreshPointBeanList(int position) {
        if (pointBeanList != null && pointBeanList.size() > 0 && position >= 0 && position < pointBeanList.size()) {
            StudyVideoPointBean studyVideoPointBean = pointBeanList.get(position);
            // Resetting the flag lets setProgress fire the event for this marker again the next
            // time progress matches it.
            studyVideoPointBean.setShowing(false);
            pointBeanList.set(position, studyVideoPointBean);
        }
    }

    /**
     * @param pointBeanList 追加拖动条视频关键点
     */
    public void setPointBeanList(List<StudyVideoPointBean> pointBeanList) {

        if (this.pointBeanList == null) {
            this.pointBeanList = new ArrayList<>();
        }
        this.pointBeanList.clear();
        // The entries are copied into the owned list, but the bean objects themselves are still
        // shared with the caller.
        this.pointBeanList.addAll(pointBeanList);
        invalidate();
    }

    @Override
    public synchronized void setProgress(int progress) {
        if (pointBeanList != null) {
            for (StudyVideoPointBean pointBean : pointBeanList) {
                // Matching truncates percentage * 100 to an int, so a marker at 0.257 fires on
                // progress 25. The showing flag stops it from firing again on repeated calls with
                // the same progress.
                if ((int) (pointBean.getPercentage() * 100) == progress && !pointBean.isShowing()) {
                    pointBean.setShowing(true);
                    pointBeanList.set(pointBeanList.indexOf(pointBean), pointBean);
                    // indexOf locates the bean by equality, so when beans are equal the first
                    // matching index is reported.
                    EventBus.getDefault().post(new StudyVideoActTopicEvent(pointBeanList.indexOf(pointBean)));
                }
            }
        }
        // The superclass update runs after the marker handling, for every progress value.
        super.setProgress(progress);
    }


    /**
     * @param index 根据集合的下标设置进度
     */
    public void setProgressByPosition(int index) {
        if (pointBeanList != null) {
            // The index must be within the list. The resulting progress goes through setProgress,
            // so landing on a marker that has not yet fired posts its event.
            StudyVideoPointBean pointBean = pointBeanList.get(index);
            setProgress((int) (pointBean.getPercentage() * 100));
        }
    }

    /**
     * @param seekAble 设置拖动条是否可用
     */
    public void setSeekAble(boolean seekAble) {
        this.seekAble = seekAble;
    }
}
