package com.calritia.snailshop.devices;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.TvBoxBuyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Shops;

/** P19 devices: the TV box service page activates the poster service with a card's code. */
@RunWith(StartRunner.class)
public class TvBoxBuyJobTest {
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

    @Test
    public void aCardsCodeActivatesThePosterService() {
        Activity signIn = signIn(backend, "16700091003", "secret9103", "电视盒子服务店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        backend.shops().addActivationCode("TVBOX91003", Shops.POSTER, 365);

        // as Android starts it from the manifest
        Activity buy = launch(new Intent(signIn, TvBoxBuyActivity.class));
        idle();

        click(buy, R.id.tv_tv_box_buy_activation);
        assertTrue(ShadowToast.showedToast("请输入激活码"));

        type(buy, R.id.ed_tv_box_buy_code, "NOSUCH91003");
        click(buy, R.id.tv_tv_box_buy_activation);
        android.view.View activate = view(buy, R.id.tv_tv_box_buy_activation);
        idleUntil(activate::isEnabled, "the wrong code refused");
        assertTrue(backend.calls().contains("POST v2/activation/plus"));
        assertFalse(buy.isFinishing());
        assertFalse(backend.shops().isBought(shopId, Shops.POSTER));

        type(buy, R.id.ed_tv_box_buy_code, "TVBOX91003");
        click(buy, R.id.tv_tv_box_buy_activation);
        idleUntil(() -> ShadowToast.showedToast("激活成功"), "the code used");
        assertTrue(buy.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(buy).getResultCode());
        assertTrue(backend.shops().isBought(shopId, Shops.POSTER));
    }
}
