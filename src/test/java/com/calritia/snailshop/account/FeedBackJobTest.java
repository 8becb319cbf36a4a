/*
 * Checks the mini-program library's feedback screens by launching each activity directly and
 * following the intent each click records. feedback opens the entry screen and checks its title.
 * category clicks a category row, checks the extras it forwards and launches the subtype list.
 * pick clicks a subtype row, checks the feedbackType it sends and launches the submitted screen.
 * Each helper returns the screen it launched, so a test chains them. The tests cover the
 * malfunction subtypes in their fixed order, the report subtypes shared by complaints and
 * suggestions, and the combine hint opened on its own.
 */
package com.calritia.snailshop.account;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.syvonix.lib.applet.modules.feedback.FeedBackAppletActivity;
import com.syvonix.lib.applet.modules.feedback.FeedBackCombineHintActivity;
import com.syvonix.lib.applet.modules.feedback.FeedBackSubmitSuccessActivity;
import com.syvonix.lib.applet.modules.feedback.FeedBackTypeListActivity;
import com.syvonix.lib.applet.page.view.NavigationBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/**
 * A mini program's feedback (its menu's feedback entry): a category opens its subtypes
 * (FeedBackTypeListActivity) and a subtype ends on the submitted screen
 * (FeedBackSubmitSuccessActivity), worded for a complaint or for any other feedback. The combine
 * hint (FeedBackCombineHintActivity), which nothing starts, opened as from the manifest.
 */
@RunWith(StartRunner.class)
public class FeedBackJobTest {
    /**
     * Builds the intents and resolves every expected string, so expectations come from the same
     * resources the screens use.
     */
    private final Context app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() throws Exception {
        startApp(backend());
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    /**
     * Titles on these screens are read from the library's NavigationBar view.
     */
    private static String title(Activity a) {
        return ((NavigationBar) view(a, R.id.navigationBar)).getTitle().toString();
    }

    private Activity feedback() {
        // The appId is padded with spaces, while category and pick expect the trimmed
        // "fin-applet-7" in the forwarded extras, so every flow also proves the entry screen trims
        // it.
        Activity entry = launch(new Intent(app, FeedBackAppletActivity.class).putExtra("appId", " fin-applet-7 "));
        assertEquals(app.getString(R.string.fin_applet_more_menu_feedback_and_complaint), title(entry));
        return entry;
    }

    /** Clicks the category row and opens the subtype list it starts. */
    private Activity category(Activity entry, int row, String key) {
        click(entry, row);
        Intent next = nextIntent(entry);
        assertEquals(FeedBackTypeListActivity.class.getName(), next.getComponent().getClassName());
        // Each category row maps to the key the subtype list reads: ll_function_error to
        // dysfunction, ll_report to complaint, ll_suggestion to proSuggestion.
        assertEquals(key, next.getStringExtra("questionType"));
        assertEquals("fin-applet-7", next.getStringExtra("appId"));
        return launch(next);
    }

    /** Clicks the subtype row and opens the submitted screen it starts. */
    private Activity pick(Activity types, int label, String type) {
        View list = view(types, R.id.rv_question_types);
        // Rows are found by their visible text, so label must be the string resource the list
        // shows.
        listRow(list, app.getString(label)).performClick();
        Intent next = nextIntent(types);
        assertEquals(FeedBackSubmitSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(type, next.getStringExtra("feedbackType"));
        assertEquals("fin-applet-7", next.getStringExtra("appId"));
        return launch(next);
    }

    @Test
    public void aMalfunctionIsReportedByItsSubtype() {
        Activity types = category(feedback(), R.id.ll_function_error, "dysfunction");
        assertEquals(app.getString(R.string.fin_applet_fdbk_abnormal_function), title(types));
        List<String> rows = listTexts(view(types, R.id.rv_question_types));
        // The whole list is compared in order, so adding, removing or reordering a malfunction
        // subtype breaks this check.
        assertEquals(List.of(app.getString(R.string.fin_applet_fdbk_type_cant_open_app),
                app.getString(R.string.fin_applet_fdbk_type_app_fall_back),
                app.getString(R.string.fin_applet_fdbk_type_app_stuck),
                app.getString(R.string.fin_applet_fdbk_type_wb_scree),
                app.getString(R.string.fin_applet_fdbk_type_crash),
                app.getString(R.string.fin_applet_fdbk_type_surface_mis),
                app.getString(R.string.fin_applet_fdbk_type_surface_load_slow),
                app.getString(R.string.fin_applet_fdbk_type_other)), rows);

        // The crash subtype sends CRASH; the submitted screen keeps the entry's title and uses the
        // plain submitted wording.
        Activity done = pick(types, R.string.fin_applet_fdbk_type_crash, "CRASH");
        assertEquals(app.getString(R.string.fin_applet_more_menu_feedback_and_complaint), title(done));
        assertEquals(app.getString(R.string.fin_applet_fdbk_report_has_been_submitted), text(done, R.id.tv_submit_success_title));
        assertEquals(app.getString(R.string.fin_applet_fdbk_report_has_been_submitted_detail), text(done, R.id.tv_submit_success_desc));
    }

    @Test
    public void complaintsAndSuggestionsShareTheReportSubtypes() {
        Activity entry = feedback();
        Activity complaint = category(entry, R.id.ll_report, "complaint");
        assertEquals(app.getString(R.string.fin_applet_fdbk_complaint_and_report), title(complaint));
        List<String> reports = listTexts(view(complaint, R.id.rv_question_types));
        // Only the first and last report rows are pinned; the full list is the failure message so
        // a mismatch shows what was listed.
        assertEquals(reports.toString(), app.getString(R.string.fin_applet_fdbk_type_pornographic), reports.get(0));
        assertEquals(reports.toString(), app.getString(R.string.fin_applet_fdbk_type_report_other), reports.get(reports.size() - 1));
        // Picking a subtype under complaint gets the complaint wording for both title and
        // description.
        Activity done = pick(complaint, R.string.fin_applet_fdbk_type_fake, "FAKE");
        assertEquals(app.getString(R.string.fin_applet_fdbk_report_complaint_successful), text(done, R.id.tv_submit_success_title));
        assertEquals(app.getString(R.string.fin_applet_fdbk_report_complaint_successful_detail), text(done, R.id.tv_submit_success_desc));

        // a product suggestion has its own title, the report subtypes and the plain submitted wording
        Activity suggestion = category(entry, R.id.ll_suggestion, "proSuggestion");
        assertEquals(app.getString(R.string.fin_applet_fdbk_product_suggestions), title(suggestion));
        // The suggestion list must equal the complaint list row for row, which is what makes the
        // subtypes shared.
        assertEquals(reports, listTexts(view(suggestion, R.id.rv_question_types)));
        // TORT is a report subtype, yet under a suggestion it gets the plain submitted wording, so
        // the wording follows the category and not the subtype.
        Activity submitted = pick(suggestion, R.string.fin_applet_fdbk_type_tort, "TORT");
        assertEquals(app.getString(R.string.fin_applet_fdbk_report_has_been_submitted), text(submitted, R.id.tv_submit_success_title));
    }

    @Test
    public void theCombineHintShowsItsTitle() {
        // Launched from a bare intent with no appId or other extras, the hint must still show its
        // title.
        Activity hint = launch(new Intent(app, FeedBackCombineHintActivity.class));
        assertEquals(app.getString(R.string.fin_applet_fdbk_report_combine_hint_title), title(hint));
    }
}
