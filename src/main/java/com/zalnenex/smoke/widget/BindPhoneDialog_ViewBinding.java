/*
 * Connects BindPhoneDialog's get_code, login_name, login_code and waitView fields to views found
 * in the dialog's view tree, and routes clicks on get_code, cancel_btn and sure_btn to getCode,
 * back and sure. unbind reverses this: it nulls the fields and detaches the listeners.
 */
package com.zalnenex.smoke.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenex.smoke.R;
import com.xxf.roundcomponent.XXFCompatEditText;

public class BindPhoneDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private BindPhoneDialog target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View view7f080161;

  private View view7f0800b2;

  private View view7f08032a;

  public BindPhoneDialog_ViewBinding(BindPhoneDialog target) {
    // Uses the window's decor view as the root, so the content view must already be set, as the
    // dialog's constructor does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneDialog_ViewBinding(final BindPhoneDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has the wrong type.
    target.waitView = Utils.findRequiredViewAsType(source, R.id.waitView, "field 'waitView'", ImageView.class);
    target.login_name = Utils.findRequiredViewAsType(source, R.id.login_name, "field 'login_name'", XXFCompatEditText.class);
    target.login_code = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'login_code'", XXFCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.get_code, "field 'get_code' and method 'getCode'");
    target.get_code = Utils.castView(view, R.id.get_code, "field 'get_code'", TextView.class);
    view7f080161 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'back'");
    view7f0800b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'sure'");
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
    BindPhoneDialog target = this.target;
    // A second unbind fails here instead of working on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waitView = null;
    target.login_name = null;
    target.login_code = null;
    target.get_code = null;

    // Removing the listeners stops the views from calling back into the dialog.
    view7f080161.setOnClickListener(null);
    view7f080161 = null;
    view7f0800b2.setOnClickListener(null);
    view7f0800b2 = null;
    view7f08032a.setOnClickListener(null);
    view7f08032a = null;
  }
}
