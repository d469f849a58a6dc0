/*
 * Wires TopicDetailFragment to its inflated layout: each annotated field is looked up by id in the
 * source view, and the pre, next and look views get debounced click listeners that call the
 * fragment's methods. The three clicked views are kept so unbind() can detach their listeners, and
 * unbind() also clears every bound field.
 */
package com.zalnenex.smoke.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenex.smoke.R;

public class TopicDetailFragment_ViewBinding implements Unbinder {
  private TopicDetailFragment target;

  /**
   * Kept only so unbind() can remove the click listeners it set.
   */
  private View prePressView;
  private View nextPressView;
  private View lookPressView;

  public TopicDetailFragment_ViewBinding(final TopicDetailFragment target, View source) {
    this.target = target;

    View view;
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", RecyclerView.class);
    // pre is both a field and a click target, so the view is found once, cast for the field and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.pre, "field 'pre' and method 'pre'");
    target.pre = Utils.castView(view, R.id.pre, "field 'pre'", TextView.class);
    prePressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pre();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'next'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    nextPressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    target.jiexi = Utils.findRequiredViewAsType(source, R.id.jiexi, "field 'jiexi'", TextView.class);
    // look has no field; the view is kept only for its listener.
    view = Utils.findRequiredView(source, R.id.look, "method 'look'");
    lookPressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.look();
      }
    });
  }

  @Override
  public void unbind() {
    TopicDetailFragment target = this.target;
    // Unbinding is one-shot: target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.num = null;
    target.content = null;
    target.pic = null;
    target.list_view = null;
    target.pre = null;
    target.next = null;
    target.jiexi = null;

    prePressView.setOnClickListener(null);
    prePressView = null;
    nextPressView.setOnClickListener(null);
    nextPressView = null;
    lookPressView.setOnClickListener(null);
    lookPressView = null;
  }
}
