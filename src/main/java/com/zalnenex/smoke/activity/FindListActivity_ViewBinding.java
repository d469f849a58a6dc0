/*
 * Fills FindListActivity's four view fields by looking each id up under a root view and casting it
 * to the field's type, failing with the quoted field name if a view is missing or of the wrong
 * type. The one-argument constructor uses the window's decor view as that root. unbind nulls the
 * fields and the stored target, and a second call throws.
 */
package com.zalnenex.smoke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenex.smoke.R;
import com.zalnenex.smoke.widget.WaitView;

public class FindListActivity_ViewBinding implements Unbinder {
  private FindListActivity target;

  @UiThread
  public FindListActivity_ViewBinding(FindListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindListActivity_ViewBinding(FindListActivity target, View source) {
    this.target = target;

    target.waitView = Utils.findRequiredViewAsType(source, R.id.waitView, "field 'waitView'", WaitView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.left_icon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'left_icon'", ImageView.class);
    target.device_list1 = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'device_list1'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waitView = null;
    target.title = null;
    target.left_icon = null;
    target.device_list1 = null;
  }
}
