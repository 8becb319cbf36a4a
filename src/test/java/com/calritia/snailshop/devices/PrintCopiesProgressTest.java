package com.calritia.snailshop.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.melbebex.www.jcprintersdk.PagePrintTask2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A printer reporting more copies than were asked for does not push the page's progress past them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrintCopiesProgressTest {

    @Test
    public void aRemoteCountAboveTheQuantityStopsAtTheQuantity() {
        PagePrintTask2 page = new PagePrintTask2(0, null, 3);

        page.setProgress(5);

        assertEquals(0, page.remain);
        assertEquals(3, page.getProgress());
        assertTrue(page.isDone());
    }
}
