package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.start.StartSupport.idle;
import static com.calritia.snailshop.start.StartSupport.listRow;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.start.StartSupport;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

/** What the promotion tests share: picking in the editors' dialogs, pickers and popups. */
final class PromoSupport {
    private PromoSupport() {
    }

    /** The newest dialog that shows. */
    static Dialog shownDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        throw new AssertionError("no dialog shows");
    }

    /** Picks the item that shows the text in the list dialog that shows. */
    static void chooseItem(String text) {
        MaterialDialog d = (MaterialDialog) shownDialog();
        listRow(d.getRecyclerView(), text).performClick();
        idle();
    }

    /** Presses the positive button of the list/confirm dialog that shows. */
    static void confirmDialog() {
        ((MaterialDialog) shownDialog()).getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        idle();
    }

    /** Picks the day (days from today) in the date picker that shows and confirms it. */
    static Calendar pickDay(int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        Dialog d = shownDialog();
        DatePicker picker = find(d.getWindow().getDecorView(), DatePicker.class);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        StartSupport.clickText(d.getWindow().getDecorView(), "确定");
        return day;
    }

    /** Seconds of the day's midnight (local time). */
    static long morning(Calendar day) {
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    /** The popup window the app showed last. */
    static PopupWindow latestPopup() {
        PopupWindow p = Shadows.shadowOf((android.app.Application) ApplicationProvider.getApplicationContext())
                .getLatestPopupWindow();
        if (p == null || !p.isShowing()) {
            throw new AssertionError("no popup shows");
        }
        return p;
    }

    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                V v = find(g.getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
