/*
 * Launches two screens directly and checks that their controls do nothing but go back, and that
 * opening and using them sends the backend nothing. Each test records the backend's call count
 * right after sign-in and compares it at the end, so a request made at start or on any click would
 * change the count.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.MemberClassChooseActivity;
import com.calritia.snailshop.view.activity.MemberDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;

/**
 * Screens nothing starts (launched as themselves): the member class chooser and the old member
 * detail hold no data of their own; their one working button goes back.
 */
@RunWith(StartRunner.class)
public class MemberShellScreensJobsTest {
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
    public void theMemberClassChooserConfirmsNothingAndGoesBack() {
        Activity signIn = signIn(backend, "16800000001", "secret16801", "类别店");
        // Counted after sign-in, so the sign-in's own requests are left out.
        int calls = backend.calls().size();
        Activity choose = launch(new Intent(signIn, MemberClassChooseActivity.class));

        click(choose, R.id.rl_member_class_choose_confirm);
        // Confirming in the chooser does not close it.
        assertFalse(choose.isFinishing());
        click(choose, R.id.title_left);
        assertTrue(choose.isFinishing());
        assertEquals("the chooser asks the backend nothing", calls, backend.calls().size());
    }

    @Test
    public void theOldMemberDetailOnlyGoesBack() {
        Activity signIn = signIn(backend, "16800000002", "secret16802", "详情店");
        int calls = backend.calls().size();
        Activity detail = launch(new Intent(signIn, MemberDetailActivity.class));

        // Each of these four controls is clicked in turn; none may close the screen.
        for (int id : new int[]{R.id.ll_memberDetail_more, R.id.tv_memberDetail_card, R.id.rl_memberDetail_balance,
                R.id.tv_memberDetail_cashier}) {
            click(detail, id);
            assertFalse(detail.isFinishing());
        }
        // After those clicks no activity has been started.
        assertEquals(null, nextStarted(detail));
        // Only the back control closes the screen.
        click(detail, R.id.ll_memberDetail_back);
        assertTrue(detail.isFinishing());
        assertEquals("the detail asks the backend nothing", calls, backend.calls().size());
    }
}
