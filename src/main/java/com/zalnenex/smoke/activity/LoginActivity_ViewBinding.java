/*
 * Wires LoginActivity's views: the two-argument constructor finds every required view under the
 * source tree and stores four of them in the activity's fields. It also gives eight views
 * debounced click listeners that call the activity's handlers. Each clicked view is held here as
 * well, so unbind can remove its listener. unbind nulls the activity's fields and this binding's
 * references, and it works only once.
 */
package com.zalnenex.smoke.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenex.smoke.R;
import com.zalnenex.smoke.widget.WaitView;
import com.xxf.roundcomponent.XXFCompatEditText;

/**
 * Binds LoginActivity's four view fields and eight click handlers. Each clickable view is kept in
 * a field so unbind can detach its listener.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a non-null value means the binding is still live.
   */
  private LoginActivity target;

  private View forgetPwdView;

  private View registerView;

  private View license1View;

  private View license2View;

  private View loginView;

  private View wxLoginView;

  private View wxLoginYoukeView;

  private View bottomBgView;

  /**
   * Uses the window's decor view as the root, so it must run after setContentView or the required
   * lookups fail.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class makes Utils throw an IllegalStateException naming the
    // field, so the layout and the fields must stay in step.
    target.waitView = Utils.findRequiredViewAsType(source, R.id.waitView, "field 'waitView'", WaitView.class);
    target.login_name = Utils.findRequiredViewAsType(source, R.id.login_name, "field 'login_name'", XXFCompatEditText.class);
    target.login_pwd = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'login_pwd'", XXFCompatEditText.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    // Forget-password and register share the register handler, which receives the tapped view as
    // its argument.
    view = Utils.findRequiredView(source, R.id.forget_pwd, "method 'register'");
    forgetPwdView = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // been posted back to the main thread. This holds across all such listeners, not only this
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'register'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
    // Both license links go to license with the tapped view.
    view = Utils.findRequiredView(source, R.id.license1, "method 'license'");
    license1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.license(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.license2, "method 'license'");
    license2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.license(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'login'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login, "method 'wxLogin'");
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login_youke, "method 'youke'");
    wxLoginYoukeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.youke();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_bg, "method 'hideKeyboard'");
    bottomBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideKeyboard();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here instead of clearing references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waitView = null;
    target.login_name = null;
    target.login_pwd = null;
    target.cb = null;

    // Removing each listener drops the anonymous listener's reference to the activity, which the
    // view would otherwise keep.
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    license1View.setOnClickListener(null);
    license1View = null;
    license2View.setOnClickListener(null);
    license2View = null;
    loginView.setOnClickListener(null);
    loginView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    wxLoginYoukeView.setOnClickListener(null);
    wxLoginYoukeView = null;
    bottomBgView.setOnClickListener(null);
    bottomBgView = null;
  }
}
