/*
 * Binds a ShareDeviceDialog to its layout. The constructor fills the count label, the five phone
 * fields and the three row containers bg3 to bg5 by id. It then attaches debounced click listeners
 * that send the add, cancel and confirm buttons to add(), back() and sure(). The three button
 * views are held here only so unbind() can detach their listeners; unbind() also nulls all nine
 * dialog fields and refuses a second call.
 */
package com.zalnenex.smoke.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenex.smoke.R;
import com.xxf.roundcomponent.XXFCompatEditText;

public class ShareDeviceDialog_ViewBinding implements Unbinder {
  private ShareDeviceDialog target;

  private View addBtn;

  private View cancelBtn;

  private View sureBtn;

  /**
   * Searches from the dialog window's decor view, so the dialog must have set its content view
   * first; otherwise the required lookups throw.
   */
  public ShareDeviceDialog_ViewBinding(ShareDeviceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareDeviceDialog_ViewBinding(final ShareDeviceDialog target, View source) {
    this.target = target;

    target.d_num = Utils.findRequiredViewAsType(source, R.id.d_num, "field 'd_num'", TextView.class);
    target.phone1 = Utils.findRequiredViewAsType(source, R.id.phone1, "field 'phone1'", XXFCompatEditText.class);
    target.phone2 = Utils.findRequiredViewAsType(source, R.id.phone2, "field 'phone2'", XXFCompatEditText.class);
    // The row containers are bound as plain Views without a type check, since the dialog only
    // changes their visibility.
    target.bg3 = Utils.findRequiredView(source, R.id.bg3, "field 'bg3'");
    target.phone3 = Utils.findRequiredViewAsType(source, R.id.phone3, "field 'phone3'", XXFCompatEditText.class);
    target.bg4 = Utils.findRequiredView(source, R.id.bg4, "field 'bg4'");
    target.phone4 = Utils.findRequiredViewAsType(source, R.id.phone4, "field 'phone4'", XXFCompatEditText.class);
    target.bg5 = Utils.findRequiredView(source, R.id.bg5, "field 'bg5'");
    target.phone5 = Utils.findRequiredViewAsType(source, R.id.phone5, "field 'phone5'", XXFCompatEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add, "method 'add'");
    addBtn = view;
    // DebouncingOnClickListener drops taps on any debounced view until its posted re-enable runs,
    // so a quick double tap on add counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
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
    ShareDeviceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.d_num = null;
    target.phone1 = null;
    target.phone2 = null;
    target.bg3 = null;
    target.phone3 = null;
    target.bg4 = null;
    target.phone4 = null;
    target.bg5 = null;
    target.phone5 = null;

    addBtn.setOnClickListener(null);
    addBtn = null;
    cancelBtn.setOnClickListener(null);
    cancelBtn = null;
    sureBtn.setOnClickListener(null);
    sureBtn = null;
  }
}
