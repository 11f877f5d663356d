/*
 * Connects a StudyAddQuestionActivity to its inflated views. The constructor finds each id under
 * source, casts the view to the field's declared type and stores it in the matching @BindView
 * field. It also puts debounced click listeners on back_layout and rightBtn, both forwarding to
 * the activity's onClick(View). unbind reverses this by nulling those fields, detaching both
 * listeners and dropping the target, so it may be called once only; a second call throws
 * IllegalStateException.
 */
package com.ixlavia.study.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

public class StudyAddQuestionActivity_ViewBinding<T extends StudyAddQuestionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the activity's fields so that unbind can still remove the listener after it
   * has nulled target.backLayout.
   */
  private View backLayoutView;

  private View rightBtnView;

  public StudyAddQuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, the lookup raises an error that includes this
    // description naming the field and method.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.rightBtn, "field 'rightBtn'", Button.class);
    rightBtnView = view;
    // Same routing as the back button: the activity's onClick tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtAddUQTitle = Utils.findRequiredViewAsType(source, R.id.txt_addUQTitle, "field 'txtAddUQTitle'", EditText.class);
    target.txtAddUQContent = Utils.findRequiredViewAsType(source, R.id.txt_addUQContent, "field 'txtAddUQContent'", EditText.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.imgIconDayi = Utils.findRequiredViewAsType(source, R.id.img_icon_dayi, "field 'imgIconDayi'", ImageView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
    target.rlAddPhotograph = Utils.findRequiredViewAsType(source, R.id.rl_add_photograph, "field 'rlAddPhotograph'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the "already unbound" flag, because it is set to null at the end of this
    // method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.title = null;
    target.rightBtn = null;
    target.txtAddUQTitle = null;
    target.txtAddUQContent = null;
    target.gridview = null;
    target.imgIconDayi = null;
    target.imgRight = null;
    target.txtNumber = null;
    target.rlAddPhotograph = null;

    // Listeners are removed through the saved view references, since the target's own view fields
    // were just cleared.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;

    this.target = null;
  }
}
