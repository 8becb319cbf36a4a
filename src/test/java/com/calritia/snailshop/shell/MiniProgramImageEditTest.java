package com.calritia.snailshop.shell;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.syvonix.lib.applet.modules.mediaviewer.ImageEditeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

import com.calritia.snailshop.start.StartRunner;

/**
 * External entry: the mini program runtime's picture editor (ImageEditeActivity, which nothing
 * in the app starts; the runtime opens it for a mini program's picture): the picture is shown, its
 * editor crops it turned a quarter, and «完成» hands the saved picture back; «取消» hands back none.
 */
@RunWith(StartRunner.class)
public class MiniProgramImageEditTest {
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

    /** The runtime's intent for a 40×20 picture of the mini program, its cache folder the given one. */
    private static Intent forPicture(Activity from, File cache) throws Exception {
        File picture = new File(cache, "poster.png");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent(from, ImageEditeActivity.class)
                .putExtra(ImageEditeActivity.EXTRA_FILE_PATH, picture.getAbsolutePath())
                .putExtra(ImageEditeActivity.EXTRA_IMG_FILE_CACHE_DIR, cache.getAbsolutePath())
                .putExtra("appId", "fin-mall-82")
                .putExtra(ImageEditeActivity.EXTRA_IMG_EDITE_MODE, ImageEditeActivity.EDITE_MODE_UNFIXED_CROP);
    }

    @Test
    public void aPictureIsTurnedAndHandedBack() throws Exception {
        Activity signIn = ShellSteps.signedIn(backend, "13500082012", "小程序图片店");
        File cache = new File(signIn.getCacheDir(), "applet-82");
        Activity edit = launch(forPicture(signIn, cache));
        View shown = edit.findViewById(com.syvonix.lib.applet.R.id.ll_image_show);
        View editor = edit.findViewById(com.syvonix.lib.applet.R.id.ll_image_edit);
        assertEquals(View.VISIBLE, shown.getVisibility());

        // 编辑: a quarter turn, accepted
        edit.findViewById(com.syvonix.lib.applet.R.id.iv_edit).performClick();
        assertEquals(View.VISIBLE, editor.getVisibility());
        edit.findViewById(com.syvonix.lib.applet.R.id.iv_rotate).performClick();
        assertTrue(edit.findViewById(com.syvonix.lib.applet.R.id.iv_reset).isSelected());
        edit.findViewById(com.syvonix.lib.applet.R.id.iv_done).performClick();
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(View.GONE, editor.getVisibility());

        // 完成: the turned picture is saved in the cache folder and handed back
        edit.findViewById(com.syvonix.lib.applet.R.id.tv_done).performClick();
        idle();
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        Intent back = shadowOf(edit).getResultIntent();
        File saved = new File(back.getStringExtra(ImageEditeActivity.EXTRA_FILE_ABSOLUTE_PATH));
        assertEquals(cache, saved.getParentFile());
        assertTrue(saved.isFile());
        assertEquals("finfile://" + saved.getName(), back.getStringExtra(ImageEditeActivity.EXTRA_TEMP_FILE_PATH));
        assertEquals(20, back.getIntExtra(ImageEditeActivity.EXTRA_IMAGE_WITH, 0));
        assertEquals(40, back.getIntExtra(ImageEditeActivity.EXTRA_IMAGE_HEIGHT, 0));

        // 取消 on another picture: nothing handed back
        Activity other = launch(forPicture(signIn, cache));
        other.findViewById(com.syvonix.lib.applet.R.id.tv_cancel).performClick();
        assertTrue(other.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
    }
}
