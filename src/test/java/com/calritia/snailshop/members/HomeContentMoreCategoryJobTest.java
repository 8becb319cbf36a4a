package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.HomeContentMoreCategoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import backend.BackendServer;

/**
 * P18 the material columns' «更多分类» list (nothing starts it: opened as Android would from the
 * manifest, so with no columns handed in): empty, and left by its back button with no column chosen.
 */
@RunWith(StartRunner.class)
public class HomeContentMoreCategoryJobTest {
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
    public void withNoColumnsItIsLeftWithNoneChosen() {
        Activity signIn = signIn(backend, "14800903002", "secret3002", "素材分类店");
        Activity more = launch(new Intent(signIn, HomeContentMoreCategoryActivity.class));
        RecyclerView list = view(more, R.id.rv_hcmc_list);
        assertEquals(0, list.getAdapter().getItemCount());

        click(more, R.id.ll_hcmc_title_left);
        assertTrue(more.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(more).getResultCode());
    }
}
