/*
 * Connects MineFunc2Activity to its layout. The constructor looks up title, left_icon and webView
 * by id, assigns them to the activity's fields, and routes left_bg clicks to back() through a
 * debouncing listener. unbind() undoes this once, clearing the fields and the click listener, and
 * throws if it is called again.
 */
package com.zalnenex.smoke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.zalnenex.smoke.R;

public class MineFunc2Activity_ViewBinding implements Unbinder {
  private MineFunc2Activity target;

  /**
   * Holds the left_bg view so unbind() can remove its listener.
   */
  private View view2131231141;

  public MineFunc2Activity_ViewBinding(MineFunc2Activity target) {
    // The one-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MineFunc2Activity_ViewBinding(final MineFunc2Activity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.left_icon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'left_icon'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    view = Utils.findRequiredView(source, R.id.left_bg, "method 'back'");
    view2131231141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    MineFunc2Activity target = this.target;
    // A null target means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.left_icon = null;
    target.webView = null;

    view2131231141.setOnClickListener(null);
    view2131231141 = null;
  }
}
