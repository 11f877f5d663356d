/*
 * Shows a student's study situation. On first view creation it binds the layout and asks
 * SituationPresenter for data, and the presenter answers through the SituationView callbacks.
 * showSituation maps the bean's state codes to a background, an icon glyph and colors, and renders
 * score, progress and online time with the number part enlarged. showLoading and hideLoading share
 * one WaitDialog that is built on first use. The back row posts a MonitorLogoutEvent and finishes
 * the host activity.
 */
package com.ixlavia.study.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpFragment;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.presenter.situation.SituationPresenter;
import com.ixlavia.study.presenter.situation.SituationView;
import com.ixlavia.study.bean.StudySituationBean;
import com.ixlavia.study.event.MonitorLogoutEvent;

import org.greenrobot.eventbus.EventBus;

public class StudySituationFragment extends MvpFragment implements SituationView {
    @BindView(R.id.stateIcon)
    IconTextView stateIcon;
    @BindView(R.id.stateText)
    TextView stateText;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.mark)
    TextView mark;
    @BindView(R.id.markIcon)
    IconTextView markIcon;
    @BindView(R.id.markText)
    TextView markText;
    @BindView(R.id.speed)
    TextView speed;
    @BindView(R.id.speedHint)
    TextView speedHint;
    @BindView(R.id.speedIcon)
    IconTextView speedIcon;
    @BindView(R.id.speedText)
    TextView speedText;
    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.durationHint)
    TextView durationHint;
    @BindView(R.id.durationIcon)
    IconTextView durationIcon;
    @BindView(R.id.durationText)
    TextView durationText;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    TextView title;


    /**
     * Kept across view re-creation, so the layout is inflated, bound and loaded only once per
     * fragment instance.
     */
    private View rootView;
    /**
     * Created on the first showLoading call and reused afterwards; it stays null until then, which
     * hideLoading checks.
     */
    private WaitDialog waitDialog;
    @BindView(R.id.stateLayout)
    LinearLayout stateLayout;
    @BindView(R.id.tips)
    TextView tips;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view may still be attached to the previous container, and a view can have only
        // one parent, so it is detached before being returned again. The else branch is the only
        // place where binding and the data request happen.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.study_fragment_situation, container, false);
            ButterKnife.bind(this, rootView);
            initTitle();
            loadData();
        }
        return rootView;
    }

    /**
     * Fixed title text for this screen, set once right after binding.
     */
    private void initTitle() {
        title.setText("学情");
    }

    /**
     * The presenter field is typed by the base class, so it is cast to the concrete presenter that
     * createPresenter returns.
     */
    private void loadData() {
        ((SituationPresenter) presenter).loadSituation();
    }

    /**
     * Supplies the presenter that loadData later casts back to SituationPresenter; the fragment
     * passes itself as the view callback target.
     */
    @Override
    protected SituationPresenter createPresenter() {
        return new SituationPresenter(this);
    }

    /**
     * Each state code is compared against fixed string values. A code outside the listed values
     * leaves that widget as it was, since no branch has an else.
     */
    @Override
    public void showSituation(StudySituationBean studySituationBean) {
        // STUDYSTATE values 1 to 5 each select a label and an icon glyph. Only value 2 uses the
        // warn oval background; the others use the normal one.
        if (studySituationBean.getSTUDYSTATE().equals("1")) {
            stateLayout.setBackgroundResource(R.drawable.study_oval_normal);
            stateIcon.setText("7");
            stateText.setText("未学习");
        } else if (studySituationBean.getSTUDYSTATE().equals("2")) {
            stateLayout.setBackgroundResource(R.drawable.study_oval_warn);
            stateIcon.setText("T");
            stateText.setText("学习落后");
        } else if (studySituationBean.getSTUDYSTATE().equals("3")) {
            stateLayout.setBackgroundResource(R.drawable.study_oval_normal);
            stateIcon.setText(">");
            stateText.setText("学习正常");
        } else if (studySituationBean.getSTUDYSTATE().equals("4")) {
            stateLayout.setBackgroundResource(R.drawable.study_oval_normal);
            stateIcon.setText("9");
            stateText.setText("考核通过");
        } else if (studySituationBean.getSTUDYSTATE().equals("5")) {
            stateLayout.setBackgroundResource(R.drawable.study_oval_normal);
            stateIcon.setText("Y");
            stateText.setText("学霸");
        }
        tips.setText(studySituationBean.getTIPSMSG());
        // Builds "mine/total分" and enlarges only the student's own grade. For example, MY_GRADES
        // 85 and ALL_GRADES 100 give "85/100分" with the span covering indices 0 to 2, so "85" is
        // drawn at 48 px.
        Spannable WordtoSpan = new SpannableString(studySituationBean.getMY_GRADES() + "/" + studySituationBean.getALL_GRADES() + "分");
        WordtoSpan.setSpan(new AbsoluteSizeSpan(48), 0, studySituationBean.getMY_GRADES().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        score.setText(WordtoSpan, TextView.BufferType.SPANNABLE);
        mark.setText(studySituationBean.getGRADEMSG());
        // GRADESTATE 1 and 2 share the same color and differ only in glyph, while 3 switches both
        // icon and text to the second color. The same three-way pattern repeats below for progress
        // and online time.
        if (studySituationBean.getGRADESTATE().equals("1")) {
            markIcon.setText(";");
            markIcon.setTextColor(Color.parseColor("#64b5f6"));
            markText.setText(studySituationBean.getGRADESAVGMSG());
            markText.setTextColor(Color.parseColor("#64b5f6"));
        } else if (studySituationBean.getGRADESTATE().equals("2")) {
            markIcon.setText("8");
            markIcon.setTextColor(Color.parseColor("#64b5f6"));
            markText.setText(studySituationBean.getGRADESAVGMSG());
            markText.setTextColor(Color.parseColor("#64b5f6"));

        } else if (studySituationBean.getGRADESTATE().equals("3")) {
            markIcon.setText("=");
            markIcon.setTextColor(Color.parseColor("#f85d34"));
            markText.setText(studySituationBean.getGRADESAVGMSG());
            markText.setTextColor(Color.parseColor("#f85d34"));
        }
        // Same enlargement as the score: for MY_PROGRESS 60 the text is "60%" and the first two
        // characters get the larger size.
        Spannable speedWordtoSpan = new SpannableString(studySituationBean.getMY_PROGRESS() + "%");
        speedWordtoSpan.setSpan(new AbsoluteSizeSpan(48), 0, studySituationBean.getMY_PROGRESS().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        speed.setText(speedWordtoSpan, TextView.BufferType.SPANNABLE);
        speedHint.setText(studySituationBean.getPROGRESSMSG());
        if (studySituationBean.getPROGRESSSTATE().equals("1")) {
            speedIcon.setText(";");
            speedIcon.setTextColor(Color.parseColor("#64b5f6"));
            speedText.setText(studySituationBean.getPROGRESSAVGMSG());
            speedText.setTextColor(Color.parseColor("#64b5f6"));
        } else if (studySituationBean.getPROGRESSSTATE().equals("2")) {
            speedIcon.setText("8");
            speedIcon.setTextColor(Color.parseColor("#64b5f6"));
            speedText.setText(studySituationBean.getPROGRESSAVGMSG());
            speedText.setTextColor(Color.parseColor("#64b5f6"));

        } else if (studySituationBean.getPROGRESSSTATE().equals("3")) {
            speedIcon.setText("=");
            speedIcon.setTextColor(Color.parseColor("#f85d34"));
            speedText.setText(studySituationBean.getPROGRESSAVGMSG());
            speedText.setTextColor(Color.parseColor("#f85d34"));
        }
        durationHint.setText(studySituationBean.getTIMEMSG());
        // Online time gets the 小时 suffix and the same span, so "12小时" enlarges only "12".
        Spannable durationWordtoSpan = new SpannableString(studySituationBean.getMY_ONLINE_TIME() + "小时");
        durationWordtoSpan.setSpan(new AbsoluteSizeSpan(48), 0, studySituationBean.getMY_ONLINE_TIME().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        duration.setText(durationWordtoSpan, TextView.BufferType.SPANNABLE);
        if (studySituationBean.getTIMESTATE().equals("1")) {
            durationIcon.setText(";");
            durationIcon.setTextColor(Color.parseColor("#64b5f6"));
            durationText.setText(studySituationBean.getTIMEAVGMSG());
            durationText.setTextColor(Color.parseColor("#64b5f6"));
        } else if (studySituationBean.getTIMESTATE().equals("2")) {
            durationIcon.setText("8");
            durationIcon.setTextColor(Color.parseColor("#64b5f6"));
            durationText.setText(studySituationBean.getTIMEAVGMSG());
            durationText.setTextColor(Color.parseColor("#64b5f6"));

        } else if (studySituationBean.getTIMESTATE().equals("3")) {
            durationIcon.setText("=");
            durationIcon.setTextColor(Color.parseColor("#f85d34"));
            durationText.setText(studySituationBean.getTIMEAVGMSG());
            durationText.setTextColor(Color.parseColor("#f85d34"));
        }
    }

    @Override
    public void getDataFail(String msg) {

        // Only reports the message; the widgets keep whatever they showed before.
        ToastTool.showToast(msg, ToastTool.Error);
    }

    @Override
    public void hideLoading() {
        // Guarded so that a call before any showLoading, or after dismissal, does nothing.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        // setCanceledOnTouchOutside(false) keeps the dialog up until hideLoading dismisses it.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(getActivity(), R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    /**
     * Wired through the view binding's debouncing click listener. The event is posted before the
     * host activity is finished.
     */
    @OnClick(R.id.back_layout)
    public void onClick() {
        EventBus.getDefault().post(new MonitorLogoutEvent());
        getActivity().finish();
    }
}
