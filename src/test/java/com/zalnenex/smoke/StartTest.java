/*
 * Each test drives the entry flow of the app through Robolectric against the backend from AppTest.
 * What the user sees is checked through toasts, texts and visibility, and what persists is checked
 * through GlobalVar: the first-run flag, the login state and the login name. Several tests start
 * from launch() or login() rather than the splash. Later steps in a method reuse screens that
 * earlier steps left open, so the order of steps inside each test matters.
 */
package com.zalnenex.smoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.umeng.socialize.UMShareAPI;
import com.zalnenex.smoke.activity.LicenseActivity;
import com.zalnenex.smoke.activity.LoginActivity;
import com.zalnenex.smoke.activity.MainActivity;
import com.zalnenex.smoke.activity.MipushActivity;
import com.zalnenex.smoke.activity.RegisterActivity;
import com.zalnenex.smoke.activity.SplashActivity;
import com.zalnenex.smoke.event.ChangeTabEvent;
import com.zalnenex.smoke.global.GlobalVar;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

/**
 * Consent, agreement texts, the logins, register, password reset and the main tabs.
 */
public class StartTest extends AppTest {

    @Test
    public void consentLinksOpenTheTextsAndAgreeingRoutesOn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MipushActivity mipush = next(splash, MipushActivity.class);
        TextView content = dialog().findViewById(R.id.content);
        // The test expects exactly two clickable spans in the consent body and clicks the second,
        // which leads to type 2, the privacy policy.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(content);
        // Robolectric only records started intents, so the license screen is built by hand from
        // the captured intent. Type 2 selects the privacy text and type 1 the user agreement, as
        // the next-but-one test shows.
        Intent privacy = shadowOf(mipush).getNextStartedActivity();
        assertEquals(2, privacy.getIntExtra("type", 0));
        LicenseActivity license = Robolectric.buildActivity(LicenseActivity.class, privacy).setup().get();
        assertEquals("隐私政策", text(license, R.id.title));

        // Agreeing clears the first-run flag before the app moves on to login.
        click(dialog().findViewById(R.id.sure_btn));
        assertFalse(GlobalVar.getInstance().isFirst());
        next(mipush, LoginActivity.class);
    }

    @Test
    public void refusingTheConsentEndsTheApp() {
        MipushActivity mipush = Robolectric.buildActivity(MipushActivity.class).setup().get();
        SecurityManager before = System.getSecurityManager();
        // System.exit would end the test JVM, so checkExit turns it into an exception that carries
        // the status. checkPermission is overridden to allow everything else, including restoring
        // the old manager in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            dialog().findViewById(R.id.cancel_btn).performClick();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(mipush.isFinishing());
        // Refusing must leave the first-run flag set.
        assertTrue(GlobalVar.getInstance().isFirst());
    }

    @Test
    public void agreementTextsComeFromRaw() {
        LicenseActivity agreement = Robolectric.buildActivity(LicenseActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        assertEquals("用户协议", text(agreement, R.id.title));
        assertTrue(text(agreement, R.id.content).startsWith("用户协议\n"));
        LicenseActivity privacy = Robolectric.buildActivity(LicenseActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        assertTrue(text(privacy, R.id.content).startsWith("隐私政策\n"));
    }

    @Test
    public void passwordLoginChecksThenLogsIn() {
        LoginActivity login = launch(LoginActivity.class);
        // The checks run in a fixed order: phone number, then password, then the agreement
        // checkbox, and only then the server. Each click fills in just enough to reach the next
        // message.
        click(login, R.id.login);
        expectToast("请输入手机号");
        type(login, R.id.login_name, "13800000001");
        click(login, R.id.login);
        expectToast("请输入密码");
        type(login, R.id.login_pwd, "wrong");
        click(login, R.id.login);
        expectToast("请阅读《用户协议》及《隐私政策》");
        click(login, R.id.cb);
        click(login, R.id.login);
        expectToast("手机号或密码错误");
        // After the server rejects the password, the wait view must be hidden again.
        assertEquals(View.GONE, login.findViewById(R.id.waitView).getVisibility());

        type(login, R.id.login_pwd, "123456");
        click(login, R.id.login);
        next(login, MainActivity.class);
        // A successful login stores the logged-in state and the phone number in GlobalVar, and
        // that state is what a later MipushActivity uses to skip login.
        assertTrue(GlobalVar.getInstance().isLogin());
        assertEquals("13800000001", GlobalVar.getInstance().getLoginName());

        // the next start goes straight to the main screen
        MipushActivity again = Robolectric.buildActivity(MipushActivity.class).setup().get();
        next(again, MainActivity.class);
    }

    @Test
    public void aFailedNetworkShowsItsMessage() {
        LoginActivity login = launch(LoginActivity.class);
        // The backend is stopped only after the screen is up, so only the login request meets the
        // dead connection.
        backend.stop();
        type(login, R.id.login_name, "13800000001");
        type(login, R.id.login_pwd, "123456");
        click(login, R.id.cb);
        click(login, R.id.login);
        expectToast("网络连接失败，请检查网络");
        assertEquals(View.GONE, login.findViewById(R.id.waitView).getVisibility());
    }

    @Test
    public void weChatLoginBindsAPhone() {
        // With a null profile the first click only toasts that the client is missing. The profile
        // is set back to null at the end so later tests begin the same way.
        UMShareAPI.setProfile(null);
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.cb);
        click(login, R.id.wx_login);
        expectToast("您未安装微信客户端");

        Map<String, String> profile = new HashMap<>();
        profile.put("openid", "wx-openid-1");
        profile.put("name", "微信用户");
        profile.put("profile_image_url", "");
        UMShareAPI.setProfile(profile);
        click(login, R.id.wx_login);
        // The wait requires the bind dialog, the one with a code field, to be showing, not just
        // any dialog.
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.login_code) != null && dialog().isShowing());
        Dialog bind = dialog();
        ((TextView) bind.findViewById(R.id.login_name)).setText("13900000009");
        click(bind.findViewById(R.id.get_code));
        // backend.sms holds the code sent to each number. The button then counts down from 180
        // seconds, so right after sending its label reads 180s.
        waitFor(() -> backend.sms.containsKey("13900000009"));
        waitFor(() -> "180s".equals(((TextView) bind.findViewById(R.id.get_code)).getText().toString()));
        ((TextView) bind.findViewById(R.id.login_code)).setText(backend.sms.get("13900000009"));
        click(bind.findViewById(R.id.sure_btn));

        // a new account: the initial-password notice, then "继续登录"
        waitFor(() -> dialog() != bind && dialog().isShowing());
        assertEquals("您的初始密码是：000000，请及时修改密码", ((TextView) dialog().findViewById(R.id.content)).getText().toString());
        click(dialog().findViewById(R.id.cancel_btn));
        next(login, MainActivity.class);
        UMShareAPI.setProfile(null);
    }

    @Test
    public void guestLoginIsNotALogin() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.cb);
        click(login, R.id.wx_login_youke);
        next(login, MainActivity.class);
        // Guest entry reaches the main screen but leaves isLogin false.
        assertFalse(GlobalVar.getInstance().isLogin());
    }

    @Test
    public void registerSendsACodeAndLogsIn() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.register);
        RegisterActivity register = next(login, RegisterActivity.class);
        // RegisterActivity serves both registration and password reset; here its button carries
        // the register label.
        assertEquals("注册", text(register, R.id.login_btn));
        type(register, R.id.login_name, "13900000010");
        click(register, R.id.get_code);
        waitFor(() -> "180s".equals(text(register, R.id.get_code)));
        type(register, R.id.login_code, backend.sms.get("13900000010"));
        type(register, R.id.login_pwd, "abc123");
        type(register, R.id.login_pwd2, "abc123");
        click(register, R.id.cb);
        click(register, R.id.login_btn);
        next(register, MainActivity.class);
        assertEquals("13900000010", GlobalVar.getInstance().getLoginName());

        // a code sent 45 s ago leaves 135 s on a reopened screen
        GlobalVar.getInstance().setGetCodeTime(System.currentTimeMillis() - 45000);
        RegisterActivity reopened = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The reopened screen counts from the stored send time: 180 s minus 45 s elapsed leaves
        // 135, and the lower bound of 125 allows for about ten seconds of test run time.
        int left = Integer.parseInt(text(reopened, R.id.get_code).replace("s", ""));
        assertTrue(left <= 135 && left > 125);
    }

    @Test
    public void resetPasswordThenLogInWithIt() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.forget_pwd);
        RegisterActivity reset = next(login, RegisterActivity.class);
        // The reset mode hides the agreement row, so no checkbox is clicked before submitting.
        assertEquals(View.GONE, reset.findViewById(R.id.license_bg).getVisibility());
        type(reset, R.id.login_name, "13800000002");
        click(reset, R.id.get_code);
        waitFor(() -> backend.sms.containsKey("13800000002"));
        // This picks a code certain to differ from the one sent: 111111 if the real code is
        // 000000, otherwise 000000.
        type(reset, R.id.login_code, "000000".equals(backend.sms.get("13800000002")) ? "111111" : "000000");
        type(reset, R.id.login_pwd, "newpass");
        type(reset, R.id.login_pwd2, "newpass");
        click(reset, R.id.login_btn);
        expectToast("验证码错误");
        type(reset, R.id.login_code, backend.sms.get("13800000002"));
        click(reset, R.id.login_btn);
        expectToast("密码修改成功");
        // A successful reset finishes the screen, and the login activity that opened it is reused
        // below.
        assertTrue(reset.isFinishing());

        type(login, R.id.login_name, "13800000002");
        type(login, R.id.login_pwd, "newpass");
        click(login, R.id.cb);
        click(login, R.id.login);
        next(login, MainActivity.class);
    }

    @Test
    public void mainTabsSwitchByBarAndEvent() {
        // login() returns the main screen already signed in; the pager starts on tab 0, and the
        // mine tab is page 3.
        MainActivity main = login("13800000001");
        ViewPager pager = main.findViewById(R.id.pager);
        assertEquals(0, pager.getCurrentItem());
        click(main, R.id.tab_mine);
        assertEquals(3, pager.getCurrentItem());
        // Tabs can also be switched by posting a ChangeTabEvent on the default EventBus. settle()
        // lets the delivery reach the pager before the check.
        EventBus.getDefault().post(new ChangeTabEvent(2));
        settle();
        assertEquals(2, pager.getCurrentItem());
        main.showWaitView(true);
        assertEquals(View.VISIBLE, main.findViewById(R.id.waitView).getVisibility());
    }
}
