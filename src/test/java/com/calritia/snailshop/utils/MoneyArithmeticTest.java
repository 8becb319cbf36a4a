/*
 * Checks the cashier's money helpers in Arith and NumberUtils: exact decimal sums and products,
 * half-up rounding, a zero result for division by zero, and conversion between fen strings and
 * two-decimal yuan text.
 */
package com.calritia.snailshop.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Money arithmetic of the cashier: decimal sums, half-up rounding, safe division, yuan text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MoneyArithmeticTest {

    @Test
    public void sumsAndProductsAreDecimalAndRoundHalfUp() {
        // A delta of 0 demands the exact double; plain double arithmetic gives 0.30000000000000004
        // for 0.1 + 0.2.
        assertEquals(0.3, Arith.add(0.1, 0.2), 0);
        assertEquals(0.1, Arith.sub(1.0, 0.9), 0);
        // The decimal product is 1.005, and the expected 1.01 shows it is rounded half up to two
        // places.
        assertEquals(1.01, Arith.mul(0.335, 3), 0);
        assertEquals(2.35, Arith.round(2.345, 2), 0);
        // Half-up rounds away from zero, so -2.345 becomes -2.35 and not -2.34.
        assertEquals(-2.35, Arith.round(-2.345, 2), 0);
        // 2/3 = 0.666… is rounded at scale 2 to 0.67.
        assertEquals(0.67, Arith.div(2, 3, 2), 0);
        // The double 2.675 lies just below 2.675 in binary, so the expected 2.68 shows rounding
        // works on the decimal value.
        assertEquals(2.68, NumberUtils.roundTwo(2.675), 0);
        assertEquals(0.0, NumberUtils.roundTwo(null), 0);
    }

    @Test
    public void divisionByZeroGivesZeroAndANegativeScaleThrows() {
        // A zero divisor gives 0.0, not an exception or infinity, both with and without a scale.
        assertEquals(0.0, Arith.div(5, 0), 0);
        assertEquals(0.0, Arith.div(5, 0, 2), 0);
        // With a zero divisor and scale -1 it still throws, so the scale check takes precedence
        // over the zero shortcut.
        assertThrows(IllegalArgumentException.class, () -> Arith.div(5, 0, -1));
        assertThrows(IllegalArgumentException.class, () -> Arith.round(1.5, -1));
    }

    @Test
    public void amountTextFromFenAndFromInput() {
        // 1999 fen divided by 100 gives 19.99 yuan, and text that is not a number gives "0.00".
        assertEquals("19.99", NumberUtils.secondToYuan("1999"));
        assertEquals("0.00", NumberUtils.secondToYuan("abc"));
        // The operator is given as "+" or "-", and the result always has two decimals: 10.10 - 0.2
        // gives "9.90".
        assertEquals("9.90", NumberUtils.AddOrSubtract("10.10", "0.2", "-"));
        assertEquals("0.00", NumberUtils.AddOrSubtract("1", "x", "+"));
        // The parsed value is rounded to two places: 3.456 becomes 3.46.
        assertEquals(3.46, NumberUtils.string2Double("3.456"), 0);
        assertEquals(0.0, NumberUtils.string2Double("abc"), 0);
    }
}
