/*
 * Binds RegisterActivity's annotated view fields and routes six clickable areas to its handlers.
 * Each clicked view is kept in its own field so unbind can remove the listener later. Lookups go
 * through the given source view, which the one-argument constructor takes from the window's decor
 * view, so the content view must already be set. A missing or mistyped view stops binding with an
 * error that names the field or method.
 */
package com.zalnenex.smoke.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenex.smoke.R;
import com.zalnenex.smoke.widget.WaitView;
import com.xxf.roundcomponent.XXFCompatEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as released.
   */
  private RegisterActivity target;

  private View view7f080161;

  private View view7f0801d5;

  private View view7f0801d4;

  private View view7f0802a8;

  private View view7f0801aa;

  private View view7f0801ab;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.waitView = Utils.findRequiredViewAsType(source, R.id.waitView, "field 'waitView'", WaitView.class);
    target.login_name = Utils.findRequiredViewAsType(source, R.id.login_name, "field 'login_name'", XXFCompatEditText.class);
    target.login_code = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'login_code'", XXFCompatEditText.class);
    target.login_pwd = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'login_pwd'", XXFCompatEditText.class);
    target.login_pwd2 = Utils.findRequiredViewAsType(source, R.id.login_pwd2, "field 'login_pwd2'", XXFCompatEditText.class);
    target.license_bg = Utils.findRequiredView(source, R.id.license_bg, "field 'license_bg'");
    // get_code is looked up once and then cast, so the same view is both the stored field and the
    // source of getCode clicks.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'get_code' and method 'getCode'");
    target.get_code = Utils.castView(view, R.id.get_code, "field 'get_code'", TextView.class);
    view7f080161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    // Same pattern as get_code: login_btn is stored as a field and also triggers register.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'register'");
    target.login_btn = Utils.castView(view, R.id.login_btn, "field 'login_btn'", TextView.class);
    view7f0801d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    // login_bg, register, license1 and license2 are only click sources, so their views are kept
    // here but not stored on the activity.
    view = Utils.findRequiredView(source, R.id.login_bg, "method 'hideKeyboard'");
    view7f0801d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideKeyboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'back'");
    view7f0802a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.license1, "method 'license'");
    view7f0801aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded because license picks its page from that view's id.
        target.license(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.license2, "method 'license'");
    view7f0801ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.license(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // unbind may run once; the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waitView = null;
    target.login_name = null;
    target.login_code = null;
    target.login_pwd = null;
    target.login_pwd2 = null;
    target.license_bg = null;
    target.get_code = null;
    target.login_btn = null;
    target.cb = null;

    // Each listener is detached, so the views no longer call into the activity after unbinding.
    view7f080161.setOnClickListener(null);
    view7f080161 = null;
    view7f0801d5.setOnClickListener(null);
    view7f0801d5 = null;
    view7f0801d4.setOnClickListener(null);
    view7f0801d4 = null;
    view7f0802a8.setOnClickListener(null);
    view7f0802a8 = null;
    view7f0801aa.setOnClickListener(null);
    view7f0801aa = null;
    view7f0801ab.setOnClickListener(null);
    view7f0801ab = null;
  }
}
