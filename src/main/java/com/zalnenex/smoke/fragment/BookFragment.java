/*
 * Shows a paged list of books of one type inside a pull-to-refresh layout. The books come from
 * /app/getTreasureBookList in pages of ten. onCreateView inflates and binds the view once, then
 * calls init, which wires the adapter, item clicks and the refresh and load-more listeners and
 * starts an automatic refresh. refresh fetches page 1 and replaces the list, while loadMore asks
 * for the next page and appends it. Both callbacks share page, total and bookList, and they turn
 * load-more on only while total exceeds the number of loaded items.
 */
package com.zalnenex.smoke.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.activity.BookDetailActivity;
import com.zalnenex.smoke.adapter.BookListAdapter;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.model.BookModel;
import com.zalnenex.smoke.model.response.BookResModel;
import com.zalnenex.smoke.model.response.ResponseModel;
import com.zalnenex.smoke.util.HttpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookFragment extends Fragment {

    /**
     * Last page loaded. It is 0 when the first page came back empty, so the next loadMore asks for
     * pn=1.
     */
    int page;
    /**
     * Item count the server reported on the last successful refresh. It is compared with
     * bookList's size to decide whether more pages remain.
     */
    long total;
    int type;
    /**
     * Null until a response fills it. Refresh replaces it, and loadMore grows it in place.
     */
    List<BookModel> bookList;
    /**
     * Kept across onCreateView calls so the layout is inflated and bound only once.
     */
    View view;
    BookListAdapter adapter;

    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.list_view)
    RecyclerView list_view;
    @BindView(R.id.iv_null)
    ImageView ivNull;

    /**
     * No-argument constructor for recreation by the system; type then comes from the restored
     * arguments.
     */
    public BookFragment() {
        super();
    }

    /**
     * type goes in the arguments, which onCreateView reads, so a fragment that the system
     * restores gets it back.
     */
    public BookFragment(int type) {
        super();
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // On later calls the cached view is returned, so init and its automatic refresh run once
        // per instance.
        if (view == null) {
            type = getArguments().getInt("type");
            view = LayoutInflater.from(getContext()).inflate(R.layout.view_list, null);
            ButterKnife.bind(this, view);
            init();
        }
        return view;
    }

    void init() {
        // bookList is still null here; the data arrives later through setNewData.
        adapter = new BookListAdapter(getContext(), bookList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes bookList, which is the list refresh passed to setNewData and
                // loadMore extends.
                BookModel item = bookList.get(position);
                Intent i = new Intent(getActivity(), BookDetailActivity.class);
                i.putExtra("id", item.getId());
                i.putExtra("pic", item.getImage());
                startActivity(i);
            }
        });
        list_view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        list_view.setLayoutManager(new LinearLayoutManager(getContext()));
        list_view.setAdapter(adapter);

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMore();
            }
        });
        // Load-more stays off until a refresh reports more items than it returned.
        swipeToLoadLayout.setEnableLoadMore(false);
        // Starts the first fetch through the refresh listener set above.
        swipeToLoadLayout.autoRefresh();
    }

    void refresh() {
        swipeToLoadLayout.setEnableLoadMore(false);
        // With total reset, a failed refresh leaves load-more off, since 0 never exceeds the list
        // size.
        total = 0;
        Map<String, String> params = new HashMap<>();
        params.put("type", type + "");
        // pn is the page number, starting at 1, and pz is the page size.
        params.put("pn", "1");
        params.put("pz", "10");
        HttpUtil.post("/app/getTreasureBookList", params, new HttpUtil.HttpCallBack() {
            @Override
            public void onFinish(boolean success, String result) {
                if (success) {
                    ResponseModel<BookResModel> rm = GlobalFunc.json2Bean(result, new TypeToken<ResponseModel<BookResModel>>() {
                    });
                    if (rm.isOK()) {
                        total = rm.getData().getTotal();
                        bookList = rm.getData().getBookList();
                        if (bookList != null && bookList.size() > 0) {
                            ivNull.setVisibility(View.GONE);
                            // Marks page 1 as loaded, so the next loadMore requests pn=2.
                            page = 1;
                        } else {
                            ivNull.setVisibility(View.VISIBLE);
                            page = 0;
                        }
                        // The adapter gets the same list object that loadMore later appends to.
                        adapter.setNewData(bookList);
                    } else {
                        GlobalFunc.showToast(rm.getData().getMsg());
                    }
                } else {
                    ivNull.setVisibility(View.VISIBLE);
                    GlobalFunc.showToast(result);
                }
                swipeToLoadLayout.finishRefresh();
                // Example: total 25 with 10 items loaded turns load-more on. After two more pages
                // reach 25, 25 > 25 is false and it turns off.
                if (bookList != null && total > bookList.size()) {
                    swipeToLoadLayout.setEnableLoadMore(true);
                } else {
                    swipeToLoadLayout.setEnableLoadMore(false);
                }
            }
        });
    }

    void loadMore() {
        // Pull-to-refresh is blocked until this request's callback turns it back on, so bookList
        // isn't replaced while a page is being appended.
        swipeToLoadLayout.setEnableRefresh(false);
        Map<String, String> params = new HashMap<>();
        params.put("type", type + "");
        // Requests the page after the last one loaded, e.g. page 1 loaded gives pn=2.
        params.put("pn", (page + 1) + "");
        params.put("pz", "10");
        HttpUtil.post("/app/getTreasureBookList", params, new HttpUtil.HttpCallBack() {
            @Override
            public void onFinish(boolean success, String result) {
                if (success) {
                    ResponseModel<BookResModel> rm = GlobalFunc.json2Bean(result, new TypeToken<ResponseModel<BookResModel>>() {
                    });
                    if (rm.isOK()) {
                        if (rm.getData().getBookList() != null && rm.getData().getBookList().size() > 0) {
                            // page advances only when items arrived, so an empty or failed reply
                            // makes the next attempt ask for the same page again.
                            page++;
                            // No refresh may have filled the list yet.
                            if (bookList == null) {
                                bookList = new ArrayList<>();
                            }
                            bookList.addAll(rm.getData().getBookList());
                            // Items were added to bookList directly, so the adapter is told to
                            // redraw all rows.
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        GlobalFunc.showToast(rm.getData().getMsg());
                    }
                } else {
                    GlobalFunc.showToast(result);
                }
                swipeToLoadLayout.finishLoadMore();
                swipeToLoadLayout.setEnableRefresh(true);
                if (bookList != null && total > bookList.size()) {
                    swipeToLoadLayout.setEnableLoadMore(true);
                } else {
                    swipeToLoadLayout.setEnableLoadMore(false);
                }
            }
        });
    }
}
