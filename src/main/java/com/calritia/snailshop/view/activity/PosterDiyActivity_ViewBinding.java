/*
 * Wires a PosterDiyActivity to its layout. The constructor looks up each required view under
 * source, casts it to the field's type and stores it on the target. It also attaches debounced
 * click listeners to five views, and all five forward to the activity's single
 * onViewClicked(View), which can tell them apart by the view's id. The views that receive
 * listeners are kept in private fields so unbind can detach them later. unbind clears the target's
 * fields and the listeners and may run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class PosterDiyActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here is how unbind detects a second call.
   */
  private PosterDiyActivity target;

  /**
   * Kept so unbind can remove this view's click listener; the four View fields below serve the
   * same purpose for their own views.
   */
  private View titleRightView;

  private View titleRightSecondView;

  private View flPosterDiyCompleteView;

  private View tvPosterDiyCreateCodeView;

  private View titleLeftView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public PosterDiyActivity_ViewBinding(PosterDiyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for each id. Each required lookup throws IllegalStateException,
   * naming the field from its description string, if the id is absent or the view has another
   * class. A layout missing any of these ids therefore fails here rather than with a later null.
   */
  public PosterDiyActivity_ViewBinding(final PosterDiyActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // For a view that is both a field and a click target, the view is found once and then cast, so
    // the stored field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_second, "field 'titleRighSecond' and method 'onViewClicked'");
    target.titleRighSecond = Utils.castView(view, R.id.title_right_second, "field 'titleRighSecond'", TextView.class);
    titleRightSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.scrollPosterDiy = Utils.findRequiredViewAsType(source, R.id.scroll_poster_diy, "field 'scrollPosterDiy'", NestedScrollView.class);
    target.ivPosterDiyBackground = Utils.findRequiredViewAsType(source, R.id.iv_poster_diy_background, "field 'ivPosterDiyBackground'", ImageView.class);
    target.clPosterDiyBBox = Utils.findRequiredViewAsType(source, R.id.cl_poster_diy_b_box, "field 'clPosterDiyBBox'", ConstraintLayout.class);
    target.ivPosterDiyTemplate = Utils.findRequiredViewAsType(source, R.id.iv_poster_diy_template, "field 'ivPosterDiyTemplate'", ImageView.class);
    target.clPosterDiyFBox = Utils.findRequiredViewAsType(source, R.id.cl_poster_diy_f_box, "field 'clPosterDiyFBox'", ConstraintLayout.class);
    target.edPosterDiyInput = Utils.findRequiredViewAsType(source, R.id.ed_poster_diy_input, "field 'edPosterDiyInput'", EditText.class);
    target.clPosterDiyBottom = Utils.findRequiredViewAsType(source, R.id.cl_poster_diy_bottom, "field 'clPosterDiyBottom'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_poster_diy_complete, "field 'flPosterDiyComplete' and method 'onViewClicked'");
    target.flPosterDiyComplete = Utils.castView(view, R.id.fl_poster_diy_complete, "field 'flPosterDiyComplete'", FrameLayout.class);
    flPosterDiyCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flPosterDiyWordDiy = Utils.findRequiredViewAsType(source, R.id.fl_poster_diy_word_diy, "field 'flPosterDiyWordDiy'", FrameLayout.class);
    target.tvPosterDiyTip = Utils.findRequiredViewAsType(source, R.id.tv_poster_diy_tip, "field 'tvPosterDiyTip'", AppCompatTextView.class);
    target.ivPosterDiyCode = Utils.findRequiredViewAsType(source, R.id.iv_poster_diy_code, "field 'ivPosterDiyCode'", ImageView.class);
    target.llPosterDiySpc = Utils.findRequiredViewAsType(source, R.id.ll_poster_diy_spc, "field 'llPosterDiySpc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_poster_diy_create_code, "field 'tvPosterDiyCreateCode' and method 'onViewClicked'");
    target.tvPosterDiyCreateCode = Utils.castView(view, R.id.tv_poster_diy_create_code, "field 'tvPosterDiyCreateCode'", TextView.class);
    tvPosterDiyCreateCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flPosterDiyCode = Utils.findRequiredViewAsType(source, R.id.fl_poster_diy_code, "field 'flPosterDiyCode'", FrameLayout.class);
    // title_left gets a listener but no field on the activity, so only the view itself is kept
    // here for unbind.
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
    // Copied to a local so the field resets below can still reach the activity after this.target
    // is cleared.
    PosterDiyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.titleRighSecond = null;
    target.rlIncludeTitle = null;
    target.scrollPosterDiy = null;
    target.ivPosterDiyBackground = null;
    target.clPosterDiyBBox = null;
    target.ivPosterDiyTemplate = null;
    target.clPosterDiyFBox = null;
    target.edPosterDiyInput = null;
    target.clPosterDiyBottom = null;
    target.flPosterDiyComplete = null;
    target.flPosterDiyWordDiy = null;
    target.tvPosterDiyTip = null;
    target.ivPosterDiyCode = null;
    target.llPosterDiySpc = null;
    target.tvPosterDiyCreateCode = null;
    target.flPosterDiyCode = null;

    // Each anonymous listener captures target; removing the listeners drops those references, so
    // the activity is not reachable through views that outlive it.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleRightSecondView.setOnClickListener(null);
    titleRightSecondView = null;
    flPosterDiyCompleteView.setOnClickListener(null);
    flPosterDiyCompleteView = null;
    tvPosterDiyCreateCodeView.setOnClickListener(null);
    tvPosterDiyCreateCodeView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
