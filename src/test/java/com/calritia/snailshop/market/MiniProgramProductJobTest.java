/*
 * Tests the mini program's goods screens against products seeded with a mall_status flag, where 0
 * means not in the mini program and 1 means in it. The tests switch tabs and use child() to find
 * each list's fragment and its rvSimple list. They choose goods under «所有商品» and confirm, then
 * watch mall_status change and the rows move to «小程序商品». Other tests cover clearing a choice with
 * cancel, sharing through a product poster template, and which images the editor receives for a
 * product with a video cover. Rows read as name plus specification, which product() fixes at
 * 1.5kg.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.WindowProductDetailsActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.snail.shop.mvp.ui.fragment.WeChatMallProductAllFragment;
import com.snail.shop.mvp.ui.fragment.WeChatMallProductOnLineFragment;
import com.snail.shop.mvvm.ui.activity.SmallProgramManagerAct;
import com.snail.shop.mvvm.ui.activity.SmallProgramProductAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * The mini program's goods «小程序/商品管理»: from the management home, goods of the shop are
 * chosen under «所有商品» and put in the mini program, which then lists them under «小程序商品».
 */
@RunWith(StartRunner.class)
public class MiniProgramProductJobTest {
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
     * Inserts an empty category for the signed-in shop and returns its generated category_id.
     */
    private int category(String name) {
        return Json.integer(backend.store().table("categories").insert("category_id",
                Json.obj("shop_id", shopId(), "name", name, "list", new ArrayList<>())), "category_id");
    }

    /**
     * Inserts a product with a fixed 1.5kg specification, so its list row reads as the name
     * followed by 1.5kg.
     */
    private JsonObject product(int category, String name, int mallStatus) {
        return backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId(),
                "category_id", category, "name", name, "specifications", "1.5kg", "out_price", 39, "stocks", 10,
                "is_server", 0, "mall_status", mallStatus));
    }

    /**
     * Searches the activity's fragments, then one level of each fragment's children, and returns
     * the first one of the wanted type. It throws an AssertionError naming the activity when none
     * is found.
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
    public void chosenGoodsArePutInTheMiniProgram() {
        Activity signIn = signIn(backend, "15200800011", "secret0011", "小程序商品店");
        int food = category("猫粮");
        JsonObject chicken = product(food, "鸡肉猫粮", 0);
        JsonObject fish = product(food, "鱼肉猫粮", 0);
        // Already in the mini program, so it must be missing from «所有商品» and listed under «小程序商品».
        product(food, "牛肉猫粮", 1);

        // the management home's features: «商品管理» is the second
        Activity home = launch(new Intent(signIn, SmallProgramManagerAct.class));
        RecyclerView features = view(home, R.id.rv_sp_manager_home_feature);
        idleUntil(() -> features.getAdapter().getItemCount() == 5, "the features");
        // Index 1 is the second feature.
        tapRow(features, 1);
        Activity goods = follow(home);
        assertEquals(SmallProgramProductAct.class, goods.getClass());

        // «所有商品» lists the goods not yet in the mini program
        TabLayout tabs = view(goods, R.id.tbl_wx_mall_product);
        // Tab 1 is «所有商品», and tab 0 is the mini program's own list, selected later.
        assertEquals("所有商品", String.valueOf(tabs.getTabAt(1).getText()));
        tabs.getTabAt(1).select();
        idle();
        View all = child(goods, WeChatMallProductAllFragment.class).getView();
        View allList = all.findViewById(R.id.rvSimple);
        idleUntil(() -> listTexts(allList).contains("鸡肉猫粮 1.5kg") && listTexts(allList).contains("鱼肉猫粮 1.5kg"),
                "the goods not in the mini program");
        assertFalse(listTexts(allList).contains("牛肉猫粮 1.5kg"));

        // nothing chosen: nothing is sent
        all.findViewById(R.id.tv_all_pChoose_to_up).performClick();
        idle();
        all.findViewById(R.id.tv_all_pConfirm).performClick();
        idle();
        // Confirming with nothing chosen sends no status-update request.
        assertFalse(backend.calls().contains("POST v2/mall/product/update/status"));

        listRow(allList, "鸡肉猫粮 1.5kg").performClick();
        idle();
        all.findViewById(R.id.tv_all_pConfirm).performClick();
        // The wait is on the inserted product's mall_status becoming 1. The unchosen fish product
        // must still read 0.
        idleUntil(() -> Json.integer(chicken, "mall_status") == 1, "the chosen goods put in");
        assertEquals(0, Json.integer(fish, "mall_status"));
        // The chosen product leaves the «所有商品» list and the other one stays.
        idleUntil(() -> !listTexts(allList).contains("鸡肉猫粮 1.5kg") && listTexts(allList).contains("鱼肉猫粮 1.5kg"),
                "the rest of the goods");

        // «小程序商品» now lists it, and a tap opens its details
        tabs.getTabAt(0).select();
        idle();
        View online = child(goods, WeChatMallProductOnLineFragment.class).getView();
        View onList = online.findViewById(R.id.rvSimple);
        // The newly added product and the one seeded with mall_status 1 are listed together.
        idleUntil(() -> listTexts(onList).contains("鸡肉猫粮 1.5kg") && listTexts(onList).contains("牛肉猫粮 1.5kg"),
                "the goods in the mini program");
        assertFalse(listTexts(onList).contains("鱼肉猫粮 1.5kg"));
        listRow(onList, "鸡肉猫粮 1.5kg").performClick();
        idle();
        Intent toDetail = nextIntent(goods);
        assertEquals(WindowProductDetailsActivity.class.getName(), toDetail.getComponent().getClassName());
        // The goods list request must appear in the log.
        assertTrue(backend.calls().toString(), backend.calls().contains("GET v2/Product/getList"));
    }

    @Test
    public void aCancelledChoiceIsNotTickedWhenChoosingAgain() {
        Activity signIn = signIn(backend, "15200800019", "secret0019", "撤选店");
        int food = category("狗粮");
        product(food, "鹿肉狗粮", 0);
        product(food, "兔肉狗粮", 0);
        Activity goods = launch(new Intent(signIn, SmallProgramProductAct.class));
        ((TabLayout) view(goods, R.id.tbl_wx_mall_product)).getTabAt(1).select();
        idle();
        View all = child(goods, WeChatMallProductAllFragment.class).getView();
        View allList = all.findViewById(R.id.rvSimple);
        idleUntil(() -> listTexts(allList).contains("兔肉狗粮 1.5kg"), "the goods not in the mini program");

        // chosen, then «取消»: choosing again starts with nothing ticked
        all.findViewById(R.id.tv_all_pChoose_to_up).performClick();
        listRow(allList, "鹿肉狗粮 1.5kg").performClick();
        idle();
        // The tap ticks the row's checkbox while choosing.
        assertTrue(((android.widget.CheckBox) listRow(allList, "鹿肉狗粮 1.5kg").findViewById(R.id.cb_item_check)).isChecked());
        all.findViewById(R.id.tv_all_pCancel).performClick();
        idle();
        all.findViewById(R.id.tv_all_pChoose_to_up).performClick();
        idle();
        // After cancel and choosing again, the same row starts unticked.
        assertFalse(((android.widget.CheckBox) listRow(allList, "鹿肉狗粮 1.5kg").findViewById(R.id.cb_item_check)).isChecked());
    }

    @Test
    public void aProductOfTheMiniProgramIsSharedWithAPosterTemplate() {
        Activity signIn = signIn(backend, "15200800012", "secret0012", "小程序分享店");
        JsonObject chicken = product(category("猫粮"), "鸡肉猫粮", 1);
        backend.store().table("posters").insert("id", Json.obj("name", "简约", "logo", "", "picture", "", "is_product", 1));
        JsonObject festive = backend.store().table("posters").insert("id", Json.obj("name", "节日", "logo", "", "picture", "", "is_product", 1));
        // Two product posters and one beauty poster. Only rows with is_product set are expected
        // among the templates.
        JsonObject beauty = backend.store().table("posters").insert("id", Json.obj("name", "美容", "logo", "", "picture", "", "is_beauty", 1));

        // «小程序商品» opens the product's details
        Activity goods = launch(new Intent(signIn, SmallProgramProductAct.class));
        View onList = child(goods, WeChatMallProductOnLineFragment.class).getView().findViewById(R.id.rvSimple);
        idleUntil(() -> listTexts(onList).contains("鸡肉猫粮 1.5kg"), "the goods in the mini program");
        listRow(onList, "鸡肉猫粮 1.5kg").performClick();
        idle();
        Activity details = launch(nextIntent(goods));
        assertEquals(WindowProductDetailsActivity.class, details.getClass());
        idleUntil(() -> view(details, R.id.btn_wp_share).getVisibility() == View.VISIBLE, "the product's details");

        // «分享»: the product posters' templates, the second chosen, then «生成图片»
        click(details, R.id.btn_wp_share);
        Activity templates = follow(details);
        assertEquals(com.calritia.snailshop.view.activity.SWTemplateActivity.class, templates.getClass());
        RecyclerView list = view(templates, R.id.rv_beauty_template_list);
        idleUntil(() -> templateIds(list).contains(Json.integer(festive, "id")), "the product poster templates");
        assertFalse(templateIds(list).contains(Json.integer(beauty, "id")));
        // The festive template is tapped at the index it holds in the list, not at a fixed
        // position.
        tapRow(list, templateIds(list).indexOf(Json.integer(festive, "id")));
        click(templates, R.id.title_right);
        Intent toDiy = nextIntent(templates);
        assertEquals(com.calritia.snailshop.view.activity.SWProductDiyActivity.class.getName(), toDiy.getComponent().getClassName());
        // The editor intent carries the product's id and the chosen template as a parcelable.
        assertEquals(Json.integer(chicken, "product_id"), toDiy.getIntExtra("product_id", 0));
        com.calritia.snailshop.bean.BeautyTemplateBean.ListBean diy = toDiy.getParcelableExtra("diy");
        assertEquals(Json.integer(festive, "id"), diy.getId());
    }

    @Test
    public void theVideoCoverIsNotHandedToTheEditorAsAPicture() {
        Activity signIn = signIn(backend, "13900148148", "secret8148", "视频封面店");
        JsonObject litter = backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId(),
                "name", "封面猫砂", "specifications", "6L", "out_price", 30, "mall_status", 1, "video", "v.mp4",
                "video_image", "cover.jpg", "logo_images", List.of(Json.obj("image_url", "front.jpg"))));
        // Only product_id is set on the bean handed to the details screen.
        com.calritia.snailshop.bean.ProductBean shown = new com.calritia.snailshop.bean.ProductBean();
        shown.setProduct_id(Json.integer(litter, "product_id"));
        Activity details = launch(new Intent(signIn, WindowProductDetailsActivity.class).putExtra("product", shown));
        idleUntil(() -> view(details, R.id.btn_wp_share).getVisibility() == View.VISIBLE, "the product's details");
        click(details, R.id.btn_wp_edit);
        com.calritia.snailshop.bean.ProductBean toEdit = nextIntent(details).getParcelableExtra("product");
        // The editor receives just the seeded logo image, and the video cover is not added to the
        // list.
        assertEquals(1, toEdit.getLogo_images().size());
        assertEquals("front.jpg", toEdit.getLogo_images().get(0).getImage_url());
    }

    /** The ids of the templates the list shows, in order. */
    private static List<Integer> templateIds(RecyclerView list) {
        List<Integer> ids = new ArrayList<>();
        for (Object t : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            ids.add(((com.calritia.snailshop.bean.BeautyTemplateBean.ListBean) t).getId());
        }
        return ids;
    }
}
