/*
 * Wires an EditDialog to its views. The constructor looks up the title text view and the edit
 * field by id from a root view and stores them in the dialog's fields. It then attaches debounced
 * click listeners that forward the cancel and confirm buttons to the dialog's back() and sure().
 * unbind() undoes each of these steps and may run only once.
 */
package com.zalnenex.smoke.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenex.smoke.R;
import com.xxf.roundcomponent.XXFCompatEditText;

public class EditDialog_ViewBinding implements Unbinder {
  private EditDialog target;

  private View cancelBtn;

  private View sureBtn;

  /**
   * Uses the dialog window's decor view as the search root, so the dialog's content view must
   * already be set or the required lookups fail.
   */
  public EditDialog_ViewBinding(EditDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditDialog_ViewBinding(final EditDialog target, View source) {
    this.target = target;

    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title, "field 'title_tv'", TextView.class);
    target.content_ed = Utils.findRequiredViewAsType(source, R.id.group_et, "field 'content_ed'", XXFCompatEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'back'");
    cancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'sure'");
    sureBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    EditDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.content_ed = null;

    cancelBtn.setOnClickListener(null);
    cancelBtn = null;
    sureBtn.setOnClickListener(null);
    sureBtn = null;
  }
}
