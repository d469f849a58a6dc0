/*
 * Drives the home screen. Each onResume posts to "/app/home", stores the parsed reply in data, and
 * redraws everything from it: the offline, warn and out-of-date counters, the warn banner, the
 * custom phone buttons, the news title, a device-category grid and up to three download-code
 * images. The click handlers read that same data, so several of them do nothing until the first
 * reply has arrived. Guest users are stopped by a GlobalVar login check before most screens. Calls
 * go through HomeFragmentPermissionsDispatcher, which calls makePhone back. A push handler set in
 * init re-runs onResume, and onDestroy removes it again.
 */
package com.zalnenex.smoke.fragment;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.activity.BookActivity;
import com.zalnenex.smoke.activity.DeviceListActivity;
import com.zalnenex.smoke.activity.MainActivity;
import com.zalnenex.smoke.activity.MoreDeviceActivity;
import com.zalnenex.smoke.activity.MyDeviceActivity;
import com.zalnenex.smoke.activity.NewsDetailActivity;
import com.zalnenex.smoke.activity.OutDateActivity;
import com.zalnenex.smoke.activity.SearchActivity;
import com.zalnenex.smoke.activity.SelectDeviceTypeActivity;
import com.zalnenex.smoke.activity.TopicActivity;
import com.zalnenex.smoke.activity.WarnActivity;
import com.zalnenex.smoke.adapter.HomeDeviceAdapter;
import com.zalnenex.smoke.event.ChangeTabEvent;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.global.GlobalVar;
import com.zalnenex.smoke.model.HomeDeviceModel;
import com.zalnenex.smoke.model.response.HomeResModel;
import com.zalnenex.smoke.model.response.ResponseModel;
import com.zalnenex.smoke.model.response.UserInfoResModel;
import com.zalnenex.smoke.util.HttpUtil;
import com.zalnenex.smoke.util.PoliceUtil;
import com.zalnenex.smoke.util.RomUtil;
import com.zalnenex.smoke.widget.CustomPhoneDialog;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends Fragment {

    @BindView(R.id.iv_warn_bg)
    ImageView ivWarnBg;

    @BindView(R.id.code1)
    ImageView code1;
    @BindView(R.id.code2)
    ImageView code2;
    @BindView(R.id.code3)
    ImageView code3;

    @BindView(R.id.news_content)
    TextView news_content;
    @BindView(R.id.outdate_num)
    TextView outdate_num;

    @BindView(R.id.device_tip)
    TextView device_tip;

    @BindView(R.id.warn_bg)
    LinearLayout warnBg;
    @BindView(R.id.warn_content)
    TextView warn_content;
    @BindView(R.id.device_view)
    RecyclerView device_view;

    /**
     * The order of these ids matters: the i-th piece of the custom phone string is shown in the
     * i-th view, and phone() maps each id to that same index.
     */
    @BindViews({R.id.phone_custom, R.id.phone_custom2, R.id.phone_custom3, R.id.phone_custom4, R.id.phone_custom5})
    List<TextView> phone_customs;

    /**
     * Stays null until the first successful home reply, and is replaced by each later reply.
     * phoneManage also updates its customPhone after a successful edit.
     */
    HomeResModel data;

    /**
     * Cached so that onCreateView inflates and binds the layout only once per fragment instance,
     * which also means init runs only once.
     */
    View view;
    HomeDeviceAdapter adapter;

    @OnClick(R.id.scan)
    void scan() {
        // Users who are not logged in get a toast and stay on this screen. The same guard is
        // repeated in device, warn, outDate, phoneManage and the non-More grid items.
        if (!GlobalVar.getInstance().isLogin()) {
            GlobalFunc.showToast("游客模式无法查看该功能");
            return;
        }
        Intent intent = new Intent(getActivity(), SelectDeviceTypeActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.search)
    void search() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
        // Passing 0 for both animations opens the search screen with no transition.
        getActivity().overridePendingTransition(0, 0);
    }

    @OnClick(R.id.book)
    void book() {
        Intent intent = new Intent(getActivity(), BookActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.safe)
    void safe() {
        Intent intent = new Intent(getActivity(), TopicActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.device)
    void device() {
        if (!GlobalVar.getInstance().isLogin()) {
            GlobalFunc.showToast("游客模式无法查看该功能");
            return;
        }
        Intent intent = new Intent(getActivity(), MyDeviceActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.warn)
    void warn() {
        if (!GlobalVar.getInstance().isLogin()) {
            GlobalFunc.showToast("游客模式无法查看该功能");
            return;
        }
        Intent intent = new Intent(getActivity(), WarnActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.outdate)
    void outDate() {
        if (!GlobalVar.getInstance().isLogin()) {
            GlobalFunc.showToast("游客模式无法查看该功能");
            return;
        }
        Intent intent = new Intent(getActivity(), OutDateActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.phone_manage)
    void phoneManage() {
        if (!GlobalVar.getInstance().isLogin()) {
            GlobalFunc.showToast("游客模式无法查看该功能");
            return;
        }
        // The dialog is prefilled with the current custom phone string, so nothing is shown before
        // home data has loaded.
        if(data==null){
            return;
        }
        CustomPhoneDialog dialog = new CustomPhoneDialog(getContext(), data.getCustomPhone());
        dialog.setCallBack(new CustomPhoneDialog.DialogCallBack() {
            @Override
            public void onSure(String text) {
                // A null result counts as empty text. Text equal to the stored value skips the
                // request entirely.
                if (text == null) {
                    text = "";
                }
                if (text.equals(data.getCustomPhone())) {
                    return;
                }

                ((MainActivity) getActivity()).showWaitView(true);
                Map<String, String> map = new HashMap<>();
                map.put("customPhone", text);
                HttpUtil.post("/user/updateUserInformation", map, new HttpUtil.HttpCallBack() {
                    @Override
                    public void onFinish(boolean isOK, String message) {
                        ((MainActivity) getActivity()).showWaitView(false);
                        if (isOK) {
                            ResponseModel<UserInfoResModel> user = GlobalFunc.json2Bean(message, new TypeToken<ResponseModel<UserInfoResModel>>() {
                            });
                            if (user.isOK()) {
                                // The value the server echoes back is stored, not the text the
                                // user typed, so both the buttons and later edits reflect the
                                // server's copy.
                                data.setCustomPhone(user.getData().getUser().getCustomPhone());
                                // All five buttons are cleared first so that entries removed by
                                // the edit do not linger, then refilled from the pieces split on
                                // the full-width semicolon.
                                for (TextView view : phone_customs) {
                                    view.setText("");
                                }
                                if (data.getCustomPhone() != null && data.getCustomPhone().length() > 0) {
                                    String[] muCustom = data.getCustomPhone().split("；");
                                    for (int i = 0; i < muCustom.length; i++) {
                                        phone_customs.get(i).setText(muCustom[i]);
                                    }
                                }
                                GlobalFunc.showToast("修改成功");
                            } else {
                                // On a failed reply, the message is read from the data object
                                // rather than from the top level of the response.
                                GlobalFunc.showToast(user.getData().getMsg());
                            }
                        } else {
                            GlobalFunc.showToast(message);
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    @OnClick({R.id.phone_custom, R.id.phone_custom2,R.id.phone_custom3,R.id.phone_custom4,R.id.phone_custom5, R.id.phone_110, R.id.phone_120, R.id.phone_119})
    void phone(View view) {
        // An empty string means "nothing to dial", which the check at the end relies on.
        String phone = "";
        switch (view.getId()) {
            case R.id.phone_110:
                phone = "110";
                break;
            case R.id.phone_120:
                phone = "120";
                break;
            case R.id.phone_119:
                phone = "119";
                break;
            default:
                // Custom buttons hold "label：number" pieces joined by full-width semicolons. For
                // "A：111；B：222", phone_custom2 gives index 1, then piece "B：222", then "222". A
                // missing piece, or a piece without a colon, leaves phone empty.
                if (data != null && data.getCustomPhone() != null && data.getCustomPhone().length() > 0) {
                    // The index stays 0 for phone_custom itself, since that id matches none of the
                    // branches below.
                    int index=0;
                    if(view.getId()==R.id.phone_custom2){
                        index=1;
                    }else if(view.getId()==R.id.phone_custom3){
                        index=2;
                    }else if(view.getId()==R.id.phone_custom4){
                        index=3;
                    }else if(view.getId()==R.id.phone_custom5){
                        index=4;
                    }
                    String[] phones = data.getCustomPhone().split("；");
                    if(phones.length>index){
                        phones = phones[index].split("：");
                        if(phones.length>1){
                            phone = phones[1];
                        }
                    }
                }
                break;
        }
        if (phone.length() > 0) {
            // The dispatcher either calls makePhone at once, when CALL_PHONE is already held, or
            // asks for the permission first.
            HomeFragmentPermissionsDispatcher.makePhoneWithPermissionCheck(this, phone);
        }
    }

    /**
     * ACTION_CALL places the call directly rather than opening the dialer, which is why CALL_PHONE
     * is needed. Any exception is caught and ignored, so a failed start gives the user no
     * feedback.
     */
    void makePhone(String phone) {
        try {
            Uri uri = Uri.parse("tel:" + phone);
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(uri);
            startActivity(intent);
        }catch (Exception e){
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, a call that is waiting on the permission prompt would never be
        // placed after the user grants it.
        HomeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnClick(R.id.news_detail)
    void newsDetail() {
        // The detail screen is opened only for a news item with a positive id; otherwise the tap
        // does nothing.
        if (data != null && data.getNews() != null && data.getNews().getId() != null && data.getNews().getId() > 0) {
            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
            intent.putExtra("id", data.getNews().getId());
            startActivity(intent);
        }
    }

    @OnClick(R.id.news_more)
    void newsMore() {
        // Tab switching is left to whichever subscriber handles ChangeTabEvent; this code only
        // posts index 2.
        EventBus.getDefault().post(new ChangeTabEvent(2));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            // The layout is inflated with a null parent, so it is not attached here. Binding must
            // come before init, because init uses device_view.
            view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home, null);
            ButterKnife.bind(this, view);
            init();
        }
        return view;
    }

    void init() {
        // The adapter starts with no items; onResume fills it through setNewData.
        adapter = new HomeDeviceAdapter(getContext(), null);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The item is read from the fragment's adapter field rather than the listener
                // parameter, which is the same adapter here.
                HomeDeviceModel model = HomeFragment.this.adapter.getData().get(position);
                // The More cell opens the full category list even for guests. Real categories need
                // a login and pass their id and category name on.
                if (model.isMore()) {
                    Intent intent = new Intent(getActivity(), MoreDeviceActivity.class);
                    startActivity(intent);
                } else {
                    if (!GlobalVar.getInstance().isLogin()) {
                        GlobalFunc.showToast("游客模式无法查看该功能");
                        return;
                    }
                    Intent intent = new Intent(getActivity(), DeviceListActivity.class);
                    intent.putExtra("productId", model.getId());
                    intent.putExtra("title", model.getCategoryName());
                    startActivity(intent);
                }
            }
        });
        device_view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Four columns hold at most eight cells (seven categories plus More), which fits in two
        // rows.
        device_view.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        device_view.setAdapter(adapter);

        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            /**
             * 自定义通知栏样式的回调方法，收到推送时刷新首页
             * */
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // Calling onResume directly refetches the home data whenever a notification is
                // built. The default notification is still returned afterwards.
                onResume();
                return super.getNotification(context, msg);
            }
        };
        // This replaces any message handler previously set on PushAgent. Because init() runs once,
        // it is installed once per fragment, and onDestroy puts a plain handler back.
        PushAgent.getInstance(getContext()).setMessageHandler(messageHandler);
    }

    @Override
    public void onDestroy() {
        // A plain handler is put back so that later pushes no longer try to refresh a destroyed
        // fragment.
        PushAgent.getInstance(getContext()).setMessageHandler(new UmengMessageHandler());
        super.onDestroy();
    }

    /**
     * Returns the class of the app's launch activity, or "" when the package has no launch intent.
     */
    private static String getLauncherClassName(Context context) {
        ComponentName componentName = getLauncherComponentName(context);
        if (componentName == null) return "";

        return componentName.getClassName();
    }

    private static ComponentName getLauncherComponentName(Context context) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent != null) return launchIntent.getComponent();

        return null;
    }

    /**
     * Sends the package name, the launcher class and the count to a launcher content provider
     * through the "change_badge" call. It returns false when there is no launcher class or when
     * the call throws, and true otherwise.
     */
    private static boolean setHuaweiBadge(int count, Context context) {
        try {
            String launcherClassName = getLauncherClassName(context);
            if (TextUtils.isEmpty(launcherClassName)) return false;

            Bundle extra = new Bundle();
            extra.putString("package", context.getPackageName());
            Log.i("ceshi11", "package  " + context.getPackageName() + "  class" + launcherClassName);
            extra.putString("class", launcherClassName);
            extra.putInt("badgenumber", count);
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, extra);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // No parameters are sent. This runs on every resume, including the ones triggered by
        // incoming pushes.
        HttpUtil.post("/app/home", new HashMap<String, String>(), new HttpUtil.HttpCallBack() {
            @Override
            public void onFinish(boolean isOK, String message) {
                // A reply that comes after the fragment has left its activity is dropped.
                if (getActivity() == null)
                    return;
                if (isOK) {
                    ResponseModel<HomeResModel> homeRes = GlobalFunc.json2Bean(message, new TypeToken<ResponseModel<HomeResModel>>() {
                    });
                    if (homeRes.isOK()) {
                        data = homeRes.getData();
//                        设备离线数
                        if (data.getOfflineNum() != null && data.getOfflineNum() > 0) {
                            device_tip.setVisibility(View.VISIBLE);
                            String text = data.getOfflineNum() + "";
                            if (data.getOfflineNum() > 99) {
                                text = "99+";
                            }
                            device_tip.setText(text);
                        } else {
                            device_tip.setVisibility(View.GONE);
                            device_tip.setText(null);
                        }
//                        设备预警数
                        PoliceUtil.getInstance().init(getContext());
                        // With warnings, the text turns red, shows the count and uses the animated
                        // background, and the launcher badge is set to warnNum. Otherwise the
                        // badge is reset to 0 through the same route.
                        if (data.getWarnNum() != null && data.getWarnNum() > 0) {
                            PoliceUtil.getInstance().start(getContext());
                            warn_content.setTextColor(0xFFE83C3C);
                            warn_content.setText("当前报警数(" + data.getWarnNum() + ")    ");

                            final int warnNum = data.getWarnNum();

                            Glide.with(getContext()).load(R.mipmap.home_warn_gif).into(ivWarnBg);

                            // The badge route is chosen by ROM check: a launcher broadcast,
                            // setHuaweiBadge, or ShortcutBadger for any other ROM.
                            if (RomUtil.isVivo()) {
                                Intent intent = new Intent();
                                //要执行的动作
                                intent.setAction("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
                                //额外的数据（应用程序的包名）
                                intent.putExtra("packageName", "com.zalnenex.smoke");
                                //额外的数据（类名）
                                intent.putExtra("className", "com.zalnenex.smoke.HomeFragment");
                                //更改的数目
                                intent.putExtra("notificationNum", warnNum);
                                //加上标签
                                intent.addFlags(0x01000000);
                                //发送广播
                                getActivity().sendBroadcast(intent);
                            } else if (RomUtil.isEmui()) {
                                setHuaweiBadge(warnNum, getContext());
                            } else {
                                ShortcutBadger.applyCount(getActivity(), warnNum);
                            }
                        } else {
                            Integer protect = data.getProtect();
                            warn_content.setTextColor(0xFF16ABB4);
                            // With zero bound devices, a "no bound devices" text replaces the
                            // protection-days count.
                            if (data.getDeviceNumber() == 0) {
                                warn_content.setText("暂无绑定设备  ");
                            } else {
                                warn_content.setText("安全保护" + protect + "天    ");
                            }
                            Glide.with(getContext()).load(R.mipmap.home_warn).into(ivWarnBg);

                            if (RomUtil.isVivo()) {
                                //要执行的动作
                                Intent intent = new Intent();
                                intent.setAction("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
                                //额外的数据（应用程序的包名）
                                intent.putExtra("packageName", "com.zalnenex.smoke");
                                //额外的数据（类名）
                                intent.putExtra("className", "com.zalnenex.smoke.HomeFragment");
                                //更改的数目
                                intent.putExtra("notificationNum", 0);
                                //加上标签
                                intent.addFlags(0x01000000);
                                //发送广播
                                getActivity().sendBroadcast(intent);
                            } else if (RomUtil.isEmui()) {
                                setHuaweiBadge(0, getContext());
                            } else {
                                ShortcutBadger.applyCount(getActivity(), 0);
                            }
                        }
//                        过期数
                        if (data.getOutDateNum() != null && data.getOutDateNum() > 0) {
                            outdate_num.setVisibility(View.VISIBLE);
                            outdate_num.setText("(" + data.getOutDateNum() + ")");
                        } else {
                            outdate_num.setVisibility(View.GONE);
                        }
//                      客服电话
                        for (TextView view : phone_customs) {
                            view.setText("");
                        }
                        if (data.getCustomPhone() != null && data.getCustomPhone().length() > 0) {
                            String[] muCustom = data.getCustomPhone().split("；");
                            for (int i = 0; i < muCustom.length; i++) {
                                phone_customs.get(i).setText(muCustom[i]);
                            }
                        }
//                      最新消息
                        String news = "暂无推荐资讯";
                        if (data.getNews() != null) {
                            news = data.getNews().getTitle();
                        }
                        news_content.setText(news);
//                        设备分类
                        List<HomeDeviceModel> deviceModels = new ArrayList<>();
                        // At most seven categories are copied and then a More cell is added, so 10
                        // categories give 8 cells. A null list hides the grid, but an empty list
                        // still shows a grid with just the More cell.
                        if (data.getProductClassificationList() != null) {
                            device_view.setVisibility(View.VISIBLE);
                            for (int i = 0; i < 7 && i < data.getProductClassificationList().size(); i++) {
                                deviceModels.add(data.getProductClassificationList().get(i));
                            }
//                          更多
                            HomeDeviceModel more = new HomeDeviceModel();
                            more.setMore(true);
                            deviceModels.add(more);
                        } else {
                            device_view.setVisibility(View.GONE);
                        }
                        // Replaces the adapter's whole list, so cells from an earlier reply do not
                        // remain.
                        adapter.setNewData(deviceModels);
//                      二维码
                        String url1 = null;
                        if (data.getDownloadCode() != null && data.getDownloadCode().size() > 0) {
                            url1 = data.getDownloadCode().get(0).get("url");
                        }
                        GlobalFunc.loadImage(getContext(), url1, code1);
                        String url2 = null;
                        if (data.getDownloadCode() != null && data.getDownloadCode().size() > 1) {
                            url2 = data.getDownloadCode().get(1).get("url");
                        }
                        GlobalFunc.loadImage(getContext(), url2, code2);
                        String url3 = null;
                        if (data.getDownloadCode() != null && data.getDownloadCode().size() > 2) {
                            url3 = data.getDownloadCode().get(2).get("url");
                        }
                        GlobalFunc.loadImage(getContext(), url3, code3);
                    } else {
                        // As in phoneManage, the error message of a failed reply is read from its
                        // data object.
                        GlobalFunc.showToast(homeRes.getData().getMsg());
                    }
                } else {
                    GlobalFunc.showToast(message);
                }
            }
        });
    }
}
