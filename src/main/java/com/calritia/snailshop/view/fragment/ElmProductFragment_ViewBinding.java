/*
 * Looks up the fragment's four view fields by id in the given root view, casting each to its
 * declared type, and sets them back to null on unbind.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ElmProductFragment_ViewBinding implements Unbinder {
  private ElmProductFragment target;

  /**
   * findRequiredViewAsType throws, naming the field, when an id is missing or of the wrong type,
   * so the layout must contain all four views.
   */
  public ElmProductFragment_ViewBinding(ElmProductFragment target, View source) {
    this.target = target;

    target.srlRlmPPCategory = Utils.findRequiredViewAsType(source, R.id.srl_elm_p_category, "field 'srlRlmPPCategory'", SmartRefreshLayout.class);
    target.rvRlmPCategory = Utils.findRequiredViewAsType(source, R.id.rv_elm_p_category, "field 'rvRlmPCategory'", RecyclerView.class);
    target.srlRlmPProduct = Utils.findRequiredViewAsType(source, R.id.srl_elm_p_product, "field 'srlRlmPProduct'", SmartRefreshLayout.class);
    target.rvRlmPProduct = Utils.findRequiredViewAsType(source, R.id.rv_elm_p_product, "field 'rvRlmPProduct'", RecyclerView.class);
  }

  /**
   * A second call throws because target was already nulled; nulling the fields drops the
   * fragment's references to the views.
   */
  @Override
  public void unbind() {
    ElmProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlRlmPPCategory = null;
    target.rvRlmPCategory = null;
    target.srlRlmPProduct = null;
    target.rvRlmPProduct = null;
  }
}
