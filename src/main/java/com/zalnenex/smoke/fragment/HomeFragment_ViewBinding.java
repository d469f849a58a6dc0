/*
 * Connects a HomeFragment to the views of its inflated layout through ButterKnife's Unbinder
 * contract. The constructor looks up each required view in source, stores the typed ones in the
 * fragment's fields, and attaches debounced click listeners that call the matching fragment
 * method. Views that only carry a listener are kept in this class's own fields. unbind undoes that
 * work once: it nulls the fragment's view fields, detaches each stored listener and drops the
 * references, so the fragment must not use these views afterwards.
 */
package com.zalnenex.smoke.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenex.smoke.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private HomeFragment target;

  /**
   * Each View field here holds a view that got a click listener, so unbind can detach that
   * listener later; views bound only to fragment fields are not kept in this class.
   */
  private View newsContentView;

  private View warnBgView;

  private View leftBgView;

  private View titleView;

  private View bookBgView;

  private View safeBgView;

  private View deviceBgView;

  private View outDateBgView;

  private View phoneManageBgView;

  private View phone110View;

  private View phone120View;

  private View phone119View;

  private View phoneCustomView;

  private View phoneCustom2View;

  private View phoneCustom3View;

  private View phoneCustom4View;

  private View phoneCustom5View;

  private View newsMoreBgView;

  /**
   * Must run on the UI thread. Every lookup is required: a missing id, or a view of the wrong
   * class, makes ButterKnife throw with the quoted description, so source has to contain all of
   * these ids.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Scratch variable, reused for each view that needs a listener, whether or not it also fills a
    // field.
    View view;
    target.device_view = Utils.findRequiredViewAsType(source, R.id.device_view, "field 'device_view'", RecyclerView.class);
    target.outdate_num = Utils.findRequiredViewAsType(source, R.id.outdate_num, "field 'outdate_num'", TextView.class);
    target.warn_content = Utils.findRequiredViewAsType(source, R.id.warn_content, "field 'warn_content'", TextView.class);
    target.device_tip = Utils.findRequiredViewAsType(source, R.id.device_tip, "field 'device_tip'", TextView.class);
    // news_content needs both a field and a click handler, so it is found once as a plain View,
    // cast for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.news_content, "field 'news_content' and method 'newsDetail'");
    target.news_content = Utils.castView(view, R.id.news_content, "field 'news_content'", TextView.class);
    newsContentView = view;
    // ButterKnife's debouncing listener drops further taps on any debounced view until the main
    // thread has run its re-enable step, so a quick double tap calls newsDetail only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newsDetail();
      }
    });
    target.code1 = Utils.findRequiredViewAsType(source, R.id.code1, "field 'code1'", ImageView.class);
    target.code2 = Utils.findRequiredViewAsType(source, R.id.code2, "field 'code2'", ImageView.class);
    target.code3 = Utils.findRequiredViewAsType(source, R.id.code3, "field 'code3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.warn_bg, "field 'warnBg' and method 'warn'");
    target.warnBg = Utils.castView(view, R.id.warn_bg, "field 'warnBg'", LinearLayout.class);
    warnBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.warn();
      }
    });
    target.ivWarnBg = Utils.findRequiredViewAsType(source, R.id.iv_warn_bg, "field 'ivWarnBg'", ImageView.class);
    // left_bg, title and the *_bg views that follow have no fragment field; only the listener and
    // the reference kept for unbind exist.
    view = Utils.findRequiredView(source, R.id.left_bg, "method 'scan'");
    leftBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "method 'search'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.book_bg, "method 'book'");
    bookBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.book();
      }
    });
    view = Utils.findRequiredView(source, R.id.safe_bg, "method 'safe'");
    safeBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.safe();
      }
    });
    view = Utils.findRequiredView(source, R.id.device_bg, "method 'device'");
    deviceBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.device();
      }
    });
    view = Utils.findRequiredView(source, R.id.out_date_bg, "method 'outDate'");
    outDateBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.outDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_manage_bg, "method 'phoneManage'");
    phoneManageBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneManage();
      }
    });
    // The 110, 120 and 119 views and the five custom views all route to the same phone handler and
    // pass the tapped view as p0, so one method receives whichever view was pressed.
    view = Utils.findRequiredView(source, R.id.phone_110, "method 'phone'");
    phone110View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_120, "method 'phone'");
    phone120View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_119, "method 'phone'");
    phone119View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_custom, "method 'phone'");
    phoneCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_custom2, "method 'phone'");
    phoneCustom2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_custom3, "method 'phone'");
    phoneCustom3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_custom4, "method 'phone'");
    phoneCustom4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_custom5, "method 'phone'");
    phoneCustom5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_more_bg, "method 'newsMore'");
    newsMoreBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newsMore();
      }
    });
    // Reuses the five custom ids in the order custom, custom2 … custom5, so index 0 is
    // phone_custom and index 4 is phone_custom5; these views have both a listener above and an
    // entry here. Required lookups throw instead of returning null, so the null filter keeps all
    // five.
    target.phone_customs = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.phone_custom, "field 'phone_customs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.phone_custom2, "field 'phone_customs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.phone_custom3, "field 'phone_customs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.phone_custom4, "field 'phone_customs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.phone_custom5, "field 'phone_customs'", TextView.class));
  }

  @Override
  public void unbind() {
    // Clearing this.target before the other steps makes a second unbind call fail with the
    // exception below instead of running the clearing twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views stored in fragment fields are cleared here; phone_customs is dropped as a whole
    // list.
    target.device_view = null;
    target.outdate_num = null;
    target.warn_content = null;
    target.device_tip = null;
    target.news_content = null;
    target.code1 = null;
    target.code2 = null;
    target.code3 = null;
    target.warnBg = null;
    target.ivWarnBg = null;
    target.phone_customs = null;

    // Each listener is removed before its reference is dropped, so a later tap on a still-attached
    // view no longer reaches the fragment.
    newsContentView.setOnClickListener(null);
    newsContentView = null;
    warnBgView.setOnClickListener(null);
    warnBgView = null;
    leftBgView.setOnClickListener(null);
    leftBgView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    bookBgView.setOnClickListener(null);
    bookBgView = null;
    safeBgView.setOnClickListener(null);
    safeBgView = null;
    deviceBgView.setOnClickListener(null);
    deviceBgView = null;
    outDateBgView.setOnClickListener(null);
    outDateBgView = null;
    phoneManageBgView.setOnClickListener(null);
    phoneManageBgView = null;
    phone110View.setOnClickListener(null);
    phone110View = null;
    phone120View.setOnClickListener(null);
    phone120View = null;
    phone119View.setOnClickListener(null);
    phone119View = null;
    phoneCustomView.setOnClickListener(null);
    phoneCustomView = null;
    phoneCustom2View.setOnClickListener(null);
    phoneCustom2View = null;
    phoneCustom3View.setOnClickListener(null);
    phoneCustom3View = null;
    phoneCustom4View.setOnClickListener(null);
    phoneCustom4View = null;
    phoneCustom5View.setOnClickListener(null);
    phoneCustom5View = null;
    newsMoreBgView.setOnClickListener(null);
    newsMoreBgView = null;
  }
}
