/*
 * Connects a SetActivity to its layout. The two-argument constructor looks up seven views by id
 * and stores them in the activity's fields. It then attaches debouncing click listeners to five
 * other views, which call back, changeHead, changeNick, logout and onViewClicked. Each clicked
 * view is kept in view1 to view5 so that unbind can detach its listener later. unbind clears the
 * fields and listeners and works once per binding; a second call throws.
 */
package com.zalnenex.smoke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenex.smoke.R;
import com.zalnenex.smoke.widget.WaitView;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  /**
   * Searches the window's decor view, so setContentView must already have run or the required
   * lookups below throw.
   */
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in its message, if the id is absent under
    // source or the view is of another type.
    target.waitView = Utils.findRequiredViewAsType(source, R.id.waitView, "field 'waitView'", WaitView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.left_icon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'left_icon'", ImageView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_bg, "method 'back'");
    view1 = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable step, posted to the
    // main thread, has run. A quick double tap therefore calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.head_bg, "method 'changeHead'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeHead();
      }
    });
    view = Utils.findRequiredView(source, R.id.nick_bg, "method 'changeNick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeNick();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_btn, "method 'logout'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cance, "method 'onViewClicked'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: it is nulled before anything else, so a repeated unbind
    // hits the check below.
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waitView = null;
    target.title = null;
    target.left_icon = null;
    target.head = null;
    target.nick = null;
    target.phone = null;
    target.email = null;

    // Clearing each listener drops the anonymous listener that holds target, so these views no
    // longer keep the activity reachable.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
  }
}
