/*
 * Connects MineFunc6Activity to its layout. title and left_icon are looked up as typed views.
 * test_bg is stored on the activity and also gets a click listener that calls test(), and left_bg
 * clicks call back(). unbind() runs once, nulling the three fields and removing both listeners; a
 * repeat call throws IllegalStateException.
 */
package com.zalnenex.smoke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenex.smoke.R;

public class MineFunc6Activity_ViewBinding implements Unbinder {
  private MineFunc6Activity target;

  /**
   * Held for unbind() apart from target.test_bg, because unbind() nulls that field before it
   * removes the listener.
   */
  private View view2131231549;

  private View view2131231141;

  public MineFunc6Activity_ViewBinding(MineFunc6Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineFunc6Activity_ViewBinding(final MineFunc6Activity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.left_icon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'left_icon'", ImageView.class);
    // The description names both the field and the method because this one view fills test_bg and
    // also triggers test().
    view = Utils.findRequiredView(source, R.id.test_bg, "field 'test_bg' and method 'test'");
    target.test_bg = view;
    view2131231549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test();
      }
    });
    view = Utils.findRequiredView(source, R.id.left_bg, "method 'back'");
    view2131231141 = view;
    // Uses the same debouncing listener type as test_bg, so rapid repeated clicks on either are
    // filtered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    MineFunc6Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.left_icon = null;
    target.test_bg = null;

    // Both listeners are cleared so the views stop calling into the activity once the bindings are
    // gone.
    view2131231549.setOnClickListener(null);
    view2131231549 = null;
    view2131231141.setOnClickListener(null);
    view2131231141 = null;
  }
}
