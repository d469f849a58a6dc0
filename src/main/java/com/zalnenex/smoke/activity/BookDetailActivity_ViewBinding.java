/*
 * Connects a BookDetailActivity to its layout. The constructor looks up six required views,
 * including the web view, and stores them in the activity's fields. It also makes taps on left_bg,
 * collect_bg and zhuanfa_bg call back(), collect() and zhuanfa(). unbind() clears those fields and
 * listeners. The three click views are held in fields only so unbind can detach them. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set.
 */
package com.zalnenex.smoke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.widget.WaitView;

public class BookDetailActivity_ViewBinding implements Unbinder {
  private BookDetailActivity target;

  private View view7f0801a5;

  private View view7f0800d7;

  private View view7f0803c1;

  public BookDetailActivity_ViewBinding(BookDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    this.target = target;

    View view;
    target.waitView = Utils.findRequiredViewAsType(source, R.id.waitView, "field 'waitView'", WaitView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.left_icon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'left_icon'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    target.collect_name = Utils.findRequiredViewAsType(source, R.id.collect_name, "field 'collect_name'", TextView.class);
    target.collect_icon = Utils.findRequiredViewAsType(source, R.id.collect_icon, "field 'collect_icon'", ImageView.class);
    // findRequiredView throws if the id is absent, and the description string names the method in
    // that error.
    view = Utils.findRequiredView(source, R.id.left_bg, "method 'back'");
    view7f0801a5 = view;
    // The debouncing listener drops a quick repeat tap, so one burst of taps sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_bg, "method 'collect'");
    view7f0800d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuanfa_bg, "method 'zhuanfa'");
    view7f0803c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zhuanfa();
      }
    });
  }

  @Override
  public void unbind() {
    BookDetailActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of acting on released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waitView = null;
    target.title = null;
    target.left_icon = null;
    target.webView = null;
    target.collect_name = null;
    target.collect_icon = null;

    // Each listener is detached before its view reference is dropped, since the listeners hold
    // target and would keep the activity reachable.
    view7f0801a5.setOnClickListener(null);
    view7f0801a5 = null;
    view7f0800d7.setOnClickListener(null);
    view7f0800d7 = null;
    view7f0803c1.setOnClickListener(null);
    view7f0803c1 = null;
  }
}
