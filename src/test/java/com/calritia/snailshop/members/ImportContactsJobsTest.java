/*
 * Tests importing phone contacts into members against a test contacts provider. setUp registers
 * AddressBook under ContactsContract.AUTHORITY and grants READ_CONTACTS, so every contacts query
 * the app makes returns the rows of BOOK. The batch test picks contacts on the import screen,
 * checks which ones the backend gained as members and feeds the result back to the new-member
 * form; the single test searches one contact and checks that the form is filled from it.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.ImportContactsActivity;
import com.calritia.snailshop.activity.ImportSingleActivity;
import com.calritia.snailshop.activity.MemberAddActivity;
import com.calritia.snailshop.start.StartRunner;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Members: contacts of the phone's address book made members «从通讯录批量导入», and one contact filling the new-member form. */
@RunWith(StartRunner.class)
public class ImportContactsJobsTest {
    private BackendServer backend;

    /** The phone's address book: {name, number} rows of the contacts provider. */
    private static final String[][] BOOK = {
            {"陈晨", "139 1235 7081"}, {"王五", "13912357082"}, {"错号", "12345"}, {"李四", "13912357083"}};

    /** The device's contacts provider, answering the phone numbers of BOOK. */
    public static class AddressBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Answers any query with all four BOOK rows in the asked projection, ignoring uri,
         * selection, arguments and sort order; a name or number column gets BOOK's value and any
         * other column gets the 1-based row index, so for the first row an id column reads 1.
         * BOOK's first number is written with spaces and its third has only five digits.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            for (int i = 0; i < BOOK.length; i++) {
                Object[] row = new Object[projection.length];
                for (int k = 0; k < projection.length; k++) {
                    String col = projection[k];
                    row[k] = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME.equals(col) ? BOOK[i][0]
                            : ContactsContract.CommonDataKinds.Phone.NUMBER.equals(col) ? BOOK[i][1] : (Object) (i + 1);
                }
                c.addRow(row);
            }
            return c;
        }

        /**
         * Only query returns data; the other operations answer null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
        // Registers AddressBook for the contacts authority, so the app's contact queries reach it.
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    @Test
    public void chosenContactsBecomeMembersOnce() {
        Activity signIn = signIn(backend, "13900147004", "secret1474", "导入会员店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // An existing member with the fourth contact's number, to show that a contact already on
        // file is not added twice.
        backend.store().table("members").insert("member_id", Json.obj("shop_id", shopId, "name", "李四", "phone", "13912357083"));

        // the new-member form's «批量导入»
        Activity add = launch(new Intent(signIn, MemberAddActivity.class));
        click(add, R.id.title_right);
        Intent toImport = nextIntent(add);
        assertEquals(ImportContactsActivity.class.getName(), toImport.getComponent().getClassName());
        Activity imp = launch(toImport);
        assertEquals("从通讯录批量导入", ((TextView) view(imp, R.id.tv_title)).getText().toString());
        View rows = view(imp, R.id.rv_importContacts_persons);
        idleUntil(() -> listTexts(rows).contains("王五"), "the address book");
        // The spaced number of the first row is listed with its spaces removed.
        assertTrue(listTexts(rows).contains("13912357081"));
        // The row with the five-digit number is left out of the list.
        assertFalse(listTexts(rows).contains("错号"));

        // none chosen: refused
        click(imp, R.id.tv_importContacts_confirm);
        assertTrue(ShadowToast.showedToast("请选择联系人"));

        // all, then 王五 taken out again
        click(imp, R.id.tv_title_right);
        assertEquals("取消全选", ((TextView) view(imp, R.id.tv_title_right)).getText().toString());
        // After select-all, tapping the second contact deselects it, leaving the first and fourth
        // chosen; the five-digit one is not listed and so not chosen.
        listRow(rows, "王五").performClick();
        idle();
        click(imp, R.id.tv_importContacts_confirm);
        idleUntil(imp::isFinishing, "the contacts imported");
        assertEquals(Activity.RESULT_OK, shadowOf(imp).getResultCode());
        // 李四 is a member already: only 陈晨 is added
        assertEquals("1", shadowOf(imp).getResultIntent().getStringExtra("number"));
        List<JsonObject> members = backend.store().table("members").where("shop_id", shopId);
        // Two members: the one seeded above and the first contact, stored with its number without
        // spaces.
        assertEquals(2, members.size());
        assertTrue(members.stream().anyMatch(m -> "陈晨".equals(Json.str(m, "name")) && "13912357081".equals(Json.str(m, "phone"))));
        assertFalse(members.stream().anyMatch(m -> "王五".equals(Json.str(m, "name"))));

        // The import's result is handed to the form as Android would deliver it, which leads the
        // form to show the count in a dialog.
        shadowOf(add).receiveResult(toImport, shadowOf(imp).getResultCode(), shadowOf(imp).getResultIntent());
        idle();
        assertTrue(dialogTexts().contains("已成功导入1位客户，稍后您可以在会员列表进行编辑"));
    }

    @Test
    public void aSearchedContactFillsTheNewMemberForm() {
        Activity signIn = signIn(backend, "13900147005", "secret1475", "导入会员店二");
        Activity add = launch(new Intent(signIn, MemberAddActivity.class));
        click(add, R.id.tv_member_add_importing);
        Intent toSingle = nextIntent(add);
        assertEquals(ImportSingleActivity.class.getName(), toSingle.getComponent().getClassName());
        Activity single = launch(toSingle);
        View list = view(single, R.id.lv_importSingle);
        // Contacts are listed as soon as the screen is launched, with no waiting.
        assertTrue(listTexts(list).contains("陈晨"));

        ((EditText) view(single, R.id.ed_importSingle_search)).setText("王");
        idle();
        // Searching 王 drops the first contact; since the provider ignores selection, this
        // narrowing is done by the screen.
        assertFalse(listTexts(list).contains("陈晨"));
        listRow(list, "王五").findViewById(R.id.tv_importSingle_choose).performClick();
        idle();
        assertTrue(single.isFinishing());
        // the form takes the contact
        shadowOf(add).receiveResult(toSingle, shadowOf(single).getResultCode(), shadowOf(single).getResultIntent());
        idle();
        assertEquals("王五", ((TextView) view(add, R.id.tv_member_add_name)).getText().toString());
        assertEquals("13912357082", ((TextView) view(add, R.id.tv_member_add_phone)).getText().toString());
    }
}
