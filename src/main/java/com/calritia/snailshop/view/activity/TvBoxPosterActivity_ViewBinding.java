/*
 * Binds a TvBoxPosterActivity's search box, both lists and the refresh layout to its fields and
 * routes title_left clicks to the no-argument onViewClicked. unbind nulls the four fields and
 * detaches that listener. Only the title_left view is kept, because it is the one view carrying a
 * listener to remove. Clearing target first makes a second unbind throw IllegalStateException.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TvBoxPosterActivity_ViewBinding implements Unbinder {
  private TvBoxPosterActivity target;

  private View titleLeftView;

  public TvBoxPosterActivity_ViewBinding(TvBoxPosterActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TvBoxPosterActivity_ViewBinding(final TvBoxPosterActivity target, View source) {
    this.target = target;

    View view;
    // The search box is bound as AppCompatEditText, and the lookup fails with the quoted field
    // name if the id or type does not match.
    target.titleSearch = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'titleSearch'", AppCompatEditText.class);
    target.rvTbpCategory = Utils.findRequiredViewAsType(source, R.id.rv_tbp_category, "field 'rvTbpCategory'", RecyclerView.class);
    target.rvTbpPoster = Utils.findRequiredViewAsType(source, R.id.rv_tbp_poster, "field 'rvTbpPoster'", RecyclerView.class);
    target.srlTbpPoster = Utils.findRequiredViewAsType(source, R.id.srl_tbp_poster, "field 'srlTbpPoster'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    // The handler receives no view, because the target's onViewClicked takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TvBoxPosterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any further unbind call fails at the check above.
    this.target = null;

    target.titleSearch = null;
    target.rvTbpCategory = null;
    target.rvTbpPoster = null;
    target.srlTbpPoster = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
