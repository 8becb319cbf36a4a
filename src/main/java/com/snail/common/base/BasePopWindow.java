/*
 * PopupWindow base that inflates a subclass layout through data binding during construction and
 * sets its size and animation from a direction code. Each show method works as a toggle: if the
 * popup is already showing, the call dismisses it instead. An optional bgView overlay appears
 * mDelayBgTime ms after showing and is hidden again on dismissal. The alpha helpers change the
 * host activity window, so mContext must be an Activity, and dismiss always puts the window back
 * to full alpha.
 */
package com.snail.common.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.snail.common.R;
import com.snail.common.utils.DensityUtil;
import com.snail.common.utils.PopupUtil;

public abstract class BasePopWindow<DB extends ViewDataBinding> extends PopupWindow implements View.OnClickListener {

    protected DB mBinding;
    protected Context mContext;
    /**
     * Chooses the size and animation in init. Values with no branch there, such as 5 or 6, keep
     * PopupWindow's own defaults.
     */
    private final int dir;
    protected View bgView;// 背景灰色
    /**
     * Delay in milliseconds before bgView is made visible after a show.
     */
    protected long mDelayBgTime = 200;

    protected static final int DIR_DEFAULT = 0;
    protected static final int DIR_RIGHT = 1;
    protected static final int DIR_DEFAULT_WRAP = 2;
    protected static final int DIR_DOWN_UP = 3;
    protected static final int DIR_RIGHT_MATCH = 4;
    protected static final int DIR_RIGHT_MATCH_PARENT = 7;
    protected static final int DIR_DOWN_UP_MATCH = 8;

    public BasePopWindow(Context context) {
        this(context, null, 0);
    }

    public BasePopWindow(Context context, int dir) {
        this(context, null, dir);
    }

    public BasePopWindow(Context context, AttributeSet attrs, int dir) {
        this(context, attrs, 0, dir);
    }

    public BasePopWindow(Context context, AttributeSet attrs, int defStyleAttr, int dir) {
        this(context, attrs, defStyleAttr, 0, dir);
    }

    /**
     * init runs inside this constructor, so popLayout and initView are called before any subclass
     * field initialisers have run; they must not depend on subclass fields.
     */
    public BasePopWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int dir) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        this.dir = dir;
        init();
    }

    private void init() {
        // Inflated with no parent and not attached, because the root view becomes the popup's
        // content view.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), popLayout(), null, false);
        this.setContentView(mBinding.getRoot());
        setFocusable(true);
        setOutsideTouchable(true);
        // A fully transparent colour, so only the layout's own drawing is visible.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        if (dir == DIR_DEFAULT) {
            setAnimationStyle(R.style.popwindow_dropdown);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (dir == DIR_RIGHT) {
            setAnimationStyle(R.style.popwindow_right);
            // Integer division comes first: a 1080 px screen gives 1080 / 6 * 5 = 900, and a 1000
            // px screen gives 166 * 5 = 830.
            setWidth(DensityUtil.getScreenWidth(mContext) / 6 * 5);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (dir == DIR_DEFAULT_WRAP) {
            setAnimationStyle(R.style.popwindow_dropdown);
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }  else if (dir == DIR_DOWN_UP) {
            setAnimationStyle(R.style.popwindow_down_up);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }  else if (dir == DIR_DOWN_UP_MATCH) {
            setAnimationStyle(R.style.popwindow_down_up);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        } else if (dir == DIR_RIGHT_MATCH) {
            setAnimationStyle(R.style.popwindow_right);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        } else if (dir == DIR_RIGHT_MATCH_PARENT) {
            setAnimationStyle(R.style.AnimationPopup);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        initView();
    }

    /**
     * 设置背景
     *
     * @param bgView 背景view
     */
    public void setBgView(View bgView) {
        this.bgView = bgView;
        // Tapping the grey overlay closes the popup through dissMiss.
        bgView.setOnClickListener(v -> dissMiss());
    }

    /**
     * 设置背景透明度
     */
    protected void setAlpha() {
        // The cast throws ClassCastException if the popup was built with a non-Activity context.
        Activity activity = ((Activity) mContext);
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Lowers the alpha of the whole host window to 40% and turns on dimming behind it;
        // clearAlpha restores both.
        lp.alpha = 0.4f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
        this.setTouchable(true);
        this.setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
    }

    /**
     * 取消背景透明度
     */
    protected void clearAlpha() {
        Activity activity = ((Activity) mContext);
        Window window = activity.getWindow();
        // Called from every dismiss, even when no dimming was applied, so the window always ends
        // at alpha 1.0.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;
        window.setAttributes(lp);
    }

    /**
     * 设置后台透明度
     */
    public void backgroundAlpha(float f) {
        Activity activity = (Activity) mContext;
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Unlike setAlpha, this uses the caller's level. dismiss still resets the level to 1.0,
        // not to the window's earlier value.
        lp.alpha = f; //0.0-1.0
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
        this.setTouchable(true);
        this.setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
    }

    /**
     * 弹出popwindow
     */
    public void showPopwindow(View view, boolean alpha) {
        // Dimming comes before the toggle check, so a call while the popup is showing dims the
        // window and then dismisses the popup. That dismissal runs clearAlpha, which brings the
        // alpha back to 1.0.
        if (alpha) {
            setAlpha();
        }
        if (!isShowing()) {
            showAsDropDown(view, 0, 0);
            View bgView = this.bgView;
            if (null != bgView) {
                // The grey background appears mDelayBgTime ms (200 by default) after the popup is
                // shown, unless the popup has been dismissed by then.
                bgView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowing()) {
                            BasePopWindow.this.bgView.setVisibility(View.VISIBLE);
                        }
                        // Removes any pending copy of this runnable from the overlay's queue.
                        BasePopWindow.this.bgView.removeCallbacks(this);
                    }
                }, mDelayBgTime);
            }
        } else {
            dissMiss();
        }
    }

    /**
     * 弹出popwindow
     */
    public void showPopwindow(View view) {
        if (!isShowing()) {
            showAsDropDown(view, 0, 0);
            View bgView = this.bgView;
            if (null != bgView) {
                bgView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowing()) {
                            BasePopWindow.this.bgView.setVisibility(View.VISIBLE);
                        }
                        BasePopWindow.this.bgView.removeCallbacks(this);
                    }
                }, mDelayBgTime);
            }
        } else {
            dissMiss();
        }
    }

    /**
     * 弹出popwindow 从底部弹出
     */
    public void showDownPopwindow(View view, boolean alpha) {
        if (!isShowing()) {
            // Anchored to the bottom of the window containing the view, not below the view itself.
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
            // Here dimming is applied only when a bgView is set, so the alpha flag has no effect
            // without an overlay.
            if (null != bgView) {
                if (alpha) {
                    setAlpha();
                }
                bgView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowing()) {
                            BasePopWindow.this.bgView.setVisibility(View.VISIBLE);
                        }
                        BasePopWindow.this.bgView.removeCallbacks(this);
                    }
                }, mDelayBgTime);
            }
        } else {
            dissMiss();
        }
    }

    /**
     * 右上弹出popwindow
     */

    public void showPopwindowRight(View view) {
        // Dims before the toggle check, as in showPopwindow(View, boolean); the dismissing branch
        // then clears the dimming again.
        setAlpha();
        if (!isShowing()) {
            showAtLocation(view, Gravity.END | Gravity.TOP, 0, 0);
        } else {
            dissMiss();
        }
    }

    /**
     * 弹出popwindow(左下对齐，按view在屏幕上的位置偏移)
     */
    public void showPopwindowBottom(View view) {
        if (!isShowing()) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // The y offset is the anchor's screen position with its sign flipped: an anchor whose
            // top is at 300 px gives an offset of -300.
            showAtLocation(view, Gravity.START | Gravity.BOTTOM, 0, -location[1]);
            View bgView = this.bgView;
            if (null != bgView) {
                bgView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowing()) {
                            BasePopWindow.this.bgView.setVisibility(View.VISIBLE);
                        }
                        BasePopWindow.this.bgView.removeCallbacks(this);
                    }
                }, mDelayBgTime);
            }
        } else {
            dissMiss();
        }
    }

    public void showPopwindow(View view, int x, int y) {
        if (!isShowing()) {
            showAsDropDown(view, x, y);
            View bgView = this.bgView;
            if (null != bgView) {
                bgView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowing()) {
                            BasePopWindow.this.bgView.setVisibility(View.VISIBLE);
                        }
                        BasePopWindow.this.bgView.removeCallbacks(this);
                    }
                }, mDelayBgTime);
            }
        } else {
            dissMiss();
        }
    }

    /**
     * 弹出popwindow
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Every drop-down path in this class, including each showPopwindow overload, passes
        // through this override, so PopupUtil gets the popup and anchor before the platform shows
        // it.
        PopupUtil.Companion.getInstance().showAsDropDown(this, anchor, xoff, yoff);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * Hides the overlay at once, and dismisses only when the popup is showing. When it is not
     * showing, clearAlpha is not reached.
     */
    protected void dissMiss() {
        if (bgView != null) {
            bgView.setVisibility(View.GONE);
        }
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // PopupWindow also calls dismiss on an outside touch or the back key, so those paths
        // restore the window alpha and hide the overlay too.
        super.dismiss();
        clearAlpha();
        if (bgView != null) {
            bgView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Called at the end of construction, after mBinding has been inflated and sized.
     */
    protected abstract void initView();

    /**
     * Layout resource inflated in the constructor; it must be a data-binding layout, or mBinding
     * ends up null and setContentView fails.
     */
    protected abstract int popLayout();
}
