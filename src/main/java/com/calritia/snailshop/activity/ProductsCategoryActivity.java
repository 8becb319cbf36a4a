/*
 * Shows a shop's goods categories as two linked lists: a left list of top-level categories and a
 * right list of the sub-categories of the selected one. init reads whether the screen was opened
 * from the product management page, wires views and listeners, then loads the tree from the
 * network. Each load rebuilds productCategoryMsgList and fresh adapters on the main thread. Adding
 * a category goes through a CustomDialog whose confirm callback posts to the server and reloads
 * when the result code is zero. mPosition is the selection index shared by loading, clicks, adding
 * sub-categories and opening the editor, while EventBus brings a category-refresh signal in and
 * sends a product-refresh signal out on leaving.
 */
package com.calritia.snailshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.adapter.CategroyAdapter;
import com.calritia.snailshop.adapter.SmallCategoryAdapter;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.GoodsCategoryBean;
import com.calritia.snailshop.customview.CustomDialog;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.ProductCategoryMsg;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.DialogHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductsCategoryActivity extends BaseNewActivity implements View.OnClickListener, AdapterView.OnItemClickListener, CustomDialog.CustomDialogCallBack {
    private ListView lv_productcate_big;
    private TextView tv_productcate_addbig;
    private TextView tv_productcate_addsmall;
    private LinearLayout ll_editgoods_back;
    private TextView tv_productcate_samll;
    private CategroyAdapter categroyAdapter;
    /**
     * Replaced with a new adapter on every load and on every top-level row click, never updated in
     * place.
     */
    public SmallCategoryAdapter smallCategoryAdapter;
    private ListView lv_productcate_small;
    /**
     * One entry per top-level category, each carrying its sub-categories through setCategoryList;
     * a new list is created on every load and filled by getCategory.
     */
    private ArrayList<ProductCategoryMsg> productCategoryMsgList;
    /**
     * Index into productCategoryMsgList of the selected top-level category; it is kept across
     * reloads so the selection survives a refresh, and is reset to 0 when it falls outside the new
     * list.
     */
    public int mPosition = 0;
    /**
     * Set only from whether the last load returned any categories; entryCallBack checks it before
     * allowing a sub-category to be added.
     */
    private boolean haveBigCategory = false;//是否已经添加了大分类
    private View footer;
    private TextView tv_productsCategory_edit;
    private TextView tv_productcate_edit;
    /**
     * Decides whether leaving the screen, by button or back key, posts ProductRefresh.
     */
    private boolean mIsFromProductManage = false;//是否从商品管理页面进入


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if(getIntent()!=null){
            // The extra is compared by equals on the literal, so a missing extra or any other
            // caller name leaves the flag false.
            mIsFromProductManage = "ProductsManageActivity".equals(getIntent().getStringExtra("ActivityName"));
        }
        // Order matters: views must be found before initEvent attaches listeners and before the
        // load callback sets adapters on them.
        initView();
        initEvent();
        getCategoryData();

    }

    private void initEvent() {
        lv_productcate_big.setOnItemClickListener(this);
        tv_productcate_addbig.setOnClickListener(this);
        tv_productcate_addsmall.setOnClickListener(this);
        ll_editgoods_back.setOnClickListener(this);
        tv_productcate_edit.setOnClickListener(this);
        tv_productsCategory_edit.setOnClickListener(this);
    }

    private void initView() {
        // The guard keeps a repeated call from registering twice; onDestroy unregisters so refresh
        // events are no longer delivered after the screen is gone.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        lv_productcate_big = (ListView) findViewById(R.id.lv_productcate_big);
        tv_productcate_addbig = (TextView) findViewById(R.id.tv_productcate_addbig);
        tv_productcate_addsmall = (TextView) findViewById(R.id.tv_productcate_addsmall);
        ll_editgoods_back = (LinearLayout) findViewById(R.id.ll_editgoods_back);
        tv_productcate_samll = (TextView) findViewById(R.id.tv_productcate_samll);
        tv_productcate_edit = (TextView) findViewById(R.id.tv_productcate_edit);
        lv_productcate_small = (ListView) findViewById(R.id.lv_productcate_small);
        tv_productcate_fragmet = (TextView) findViewById(R.id.tv_productcate_fragmet);
        // The footer holds the edit-sub-category button; it is attached to the small list once,
        // before any adapter is set, and stays there across adapter swaps.
        footer = LayoutInflater.from(this).inflate(R.layout.footer_products_category, null);
        tv_productsCategory_edit = (TextView) footer.findViewById(R.id.tv_productsCategory_edit);
        lv_productcate_small.addFooterView(footer);


    }


    /**
     * Fetches the category tree for CustomApp.shopId on an IO thread and handles the reply on the
     * main thread, showing a progress dialog that each branch below dismisses.
     */
    public void getCategoryData() {
        DialogHelper.showProgressDialog(this);
        NetApi.getInstance()
                .getCategory(CustomApp.shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<List<GoodsCategoryBean>>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<GoodsCategoryBean>> goodsCategoryBeanBaseEntity) {
                        super.onNextWithCatchError(goodsCategoryBeanBaseEntity);
                        // Null or empty data clears both lists with empty adapters and blanks the
                        // header, so sub-category adds are refused until a top-level category
                        // exists.
                        if (ArrayUtil.isNullOrEmpty(goodsCategoryBeanBaseEntity.getData())) {
                            DialogHelper.dismissProgressDialog();
                            haveBigCategory = false;
                            productCategoryMsgList = new ArrayList<>();
                            mPosition = 0;
                            categroyAdapter = new CategroyAdapter(ProductsCategoryActivity.this, productCategoryMsgList);
                            lv_productcate_big.setAdapter(categroyAdapter);
                            smallCategoryAdapter = new SmallCategoryAdapter(ProductsCategoryActivity.this, new ArrayList<ProductCategoryMsg>());
                            lv_productcate_small.setAdapter(smallCategoryAdapter);
                            tv_productcate_samll.setText("");
                        } else {
                            // Non-empty data goes to getCategory, which appends into the freshly
                            // created list and dismisses the progress dialog itself.
                            haveBigCategory = true;
                            productCategoryMsgList = new ArrayList<>();
                            getCategory(goodsCategoryBeanBaseEntity.getData());
                        }

                    }
                });


    }


    /**
     * Converts the server beans into ProductCategoryMsg entries, with ids turned into strings,
     * then rebinds both lists. The caller must pass a non-empty list and must have set
     * productCategoryMsgList to a new empty list, because entries are appended and get(mPosition)
     * assumes at least one exists.
     */
    public void getCategory(List<GoodsCategoryBean> productCategories) {

        for (int i = 0; i < productCategories.size(); i++) {
            ProductCategoryMsg productCategoryMsg = new ProductCategoryMsg();
            GoodsCategoryBean goodsCategoryBean = productCategories.get(i);
            String categotyName = goodsCategoryBean.getName();
            String category_id = String.valueOf(goodsCategoryBean.getCategory_id());// 获取大分类的外键
            productCategoryMsg.setName(categotyName);
            productCategoryMsg.setCategory_id(category_id);
            List<GoodsCategoryBean.ListBean> list = goodsCategoryBean.getList();
            ArrayList<ProductCategoryMsg> productCategoryMsgs = new ArrayList<>();//小分类bean的集合
            // A top-level category with a null sub-list still gets an empty list, so
            // getCategoryList().size() below can be read without a null check.
            if (list != null) {
                for (int j = 0; j < list.size(); j++) {
                    ProductCategoryMsg sonProductCategoryMsg = new ProductCategoryMsg();
                    GoodsCategoryBean.ListBean sonGoodsCategoryBean = list.get(j);
                    String categotyName1 = sonGoodsCategoryBean.getName();
                    String category_id1 = String.valueOf(sonGoodsCategoryBean.getCategory_id());
                    sonProductCategoryMsg.setName(categotyName1);
                    sonProductCategoryMsg.setCategory_id(category_id1);
                    productCategoryMsgs.add(sonProductCategoryMsg);
                }
            }
            productCategoryMsg.setCategoryList(productCategoryMsgs);
            productCategoryMsgList.add(productCategoryMsg);

        }
        // Example: the fourth category was selected (mPosition 3) and a reload returns only two; 3
        // >= 2, so the selection falls back to the first.
        if (mPosition >= productCategoryMsgList.size()) {
            mPosition = 0;
        }
        categroyAdapter = new CategroyAdapter(ProductsCategoryActivity.this, productCategoryMsgList);
        lv_productcate_big.setAdapter(categroyAdapter);


        // With no sub-categories the right list shows the selected top-level category itself as
        // its only row rather than staying blank; onItemClick applies the same rule, so change
        // both together.
        if (productCategoryMsgList.get(mPosition).getCategoryList().size() == 0) {
            ArrayList<ProductCategoryMsg> productCategory = new ArrayList<>();
            productCategory.add(productCategoryMsgList.get(mPosition)); // 此时只添加包含大类型的小类型集合
            smallCategoryAdapter = new SmallCategoryAdapter(ProductsCategoryActivity.this, productCategory);
        } else {
            smallCategoryAdapter = new SmallCategoryAdapter(ProductsCategoryActivity.this, productCategoryMsgList.get(mPosition).getCategoryList());
        }
        lv_productcate_small.setAdapter(smallCategoryAdapter);

        // The header above the right list shows the selected top-level category's name.
        if (ArrayUtil.isNotNullAndEmpty(productCategoryMsgList)) {
            String samllCategoryName = productCategoryMsgList.get(mPosition).getName();
            tv_productcate_samll.setText(samllCategoryName);
            tv_productcate_samll.setTextColor(getResources().getColor(R.color.blackText));

        }
        categroyAdapter.notifyDataSetChanged();
        // setChoicePos receives the possibly reset index, so the highlighted row matches the
        // sub-category list shown.
        categroyAdapter.setChoicePos(mPosition);
        DialogHelper.dismissProgressDialog();
    }

    private TextView tv_productcate_fragmet;

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_productcate_addbig://添加商品大分类
                // The callbacks switch on this same title text, so the literal here and the case
                // labels in entryCallBack and cancelCallBack must stay identical.
                CustomDialog CustomDialogBig = new CustomDialog(ProductsCategoryActivity.this, "新增大分类");
                CustomDialogBig.setTitle("新增大分类").
                        setEd_input_dialog_show(true).
                        setTv_cancel_dialog_text("取消").
                        setCancelColor(R.color.dialog_light_green).
                        setTv_entry_dialog_text("确定").
                        setEntryColor(R.color.dialog_light_green).
                        setCallBack(this).showDialog();

                break;
            case R.id.tv_productcate_addsmall://添加商品小分类
                CustomDialog CustomDialogSmall = new CustomDialog(ProductsCategoryActivity.this, "新增小分类");
                CustomDialogSmall.setTitle("新增小分类").
                        setEd_input_dialog_show(true).
                        setTv_cancel_dialog_text("取消").
                        setCancelColor(R.color.dialog_light_green).
                        setTv_entry_dialog_text("确定").
                        setEntryColor(R.color.dialog_light_green).
                        setCallBack(this).showDialog();
                break;
            // onKeyDown repeats this handling for the hardware back key.
            case R.id.ll_editgoods_back://返回

                if (mIsFromProductManage) {//如果是从商品管理页面跳转进来，则需要刷新数据
                    EventBus.getDefault().post(new EventTags.ProductRefresh());
                }
                finish();
                break;
            case R.id.tv_productcate_edit://跳转分类排序页面
                ActivityJump.toActivity(this, SortActivity.class);

                break;
            case R.id.tv_productsCategory_edit://跳转编辑小分类的页面
                // Nothing to edit when no categories are loaded; otherwise the selected top-level
                // entry, with its sub-list, is passed as a Parcelable under the key "data".
                if (ArrayUtil.isNullOrEmpty(productCategoryMsgList)) {
                    break;
                }
                Intent intentEditCate = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", productCategoryMsgList.get(mPosition));
                intentEditCate.putExtras(bundle);
                intentEditCate.setClass(ProductsCategoryActivity.this, EditCategoryActivity.class);
                startActivity(intentEditCate);

                break;
        }
    }

    /**
     * Any ProductCategoryRefresh posted while registered reloads the tree on the main thread,
     * keeping mPosition so the selection returns if it is still in range.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshNearExpiredEvent(EventTags.ProductCategoryRefresh productCategoryRefresh) {
        getCategoryData();
    }

    @Override
    public void cancelCallBack(String dialogtitle, String input) {
        // Cancelling either dialog takes no action.
        switch (dialogtitle) {
            case "新增大分类":
                break;
            case "新增小分类":
                break;
        }

    }

    @Override
    public void entryCallBack(String dialogtitle, String input) {
        // The dialog title picks the action; input is checked for emptiness inside each add
        // method.
        switch (dialogtitle) {
            case "新增大分类"://点击添加大分类的确定回调方法
                addBigCategory(input);
                break;
            case "新增小分类"://点击添加小分类的确定回调方法
                // A sub-category needs a parent, so with none loaded the user is told to add a
                // top-level category first and no request is sent.
                if (!haveBigCategory) {
                    ToasUtils.toastShort(this, "请先添加大分类！");
                    return;
                }
                // mPosition picks the parent, so the new sub-category goes under the currently
                // selected top-level category.
                addSmallCategory(input, mPosition);
                break;
        }
    }

    /**
     * Sends the new sub-category with the selected parent's category id; on result code 0 it
     * reloads the whole tree and confirms with a toast, and any other code gets no handling here.
     */
    private void addSmallCategory(final String input, int position) {
        // Null or empty input stops here with a prompt and no request.
        if (TextUtils.isEmpty(input)) {
            ToasUtils.toastLong(ProductsCategoryActivity.this, "请输入新增分类");
            return;
        }

        NetApi.getInstance().moduleTwo()
                .addCategory(CustomApp.shopId, productCategoryMsgList.get(position).getCategory_id(), input)
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        int code = baseEntity.getCode();
                        if (code == 0) {
                            getCategoryData();
                            ToasUtils.toastShort(ProductsCategoryActivity.this, "成功添加 " + input + " 分类");

                        }
                    }
                });
    }


    /**
     * Same request as addSmallCategory, except the parent id sent is "0" where a sub-category
     * sends its parent's id.
     */
    private void addBigCategory(String input) {

        if (TextUtils.isEmpty(input)) {
            ToasUtils.toastLong(ProductsCategoryActivity.this, "请输入新增分类");
            return;
        }
        NetApi.getInstance().moduleTwo()
                .addCategory(CustomApp.shopId, "0", input)
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        int code = baseEntity.getCode();
                        if (code == 0) {//添加成功，刷新数据
                            getCategoryData();
                            ToasUtils.toastShort(ProductsCategoryActivity.this, "成功添加 " + input + " 分类");
                        }
                    }
                });


    }


    /**
     * Selecting a top-level row updates mPosition, the header text and the highlight, then
     * rebuilds the right list with the same empty-list fallback as getCategory.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mPosition = position;
        String samllCategoryName = productCategoryMsgList.get(position).getName();
        tv_productcate_samll.setText(samllCategoryName);
        tv_productcate_samll.setTextColor(getResources().getColor(R.color.blackText));
        categroyAdapter.notifyDataSetChanged();
        categroyAdapter.setChoicePos(position);
        if (productCategoryMsgList.get(position).getCategoryList().size() == 0) {
            ArrayList<ProductCategoryMsg> productCategory = new ArrayList<>();
            productCategory.add(productCategoryMsgList.get(mPosition)); // 此时只添加包含大类型的小类型集合
            smallCategoryAdapter = new SmallCategoryAdapter(ProductsCategoryActivity.this, productCategory);
        } else {
            smallCategoryAdapter = new SmallCategoryAdapter(ProductsCategoryActivity.this, productCategoryMsgList.get(position).getCategoryList());
        }
        lv_productcate_small.setAdapter(smallCategoryAdapter);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key behaves like the on-screen back button, posting ProductRefresh when needed
        // and then finishing, and returns true to consume the event; other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIsFromProductManage) {//如果是从商品管理页面跳转进来，则需要刷新数据
                EventBus.getDefault().post(new EventTags.ProductRefresh());
            }
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_products_category;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
