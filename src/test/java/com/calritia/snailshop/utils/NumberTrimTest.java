package com.calritia.snailshop.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.snail.common.utils.NumberUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** trim0 drops trailing zeros and rounds, whatever an earlier format left on the shared formatter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NumberTrimTest {

    @Test
    public void trimIgnoresTheDigitsAndRoundingAnEarlierFormatSet() {
        // Leaves the thread's formatter with two fixed fraction digits and rounding DOWN.
        assertEquals("1.23", NumberUtil.format(1.239f, 2, false));

        assertEquals("1.5", NumberUtil.trim0(1.5, 2));
        assertEquals("1.24", NumberUtil.trim0(1.239, 2));
    }
}
