/*
 * Attaches SearchActivity's views in the same way as LoginActivity_ViewBinding. The constructor
 * looks up each required view from the source tree, assigns the five fields and hooks one
 * debounced listener. unbind clears all of it, and works only once.
 */
package com.zalnenex.smoke.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xxf.roundcomponent.XXFCompatEditText;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.widget.WaitView;

/**
 * Binds SearchActivity's five view fields and its back click on R.id.right_bg.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Holds the right_bg view only so unbind can remove its listener.
   */
  private View view7f0802b7;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Here title is bound as an XXFCompatEditText, so the layout's title view must be that class
    // or the lookup throws.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", XXFCompatEditText.class);
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    target.waitView = Utils.findRequiredViewAsType(source, R.id.waitView, "field 'waitView'", WaitView.class);
    target.ivNull = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'ivNull'", ImageView.class);
    // The right-side area, not a left one, is bound to back.
    view = Utils.findRequiredView(source, R.id.right_bg, "method 'back'");
    view7f0802b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Calling unbind twice throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.list_view = null;
    target.swipeToLoadLayout = null;
    target.waitView = null;
    target.ivNull = null;

    view7f0802b7.setOnClickListener(null);
    view7f0802b7 = null;
  }
}
