/*
 * Shows the user's profile page: a transparent nav bar with a settings icon, the avatar and
 * nickname, and a three-column grid of seven function entries. onCreateView inflates and binds the
 * layout once and builds the grid. Grid taps either open a function screen directly or query the
 * server first, and onResume refetches the profile each time the page becomes visible. Calling the
 * after-sales number goes through MineFragmentPermissionsDispatcher, which checks CALL_PHONE and
 * ends in makePhone; onRequestPermissionsResult must forward results to it for that flow to
 * finish.
 */
package com.zalnenex.smoke.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.activity.MainActivity;
import com.zalnenex.smoke.activity.SetActivity;
import com.zalnenex.smoke.adapter.MineFuncAdapter;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.model.MineFuncModel;
import com.zalnenex.smoke.model.UserModel;
import com.zalnenex.smoke.model.response.ResponseModel;
import com.zalnenex.smoke.model.response.UserInfoResModel;
import com.zalnenex.smoke.util.HttpUtil;
import com.xxf.roundcomponent.XXFCompatImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;

public class MineFragment extends Fragment {
    /**
     * Cached root view, kept across onCreateView calls so the layout is inflated, bound and
     * initialised only once per fragment instance.
     */
    View view;
    @BindView(R.id.nav_bar)
    LinearLayout nav_bar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_icon)
    ImageView right_icon;

    @BindView(R.id.head)
    XXFCompatImageView head;
    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.func_view)
    RecyclerView func_view;

    public MineFragment() {

    }

    /**
     * Bound to right_bg by MineFragment_ViewBinding.
     */
    @OnClick(R.id.right_bg)
    void set() {
        startActivity(new Intent(getActivity(), SetActivity.class));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a later onCreateView for the same instance, the cached view and its bound fields are
        // returned without running init again.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_mine, null);

            // Must come before init, which reads the bound fields.
            ButterKnife.bind(this, view);

            init();
        }

        return view;
    }

    void init() {
        nav_bar.setBackgroundColor(GlobalFunc.getColor(R.color.trans));
        title.setTextColor(GlobalFunc.getColor(R.color.white));

        right_icon.setImageResource(R.mipmap.mine_set);

        title.setText("我的");

        List<MineFuncModel> models = new ArrayList<>();

        // icons and names are parallel arrays and the loop runs over icons.length, so both must
        // keep the same length and order; each position becomes the index handled by the click
        // listener below.
        int[] icons = {R.mipmap.mine_service, R.mipmap.mine_qa, R.mipmap.mine_phone, R.mipmap.mine_suggest, R.mipmap.opinion, R.mipmap.mine_other_id, R.mipmap.news};
        String[] names = {"售后服务", "热门问题", "售后电话", "软件反馈", "新安防开发", "其他身份", "消息设置"};

        for (int i = 0; i < icons.length; i++) {
            MineFuncModel model = new MineFuncModel();

            model.setIcon(icons[i]);
            model.setName(names[i]);

            models.add(model);
        }

        MineFuncAdapter adapter = new MineFuncAdapter(getContext(), models);

        // index is the grid position from the arrays above. Indexes 2 and 5 call the server first;
        // every other index opens MineFunc<index+1>Activity by class name, for example index 3
        // opens MineFunc4Activity.
        adapter.setOnItemClickListener((BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int index) -> {
            try {
                // The after-sales number is fetched on every tap, with the wait view shown while
                // the request runs.
                if (index == 2) {
                    ((MainActivity) getActivity()).showWaitView(true);

                    // The wait view is hidden first in the callback, so it is dismissed on
                    // success, on error and on a failed request. A reply that comes after the
                    // fragment has left its activity is dropped.
                    HttpUtil.post("/app/getPostSalesInformation", new HashMap<>(), (boolean success, String response) -> {
                        if (getActivity() == null)
                            return;
                        ((MainActivity) getActivity()).showWaitView(false);

                        if (success) {
                            ResponseModel<Map<String, Object>> resModel = GlobalFunc.json2Bean(response, new TypeToken<ResponseModel<Map<String, Object>>>() {
                            });

                            if (resModel.isOK()) {
                                // A missing or empty phone value leads to the toast instead of a
                                // call.
                                String phone = (String) resModel.getData().get("phone");
                                if (phone != null && phone.length() > 0)
                                    MineFragmentPermissionsDispatcher.makePhoneWithPermissionCheck(this, phone);
                                else
                                    GlobalFunc.showToast("未配置售后电话");
                            } else {
                                GlobalFunc.showToast(resModel.getData().get("msg").toString());
                            }
                        } else
                            GlobalFunc.showToast(response);
                    });
                } else if (index == 5) {
                    ((MainActivity) getActivity()).showWaitView(true);

                    HttpUtil.post("/app/otherIdentities", new HashMap<>(), (boolean success, String response) -> {
                        if (getActivity() == null)
                            return;
                        ((MainActivity) getActivity()).showWaitView(false);

                        if (success) {
                            ResponseModel<Map<String, Object>> resModel = GlobalFunc.json2Bean(response, new TypeToken<ResponseModel<Map<String, Object>>>() {
                            });

                            if (resModel.isOK()) {
                                // Gson reads JSON numbers inside a Map<String, Object> as Double,
                                // so the value is parsed through its string form: 1 arrives as
                                // 1.0, becomes "1.0" and parses back to 1. A missing key or any
                                // other value gives the toast in the else branch.
                                if (resModel.getData().get("hasOther") != null && (int) Double.parseDouble(resModel.getData().get("hasOther").toString()) == 1) {
                                    try {
                                        Intent intent = new Intent(getActivity(), Class.forName("com.zalnenex.smoke.activity.MineFunc6Activity"));
                                        startActivity(intent);
                                    } catch (Exception e) {

                                    }
                                } else {
                                    GlobalFunc.showToast("您没有检测权限");
                                }
                            } else {
                                GlobalFunc.showToast(resModel.getData().get("msg").toString());
                            }
                        } else
                            GlobalFunc.showToast(response);
                    });
                } else if (index == 0) {
                    Intent intent = new Intent(getActivity(), Class.forName("com.zalnenex.smoke.activity.MineFunc1Activity"));
                    startActivity(intent);
                } else if (index == 6) {
                    Intent intent = new Intent(getActivity(), Class.forName("com.zalnenex.smoke.activity.MineFunc7Activity"));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), Class.forName("com.zalnenex.smoke.activity.MineFunc" + (index + 1) + "Activity"));
                    startActivity(intent);
                }
            } catch (Exception e) {

            }
        });

        // Three columns for seven entries give rows of 3, 3 and 1.
        func_view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        func_view.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        func_view.setAdapter(adapter);
    }

    /**
     * Runs only once CALL_PHONE is held: the dispatcher calls it directly when the permission is
     * already granted, or after the user grants it. ACTION_CALL with a tel: URI places the call
     * directly instead of opening the dialer.
     */
    @NeedsPermission({Manifest.permission.CALL_PHONE})
    void makePhone(String phone) {
        try {
            Uri uri = Uri.parse("tel:" + phone);
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(uri);
            startActivity(intent);
        }
        catch (Exception e) {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The dispatcher acts only on its own request code, so results for other requests pass
        // through it unchanged.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        MineFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the name and avatar on every resume. On failure or a non-OK result, the values
        // already shown stay. R.mipmap.avatar is the fallback image. A reply that comes after the
        // fragment has left its activity is dropped.
        HttpUtil.post("/user/getUserInformation", new HashMap<>(), (boolean success, String response) -> {
            if (getActivity() == null)
                return;
            if (success) {
                ResponseModel<UserInfoResModel> resModel = GlobalFunc.json2Bean(response, new TypeToken<ResponseModel<UserInfoResModel>>() {
                });

                if (resModel.isOK()) {
                    UserModel userModel = resModel.getData().getUser();

                    name.setText(userModel.getNickName());
                    GlobalFunc.loadImage(getContext(), userModel.getAvatar(), head, R.mipmap.avatar);
                }
            }
        });
    }
}
