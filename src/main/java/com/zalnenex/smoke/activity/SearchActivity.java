/*
 * Searches books by a keyword, which is typed into the title field and submitted with the Enter
 * key or a pull-to-refresh, and lists the results in pages of ten. refresh fetches page 1 and
 * records the keyword. loadMore fetches the next page for that recorded keyword and appends it to
 * bookList. page, total and bookList are shared by both callbacks, and after each reply load-more
 * stays enabled only while total exceeds the items held. Tapping a row opens BookDetailActivity
 * with that book's id and image.
 */
package com.zalnenex.smoke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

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
import com.zalnenex.smoke.widget.WaitView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xxf.roundcomponent.XXFCompatEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends AppCompatActivity {

    @BindView(R.id.title)
    XXFCompatEditText title;

    @BindView(R.id.list_view)
    RecyclerView list_view;

    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;

    @BindView(R.id.waitView)
    WaitView waitView;

    @BindView(R.id.iv_null)
    ImageView ivNull;

    //返回
    @OnClick(R.id.right_bg)
    void back() {
        finish();
    }

    BookListAdapter adapter;//数据适配器
    /**
     * Number of pages already loaded, 0 when nothing is shown; loadMore requests page + 1.
     */
    int page;//分页查询，页码
    /**
     * Total matches the server reports for the current keyword; it is compared with the size of
     * bookList to decide whether more pages exist.
     */
    long total;//总数据量
    /**
     * Books currently listed, in server order; item clicks index into this list by position.
     */
    List<BookModel> bookList;
    /**
     * The keyword of the last search. loadMore pages through its results, whatever the field
     * holds now.
     */
    String searchedKeyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        ActivityUtil.getInstance().addActivity(this);
        //设置状态栏背景
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white)
                .statusBarDarkFont(true).navigationBarColor(R.color.gray_bg)
                .navigationBarDarkIcon(true).keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                .init();

        adapter = new BookListAdapter(this, null);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes bookList, the list handed to the adapter by refresh and
                // extended by loadMore.
                BookModel model = bookList.get(position);
                Intent intent = new Intent(SearchActivity.this, BookDetailActivity.class);
                intent.putExtra("id", model.getId());
                intent.putExtra("pic", model.getImage());
                startActivity(intent);
            }
        });
        list_view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        list_view.setLayoutManager(new LinearLayoutManager(this));
        list_view.setAdapter(adapter);

        title.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //是否是回车键
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Enter shows the wait overlay before searching, and refresh hides it again,
                    // either in its callback or in its empty-keyword branch. Returning true keeps
                    // the key from reaching the field.
                    waitView.setVisibility(View.VISIBLE);
                    refresh();
                    return true;
                }
                return false;
            }
        });

        //刷新加载
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        //加载更多
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMore();
            }
        });
        // Load-more stays off until a first search shows there is more than one page.
        swipeToLoadLayout.setEnableLoadMore(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focusing the field on each resume, together with the keyboard mode set above, lets the
        // user type right away.
        title.requestFocus();
    }

    //下拉刷新
    void refresh() {
        // total is reset so a failed request leaves load-more disabled.
        total = 0;
        swipeToLoadLayout.setEnableLoadMore(false);
        final String keyword = title.getText().toString().trim();
        // Saved before the request, so loadMore keeps paging this keyword even if the field is
        // edited later.
        searchedKeyword = keyword;
        // An empty keyword clears the list and stops the refresh spinner without contacting the
        // server; loadMore also sees the empty saved keyword and returns.
        if (keyword.length() == 0) {
            waitView.setVisibility(View.GONE);
            page = 0;
            bookList = null;
            adapter.setNewData(null);
            swipeToLoadLayout.finishRefresh();
            return;
        }
        Map<String, String> nameValuePairs = new HashMap<>();
        nameValuePairs.put("content", keyword);
        //页码，从1开始
        nameValuePairs.put("pn", "1");
        //每页条目数
        nameValuePairs.put("pz", "10");
        HttpUtil.post("/app/getTreasureBookList", nameValuePairs, new HttpUtil.HttpCallBack() {
            @Override
            public void onFinish(boolean success, String result) {
                waitView.setVisibility(View.GONE);
                if (success) {
                    ResponseModel<BookResModel> responseModel = GlobalFunc.json2Bean(result, new TypeToken<ResponseModel<BookResModel>>() {
                    });
                    if (responseModel.isOK()) {
                        total = responseModel.getData().getTotal();
                        bookList = responseModel.getData().getBookList();
                        // An empty or missing list shows the empty-state image and resets page to
                        // 0.
                        if (bookList != null && bookList.size() > 0) {
                            ivNull.setVisibility(View.GONE);
                            page = 1;
                        }else {
                            ivNull.setVisibility(View.VISIBLE);
                            page = 0;
                        }
                        adapter.setNewData(bookList);

                    } else {
                        GlobalFunc.showToast(responseModel.getData().getMsg());
                    }
                } else {
                    ivNull.setVisibility(View.VISIBLE);
                    GlobalFunc.showToast(result);
                }
                // Runs for every outcome, so the pull-to-refresh spinner always stops.
                swipeToLoadLayout.finishRefresh();
                // For example, with a total of 25 and the first 10 loaded, 25 > 10 enables
                // load-more.
                if (bookList != null && total > bookList.size()) {
                    //有更多
                    swipeToLoadLayout.setEnableLoadMore(true);
                } else {
                    swipeToLoadLayout.setEnableLoadMore(false);
                }
            }
        });
    }

    //加载更多
    void loadMore() {
        // Reads the saved keyword, not the field, so added pages match the rows already shown.
        String keyword = searchedKeyword;
        if (keyword.length() == 0) {
            swipeToLoadLayout.finishLoadMore();
            return;
        }
        // Refresh is turned off while a page loads, so a refresh cannot replace bookList
        // mid-request; the callback turns it back on.
        swipeToLoadLayout.setEnableRefresh(false);
        Map<String, String> nameValuePairs = new HashMap<>();
        nameValuePairs.put("content", keyword);
        //页码，从1开始
        nameValuePairs.put("pn", (page + 1) + "");
        //每页条目数
        nameValuePairs.put("pz", "10");
        HttpUtil.post("/app/getTreasureBookList", nameValuePairs, new HttpUtil.HttpCallBack() {
            @Override
            public void onFinish(boolean success, String result) {
                if (success) {
                    ResponseModel<BookResModel> responseModel = GlobalFunc.json2Bean(result, new TypeToken<ResponseModel<BookResModel>>() {
                    });
                    if (responseModel.isOK()) {
                        // An empty page leaves page unchanged, so the next loadMore asks for the
                        // same page number again.
                        if (responseModel.getData().getBookList() != null && responseModel.getData().getBookList().size() > 0) {
                            //有数据
                            page++;
                            if (bookList == null) {
                                bookList = new ArrayList<>();
                            }
                            bookList.addAll(responseModel.getData().getBookList());
                            // The new rows were appended to bookList, so notifying the adapter
                            // redraws the list, and item clicks read the same list.
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        GlobalFunc.showToast(responseModel.getData().getMsg());
                    }
                } else {
                    GlobalFunc.showToast(result);
                }
                swipeToLoadLayout.finishLoadMore();
                swipeToLoadLayout.setEnableRefresh(true);
                // Continuing the example, pages 2 and 3 bring the list to 20 and then 25 items; 25
                // > 25 is false, so load-more is switched off.
                if (bookList != null && total > bookList.size()) {
                    swipeToLoadLayout.setEnableLoadMore(true);
                } else {
                    swipeToLoadLayout.setEnableLoadMore(false);
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        //关闭activity切换动画
        overridePendingTransition(0, 0);
    }

}
