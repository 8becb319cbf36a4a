/*
 * Covers the workbench editor, which lists a shop's chosen apps and the other apps grouped by
 * category. The first test reaches it through a FlutterBoost native route named
 * "home_feature_edit": it adds an app in edit mode, saves it to console_collections and leaves
 * with a success result. The second test launches the editor directly, removes both chosen apps,
 * and checks that saving is refused with a toast and no backend call.
 */
package com.calritia.snailshop.shell;

import static com.calritia.snailshop.shell.ShellSteps.*;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.Json;

/**
 * Workbench editing (Flutter "home_feature_edit"): the shop's chosen apps and the others by
 * category; in edit mode an app is added and the order is saved at the backend; the home page is
 * told on return. An empty workbench is refused.
 */
@RunWith(StartRunner.class)
public class CustomizeWorkbenchTest {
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
     * Reads only the rows currently attached to the RecyclerView, so a caller must let the list
     * lay out first. Children without a tv_home_name view are skipped.
     */
    private static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.tv_home_name);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    @Test
    public void shopAddsAnAppToItsWorkbench() {
        Activity signIn = signedIn(backend, "13800004601", "工作台店");
        int shopId = shopOf(backend, "13800004601");
        Map<String, Object> args = new HashMap<>();
        args.put("pageName", "home_feature_edit");
        // The route is pushed from FlutterBoost's current top activity, so the started intent is
        // looked for on that activity and not on the sign-in screen.
        Activity top = FlutterBoost.instance().currentActivity();
        FlutterBoost.instance().getPlugin().pushNativeRoute(
                new FlutterBoostRouteOptions.Builder().pageName("native").arguments(args).requestCode(3).build());
        Intent open = nextIntent(top);
        Activity bench = launch(open);
        assertEquals(APP + "view.activity.CustomizeWorkbenchActivity", name(bench));

        RecyclerView on = view(bench, R.id.rv_ch_on);
        RecyclerView off = view(bench, R.id.rv_ch_off);
        // The test waits for two chosen apps to arrive, then idles once more so that their rows
        // are attached before names reads them.
        idleUntil(() -> on.getAdapter().getItemCount() == 2, "the chosen apps");
        idle();
        assertEquals(List.of("收银", "会员"), names(on));
        assertTrue(texts(bench).toString(), texts(bench).containsAll(List.of("商品", "库存", "寄养", "服务")));

        // edit: the first app of the first other category (商品) joins the workbench, then save
        click(bench, R.id.tv_ch_title_right);
        // The right title button switches from 编辑 to 保存 in edit mode. The same button is clicked
        // again later to save.
        assertEquals("保存", ((TextView) view(bench, R.id.tv_ch_title_right)).getText().toString());
        // Each category row of the off list holds its own nested RecyclerView of apps; position 0
        // is the first category.
        RecyclerView firstGroup = off.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_item_customize_home_group);
        tapRow(firstGroup, 0);
        idle();
        // The added app is appended after the existing ones, not inserted by category.
        assertEquals(List.of("收银", "会员", "商品"), names(on));
        click(bench, R.id.tv_ch_title_right);
        // The test waits for both the stored row and the button's return to 编辑, which shows the
        // save reply was handled.
        idleUntil(() -> backend.store().table("console_collections").where("shop_id", shopId).size() > 0
                && "编辑".equals(((TextView) view(bench, R.id.tv_ch_title_right)).getText().toString()), "the saved workbench");
        // The saved order is stored as a JSON array of id strings, three entries for the three
        // apps now on the workbench.
        assertEquals("[\"1\",\"2\",\"3\"]", backend.store().table("console_collections")
                .first(o -> Json.integer(o, "shop_id") == shopId).get("app_ids").toString());

        // leaving tells the caller that the workbench changed
        click(bench, R.id.ll_ch_title_left);
        assertTrue(bench.isFinishing());
        // The result is what the caller receives for the request code it started the editor with.
        assertEquals(Activity.RESULT_OK, shadowOf(bench).getResultCode());
        assertTrue(shadowOf(bench).getResultIntent().getBooleanExtra("success", false));
    }

    @Test
    public void anEmptyWorkbenchIsRefused() {
        Activity signIn = signedIn(backend, "13800004602", "空工作台店");
        // The editor is launched straight from the sign-in screen, without the Flutter route, to
        // show it loads on its own.
        Activity bench = launch(new Intent(signIn, activityClass(APP + "view.activity.CustomizeWorkbenchActivity")));
        RecyclerView on = view(bench, R.id.rv_ch_on);
        idleUntil(() -> on.getAdapter().getItemCount() == 2, "the chosen apps");
        click(bench, R.id.tv_ch_title_right);
        // Removing row 0 shifts the other app into position 0, so two taps on row 0 empty the
        // list.
        tapRow(on, 0);
        tapRow(on, 0);
        assertEquals(0, on.getAdapter().getItemCount());
        // Calls are counted before saving, so the later check proves the refused save sent no
        // request.
        int before = backend.calls().size();
        click(bench, R.id.tv_ch_title_right);
        assertEquals("首页至少保留一个功能", lastToast());
        assertEquals(before, backend.calls().size());
        // Every stored row is fetched and filtered by this shop's id, so rows from other shops
        // cannot hide a stray save.
        assertEquals(0, backend.store().table("console_collections").find(o -> true).stream()
                .filter(o -> Json.integer(o, "shop_id") == shopOf(backend, "13800004602")).count());
    }
}
