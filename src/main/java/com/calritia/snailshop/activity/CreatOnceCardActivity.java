/*
 * Shows and edits a shop's once-cards (次卡) in a list. onCreate loads the existing cards from the
 * server into onceCardMsgList, and only then creates the adapter that displays it. Tapping a row
 * that has no card id opens ServiceProductActivity to pick a product. onActivityResult then puts
 * that product into the remembered row. Deleting a saved card goes through a RemindDialog and a
 * server call. The tapped row's object and position are kept in fields, because the dialog and
 * result callbacks that use them arrive later.
 */
package com.calritia.snailshop.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.CreateOnceCardAdapter;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.dataBean.OnceCardMsg;
import com.calritia.snailshop.dataBean.ProductsMsg;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.ShopHttp;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 创建次卡
 */
public class CreatOnceCardActivity extends Activity implements View.OnClickListener, RemindDialog.RemindDialogCallBack {
    private RelativeLayout rl_creatOnceCard_back;
    private ListView lv_createOnceCard;
    private View footer;
    private ImageView iv_footerCreateOnceCard_add;
    /**
     * Backing list of the adapter; every add, remove and replace goes through it, followed by
     * notifyDataSetChanged so the ListView matches.
     */
    private ArrayList<OnceCardMsg> onceCardMsgList;
    private CreateOnceCardAdapter createOnceCardAdapter;
    /**
     * Row last tapped or delete-clicked; showRemidDialog and delOnceCard read it, so it must be
     * set before either runs.
     */
    private OnceCardMsg onceCardMsg;
    /**
     * Row index saved by onMyDeleteClick and removed by delOnceCard after the server confirms.
     */
    private int deletePostion;
    private int addPosition;// 点击添加按钮position.

    private int newCardIndex = 0;// 每次新建的次卡位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar tinting needs the translucent-status flag, which exists only from API 19
        // (KitKat) on.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.backgurangde);
        }
        setContentView(R.layout.activity_creat_once_card);
        // initView must run before initEvent, which attaches listeners to the views initView looks
        // up.
        initView();
        initEvent();
        // Created before the request starts, because the response callback and the footer add
        // button both append to this list.
        onceCardMsgList = new ArrayList<OnceCardMsg>();
        getOnceCards();
    }

    private void getOnceCards() {
        ShopHttp.getOnceCards(CustomApp.shopId, new ReListener(this) {
            @Override
            public void result(int stat, Object result) {
                super.result(stat, result);
                // Rows are only built when stat is 0; any other status leaves the list empty and
                // the adapter unset.
                if (stat == 0) {
                    JSONArray onceCardArray = (JSONArray) result;
                    if (onceCardArray != null) {
                        for (int i = 0; i < onceCardArray.length(); i++) {
                            JSONObject onceCardObj = JsUtils.getJsobjectByPosition(onceCardArray, i);
                            String name = JsUtils.getValueByName("card_name", onceCardObj);
                            String card_id = JsUtils.getValueByName("card_id", onceCardObj);
                            // Server-loaded cards get their array index (0, 1, 2, …) as the
                            // constructor value.
                            OnceCardMsg onceCardMsg = new OnceCardMsg(i);
                            onceCardMsg.setCard_name(name);
                            onceCardMsg.setCard_id(card_id);

                            ProductsMsg productsMsg = new ProductsMsg();

                            JSONArray productArray = JsUtils.getjsonArrayByName("products", onceCardObj);
                            // Only the first product of each card's products array is read, so a
                            // card shows one product.
                            JSONObject productObj = JsUtils.getJsobjectByPosition(productArray, 0);
                            String product_id = JsUtils.getValueByName("product_id", productObj);
                            String product_name = JsUtils.getValueByName("name", productObj);
                            productsMsg.setProduct_id(product_id);
                            productsMsg.setName(product_name);
                            onceCardMsg.setProductsMsg(productsMsg);
                            // Rows from the server start as neither edited nor new; rows filled
                            // from the product picker get true for both.
                            onceCardMsg.setEdited(false);
                            onceCardMsg.setNew(false);
                            onceCardMsgList.add(onceCardMsg);
                        }
                        // The adapter is created only here, after a successful load; until then
                        // createOnceCardAdapter is null.
                        createOnceCardAdapter = new CreateOnceCardAdapter(context, onceCardMsgList);
                        lv_createOnceCard.setAdapter(createOnceCardAdapter);
                        createOnceCardAdapter.setOnMyItemClickListener(new CreateOnceCardAdapter.OnMyItemClickListener() {
                            @Override
                            public void onMyItemClick(int position, Object object) {
                                // Saved so onActivityResult knows which row to replace with the
                                // picked product.
                                addPosition = position;
                                onceCardMsg = (OnceCardMsg) object;
                                // Only rows without a card id (not yet saved) open the product
                                // picker; tapping a saved card does nothing here.
                                if (onceCardMsg.getCard_id() == null) {
                                    Intent intent = new Intent(CreatOnceCardActivity.this,
                                            ServiceProductActivity.class);
                                    startActivityForResult(intent, 1);
                                }
                            }

                            @Override
                            public void onMyDeleteClick(int position, Object object) {
                                onceCardMsg = (OnceCardMsg) object;
                                deletePostion = position;
                                // A row with no card id exists only locally, so it is removed without
                                // asking and without a server call.
                                if (onceCardMsg.getCard_id() == null) {//新添加的次卡onceCardMsgList
                                    onceCardMsgList.remove(position);
                                    createOnceCardAdapter.notifyDataSetChanged();
                                } else {
                                    showRemidDialog();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    private void showRemidDialog() {
        // The tag "删除次卡" is the same string entryCallBack switches on, so only this dialog's
        // confirm leads to delOnceCard.
        new RemindDialog(this, "删除次卡").setTitle("温馨提示").setMid("是否删除" + onceCardMsg.getCard_name() + "次卡")
                .setCallBack(this).setEntryColor(R.color.white_background)
                .setCancelColor(R.color.white_background).setTv_cancel_dialog_text("取消")
                .setTv_entry_dialog_text("确定删除")
                .showDialog();
    }

    private void initEvent() {
        rl_creatOnceCard_back.setOnClickListener(this);
        iv_footerCreateOnceCard_add.setOnClickListener(this);
    }

    private void initView() {
        rl_creatOnceCard_back = (RelativeLayout) findViewById(R.id.rl_creatOnceCard_back);
        lv_createOnceCard = (ListView) findViewById(R.id.lv_createOnceCard);
        // The footer holding the add button is inflated with no parent and attached by
        // addFooterView, so it stays below the last row.
        footer = getLayoutInflater().inflate(R.layout.footer_create_once_card, null);
        iv_footerCreateOnceCard_add = (ImageView) footer.findViewById(R.id.iv_footerCreateOnceCard_add);
        lv_createOnceCard.addFooterView(footer);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only the translucent-status bit is changed; on=true ORs it into the existing flags and
        // on=false masks it out, leaving the other window flags as they were.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_creatOnceCard_back:
                this.finish();
                break;
            case R.id.iv_footerCreateOnceCard_add:
                // Each tap appends a blank row with the next counter value: 0 on the first tap,
                // then 1, and so on.
                onceCardMsgList.add(new OnceCardMsg(newCardIndex++));
                // 列表尚未加载完成时适配器为空
                if (createOnceCardAdapter != null) {
                    createOnceCardAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and returns true, so the key is consumed and the superclass
        // never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void cancelCallBack(String url) {
    }

    @Override
    public void entryCallBack(String url) {
        switch (url) {
            case "删除次卡":
                delOnceCard();
                break;
        }
    }

    private void delOnceCard() {
        // The card id comes from onceCardMsg, set by the most recent onMyDeleteClick before the
        // dialog was shown.
        ShopHttp.delOnceCard(CustomApp.shopId, onceCardMsg.getCard_id(), new ReListener(this) {
            @Override
            public void result(int stat, Object result) {
                // Only on stat 0 is the row removed locally, so a failed delete keeps it in the
                // list; super.result runs after the local update.
                if (stat == 0) {
                    ToasUtils.toastShort(CreatOnceCardActivity.this, "删除成功！");
                    onceCardMsgList.remove(deletePostion);
                    createOnceCardAdapter.notifyDataSetChanged();
                }
                super.result(stat, result);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not checked; any return that carries an Intent is treated
        // as a product pick.
        if (data != null) {
            String id = data.getStringExtra("product_id");
            String name = data.getStringExtra("name");

            // Rejects a product already bound to another row. If any row's product_id equals the
            // picked id, a toast is shown and the method returns without changing the list. Rows
            // with no ProductsMsg are skipped.
            for (int i = 0; i < onceCardMsgList.size(); i++) {
                if (onceCardMsgList.get(i).getProductsMsg() != null) {
                    String product_id = onceCardMsgList.get(i).getProductsMsg().getProduct_id();
                    if (product_id.equals(id)) {
                        ToasUtils.toastShort(this, "此商品已绑定次卡！");
                        return;
                    }
                }
            }
            // The product name becomes the card name, and edited/new are both true. These flags
            // set it apart from rows loaded from the server.
            OnceCardMsg onceCardMsg = new OnceCardMsg(0);
            ProductsMsg productsMsg = new ProductsMsg();
            onceCardMsg.setCard_name(name);//需要编辑的标志就是名字
            productsMsg.setName(name);
            productsMsg.setProduct_id(id);
            onceCardMsg.setEdited(true);
            onceCardMsg.setProductsMsg(productsMsg);
            onceCardMsg.setNew(true);
            // Remove-then-insert at the same index replaces the tapped row in place. For example,
            // with rows [A, B, blank] and addPosition 2, the blank becomes the picked product and
            // the list size stays 3.
            onceCardMsgList.remove(addPosition);
            onceCardMsgList.add(addPosition, onceCardMsg);
            createOnceCardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts here and is closed with the same page name in onPause, so each
        // visible period is reported as one page view.
        MobclickAgent.onPageStart("创建次卡界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("创建次卡界面");
        MobclickAgent.onPause(this);

    }
}
