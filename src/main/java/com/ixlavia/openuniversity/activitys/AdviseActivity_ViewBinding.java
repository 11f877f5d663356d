/*
 * Connects an AdviseActivity's views to its fields and click handlers through ButterKnife, and
 * later undoes that wiring. The constructor looks up each required view in the source hierarchy
 * and assigns the typed ones onto the target's package-visible fields. It attaches debouncing
 * click listeners that forward to the target's methods. Every view that gets a listener is also
 * kept in a private field here, so that unbind() can reach it. unbind() is meant to run once after
 * construction: it clears the target's fields, detaches each stored listener and drops its own
 * references, and a second call throws IllegalStateException.
 */
package com.ixlavia.openuniversity.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.openuniversity.R;

/**
 * The type parameter lets a subclass of AdviseActivity be bound with this same class, because
 * target keeps the subclass type.
 */
public class AdviseActivity_ViewBinding<T extends AdviseActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null here as its marker that the
   * bindings are already cleared.
   */
  protected T target;

  /**
   * Each View field below holds a view that received a click listener, so unbind() can detach it,
   * including views that have no matching field on the target.
   */
  private View viewAdviseSubmit;

  private View viewAdvice;

  private View viewPhoto5;

  private View viewPhoto6;

  private View viewPhoto1;

  private View viewPhoto2;

  private View viewPhoto3;

  private View viewPhoto4;

  /**
   * viewAdviceLayout and viewPhotoLayout exist only here; the activity has no fields for rl_advice
   * or rl_photo.
   */
  private View viewAdviceLayout;

  private View viewPhotoLayout;

  public AdviseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView;
    // the quoted description only feeds that error message.
    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_usNavTitle, "field 'tv_navTitle'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks the type of
    // that same view instead of searching again.
    view = Utils.findRequiredView(source, R.id.btn_advise_submit, "field 'btn_advise_submit' and method 'adviseSubmit'");
    target.btn_advise_submit = Utils.castView(view, R.id.btn_advise_submit, "field 'btn_advise_submit'", Button.class);
    viewAdviseSubmit = view;
    // ButterKnife's debouncing listener drops a click that follows another before the main thread
    // has moved on, so rapid repeat taps do not each reach adviseSubmit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.adviseSubmit();
      }
    });
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_advice, "field 'et_advice' and method 'selectCategory'");
    // Bound as a TextView whose click goes to selectCategory, the same handler the rl_advice
    // layout gets further down, so tapping either one opens the same action.
    target.et_advice = Utils.castView(view, R.id.et_advice, "field 'et_advice'", TextView.class);
    viewAdvice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCategory();
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_cc = Utils.findRequiredViewAsType(source, R.id.et_cc, "field 'et_cc'", EditText.class);
    // The six photo slots all follow this pattern: lookup, cast to ImageView, store, and route the
    // click to its own numbered handler, for example iv_photo3 to onPhoto3Click.
    view = Utils.findRequiredView(source, R.id.iv_photo1, "field 'iv_photo1' and method 'onPhoto1Click'");
    target.iv_photo1 = Utils.castView(view, R.id.iv_photo1, "field 'iv_photo1'", ImageView.class);
    viewPhoto1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhoto1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo2, "field 'iv_photo2' and method 'onPhoto2Click'");
    target.iv_photo2 = Utils.castView(view, R.id.iv_photo2, "field 'iv_photo2'", ImageView.class);
    viewPhoto2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhoto2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo3, "field 'iv_photo3' and method 'onPhoto3Click'");
    target.iv_photo3 = Utils.castView(view, R.id.iv_photo3, "field 'iv_photo3'", ImageView.class);
    viewPhoto3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhoto3Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo4, "field 'iv_photo4' and method 'onPhoto4Click'");
    target.iv_photo4 = Utils.castView(view, R.id.iv_photo4, "field 'iv_photo4'", ImageView.class);
    viewPhoto4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhoto4Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo5, "field 'iv_photo5' and method 'onPhoto5Click'");
    target.iv_photo5 = Utils.castView(view, R.id.iv_photo5, "field 'iv_photo5'", ImageView.class);
    viewPhoto5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhoto5Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo6, "field 'iv_photo6' and method 'onPhoto6Click'");
    target.iv_photo6 = Utils.castView(view, R.id.iv_photo6, "field 'iv_photo6'", ImageView.class);
    viewPhoto6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhoto6Click();
      }
    });
    // The description names only a method because the activity has no field for this layout; the
    // view is stored solely so unbind() can remove its listener.
    view = Utils.findRequiredView(source, R.id.rl_advice, "method 'selectCategory'");
    viewAdviceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCategory();
      }
    });
    // selectPhoto is reached only through this layout, not through any photo slot.
    view = Utils.findRequiredView(source, R.id.rl_photo, "method 'selectPhoto'");
    viewPhotoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectPhoto();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind(), which would otherwise hit null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_navTitle = null;
    target.btn_advise_submit = null;
    target.et_title = null;
    target.et_advice = null;
    target.et_phone = null;
    target.et_cc = null;
    target.iv_photo1 = null;
    target.iv_photo2 = null;
    target.iv_photo3 = null;
    target.iv_photo4 = null;
    target.iv_photo5 = null;
    target.iv_photo6 = null;

    // Each listener is removed before its reference is nulled, since afterwards nothing here could
    // reach that view to detach it.
    viewAdviseSubmit.setOnClickListener(null);
    viewAdviseSubmit = null;
    viewAdvice.setOnClickListener(null);
    viewAdvice = null;
    viewPhoto1.setOnClickListener(null);
    viewPhoto1 = null;
    viewPhoto2.setOnClickListener(null);
    viewPhoto2 = null;
    viewPhoto3.setOnClickListener(null);
    viewPhoto3 = null;
    viewPhoto4.setOnClickListener(null);
    viewPhoto4 = null;
    viewPhoto5.setOnClickListener(null);
    viewPhoto5 = null;
    viewPhoto6.setOnClickListener(null);
    viewPhoto6 = null;
    viewAdviceLayout.setOnClickListener(null);
    viewAdviceLayout = null;
    viewPhotoLayout.setOnClickListener(null);
    viewPhotoLayout = null;

    // Set last, so any later unbind() call stops at the guard above.
    this.target = null;
  }
}
