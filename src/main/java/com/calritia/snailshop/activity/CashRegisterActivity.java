/*
 * Shows the cash-register product browser: a list of top-level categories, a horizontal row of
 * sub-categories for the selected one, and a paged, pull-to-refresh list of that category's
 * products. onCreate requests the category tree, which getCategory parses into
 * CustomApp.categoryMsgList, then initView builds the screen from whatever that shared list holds
 * when it runs. Each category change or refresh resets currentPage to 1, clears productsMsgList
 * and calls getProduct, whose accepted reply setDataFromJSon appends to that list. Load-more asks
 * for the next page until the server's pageCount is reached.
 */
package com.calritia.snailshop.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.CashRegisterAdapter;
import com.calritia.snailshop.adapter.ReceiveCashAdapter;
import com.calritia.snailshop.adapter.SmallCategoryHorizontalAdapter;
import com.calritia.snailshop.dataBean.ProductCategoryMsg;
import com.calritia.snailshop.dataBean.ProductsMsg;
import com.calritia.snailshop.http.GoodsHttp;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.JsUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** 收银台界面 */

public class CashRegisterActivity extends Activity implements View.OnClickListener {

    private RelativeLayout rl_cashRegister_back, rl_cashRegister_addsmall;

    private TextView tv_cashRegister_productCategory, tv_cashRegister_number, tv_cashRegister_total, tv_cashRegister_addsmall;

    private AVLoadingIndicatorView av_cash_register;

    private EditText ed_cashRegister_search;

    /**
     * Indexes of the selected top-level category in CustomApp.categoryMsgList and of its selected
     * child. currentPage is the page last requested, and after each accepted reply it is the page
     * the server reported. pageCount is the server's page total, which load-more compares against.
     */
    private int bigPos, smallPos, currentPage = 1, pageCount;

    /**
     * Generation counter for product requests. It grows by one on each first-page request, and a
     * reply is kept only if it still carries the current value, so replies for a category or
     * refresh the user has since left are dropped.
     */
    private int productRequestSeq;

    /**
     * Ids sent with product requests. smallId is null when the selected top-level category has no
     * children, and then bigId is sent instead.
     */
    private String bigId, smallId;

    private ListView lv_cashRegister_big;

    private ReceiveCashAdapter receiveCashAdapter;

    private RecyclerView recyclerview_horizontal;

    private SmallCategoryHorizontalAdapter smallCategoryHorizontalAdapter;

    private LRecyclerView LRecycler_cash_register;

    private LRecyclerViewAdapter lRecyclerViewAdapter;

    /**
     * Backing list shared with cashRegisterAdapter. It is cleared on every category change or
     * refresh and appended to by setDataFromJSon, so it must exist before any getProduct reply is
     * handled.
     */
    private ArrayList<ProductsMsg> productsMsgList;

    private CashRegisterAdapter cashRegisterAdapter;

    private View header, footer, footerView;

    private ArrayList<ProductCategoryMsg> smallCategoryList; //小分类数据集合。

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cash_register);

        // Header是否沉浸式
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.white_background);
        }

        // The category request starts before initView, but initView reads
        // CustomApp.categoryMsgList directly, so the tree it draws is the one stored when it runs,
        // not necessarily the one this request produces.
        getCategoryData();
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        rl_cashRegister_back = (RelativeLayout) findViewById(R.id.rl_cashRegister_back);
        tv_cashRegister_productCategory = (TextView) findViewById(R.id.tv_cashRegister_productCategory);
        ed_cashRegister_search = (EditText) findViewById(R.id.ed_cashRegister_search);
        lv_cashRegister_big = (ListView) findViewById(R.id.lv_cashRegister_big);
        recyclerview_horizontal = (RecyclerView) findViewById(R.id.recyclerview_horizontal);
        LRecycler_cash_register = (LRecyclerView) findViewById(R.id.LRecycler_cash_register);
        tv_cashRegister_number = (TextView) findViewById(R.id.tv_cashRegister_number);
        tv_cashRegister_total = (TextView) findViewById(R.id.tv_cashRegister_total);
        rl_cashRegister_addsmall = (RelativeLayout) findViewById(R.id.rl_cashRegister_addsmall);
        tv_cashRegister_addsmall = (TextView) findViewById(R.id.tv_cashRegister_addsmall);

        av_cash_register = (AVLoadingIndicatorView) findViewById(R.id.av_cash_register);
        // footer布局
        footerView = LayoutInflater.from(CashRegisterActivity.this).inflate(R.layout.footer_cashier_fragment, null);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CashRegisterActivity.this);  //水平的recycler
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview_horizontal.setLayoutManager(linearLayoutManager);

        LRecycler_cash_register.setLayoutManager(new LinearLayoutManager(CashRegisterActivity.this));  //垂直的recycler

        av_cash_register.smoothToShow();

        bigPos = 0; //将大分类，小分类所在List的位置置0。
        smallPos = 0;

        if (CustomApp.categoryMsgList == null || CustomApp.categoryMsgList.size() == 0) {
            return;     //当大分类信息为空的时候直接return。
        }

        // The first top-level category is selected by default, so bigId starts as its id.
        bigId = CustomApp.categoryMsgList.get(bigPos).getCategory_id();

        receiveCashAdapter = new ReceiveCashAdapter(CashRegisterActivity.this, CustomApp.categoryMsgList);
        lv_cashRegister_big.setAdapter(receiveCashAdapter);

        receiveCashAdapter.setOnMyItemClickListener(new ReceiveCashAdapter.OnMyItemClickListener() {
            @Override
            public void onMyItemClick(int position, ProductCategoryMsg productCategoryMsg) {       //给大分类列表设置点击事件。

                // A new selection always starts from page 1; getProduct relies on this to bump
                // productRequestSeq, so replies still pending for the old category are ignored.
                currentPage = 1;

                bigPos = position;    //记录点击到的大分类的位置和id。
                bigId = productCategoryMsg.getCategory_id();
                smallPos = 0;           //当点击大分类列表的时候，将小分类所在的List位置重新置0。

                receiveCashAdapter.setChoicePos(position);
                receiveCashAdapter.notifyDataSetChanged();

                // Must run before getProduct: it rebuilds the sub-category row and sets smallId to
                // the first child's id, or to null when there are none, which decides the id
                // getProduct sends.
                getSmallCategory();

                if (productsMsgList != null) {                              //点击大分类的时候，清空数据集合。
                    productsMsgList.clear();
                }

                lRecyclerViewAdapter.notifyDataSetChanged();
                getProduct();

                // Re-enables load-more, which may have been switched off when the previous
                // category ran out of pages.
                LRecycler_cash_register.setNoMore(false);
            }
        });


        getSmallCategory();

        // Created before the first getProduct so that setDataFromJSon has a list to append to.
        productsMsgList = new ArrayList<>();

        getProduct();

        cashRegisterAdapter = new CashRegisterAdapter(CashRegisterActivity.this, productsMsgList);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(cashRegisterAdapter);

        lRecyclerViewAdapter.addFooterView(footerView);

        LRecycler_cash_register.setAdapter(lRecyclerViewAdapter);
        LRecycler_cash_register.setHasFixedSize(true);

        LRecycler_cash_register.setRefreshProgressStyle(23);

        LRecycler_cash_register.setHeaderViewColor(R.color.Orange, R.color.dark_gray, R.color.white_background);
        LRecycler_cash_register.setLoadingMoreProgressStyle(23);

        LRecycler_cash_register.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新：延迟后从第一页重新加载
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        // Restarting at page 1 makes getProduct bump productRequestSeq, so a reply
                        // still pending for any earlier page is ignored.
                        currentPage = 1;

                        if (productsMsgList != null) {                              //刷新的时候，清空数据集合。
                            productsMsgList.clear();
                        }

                        lRecyclerViewAdapter.notifyDataSetChanged();
                        getProduct();

                        // Ends the pull-to-refresh animation as soon as the request is issued,
                        // without waiting for its reply.
                        LRecycler_cash_register.refreshComplete(15);
                    }
                }, 800);
            }
        });

        LRecycler_cash_register.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //上拉加载更多：还有下一页则加载，否则显示没有更多
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // currentPage and pageCount come from the last accepted reply. With
                        // pageCount 3, the first two load-more gestures fetch pages 2 and 3, and
                        // the third finds 3 < 3 false and shows the no-more state.
                        if (currentPage < pageCount) {
                            currentPage++;
                            // currentPage is above 1 here, so productRequestSeq is not bumped, and
                            // the reply is accepted unless a new first-page request was made
                            // meanwhile.
                            getProduct();
                            LRecycler_cash_register.refreshComplete(15);        //刷新完成。
                        } else {
                            // Only a category change clears this state again, through
                            // setNoMore(false); a refresh leaves it as it is.
                            LRecycler_cash_register.setNoMore(true);
                        }
                    }
                }, 300);
            }

        });

        // Hides the loading indicator once the views are set up; setDataFromJSon also hides it as
        // products arrive.
        av_cash_register.hide();
    }

    /**
     * Creates a new adapter and click listener on every call. Both callers set smallPos to 0
     * first, so the first child is selected: children [A, B] give smallId = A's id.
     */
    private void getSmallCategory() {
        //该方法是判断smallList集合，为空则隐藏recyclerview;不为空加载小分类数据。
        smallCategoryList = new ArrayList<>();
        // The empty list created above is replaced here. getCategory gives every top-level
        // category a list, possibly empty, so an empty list is the usual no-children case.
        smallCategoryList = CustomApp.categoryMsgList.get(bigPos).getCategoryList();  //为小分类集合赋值为当前大分类的子集合。

        if (smallCategoryList == null || smallCategoryList.size() == 0) {
            recyclerview_horizontal.setVisibility(View.GONE);
            smallId = null;
        } else {
            smallId = CustomApp.categoryMsgList.get(bigPos).getCategoryList().get(smallPos).getCategory_id(); //给小分类smallId进行赋值。
            recyclerview_horizontal.setVisibility(View.VISIBLE);
            smallCategoryHorizontalAdapter = new SmallCategoryHorizontalAdapter(CashRegisterActivity.this, smallCategoryList);

            recyclerview_horizontal.setAdapter(smallCategoryHorizontalAdapter);
            smallCategoryHorizontalAdapter.setOnMyItemClickListener(new SmallCategoryHorizontalAdapter.OnMyItemClickListener() {
                @Override
                public void onMyItemClick(int position, ProductCategoryMsg productCategoryMsg) {       //给小分类列表设置点击事件。

                    // Resets paging so that getProduct bumps productRequestSeq and ignores replies
                    // for the previously selected sub-category.
                    currentPage = 1;
                    smallPos = position;                                                                   //记录小分类的所在List的位置
                    smallId = productCategoryMsg.getCategory_id();

                    smallCategoryHorizontalAdapter.setChoicePos(position);                                  //设置小分类选中位置为当前位置
                    smallCategoryHorizontalAdapter.notifyDataSetChanged();

                    if (productsMsgList != null) {                              //点击小分类的时候，清空数据集合。
                        productsMsgList.clear();
                    }

                    lRecyclerViewAdapter.notifyDataSetChanged();
                    getProduct();

                    LRecycler_cash_register.setNoMore(false);
                }
            });


        }
    }

    /**
     * Requests page currentPage of products for smallId, or for bigId when smallId is null.
     * Example: tapping category B while page 1 of A (seq 3) is in flight sends B's request as seq
     * 4, so A's reply fails the seq check and is discarded.
     */
    private void getProduct() {

        String id;
        if (smallId == null) {
            id = bigId;
        } else {
            id = smallId;
        }

        Log.i("TAG", "smallId,bogId,id" + smallId + "," + bigId + "," + id);

        if (currentPage == 1) {
            productRequestSeq++;
        }
        final int seq = productRequestSeq;

        GoodsHttp.getProductsByCategoryId(id, CustomApp.shopId, currentPage, new ReListener(CashRegisterActivity.this) {
            @Override
            public void result(int code, Object result) {
                super.result(code, result);
                // Only a success code from the latest first-page generation is used. Its pager
                // object overwrites currentPage and pageCount with the server's values before the
                // products are appended.
                if (code == 0 && seq == productRequestSeq) {
                    Log.i("TAG", "执行");
                    JSONObject pagerObj = JsUtils.getJsobjectByName("pager", (JSONObject) result);
                    currentPage = JsUtils.getIntByName("currentPage", pagerObj);
                    pageCount = JsUtils.getIntByName("pageCount", pagerObj);

                    JSONArray productArray = JsUtils.getjsonArrayByName("products", (JSONObject) result);

                    setDataFromJSon(productArray);
                }
            }
        });
    }

    private void setDataFromJSon(JSONArray productArray) { //根据分类id请求返回的数据设置每一条商品的内容值。
        String name, product_id, stocks, category_name, out_price, is_server, specifications, image_url;

        // Each product object becomes one ProductsMsg appended to the end of productsMsgList, so
        // pages accumulate in the order their replies arrive. An empty array appends nothing.
        for (int i = 0; i < productArray.length(); i++) {
            ProductsMsg productsMsg = new ProductsMsg();
            JSONObject productObj = JsUtils.getJsobjectByPosition(productArray, i);
            name = JsUtils.getValueByName("name", productObj);
            product_id = JsUtils.getValueByName("product_id", productObj);
            stocks = JsUtils.getValueByName("stocks", productObj);
            category_name = JsUtils.getValueByName("category_name", productObj);
            out_price = JsUtils.getValueByName("out_price", productObj);
            is_server = JsUtils.getValueByName("is_server", productObj);
            specifications = JsUtils.getValueByName("specifications", productObj);

            JSONArray imagesArray = JsUtils.getjsonArrayByName("images", productObj);

            // Only the first image is used; a product without an images array gets an empty url.
            if (imagesArray == null) {
                image_url = "";
            } else {
                JSONObject imageObj = JsUtils.getJsobjectByPosition(imagesArray, 0);
                image_url = JsUtils.getValueByName("image_url", imageObj);
            }

            productsMsg.setImage_url(image_url);    //添加商品数据实例的数据。
            productsMsg.setName(name);
            productsMsg.setProduct_id(product_id);
            productsMsg.setStocks(stocks);
            productsMsg.setCategory_name(category_name);
            productsMsg.setOut_price(out_price);
            productsMsg.setIs_server(is_server);
            productsMsg.setSpecifications(specifications);
            productsMsgList.add(productsMsg);
            // The indicator is hidden and the list redrawn after every item, not once per page.
            av_cash_register.hide();
            lRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    private void initData() {

    }

    private void initEvent() {
        rl_cashRegister_back.setOnClickListener(this);
        tv_cashRegister_productCategory.setOnClickListener(this);
        rl_cashRegister_addsmall.setOnClickListener(this);
    }

    private void getCategoryData() {     //请求商品所有分类的数据（不含商品数量）
        GoodsHttp.getCategory(CustomApp.shopId, new ReListener(CashRegisterActivity.this) {
            @Override
            public void result(int code, Object result) {
                // The shared category list is rebuilt only on success; on failure
                // CustomApp.categoryMsgList keeps its previous contents.
                if (code == 0) {
                    JSONArray categoryArray = (JSONArray) result;

                    getCategory(categoryArray); //解析分类数据并存入categoryMsgList。

                }
                super.result(code, result);
            }
        });
    }

    private void getCategory(JSONArray array) {       //解析分类数据，设置大分类及其子分类的数据集合。
        String catagoryname, catagoryid, smallcategoryname, smallcategoryId;           //大分类id和名字、小分类id和名字。
        // The shared list is replaced before parsing, so a null array leaves it empty, and the
        // next initView then returns early.
        CustomApp.categoryMsgList = new ArrayList<>();

        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                ProductCategoryMsg productCategoryMsg = new ProductCategoryMsg(); //大分类对象。
                JSONObject category = JsUtils.getJsobjectByPosition(array, i);


                catagoryname = JsUtils.getValueByName("name", category);
                catagoryid = JsUtils.getValueByName("category_id", category);
                productCategoryMsg.setName(catagoryname);
                productCategoryMsg.setCategory_id(catagoryid);


                JSONArray smallcatagory = JsUtils.getjsonArrayByName("list", category);
                ArrayList<ProductCategoryMsg> smallCategoryList = new ArrayList<>();

                if (smallcatagory != null) { //大分类有子分类，设置子分类的信息。
                    for (int j = 0; j < smallcatagory.length(); j++) {
                        ProductCategoryMsg smallCategory = new ProductCategoryMsg(); //小分类对象

                        JSONObject smallcategory_obj = JsUtils.getJsobjectByPosition(smallcatagory, j);

                        smallcategoryname = JsUtils.getValueByName("name", smallcategory_obj);
                        smallcategoryId = JsUtils.getValueByName("category_id", smallcategory_obj);

                        smallCategory.setName(smallcategoryname);
                        smallCategory.setCategory_id(smallcategoryId);

                        smallCategoryList.add(smallCategory);
                    }
                }

                // Every top-level category gets a list even when its "list" array is missing, so
                // getSmallCategory sees an empty list rather than null.
                productCategoryMsg.setCategoryList(smallCategoryList);  //给大分类实例数据的子集合添加数据。
                CustomApp.categoryMsgList.add(productCategoryMsg);
            }
        }
    }

    /**
     * Sets or clears the translucent-status bit in the window flags with OR or AND-NOT, leaving
     * the other flags intact. The flag needs API 19, and onCreate calls this only behind that
     * version check.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_cashRegister_back:                                     //返回到主界面
                cleanCustom();
                ActivityJump.toActivity(CashRegisterActivity.this, HomeActivity.class);
                finish();
                break;
            case R.id.tv_cashRegister_productCategory:      //跳转到商品分类界面
                // Stores this class in CustomApp before the jump, and finish() removes this screen
                // so the category screen replaces it.
                CustomApp.ActivityJump = getClass();
                ActivityJump.JumpWithActivityName(CashRegisterActivity.this, ProductsCategoryActivity.class, "ReceiveCashActivity");
                finish();
                break;
        }
    }

    /**
     * Resets the category selection kept in CustomApp, which is separate from this activity's own
     * bigPos and smallPos, to the first positions with no ids.
     */
    public void cleanCustom() {
        CustomApp.bigCategoryPos = 0;
        CustomApp.smallCategoryPos = 0;
        CustomApp.bigId = null;
        CustomApp.smallId = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Handled like the back button: the shared selection is cleared, HomeActivity is opened,
        // and returning true consumes the key so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            //返回时把分类选择状态恢复为默认。
            cleanCustom();

            ActivityJump.toActivity(CashRegisterActivity.this  , HomeActivity.class);

            finish();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
