/*
 * Binds the preview screen's four view fields into the activity and sends clicks on the back arrow
 * to the activity's no-argument onViewClicked(). The back arrow is not stored in the activity,
 * only here, so unbind can remove its listener. unbind clears everything once and throws
 * IllegalStateException if called again.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.ClearEditText;

public class GoodsListPreviewActivity_ViewBinding implements Unbinder {
  private GoodsListPreviewActivity target;

  private View viewTitleLeft;

  public GoodsListPreviewActivity_ViewBinding(GoodsListPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsListPreviewActivity_ViewBinding(final GoodsListPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvGoodsListPreview = Utils.findRequiredViewAsType(source, R.id.rv_goods_list_preview, "field 'rvGoodsListPreview'", RecyclerView.class);
    target.edGoodsListPreview = Utils.findRequiredViewAsType(source, R.id.ed_goods_list_preview, "field 'edGoodsListPreview'", ClearEditText.class);
    target.titleSubtitle = Utils.findRequiredViewAsType(source, R.id.title_subtitle, "field 'titleSubtitle'", TextView.class);
    // Only a method needs this view, so it is looked up without a cast. The debounced listener
    // below drops a repeat click that arrives before the previous one has been handled.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GoodsListPreviewActivity target = this.target;
    // Because this.target is cleared right after this check, a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvGoodsListPreview = null;
    target.edGoodsListPreview = null;
    target.titleSubtitle = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
