/*
 * Checks that a pull on the older home screen fills the static CustomApp.bannerMsglist from the
 * banners table. Two banners are seeded after sign-in, one of them on the purchase_mall channel.
 * Only the other must appear, and it must keep its url.
 */
package com.calritia.snailshop.legacy;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.HomeActivity;
import com.calritia.snailshop.start.StartRunner;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;
import backend.Json;

/** The older home: a pull fetches the home's banners (those of no channel) for its banner pager. */
@RunWith(StartRunner.class)
public class LegacyHomeBannerTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
        legacyHttp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    @Test
    public void aPullFetchesTheHomesBanners() {
        signInToHome(backend, "13600000731", "secret731", "旧版横幅店");
        backend.store().table("banners").insert("banner_id", Json.obj("channel", "", "image", "http://img.example/b1.png",
                "url", "http://page.example/b1", "page_name", "", "out_id", 0));
        backend.store().table("banners").insert("banner_id", Json.obj("channel", "purchase_mall", "image", "http://img.example/m.png",
                "url", "http://page.example/m", "page_name", "", "out_id", 0));

        Activity home = launch(new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class));
        ((LRecyclerView) view(home, R.id.LRecycler_home)).refresh();
        // Gives the refresh a second of looper time before polling starts.
        idleFor(1000);
        // bannerMsglist is app-wide static state, so the checks look for these images by URL
        // rather than assuming the list holds only them.
        idleUntil(() -> CustomApp.bannerMsglist.stream().anyMatch(b -> "http://img.example/b1.png".equals(b.getImage())),
                "the home's banners");
        assertEquals("http://page.example/b1", CustomApp.bannerMsglist.stream()
                .filter(b -> "http://img.example/b1.png".equals(b.getImage())).findFirst().get().getUrl());
        // the purchase mall's banner is not the home's
        assertTrue(CustomApp.bannerMsglist.stream().noneMatch(b -> "http://img.example/m.png".equals(b.getImage())));
    }
}
