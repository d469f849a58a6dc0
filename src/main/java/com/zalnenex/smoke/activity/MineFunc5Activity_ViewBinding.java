/*
 * Connects MineFunc5Activity to its layout. It finds waitView, title, left_icon and content by id
 * and stores them on the activity. It also hooks left_bg to back() and submit to submit() with
 * debouncing listeners, and keeps both clickable views. unbind() clears everything once, and a
 * repeated call throws because the target is already null.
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

public class MineFunc5Activity_ViewBinding implements Unbinder {
  private MineFunc5Activity target;

  /**
   * Kept so unbind() can detach the back listener.
   */
  private View view2131231141;

  /**
   * Kept so unbind() can detach the submit listener.
   */
  private View view2131231527;

  public MineFunc5Activity_ViewBinding(MineFunc5Activity target) {
    // Lookups start from the window's decor view when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public MineFunc5Activity_ViewBinding(final MineFunc5Activity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type raises an error naming the field, at bind time rather than
    // at first use.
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
    // The debouncing listener ignores rapid repeat clicks, which keeps one burst of taps from
    // sending the request several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    MineFunc5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waitView = null;
    target.title = null;
    target.left_icon = null;
    target.content = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131231141.setOnClickListener(null);
    view2131231141 = null;
    view2131231527.setOnClickListener(null);
    view2131231527 = null;
  }
}
