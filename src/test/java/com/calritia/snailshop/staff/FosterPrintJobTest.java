/*
 * Follows a boarding order from its detail screen to the protocol print screen and on to the
 * ticket printer. Seeded print settings with two copies, a shop protocol and a walk-in task with a
 * remark feed the print screen. The test checks both the fields that screen shows and the
 * PrintBean parcel it hands on in the printer intent. The detail and the protocol load after
 * launch, so each is awaited before use.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.PrintBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.FosterCarePrintActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;
import backend.Json;

/** Foster care: a boarding order's protocol printed «寄养打印协议», handed to the ticket printer. */
@RunWith(StartRunner.class)
public class FosterPrintJobTest {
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
    public void aBoardingOrdersProtocolGoesToThePrinter() {
        Activity signIn = signIn(backend, "15100000012", "secret0012", "寄养打印店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        long now = backend.now();
        // number is stored as the String 2 but must come back as the int 2 from getPrintNum; every
        // include flag is set to 1.
        backend.store().table("foster_print_settings").insert("id", Json.obj("shop_id", shopId, "number", "2",
                "member_name", 1, "member_phone", 1, "pet_name", 1, "foster_time", 1, "pet_habit", 1, "own_goods", 1, "remark", 1));
        backend.store().table("foster_protocols").insert("id", Json.obj("shop_id", shopId, "content", "寄养须知：按时接回。"));
        // The task's mark must reach the bean's getMarkElse, and its stay covers now.
        int taskId = Json.integer(backend.store().table("foster_tasks").insert("task_id", Json.obj("shop_id", shopId,
                "memberId", -1, "kind", 3, "type", 2, "actionTime", now - 86400, "endTime", now + 2 * 86400,
                "customerName", "周先生", "customerPhone", "13740010059", "customerPetName", "球球",
                "customerPetSpecies", "泰迪", "customerPetSex", 1, "customerPetKind", 1, "mark", "怕打雷", "status", 1)), "task_id");

        // as the foster notice opens the order, then its «打印协议»
        ActivityJump.pushJump(signIn, "foster_notice", taskId, null, false);
        Activity detail = launch(nextIntent(signIn));
        // The name view may not exist yet while the detail loads, so it is null-checked before
        // reading its text, which is the pet name followed by the species in brackets.
        idleUntil(() -> detail.findViewById(R.id.tv_fcn_info_name) != null
                && "球球(泰迪)".equals(((TextView) detail.findViewById(R.id.tv_fcn_info_name)).getText().toString()),
                "the order's basic information");
        click(detail, R.id.tv_fcn_info_start_print_protocol);
        Intent toPrint = nextIntent(detail);
        assertEquals(FosterCarePrintActivity.class.getName(), toPrint.getComponent().getClassName());
        Activity print = launch(toPrint);
        assertEquals("寄养打印协议", text(print, R.id.title_name));
        assertEquals("周先生", text(print, R.id.tv_fcp_master_name));
        assertEquals("13740010059", text(print, R.id.tv_fcp_phone));
        assertEquals("球球", text(print, R.id.tv_fcp_pet_name));
        idleUntil(() -> "寄养须知：按时接回。".equals(text(print, R.id.tv_fcp_protocol)), "the shop's protocol");
        assertEquals("2", text(print, R.id.tv_fcp_num));

        click(print, R.id.tv_fpc_start_print);
        // The printer screen is checked by its class name as a string.
        Intent toPrinter = nextIntent(print);
        assertEquals("com.calritia.snailshop.view.activity.TicketPrintActivity", toPrinter.getComponent().getClassName());
        assertEquals(2, toPrinter.getIntExtra("printType", 0));
        PrintBean bean = toPrinter.getParcelableExtra("printBean");
        assertEquals("周先生", bean.getMasterName());
        assertEquals("13740010059", bean.getPhone());
        assertEquals("球球", bean.getPetName());
        assertEquals("怕打雷", bean.getMarkElse());
        assertEquals(2, bean.getPrintNum());
        assertEquals("寄养须知：按时接回。", bean.getProtocol());
        // The date is the begin and end texts shown on the print screen joined by a dash, so it
        // follows whatever format that screen uses.
        assertEquals(text(print, R.id.tv_fcp_begin_time) + "—" + text(print, R.id.tv_fcp_end_time), bean.getDate());
        // no deposit was taken, so none is printed
        assertNull(bean.getFosterCareDepositTips());
    }
}
