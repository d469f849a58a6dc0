/*
 * Reads a category id and title from the starting intent, shows the title in the toolbar, and
 * forwards the id to whichever of two follow-up screens the user taps; the back area just
 * finishes. The id is read once in onCreate and kept in a field because both click handlers run
 * later and need it.
 */
package com.zalnenex.smoke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.util.ActivityUtil;

/**
 * One safety-knowledge category, named by the "title" extra: bg1 practises all its questions in
 * TopicDetailActivity, bg2 picks a question type first in TopicType2Activity.
 */
public class TopicTypeActivity extends AppCompatActivity {
    @OnClick(R.id.left_bg)
    void back(){
        finish();
    }

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left_icon)
    ImageView left_icon;

    /**
     * Category id from the "id" extra; 0 when the extra is missing, and passed on unchanged.
     */
    int id;

    @OnClick(R.id.bg1)
    void bg1Click() {
        // No "type" extra: TopicDetailActivity then asks for every question of the category.
        Intent intent=new Intent(this, TopicDetailActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * Only the id travels on; the title extra is not forwarded.
     */
    @OnClick(R.id.bg2)
    void bg2Click() {
        Intent intent=new Intent(this, TopicType2Activity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_type);
        // Binding must follow setContentView, or title and left_icon stay null.
        ButterKnife.bind(this);
        id=getIntent().getIntExtra("id",0);

        title.setText(getIntent().getStringExtra("title"));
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
