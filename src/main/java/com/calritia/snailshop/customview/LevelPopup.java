/*
 * A bottom sheet that lists the member levels of the current shop. Tapping a level passes its
 * position and VipCardMsg to the listener and closes the sheet. The constructor inflates
 * popup_level, binds the list and the cancel row, requests the levels for CustomApp.shopId, and
 * sets up a full-width window. The list and the item handler share vipCardMsgList, which is filled
 * only when the request returns code 0. showPopupWindow toggles the sheet at the bottom centre and
 * dims the activity window to alpha 0.9; dismissing sets it back to 1.
 */
package com.calritia.snailshop.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.LevelAdapter;
import com.calritia.snailshop.dataBean.VipCardMsg;
import com.calritia.snailshop.http.MemberHttp;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.utils.JsUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LevelPopup extends PopupWindow {

    private View mView;

    private ListView lv_popup_level;
    private RelativeLayout rl_popuplevel_cancel;

    private OnMyItemClickListener listener;

    /**
     * Levels in the order of the response array; the request handler fills it and the item handler
     * reads it by position.
     */
    private ArrayList<VipCardMsg> vipCardMsgList;

    private LevelAdapter levelAdapter;

    public LevelPopup(final Activity context) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater
                .inflate(R.layout.popup_level, null);
        //初始化View
        initView();

        // Created before the request starts, because the response handler appends to it.
        vipCardMsgList = new ArrayList<>();

        getMemberLevelList(context);

        //初始化事件
        lv_popup_level.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes vipCardMsgList directly, since the adapter wraps that list;
                // the listener is notified first and then the popup closes.
                listener.onMyItemClick(position, vipCardMsgList.get(position));
                dismiss();
            }
        });

        // The cancel row only closes the popup, and the listener is not called.
        rl_popuplevel_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The window is as wide as the default display, and its height wraps the content.
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(mView);
        // 设置弹出窗体的宽
        this.setWidth(w);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        //点击其他位置消失
        this.setOutsideTouchable(true);

        this.update();

        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);

        // 添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Sets the activity window's alpha back to 1, undoing the 0.9 from
                // showPopupWindow.
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);
            }
        });
    }

    private void getMemberLevelList(final Activity context) {
        // Uses the value of CustomApp.shopId at the moment the popup is constructed.
        MemberHttp.getMemberLevelList(CustomApp.shopId, new ReListener(context) {
            @Override
            public void result(int code, Object result) {
                if (code == 0) {
                    // On success, the result is cast straight to a JSONArray of levels. Example:
                    // two entries give VipCardMsg(0) and VipCardMsg(1), each holding its level_id
                    // and name.
                    JSONArray levelArray = (JSONArray) result;
                    for (int i = 0; i < levelArray.length(); i++) {
                        // The loop index passed to the constructor equals the entry's position in
                        // vipCardMsgList.
                        VipCardMsg vipCardMsg = new VipCardMsg(i);
                        JSONObject level = JsUtils.getJsobjectByPosition(levelArray, i);
                        String level_id = JsUtils.getValueByName("level_id", level);
                        String name = JsUtils.getValueByName("name", level);
                        vipCardMsg.setLevel_id(level_id);
                        vipCardMsg.setName(name);
                        vipCardMsgList.add(vipCardMsg);
                    }
                    // this.context is the field inherited from ReListener; the adapter wraps the
                    // same list the click handler indexes.
                    levelAdapter = new LevelAdapter(this.context, vipCardMsgList);
                    lv_popup_level.setAdapter(levelAdapter);
                }
                // The parent handler runs for every code, after the local parsing.
                super.result(code, result);
            }
        });
    }

    /**
     * 初始化View
     */
    private void initView() {
        lv_popup_level = (ListView) mView.findViewById(R.id.lv_popup_level);
        rl_popuplevel_cancel = (RelativeLayout) mView.findViewById(R.id.rl_popuplevel_cancel);
    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent, Activity context) {
        // Shows the sheet at the bottom centre if it is hidden; if it is showing, it is dismissed
        // and the method returns before dimming.
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
            return;
        }
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.9f;
        context.getWindow().setAttributes(lp);
    }

    //自定义接口
    public interface OnMyItemClickListener {
        /**
         * object is the VipCardMsg at that position in the list.
         */
        void onMyItemClick(int position, Object object);
    }


    //--设置接口监听
    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }
}
