/*
 * An edit box that shows a clear icon on the right while it has focus and holds text, and empties
 * itself when that icon is tapped. The focus and text-change callbacks both decide whether the
 * icon shows, through setClearIconVisible, which swaps only the right-hand compound drawable. A
 * ScannerKeyEventHelper can also be attached: when the "sunmi_input_type" preference read once in
 * init is 0, key events from a named hardware device go to the helper instead of the edit box.
 */
package com.calritia.snailshop.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.KeyBoardUtils;
import com.calritia.snailshop.utils.SunMiUtils;
import com.snail.link.utils.ScannerKeyEventHelper;

public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    /**
     * 删除按钮的引用
     */
    private Drawable mClearDrawable;
    private Context context;
    /**
     * Read once at construction. 0 turns on key interception in dispatchKeyEventPreIme; later
     * changes to the preference do not affect an existing view.
     */
    private int mInputType;
    /**

     * 控件是否有焦点

     */
    private boolean hasFocus;


    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        //这里构造方法也很重要，不加这个很多属性不能再XML里面定义
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }


    private void init() {
        mInputType = (int) CustomApp.sp.getObject("sunmi_input_type", 0, "i");
        //获取EditText的DrawableRight,假如没有设置我们就使用默认的图片,也可以通过自己修改。
        mClearDrawable = getCompoundDrawables()[2];

        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.drawable.ic_ed_clear);
        }
        // The bounds must be set by hand because setCompoundDrawables, unlike its intrinsic-bounds
        // variant, draws the drawable at whatever bounds it holds; here that is a 15dp square.
        mClearDrawable.setBounds(0, 0, DensityUtil.dip2px(context, 15),DensityUtil.dip2px(context, 15)
        );
        //默认设置隐藏图标
        setClearIconVisible(false);
        //设置焦点改变的监听
        setOnFocusChangeListener(this);
        //设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
     * 当我们按下的位置在EditText的宽度 - 图标到控件右边的间距 - 图标的宽度 和
     * EditText的宽度 - 图标到控件右边的间距之间，并且竖直方向在图标范围内，我们就算点击了图标
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mClearDrawable != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int x = (int) event.getX();
                // The hit zone lies between the start of the right padding, which includes the
                // drawable, and the inner right padding. For example, with width 300, total right
                // padding 45 and right padding 10, x must fall strictly between 255 and 290.
                boolean touchable = x > (getWidth() - getTotalPaddingRight())
                        && (x < ((getWidth() - getPaddingRight())));

                if (touchable) {
                    //获取图标高度
                    int height = mClearDrawable.getBounds().height();
                    //获取y坐标
                    int y = (int) event.getY();
                    //计算图标距离Y轴的坐标
                    int top = (getHeight() - height) / 2;

                    if (y > top && y < top + height) {
                        //清空输入框文本
                        setText("");
                    }
                }

            }
        }
        // The touch is always passed on, so cursor placement and focus still work after a clear.
        return super.onTouchEvent(event);
    }


    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Remembered so onTextChanged shows the icon only while the view has focus.
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }

    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     *
     * @param visible
     */
    private void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;

        // The left, top and bottom drawables are kept as they are; only the right slot changes.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);

    }

    private ScannerKeyEventHelper mHelper;
    /**

     * 设置扫码处理，商米T1上获取焦点并关闭软键盘

     */
    public void addScanHelper(ScannerKeyEventHelper helper) {
        mHelper = helper;
        if (SunMiUtils.isSunMiT1()){
            requestFocus();
            KeyBoardUtils.closeKeybord(this, context);
        }
    }




    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }

    }
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // A key is diverted only when input mode is 0, the key is not Back, a helper is attached,
        // and the source device has a non-empty name other than "Virtual". A diverted key returns
        // true, so the edit box never receives it; every other case goes through the normal path.
        if (mInputType == 0) {
            if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
                if (mHelper != null) {
                    if (event.getDevice() != null && !TextUtils.isEmpty(event.getDevice().getName()) && !event.getDevice().getName().equals("Virtual")) {
                        mHelper.analysisKeyEvent(event);
                        return true;
                    } else {
                        return super.dispatchKeyEventPreIme(event);

                    }
                } else {
                    return super.dispatchKeyEventPreIme(event);

                }
            } else {
                return super.dispatchKeyEventPreIme(event);
            }
        } else {
            return super.dispatchKeyEventPreIme(event);
        }
    }


    /**
     * Calls onDestroy on the helper if one is attached; it is meant to be called when the owner
     * tears down.
     */
    public void clearScanHelper(){
        if (mHelper != null) {
            mHelper.onDestroy();
        }
    }
}
