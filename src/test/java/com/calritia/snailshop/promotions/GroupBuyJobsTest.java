/*
 * Drives the group-buy creation screen through its refusals in order: theme, goods, stock, pick-up
 * address, start time, description. After each toast the test fills the field it names. The goods
 * chooser and address screen are never launched; their results are fed back through Robolectric's
 * receiveResult, as onActivityResult would receive them. Once every field is filled, the backend
 * refuses the three default empty tiers. The test then trims them to one filled tier and submits
 * again. The last assertions read the stored fight_groups row to check every submitted value.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.promotions.PromoSupport.*;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.CreateFightGroupActivity;
import com.calritia.snailshop.view.activity.ProductChooseActivity;
import com.calritia.snailshop.view.activity.SingleAddressActivity;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Group buys «新建拼团»: a group buy set up with its goods, tiers, address and times, and created. */
@RunWith(StartRunner.class)
public class GroupBuyJobsTest {
    /**
     * Created fresh in setUp for each test and used both to seed data and to read what was stored.
     */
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

    /** Clicks the field, types into the input dialog it opens (by its hint) and confirms. */
    private static void input(Activity a, int id, String hint, String value) {
        // The hint must match the dialog's input hint exactly, because typeInDialog finds the
        // field by it; confirming closes the dialog and writes the value back.
        click(a, id);
        typeInDialog(hint, value);
        confirmDialog();
    }

    /** Clicks the child of the tier row that shows the title. */
    private static void tier(RecyclerView tiers, String title, int child) {
        // Rows are found by their shown title, and idle lets the list rebind before the next
        // lookup.
        listRow(tiers, title).findViewById(child).performClick();
        idle();
    }

    /**
     * Only the id, name and out_price are set; the screen's price is the sum of out_price over the
     * chosen goods.
     */
    private static ProductBean product(int id, String name, double price) {
        ProductBean p = new ProductBean();
        p.setProduct_id(id);
        p.setName(name);
        p.setOut_price(price);
        return p;
    }

    @Test
    public void aGroupBuyIsCreated() {
        Activity signIn = signIn(backend, "13800017201", "secret17201", "拼团店");
        // The pin_self_notice jump leads to the screen whose tv_fgh_create button opens creation;
        // follow picks up the activity that jump started.
        ActivityJump.pushJump(signIn, "pin_self_notice", 0, null, false, false);
        Activity mine = follow(signIn);
        click(mine, R.id.tv_fgh_create);
        Intent next = nextIntent(mine);
        assertEquals(CreateFightGroupActivity.class.getName(), next.getComponent().getClassName());
        Activity create = launch(next);
        assertEquals("新建拼团", text(create, R.id.title_name));

        // Each release click before the form is complete is refused with a toast naming the first
        // missing field, and nothing is submitted.
        click(create, R.id.tv_cfg_release);
        assertTrue(ShadowToast.showedToast("请设置主题"));
        input(create, R.id.tv_cfg_theme, "请输入活动主题", "猫粮三人团");
        assertEquals("猫粮三人团", text(create, R.id.tv_cfg_theme));
        click(create, R.id.tv_cfg_release);
        assertTrue(ShadowToast.showedToast("请选择商品"));

        // the goods chooser answers two goods: the price is their sum
        click(create, R.id.tv_cfg_product);
        Intent choose = nextIntent(create);
        assertEquals(ProductChooseActivity.class.getName(), choose.getComponent().getClassName());
        // The result carries a parcelable list under product_list, the same way the chooser would
        // return it.
        Shadows.shadowOf(create).receiveResult(choose, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(
                "product_list", new ArrayList<>(List.of(product(501, "猫粮2kg", 88), product(502, "猫罐头", 12.5)))));
        idle();
        assertEquals("点击修改商品", text(create, R.id.tv_cfg_product));
        // 88 + 12.5 = 100.5, shown with two decimals as "100.50" and stored as 100.5.
        assertEquals("100.50", text(create, R.id.tv_cfg_price));

        click(create, R.id.tv_cfg_release);
        assertTrue(ShadowToast.showedToast("请设置库存"));
        input(create, R.id.tv_cfg_stock, "请输入库存", "50");
        // The buy limit is set here too, so the next refusal skips to the address.
        input(create, R.id.tv_cfg_buy_count, "请输入限购数量", "2");
        click(create, R.id.tv_cfg_release);
        assertTrue(ShadowToast.showedToast("请设置自取地址"));
        click(create, R.id.tv_cfg_adress);
        Intent address = nextIntent(create);
        assertEquals(SingleAddressActivity.class.getName(), address.getComponent().getClassName());
        // Address id 7 comes back later as customer_pick_address_id.
        Shadows.shadowOf(create).receiveResult(address, Activity.RESULT_OK, new Intent().putExtra("address_id", 7));
        idle();
        assertEquals("已设置", text(create, R.id.tv_cfg_adress));

        click(create, R.id.tv_cfg_release);
        assertTrue(ShadowToast.showedToast("请设置活动开始时间"));
        // Taken a minute early so that the start picked from the dialog's current time still falls
        // inside the checked range.
        long before = System.currentTimeMillis() / 1000 - 60;
        click(create, R.id.tv_cfg_begin_time);
        // Confirming the picker without turning it keeps its current time as the start.
        clickText(shownDialog().getWindow().getDecorView(), "确定");
        // the end a year on: the year wheel turned by one
        click(create, R.id.tv_cfg_end_time);
        Dialog picker = shownDialog();
        WheelView year = find(picker.getWindow().getDecorView(), WheelView.class);
        // The first WheelView found in the picker is turned one step, and the end is checked as a
        // year after the start.
        year.setCurrentItem(year.getCurrentItem() + 1);
        clickText(picker.getWindow().getDecorView(), "确定");
        click(create, R.id.tv_cfg_release);
        assertTrue(ShadowToast.showedToast("请设置拼团描述"));
        input(create, R.id.tv_cfg_desc, "请输入活动描述", "三人成团立享优惠");

        // the three empty tiers are refused by the shop backend; the screen stays
        click(create, R.id.tv_cfg_release);
        // A complete form asks for confirmation before anything is sent.
        assertTrue(dialogTexts().contains("是否确认创建拼团活动？"));
        confirmDialog();
        // The refusal text is the backend's answer to the default three tiers, which have no head
        // count or price.
        idleUntil(() -> ShadowToast.showedToast("拼团阶梯的成团人数至少2人，价格大于0"), "the refusal of the empty tiers");
        // The screen stays open on a refusal, so the tiers can still be edited.
        assertFalse(create.isFinishing());

        // one tier of 3 people at 79
        RecyclerView tiers = view(create, R.id.rv_cfg_levels);
        // Tiers are deleted from the third down; the last deletion is refused, so one tier
        // remains, as the next two lines check.
        tier(tiers, "成团总数（阶梯3）", R.id.fl_cfg_level_del);
        tier(tiers, "成团总数（阶梯2）", R.id.fl_cfg_level_del);
        tier(tiers, "成团总数（阶梯1）", R.id.fl_cfg_level_del);
        assertTrue(ShadowToast.showedToast("至少设置一个拼团阶梯"));
        assertEquals(1, tiers.getAdapter().getItemCount());
        tier(tiers, "成团总数（阶梯1）", R.id.tv_cfg_level_count);
        // The dialog's hint names the tier number, here 阶梯1.
        typeInDialog("请输入(阶梯1)成团总数", "3");
        confirmDialog();
        tier(tiers, "成团总数（阶梯1）", R.id.tv_cfg_level_price);
        typeInDialog("请输入(阶梯1)价格", "79");
        confirmDialog();
        // The tier price shows with a ¥ sign and two decimals.
        assertTrue(listTexts(tiers).toString(), listTexts(tiers).contains("¥79.00"));

        click(create, R.id.tv_cfg_release);
        // The second release passes every check and asks for confirmation again; confirming
        // submits.
        confirmDialog();
        // The screen closes only on success, so the wait fails if the backend refuses again.
        idleUntil(create::isFinishing, "the screen to close after creating");
        assertTrue(ShadowToast.showedToast("创建成功"));

        List<JsonObject> stored = backend.store().table("fight_groups").where("shop_id", Integer.parseInt(CustomApp.shopId));
        // A single stored row shows that the earlier refused submission stored nothing.
        assertEquals(1, stored.size());
        JsonObject g = stored.get(0);
        assertEquals("猫粮三人团", Json.str(g, "title"));
        assertEquals(100.5, Json.dbl(g, "pin_price"), 0.001);
        assertEquals(50, Json.integer(g, "all_stock"));
        assertEquals(2, Json.integer(g, "num_per_one"));
        assertEquals(7, Json.integer(g, "customer_pick_address_id"));
        assertEquals("三人成团立享优惠", Json.str(g, "desc"));
        JsonArray products = g.getAsJsonArray("products");
        assertEquals(2, products.size());
        // Goods keep the order in which the chooser returned them, so 501 comes first.
        assertEquals(501, Json.integer(products.get(0).getAsJsonObject(), "product_id"));
        JsonArray rules = g.getAsJsonArray("rules");
        assertEquals(1, rules.size());
        assertEquals(3, Json.integer(rules.get(0).getAsJsonObject(), "num"));
        assertEquals(79.0, Json.dbl(rules.get(0).getAsJsonObject(), "price"), 0.001);
        long start = Json.lng(g, "start_time"), end = Json.lng(g, "end_time");
        assertTrue(start >= before && start <= System.currentTimeMillis() / 1000 + 60);
        // Bounds of 364 to 367 days allow for a leap year and a few minutes of slack between the
        // picks.
        assertTrue(end - start > 364L * 86400 && end - start < 367L * 86400);
    }
}
