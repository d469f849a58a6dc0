/*
 * Connects a TopicType2Activity to its inflated views. The four clickable views are kept in view1
 * to view4 so unbind can detach them. The constructor needs the layout already set, since every
 * lookup is required and throws if its id is missing. unbind nulls title and left_icon, clears
 * each listener, and throws if called a second time.
 */
package com.zalnenex.smoke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenex.smoke.R;

/**
 * Binds title and icon, wires left_bg to back(), and wires the three txt views to typeClick.
 */
public class TopicType2Activity_ViewBinding implements Unbinder {
  private TopicType2Activity target;

  private View view1;

  private View view2;

  private View view3;

  private View view4;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public TopicType2Activity_ViewBinding(TopicType2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopicType2Activity_ViewBinding(final TopicType2Activity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.left_icon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'left_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.left_bg, "method 'back'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // All three option views call the same handler and pass in the clicked view, so typeClick tells
    // them apart by id.
    view = Utils.findRequiredView(source, R.id.txt1, "method 'typeClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt2, "method 'typeClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt3, "method 'typeClick'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TopicType2Activity target = this.target;
    // target is nulled before anything else, so a repeated unbind stops at this check instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.left_icon = null;

    // Removing each listener drops the anonymous listener that holds target.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
  }
}
