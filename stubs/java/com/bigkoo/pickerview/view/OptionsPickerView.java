/*
 * Shows the options as a single-choice list inside a dialog, where the real library uses scrolling
 * wheels; 确定 reads the checked row and reports it only when that row lies within the options.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android-PickerView (not served): a one-level options picker in a dialog. The user
 * taps an option to select it (the first is selected at the start), then 确定 reports it to the
 * listener, or 取消 closes the picker.
 */
public class OptionsPickerView<T> {
    private final Dialog dialog;
    private final List<T> options = new ArrayList<>();
    private final ArrayAdapter<T> adapter;
    private final ListView list;
    private OnDismissListener dismissListener;

    public OptionsPickerView(Context context, String title, int cancelColor, int submitColor,
                             OnOptionsSelectListener listener) {
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, "取消", cancelColor);
        TextView titleView = button(context, title, 0xff333333);
        TextView submit = button(context, "确定", submitColor);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, options);
        list.setAdapter(adapter);
        root.addView(list);
        dialog.setContentView(root);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            int selected = list.getCheckedItemPosition();
            dialog.dismiss();
            if (selected >= 0 && selected < options.size()) {
                // Only one level is reported here, so the second and third indexes are always 0,
                // whereas the real picker passes the current position of each of its wheels.
                listener.onOptionsSelect(selected, 0, 0, v);
            }
        });
        dialog.setOnDismissListener(d -> {
            if (dismissListener != null) {
                dismissListener.onDismiss(this);
            }
        });
    }

    private static TextView button(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 30, 0, 30);
        return view;
    }

    public void setPicker(List<T> items) {
        options.clear();
        options.addAll(items);
        adapter.notifyDataSetChanged();
        list.setItemChecked(0, !options.isEmpty());
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    public void show() {
        dialog.show();
    }
}
