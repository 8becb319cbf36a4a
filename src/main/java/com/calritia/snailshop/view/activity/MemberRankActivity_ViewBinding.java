/*
 * Binds MemberRankActivity's title, list and refresh-layout fields from its layout and routes
 * clicks on the back button and the title's right image to onViewClicked. unbind clears the fields
 * and listeners once; a second call throws IllegalStateException.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MemberRankActivity_ViewBinding implements Unbinder {
  private MemberRankActivity target;

  private View viewTitleRightImg;

  private View viewTitleLeft;

  /**
   * Looks up every id in the window's decor view, so call this after the content view is set.
   */
  public MemberRankActivity_ViewBinding(MemberRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberRankActivity_ViewBinding(final MemberRankActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleSubtitle = Utils.findRequiredViewAsType(source, R.id.title_subtitle, "field 'titleSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
    target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    viewTitleRightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.rvMemberRankList = Utils.findRequiredViewAsType(source, R.id.rv_member_rank_list, "field 'rvMemberRankList'", RecyclerView.class);
    target.srlMemberRankRefresh = Utils.findRequiredViewAsType(source, R.id.srl_member_rank_refresh, "field 'srlMemberRankRefresh'", SmartRefreshLayout.class);
    // title_left is bound only for its click, so no activity field is set; viewTitleLeft is kept
    // solely for unbind.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberRankActivity target = this.target;
    // Clearing target right after this check makes any repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleSubtitle = null;
    target.titleRightImg = null;
    target.rlIncludeTitle = null;
    target.rvMemberRankList = null;
    target.srlMemberRankRefresh = null;

    // Only the two views that received listeners are detached; the other fields only need nulling.
    viewTitleRightImg.setOnClickListener(null);
    viewTitleRightImg = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
