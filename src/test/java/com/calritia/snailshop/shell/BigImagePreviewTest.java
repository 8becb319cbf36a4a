package com.calritia.snailshop.shell;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.BigImagePreviewActivity;
import com.calritia.snailshop.view.activity.TvBoxChainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * P04 image viewers: the big picture preview «介绍» (BigImagePreviewActivity), as the TV boxes'
 * partner services «珠联璧合» open a service's introduction — under its title, without sharing.
 */
@RunWith(StartRunner.class)
public class BigImagePreviewTest {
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
    public void aServicesIntroductionOpensInThePreview() {
        Activity signIn = signIn(backend, "15900000010", "secret5910", "珠联璧合店");
        String intro = backend.baseUrl() + "files/intro-insurance.png";
        backend.store().table("tv_box_chains").insert("id", Json.obj("name", "宠物服务", "list", List.of(
                Json.obj("name", "宠物保险", "intro", "看病少花钱", "image", "", "intro_image", intro),
                Json.obj("name", "上门喂养", "intro", "出差不用愁", "image", "", "intro_image", backend.baseUrl() + "files/intro-feed.png"))));

        ActivityJump.pushJump(signIn, "tv_box_chain", 0, null, false);
        Intent open = nextIntent(signIn);
        assertEquals(TvBoxChainActivity.class.getName(), open.getComponent().getClassName());
        Activity chain = launch(open);
        RecyclerView groups = view(chain, R.id.rv_tv_box_chain_list);
        idleUntil(() -> listTexts(groups).contains("宠物保险"), "the services");
        assertTrue(listTexts(groups).containsAll(List.of("宠物服务", "上门喂养", "出差不用愁")));

        RecyclerView services = listRow(groups, "宠物服务").findViewById(R.id.rv_item_tbc_service);
        listRow(services, "宠物保险").findViewById(R.id.tv_item_tbc_demo).performClick();
        idle();
        Intent preview = nextIntent(chain);
        assertEquals(BigImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(intro, preview.getStringExtra("img"));

        Activity big = launch(preview);
        assertEquals("介绍", ((TextView) view(big, R.id.title_name)).getText().toString());
        assertEquals(View.GONE, view(big, R.id.title_right).getVisibility());
        click(big, R.id.title_left);
        assertTrue(big.isFinishing());
    }
}
