/*
 * Attaches the widgets of an inflated layout to a MyDeviceFragment's fields and routes taps on
 * four of them to the fragment's chooseAll, btn1Click, btn2Click and btn3Click methods. The
 * constructor looks up every view by id and assigns it straight into the target. It also keeps its
 * own references to the four clickable views so that unbind can still detach their listeners after
 * the target's fields are nulled. unbind is meant to run once, before the fragment drops its
 * layout.
 */
package com.zalnenex.smoke.fragment;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyDeviceFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null here means the bindings are already
   * cleared.
   */
  private MyDeviceFragment target;

  /**
   * Held here rather than read back from target.bottom_choose, because unbind nulls the target's
   * fields before it removes the listeners.
   */
  private View bottomChooseView;

  private View bottomBtn1View;

  private View bottomBtn2View;

  private View bottomBtn3View;

  @UiThread
  public MyDeviceFragment_ViewBinding(final MyDeviceFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text is only used in the error raised when the id is missing from the layout or
    // the view has the wrong type.
    target.waitView = Utils.findRequiredViewAsType(source, R.id.waitView, "field 'waitView'", WaitView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", RecyclerView.class);
    target.bottom_bg = Utils.findRequiredView(source, R.id.bottom_bg, "field 'bottom_bg'");
    // One lookup serves both the field and the click handler, so the message names both.
    view = Utils.findRequiredView(source, R.id.bottom_choose, "field 'bottom_choose' and method 'chooseAll'");
    target.bottom_choose = view;
    bottomChooseView = view;
    // The debouncing listener ignores further clicks on debounced views until the main thread
    // re-enables them, so a fast double tap calls chooseAll once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAll();
      }
    });
    target.bottom_choose_icon = Utils.findRequiredViewAsType(source, R.id.bottom_choose_icon, "field 'bottom_choose_icon'", ImageView.class);
    target.bottom_choose_num = Utils.findRequiredViewAsType(source, R.id.bottom_choose_num, "field 'bottom_choose_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_btn1, "field 'bottom_btn1' and method 'btn1Click'");
    // castView reuses the view already found, so the field and the listener refer to the same
    // widget.
    target.bottom_btn1 = Utils.castView(view, R.id.bottom_btn1, "field 'bottom_btn1'", TextView.class);
    bottomBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_btn2, "field 'bottom_btn2' and method 'btn2Click'");
    target.bottom_btn2 = Utils.castView(view, R.id.bottom_btn2, "field 'bottom_btn2'", TextView.class);
    bottomBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_btn3, "field 'bottom_btn3' and method 'btn3Click'");
    target.bottom_btn3 = Utils.castView(view, R.id.bottom_btn3, "field 'bottom_btn3'", TextView.class);
    bottomBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn3Click();
      }
    });
    target.ivNull = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'ivNull'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDeviceFragment target = this.target;
    // A second unbind fails here instead of silently nulling an already-cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waitView = null;
    target.swipeToLoadLayout = null;
    target.list_view = null;
    target.bottom_bg = null;
    target.bottom_choose = null;
    target.bottom_choose_icon = null;
    target.bottom_choose_num = null;
    target.bottom_btn1 = null;
    target.bottom_btn2 = null;
    target.bottom_btn3 = null;
    target.ivNull = null;

    // The anonymous listeners capture the final target, so clearing them stops the views from
    // keeping the fragment reachable.
    bottomChooseView.setOnClickListener(null);
    bottomChooseView = null;
    bottomBtn1View.setOnClickListener(null);
    bottomBtn1View = null;
    bottomBtn2View.setOnClickListener(null);
    bottomBtn2View = null;
    bottomBtn3View.setOnClickListener(null);
    bottomBtn3View = null;
  }
}
