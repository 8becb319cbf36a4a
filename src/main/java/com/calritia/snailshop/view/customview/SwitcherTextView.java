/*
 * Rotates a list of strings through a TextSwitcher, showing the next one every four seconds with
 * the switcher_in and switcher_out animations. setData copies the list and restarts from the first
 * string. A Handler drives the cycle by posting MSG_LOOPER to itself, each time showing the string
 * at index and advancing index modulo the list size. A single string is shown without looping, an
 * empty list shows empty text, and clear stops the cycle.
 */
package com.calritia.snailshop.view.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;

import com.calritia.snailshop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本切换器
 */

public class SwitcherTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    /**
     * Position of the next string to show, wrapped by the list size.
     */
    private int index = 0;
    private List<String> mData;
    private Context mContext;
    /**
     * A color resource id, not a color value; makeView resolves it.
     */
    private int mTextColor = R.color.color_99;

    private final long DELAY_TIME = 4000;

    private final int MSG_START = 0;
    private final int MSG_LOOPER = 1;

    /**
     * MSG_START only waits one DELAY_TIME, so the first string stays for four seconds. With [a, b,
     * c], a shows at once with index 1, b follows after 4 s (index 2), c after 8 s (index 0), then
     * a again.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START:
                    mHandler.sendEmptyMessageDelayed(MSG_LOOPER, DELAY_TIME);
                    break;
                case MSG_LOOPER:
                    setText(mData.get(index));
                    index = (index + 1) % mData.size();
                    mHandler.sendEmptyMessageDelayed(MSG_LOOPER, DELAY_TIME);
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // here.
            return false;
        }
    });

    public SwitcherTextView(Context context) {
        this(context, null);
    }

    public SwitcherTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mContext must be set before init, because setFactory calls makeView, which uses it.
        mContext = context;

        init();
    }

    private void init() {
        mData = new ArrayList<>();

        Animation in = AnimationUtils.loadAnimation(mContext, R.anim.switcher_in);
        Animation out = AnimationUtils.loadAnimation(mContext, R.anim.switcher_out);
        setInAnimation(in);
        setOutAnimation(out);

        setFactory(this);
    }

    /**
     * 添加数据
     */
    public void setData(List<String> list) {
        mData.clear();
        if (list != null && list.size() > 0) {
            mData.addAll(list);
        }
        startLoop();
    }

    /**
     * 开始循环
     */
    private void startLoop() {
        index = 0;

        // Stops any running loop so repeated setData calls never run two loops. After clear()
        // mHandler is null, so setData then only shows the first text without looping.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mData.size() > 1) {
            // setCurrentText shows the first string at once, without animation.
            setCurrentText(mData.get(index));
            index = (index + 1) % mData.size();
            if (mHandler != null) {
                mHandler.sendMessage(mHandler.obtainMessage(MSG_START));
            }
        } else if (mData.size() == 1) {
            setCurrentText(mData.get(0));
        } else {
            setCurrentText("");
        }
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(mContext);
        textView.setTextSize(10);
        textView.setTextColor(ContextCompat.getColor(mContext, mTextColor));
        return textView;
    }

    /**
     * Drops pending messages and the handler itself, so no more switches are posted.
     */
    public void clear() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
