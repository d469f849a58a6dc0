/*
 * Binds TopicTypeActivity's title and left_icon fields and wires three clicks: left_bg to back(),
 * bg1 to bg1Click() and bg2 to bg2Click(). The three clicked views are held in view1 to view3 only
 * so that unbind can remove their listeners. unbind also nulls the two fields and throws
 * IllegalStateException if the binding was already cleared.
 */
package com.zalnenex.smoke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenex.smoke.R;

public class TopicTypeActivity_ViewBinding implements Unbinder {
  private TopicTypeActivity target;

  private View view1;

  private View view2;

  private View view3;

  public TopicTypeActivity_ViewBinding(TopicTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopicTypeActivity_ViewBinding(final TopicTypeActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.left_icon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'left_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.left_bg, "method 'back'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // bg1Click and bg2Click take no view argument, so each gets its own listener rather than one
    // handler that switches on the view id.
    view = Utils.findRequiredView(source, R.id.bg1, "method 'bg1Click'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bg1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.bg2, "method 'bg2Click'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bg2Click();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and then nulling the field makes this the one point that detects
    // a second unbind.
    TopicTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.left_icon = null;

    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
