/*
 * Binds the activity's title bar and list views to its fields and sends taps on title_left to
 * onViewClicked. unbind undoes both, dropping the field references and the click listener.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class SqbLogDetailsActivity_ViewBinding implements Unbinder {
  private SqbLogDetailsActivity target;

  private View titleLeftView;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * constructor runs.
   */
  public SqbLogDetailsActivity_ViewBinding(SqbLogDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SqbLogDetailsActivity_ViewBinding(final SqbLogDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", LinearLayout.class);
    // The view is kept so unbind can remove the click listener from it after the target has been
    // released.
    titleLeftView = view;
    // The debouncing listener keeps a quick double tap from calling onViewClicked, and so finish,
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvSqbLogsDetails = Utils.findRequiredViewAsType(source, R.id.rv_sqb_logs_details, "field 'rvSqbLogsDetails'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SqbLogDetailsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleName = null;
    target.rvSqbLogsDetails = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
