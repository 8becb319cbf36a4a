/*
 * Draws a chart popup for a tapped data point, filled from a row list indexed by the entry's x
 * value. refreshContent fills the labels before the library lays out the view.
 * getOffsetForDrawingAtPoint places the box above or below the point and left, centred or right of
 * it. draw repeats that same placement to outline the box with a white fill, a blue border and an
 * arrow toward the point, then renders the layout inside it.
 */
package com.calritia.snailshop.view.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ReportMemberBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/**
 * 自定义MarkerView
 */
public class ReportMarkerView extends MarkerView {
    /**
     * Arrow length in pixels, also used as the gap between the point and the box; the centred
     * arrow base spans 15 px either side of the tip (integer ARROW_SIZE / 2).
     */
    public static final int ARROW_SIZE = 30;
    private final TextView name;
    private final TextView tvMember;
    private final TextView tvSan;
    private final TextView tvRecharge;
    private final TextView tvSaving;
    private int index;
    private static final float CIRCLE_OFFSET = 10;
    private static final float STOKE_WIDTH = 2;//框的线宽
    /**
     * Rows indexed by each entry's x value; if null, the labels are never filled.
     */
    private List<ReportMemberBean.LineChartListBean> mLineCartDatas;

    public ReportMarkerView(Context context, Chart chart, List<ReportMemberBean.LineChartListBean> lineCartDatas) {
        super(context, R.layout.report_marker_view);
        setChartView(chart);
        mLineCartDatas = lineCartDatas;
        name = findViewById(R.id.tv_rmv_y);
        tvMember = findViewById(R.id.tv_rmv_member_values);
        tvSan = findViewById(R.id.tv_rmv_san_values);
        tvRecharge = findViewById(R.id.tv_rmv_recharge_value);
        tvSaving = findViewById(R.id.tv_rmv_saving_value);
    }

    // 每次popup被重绘时调用此方法（每次点击数据点时都会调用）
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        index = highlight.getDataSetIndex();
        int x = (int) e.getX();
        // A null list or out-of-range x leaves the labels showing the previous point's values.
        if (mLineCartDatas != null && x >= 0 && x < mLineCartDatas.size()) {
            ReportMemberBean.LineChartListBean bean = mLineCartDatas.get(x);
            name.setText(DefaultUtil.getString(bean.getStart_time()));
            tvMember.setText(NumberUtils.saveTwo(bean.getMember_cost()));
            tvSan.setText(NumberUtils.saveTwo(bean.getOther_cost()));
            tvRecharge.setText(NumberUtils.saveTwo(bean.getRecharge()));
            tvSaving.setText(NumberUtils.saveTwo(bean.getSavings()));
        }

        // Calling super after setting the texts lets the library measure and lay out the view, so
        // getWidth and getHeight reflect the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF mpPointF = getOffset();
        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();
        // If there is no room above the point for the box plus the arrow, the box goes below it;
        // otherwise it goes above, lifted by the stroke width as well. For example, with height
        // 120, posY 100 (≤ 150) gives y = 30, and posY 400 gives y = −152.
        if (posY <= height + ARROW_SIZE) {
            mpPointF.y = ARROW_SIZE;
        } else {
            mpPointF.y = -height - ARROW_SIZE - STOKE_WIDTH;
        }

        //x轴上X右边偏移
        if (posX > chart.getWidth() - width) {
            // A point within one box width of the chart's right edge right-aligns the box to it.
            // With width 200 and a chart 1000 wide, posX 900 gives x = −200, posX 500 centres the
            // box at −100, and posX 80 stays at 0.
            mpPointF.x = -width;
        } else {
            mpPointF.x = 0;
            //x轴正中偏移
            if (posX > width / 2)
                mpPointF.x = -width / 2;
        }
        return mpPointF;
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {


        //1,绘制封底
        Paint strokePaint = new Paint();
        strokePaint.setStrokeWidth(STOKE_WIDTH);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setColor(Color.parseColor("#1890FF"));
        Paint fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();

        // Uses the same offset the content is placed with, so the outline matches the laid-out
        // view.
        MPPointF pointF = getOffsetForDrawingAtPoint(posX, posY);

        // Saved so the translate before drawing the content is undone at the end.
        int saveId = canvas.save();

        Path path;
        // Box below the point: the arrow rises from the top edge with its tip at y = −20, 10 px
        // short of the point because the box sits 30 px below it.
        if (posY <= height + ARROW_SIZE) {
            //绘制上边有箭头形状的path
            path = new Path();
            path.moveTo(0, 0);
            //x轴上X右边偏移
            if (posX > chart.getWidth() - width) {
                path.lineTo(width - ARROW_SIZE, 0);
                path.lineTo(width, -20);
                path.lineTo(width, 0);
            } else {
                //x轴正中
                if (posX > width / 2) {
                    path.lineTo(width / 2 - ARROW_SIZE / 2, 0);
                    path.lineTo(width / 2, -20);
                    path.lineTo(width / 2 + ARROW_SIZE / 2, 0);
                    //x轴左边
                } else {
                    path.lineTo(0, -20);
                    path.lineTo(ARROW_SIZE, 0);
                }
            }
            path.lineTo(0 + width, 0);
            path.lineTo(0 + width, 0 + height);
            path.lineTo(0, 0 + height);
            path.lineTo(0, 0);
            // The path is built around the origin and then shifted to the box's position on
            // screen.
            path.offset(pointF.x + posX, pointF.y + posY);
        } else {
            //绘制下边有箭头形状的path
            path = new Path();
            path.moveTo(0, 0);
            path.lineTo(0 + width, 0);
            path.lineTo(0 + width, 0 + height);
            //x轴上X右边偏移
            if (posX > chart.getWidth() - width) {
                // The tip sits at height + 20 (ARROW_SIZE minus CIRCLE_OFFSET); since the box is
                // lifted by height + 32, it ends 12 px above the point.
                path.lineTo(width, height + ARROW_SIZE - CIRCLE_OFFSET);
                path.lineTo(width - ARROW_SIZE, 0 + height);
                path.lineTo(0, 0 + height);
            } else {
                //x轴正中
                if (posX > width / 2) {
                    path.lineTo(0 + width / 2 + ARROW_SIZE / 2, 0 + height);
                    path.lineTo(0 + width / 2, height + ARROW_SIZE - CIRCLE_OFFSET);
                    path.lineTo(0 + width / 2 - ARROW_SIZE / 2, 0 + height);
                    path.lineTo(0, 0 + height);
                    //x轴左边
                } else {
                    path.lineTo(0 + ARROW_SIZE, 0 + height);
                    path.lineTo(0, height + ARROW_SIZE - CIRCLE_OFFSET);
                    path.lineTo(0, 0 + height);
                }
            }
            path.lineTo(0, 0);
            path.offset(pointF.x + posX, pointF.y + posY);

        }
        // White fill first, then the blue stroke on top, so the border stays visible.
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        canvas.translate(posX + pointF.x, posY + pointF.y);
        // Renders the inflated layout inside the outline at the box origin; restoreToCount then
        // removes the translation.
        draw(canvas);
        canvas.restoreToCount(saveId);

    }
}
