/*
 * Checks on a Robolectric Android runtime what CashierInputFilter lets into an EditText. Each test
 * builds a field with the filter and a maximum amount, feeds it keys one at a time, and compares
 * the text left in the field.
 */
package com.calritia.snailshop.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.InputFilter;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The amount field of the cashier: what a person can type into it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CashierInputFilterTest {

    /**
     * Each call builds a new field and filter, so no test sees text or filter state left by
     * another; the maximum goes straight to the filter's constructor.
     */
    private EditText amountField(int max) {
        EditText field = new EditText(ApplicationProvider.getApplicationContext());
        field.setFilters(new InputFilter[]{new CashierInputFilter(max)});
        return field;
    }

    /**
     * Appending one character at a time makes the filter judge every keystroke on its own, as
     * typing does; a refused key is dropped and the next key is still tried.
     */
    private String type(EditText field, String keys) {
        for (char c : keys.toCharArray()) {
            field.getText().append(String.valueOf(c));
        }
        return field.getText().toString();
    }

    @Test
    public void takesAnAmountWithTwoDecimalsAtMost() {
        // The third decimal, 5, is refused, so "12.345" leaves "12.34".
        assertEquals("12.34", type(amountField(10000), "12.345"));
    }

    @Test
    public void refusesLettersALeadingDotASecondDotAndDigitsAfterALeadingZero() {
        // Trace: "." is refused as a leading dot, "a" is refused, "0" is kept, "." gives "0.", "5"
        // gives "0.5", the second "." is refused, "9" gives "0.59", and "x" is refused.
        assertEquals("0.59", type(amountField(10000), ".a0.5.9x"));
        assertEquals("0", type(amountField(10000), "07"));
    }

    @Test
    public void refusesAnAmountOverTheMaximum() {
        assertEquals("99", type(amountField(100), "999"));
    }

    @Test
    public void aSelectedAmountIsReplacedByWhatIsTyped() {
        EditText field = amountField(10000);
        type(field, "12");
        // Replacing the whole text passes through the filter as one edit, and the expected "5"
        // shows it is judged as the new amount.
        field.getText().replace(0, 2, "5");
        assertEquals("5", field.getText().toString());
    }
}
