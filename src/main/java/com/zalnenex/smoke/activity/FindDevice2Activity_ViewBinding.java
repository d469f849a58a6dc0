/*
 * Connects FindDevice2Activity's annotated view fields and its two click handlers to views in a
 * layout, and undoes this in unbind. The back icon and the manual button are each found once, then
 * stored in a field and also given a listener that calls the matching method. Missing ids or wrong
 * view types throw while binding.
 */
package com.zalnenex.smoke.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenex.smoke.R;

public class FindDevice2Activity_ViewBinding implements Unbinder {
  private FindDevice2Activity target;

  /**
   * The back icon, kept so unbind can remove its listener.
   */
  private View view7f0801a6;

  /**
   * The manual-add button, kept for the same reason.
   */
  private View view7f0800a0;

  @UiThread
  public FindDevice2Activity_ViewBinding(FindDevice2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindDevice2Activity_ViewBinding(final FindDevice2Activity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, which is why the error description
    // names both.
    view = Utils.findRequiredView(source, R.id.left_icon, "field 'leftIcon' and method 'onViewClicked'");
    // castView checks that the view found is an ImageView and throws otherwise.
    target.leftIcon = Utils.castView(view, R.id.left_icon, "field 'leftIcon'", ImageView.class);
    view7f0801a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.leftBg = Utils.findRequiredViewAsType(source, R.id.left_bg, "field 'leftBg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_manual, "field 'btManual' and method 'onViewClicked2'");
    target.btManual = Utils.castView(view, R.id.bt_manual, "field 'btManual'", Button.class);
    view7f0800a0 = view;
    // Debounced like the back icon, so a quick double tap opens AddDeviceActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2();
      }
    });
  }

  @Override
  public void unbind() {
    FindDevice2Activity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.title = null;
    target.rv = null;
    target.leftBg = null;
    target.btManual = null;

    // Both listeners are removed so the views no longer hold the activity through the captured
    // target.
    view7f0801a6.setOnClickListener(null);
    view7f0801a6 = null;
    view7f0800a0.setOnClickListener(null);
    view7f0800a0 = null;
  }
}
