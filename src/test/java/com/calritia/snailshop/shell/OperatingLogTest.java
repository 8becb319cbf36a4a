/*
 * Rows are seeded into the backend's opt_logs table for the signed-in shop, and one row goes to
 * another shop (shopId + 1000) that must never show. The page is opened by its name operating_log.
 * The first test covers the deletion tab, a restore from the row's menu that sets the stored
 * is_reverse, and the change tab. The second test covers the kind filter popup and the check that
 * refuses a begin date after the end date.
 */
package com.calritia.snailshop.shell;

import static com.calritia.snailshop.shell.ShellSteps.*;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Operating log ("operating_log"): the shop's deletion and change records by day; a deleted
 * pending order is restored from its row.
 */
@RunWith(StartRunner.class)
public class OperatingLogTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    /**
     * Returns the generated id of the stored row; type 1 rows appear under deletions and type 2
     * under changes in these tests, every row starts with is_reverse 0 and before_desc «单价 10»,
     * and created is one second before the backend's clock.
     */
    private int log(int shopId, int type, int kind, String kindName, String after) {
        return Json.integer(backend.store().table("opt_logs").insert("id", Json.obj("shop_id", shopId, "store_id", 0,
                "user_id", 1, "user_name", "王店长", "out_id", 12, "type", type, "kind", kind, "kind_name", kindName,
                "is_reverse", 0, "before_desc", "单价 10", "after_desc", after, "created", backend.now() - 1)), "id");
    }

    private static RecyclerView list(Activity a) {
        return view(a, R.id.rvSimple);
    }

    @Test
    public void shopSeesItsLogsAndRestoresADeletedPendingOrder() {
        Activity signIn = signedIn(backend, "13800004501", "日志店");
        int shopId = shopOf(backend, "13800004501");
        // The id is kept to poll this exact row's is_reverse after the restore.
        int pending = log(shopId, 1, 6, "删除挂单", "挂单 #12");
        log(shopId, 2, 1, "修改价格", "单价 12");
        log(shopId + 1000, 1, 6, "别家删除挂单", "挂单 #99");

        Activity logs = openPage(signIn, "operating_log");
        idleUntil(() -> texts(logs).contains("删除挂单"), "the deletion log");
        List<String> shown = texts(logs);
        assertTrue(shown.toString(), shown.contains("日志系统"));
        // Only one type-1 row belongs to this shop, so the count reads «1条» even with the other
        // shop's deletion row in the table.
        assertTrue(shown.toString(), shown.contains("1条"));
        assertTrue(shown.toString(), shown.contains("操作人：王店长"));
        assertTrue(shown.toString(), shown.contains("操作内容：挂单 #12"));
        assertTrue(shown.toString(), shown.contains("（左滑可恢复挂单）"));
        assertFalse(shown.toString(), shown.contains("修改价格"));
        assertFalse(shown.toString(), shown.contains("别家删除挂单"));

        // restore the pending order from its row
        View more = list(logs).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_item_more);
        more.performClick();
        idle();
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The restore counts as done only once the backend's stored row has is_reverse 1; the
        // «（已恢复）» label is awaited separately.
        idleUntil(() -> Json.integer(backend.store().table("opt_logs").get(pending), "is_reverse") == 1, "the restore");
        idleUntil(() -> texts(logs).contains("（已恢复）"), "the restored row");

        // the change records
        view(logs, R.id.rb_opt_log_modify).performClick();
        idleUntil(() -> texts(logs).contains("修改价格"), "the change log");
        shown = texts(logs);
        assertTrue(shown.toString(), shown.contains("变更后内容：单价 12"));
        // The space before the full-width colon matches the label as the screen renders it.
        assertTrue(shown.toString(), shown.contains("变更前内容 ：单价 10"));
        assertFalse(shown.toString(), shown.contains("删除挂单"));
    }

    @Test
    public void logsAreFilteredByKindAndTheDatesMustBeInOrder() {
        Activity signIn = signedIn(backend, "13800004502", "筛选日志店");
        int shopId = shopOf(backend, "13800004502");
        log(shopId, 1, 6, "删除挂单", "挂单 #3");
        log(shopId, 1, 5, "删除商品", "猫粮 1.5kg");
        Activity logs = openPage(signIn, "operating_log");
        // Waiting for «2条» as well ensures both deletion rows are loaded before filtering.
        idleUntil(() -> texts(logs).contains("删除商品") && texts(logs).contains("2条"), "both deletion logs");

        // the kind filter (SingleFilterPopup) lists the backend's kinds
        click(logs, R.id.title_right_img);
        PopupWindow popup = org.robolectric.Shadows.shadowOf((android.app.Application) androidx.test.core.app.ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView kinds = popup.getContentView().findViewById(R.id.rv_popup_single_filter);
        // The popup lists three kinds; the row at index 1 is the one that keeps «删除商品» and drops
        // «删除挂单».
        assertEquals(3, kinds.getAdapter().getItemCount());
        tapRow(kinds, 1);
        assertFalse(popup.isShowing());
        idleUntil(() -> !texts(logs).contains("删除挂单"), "the filtered list");
        assertTrue(texts(logs).toString(), texts(logs).contains("删除商品"));
        // The backend records each call as method and path, which proves the filtered list was
        // fetched again.
        assertTrue(backend.calls().toString(), backend.calls().contains("GET v2/shop/opt_log/list"));

        // a begin date after the end date is refused
        String begin = ((TextView) view(logs, R.id.tv_opt_log_begin_time)).getText().toString();
        click(logs, R.id.tv_opt_log_begin_time);
        Dialog picker = latestDialog();
        com.contrarywind.view.WheelView year = wheel(picker, 0);
        // Wheel 0 holds the year; one year ahead puts the begin date after the end date shown.
        year.setCurrentItem(year.getCurrentItem() + 1);
        clickText(picker.getWindow().getDecorView(), "确定");
        assertEquals("开始时间不能大于结束时间！", lastToast());
        assertEquals(begin, ((TextView) view(logs, R.id.tv_opt_log_begin_time)).getText().toString());
    }
}
