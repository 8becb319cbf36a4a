package com.calritia.snailshop.products;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.ProductsCategoryActivity;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Products: the shop's categories «商品分类» — a big category and a small one under it are added. */
@RunWith(StartRunner.class)
public class ProductCategoryJobTest {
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

    private List<JsonObject> categories() {
        return backend.store().table("categories").where("shop_id", CustomApp.shopId);
    }

    @Test
    public void aBigAndASmallCategoryAreAdded() {
        Activity signIn = signIn(backend, "13903060061", "secret3066", "分类店");

        // as the workbench and a push open it (ActivityJump page "category_management_notice")
        ActivityJump.pushJump(signIn, "category_management_notice", 0, null, false, false);
        Activity screen = launch(nextIntent(signIn));
        assertTrue(screen instanceof ProductsCategoryActivity);
        View big = view(screen, R.id.lv_productcate_big);
        View small = view(screen, R.id.lv_productcate_small);

        // no big category yet: a small one is refused; an empty name is refused
        click(screen, R.id.tv_productcate_addsmall);
        answer("磨牙棒");
        assertTrue(ShadowToast.showedToast("请先添加大分类！"));
        click(screen, R.id.tv_productcate_addbig);
        answer("");
        assertTrue(ShadowToast.showedToast("请输入新增分类"));
        assertTrue(categories().isEmpty());

        click(screen, R.id.tv_productcate_addbig);
        answer("零食");
        idleUntil(() -> listTexts(big).contains("零食"), "the new big category");
        assertTrue(ShadowToast.showedToast("成功添加 零食 分类"));
        assertEquals(1, categories().size());

        // the small category goes under the chosen big one
        click(screen, R.id.tv_productcate_addsmall);
        answer("磨牙棒");
        idleUntil(() -> listTexts(small).contains("磨牙棒"), "the new small category");
        JsonObject snacks = categories().get(0);
        assertEquals("零食", Json.str(snacks, "name"));
        assertEquals(1, snacks.getAsJsonArray("list").size());
        assertEquals("磨牙棒", Json.str(snacks.getAsJsonArray("list").get(0).getAsJsonObject(), "name"));

        // a second big category of the same name: the backend's answer is shown
        click(screen, R.id.tv_productcate_addbig);
        answer("零食");
        idleUntil(() -> ShadowToast.showedToast("分类已存在"), "the refusal");
        assertEquals(1, categories().size());
    }
}
