/*
 * Connects TvBoxPosterTemplateActivity to its layout: it finds each annotated view by id under a
 * root view and casts it into the activity's fields. It sends clicks on the right title icon, the
 * create text and the title back view to onViewClicked(View), which tells them apart by id. It
 * keeps references to the three clickable views so unbind can detach their listeners and then null
 * every field it set.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class TvBoxPosterTemplateActivity_ViewBinding implements Unbinder {
  private TvBoxPosterTemplateActivity target;

  /**
   * These three views are kept only so unbind can clear their click listeners; the last one has no
   * matching field in the activity.
   */
  private View titleRightImgView;

  private View tvTbptCreateView;

  private View titleLeftView;

  public TvBoxPosterTemplateActivity_ViewBinding(TvBoxPosterTemplateActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public TvBoxPosterTemplateActivity_ViewBinding(final TvBoxPosterTemplateActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // ButterKnife's findRequiredView throws when the id is missing from the layout, so a renamed
    // id fails here at bind time.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
    target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    titleRightImgView = view;
    // ButterKnife's DebouncingOnClickListener ignores a second click that follows too quickly,
    // which reduces duplicate collect requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTbptName = Utils.findRequiredViewAsType(source, R.id.tv_tbpt_name, "field 'tvTbptName'", TextView.class);
    target.ivTbptPoster = Utils.findRequiredViewAsType(source, R.id.iv_tbpt_poster, "field 'ivTbptPoster'", ImageView.class);
    target.ivTbptFree = Utils.findRequiredViewAsType(source, R.id.iv_tbpt_free, "field 'ivTbptFree'", ImageView.class);
    target.ivTbptAnimate = Utils.findRequiredViewAsType(source, R.id.iv_tbpt_animate, "field 'ivTbptAnimate'", ImageView.class);
    target.tvTbptDesc = Utils.findRequiredViewAsType(source, R.id.tv_tbpt_desc, "field 'tvTbptDesc'", TextView.class);
    target.rvTbptConstitute = Utils.findRequiredViewAsType(source, R.id.rv_tbpt_constitute, "field 'rvTbptConstitute'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_tbpt_create, "field 'tvTbptCreate' and method 'onViewClicked'");
    target.tvTbptCreate = Utils.castView(view, R.id.tv_tbpt_create, "field 'tvTbptCreate'", TextView.class);
    tvTbptCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // title_left is bound only for its click; no field receives it.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TvBoxPosterTemplateActivity target = this.target;
    // A second call to unbind throws because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRightImg = null;
    target.tvTbptName = null;
    target.ivTbptPoster = null;
    target.ivTbptFree = null;
    target.ivTbptAnimate = null;
    target.tvTbptDesc = null;
    target.rvTbptConstitute = null;
    target.tvTbptCreate = null;

    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    tvTbptCreateView.setOnClickListener(null);
    tvTbptCreateView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
