/*
 * Opens the label print settings screen through its static start method and checks its title.
 * Tapping two switches must leave it open, and the title's left button closes it.
 */
package com.calritia.snailshop.devices;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.PrintConfigActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;

/** Devices: the label print configuration «打印设置» (no screen opens it; its only action closes it). */
@RunWith(StartRunner.class)
public class PrintConfigJobTest {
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
    public void theConfigurationOpensWithItsSwitchesAndCloses() {
        Activity home = signIn(backend, "13800019925", "secret19925", "标签配置店");
        // start fires an intent from home; launch(nextIntent(home)) turns that intent into the
        // running screen.
        PrintConfigActivity.start(home);
        Activity config = launch(nextIntent(home));
        assertTrue(config instanceof PrintConfigActivity);
        assertEquals("打印设置", ((TextView) view(config, R.id.title_name)).getText().toString());
        // the switches take a tap without closing the screen
        click(config, R.id.tb_print_config_print_by_stock);
        click(config, R.id.tb_print_config_shop_name);
        assertTrue(!config.isFinishing());

        // title_left is the back button in the title bar; tapping it finishes the screen.
        click(config, R.id.title_left);
        assertTrue(config.isFinishing());
    }
}
