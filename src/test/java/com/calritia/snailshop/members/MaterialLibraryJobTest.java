/*
 * Signs a shop in against the test backend, opens the material library page straight from an
 * intent, and checks that its title reads 敬请期待. It then checks that tapping the background picture
 * leaves the page open and that only the back row closes it.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.MaterialLibraryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;

/**
 * The material library «敬请期待» (nothing starts it: opened as Android would from the
 * manifest): a notice page that only its back button leaves.
 */
@RunWith(StartRunner.class)
public class MaterialLibraryJobTest {
    /**
     * Set from backend() in every setUp and passed both to startApp and to signIn, so the app and
     * the test share one backend.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        // Stops the app after each test, so the next setUp starts it again against the backend it
        // sets.
        stopApp();
    }

    @Test
    public void theNoticeIsLeftByItsBackButtonOnly() {
        Activity signIn = signIn(backend, "18100818081", "secret8081", "素材库店");
        Activity library = launch(new Intent(signIn, MaterialLibraryActivity.class));
        assertEquals("敬请期待", ((TextView) view(library, R.id.tv_title)).getText().toString());

        // the picture is no button
        click(library, R.id.iv_material_library_bk);
        // isFinishing stays false until finish() is called, so this shows that the image tap
        // closed nothing.
        assertFalse(library.isFinishing());
        click(library, R.id.ll_back);
        assertTrue(library.isFinishing());
    }
}
