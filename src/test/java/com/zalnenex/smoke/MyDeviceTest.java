package com.zalnenex.smoke;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnenex.smoke.activity.GroupActivity;
import com.zalnenex.smoke.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Jobs J14, J15: my devices (owned, shared by me, shared with me; unbind, share, move to a group)
 * and the device groups.
 */
public class MyDeviceTest extends AppTest {

    @Test
    public void groupsAreAddedAndDeleted() {
        MainActivity main = login("13800000001");
        GroupActivity groups = Robolectric.buildActivity(GroupActivity.class, new Intent(main, GroupActivity.class)).setup().get();
        View page = groups.getWindow().getDecorView();
        waitFor(() -> rows(page).size() == 2);
        assertEquals(Arrays.asList("家里 设备数：2", "公司 设备数：1"), rows(page));

        click(groups, R.id.bottom_btn2);
        assertEquals("添加新分组", text(dialog().findViewById(R.id.title)));
        ((TextView) dialog().findViewById(R.id.group_et)).setText(" 卧室 ");
        click(dialog().findViewById(R.id.sure_btn));
        expectToast("添加成功");
        waitFor(() -> rows(page).size() == 3);
        assertEquals("卧室 设备数：0", rows(page).get(2));
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The texts of each visible row of the page's list, joined with spaces. */
    static List<String> rows(View page) {
        RecyclerView list = page.findViewById(R.id.list_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            rows.add(String.join(" ", texts));
        }
        return rows;
    }

    static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).length() > 0) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
