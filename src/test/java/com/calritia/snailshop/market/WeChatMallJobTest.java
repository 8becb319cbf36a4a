/*
 * A test of the mini-program mall page, launched by a direct Intent and run against a fresh
 * in-process BackendServer. It seeds a category, two products and one mall order, dismisses the
 * WeChat-pay tip, reads the goods list from the product fragment and the orders list from the
 * order fragment, and then relaunches the page to check that the tip does not come back. child()
 * finds fragments that are nested one level deep, because the lists live inside fragments the
 * activity hosts.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.google.gson.JsonObject;
import com.snail.shop.mvp.ui.activity.WeChatMallActivity;
import com.snail.shop.mvp.ui.fragment.WeChatMallOrderFragment;
import com.snail.shop.mvp.ui.fragment.WeChatMallProductOnLineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * The mini program mall's own page (nothing starts it: opened as Android would from the
 * manifest): the WeChat pay tip, once only, the goods in the mini program, and the orders tab of its
 * bottom bar.
 */
@RunWith(StartRunner.class)
public class WeChatMallJobTest {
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

    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    /**
     * Searches the activity's fragments and then each one's direct child fragments, and returns
     * the first instance of the type. If none is found it throws an AssertionError naming the
     * activity, so a missing fragment fails the test with a readable message.
     */
    private static <F extends Fragment> F child(Activity a, Class<F> type) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment g : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(g)) return type.cast(g);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on " + name(a));
    }

    @Test
    public void theMallsGoodsAndThenItsOrdersAreShown() {
        Activity signIn = signIn(backend, "18100818041", "secret8041", "小程序商城页店");
        // The category insert returns a row carrying its generated category_id, and both products
        // below are filed under it.
        int food = Json.integer(backend.store().table("categories").insert("category_id",
                Json.obj("shop_id", shopId(), "name", "鸟粮", "list", new ArrayList<>())), "category_id");
        // mall_status 1 puts this product in the mini program's goods, while the next product,
        // with 0, must not appear there.
        backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId(), "category_id", food,
                "name", "虎皮鹦鹉粮", "specifications", "500g", "out_price", 19, "stocks", 10, "is_server", 0, "mall_status", 1));
        backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId(), "category_id", food,
                "name", "玄凤鹦鹉粮", "specifications", "500g", "out_price", 29, "stocks", 10, "is_server", 0, "mall_status", 0));
        // One minute before now, used for both order_time and created.
        long t = backend.now() - 60;
        JsonObject order = Json.obj("shop_id", shopId(), "member_id", 9, "member", Json.obj("name", "小秦", "phone", "13966667777"),
                "status", 2, "pay_way", 15, "delivery_kind", 1, "order_time", t, "created", t, "price", 19, "actual_price", 19,
                "order_product_number", 1, "mark", "", "order_address", Json.obj("name", "小秦", "phone", "13966667777",
                        "zone", "上海市徐汇区", "address", "漕溪路2号"),
                "products", Json.arr(List.of(Json.obj("product_id", 1, "name", "虎皮鹦鹉粮", "actual_price", 19, "order_number", 1))));
        // A single mall order with status 2, which the order list shows as 待发货.
        backend.store().table("mall_orders").insert("order_id", order);

        Activity mall = launch(new Intent(signIn, WeChatMallActivity.class));
        // the WeChat pay tip (the shop has no WeChat pay)
        idle();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("温馨提示"));
        assertTrue(dialogTexts().contains("去联系"));
        // Dismisses the tip with 取消 so the fragments underneath can be used.
        clickText(mall, "取消");

        // the goods tab first: the goods in the mini program
        View online = child(mall, WeChatMallProductOnLineFragment.class).getView();
        View goods = online.findViewById(R.id.rvSimple);
        // Goods rows show the name and the specification joined by a space.
        idleUntil(() -> listTexts(goods).contains("虎皮鹦鹉粮 500g"), "the goods in the mini program");
        assertFalse(listTexts(goods).contains("玄凤鹦鹉粮 500g"));

        // the bottom bar's orders
        click(mall, R.id.fl_wx_mall_order);
        View orders = child(mall, WeChatMallOrderFragment.class).getView().findViewById(R.id.rvSimple);
        idleUntil(() -> listTexts(orders).contains("小秦"), "the mall's orders");
        assertTrue(listTexts(orders).contains("待发货"));
        // backend.calls() records the requests the app made, proving that the order list came from
        // this endpoint.
        assertTrue(backend.calls().contains("GET v2/member/order/list"));

        // the tip is shown once only
        mall.finish();
        launch(new Intent(signIn, WeChatMallActivity.class));
        idle();
        assertFalse(dialogTexts().toString(), dialogTexts().contains("去联系"));
    }
}
