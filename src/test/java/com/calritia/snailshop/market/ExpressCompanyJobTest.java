/*
 * Runs with the plain Robolectric runner and the direct sign-in helpers, so no sign-in screen is
 * driven. A shop is signed in, the express company picker is opened, and its shown texts are read
 * before and after a search is typed. Tapping a row must close the picker with RESULT_OK, carrying
 * the company's name, code and id as result extras.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.DirectSignInSupport.*;
import static com.calritia.snailshop.start.StartSupport.idle;
import static com.calritia.snailshop.start.StartSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.activity.ExpressCompanyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Shop window: the shipper searches an express company and picks it for the delivery. */
@RunWith(RobolectricTestRunner.class)
public class ExpressCompanyJobTest {

    @Before
    public void setUp() throws Exception {
        startApp();
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    @Test
    public void shipperSearchesAndPicksAnExpressCompany() {
        signedInShop("橱窗店");
        ExpressCompanyActivity pick = open(ExpressCompanyActivity.class);
        List<String> shown = texts(pick);
        assertTrue(shown.toString(), shown.contains("顺丰速运"));
        assertTrue(shown.toString(), shown.contains("中通快递"));

        EditText search = pick.findViewById(R.id.ed_express_company_search);
        search.setText("顺丰");
        // idle() lets the filter act on the typed text before the texts are read again.
        idle();
        shown = texts(pick);
        assertTrue(shown.toString(), shown.contains("顺丰速运"));
        assertFalse(shown.toString(), shown.contains("中通快递"));

        tapRow(pick, "顺丰速运");
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        Intent result = shadowOf(pick).getResultIntent();
        assertEquals("顺丰速运", result.getStringExtra("express_company"));
        assertEquals("SF", result.getStringExtra("express_company_code"));
        // 0 is the default when the extra is missing, so only a real id of 1 passes.
        assertEquals(1, result.getIntExtra("express_company_id", 0));
    }
}
