/*
 * Binds MineFragment's six view fields and its settings tap to the inflated layout, and unbind
 * clears them again. Every lookup is required, so a missing id or a wrong view class throws with
 * the quoted field name.
 */
package com.zalnenex.smoke.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenex.smoke.R;
import com.xxf.roundcomponent.XXFCompatImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Kept only so unbind can remove the right_bg listener; right_bg has no field in the fragment.
   */
  private View rightBgView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.nav_bar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'nav_bar'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.right_icon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'right_icon'", ImageView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", XXFCompatImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.func_view = Utils.findRequiredViewAsType(source, R.id.func_view, "field 'func_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.right_bg, "method 'set'");
    rightBgView = view;
    // A debounced tap on right_bg calls set, which opens the settings screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set();
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_bar = null;
    target.title = null;
    target.right_icon = null;
    target.head = null;
    target.name = null;
    target.func_view = null;

    rightBgView.setOnClickListener(null);
    rightBgView = null;
  }
}
