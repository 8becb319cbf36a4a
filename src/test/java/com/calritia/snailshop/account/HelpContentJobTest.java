/*
 * Opens the clerk commission report directly with a user id and a one-day range, taps its help
 * icon, launches the help screen from the recorded intent, and checks its title, its text and that
 * its back button closes it.
 */
package com.calritia.snailshop.account;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.view.activity.ClerkCentimeterActivity;
import com.calritia.snailshop.view.activity.HelpContentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;

/** A help text: the help icon of a clerk's commission report opens it with its title and text; back closes it. */
@RunWith(StartRunner.class)
public class HelpContentJobTest {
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
    public void theReportsHelpIconShowsItsHelpText() {
        StartSupport.signIn(backend, "13800003941", "secret", "帮助店");
        // as the clerk report's row opens it
        Intent report = new Intent(ApplicationProvider.getApplicationContext(), ClerkCentimeterActivity.class);
        report.putExtra("user_id", 1);
        report.putExtra("start_time", 1_700_000_000L);
        // End minus start is 86,400, one day of seconds.
        report.putExtra("end_time", 1_700_086_400L);
        Activity centimeter = launch(report);

        // The tap only records an intent; nextIntent takes it and launch opens the help screen.
        click(centimeter, R.id.iv_clerk_centimeter_tip);
        Intent open = nextIntent(centimeter);
        assertEquals(HelpContentActivity.class.getName(), open.getComponent().getClassName());
        Activity help = launch(open);
        assertEquals("帮助", ((TextView) view(help, R.id.title_name)).getText().toString());
        // The expected text is the ccd_help string resource, so the report must hand that help to
        // the screen.
        assertEquals(help.getString(R.string.ccd_help), ((TextView) view(help, R.id.tv_help_content)).getText().toString());

        click(help, R.id.title_left);
        assertTrue(help.isFinishing());
    }
}
