/*
 * Binds the WebActivity's title text, left icon and bridge web view from its layout, and sends
 * debounced clicks on the left background to the activity's back method. The constructor looks
 * views up in the decor view, so it must run after the layout is set. unbind clears the fields and
 * the click listener, and it throws if it is called a second time.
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

public class WebActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a second unbind is detected.
   */
  private WebActivity target;

  /**
   * Kept so that unbind can remove the click listener installed in the constructor.
   */
  private View view7f0900f5;

  public WebActivity_ViewBinding(WebActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing from the layout or the
    // view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.left_icon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'left_icon'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    view = Utils.findRequiredView(source, R.id.left_bg, "method 'back'");
    view7f0900f5 = view;
    // The debouncing listener drops taps that come too quickly after the previous one, so back is
    // not called twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // Reading target before nulling it lets the checks and the clearing below use it after
    // this.target is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.left_icon = null;
    target.webView = null;

    view7f0900f5.setOnClickListener(null);
    view7f0900f5 = null;
  }
}
