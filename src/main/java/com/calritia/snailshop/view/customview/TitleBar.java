/*
 * A RelativeLayout for a title bar: the two constructors that take an AttributeSet first open the
 * TitleBar styleable attributes and then call init, while the code-only constructor calls init
 * directly.
 */
package com.calritia.snailshop.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Menu;
import android.widget.RelativeLayout;

import com.calritia.snailshop.R;

public class TitleBar extends RelativeLayout {
    private String mLeftText;
    private int mLeftBk;
    private int mLeftImg;
    private int mLeftTextColor;
    private int mLeftTextSize;
    private int mRightImg;
    private String mRightText;
    private int mRightTextColor;
    private int mRightTextSize;
    private int mCenterTextColor;
    private int mCenterTextSize;
    private String mCenterText;
    private String mSubText;
    private int mSubTextColor;
    private int mSubTextSize;
    private Menu mRightMenu;
    private Context mContext;
    private int mLeftImgPadding;

    public TitleBar(Context context) {
        super(context);
        init(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        init(context);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        init(context);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // The TypedArray must be recycled once read, so any attribute reads belong between
        // obtaining it and recycling it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);

        typedArray.recycle();
    }

    private void init(Context context) {

    }
}
