package com.zalnenex.smoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.zalnenex.smoke.activity.LoginActivity;
import com.zalnenex.smoke.activity.MainActivity;
import com.zalnenex.smoke.activity.MipushActivity;
import com.zalnenex.smoke.activity.SplashActivity;
import com.zalnenex.smoke.global.GlobalVar;
import com.zalnenex.smoke.util.PoliceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Runs the app as its users do: from the launcher, against the backend stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend(new File("stubs/data")).start(0);
        GlobalVar.getInstance().setServer(backend.url());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The controller that runs a screen the test opened, to take it through its lifecycle. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> controller(T screen) {
        return (ActivityController<T>) ReflectionHelpers.getField(shadowOf(screen), "controller");
    }

    /** Waits a moment for what the app does in the background, then runs the main looper. */
    protected static void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View v) {
        // Butter Knife re-enables clicks from a message that the looper reset between tests drops
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The list's row at that position, laid out on a phone-sized screen. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether the alarm siren is sounding. */
    protected static boolean sirenPlaying() throws ReflectiveOperationException {
        java.lang.reflect.Field field = PoliceUtil.class.getDeclaredField("player");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(PoliceUtil.getInstance());
        return player != null && player.isPlaying();
    }

    /** Waits for the toast with that text. */
    protected static void expectToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits until the activity starts another screen, and opens that screen. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return (T) Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    /** Starts from the launcher and agrees to the first-launch consent; returns the next screen. */
    protected static <T extends Activity> T launch(Class<T> expected) {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity mipush = next(splash, MipushActivity.class);
        if (GlobalVar.getInstance().isFirst()) {
            click(dialog().findViewById(R.id.sure_btn));
        }
        return next(mipush, expected);
    }

    /** Launches, agrees and logs in with a seeded user; returns the main screen. */
    protected static MainActivity login(String phone) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.login_name, phone);
        type(login, R.id.login_pwd, "123456");
        click(login, R.id.cb);
        click(login, R.id.login);
        return next(login, MainActivity.class);
    }
}
