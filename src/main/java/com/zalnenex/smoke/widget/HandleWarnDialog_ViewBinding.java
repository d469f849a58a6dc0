/*
 * Connects a HandleWarnDialog to its layout. The reason label is found once and serves both as the
 * dialog's reason_tv field and as a click target routed to reason(). The note field is stored as
 * content_et, and the cancel and confirm buttons forward debounced clicks to back() and sure().
 * Each click view is kept so unbind() can detach its listener; unbind() then nulls the dialog's
 * fields and throws if it is called a second time.
 */
package com.zalnenex.smoke.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenex.smoke.R;
import com.xxf.roundcomponent.XXFCompatEditText;

public class HandleWarnDialog_ViewBinding implements Unbinder {
  private HandleWarnDialog target;

  private View reasonView;

  private View cancelBtn;

  private View sureBtn;

  public HandleWarnDialog_ViewBinding(HandleWarnDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public HandleWarnDialog_ViewBinding(final HandleWarnDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding. castView then checks that the same
    // view is a TextView and fails with the given description otherwise.
    view = Utils.findRequiredView(source, R.id.reason, "field 'reason_tv' and method 'reason'");
    target.reason_tv = Utils.castView(view, R.id.reason, "field 'reason_tv'", TextView.class);
    reasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reason();
      }
    });
    target.content_et = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'content_et'", XXFCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'back'");
    cancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'sure'");
    sureBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    HandleWarnDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reason_tv = null;
    target.content_et = null;

    reasonView.setOnClickListener(null);
    reasonView = null;
    cancelBtn.setOnClickListener(null);
    cancelBtn = null;
    sureBtn.setOnClickListener(null);
    sureBtn = null;
  }
}
