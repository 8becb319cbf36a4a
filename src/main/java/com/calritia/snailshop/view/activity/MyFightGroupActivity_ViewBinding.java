/*
 * Binds MyFightGroupActivity's two title TextView fields and its onViewClicked handler to views
 * found under a root view, then undoes all of it in unbind. The constructor looks up each view by
 * id and assigns the fields or attaches click listeners that forward to the activity. It keeps its
 * own reference to every view that got a listener, so unbind can remove those listeners. A binding
 * can be cleared once; target being null marks it as cleared.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MyFightGroupActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to reject a second call.
   */
  private MyFightGroupActivity target;

  /**
   * These four references exist only so unbind can detach the listeners set in the constructor.
   */
  private View titleRightView;
  private View titleLeftView;
  private View howView;
  private View createView;

  @UiThread
  public MyFightGroupActivity_ViewBinding(MyFightGroupActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFightGroupActivity_ViewBinding(final MyFightGroupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the binding in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // title_right is bound twice: once as the titleRight field and once as a click source.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // Every listener forwards the clicked view to onViewClicked, which tells the four sources
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // title_left, ll_fgh_how and tv_fgh_create only get click listeners, with no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fgh_how, "method 'onViewClicked'");
    howView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fgh_create, "method 'onViewClicked'");
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MyFightGroupActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;

    // Each listener is an anonymous class that captures target, so clearing it stops the view from
    // keeping the activity reachable.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    howView.setOnClickListener(null);
    howView = null;
    createView.setOnClickListener(null);
    createView = null;
  }
}
