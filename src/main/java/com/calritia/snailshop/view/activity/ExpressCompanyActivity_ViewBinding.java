/*
 * Binds the four view fields of ExpressCompanyActivity from its layout and routes debounced clicks
 * on ll_back to the activity's no-argument onViewClicked. Only the back view is stored here,
 * because it has no activity field and its listener must still be removed in unbind. unbind nulls
 * the fields and the listener, and throws if it is called a second time.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ExpressCompanyActivity_ViewBinding implements Unbinder {
  private ExpressCompanyActivity target;

  /**
   * Kept only so that unbind can detach the back listener.
   */
  private View llBackView;

  public ExpressCompanyActivity_ViewBinding(ExpressCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExpressCompanyActivity_ViewBinding(final ExpressCompanyActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvExpressCompanyAll = Utils.findRequiredViewAsType(source, R.id.rv_express_company_all, "field 'rvExpressCompanyAll'", RecyclerView.class);
    target.edExpressCompanySearch = Utils.findRequiredViewAsType(source, R.id.ed_express_company_search, "field 'edExpressCompanySearch'", EditText.class);
    target.srlExpressCompanyAll = Utils.findRequiredViewAsType(source, R.id.srl_express_company_all, "field 'srlExpressCompanyAll'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // No view is passed, because the activity's handler takes no parameter.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ExpressCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvExpressCompanyAll = null;
    target.edExpressCompanySearch = null;
    target.srlExpressCompanyAll = null;

    // Removing the listener stops the back view from holding a reference to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
