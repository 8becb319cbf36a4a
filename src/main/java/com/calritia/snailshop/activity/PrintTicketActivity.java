package com.calritia.snailshop.activity;

import android.app.Activity;

/**
 * 打印小票
 * The ticket screen that MemberOrderActivity and CheckoutSuccessActivity open; they pass only the
 * "ActivityName" extra and leave the ticket in CustomApp.printMsg.
 */
public class PrintTicketActivity extends Activity {
}
