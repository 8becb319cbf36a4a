/*
 * Connects BrandContactFragment's view fields to the views of its inflated layout and later
 * disconnects them. The constructor looks up each id in source and assigns it to the matching
 * field; unbind sets those same fields back to null and may run only once.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.ClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BrandContactFragment_ViewBinding implements Unbinder {
  private BrandContactFragment target;

  public BrandContactFragment_ViewBinding(BrandContactFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout lacks the id or holds a different view class, and
    // its message names the field.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.edBrandContactSearch = Utils.findRequiredViewAsType(source, R.id.ed_brand_contact_search, "field 'edBrandContactSearch'", ClearEditText.class);
    target.rvBrandContactList = Utils.findRequiredViewAsType(source, R.id.rv_brand_contact_list, "field 'rvBrandContactList'", RecyclerView.class);
    target.srlBrandContactRefresh = Utils.findRequiredViewAsType(source, R.id.srl_brand_contact_refresh, "field 'srlBrandContactRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BrandContactFragment target = this.target;
    // target is nulled by the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, BrandContactFragment code that touches these fields must check for null, as its
    // doFinally does.
    target.titleName = null;
    target.rlIncludeTitle = null;
    target.edBrandContactSearch = null;
    target.rvBrandContactList = null;
    target.srlBrandContactRefresh = null;
  }
}
