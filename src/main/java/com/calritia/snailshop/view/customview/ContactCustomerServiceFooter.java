/*
 * Footer that inflates a customer-service image into itself and opens Constant.URL_CONTACT_US
 * through ActivityJump.jumpUrl when the image is tapped. All three constructors share the same
 * init.
 */
package com.calritia.snailshop.view.customview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.Constant;

public class ContactCustomerServiceFooter extends FrameLayout {

  private ImageView ivService;

  public ContactCustomerServiceFooter(Context context) {
    super(context);
    init(context);
  }

  public ContactCustomerServiceFooter(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public ContactCustomerServiceFooter(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    // Inflating with a null parent drops the root's layout_* attributes, so addView gives it
    // FrameLayout's default params.
    View view = LayoutInflater.from(context).inflate(R.layout.footer_contact_customer_service, null);
    addView(view);
    ivService = view.findViewById(R.id.iv_footer_ccs);
    // The context is cast to Activity only when the click happens, so a view built with a
    // non-Activity context throws ClassCastException on tap.
    ivService.setOnClickListener(v -> ActivityJump.jumpUrl((Activity) context, Constant.URL_CONTACT_US, false));
  }
}
