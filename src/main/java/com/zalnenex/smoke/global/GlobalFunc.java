/*
 * Every helper is static and reads resources through the application context from MyApplication,
 * so callers need no Activity except for image loading, where Glide is tied to the given context.
 * getImageUrl links both loadImage variants to the server address kept in GlobalVar.
 */
package com.zalnenex.smoke.global;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalnenex.smoke.MyApplication;

/**
 * Static helpers shared by the screens: toasts, JSON, resources, images and units.
 */
public class GlobalFunc {

    public static void showToast(String msg) {
        // Posting to the main looper lets callers on any thread, such as HTTP callbacks, show a
        // toast.
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show());
    }

    public static <T> T json2Bean(String json, TypeToken<T> type) {
        // A null json yields null; malformed JSON makes Gson throw.
        return new Gson().fromJson(json, type.getType());
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(MyApplication.getContext(), colorRes);
    }

    public static Drawable getDrawable(int res) {
        return ContextCompat.getDrawable(MyApplication.getContext(), res);
    }

    /**
     * A copy of the drawable tinted with the colour resource.
     */
    public static Drawable getDrawable(int drawableRes, int colorRes) {
        // mutate keeps the tint from reaching other drawables loaded from the same resource.
        Drawable drawable = DrawableCompat.wrap(getDrawable(drawableRes).mutate());
        DrawableCompat.setTint(drawable, getColor(colorRes));
        return drawable;
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(getImageUrl(url)).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholderRes) {
        Glide.with(context).load(getImageUrl(url)).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    public static int dip2px(float dp) {
        // Rounds to the nearest pixel: at density 1.5, 3dp gives 4.5 + 0.5 = 5 px.
        return (int) (dp * MyApplication.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isMobile(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }

    /**
     * Server paths such as /upload/a.png become full URLs on the backend; full URLs stay as they are.
     */
    public static String getImageUrl(String path) {
        if (path == null || path.length() == 0 || path.startsWith("http")) {
            return path;
        }
        // No separator is added, so a path needs its leading slash; "upload/a.png" would be joined
        // straight onto the host.
        return GlobalVar.getInstance().getServer() + path;
    }
}
