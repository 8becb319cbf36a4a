/*
 * parsePrintQuantity is checked on two replies. Bytes 0x01 0x02 at positions four and five give
 * 0x0102 = 258; the same reply cut off before byte five gives -1.
 */
package com.calritia.snailshop.devices;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.melbebex.www.jcprintersdk.D11PrintTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Reading the D11 printer's printed-page count from a status reply. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrinterReplyParseTest {

    @Test
    public void aCountCutShortBeforeByteFiveGivesMinusOne() {
        D11PrintTask task = new D11PrintTask();

        assertEquals(258, task.parsePrintQuantity(new byte[]{0x55, 0x55, (byte) 0xE0, 0x00, 0x01, 0x02}));
        assertEquals(-1, task.parsePrintQuantity(new byte[]{0x55, 0x55, (byte) 0xE0, 0x00, 0x01}));
    }
}
