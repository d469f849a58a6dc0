/*
 * Binds a LicenseDialog. It stores the content text view in the dialog's field and routes
 * debounced taps on the cancel and confirm buttons to refuse() and agree(). Both button views are
 * kept so unbind() can remove their listeners.
 */
package com.zalnenex.smoke.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenex.smoke.R;

public class LicenseDialog_ViewBinding implements Unbinder {
  private LicenseDialog target;

  private View cancelBtn;

  private View sureBtn;

  public LicenseDialog_ViewBinding(LicenseDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public LicenseDialog_ViewBinding(final LicenseDialog target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'refuse'");
    cancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refuse();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'agree'");
    sureBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree();
      }
    });
  }

  @Override
  public void unbind() {
    LicenseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;

    cancelBtn.setOnClickListener(null);
    cancelBtn = null;
    sureBtn.setOnClickListener(null);
    sureBtn = null;
  }
}
