package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.SWCodeActivity;
import com.snail.shop.mvvm.ui.activity.SmallProgramManagerAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;

/** P20 the mini program's code «小程序码», from the management home: it is fetched and saved as a picture. */
@RunWith(StartRunner.class)
public class MiniProgramCodeJobTest {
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
    public void theShopsCodeIsFetchedAndSaved() {
        Activity signIn = signIn(backend, "15200800061", "secret0061", "小程序码店");

        // the management home's features: «小程序码» is the first
        Activity home = launch(new Intent(signIn, SmallProgramManagerAct.class));
        RecyclerView features = view(home, R.id.rv_sp_manager_home_feature);
        idleUntil(() -> features.getAdapter().getItemCount() == 5, "the features");
        tapRow(features, 0);
        Activity code = follow(home);
        assertEquals(SWCodeActivity.class, code.getClass());
        idleUntil(() -> backend.calls().contains("GET v2/mall/we_chat_qr_image"), "the code fetched");

        click(code, R.id.tv_sw_code_save);
        idleUntil(() -> lastToast() != null && lastToast().startsWith("图片已保存在"), "the picture saved");
    }
}
