/*
 * Binds MyDeviceActivity's title, right_txt, left_icon, tab and pager fields and routes debounced
 * clicks on left_bg to back and on right_bg to group. Views are searched under the given root, or
 * under the decor view for the one-argument constructor, and a missing or wrongly typed view fails
 * with the quoted description. Both clickable views are kept so unbind can remove their listeners.
 * unbind also nulls the fields and throws if it is called a second time.
 */
package com.zalnenex.smoke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zalnenex.smoke.R;

public class MyDeviceActivity_ViewBinding implements Unbinder {
  private MyDeviceActivity target;

  private View view7f0801a5;

  private View view7f0802b7;

  public MyDeviceActivity_ViewBinding(MyDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyDeviceActivity_ViewBinding(final MyDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.right_txt = Utils.findRequiredViewAsType(source, R.id.right_txt, "field 'right_txt'", TextView.class);
    target.left_icon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'left_icon'", ImageView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.left_bg, "method 'back'");
    view7f0801a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The local variable view can be reused because the previous click view was already saved to
    // its own field.
    view = Utils.findRequiredView(source, R.id.right_bg, "method 'group'");
    view7f0802b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.group();
      }
    });
  }

  @Override
  public void unbind() {
    MyDeviceActivity target = this.target;
    // A null target means unbind already ran, so the call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.right_txt = null;
    target.left_icon = null;
    target.tab = null;
    target.pager = null;

    view7f0801a5.setOnClickListener(null);
    view7f0801a5 = null;
    view7f0802b7.setOnClickListener(null);
    view7f0802b7 = null;
  }
}
