/*
 * Looks up the five WarnFragment view fields by id in the inflated layout, failing if any is
 * missing, and unbind() sets them back to null. There are no click listeners, so unbinding only
 * clears fields and throws if called a second time.
 */
package com.zalnenex.smoke.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenex.smoke.R;
import com.zalnenex.smoke.widget.WaitView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WarnFragment_ViewBinding implements Unbinder {
  private WarnFragment target;

  public WarnFragment_ViewBinding(WarnFragment target, View source) {
    this.target = target;

    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", RecyclerView.class);
    // search_bg is bound as a plain View, so no cast is done.
    target.search_bg = Utils.findRequiredView(source, R.id.search_bg, "field 'search_bg'");
    target.waitView = Utils.findRequiredViewAsType(source, R.id.waitView, "field 'waitView'", WaitView.class);
    target.ivNull = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'ivNull'", ImageView.class);
  }

  @Override
  public void unbind() {
    WarnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.list_view = null;
    target.search_bg = null;
    target.waitView = null;
    target.ivNull = null;
  }
}
