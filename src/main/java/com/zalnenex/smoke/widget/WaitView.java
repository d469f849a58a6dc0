/*
 * Full-screen waiting overlay. Each constructor inflates the same layout into this RelativeLayout
 * and loads the load image resource into its ImageView through Glide. It then pushes that image
 * down to the vertical middle of the screen and makes the root swallow clicks.
 */
package com.zalnenex.smoke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.global.GlobalVar;

public class WaitView extends RelativeLayout {
    public WaitView(Context context) {
        super(context);
        initView(context);
    }

    public WaitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WaitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public WaitView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.dialog_wait, this);


        ImageView load = findViewById(R.id.load);
        Glide.with(context).load(R.mipmap.load).into(load);
        // The cast requires the image's parent in the layout to be a RelativeLayout. The top
        // margin centres a 40dp-high item on the screen height: on a 1920px screen where 40dp
        // converts to 120px, it is (1920 - 120) / 2 = 900px.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) load.getLayoutParams();
        layoutParams.setMargins(0, (GlobalVar.getInstance().getScreenHeight() - GlobalFunc.dip2px(40)) / 2, 0, 0);
        load.setLayoutParams(layoutParams);

        // Consume clicks so views underneath the overlay can't be touched
        findViewById(R.id.root_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
