/*
 * Fills the activity's title-bar, list and pull-to-refresh fields from its view tree, and clears
 * them again on unbind.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SnailSchoolActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; null after unbind, which is how a second unbind is detected.
   */
  private SnailSchoolActivity target;

  public SnailSchoolActivity_ViewBinding(SnailSchoolActivity target) {
    // With no source given it searches the window's decor view, so the content view must already
    // be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup casts to the field's class and throws, naming the quoted field, if the id is
   * absent or the view has another class.
   */
  public SnailSchoolActivity_ViewBinding(SnailSchoolActivity target, View source) {
    this.target = target;

    target.searchTitleBack = Utils.findRequiredViewAsType(source, R.id.search_title_back, "field 'searchTitleBack'", LinearLayout.class);
    target.searchTitleInput = Utils.findRequiredViewAsType(source, R.id.search_title_input, "field 'searchTitleInput'", EditText.class);
    target.searchTitleRightIv = Utils.findRequiredViewAsType(source, R.id.search_title_right_iv, "field 'searchTitleRightIv'", ImageView.class);
    target.searchTitleRight = Utils.findRequiredViewAsType(source, R.id.search_title_right, "field 'searchTitleRight'", FrameLayout.class);
    target.rvSnailSchoolHome = Utils.findRequiredViewAsType(source, R.id.rv_snail_school_home, "field 'rvSnailSchoolHome'", RecyclerView.class);
    target.srlSnailSchoolHome = Utils.findRequiredViewAsType(source, R.id.srl_snail_school_home, "field 'srlSnailSchoolHome'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SnailSchoolActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTitleBack = null;
    target.searchTitleInput = null;
    target.searchTitleRightIv = null;
    target.searchTitleRight = null;
    target.rvSnailSchoolHome = null;
    target.srlSnailSchoolHome = null;
  }
}
