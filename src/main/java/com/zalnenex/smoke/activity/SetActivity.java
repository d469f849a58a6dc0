/*
 * Loads the current user with /user/getUserInformation on creation and renders it through show.
 * Nickname and avatar edits each go through update, which posts a single key to
 * /user/updateUserInformation and re-renders from the user in the reply. The avatar comes from the
 * system picker, started with PICK_HEAD, and onActivityResult sends its bytes as Base64. Account
 * cancellation asks for confirmation, posts /user/cancelAccount and reuses logout on success.
 */
package com.zalnenex.smoke.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.global.GlobalVar;
import com.zalnenex.smoke.model.UserModel;
import com.zalnenex.smoke.model.response.ResponseModel;
import com.zalnenex.smoke.model.response.UserInfoResModel;
import com.zalnenex.smoke.util.ActivityUtil;
import com.zalnenex.smoke.util.HttpUtil;
import com.zalnenex.smoke.widget.EditDialog;
import com.zalnenex.smoke.widget.WaitView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Settings: the user's avatar, nickname, phone and email; changes the avatar and nickname, logs
 * out and cancels the account.
 */
public class SetActivity extends AppCompatActivity {
    /**
     * Request code that ties the picker result back to changeHead. onActivityResult ignores any
     * other code.
     */
    private static final int PICK_HEAD = 1;

    @BindView(R.id.waitView)
    WaitView waitView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left_icon)
    ImageView left_icon;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.nick)
    TextView nick;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.email)
    TextView email;

    @OnClick(R.id.left_bg)
    void back() {
        finish();
    }

    @OnClick(R.id.head_bg)
    void changeHead() {
        // ACTION_PICK on the external images collection asks the user for one image, and the
        // answer arrives in onActivityResult.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_HEAD);
    }

    @OnClick(R.id.nick_bg)
    void changeNick() {
        // The dialog opens prefilled with the nickname now shown, and its callback sends whatever
        // value it returns.
        EditDialog dialog = new EditDialog(this, "修改昵称", nick.getText().toString());
        dialog.setCallBack(value -> update("nickName", value));
        dialog.show();
    }

    @OnClick(R.id.logout_btn)
    void logout() {
        // The session flags in GlobalVar are cleared before the login screen starts.
        // BookActivity's collection check, for one, reads isLogin.
        GlobalVar.getInstance().setLogin(false);
        GlobalVar.getInstance().setToken("");
        // LoginActivity closes every open screen when it starts.
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * Cancels the account after a confirmation, then logs out.
     */
    @OnClick(R.id.ll_cance)
    void onViewClicked() {
        // Nothing is sent unless the user confirms; the negative button only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle("注销账号")
                .setMessage("注销后账号及其数据将被删除且无法恢复，确定注销吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    waitView.setVisibility(View.VISIBLE);
                    HttpUtil.post("/user/cancelAccount", new HashMap<>(), (boolean success, String response) -> {
                        waitView.setVisibility(View.GONE);
                        if (success) {
                            ResponseModel<Map<String, Object>> resModel = GlobalFunc.json2Bean(response, new TypeToken<ResponseModel<Map<String, Object>>>() {
                            });
                            if (resModel.isOK()) {
                                GlobalFunc.showToast("账号已注销");
                                // On an OK reply, logout runs the same local cleanup as the logout
                                // button.
                                logout();
                            } else {
                                // Here errors are read from the data map under "msg", while update
                                // reads them through getMsg on its typed model.
                                GlobalFunc.showToast(resModel.getData().get("msg").toString());
                            }
                        } else {
                            GlobalFunc.showToast(response);
                        }
                    });
                })
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.gray_bg)
                .navigationBarDarkIcon(true)
                .init();

        ActivityUtil.getInstance().addActivity(this);

        title.setText("设置");
        left_icon.setImageResource(R.mipmap.back);

        // Failures are ignored here. The fields keep their layout text when the request fails or
        // the reply is not OK.
        HttpUtil.post("/user/getUserInformation", new HashMap<>(), (boolean success, String response) -> {
            if (success) {
                ResponseModel<UserInfoResModel> resModel = GlobalFunc.json2Bean(response, new TypeToken<ResponseModel<UserInfoResModel>>() {
                });
                if (resModel.isOK()) {
                    show(resModel.getData().getUser());
                }
            }
        });
    }

    /**
     * The picked image goes to the server as Base64 and becomes the avatar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns unless this is the picker's result, the user chose an image and a content Uri
        // came back. Cancelling the picker ends here.
        if (requestCode != PICK_HEAD || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // try-with-resources closes the stream on every path, including after a read error.
        try (InputStream is = getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at the end, which ends the loop. The whole image is held in memory
            // before encoding.
            while ((n = is.read(buf)) > 0) {
                bos.write(buf, 0, n);
            }
            // NO_WRAP keeps the Base64 text on one line, with no newline every 76 characters.
            update("avatar", Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            // Any failure while opening or reading shows this one toast and sends nothing. That
            // includes a null stream from the resolver, which fails at the first read.
            GlobalFunc.showToast("无法读取图片");
        }
    }

    /**
     * Each call changes one field, and the server's reply, not the local value, is what gets
     * shown.
     */
    void update(String key, String value) {
        waitView.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        HttpUtil.post("/user/updateUserInformation", params, (boolean success, String response) -> {
            waitView.setVisibility(View.GONE);
            if (success) {
                ResponseModel<UserInfoResModel> resModel = GlobalFunc.json2Bean(response, new TypeToken<ResponseModel<UserInfoResModel>>() {
                });
                if (resModel.isOK()) {
                    show(resModel.getData().getUser());
                    GlobalFunc.showToast("修改成功");
                } else {
                    GlobalFunc.showToast(resModel.getData().getMsg());
                }
            } else {
                GlobalFunc.showToast(response);
            }
        });
    }

    /**
     * Called by the initial load and by every successful update, so the screen mirrors the last
     * user object the server returned.
     */
    void show(UserModel user) {
        nick.setText(user.getNickName());
        phone.setText(user.getPhone());
        email.setText(user.getEmail());
        GlobalFunc.loadImage(this, user.getAvatar(), head, R.mipmap.avatar);
    }
}
