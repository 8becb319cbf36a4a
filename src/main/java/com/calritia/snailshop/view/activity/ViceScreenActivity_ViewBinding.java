/*
 * Connects ViceScreenActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view by id and stores it in the activity. It also attaches debouncing
 * click listeners to the title's left and right views, and both listeners forward to
 * onViewClicked. unbind undoes this by clearing the activity fields and detaching both listeners.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.zcw.togglebutton.ToggleButton;

public class ViceScreenActivity_ViewBinding implements Unbinder {
  private ViceScreenActivity target;

  private View titleRightView;
  private View titleLeftView;

  /**
   * Uses the window's decor view as the root to search, so the activity's content view must
   * already be set.
   */
  public ViceScreenActivity_ViewBinding(ViceScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ViceScreenActivity_ViewBinding(final ViceScreenActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // title_right is both a field and a click target, so the view is looked up once. It is cast
    // for the field and kept in titleRightView for unbind.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tbViceScreenShow = Utils.findRequiredViewAsType(source, R.id.tb_vice_screen_show, "field 'tbViceScreenShow'", ToggleButton.class);
    target.tbViceScreenCash = Utils.findRequiredViewAsType(source, R.id.tb_vice_screen_cash, "field 'tbViceScreenCash'", ToggleButton.class);
    target.tbViceScreenSlide = Utils.findRequiredViewAsType(source, R.id.tb_vice_screen_slide, "field 'tbViceScreenSlide'", ToggleButton.class);
    target.rvViceScreenSlide = Utils.findRequiredViewAsType(source, R.id.rv_vice_screen_slide, "field 'rvViceScreenSlide'", RecyclerView.class);
    // title_left has no field; the view is kept only so unbind can remove its listener.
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
    ViceScreenActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.tbViceScreenShow = null;
    target.tbViceScreenCash = null;
    target.tbViceScreenSlide = null;
    target.rvViceScreenSlide = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
