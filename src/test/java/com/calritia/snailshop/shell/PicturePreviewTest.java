package com.calritia.snailshop.shell;

import static com.calritia.snailshop.shell.ShellSteps.*;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.PictureAddBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.PicturePreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Shell: the picture preview of a form's pictures (as a foster record's pictures open it, with the
 * add cell at the end) — a picture deleted goes back to the form; deleting the last one closes it.
 */
@RunWith(StartRunner.class)
public class PicturePreviewTest {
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

    /** The preview as a form opens it: its pictures (and the add cell) at the tapped position. */
    private static Activity preview(Activity from, int position, String... urls) {
        ArrayList<PictureAddBean> pictures = new ArrayList<>();
        for (String url : urls) pictures.add(new PictureAddBean(PictureAddBean.TYPE_IMG, url));
        pictures.add(new PictureAddBean(PictureAddBean.TYPE_ADD));
        Intent intent = new Intent(from, PicturePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("pictures", pictures);
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        return launch(intent);
    }

    private static List<String> urls(Activity preview) {
        List<String> out = new ArrayList<>();
        ArrayList<PictureAddBean> back = shadowOf(preview).getResultIntent().getExtras().getParcelableArrayList("pictures");
        for (PictureAddBean p : back) out.add(p.getItemType() == PictureAddBean.TYPE_ADD ? "+" : p.getPicUrl());
        return out;
    }

    @Test
    public void aDeletedPictureGoesBackToTheForm() {
        Activity signIn = signedIn(backend, "13903070071", "图片店");
        Activity shown = preview(signIn, 1, "https://img.example/a.jpg", "https://img.example/b.jpg");
        assertEquals("2/2", ((TextView) view(shown, R.id.title_name)).getText().toString());

        // back without deleting: nothing is handed back
        click(shown, R.id.title_left);
        assertTrue(shown.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(shown).getResultCode());

        // the second picture deleted, then back: the form keeps the first (and its add cell)
        Activity again = preview(signIn, 1, "https://img.example/a.jpg", "https://img.example/b.jpg");
        click(again, R.id.title_right_img);
        click(again, R.id.title_left);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertEquals(List.of("https://img.example/a.jpg", "+"), urls(again));

        // the only picture deleted: the preview closes and hands back none
        Activity single = preview(signIn, 0, "https://img.example/c.jpg");
        assertEquals("1/1", ((TextView) view(single, R.id.title_name)).getText().toString());
        click(single, R.id.title_right_img);
        assertTrue(single.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(single).getResultCode());
        assertEquals(List.of("+"), urls(single));
    }
}
