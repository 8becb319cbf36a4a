package com.calritia.snailshop.account;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.InputCodeActivity;
import com.calritia.snailshop.activity.ScanCodeActivity;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;

/**
 * Typing a code instead of scanning it: the scan screen's «输入» opens the code input (QR wording
 * when the scan was asked for with extras); an empty code is not taken, a typed one goes back through
 * the scan screen to its caller.
 */
@RunWith(StartRunner.class)
public class InputCodeJobTest {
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
    public void aTypedCodeGoesBackToTheScansCaller() {
        StartSupport.signIn(backend, "13800003951", "secret", "扫码店");
        // as the shop QR code screen asks for a scan
        Intent scanIntent = new Intent(ApplicationProvider.getApplicationContext(), ScanCodeActivity.class);
        scanIntent.putExtras(new android.os.Bundle());
        Activity scan = launch(scanIntent);

        click(scan, R.id.tv_scanCode_barCode);
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(InputCodeActivity.class.getName(), asked.intent.getComponent().getClassName());
        Activity input = launch(asked.intent);
        assertEquals("输入二维码", ((TextView) view(input, R.id.tv_inputCode_title)).getText().toString());
        assertEquals("请输入二维码内容", ((EditText) view(input, R.id.ed_inputCode)).getHint().toString());

        // nothing typed: nothing is returned
        view(input, R.id.iv_inputCode_complete).performClick();
        idle();
        assertFalse(input.isFinishing());

        type(input, R.id.ed_inputCode, "6901234567890");
        click(input, R.id.iv_inputCode_complete);
        assertTrue(input.isFinishing());
        ShadowActivity shownInput = Shadows.shadowOf(input);
        assertEquals(Activity.RESULT_OK, shownInput.getResultCode());
        assertEquals("6901234567890", shownInput.getResultIntent().getStringExtra("code"));

        // the scan screen hands the code to its caller
        Shadows.shadowOf(scan).receiveResult(asked.intent, shownInput.getResultCode(), shownInput.getResultIntent());
        idle();
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(scan).getResultCode());
        assertEquals("6901234567890", Shadows.shadowOf(scan).getResultIntent().getStringExtra("code"));
    }
}
