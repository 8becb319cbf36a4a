/*
 * Flies a 100x100 copy of a product image along a curve from its source view to a cart view, then
 * removes the copy and notifies the caller. The positions of the root, start and end views are
 * read in window coordinates and made relative to the root. A quadratic Path is built between the
 * two points and measured. A linear ValueAnimator then walks its length over 700 ms, moving the
 * copy on each frame.
 */
package com.calritia.snailshop.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class AnimatorUtils {
    /**
     * 模拟购物车动画
     *
     * @param shopCartView
     * @param startView
     * @param rootView
     */
    public static void doCartAnimator(Activity activity, final ImageView startView, View shopCartView, ViewGroup rootView, OnAnimatorListener onAnimatorListener) {
        // Returns silently if the activity or any view is null, so the listener is never called in
        // that case.
        if (activity == null || startView == null || shopCartView == null || rootView == null)
            return;
        final ImageView goods = new ImageView(activity);
        goods.setPadding(1, 1, 1, 1);
        goods.setScaleType(ImageView.ScaleType.CENTER_CROP);
        goods.setImageDrawable(startView.getDrawable());
        // The copy is placed only by translation, so the path points are computed relative to
        // rootView, the view it is added to.
        rootView.addView(goods, new RelativeLayout.LayoutParams(100, 100));

        //获取商品起始坐标
        int[] rootPosition = new int[2];
        rootView.getLocationInWindow(rootPosition);

        int[] startPosition = new int[2];
        startView.getLocationInWindow(startPosition);

        int[] endPosition = new int[2];
        shopCartView.getLocationInWindow(endPosition);

        // The start is the centre of startView, with integer division on the width and height.
        // Example: window x 300, root at x 100 and width 200 give 300 - 100 + 100 = 300.
        float startX = startPosition[0] - rootPosition[0] + startView.getWidth() / 2;
        float startY = startPosition[1] - rootPosition[1] + startView.getHeight() / 2;

        // The end is one fifth of the way across the cart view and level with its top edge.
        float endX = endPosition[0] - rootPosition[0] + shopCartView.getWidth() / 5;
        float endY = endPosition[1] - rootPosition[1];

        //开始绘制贝塞尔曲线
        Path path = new Path();
        //移动到起始点（贝塞尔曲线的起点）
        path.moveTo(startX, startY);
        //使用二阶贝塞尔曲线：注意第一个起始坐标越大，贝塞尔曲线的横向距离就会越大，一般按照下面的式子取即可
        path.quadTo((startX + endX) / 2, startY, endX, endY);
        //生成贝塞尔曲线

        final PathMeasure pathMeasure = new PathMeasure(path, false);
        //绘制小球动画
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        // A fixed duration with linear timing gives a constant speed along the curve, whatever its
        // length.
        valueAnimator.setDuration(700);
        valueAnimator.setInterpolator(new LinearInterpolator());

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Buffer reused on every frame, so no array is allocated per update.
            float[] mCurrentPosition = new float[2];

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Maps the distance travelled to an x,y point on the curve. The tangent is not
                // needed, so null is passed for it.
                pathMeasure.getPosTan(value, mCurrentPosition, null);//mCurrentPosition此时就是中点位置坐标
                // The point sets the copy's top-left corner, not its centre.
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });

        valueAnimator.start();
        // Attaching the listener after start still catches the end, because the end is reported on
        // a later frame.
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The temporary copy is removed before the caller hears about the end.
                rootView.removeView(goods);
                if (null != onAnimatorListener) {
                    onAnimatorListener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Fired once, when the flight ends normally; a cancelled animation does not call it.
     */
    public interface OnAnimatorListener {
        void onAnimationEnd(Animator animator);
    }
}
