/*
 * Wires an UnbindDialog to its layout. The title and content text views go into the dialog's
 * fields, and debounced listeners send cancel and confirm taps to back() and sure(). The button
 * views are kept for unbind(), which detaches both listeners, nulls the fields and throws if it is
 * called again.
 */
package com.zalnenex.smoke.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenex.smoke.R;

public class UnbindDialog_ViewBinding implements Unbinder {
  private UnbindDialog target;

  private View cancelBtn;

  private View sureBtn;

  public UnbindDialog_ViewBinding(UnbindDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnbindDialog_ViewBinding(final UnbindDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description if the id is missing or is not a
    // TextView, so a layout mismatch surfaces here at bind time.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title, "field 'title_tv'", TextView.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content, "field 'content_tv'", TextView.class);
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
    UnbindDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.content_tv = null;

    cancelBtn.setOnClickListener(null);
    cancelBtn = null;
    sureBtn.setOnClickListener(null);
    sureBtn = null;
  }
}
