/*
 * A scripted walk through the first screens that asserts nothing: its result is the printed texts
 * and the saved image. start() reaches each screen with next(), prints it with show(), and show()
 * flattens the window's view tree through texts(). The steps depend on each other, because each
 * screen is reached only from the one before it.
 */
package com.zalnenex.smoke;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnenex.smoke.activity.LoginActivity;
import com.zalnenex.smoke.activity.MainActivity;
import com.zalnenex.smoke.activity.MipushActivity;
import com.zalnenex.smoke.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start in its host here: Robolectric runs it from the launcher against the backend
 * stand-in, agrees to the consent, logs in with a seeded user, prints each screen's visible texts
 * and saves the last screen as target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in on " + backend.url());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash);
        MipushActivity mipush = next(splash, MipushActivity.class);
        show(mipush);
        // The consent dialog has its own window, so its texts come from the dialog's decor view
        // rather than the activity's.
        System.out.println("  dialog: " + texts(dialog().getWindow().getDecorView()));
        click(dialog().findViewById(R.id.sure_btn));
        LoginActivity login = next(mipush, LoginActivity.class);
        show(login);
        type(login, R.id.login_name, "13800000001");
        type(login, R.id.login_pwd, "123456");
        click(login, R.id.cb);
        click(login, R.id.login);
        MainActivity main = next(login, MainActivity.class);
        settle();
        show(main);

        View root = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, since a zero width or height makes
        // createBitmap throw. NATIVE graphics mode is what gives the drawing real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist for the stream to open.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/start.png");
    }

    static void show(Activity activity) {
        System.out.println(activity.getClass().getSimpleName() + ": " + texts(activity.getWindow().getDecorView()));
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only TextViews (buttons and edit fields included) are kept, and only when they and every
        // ancestor are shown and they hold at least one character.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // The parent comes before its children, which are visited in child-index order, so the
            // list reads depth-first.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
