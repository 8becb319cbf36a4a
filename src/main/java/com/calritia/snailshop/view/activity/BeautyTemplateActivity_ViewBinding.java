/*
 * Looks up the activity's views by id, stores them in its annotated fields, and sends clicks on
 * the left and right title views to onViewClicked through debouncing listeners. unbind undoes all
 * of it exactly once, nulling the fields and detaching both listeners.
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

public class BeautyTemplateActivity_ViewBinding implements Unbinder {
  private BeautyTemplateActivity target;

  private View titleRightView;
  private View titleLeftView;

  public BeautyTemplateActivity_ViewBinding(BeautyTemplateActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public BeautyTemplateActivity_ViewBinding(final BeautyTemplateActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    View view;
    // title_right is both a field and a click target, so it is fetched once, cast to TextView, and
    // kept in titleRightView for detaching later.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.ivBeautyTemplatePreview = Utils.findRequiredViewAsType(source, R.id.iv_beauty_template_preview, "field 'ivBeautyTemplatePreview'", ImageView.class);
    target.rvBeautyTemplateList = Utils.findRequiredViewAsType(source, R.id.rv_beauty_template_list, "field 'rvBeautyTemplateList'", RecyclerView.class);
    // title_left has only a click handler and no field; it is kept just so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BeautyTemplateActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.rlIncludeTitle = null;
    target.ivBeautyTemplatePreview = null;
    target.rvBeautyTemplateList = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
