/*
 * Connects a MyBookActivity's views to its fields and routes clicks on left_bg to its back method,
 * then undoes that on unbind. The one-argument constructor searches the window's decor view and
 * defers to the two-argument one. Each required view is looked up by id and cast to its field
 * type, and a missing view fails with the quoted field or method description.
 */
package com.zalnenex.smoke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenex.smoke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyBookActivity_ViewBinding implements Unbinder {
  private MyBookActivity target;

  /**
   * Keeps the left_bg view so unbind can remove the click listener attached below.
   */
  private View view7f0801a5;

  public MyBookActivity_ViewBinding(MyBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBookActivity_ViewBinding(final MyBookActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.left_icon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'left_icon'", ImageView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", RecyclerView.class);
    target.ivNull = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'ivNull'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.left_bg, "method 'back'");
    view7f0801a5 = view;
    // DebouncingOnClickListener filters rapid repeated taps, so one burst of taps calls back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    MyBookActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling fields that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.left_icon = null;
    target.swipeToLoadLayout = null;
    target.list_view = null;
    target.ivNull = null;

    view7f0801a5.setOnClickListener(null);
    view7f0801a5 = null;
  }
}
