/*
 * Binds ChangePwdDialog's title, content and both button fields to views in the dialog's view
 * tree, and sends button clicks to back and sure. unbind nulls those fields and removes the click
 * listeners.
 */
package com.zalnenex.smoke.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenex.smoke.R;

public class ChangePwdDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a second call throws because this field is null.
   */
  private ChangePwdDialog target;

  private View view7f0800b2;

  private View view7f08032a;

  public ChangePwdDialog_ViewBinding(ChangePwdDialog target) {
    // Looks up views under the window's decor view, so the layout has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePwdDialog_ViewBinding(final ChangePwdDialog target, View source) {
    this.target = target;

    View view;
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title, "field 'title_tv'", TextView.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content, "field 'content_tv'", TextView.class);
    // The cancel button is both a bound field and a click source, so one lookup serves both: the
    // view is found once, cast for the field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancel_btn' and method 'back'");
    target.cancel_btn = Utils.castView(view, R.id.cancel_btn, "field 'cancel_btn'", TextView.class);
    view7f0800b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sure_btn' and method 'sure'");
    target.sure_btn = Utils.castView(view, R.id.sure_btn, "field 'sure_btn'", TextView.class);
    view7f08032a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePwdDialog target = this.target;
    // A repeated unbind stops here with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.content_tv = null;
    target.cancel_btn = null;
    target.sure_btn = null;

    // Detaching the listeners means later clicks no longer reach the dialog.
    view7f0800b2.setOnClickListener(null);
    view7f0800b2 = null;
    view7f08032a.setOnClickListener(null);
    view7f08032a = null;
  }
}
