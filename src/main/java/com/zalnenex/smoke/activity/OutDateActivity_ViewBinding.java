/*
 * Wires the OutDateActivity views to their fields and the back area's click to back(), then undoes
 * that wiring in unbind. The one-argument constructor searches the window's decor view, so it must
 * run after the activity has set its content view. Each lookup fails on a missing or wrongly typed
 * view, and the error names the field.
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

public class OutDateActivity_ViewBinding implements Unbinder {
  private OutDateActivity target;

  /**
   * Holds the back-area view so unbind can detach its listener.
   */
  private View view7f0801a5;

  public OutDateActivity_ViewBinding(OutDateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OutDateActivity_ViewBinding(final OutDateActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.left_icon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'left_icon'", ImageView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", RecyclerView.class);
    target.ivNull = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'ivNull'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.left_bg, "method 'back'");
    view7f0801a5 = view;
    // The debouncing listener keeps rapid repeat taps from each running back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    OutDateActivity target = this.target;
    // A second unbind throws here, because the first call has already cleared target.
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
