/*
 * Checks that the box manager lists only the signed-in shop's boxes with their poster counts and
 * connection state, and that tapping a row starts the box's detail page with that box's id. It
 * uses the direct sign-in support with the plain Robolectric runner, where startApp itself returns
 * the backend.
 */
package com.calritia.snailshop.devices;

import static com.calritia.snailshop.start.DirectSignInSupport.*;
import static com.calritia.snailshop.start.StartSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calritia.snailshop.view.activity.TvBoxDetailActivity;
import com.calritia.snailshop.view.activity.TvBoxManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Accounts;
import backend.BackendServer;
import backend.Json;

/** TV boxes: the shop's boxes with their state, and a tap opens a box's details. */
@RunWith(RobolectricTestRunner.class)
public class TvBoxManagerJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startApp();
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    @Test
    public void shopSeesItsBoxesAndOpensOne() {
        Accounts.Account shop = signedInShop("盒子店");
        Accounts.Account other = backend.accounts().create("13900007771", "other", "别家盒子店");
        // The inserted id is kept to check the detail intent's extra.
        int front = Json.integer(backend.store().table("tv_boxes").insert("id", Json.obj("shop_id", shop.shopId(),
                "name", "前台盒子", "status", 1, "poster_count", 5)), "id");
        backend.store().table("tv_boxes").insert("id", Json.obj("shop_id", shop.shopId(),
                "name", "美容室盒子", "status", 0, "poster_count", 2));
        backend.store().table("tv_boxes").insert("id", Json.obj("shop_id", other.shopId(),
                "name", "别家盒子", "status", 1, "poster_count", 1));

        TvBoxManagerActivity boxes = open(TvBoxManagerActivity.class);
        List<String> shown = texts(boxes);
        assertTrue(shown.toString(), shown.contains("前台盒子"));
        // The count text comes from the front box's poster_count of 5.
        assertTrue(shown.toString(), shown.contains("共5张海报播放"));
        assertTrue(shown.toString(), shown.contains("美容室盒子"));
        // Exactly one disconnected label: only this shop's status 0 box gets it, and the other
        // shop's box is not listed at all.
        assertEquals(shown.toString(), 1, shown.stream().filter("已断开"::equals).count());
        assertFalse(shown.toString(), shown.contains("别家盒子"));

        tapRow(boxes, "前台盒子");
        Intent detail = nextStarted(boxes);
        assertEquals(TvBoxDetailActivity.class.getName(), detail.getComponent().getClassName());
        // 0 is the default, so it also catches a missing box_id extra.
        assertEquals(front, detail.getIntExtra("box_id", 0));
    }
}
