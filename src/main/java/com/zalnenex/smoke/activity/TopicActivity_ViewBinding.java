/*
 * Binds TopicActivity's title, left_icon and list_view fields to views by id, and routes clicks on
 * left_bg to back(). The left_bg view is kept in view1 so unbind can remove its listener. unbind
 * also nulls the three fields and throws if called a second time.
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

public class TopicActivity_ViewBinding implements Unbinder {
  private TopicActivity target;

  private View view1;

  public TopicActivity_ViewBinding(TopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopicActivity_ViewBinding(final TopicActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.left_icon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'left_icon'", ImageView.class);
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", RecyclerView.class);
    // left_bg is looked up only for its click and is not stored on the activity, which is why the
    // binding keeps its own reference in view1.
    view = Utils.findRequiredView(source, R.id.left_bg, "method 'back'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    TopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.left_icon = null;
    target.list_view = null;

    view1.setOnClickListener(null);
    view1 = null;
  }
}
