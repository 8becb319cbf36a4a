/*
 * Creates and certifies an account, signs in, and inserts one brand material that holds a single
 * video. The test opens that material's details screen by its id, taps the cover and follows the
 * intent it starts to the player. Finally it reads the player view's private URL and state fields
 * through reflection, to check that the given video is the one that plays.
 */
package com.calritia.snailshop.shell;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.BrandMaterailCommentDetailsActivity;
import com.calritia.snailshop.view.activity.SimpleVideoActivity;
import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Video viewers: the plain video player (SimpleVideoActivity, /COMMON/SimpleVideoActivity), as a
 * brand's video material plays from its cover for a certified shop.
 */
@RunWith(StartRunner.class)
public class SimpleVideoTest {
    /**
     * Made fresh in setUp for each test; the account, the shop and the material all live in its
     * store.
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

    @Test
    public void aVideoMaterialPlaysFromItsCover() {
        // a certified shop (only those see the brands' materials play)
        backend.Accounts.Account account = backend.accounts().create("15900000011", "secret5911", "视频店");
        // The shop is certified before sign-in, because only certified shops see the materials
        // play.
        backend.shops().certify(account.shopId(), true, "");
        Activity signIn = launchToSignIn();
        signInByPassword(signIn, "15900000011", "secret5911");
        // Takes the intent that sign-in started without launching it; the test goes on from the
        // sign-in screen itself.
        nextIntent(signIn);
        String video = "https://video.example/kitten-food.mp4";
        // The material holds one url_list entry with an empty cover; its url is what the player
        // must end up playing.
        JsonObject fodder = backend.store().table("brand_fodders").insert("id", Json.obj("brand_id", 1,
                "brand_info", Json.obj("name", "皇家", "logo", ""), "content", "幼猫粮开箱视频", "source_type", 2,
                "url_list", List.of(Json.obj("url", video, "cover", "")), "created", "1765000000", "comment_times", 0));

        // as the brand's material list opens one material (by its id)
        Activity details = launch(new Intent(signIn, BrandMaterailCommentDetailsActivity.class)
                .putExtra("id", Json.integer(fodder, "id")));
        // The details load asynchronously, so the test waits until the material's text shows.
        idleUntil(() -> texts(details).contains("幼猫粮开箱视频"), "the material");
        click(details, R.id.iv_brand_head_comment_img);
        Intent play = nextIntent(details);
        assertEquals(SimpleVideoActivity.class.getName(), play.getComponent().getClassName());
        // The video address travels to the player in the "STRING" extra.
        assertEquals(video, play.getStringExtra("STRING"));

        Activity player = launch(play);
        assertFalse(player.isFinishing());
        GSYBaseVideoPlayer view = view(player, R.id.player_simple_video);
        // mOriginUrl and mCurrentState are private fields, read through ReflectionHelpers. The
        // state must be CURRENT_STATE_PLAYING right after launch.
        assertEquals(video, ReflectionHelpers.getField(view, "mOriginUrl"));
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, (int) ReflectionHelpers.getField(view, "mCurrentState"));
    }
}
