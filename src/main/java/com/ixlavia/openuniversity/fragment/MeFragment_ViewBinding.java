/*
 * Connects MeFragment's view fields to the views of an inflated layout and sends clicks on seven
 * of those views to the fragment's onClick. The constructor looks up each view by id in the source
 * view, assigns the typed fields on the target and installs debouncing click listeners, keeping
 * each clickable view in a private field. unbind undoes this: it nulls the target's fields,
 * removes each listener and drops the target. It can therefore succeed once only, after the
 * constructor has run.
 */
package com.ixlavia.openuniversity.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.CircleImageView;
import com.ixlavia.openuniversity.R;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * Fragment that receives the bindings; it is null after unbind, which is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * Each private View field keeps a clickable view for unbind, which removes its listener. The
   * fragment has its own fields for five of these views, but the notice icon and question layout
   * are held nowhere else.
   */
  private View infoLayoutView;

  private View changePasswordLayoutView;

  private View opinionLayoutView;

  private View aboutLayoutView;

  private View logoutView;

  private View noticeIconView;

  private View questionLayoutView;

  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException quoting the description string when the
    // id is absent from source or the view has another type, so the layout must contain every id
    // bound here.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mImgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'mImgHeader'", CircleImageView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtName'", TextView.class);
    target.mTxtStudentNumber = Utils.findRequiredViewAsType(source, R.id.txt_student_number, "field 'mTxtStudentNumber'", TextView.class);
    target.mImgInfo = Utils.findRequiredViewAsType(source, R.id.img_info, "field 'mImgInfo'", ImageView.class);
    target.mTxtInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'mTxtInfo'", TextView.class);
    View view;
    // Clickable views are fetched untyped first because the same view serves two purposes:
    // castView gives the typed field, while the untyped reference gets the listener and is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.info_Layout, "field 'mInfoLayout' and method 'onClick'");
    target.mInfoLayout = Utils.castView(view, R.id.info_Layout, "field 'mInfoLayout'", RelativeLayout.class);
    infoLayoutView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive in rapid succession.
    // Every listener here passes the clicked view to the single target.onClick, which receives the
    // view and so can tell the seven apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mImgChangePassword = Utils.findRequiredViewAsType(source, R.id.img_change_password, "field 'mImgChangePassword'", ImageView.class);
    target.mTxtChangePassword = Utils.findRequiredViewAsType(source, R.id.txt_change_password, "field 'mTxtChangePassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_password_Layout, "field 'mChangePasswordLayout' and method 'onClick'");
    target.mChangePasswordLayout = Utils.castView(view, R.id.change_password_Layout, "field 'mChangePasswordLayout'", RelativeLayout.class);
    changePasswordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mImgOpinion = Utils.findRequiredViewAsType(source, R.id.img_opinion, "field 'mImgOpinion'", ImageView.class);
    target.mTxtOpinion = Utils.findRequiredViewAsType(source, R.id.txt_opinion, "field 'mTxtOpinion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.opinion_Layout, "field 'mOpinionLayout' and method 'onClick'");
    target.mOpinionLayout = Utils.castView(view, R.id.opinion_Layout, "field 'mOpinionLayout'", RelativeLayout.class);
    opinionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mImgAbout = Utils.findRequiredViewAsType(source, R.id.img_about, "field 'mImgAbout'", ImageView.class);
    target.mTxtAbout = Utils.findRequiredViewAsType(source, R.id.txt_about, "field 'mTxtAbout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_Layout, "field 'mAboutLayout' and method 'onClick'");
    target.mAboutLayout = Utils.castView(view, R.id.about_Layout, "field 'mAboutLayout'", RelativeLayout.class);
    aboutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "field 'mLogout' and method 'onClick'");
    target.mLogout = Utils.castView(view, R.id.logout, "field 'mLogout'", Button.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTxtMajor = Utils.findRequiredViewAsType(source, R.id.txt_major, "field 'mTxtMajor'", TextView.class);
    target.mImgUpdate = Utils.findRequiredViewAsType(source, R.id.imgUpdate, "field 'mImgUpdate'", ImageView.class);

    // Bound for its click only: the fragment gets no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_notice, "method 'onClick'");
    noticeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_Layout, "method 'onClick'");
    questionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding views of a layout that is being torn
    // down.
    target.mTxtTitle = null;
    target.mImgHeader = null;
    target.mTxtName = null;
    target.mTxtStudentNumber = null;
    target.mImgInfo = null;
    target.mTxtInfo = null;
    target.mInfoLayout = null;
    target.mImgChangePassword = null;
    target.mTxtChangePassword = null;
    target.mChangePasswordLayout = null;
    target.mImgOpinion = null;
    target.mTxtOpinion = null;
    target.mOpinionLayout = null;
    target.mImgAbout = null;
    target.mTxtAbout = null;
    target.mAboutLayout = null;
    target.mLogout = null;
    target.mTxtMajor = null;
    target.mImgUpdate = null;

    // Each listener is an anonymous class capturing target, so leaving it on a view would keep the
    // fragment reachable from that view. These fields are non-null here because the constructor
    // sets all of them and the check above stops a repeat.
    infoLayoutView.setOnClickListener(null);
    infoLayoutView = null;
    changePasswordLayoutView.setOnClickListener(null);
    changePasswordLayoutView = null;
    opinionLayoutView.setOnClickListener(null);
    opinionLayoutView = null;
    aboutLayoutView.setOnClickListener(null);
    aboutLayoutView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    noticeIconView.setOnClickListener(null);
    noticeIconView = null;
    questionLayoutView.setOnClickListener(null);
    questionLayoutView = null;

    // Marks the binding as cleared for the check at the top.
    this.target = null;
  }
}
