/*
 * Wires FindDeviceActivity's annotated fields and click handlers to its layout. The constructor
 * looks up each view by id, failing on any that is missing, and routes the left_bg and right_bg
 * clicks to back and scan through debouncing listeners. unbind undoes all of it and may run only
 * once.
 */
package com.zalnenex.smoke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenex.smoke.R;
import com.zalnenex.smoke.widget.WaitView;

public class FindDeviceActivity_ViewBinding implements Unbinder {
  private FindDeviceActivity target;

  private View view7f0801a5;

  private View view7f0802b7;

  @UiThread
  public FindDeviceActivity_ViewBinding(FindDeviceActivity target) {
    // Without an explicit root, views are looked up from the window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindDeviceActivity_ViewBinding(final FindDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.waitView = Utils.findRequiredViewAsType(source, R.id.waitView, "field 'waitView'", WaitView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.left_icon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'left_icon'", ImageView.class);
    target.right_icon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'right_icon'", ImageView.class);
    target.device_list1 = Utils.findRequiredViewAsType(source, R.id.device_list1, "field 'device_list1'", RecyclerView.class);
    target.device_list2 = Utils.findRequiredViewAsType(source, R.id.device_list2, "field 'device_list2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_bg, "method 'back'");
    // The clicked views are kept so that unbind can remove their listeners.
    view7f0801a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_bg, "method 'scan'");
    view7f0802b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindDeviceActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds the views.
    target.waitView = null;
    target.title = null;
    target.left_icon = null;
    target.right_icon = null;
    target.device_list1 = null;
    target.device_list2 = null;

    view7f0801a5.setOnClickListener(null);
    view7f0801a5 = null;
    view7f0802b7.setOnClickListener(null);
    view7f0802b7 = null;
  }
}
