/*
 * Builds the intent a release screen sends to VideoPreviewActivity, with a list of PictureAddBean
 * under "pictures". With one video in the list, the test deletes it through the confirmation
 * dialog and checks the result intent. With an empty list, the viewer closes straight away and
 * shows a toast.
 */
package com.calritia.snailshop.shell;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.PictureAddBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.VideoPreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.BackendServer;

/** Video viewer: a release screen's picked video is previewed and can be deleted. */
@RunWith(StartRunner.class)
public class VideoPreviewTest {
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
     * Puts the pictures list into a Bundle under "pictures" and attaches it to the intent.
     */
    private static Intent preview(Activity from, ArrayList<PictureAddBean> pictures) {
        // as CircleOfFriendsReleaseActivity.toPreviewVideo sends it
        Intent intent = new Intent(from, VideoPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("pictures", pictures);
        intent.putExtras(bundle);
        return intent;
    }

    @Test
    public void thePickedVideoIsDeletedFromThePreview() {
        Activity home = signIn(backend, "13800004311", "secret4311", "视频店");
        ArrayList<PictureAddBean> pictures = new ArrayList<>();
        PictureAddBean video = new PictureAddBean();
        video.setLocalVideoUrl("/sdcard/DCIM/shop.mp4");
        video.setPicUrl("/sdcard/DCIM/shop.jpg");
        pictures.add(video);
        Activity player = launch(preview(home, pictures));
        // With one video in the list, the viewer stays open.
        assertTrue(!player.isFinishing());

        // The title's right image asks for confirmation before deleting.
        click(player, R.id.title_right_img);
        assertTrue(dialogTexts().toString(), dialogTexts().toString().contains("确定删除该视频吗？"));
        // Confirming finishes the viewer with RESULT_OK, isVideo set to true, and the pictures
        // list now empty.
        clickText(player, "忍心删除");
        assertTrue(player.isFinishing());
        ShadowActivity shadow = Shadows.shadowOf(player);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertTrue(result.getBooleanExtra("isVideo", false));
        assertEquals(0, result.getParcelableArrayListExtra("pictures").size());

        // nothing to play: the viewer says so and closes
        Activity empty = launch(preview(home, new ArrayList<>()));
        assertTrue(empty.isFinishing());
        assertTrue(ShadowToast.showedToast("视频播放出错啦～"));
    }
}
