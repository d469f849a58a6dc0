/*
 * Lets the user pick a question type for one category. It reads the category id from its intent.
 * Tapping txt1, txt2 or txt3 starts TopicDetailActivity with that id and type 0, 1 or 2, which
 * that screen sends as its type filter.
 */
package com.zalnenex.smoke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.util.ActivityUtil;

public class TopicType2Activity extends AppCompatActivity {
    @OnClick(R.id.left_bg)
    void back(){
        finish();
    }

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left_icon)
    ImageView left_icon;

    /**
     * Category id from the launching intent, 0 if absent; it is passed unchanged to
     * TopicDetailActivity.
     */
    int id;

    @OnClick({R.id.txt1, R.id.txt2, R.id.txt3})
    void typeClick(View v) {
        // Starts at 0, so an id outside the switch would open type 0; all three bound ids are
        // listed.
        int type=0;
        switch (v.getId()){
            case R.id.txt1:
                type=0;
                break;
            case R.id.txt2:
                type=1;
                break;
            case R.id.txt3:
                type=2;
                break;
        }
        Intent intent=new Intent(this, TopicDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_type2);
        ButterKnife.bind(this);
        id=getIntent().getIntExtra("id",0);

        title.setText("专项练习");
        left_icon.setImageResource(R.mipmap.back);
        ActivityUtil.getInstance().addActivity(this);
        
        // 初始化沉浸式
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.gray_bg)
                .navigationBarDarkIcon(true)
                .init();
    }
}
