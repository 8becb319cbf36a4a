/*
 * Wraps the set_rotate animation so that a single loaded instance can be started on a view and
 * cleared again. isAnimRun tracks whether that instance is running: the animation's start and end
 * callbacks set it, and showLoaderAnim won't start the animation while it is true.
 */
package com.calritia.snailshop.customview;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.TestUtils;

public class LoaderAnim {
    private Animation animation;
    private Context context;
    /**
     * True from the animation's start callback until its end callback; setAnimRun can also force
     * it either way.
     */
    private boolean isAnimRun;

    public LoaderAnim(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        // Loaded once per LoaderAnim and reused for every view it is started on.
        animation = AnimationUtils.loadAnimation(context, R.anim.set_rotate);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimRun = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                TestUtils.sys("-------------->结束执行动画");
                isAnimRun = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public boolean isAnimRun() {
        return isAnimRun;
    }

    public void setAnimRun(boolean animRun) {
        isAnimRun = animRun;
    }

    public void showLoaderAnim(View view) {
        // A null view is ignored, and while the animation runs, further calls do nothing, even for
        // a different view.
        if (view != null && !isAnimRun) {
            view.startAnimation(animation);
        }
    }

    public void hidleLoaderAnim(View view) {
        if (view != null) {
            // Clears any animation on the view, not only the one started here.
            view.clearAnimation();
        }
    }
}
