/*
 * Connects DeviceDetailActivity's @BindView fields and @OnClick methods to the views of a layout.
 * The constructor looks up each id under the source view and stores it in the matching activity
 * field. For each clickable id it also attaches a debounced listener that calls the matching
 * method. unbind() later nulls those fields and detaches the listeners. Construction must follow
 * the layout being set, and unbind() may run only once.
 */
package com.zalnenex.smoke.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenex.smoke.R;
import com.zalnenex.smoke.widget.WaitView;

/**
 * Keeps the target and every clicked view, so unbind() can undo exactly what the constructor set.
 */
public class DeviceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a second unbind() call detects that and throws.
   */
  private DeviceDetailActivity target;

  /**
   * Views with click listeners are kept here because the activity has no field for most of them,
   * and unbind() needs them to detach the listeners.
   */
  private View locSaveBtnView;
  private View warnSaveBtnView;
  private View hisBtnView;
  private View copyView;
  private View myPushBgView;
  private View otherPushBgView;
  private View contentBgView;
  private View leftBgView;
  private View nameBtnView;

  /**
   * Uses the window's decor view as the root, so any id in the activity's content can be found.
   */
  public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the layout lacks the id or the
    // view has another type.
    target.waitView = Utils.findRequiredViewAsType(source, R.id.waitView, "field 'waitView'", WaitView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.left_icon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'left_icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.loc = Utils.findRequiredViewAsType(source, R.id.loc, "field 'loc'", EditText.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", TextView.class);
    target.judge = Utils.findRequiredViewAsType(source, R.id.judge, "field 'judge'", TextView.class);
    target.warn = Utils.findRequiredViewAsType(source, R.id.warn, "field 'warn'", EditText.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    target.warn_title = Utils.findRequiredViewAsType(source, R.id.warn_title, "field 'warn_title'", TextView.class);
    // Fields typed as plain View need no cast, so findRequiredView is used directly.
    target.warn_bg = Utils.findRequiredView(source, R.id.warn_bg, "field 'warn_bg'");
    target.warn_rv = Utils.findRequiredViewAsType(source, R.id.warn_rv, "field 'warn_rv'", RecyclerView.class);
    target.push_bg = Utils.findRequiredView(source, R.id.push_bg, "field 'push_bg'");
    target.my_push_txt = Utils.findRequiredViewAsType(source, R.id.my_push_txt, "field 'my_push_txt'", TextView.class);
    target.my_push_line = Utils.findRequiredView(source, R.id.my_push_line, "field 'my_push_line'");
    target.other_push_txt = Utils.findRequiredViewAsType(source, R.id.other_push_txt, "field 'other_push_txt'", TextView.class);
    target.other_push_line = Utils.findRequiredView(source, R.id.other_push_line, "field 'other_push_line'");
    target.my_bg = Utils.findRequiredView(source, R.id.my_bg, "field 'my_bg'");
    target.app_switch = Utils.findRequiredViewAsType(source, R.id.app_switch, "field 'app_switch'", Switch.class);
    target.msg_switch = Utils.findRequiredViewAsType(source, R.id.msg_switch, "field 'msg_switch'", Switch.class);
    target.other_bg = Utils.findRequiredView(source, R.id.other_bg, "field 'other_bg'");
    target.other_rv = Utils.findRequiredViewAsType(source, R.id.other_rv, "field 'other_rv'", RecyclerView.class);
    // loc_save_btn is both a field and a click target. One lookup serves both: the view is cast
    // for the field and kept for unbind().
    view = Utils.findRequiredView(source, R.id.loc_save_btn, "field 'loc_save_btn' and method 'loc_save_btn'");
    target.loc_save_btn = Utils.castView(view, R.id.loc_save_btn, "field 'loc_save_btn'", TextView.class);
    locSaveBtnView = view;
    // DebouncingOnClickListener drops a click that comes right after one it has already taken, so
    // a quick double tap calls the save method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loc_save_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.warn_save_btn, "field 'warn_save_btn' and method 'warn_save_btn'");
    target.warn_save_btn = Utils.castView(view, R.id.warn_save_btn, "field 'warn_save_btn'", TextView.class);
    warnSaveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.warn_save_btn();
      }
    });
    // etName is only a field; its save button is wired separately under name_btn.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // Click-only ids go into no activity field; only the view holding the listener is kept here.
    view = Utils.findRequiredView(source, R.id.his_btn, "method 'his_btn'");
    hisBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.his_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.copy, "method 'copy'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copy();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_push_bg, "method 'my_push_bg'");
    myPushBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.my_push_bg();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_push_bg, "method 'other_push_bg'");
    otherPushBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.other_push_bg();
      }
    });
    // Taps on the content background route to hideKeyboard().
    view = Utils.findRequiredView(source, R.id.content_bg, "method 'hideKeyboard'");
    contentBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideKeyboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.left_bg, "method 'back'");
    leftBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // name_btn routes to onViewClicked(), which saves the edited name.
    view = Utils.findRequiredView(source, R.id.name_btn, "method 'onViewClicked'");
    nameBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceDetailActivity target = this.target;
    // A second unbind() finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops the activity from holding the views once it is unbound.
    target.waitView = null;
    target.title = null;
    target.left_icon = null;
    target.name = null;
    target.state = null;
    target.number = null;
    target.time = null;
    target.loc = null;
    target.group = null;
    target.judge = null;
    target.warn = null;
    target.unit = null;
    target.warn_title = null;
    target.warn_bg = null;
    target.warn_rv = null;
    target.push_bg = null;
    target.my_push_txt = null;
    target.my_push_line = null;
    target.other_push_txt = null;
    target.other_push_line = null;
    target.my_bg = null;
    target.app_switch = null;
    target.msg_switch = null;
    target.other_bg = null;
    target.other_rv = null;
    target.loc_save_btn = null;
    target.warn_save_btn = null;
    target.etName = null;

    // Each listener is detached from its view before the reference is dropped. The listeners
    // capture the activity, so a view that kept one would keep the activity reachable.
    locSaveBtnView.setOnClickListener(null);
    locSaveBtnView = null;
    warnSaveBtnView.setOnClickListener(null);
    warnSaveBtnView = null;
    hisBtnView.setOnClickListener(null);
    hisBtnView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    myPushBgView.setOnClickListener(null);
    myPushBgView = null;
    otherPushBgView.setOnClickListener(null);
    otherPushBgView = null;
    contentBgView.setOnClickListener(null);
    contentBgView = null;
    leftBgView.setOnClickListener(null);
    leftBgView = null;
    nameBtnView.setOnClickListener(null);
    nameBtnView = null;
  }
}
