/*
 * Gives CustomPhoneDialog its two lists of five edit fields and sends cancel and confirm clicks to
 * back and sure. unbind nulls the lists and detaches the listeners.
 */
package com.zalnenex.smoke.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenex.smoke.R;
import com.xxf.roundcomponent.XXFCompatEditText;

public class CustomPhoneDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and a repeated unbind throws when it finds this field null.
   */
  private CustomPhoneDialog target;

  private View view7f0800b2;

  private View view7f08032a;

  public CustomPhoneDialog_ViewBinding(CustomPhoneDialog target) {
    // Searches the window's decor view, so the content layout must be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CustomPhoneDialog_ViewBinding(final CustomPhoneDialog target, View source) {
    this.target = target;

    View view;
    // The cancel button has a handler but no field, so it is only looked up and kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'back'");
    view7f0800b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'sure'");
    view7f08032a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
    // The list follows the order of the ids, which puts content_i at the same index as content2_i
    // in the other list. Every lookup is required, so all five fields are present.
    target.contents = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.content, "field 'contents'", XXFCompatEditText.class), 
        Utils.findRequiredViewAsType(source, R.id.content_1, "field 'contents'", XXFCompatEditText.class), 
        Utils.findRequiredViewAsType(source, R.id.content_2, "field 'contents'", XXFCompatEditText.class), 
        Utils.findRequiredViewAsType(source, R.id.content_3, "field 'contents'", XXFCompatEditText.class), 
        Utils.findRequiredViewAsType(source, R.id.content_4, "field 'contents'", XXFCompatEditText.class));
    target.content2s = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.content2, "field 'content2s'", XXFCompatEditText.class), 
        Utils.findRequiredViewAsType(source, R.id.content2_1, "field 'content2s'", XXFCompatEditText.class), 
        Utils.findRequiredViewAsType(source, R.id.content2_2, "field 'content2s'", XXFCompatEditText.class), 
        Utils.findRequiredViewAsType(source, R.id.content2_3, "field 'content2s'", XXFCompatEditText.class), 
        Utils.findRequiredViewAsType(source, R.id.content2_4, "field 'content2s'", XXFCompatEditText.class));
  }

  @Override
  public void unbind() {
    CustomPhoneDialog target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog can no longer reach its rows, so sure must not run after unbind.
    target.contents = null;
    target.content2s = null;

    // Clearing the listeners stops the buttons from invoking the dialog.
    view7f0800b2.setOnClickListener(null);
    view7f0800b2 = null;
    view7f08032a.setOnClickListener(null);
    view7f08032a = null;
  }
}
