/*
 * Binds LicenseActivity's title, content and left_icon fields from the layout and makes a
 * debounced click on left_bg call back(). unbind clears those fields and the listener, and throws
 * if it is called a second time.
 */
package com.zalnenex.smoke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenex.smoke.R;

public class LicenseActivity_ViewBinding implements Unbinder {
  private LicenseActivity target;

  /**
   * left_bg has no field on the activity, so this is the only reference unbind uses to remove its
   * listener.
   */
  private View leftBgView;

  public LicenseActivity_ViewBinding(LicenseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LicenseActivity_ViewBinding(final LicenseActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.left_icon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'left_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.left_bg, "method 'back'");
    leftBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    LicenseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.left_icon = null;

    leftBgView.setOnClickListener(null);
    leftBgView = null;
  }
}
