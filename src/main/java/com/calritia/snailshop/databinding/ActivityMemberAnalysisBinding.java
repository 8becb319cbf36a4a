/*
 * Declares typed public references to each view of the member analysis layout, plus one bindable
 * click listener. The views include charts, lists, progress bars, text views and an included title
 * binding. The constructor first passes the binding component, root and observed field count to
 * the parent, then stores the views it is handed. The static inflate and bind methods all end in
 * the data binding runtime with the same layout id. The shorter forms fetch the default component
 * from DataBindingUtil and forward to deprecated overloads that take the component explicitly. A
 * subclass supplies setOnClick, while getOnClick reads the shared field.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;

/**
 * Abstract because setOnClick has no body here, so a concrete subclass must provide it; callers
 * work only with this type.
 */
public abstract class ActivityMemberAnalysisBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flMaMemberRfmTip;
    /**
     * The included title layout comes as a binding of its own rather than a single view, so its
     * views are reached through that binding's fields.
     */
    @NonNull
    public final IncludeTitleBinding includeTitle;
    @NonNull
    public final ImageView ivMaMemberRfm;
    @NonNull
    public final LineChart lcMaConsumerTrends;
    @NonNull
    public final LinearLayout llMaConsumerGoods;
    @NonNull
    public final LinearLayout llMaConsumerRanking;
    @NonNull
    public final LinearLayout llMaConsumptionFrequency;
    /**
     * This one is an AppCompat LinearLayoutCompat, unlike the other ll fields, which are plain
     * LinearLayout.
     */
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llMaConsumptionStatistics;
    @NonNull
    public final LinearLayout llMaConsumptionStatisticsCategogry;
    @NonNull
    public final LinearLayout llMaRecentSpendingInterval;
    @NonNull
    public final LinearLayout llMaSingleAverageConsumption;
    @NonNull
    public final LinearLayout llMaSingleMaximumConsumption;
    @NonNull
    public final NestedScrollView nsvMaScroll;
    @NonNull
    public final PieChart pcMaConsumptionStatistics;
    @NonNull
    public final ProgressBar proMaAverageConsumption;
    @NonNull
    public final ProgressBar proMaAverageConsumptionMonth;
    @NonNull
    public final ProgressBar proMaMaxConsumption;
    @NonNull
    public final RadarChart rcMaComprehensiveAnalysis;
    @NonNull
    public final RecyclerView rvMaConsumptionStatistics;
    @NonNull
    public final RecyclerView rvMaMostConsumptionProduct;
    @NonNull
    public final TextView tvMaAverageConsumption;
    @NonNull
    public final TextView tvMaAverageConsumptionMonth;
    @NonNull
    public final TextView tvMaAverageConsumptionMonthTip;
    @NonNull
    public final TextView tvMaBalance;
    @NonNull
    public final TextView tvMaCardLevel;
    @NonNull
    public final TextView tvMaCardLevelTop;
    @NonNull
    public final TextView tvMaComprehensiveAnalysis;
    @NonNull
    public final TextView tvMaComprehensiveAnalysisTip;
    @NonNull
    public final TextView tvMaConsumerGoods;
    @NonNull
    public final TextView tvMaConsumerRanking;
    @NonNull
    public final TextView tvMaConsumerTrends;
    @NonNull
    public final TextView tvMaConsumerTrendsTip;
    @NonNull
    public final TextView tvMaConsumption;
    @NonNull
    public final TextView tvMaConsumptionFrequency;
    @NonNull
    public final TextView tvMaConsumptionStatistics;
    @NonNull
    public final TextView tvMaConsumptionStatisticsAmount;
    @NonNull
    public final TextView tvMaConsumptionStatisticsCount;
    @NonNull
    public final TextView tvMaConsumptionStatisticsTip;
    @NonNull
    public final TextView tvMaLastConsumption;
    @NonNull
    public final TextView tvMaMaxConsumption;
    @NonNull
    public final TextView tvMaMemberDay;
    @NonNull
    public final TextView tvMaMemberRfmDesc;
    @NonNull
    public final TextView tvMaMemberRfmTitle;
    @NonNull
    public final TextView tvMaMemberRfmTitleResult;
    @NonNull
    public final TextView tvMaMemberRfmTitleSub;
    @NonNull
    public final TextView tvMaMostConsumptionProduct;
    @NonNull
    public final TextView tvMaName;
    @NonNull
    public final TextView tvMaNameTop;
    @NonNull
    public final TextView tvMaOnceCard;
    @NonNull
    public final TextView tvMaPoint;
    @NonNull
    public final TextView tvMaRecentSpendingInterval;
    @NonNull
    public final TextView tvMaSingleAverageConsumption;
    @NonNull
    public final TextView tvMaSingleMaximumConsumption;
    @NonNull
    public final TextView tvMaUserOverview;
    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * The argument order must match the order in which the subclass passes its mapped views. Many
     * parameters share a type (47 TextView, 8 LinearLayout, 3 ProgressBar), so swapping two of
     * them still compiles but assigns the wrong view to a field.
     */
    protected ActivityMemberAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flMaMemberRfmTip, IncludeTitleBinding includeTitle, ImageView ivMaMemberRfm
        , LineChart lcMaConsumerTrends, LinearLayout llMaConsumerGoods
        , LinearLayout llMaConsumerRanking, LinearLayout llMaConsumptionFrequency
        , androidx.appcompat.widget.LinearLayoutCompat llMaConsumptionStatistics
        , LinearLayout llMaConsumptionStatisticsCategogry, LinearLayout llMaRecentSpendingInterval
        , LinearLayout llMaSingleAverageConsumption, LinearLayout llMaSingleMaximumConsumption
        , NestedScrollView nsvMaScroll, PieChart pcMaConsumptionStatistics, ProgressBar proMaAverageConsumption
        , ProgressBar proMaAverageConsumptionMonth, ProgressBar proMaMaxConsumption
        , RadarChart rcMaComprehensiveAnalysis, RecyclerView rvMaConsumptionStatistics
        , RecyclerView rvMaMostConsumptionProduct, TextView tvMaAverageConsumption
        , TextView tvMaAverageConsumptionMonth, TextView tvMaAverageConsumptionMonthTip
        , TextView tvMaBalance, TextView tvMaCardLevel, TextView tvMaCardLevelTop
        , TextView tvMaComprehensiveAnalysis, TextView tvMaComprehensiveAnalysisTip
        , TextView tvMaConsumerGoods, TextView tvMaConsumerRanking, TextView tvMaConsumerTrends
        , TextView tvMaConsumerTrendsTip, TextView tvMaConsumption, TextView tvMaConsumptionFrequency
        , TextView tvMaConsumptionStatistics, TextView tvMaConsumptionStatisticsAmount
        , TextView tvMaConsumptionStatisticsCount, TextView tvMaConsumptionStatisticsTip
        , TextView tvMaLastConsumption, TextView tvMaMaxConsumption, TextView tvMaMemberDay
        , TextView tvMaMemberRfmDesc, TextView tvMaMemberRfmTitle, TextView tvMaMemberRfmTitleResult
        , TextView tvMaMemberRfmTitleSub, TextView tvMaMostConsumptionProduct, TextView tvMaName
        , TextView tvMaNameTop, TextView tvMaOnceCard, TextView tvMaPoint
        , TextView tvMaRecentSpendingInterval, TextView tvMaSingleAverageConsumption
        , TextView tvMaSingleMaximumConsumption, TextView tvMaUserOverview) {
        // The parent records the component, the root and the number of observed local fields
        // before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment stores the given reference without checks, so a field holds exactly what
        // the subclass passed in that position.
        this.flMaMemberRfmTip = flMaMemberRfmTip;
        this.includeTitle = includeTitle;
        this.ivMaMemberRfm = ivMaMemberRfm;
        this.lcMaConsumerTrends = lcMaConsumerTrends;
        this.llMaConsumerGoods = llMaConsumerGoods;
        this.llMaConsumerRanking = llMaConsumerRanking;
        this.llMaConsumptionFrequency = llMaConsumptionFrequency;
        this.llMaConsumptionStatistics = llMaConsumptionStatistics;
        this.llMaConsumptionStatisticsCategogry = llMaConsumptionStatisticsCategogry;
        this.llMaRecentSpendingInterval = llMaRecentSpendingInterval;
        this.llMaSingleAverageConsumption = llMaSingleAverageConsumption;
        this.llMaSingleMaximumConsumption = llMaSingleMaximumConsumption;
        this.nsvMaScroll = nsvMaScroll;
        this.pcMaConsumptionStatistics = pcMaConsumptionStatistics;
        this.proMaAverageConsumption = proMaAverageConsumption;
        this.proMaAverageConsumptionMonth = proMaAverageConsumptionMonth;
        this.proMaMaxConsumption = proMaMaxConsumption;
        this.rcMaComprehensiveAnalysis = rcMaComprehensiveAnalysis;
        this.rvMaConsumptionStatistics = rvMaConsumptionStatistics;
        this.rvMaMostConsumptionProduct = rvMaMostConsumptionProduct;
        this.tvMaAverageConsumption = tvMaAverageConsumption;
        this.tvMaAverageConsumptionMonth = tvMaAverageConsumptionMonth;
        this.tvMaAverageConsumptionMonthTip = tvMaAverageConsumptionMonthTip;
        this.tvMaBalance = tvMaBalance;
        this.tvMaCardLevel = tvMaCardLevel;
        this.tvMaCardLevelTop = tvMaCardLevelTop;
        this.tvMaComprehensiveAnalysis = tvMaComprehensiveAnalysis;
        this.tvMaComprehensiveAnalysisTip = tvMaComprehensiveAnalysisTip;
        this.tvMaConsumerGoods = tvMaConsumerGoods;
        this.tvMaConsumerRanking = tvMaConsumerRanking;
        this.tvMaConsumerTrends = tvMaConsumerTrends;
        this.tvMaConsumerTrendsTip = tvMaConsumerTrendsTip;
        this.tvMaConsumption = tvMaConsumption;
        this.tvMaConsumptionFrequency = tvMaConsumptionFrequency;
        this.tvMaConsumptionStatistics = tvMaConsumptionStatistics;
        this.tvMaConsumptionStatisticsAmount = tvMaConsumptionStatisticsAmount;
        this.tvMaConsumptionStatisticsCount = tvMaConsumptionStatisticsCount;
        this.tvMaConsumptionStatisticsTip = tvMaConsumptionStatisticsTip;
        this.tvMaLastConsumption = tvMaLastConsumption;
        this.tvMaMaxConsumption = tvMaMaxConsumption;
        this.tvMaMemberDay = tvMaMemberDay;
        this.tvMaMemberRfmDesc = tvMaMemberRfmDesc;
        this.tvMaMemberRfmTitle = tvMaMemberRfmTitle;
        this.tvMaMemberRfmTitleResult = tvMaMemberRfmTitleResult;
        this.tvMaMemberRfmTitleSub = tvMaMemberRfmTitleSub;
        this.tvMaMostConsumptionProduct = tvMaMostConsumptionProduct;
        this.tvMaName = tvMaName;
        this.tvMaNameTop = tvMaNameTop;
        this.tvMaOnceCard = tvMaOnceCard;
        this.tvMaPoint = tvMaPoint;
        this.tvMaRecentSpendingInterval = tvMaRecentSpendingInterval;
        this.tvMaSingleAverageConsumption = tvMaSingleAverageConsumption;
        this.tvMaSingleMaximumConsumption = tvMaSingleMaximumConsumption;
        this.tvMaUserOverview = tvMaUserOverview;
    }

    /**
     * Has no body here; the concrete subclass decides how the listener is stored and how the views
     * are rebound.
     */
    public abstract void setOnClick(@Nullable View.OnClickListener OnClick);

    @Nullable
    public View.OnClickListener getOnClick() {
        // Returns what was last stored in mOnClick, or null if nothing has been set.
        return mOnClick;
    }

    @NonNull
    public static ActivityMemberAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default component from DataBindingUtil. With
        // attachToRoot true the inflated layout is added to root. With false, root only supplies
        // the layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMemberAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_member_analysis and returns its binding. The
        // explicit type argument gives the result this class's type.
        return ViewDataBinding.<ActivityMemberAnalysisBinding>inflateInternal(inflater, com.calritia.snailshop.R.layout.activity_member_analysis, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMemberAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): both chains reach inflateInternal with a
        // null root, false and the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMemberAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and false, the inflated view has no parent, so LayoutInflater does not
        // apply its root element's layout attributes against a parent.
        return ViewDataBinding.<ActivityMemberAnalysisBinding>inflateInternal(inflater, com.calritia.snailshop.R.layout.activity_member_analysis, null, false, component);
    }
    @NonNull
    public static ActivityMemberAnalysisBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from this layout, using the default component
        // from DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMemberAnalysisBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the parent's bind with this layout id, then casts the result. The cast assumes the
        // view was inflated from activity_member_analysis.
        return (ActivityMemberAnalysisBinding)bind(component, view, com.calritia.snailshop.R.layout.activity_member_analysis);
    }
}
