/*
 * Binds views in a GroupActivity layout into the activity's fields, wires click handlers, and
 * undoes both on unbind. The one-argument constructor uses the window's decor view as the root.
 * The two-argument one looks up each required id under that root, casts it where the field is
 * typed, and stores it in the target. It also attaches debouncing click listeners that call
 * chooseAll, btn1Click, btn2Click and back. Views carrying listeners are also kept in private
 * fields so unbind can detach them after clearing the target's fields; unbind works once and
 * throws on a second call.
 */
package com.zalnenex.smoke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenex.smoke.R;
import com.zalnenex.smoke.widget.WaitView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private GroupActivity target;

  private View bottomChooseView;

  private View bottomBtn1View;

  private View bottomBtn2View;

  /**
   * left_bg has no field on the activity and is looked up only to attach back(), so this is the
   * only reference unbind has to remove its listener.
   */
  private View leftBgView;

  public GroupActivity_ViewBinding(GroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupActivity_ViewBinding(final GroupActivity target, View source) {
    this.target = target;

    View view;
    target.waitView = Utils.findRequiredViewAsType(source, R.id.waitView, "field 'waitView'", WaitView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.left_icon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'left_icon'", ImageView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", RecyclerView.class);
    // Looked up without a cast because the target field is a plain View; the description names
    // both the field and the handler so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.bottom_choose, "field 'bottom_choose' and method 'chooseAll'");
    target.bottom_choose = view;
    bottomChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAll();
      }
    });
    target.bottom_choose_icon = Utils.findRequiredViewAsType(source, R.id.bottom_choose_icon, "field 'bottom_choose_icon'", ImageView.class);
    target.bottom_choose_num = Utils.findRequiredViewAsType(source, R.id.bottom_choose_num, "field 'bottom_choose_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_btn1, "field 'bottom_btn1' and method 'btn1Click'");
    // The cast checks that bottom_btn1 is a TextView, while the uncast view is kept below for
    // listener removal.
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
    target.ivNull = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'ivNull'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.left_bg, "method 'back'");
    leftBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    GroupActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields on an activity that may
    // already be rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waitView = null;
    target.title = null;
    target.left_icon = null;
    target.swipeToLoadLayout = null;
    target.list_view = null;
    target.bottom_choose = null;
    target.bottom_choose_icon = null;
    target.bottom_choose_num = null;
    target.bottom_btn1 = null;
    target.bottom_btn2 = null;
    target.ivNull = null;

    // Each listener is removed because the anonymous listeners capture target, and the views would
    // otherwise keep the activity reachable.
    bottomChooseView.setOnClickListener(null);
    bottomChooseView = null;
    bottomBtn1View.setOnClickListener(null);
    bottomBtn1View = null;
    bottomBtn2View.setOnClickListener(null);
    bottomBtn2View = null;
    leftBgView.setOnClickListener(null);
    leftBgView = null;
  }
}
