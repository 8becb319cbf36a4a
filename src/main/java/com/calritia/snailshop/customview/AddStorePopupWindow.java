/*
 * Shows a full-width drop-down list of the user's shops, leaving out the current one, and passes a
 * tap on a row, or on the add-shop text, to a listener supplied by the caller. The constructor
 * inflates the layout and binds the views. It then starts a user-info request that fills
 * shopsMsgList and attaches the adapter, configures the window, and installs the click and dismiss
 * handlers. The list and the row handler share shopsMsgList, so a row position is also an index
 * into that list. A listener has to be set through setOnMyItemClickListener before any tap,
 * because both handlers call it directly.
 */
package com.calritia.snailshop.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.PopupAdapter;
import com.calritia.snailshop.dataBean.ShopsMsg;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.ShopHttp;
import com.calritia.snailshop.utils.JsUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: 增加门店的弹出框的显示
 */

public class AddStorePopupWindow extends PopupWindow {

    /**
     * Receives row taps and add-shop taps; it holds whatever setOnMyItemClickListener stored last.
     */
    private OnMyItemClickListener listener;// 自定义接口
    private ListView mListview;
    private TextView tv_addstore_popup;

    private PopupAdapter popupAdapter;
    /**
     * Shops in the order the response lists them, without the one whose id equals
     * CustomApp.shopId; getShopName fills it once.
     */
    private ArrayList<ShopsMsg> shopsMsgList;

    /**
     * Root of the inflated add_store_popup layout; initView looks up its children, so it has to be
     * inflated before initView runs.
     */
    private View conentView;

    public AddStorePopupWindow(final Activity context) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater
                .inflate(R.layout.add_store_popup, null);

        //初始化控件
        initView();

        // Created before getShopName is called, because the response handler appends to this list.
        shopsMsgList = new ArrayList<>();
        getShopName(context);

        // The add-shop text gets a click handler only when CustomApp.type is exactly "1"; for any
        // other value, tapping it does nothing.
        if (CustomApp.type.equals("1")) {
            tv_addstore_popup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddShopClick();
                }
            });
        }

        // The window takes the default display's width, and its height wraps the content.
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(w);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        //点击其他位置消失
        this.setOutsideTouchable(true);

        this.update();

        // A fully transparent color gives the window a background drawable without changing how
        // the layout looks.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);

        // The position indexes shopsMsgList directly, which is valid because the adapter was built
        // from that same list.
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //接口回调
                listener.onMyItemClick(position, shopsMsgList.get(position));
            }
        });


        // 添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // When the popup closes, the activity window's alpha is set back to 1 (fully
                // opaque).
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);
            }
        });

    }

    /**
     * 获取用户的门店列表（不含当前门店）并显示
     */
    private void getShopName(final Context context) {
        // On code 0, reads the "shops" array and builds one ShopsMsg per entry, skipping the
        // current shop, then binds the adapter. Example: shops with ids A, B, C and a current shop
        // of B give a list of A at position 0 and C at position 1.
        ShopHttp.getUserInfo(new ReListener(context) {
            @Override
            public void result(int code, Object result) {
                if (code == 0) {
                    JSONArray shops = JsUtils.getjsonArrayByName("shops", (JSONObject) result);
                    for (int i = 0; i < shops.length(); i++) {
                        JSONObject shop = JsUtils.getJsobjectByPosition(shops, i);
                        String shopname = JsUtils.getValueByName("name", shop);
                        String shopid = JsUtils.getValueByName("shop_id", shop);
                        String user_id = JsUtils.getValueByName("user_id", shop);
                        String type = JsUtils.getValueByName("type", shop);
                        String created = JsUtils.getValueByName("created", shop);
                        String powers = JsUtils.getValueByName("powers", shop);
                        String address = JsUtils.getValueByName("address", shop);
                        String weixin = JsUtils.getValueByName("weixin", shop);
                        String shop_phone = JsUtils.getValueByName("shop_phone", shop);

                        String id = CustomApp.shopId;

                        // A ShopsMsg is created on every pass, but it is filled and added only
                        // when its id differs from the current shop's id.
                        ShopsMsg shopsMsg = new ShopsMsg();
                        if (!shopid.equals(id)) {
                            shopsMsg.setShopId(shopid);
                            shopsMsg.setShopName(shopname);
                            shopsMsg.setType(type);
                            shopsMsg.setUser_id(user_id);
                            shopsMsg.setCreated(created);
                            shopsMsg.setPowers(powers);
                            shopsMsg.setAddress(address);
                            shopsMsg.setShop_phone(shop_phone);
                            shopsMsg.setWeiXin(weixin);

                            shopsMsgList.add(shopsMsg);
                        }
                    }
                    // this.context is the field inherited from ReListener, not the outer Activity
                    // parameter; the adapter wraps the same list instance the click handler reads.
                    popupAdapter = new PopupAdapter(this.context, shopsMsgList);
                    mListview.setAdapter(popupAdapter);
                }
                // The parent handler runs for every code, success or not, after the local parsing.
                super.result(code, result);
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mListview = (ListView) conentView.findViewById(R.id.lv_addstorepopup);
        tv_addstore_popup = (TextView) conentView.findViewById(R.id.tv_addstore_popup);
    }


    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent, Activity activity) {
        // Toggles the popup: if hidden, it drops down below parent with no offset; if showing, it
        // is dismissed.
        if (!this.isShowing()) {
            this.showAsDropDown(parent, 0, 0);
        } else {
            this.dismiss();
        }
    }


    //自定义接口
    public interface OnMyItemClickListener {
        /**
         * Receives the tapped row's position and its ShopsMsg, passed as Object.
         */
        void onMyItemClick(int position, Object o);

        /**
         * Called when the add-shop text is tapped, which is wired only when CustomApp.type is "1".
         */
        void onAddShopClick();
    }

    //--设置接口监听
    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }
}
