/*
 * Binds the views of TicketPrintActivity: the constructor fills ten view fields on the activity
 * and routes clicks from three views to its onViewClicked. It keeps those three views so that
 * unbind can detach their listeners later. Binding must happen after the activity's layout is set,
 * because every lookup is required. unbind may run only once; a second call throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

/**
 * Butter Knife binding for TicketPrintActivity. It looks up every bound view by id and sends
 * title_left, title_right and tv_ticket_print_print to onViewClicked; unbind undoes both.
 */
public class TicketPrintActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so null here means the binding has already been released.
   */
  private TicketPrintActivity target;

  /**
   * Held only so that unbind can remove the click listener from this view.
   */
  private View titleRightView;

  private View titleLeftView;

  private View tvTicketPrintPrintView;

  public TicketPrintActivity_ViewBinding(TicketPrintActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public TicketPrintActivity_ViewBinding(final TicketPrintActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails, with the quoted field name in its message, when the id is absent
    // or the view has another type.
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.llTicketPrintUsb = Utils.findRequiredViewAsType(source, R.id.ll_ticket_print_usb, "field 'llTicketPrintUsb'", LinearLayout.class);
    target.rvTicketPrintUsb = Utils.findRequiredViewAsType(source, R.id.rv_ticket_print_usb, "field 'rvTicketPrintUsb'", RecyclerView.class);
    target.rvTicketPrintPaired = Utils.findRequiredViewAsType(source, R.id.rv_ticket_print_paired, "field 'rvTicketPrintPaired'", RecyclerView.class);
    target.rvTicketPrintUnpaired = Utils.findRequiredViewAsType(source, R.id.rv_ticket_print_unpaired, "field 'rvTicketPrintUnpaired'", RecyclerView.class);
    target.tvTicketPrintUnpaired = Utils.findRequiredViewAsType(source, R.id.tv_ticket_print_unpaired, "field 'tvTicketPrintUnpaired'", TextView.class);
    target.progressTicketPrintUnpaired = Utils.findRequiredViewAsType(source, R.id.progress_ticket_print_unpaired, "field 'progressTicketPrintUnpaired'", ProgressBar.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // title_right both fills a field and gets a click listener, so it is found once as a plain
    // View and then cast.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled. It passes the clicked view on, so onViewClicked can tell which of the three views
    // fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llTicketPrintBlue = Utils.findRequiredViewAsType(source, R.id.ll_ticket_print_blue, "field 'llTicketPrintBlue'", LinearLayout.class);
    // title_left and tv_ticket_print_print have no field on the activity; only their clicks are
    // bound.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ticket_print_print, "method 'onViewClicked'");
    tvTicketPrintPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TicketPrintActivity target = this.target;
    // The target is read and cleared first, so a repeated unbind fails here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity holds no view references after unbind.
    target.rlIncludeTitle = null;
    target.llTicketPrintUsb = null;
    target.rvTicketPrintUsb = null;
    target.rvTicketPrintPaired = null;
    target.rvTicketPrintUnpaired = null;
    target.tvTicketPrintUnpaired = null;
    target.progressTicketPrintUnpaired = null;
    target.titleName = null;
    target.titleRight = null;
    target.llTicketPrintBlue = null;

    // The listeners are removed because each anonymous listener keeps a reference to the target.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    tvTicketPrintPrintView.setOnClickListener(null);
    tvTicketPrintPrintView = null;
  }
}
