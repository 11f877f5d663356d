/*
 * Binds MainActivity's tab buttons, tab container, radio group and layout root, and routes clicks
 * on all five tab buttons to the activity's onClick. Four of the buttons are kept both as fields
 * and as listener targets, while the open-class button only gets a listener. unbind clears the
 * fields, detaches all five listeners and can run only once.
 */
package com.ixlavia.openuniversity.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeRadioButton;

import com.ixlavia.openuniversity.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View viewTabStudy;

  private View viewTabExam;

  private View viewTabLive;

  private View viewTabMe;

  /**
   * The open-class button is held only here, because the activity has no field for it, and unbind
   * needs it to remove its listener.
   */
  private View viewTabOpenclass;

  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the layout lacks the id, so the layout must contain every
    // view named here.
    target.mRealtabcontent = Utils.findRequiredViewAsType(source, R.id.realtabcontent, "field 'mRealtabcontent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tab_study, "field 'mTabStudy' and method 'onClick'");
    target.mTabStudy = Utils.castView(view, R.id.tab_study, "field 'mTabStudy'", BGABadgeRadioButton.class);
    viewTabStudy = view;
    // Clicks go through a debouncing listener that drops repeats arriving in quick succession, so
    // a double tap selects the tab only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_exam, "field 'mTabExam' and method 'onClick'");
    target.mTabExam = Utils.castView(view, R.id.tab_exam, "field 'mTabExam'", BGABadgeRadioButton.class);
    viewTabExam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_live, "field 'mTabLive' and method 'onClick'");
    target.mTabLive = Utils.castView(view, R.id.tab_live, "field 'mTabLive'", BGABadgeRadioButton.class);
    viewTabLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_me, "field 'mTabMe' and method 'onClick'");
    target.mTabMe = Utils.castView(view, R.id.tab_me, "field 'mTabMe'", BGABadgeRadioButton.class);
    viewTabMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabRgMenu = Utils.findRequiredViewAsType(source, R.id.tab_rg_menu, "field 'mTabRgMenu'", RadioGroup.class);
    target.mLlLgzzMain = Utils.findRequiredViewAsType(source, R.id.ll_lgzz_main, "field 'mLlLgzzMain'", LinearLayout.class);
    // Bound for clicks only, so nothing is cast or stored on the activity for this view.
    view = Utils.findRequiredView(source, R.id.tab_openclass, "method 'onClick'");
    viewTabOpenclass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRealtabcontent = null;
    target.mTabStudy = null;
    target.mTabExam = null;
    target.mTabLive = null;
    target.mTabMe = null;
    target.mTabRgMenu = null;
    target.mLlLgzzMain = null;

    // All five listeners are removed so the tab views stop referencing the activity through
    // target.
    viewTabStudy.setOnClickListener(null);
    viewTabStudy = null;
    viewTabExam.setOnClickListener(null);
    viewTabExam = null;
    viewTabLive.setOnClickListener(null);
    viewTabLive = null;
    viewTabMe.setOnClickListener(null);
    viewTabMe = null;
    viewTabOpenclass.setOnClickListener(null);
    viewTabOpenclass = null;

    this.target = null;
  }
}
