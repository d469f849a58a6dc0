/*
 * Shows the user's collected books in a vertical list with pull-to-refresh and opens a detail page
 * on tap. refresh posts to "/app/bookMyCollection" with no parameters. On success it toggles the
 * empty image, stores the list in bookList and hands it to the adapter; in every case it then ends
 * the refresh spinner. refresh runs on each onResume and on each pull, so the first load happens
 * in onResume and the list reloads after returning from the detail screen. Load-more is turned
 * off, so all results arrive in one response.
 */
package com.zalnenex.smoke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.adapter.BookListAdapter;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.model.BookModel;
import com.zalnenex.smoke.model.response.BookResModel;
import com.zalnenex.smoke.model.response.ResponseModel;
import com.zalnenex.smoke.util.ActivityUtil;
import com.zalnenex.smoke.util.HttpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

public class MyBookActivity extends AppCompatActivity {

    @BindView(R.id.left_icon)
    ImageView left_icon;
    @BindView(R.id.title)
    TextView title;


    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.list_view)
    RecyclerView list_view;
    @BindView(R.id.iv_null)
    ImageView ivNull;

    /**
     * The adapter starts empty; refresh fills it.
     */
    BookListAdapter adapter;
    /**
     * Set together with the adapter's data, so a row index means the same book in both.
     */
    List<BookModel> bookList;


    @OnClick(R.id.left_bg)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_nav_list);
        ButterKnife.bind(this);
        title.setText("我的收藏");
        left_icon.setImageResource(R.mipmap.back);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.gray_bg)
                .navigationBarDarkIcon(true)
                .init();
        ActivityUtil.getInstance().addActivity(this);

        // Only load-more is turned off; pull-to-refresh stays on and calls refresh.
        swipeToLoadLayout.setEnableLoadMore(false);
        adapter = new BookListAdapter(this, null);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Indexing bookList depends on its being the same list given to setNewData in
                // refresh.
                BookModel bookModel = bookList.get(i);
                Intent intent = new Intent(MyBookActivity.this, BookDetailActivity.class);
                intent.putExtra("id", bookModel.getId());
                intent.putExtra("pic", bookModel.getImage());
                startActivity(intent);
            }
        });
        list_view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        list_view.setLayoutManager(new LinearLayoutManager(this));
        list_view.setAdapter(adapter);

        // A pull goes through the same refresh path as onResume.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                refresh();
            }
        });


    }

    /**
     * Replaces the whole list each time instead of adding to it, so repeated calls do not
     * duplicate rows.
     */
    void refresh() {

        HttpUtil.post("/app/bookMyCollection",new HashMap<>(), new HttpUtil.HttpCallBack() {
            @Override
            public void onFinish(boolean isSuccess, String str) {
                if (isSuccess) {
                    ResponseModel<BookResModel> res = GlobalFunc.json2Bean(str, new TypeToken<ResponseModel<BookResModel>>() {
                    });
                    if (res.isOK()) {
                        // The empty image reflects the result: 0 books shows it and an empty list,
                        // while 3 books hides it and shows three rows.
                        if (res.getData().getBookList().size() > 0) {
                            ivNull.setVisibility(View.GONE);
                        } else {
                            ivNull.setVisibility(View.VISIBLE);
                        }
                        // bookList is assigned before setNewData, so any tap afterwards sees the
                        // new list.
                        bookList = res.getData().getBookList();
                        adapter.setNewData(bookList);
                    } else {
                        // A server-side failure shows a toast and leaves the list and empty image
                        // as they were.
                        GlobalFunc.showToast(res.getData().getMsg());
                    }
                } else {
                    // A failed request shows the empty image but keeps any rows already in the
                    // adapter.
                    ivNull.setVisibility(View.VISIBLE);
                    GlobalFunc.showToast(str);
                }
                // Called on every path so the spinner stops whether the request succeeded or not.
                swipeToLoadLayout.finishRefresh();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate, so this call also does the first load.
        refresh();
    }
}
