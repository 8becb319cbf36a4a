/*
 * Looks up the views of the product analysis screen from a root view, stores each one in the
 * matching field of the target activity, and sends clicks on four of them to the activity's single
 * onViewClicked handler. The one-argument constructor uses the window's decor view as the root, so
 * it only works after the activity's content view is in place. The binding keeps the target and
 * the four clickable views so that unbind can null the activity's fields and remove the listeners.
 * unbind may be called only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

/**
 * Pairs one ProductAnalysisActivity with its views for the life of the binding. The constructor
 * fills the fields and unbind undoes that work.
 */
public class ProductAnalysisActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields get filled. It becomes null in unbind, and that null is how a
   * second unbind call is detected.
   */
  private ProductAnalysisActivity target;

  /**
   * The clickable views are kept here as well as in the activity, so unbind can still reach them
   * to remove listeners after it has nulled the activity's fields. titleLeftView has no activity
   * field at all.
   */
  private View titleRightView;

  private View llPaSalesTrendsRankView;

  private View ivPaCustomerTypeDateView;

  private View titleLeftView;

  /**
   * Binds against the decor view, which contains the content view. Call it after setContentView,
   * or the required lookups fail.
   */
  public ProductAnalysisActivity_ViewBinding(ProductAnalysisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. If an id is absent from source, or the found view is not of the
   * stated class, Utils throws IllegalStateException with the quoted description in its message.
   * Binding then stops partway, and the fields already assigned stay set.
   */
  public ProductAnalysisActivity_ViewBinding(final ProductAnalysisActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because those need the raw View for the listener as well as
    // the typed field.
    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // The view is found once, then cast and stored in the activity, and is also kept locally so
    // its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked once. All four click targets share one
    // handler, so the handler must tell them apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.tvPaName = Utils.findRequiredViewAsType(source, R.id.tv_pa_name, "field 'tvPaName'", TextView.class);
    target.tvPaProductType = Utils.findRequiredViewAsType(source, R.id.tv_pa_product_type, "field 'tvPaProductType'", TextView.class);
    target.tvPaProductOverview = Utils.findRequiredViewAsType(source, R.id.tv_pa_product_overview, "field 'tvPaProductOverview'", TextView.class);
    target.tvPaUpDay = Utils.findRequiredViewAsType(source, R.id.tv_pa_up_day, "field 'tvPaUpDay'", TextView.class);
    target.tvPaTotalSales = Utils.findRequiredViewAsType(source, R.id.tv_pa_total_sales, "field 'tvPaTotalSales'", TextView.class);
    target.tvPaCustomerPurchase = Utils.findRequiredViewAsType(source, R.id.tv_pa_customer_purchase, "field 'tvPaCustomerPurchase'", TextView.class);
    target.tvPaStock = Utils.findRequiredViewAsType(source, R.id.tv_pa_stock, "field 'tvPaStock'", TextView.class);
    target.llPaStock = Utils.findRequiredViewAsType(source, R.id.ll_pa_stock, "field 'llPaStock'", LinearLayout.class);
    target.tvPaTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_pa_total_price, "field 'tvPaTotalPrice'", TextView.class);
    target.llPaTotalPrice = Utils.findRequiredViewAsType(source, R.id.ll_pa_total_price, "field 'llPaTotalPrice'", LinearLayout.class);
    target.tvPaSalesTrends = Utils.findRequiredViewAsType(source, R.id.tv_pa_sales_trends, "field 'tvPaSalesTrends'", TextView.class);
    // Only the chart view is stored here. Nothing in this binding sets chart data or styling.
    target.lcPaSalesTrends = Utils.findRequiredViewAsType(source, R.id.lc_pa_sales_trends, "field 'lcPaSalesTrends'", LineChart.class);
    target.tvPaSalesTrendsMouth1 = Utils.findRequiredViewAsType(source, R.id.tv_pa_sales_trends_mouth1, "field 'tvPaSalesTrendsMouth1'", TextView.class);
    target.tvPaSalesTrendsNum = Utils.findRequiredViewAsType(source, R.id.tv_pa_sales_trends_num, "field 'tvPaSalesTrendsNum'", TextView.class);
    target.tvPaSalesTrendsMouth2 = Utils.findRequiredViewAsType(source, R.id.tv_pa_sales_trends_mouth2, "field 'tvPaSalesTrendsMouth2'", TextView.class);
    target.tvPaSalesTrendsTotalSales = Utils.findRequiredViewAsType(source, R.id.tv_pa_sales_trends_total_sales, "field 'tvPaSalesTrendsTotalSales'", TextView.class);
    target.tvPaSalesTrendsMouth3 = Utils.findRequiredViewAsType(source, R.id.tv_pa_sales_trends_mouth3, "field 'tvPaSalesTrendsMouth3'", TextView.class);
    target.proPaSalesTrendsRank = Utils.findRequiredViewAsType(source, R.id.pro_pa_sales_trends_rank, "field 'proPaSalesTrendsRank'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ll_pa_sales_trends_rank, "field 'llPaSalesTrendsRank' and method 'onViewClicked'");
    target.llPaSalesTrendsRank = Utils.castView(view, R.id.ll_pa_sales_trends_rank, "field 'llPaSalesTrendsRank'", LinearLayout.class);
    llPaSalesTrendsRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPaSalesTrendsRank = Utils.findRequiredViewAsType(source, R.id.tv_pa_sales_trends_rank, "field 'tvPaSalesTrendsRank'", TextView.class);
    // The declared class must match the element actually used in the layout, or castView throws.
    // The section containers are LinearLayoutCompat, and the sales ratio section is a
    // ConstraintLayout.
    target.llPaSalesTrends = Utils.findRequiredViewAsType(source, R.id.ll_pa_sales_trends, "field 'llPaSalesTrends'", LinearLayoutCompat.class);
    target.tvPaCustomerTypeRatio = Utils.findRequiredViewAsType(source, R.id.tv_pa_customer_type_ratio, "field 'tvPaCustomerTypeRatio'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pa_customer_type_date, "field 'ivPaCustomerTypeDate' and method 'onViewClicked'");
    target.ivPaCustomerTypeDate = Utils.castView(view, R.id.iv_pa_customer_type_date, "field 'ivPaCustomerTypeDate'", ImageView.class);
    ivPaCustomerTypeDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPaCustomerTypeDate = Utils.findRequiredViewAsType(source, R.id.tv_pa_customer_type_date, "field 'tvPaCustomerTypeDate'", TextView.class);
    target.chartPaCustomerTypeRatio = Utils.findRequiredViewAsType(source, R.id.chart_pa_customer_type_ratio, "field 'chartPaCustomerTypeRatio'", PieChart.class);
    target.tvPaCustomerTypeCount = Utils.findRequiredViewAsType(source, R.id.tv_pa_customer_type_count, "field 'tvPaCustomerTypeCount'", TextView.class);
    // The field rvPaCustomerTypeType is bound to the id rv_pa_customer_type. The field name and
    // the id differ, so renaming either one must keep this pairing.
    target.rvPaCustomerTypeType = Utils.findRequiredViewAsType(source, R.id.rv_pa_customer_type, "field 'rvPaCustomerTypeType'", RecyclerView.class);
    target.proPaRepurchaseRate = Utils.findRequiredViewAsType(source, R.id.pro_pa_repurchase_rate, "field 'proPaRepurchaseRate'", ProgressBar.class);
    target.tvPaRepurchaseRate = Utils.findRequiredViewAsType(source, R.id.tv_pa_repurchase_rate, "field 'tvPaRepurchaseRate'", TextView.class);
    target.llPaCustomerType = Utils.findRequiredViewAsType(source, R.id.ll_pa_customer_type, "field 'llPaCustomerType'", LinearLayoutCompat.class);
    target.tvPaCustomerTypeRank = Utils.findRequiredViewAsType(source, R.id.tv_pa_customer_type_rank, "field 'tvPaCustomerTypeRank'", TextView.class);
    target.rvPaCustomerTypeRank = Utils.findRequiredViewAsType(source, R.id.rv_pa_customer_type_rank, "field 'rvPaCustomerTypeRank'", RecyclerView.class);
    target.tvPaSalesRatio = Utils.findRequiredViewAsType(source, R.id.tv_pa_sales_ratio, "field 'tvPaSalesRatio'", TextView.class);
    target.tvPaSalesRatioTip = Utils.findRequiredViewAsType(source, R.id.tv_pa_sales_ratio_tip, "field 'tvPaSalesRatioTip'", TextView.class);
    target.lcPaSalesRatio = Utils.findRequiredViewAsType(source, R.id.lc_pa_sales_ratio, "field 'lcPaSalesRatio'", LineChart.class);
    target.tvPaSalesRatioStockTip = Utils.findRequiredViewAsType(source, R.id.tv_pa_sales_ratio_stock_tip, "field 'tvPaSalesRatioStockTip'", TextView.class);
    target.tvPaSalesRatioStock = Utils.findRequiredViewAsType(source, R.id.tv_pa_sales_ratio_stock, "field 'tvPaSalesRatioStock'", TextView.class);
    target.llPaSalesRatio = Utils.findRequiredViewAsType(source, R.id.ll_pa_sales_ratio, "field 'llPaSalesRatio'", ConstraintLayout.class);
    target.nsvPaScroll = Utils.findRequiredViewAsType(source, R.id.nsv_pa_scroll, "field 'nsvPaScroll'", NestedScrollView.class);
    // A second pair of name and type views with _top ids, bound apart from tvPaName and
    // tvPaProductType.
    target.tvPaNameTop = Utils.findRequiredViewAsType(source, R.id.tv_pa_name_top, "field 'tvPaNameTop'", TextView.class);
    target.tvPaProductTypeTop = Utils.findRequiredViewAsType(source, R.id.tv_pa_product_type_top, "field 'tvPaProductTypeTop'", TextView.class);
    // title_left is bound only for its click. The activity has no field for it, so this binding
    // alone holds the view.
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
    // The target is copied into a local and the field is cleared first. A repeated unbind
    // therefore finds null and throws, instead of silently nulling again.
    ProductAnalysisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references into the view tree. Any use of these fields after unbind
    // sees null.
    target.titleName = null;
    target.titleRight = null;
    target.rlIncludeTitle = null;
    target.tvPaName = null;
    target.tvPaProductType = null;
    target.tvPaProductOverview = null;
    target.tvPaUpDay = null;
    target.tvPaTotalSales = null;
    target.tvPaCustomerPurchase = null;
    target.tvPaStock = null;
    target.llPaStock = null;
    target.tvPaTotalPrice = null;
    target.llPaTotalPrice = null;
    target.tvPaSalesTrends = null;
    target.lcPaSalesTrends = null;
    target.tvPaSalesTrendsMouth1 = null;
    target.tvPaSalesTrendsNum = null;
    target.tvPaSalesTrendsMouth2 = null;
    target.tvPaSalesTrendsTotalSales = null;
    target.tvPaSalesTrendsMouth3 = null;
    target.proPaSalesTrendsRank = null;
    target.llPaSalesTrendsRank = null;
    target.tvPaSalesTrendsRank = null;
    target.llPaSalesTrends = null;
    target.tvPaCustomerTypeRatio = null;
    target.ivPaCustomerTypeDate = null;
    target.tvPaCustomerTypeDate = null;
    target.chartPaCustomerTypeRatio = null;
    target.tvPaCustomerTypeCount = null;
    target.rvPaCustomerTypeType = null;
    target.proPaRepurchaseRate = null;
    target.tvPaRepurchaseRate = null;
    target.llPaCustomerType = null;
    target.tvPaCustomerTypeRank = null;
    target.rvPaCustomerTypeRank = null;
    target.tvPaSalesRatio = null;
    target.tvPaSalesRatioTip = null;
    target.lcPaSalesRatio = null;
    target.tvPaSalesRatioStockTip = null;
    target.tvPaSalesRatioStock = null;
    target.llPaSalesRatio = null;
    target.nsvPaScroll = null;
    target.tvPaNameTop = null;
    target.tvPaProductTypeTop = null;

    // Each anonymous listener captures the target activity, so removing the listeners stops the
    // views from keeping the activity reachable. The views are then released from this binding.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    llPaSalesTrendsRankView.setOnClickListener(null);
    llPaSalesTrendsRankView = null;
    ivPaCustomerTypeDateView.setOnClickListener(null);
    ivPaCustomerTypeDateView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
