/*
 * Tests the alarm centre and the alarm detail against alarms seeded in the backend. openCentre()
 * logs in, opens WarnActivity and waits for the unhandled tab to fill. page(), list() and
 * adapter() then reach a tab's list by its position among the WarnFragments. After acting in the
 * UI, tests read the stored alarm back through alarm() to check what the app wrote.
 */
package com.zalnenex.smoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalnenex.smoke.activity.MainActivity;
import com.zalnenex.smoke.activity.WarnActivity;
import com.zalnenex.smoke.activity.WarnDetailActivity;
import com.zalnenex.smoke.adapter.WarnAdapter;
import com.zalnenex.smoke.fragment.WarnFragment;
import com.zalnenex.smoke.util.PoliceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Map;

import backend.Backend;

/**
 * The alarm centre (unhandled and handled tabs, handling an alarm, the siren) and
 * the alarm detail with its history.
 */
public class WarnTest extends AppTest {

    /** Logs in and opens the alarm centre as the home screen's alarm bar does. */
    static WarnActivity openCentre() {
        MainActivity main = login("13800000001");
        WarnActivity warn = Robolectric.buildActivity(WarnActivity.class,
                new Intent(main, WarnActivity.class)).setup().get();
        // Only the unhandled tab is awaited; tests that need the handled tab wait for it
        // themselves.
        waitFor(() -> list(warn, 0).getAdapter().getItemCount() > 0);
        return warn;
    }

    static View page(WarnActivity warn, int tab) {
        // Tab 0 is the first WarnFragment in the fragment manager's list and tab 1 the second, so
        // this relies on that list following tab order. get() throws if there are too few such
        // fragments, and requireView() throws if the view does not exist yet.
        return warn.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WarnFragment)
                .skip(tab).findFirst().get().requireView();
    }

    static RecyclerView list(WarnActivity warn, int tab) {
        return page(warn, tab).findViewById(R.id.list_view);
    }

    static WarnAdapter adapter(WarnActivity warn, int tab) {
        return (WarnAdapter) list(warn, tab).getAdapter();
    }



    Map<String, Object> alarm(int id) {
        return backend.byId("alarms", id);
    }

    @Test
    public void handlingAnAlarmMovesItToTheHandledTab() {
        WarnActivity warn = openCentre();
        assertEquals("报警中心", text(warn, R.id.title));
        RecyclerView unhandled = list(warn, 0);
        assertEquals(10, unhandled.getAdapter().getItemCount());
        SmartRefreshLayout layout = (SmartRefreshLayout) unhandled.getParent();
        // The first page shows 10 alarms with load-more on. Pulling up brings the total to 12 and
        // turns load-more off, because nothing is left to load.
        assertTrue(layout.isEnableLoadMore());
        layout.pullUp();
        waitFor(() -> unhandled.getAdapter().getItemCount() == 12);
        assertFalse(layout.isEnableLoadMore());
        waitFor(() -> adapter(warn, 1).getData().size() == 6);

        // Handling the top alarm opens a dialog whose reason starts on the first reason.
        click(row(unhandled, 0).findViewById(R.id.handle));
        Dialog handle = dialog();
        assertEquals("原因1", ((TextView) handle.findViewById(R.id.reason)).getText().toString());
        ((EditText) handle.findViewById(R.id.content_et)).setText("已开窗通风");
        click(handle.findViewById(R.id.sure_btn));

        // On confirm the alarm changes tabs: handled grows from 6 to 7, the unhandled list now
        // starts with alarm 2, and alarm 1 heads the handled list.
        waitFor(() -> adapter(warn, 1).getData().size() == 7);
        waitFor(() -> adapter(warn, 0).getData().get(0).getWarnId() == 2);
        assertEquals(1, adapter(warn, 1).getData().get(0).getWarnId());
        assertEquals("已处理", text(row(list(warn, 1), 0), R.id.res));
        // The backend record holds method 2, the first reason and the entered text; the method
        // reads back as a Long.
        assertEquals(2L, alarm(1).get("method"));
        assertEquals("原因1", alarm(1).get("reason"));
        assertEquals("已开窗通风", alarm(1).get("content"));

        // the system recreates the screen (a rotation): each restored tab lists the same alarms
        WarnActivity again = controller(warn).recreate().get();
        // 11 alarms remain unhandled, yet the recreated tab again shows a first page of 10, next
        // to all 7 handled ones.
        waitFor(() -> adapter(again, 0).getData().size() == 10 && adapter(again, 1).getData().size() == 7);
    }

    @Test
    public void anAlarmRowOpensItsDetailWithTheHistory() {
        WarnActivity warn = openCentre();
        click(row(list(warn, 0), 0).findViewById(R.id.detail));
        WarnDetailActivity detail = next(warn, WarnDetailActivity.class);
        // The detail fills in after opening, so the name is awaited before the fields are read.
        waitFor(() -> text(detail, R.id.name).length() > 0);
        assertEquals("烟雾浓度超标报警", text(detail, R.id.name));
        assertEquals("设备位置：客厅", text(detail, R.id.location));
        assertEquals("当前值：30%obs/m", text(detail, R.id.current_value));
        assertEquals("处理结果：未处理", text(detail, R.id.res));

        // the device's handled alarms under the header row
        RecyclerView history = detail.findViewById(R.id.list_view);
        // There are three rows: the header plus two handled alarms of the same device, with the
        // divider hidden on the last.
        assertEquals(3, history.getAdapter().getItemCount());
        View header = row(history, 0);
        assertEquals("报警时间", text(header, R.id.time));
        assertEquals("处理结果", text(header, R.id.method));
        View first = row(history, 1);
        assertEquals("2026-03-01 08:00:00", text(first, R.id.time));
        assertEquals("35%obs/m", text(first, R.id.value));
        assertEquals("已处理", text(first, R.id.method));
        assertEquals(View.GONE, row(history, 2).findViewById(R.id.line).getVisibility());
    }

    @Test
    public void rowsShowElapsedTimePercentageAndTheHandling() {
        WarnActivity warn = openCentre();
        RecyclerView unhandled = list(warn, 0);
        // over the limit: the excess over the safe value
        View over = row(unhandled, 0);
        assertEquals("超标", text(over, R.id.level_des));
        // Over the limit, the row shows the excess over the safe value. The detail of this same
        // alarm shows a reading of 30 against a maximum of 20, and (30 − 20) / 20 = 50%.
        assertEquals("50%", text(over, R.id.level_value));
        assertEquals("最大安全值：20%obs/m", text(over, R.id.max_value));
        assertEquals(View.VISIBLE, over.findViewById(R.id.handle).getVisibility());
        // Unhandled rows offer the handle button and keep the result area invisible.
        assertEquals(View.INVISIBLE, over.findViewById(R.id.res_bg).getVisibility());
        // a warning: the reading as a share of the safe value
        View warning = row(unhandled, 1);
        assertEquals("预警", text(warning, R.id.level_des));
        assertEquals("75%", text(warning, R.id.level_value));

        waitFor(() -> adapter(warn, 1).getData().size() == 6);
        RecyclerView handled = list(warn, 1);
        View first = row(handled, 0);
        // Elapsed time leaves out zero parts: 1 h 2 min 5 s prints all three, exactly one hour
        // prints only hours, and 45 s prints only seconds.
        assertEquals("报警计时：1小时2分5秒", text(first, R.id.jishi));
        assertEquals("已处理", text(first, R.id.res));
        assertEquals(View.GONE, first.findViewById(R.id.handle).getVisibility());
        View ignored = row(handled, 1);
        assertEquals("报警计时：1小时", text(ignored, R.id.jishi));
        assertEquals("忽略", text(ignored, R.id.res));
        assertEquals("报警计时：45秒", text(row(handled, 2), R.id.jishi));
    }

    @Test
    public void emptyContentIsRefusedAndTheSirenStopsWithTheLastAlarm() throws Exception {
        // Removes every unhandled alarm except alarm 1, so handling that one empties the unhandled
        // tab.
        backend.table("alarms").removeIf(a -> Backend.num(a.get("method")) == 0 && Backend.num(a.get("id")) != 1);
        // Gives the shadow media player default media info for any source, so the siren can
        // prepare and play without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        WarnActivity warn = openCentre();
        // the home screen starts the siren while alarms are active
        PoliceUtil.getInstance().start(warn);
        assertTrue(sirenPlaying());

        click(row(list(warn, 0), 0).findViewById(R.id.handle));
        Dialog handle = dialog();
        ((EditText) handle.findViewById(R.id.content_et)).setText("   ");
        click(handle.findViewById(R.id.sure_btn));
        // Whitespace-only content counts as empty: the dialog stays open and the alarm keeps
        // method 0.
        expectToast("内容不能为空");
        assertTrue(handle.isShowing());
        assertEquals(0L, alarm(1).get("method"));

        ((EditText) handle.findViewById(R.id.content_et)).setText("误报");
        click(handle.findViewById(R.id.sure_btn));
        waitFor(() -> adapter(warn, 0).getData().isEmpty());
        assertEquals(View.VISIBLE, page(warn, 0).findViewById(R.id.iv_null).getVisibility());
        // Handling the last active alarm shows the empty placeholder and stops the siren.
        assertFalse(sirenPlaying());
    }
}
