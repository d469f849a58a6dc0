/*
 * Connects MineFunc4Activity to its layout. The constructor finds waitView, title, left_icon and
 * content by id, each cast to its field's class. It attaches debouncing click listeners that call
 * back() for left_bg and submit() for submit. unbind() can run once: it nulls the target's fields,
 * removes both listeners and drops the stored views, and a second call throws
 * IllegalStateException.
 */
package com.zalnenex.smoke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenex.smoke.R;
import com.zalnenex.smoke.widget.WaitView;
import com.xxf.roundcomponent.XXFCompatEditText;

public class MineFunc4Activity_ViewBinding implements Unbinder {
  private MineFunc4Activity target;

  /**
   * Stored left_bg view, kept only so unbind() can detach its listener.
   */
  private View view2131231141;

  /**
   * Stored submit view, kept for the same reason.
   */
  private View view2131231527;

  public MineFunc4Activity_ViewBinding(MineFunc4Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineFunc4Activity_ViewBinding(final MineFunc4Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is missing or has
    // another type, so a layout mismatch surfaces at bind time.
    target.waitView = Utils.findRequiredViewAsType(source, R.id.waitView, "field 'waitView'", WaitView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.left_icon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'left_icon'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", XXFCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.left_bg, "method 'back'");
    view2131231141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    view2131231527 = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so one quick burst of taps does not
    // start submit() several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    MineFunc4Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second call hits the check above instead of
    // touching stale views.
    this.target = null;

    target.waitView = null;
    target.title = null;
    target.left_icon = null;
    target.content = null;

    view2131231141.setOnClickListener(null);
    view2131231141 = null;
    view2131231527.setOnClickListener(null);
    view2131231527 = null;
  }
}
