/*
 * Connects the views of a `RepurchaseProductListActivity` layout to its ten `@BindView` fields,
 * and sends clicks on four views to its `onViewClicked`. The constructor fills the fields through
 * required lookups and attaches one debouncing listener to each click view. It keeps those views
 * in its own fields so `unbind` can detach them. `unbind` nulls the activity's fields, then
 * removes the listeners, and throws if it is called a second time.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RepurchaseProductListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in `unbind`; a null value means the bindings are already gone.
   */
  private RepurchaseProductListActivity target;

  /**
   * Each of these four fields holds a view that got a click listener; `search_title_left` and
   * `title_left` are kept only here and have no field in the activity.
   */
  private View titleRightImgClickView;

  private View llRppBottomClickView;

  private View searchTitleLeftClickView;

  private View titleLeftClickView;

  public RepurchaseProductListActivity_ViewBinding(RepurchaseProductListActivity target) {
    // Views are looked up under the window decor view, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public RepurchaseProductListActivity_ViewBinding(final RepurchaseProductListActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id, or a view of a different type, makes the lookup fail here instead of leaving a
    // null field.
    target.titSearchRoot = Utils.findRequiredViewAsType(source, R.id.title_search_root, "field 'titSearchRoot'", LinearLayout.class);
    target.titleSearch = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'titleSearch'", AppCompatEditText.class);
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    // `title_right_img` is both a field and a click target, so one lookup serves the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
    target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    titleRightImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRppNum = Utils.findRequiredViewAsType(source, R.id.tv_rpp_num, "field 'tvRppNum'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rvSimple, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srlSimple, "field 'srl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_rpp_bottom, "field 'llRppBottom' and method 'onViewClicked'");
    target.llRppBottom = Utils.castView(view, R.id.ll_rpp_bottom, "field 'llRppBottom'", LinearLayout.class);
    llRppBottomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both back views are bound only for clicks; the activity treats either one as a request to
    // finish.
    view = Utils.findRequiredView(source, R.id.search_title_left, "method 'onViewClicked'");
    searchTitleLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is nulled first, so a second call throws instead of clearing twice.
    RepurchaseProductListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titSearchRoot = null;
    target.titleSearch = null;
    target.rlIncludeTitle = null;
    target.titleName = null;
    target.ivTitleBack = null;
    target.titleRightImg = null;
    target.tvRppNum = null;
    target.rv = null;
    target.srl = null;
    target.llRppBottom = null;

    // Removing each listener stops clicks from reaching the activity once it has been unbound.
    titleRightImgClickView.setOnClickListener(null);
    titleRightImgClickView = null;
    llRppBottomClickView.setOnClickListener(null);
    llRppBottomClickView = null;
    searchTitleLeftClickView.setOnClickListener(null);
    searchTitleLeftClickView = null;
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
  }
}
