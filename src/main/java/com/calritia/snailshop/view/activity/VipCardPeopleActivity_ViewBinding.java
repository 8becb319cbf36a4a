/*
 * Connects VipCardPeopleActivity's view fields and click handling to the inflated layout, and
 * undoes that on unbind. The constructor looks up each required view by id under the source view,
 * casts it to the field's type and assigns it to the target. Five views also get a debouncing
 * click listener that forwards to target.onViewClicked, and those views are kept in fields so
 * unbind can detach them. unbind works only once, because it clears target first and a second call
 * throws IllegalStateException.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VipCardPeopleActivity_ViewBinding implements Unbinder {
  private VipCardPeopleActivity target;

  private View viewBack;

  private View viewTitleRight;

  private View viewChooseIcon;

  private View viewOperating;

  private View viewChooseText;

  public VipCardPeopleActivity_ViewBinding(VipCardPeopleActivity target) {
    // Uses the activity's window decor view as the search root, so the activity's layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public VipCardPeopleActivity_ViewBinding(final VipCardPeopleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that failure message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleBottom = Utils.findRequiredViewAsType(source, R.id.tv_title_bottom, "field 'tvTitleBottom'", TextView.class);
    // Views with a click handler are fetched as plain Views, cast for the field, and remembered so
    // that unbind can remove their listener.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    viewTitleRight = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on a bound view
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edVipCardPeopleSearch = Utils.findRequiredViewAsType(source, R.id.ed_vip_card_people_search, "field 'edVipCardPeopleSearch'", EditText.class);
    target.rvVipCardPeopleList = Utils.findRequiredViewAsType(source, R.id.rv_vip_card_people_list, "field 'rvVipCardPeopleList'", RecyclerView.class);
    target.srlVipCardPeopleRefresh = Utils.findRequiredViewAsType(source, R.id.srl_vip_card_people_refresh, "field 'srlVipCardPeopleRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_card_people_operating, "field 'tvVipCardPeopleOperating' and method 'onViewClicked'");
    target.tvVipCardPeopleOperating = Utils.castView(view, R.id.tv_vip_card_people_operating, "field 'tvVipCardPeopleOperating'", TextView.class);
    viewOperating = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip_card_people_choose, "field 'ivVipCardPeopleChoose' and method 'onViewClicked'");
    target.ivVipCardPeopleChoose = Utils.castView(view, R.id.iv_vip_card_people_choose, "field 'ivVipCardPeopleChoose'", ImageView.class);
    viewChooseIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_card_people_choose, "field 'tvVipCardPeopleChoose' and method 'onViewClicked'");
    target.tvVipCardPeopleChoose = Utils.castView(view, R.id.tv_vip_card_people_choose, "field 'tvVipCardPeopleChoose'", TextView.class);
    viewChooseText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVipCardPeopleCount = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_people_count, "field 'tvVipCardPeopleCount'", TextView.class);
    target.llVipCardPeopleChoose = Utils.findRequiredViewAsType(source, R.id.ll_vip_card_people_choose, "field 'llVipCardPeopleChoose'", LinearLayout.class);
    // The back row has no field in the activity; it is bound only for its click and kept in
    // viewBack.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VipCardPeopleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a repeated unbind throw above.
    this.target = null;

    target.tvTitle = null;
    target.tvTitleBottom = null;
    target.tvTitleRight = null;
    target.edVipCardPeopleSearch = null;
    target.rvVipCardPeopleList = null;
    target.srlVipCardPeopleRefresh = null;
    target.tvVipCardPeopleOperating = null;
    target.ivVipCardPeopleChoose = null;
    target.tvVipCardPeopleChoose = null;
    target.tvVipCardPeopleCount = null;
    target.llVipCardPeopleChoose = null;

    // Detaching the listeners drops their references to the target activity.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewOperating.setOnClickListener(null);
    viewOperating = null;
    viewChooseIcon.setOnClickListener(null);
    viewChooseIcon = null;
    viewChooseText.setOnClickListener(null);
    viewChooseText = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
