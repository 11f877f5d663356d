package com.ixlavia.study.widget;

/**
 * One marker on the video seek bar: where it sits (fraction of the video, 0 to 1), its colour,
 * and whether the seek bar has already fired it during the current pass.
 */
public class StudyVideoPointBean {
    private float percentage;
    private int color;
    private boolean showing;

    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }
}
