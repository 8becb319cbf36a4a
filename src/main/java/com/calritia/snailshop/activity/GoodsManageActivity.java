/*
 * Shows a shop's product list with stock and price totals, supporting keyword search,
 * pull-to-refresh and paged loading when the list is scrolled to the bottom. getList,
 * searchProduct and loadMore each call GoodsHttp and parse the reply through setDataFromJSon into
 * the shared mList, which backs GoodsMagAdapter. currentPage, pageCount, isAll and isLastRow
 * together decide when onScrollStateChanged fetches the next page. requestSeq ties each reply to
 * the request that sent it, so a reply that arrives after a newer list or search request is
 * dropped. Tapping a row copies the product's fields into an Intent for EditGoodsActivity.
 */
package com.calritia.snailshop.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.GoodsMagAdapter;
import com.calritia.snailshop.customview.RefreshableView;
import com.calritia.snailshop.dataBean.ProductsImageMsg;
import com.calritia.snailshop.dataBean.ProductsMsg;
import com.calritia.snailshop.http.GoodsHttp;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.JsUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsManageActivity extends Activity implements View.OnClickListener, AbsListView.OnScrollListener{
    private TextView tv_goodsmag_category,tv_goodsmag_sumstocks,tv_goodsmag_sumprice,tv_item_loadmore;

    private ImageView iv_goodsmag_back, iv_goodsmag_addgoods;
    private ListView lv_goodsmag;
    /**
     * Footer row under the list; it is shown only while a further page is being fetched and hidden
     * again when that page arrives.
     */
    private View loadmore;
    private GoodsMagAdapter goodsMagAdapter;
    private AVLoadingIndicatorView loadview_goodsMag;//加载动画
    private RefreshableView refreshableView;//下拉刷新
    private JSONArray jsonArray_Products;
    private JSONObject jsonObject_Pager;
    /**
     * Rows shown by goodsMagAdapter; getList and loadMore append to it, while searchProduct and a
     * refresh clear it first.
     */
    private List<ProductsMsg> mList;
    private String sum_stocks,sum_price;
    /**
     * currentPage is overwritten by the server's pager in getList and advanced locally before each
     * loadMore; pageCount comes only from the pager.
     */
    private int currentPage = 1,pageCount;
    private Handler handler;
    /**
     * Set by onScroll once the last row, including the footer, is on screen; cleared after one
     * load-more attempt so a single fling triggers one fetch.
     */
    boolean isLastRow = false;
    private int visibleItemCount;
    private List<String> imageList;
    private EditText ed_goodsMsg_search;
    private RelativeLayout rl_lodeImage;

    private String statisticsInfo;
    /**
     * Becomes true once the last page has been reached; only the pull-to-refresh reset sets it
     * back to false.
     */
    private boolean isAll = false;
    /**
     * Incremented by getList and searchProduct; each callback applies its reply only if the value
     * captured at send time still matches. For example, list request 1 and then search 2 are sent:
     * when the list reply arrives, 1 != 2, so it is ignored.
     */
    private int requestSeq;
    @Override


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_manage);

        // Keeps the soft keyboard closed when the screen opens, even though the search box is on
        // it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The translucent status bar flag and the tint manager need API 19, which is why
        // setTranslucentStatus carries TargetApi(19).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
//状态栏
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
//开启状态栏
            tintManager.setStatusBarTintEnabled(true);


//状态栏颜色
            tintManager.setStatusBarTintResource(R.color.white_background);

        }
        iniView();
        initEvent();
        getList(currentPage);
        mList = new ArrayList<>();
        // The no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread, so the refresh reset below touches views and mList there.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Message 0 is the refresh signal from Refresh: it restarts paging from page 1
                // with an empty list and allows load-more again.
                if (msg.what == 0) {
                    isAll = false;
                    currentPage = 1;
                    mList.clear();
                    if (goodsMagAdapter != null) {
                        goodsMagAdapter.notifyDataSetChanged();
                    }
                    getList(currentPage);
                }
            }
        };

    }
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears only the translucent-status bit and leaves the other window flags
        // unchanged.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    private void initEvent() {
        tv_goodsmag_category.setOnClickListener(this);
        iv_goodsmag_back.setOnClickListener(this);
        iv_goodsmag_addgoods.setOnClickListener(this);
        //搜索文本监听
        ed_goodsMsg_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keywords = s.toString();
                // An emptied search box restores the normal paged list from page 1. Any other text
                // replaces the list with the search results, which are not paged.
                if (keywords.equals("")) {//根据搜索关键字判断网络请求（为空）
                    currentPage = 1;
                    mList.clear();
                    if (goodsMagAdapter != null) {
                        goodsMagAdapter.notifyDataSetChanged();
                    }
                    getList(currentPage);
                }else{
                    searchProduct(keywords);
                }
            }
        });
    }

    private void searchProduct(String keywords) {
        final int seq = ++requestSeq;
        GoodsHttp.searchProduct(keywords, CustomApp.shopId, new ReListener(this){
            @Override
            public void result(int code, Object result) {
                // Besides checking requestSeq, the reply is applied only on code 0. super.result
                // still runs for every code, including stale replies.
                if (code == 0 && seq == requestSeq) {
                    JSONArray jsonArray_Products = JsUtils.getjsonArrayByName("products", (JSONObject) result);
                    if (mList != null) {
                        mList.clear();
                    }
                    setDataFromJSon(mList, jsonArray_Products);
                    // On no matches the existing adapter is refreshed so the list shows as empty;
                    // a new adapter is created only when there are results.
                    if (mList.size() == 0) {
                        if (goodsMagAdapter != null) {
                            goodsMagAdapter.notifyDataSetChanged();
                        }
                        loadview_goodsMag.hide();
                        return;
                    }
                    goodsMagAdapter = new GoodsMagAdapter(context, mList);
                    lv_goodsmag.setAdapter(goodsMagAdapter);
                    loadview_goodsMag.hide();
                }
                super.result(code, result);
            }
        });
    }

    /**
     * 对JSON解析
     * @param mList
     * @param jsonArray_products
     */
    private void setDataFromJSon(List<ProductsMsg> mList, JSONArray jsonArray_products) {
        // Builds one ProductsMsg per array element and appends it to the given list without
        // clearing it, so callers decide between replacing and appending.
        int length = jsonArray_products.length();
        for (int i = 0; i < length; i++) {
            JSONObject object1 = JsUtils.getJsobjectByPosition(jsonArray_products, i);
            String product_id = JsUtils.getValueByName("product_id", object1);
            String name = JsUtils.getValueByName("name", object1);
            String category_id = JsUtils.getValueByName("category_id", object1);
            String price = JsUtils.getValueByName("out_price", object1);
            String stocks = JsUtils.getValueByName("stocks", object1);
            String is_server = JsUtils.getValueByName("is_server", object1);
            String in_price = JsUtils.getValueByName("in_price", object1);
            String supplier = JsUtils.getValueByName("supplier", object1);
            String commissions = JsUtils.getValueByName("commissions", object1);
            String specifications = JsUtils.getValueByName("specifications", object1);
            String category_name = JsUtils.getValueByName("category_name", object1);
            String mark = JsUtils.getValueByName("mark", object1);
            JSONArray imageArray = JsUtils.getjsonArrayByName("images", object1);

            // Every image URL is kept for the edit screen. The first one is also wrapped
            // separately below as the product's main image.
            List<String> imageList = new ArrayList<String>();
            if (imageArray != null) {
                for (int j = 0; j < imageArray.length(); j++) {
                    JSONObject ob = JsUtils.getJsobjectByPosition(imageArray, j);
                    String ul = JsUtils.getValueByName("image_url", ob);
                    imageList.add(ul);
                }
            }
            JSONObject imagesobj = JsUtils.getJsobjectByPosition(imageArray,0);
            String url = JsUtils.getValueByName("image_url", imagesobj);
            ProductsMsg productsMsg = new ProductsMsg();
            productsMsg.setName(name);
            productsMsg.setStocks(stocks);
            productsMsg.setOut_price(price);
            productsMsg.setIs_server(is_server);
            productsMsg.setIn_price(in_price);
            productsMsg.setCategory_name(category_name);
            productsMsg.setMark(mark);
            productsMsg.setSupplier(supplier);
            productsMsg.setProduct_id(product_id);
            productsMsg.setCategory_id(category_id);
            productsMsg.setCommissions(commissions);
            productsMsg.setSpecifications(specifications);
            productsMsg.setImageList(imageList);
            ProductsImageMsg productsImageMsg = new ProductsImageMsg();
            productsImageMsg.setImage_url(url);
            productsMsg.setImages(productsImageMsg);
            mList.add(productsMsg);
        }
    }

    /**
     * 请求商品列表
     * @param page
     */
    private void getList(int page) {
        // The loading indicator stays visible until a successful, current reply hides it.
        loadview_goodsMag.smoothToShow();
        final int seq = ++requestSeq;
        // Passing 1 asks the server to include statisticsInfo, from which the totals below are
        // read.
        int statistics = 1;
        GoodsHttp.getList(CustomApp.userId, CustomApp.shopId, statistics, page, new ReListener(this){
            @Override
            public void result(int code, Object result) {
                if(code == 0 && seq == requestSeq){
                    jsonArray_Products = JsUtils.getjsonArrayByName("products", (JSONObject) result);
                    jsonObject_Pager = JsUtils.getJsobjectByName("pager", (JSONObject) result);
                    // Taking the page from the server keeps currentPage in step with what was
                    // actually returned, even after local increments in onScrollStateChanged.
                    currentPage = JsUtils.getIntByName("currentPage", jsonObject_Pager);
                    pageCount = JsUtils.getIntByName("pageCount", jsonObject_Pager);
                    JSONObject statisticsInfo = JsUtils.getJsobjectByName("statisticsInfo", (JSONObject) result);
                    sum_stocks = JsUtils.getValueByName("sum_stocks", statisticsInfo);
                    // Without CustomApp.inPrice the total price is masked as "**" instead of being
                    // read from the reply.
                    if(CustomApp.inPrice){
                        sum_price = JsUtils.getValueByName("sum_price", statisticsInfo);
                    }else{
                        sum_price = "**";
                    }
                    // Both a missing value and the literal text "null" from the JSON are shown as
                    // "--".
                    if (sum_stocks == null || sum_stocks.equals("null")) {
                        tv_goodsmag_sumstocks.setText("--");
                    }else{
                        tv_goodsmag_sumstocks.setText(sum_stocks);
                    }
                    if(sum_price == null || sum_price.equals("null")){
                        tv_goodsmag_sumprice.setText("--");
                    }else{
                        tv_goodsmag_sumprice.setText(sum_price);
                    }
                    // Appends to mList rather than replacing it; the refresh and empty-search
                    // paths clear mList before calling getList, so page 1 is not duplicated.
                    setDataFromJSon(mList,jsonArray_Products);
                    goodsMagAdapter = new GoodsMagAdapter(context,mList);
                    lv_goodsmag.setAdapter(goodsMagAdapter);
                    loadview_goodsMag.hide();
                }
                super.result(code, result);
            }
        });
    }



    private void iniView() {
        refreshableView = (RefreshableView) findViewById(R.id.refrelash_goodsmag);
        tv_goodsmag_sumstocks = (TextView) findViewById(R.id.tv_goodsmag_sumstocks);
        tv_goodsmag_sumprice = (TextView) findViewById(R.id.tv_gooodsmag_sumprice);
        ed_goodsMsg_search = (EditText) findViewById(R.id.ed_goodsMsg_search);

        loadmore = getLayoutInflater().inflate(R.layout.item_lodamore, null);
        tv_item_loadmore = (TextView) loadmore.findViewById(R.id.tv_lodemore);
        rl_lodeImage = (RelativeLayout) loadmore.findViewById(R.id.rl_lodeImage);

        lv_goodsmag = (ListView) findViewById(R.id.lv_goodsmag);
        // The footer is passed as not selectable, so tapping it does not reach the item click
        // listener below.
        lv_goodsmag.addFooterView(loadmore, null, false);//必须在之前
        loadmore.setVisibility(View.GONE);
        tv_goodsmag_category = (TextView) findViewById(R.id.tv_goodsmag_category);
        iv_goodsmag_back = (ImageView) findViewById(R.id.iv_goodsmag_back);
        iv_goodsmag_addgoods = (ImageView) findViewById(R.id.iv_goodsmag_addgoods);
        loadview_goodsMag = (AVLoadingIndicatorView) findViewById(R.id.loadview_goodsMag);

        lv_goodsmag.setOnScrollListener(this);
        // Refresh runs on whatever thread RefreshableView calls onRefresh from, and the list
        // reload is handed to the handler.
        refreshableView.setOnRefreshListener(new RefreshableView.PullToRefreshListener() {
            @Override
            public void onRefresh() {
                Refresh();
            }
        }, refreshableView.getId());

        //跳转到编辑商品页面
        lv_goodsmag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter directly, which works because no header views
                // are added and the footer cannot be clicked.
                ProductsMsg onchooseProduct = (ProductsMsg) goodsMagAdapter.getItem(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("productId", onchooseProduct.getProduct_id());
                bundle.putString("category_id", onchooseProduct.getCategory_id());
                bundle.putString("name", onchooseProduct.getName());
                bundle.putString("inPrice", onchooseProduct.getIn_price());
                bundle.putString("outPrice", onchooseProduct.getOut_price());
                bundle.putString("stocks", onchooseProduct.getStocks());
                bundle.putString("mark", onchooseProduct.getMark());
                bundle.putString("is_server", onchooseProduct.getIs_server());
                // getImages is always set by setDataFromJSon, though its URL may be empty when the
                // product has no images.
                bundle.putString("image_url", onchooseProduct.getImages().getImage_url());
                bundle.putString("category_name", onchooseProduct.getCategory_name());
                bundle.putString("supplier", onchooseProduct.getSupplier());
                bundle.putString("specifications", onchooseProduct.getSpecifications());
                bundle.putString("commissions", onchooseProduct.getCommissions());
                bundle.putStringArrayList("imageList", (ArrayList<String>) onchooseProduct.getImageList());
                intent.putExtras(bundle);
                intent.setClass(GoodsManageActivity.this, EditGoodsActivity.class);
                startActivity(intent);
                // Stores this activity in the shared CustomApp.activityJump map under
                // "activityName", where other screens can look it up.
                CustomApp.activityJump.put("activityName",GoodsManageActivity.this);
            }
        });
    }

    /**
     * 刷新
     */
    private void Refresh() {
        try {
            // Holds the pull-down animation for 800 ms on the calling thread before the reload is
            // queued.
            Thread.sleep(800);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
        // The refresh header is closed right after queuing message 0, before the new data arrives.
        refreshableView.finishRefreshing();
    }
    private void loadMore(int currentPage){
        int statistics = 1;
        // Captures requestSeq without incrementing it, so a page that arrives after a newer list
        // or search request has started is dropped instead of being appended to the new data.
        final int seq = requestSeq;
        GoodsHttp.getList(CustomApp.userId, CustomApp.shopId, statistics, currentPage, new ReListener(this){
            @Override
            public void result(int code, Object result) {
                if (code == 0 && seq == requestSeq) {
                    JSONArray jsonArr = JsUtils.getjsonArrayByName("products", (JSONObject) result);
                    List<ProductsMsg> list = new ArrayList<ProductsMsg>();
                    // Parses into a temporary list and then appends, so the rows already shown
                    // keep their positions.
                    setDataFromJSon(list, jsonArr);
                    mList.addAll(list);
                    goodsMagAdapter.notifyDataSetChanged();
                    loadmore.setVisibility(View.GONE);
                }
                super.result(code, result);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goodsmag_back://返回键
                finish();
                break;
            case R.id.tv_goodsmag_category://商品类别
                // Records this class in CustomApp.ActivityJump and passes "GoodsManageActivity" to
                // the category screen before this screen closes.
                CustomApp.ActivityJump = getClass();
                ActivityJump.JumpWithActivityName(GoodsManageActivity.this, ProductsCategoryActivity.class, "GoodsManageActivity");
                finish();
                break;
            case R.id.iv_goodsmag_addgoods://跳转到添加商品
                ActivityJump.toActivity(GoodsManageActivity.this,AddProductsActivity.class);
                // Registered under the same "activityName" key as the edit-screen path, then this
                // screen finishes.
                CustomApp.activityJump.put("activityName", this);
                finish();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed after finishing, so the default back handling never runs.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads the next page only when not everything is loaded, the bottom has been reached, no
        // search is active (search results are not paged) and scrolling has stopped.
        if (!isAll && isLastRow && ed_goodsMsg_search.getText().length() == 0
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            tv_item_loadmore.setText("加载中");
            // The 800 ms delay shows the "加载中" text first. The check runs on the main thread,
            // because handler was created in onCreate.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Example: with pageCount 3, currentPage 1 fetches page 2 and then page 3. At
                    // 3 == pageCount the footer is hidden and isAll stops further fetches.
                    if(pageCount == 1 || pageCount == currentPage){
                        loadmore.setVisibility(View.GONE);
                        tv_item_loadmore.setText("数据加载完毕");
                        isAll = true;
                        refreshableView.finishRefreshing();
                    }else{
                        loadmore.setVisibility(View.VISIBLE);
                        // Advanced before the request is sent. A page that fails to load is not
                        // retried, because the next scroll asks for the page after it.
                        currentPage = currentPage + 1;
                        loadMore(currentPage);
                    }
                }
            }, 800);
            // Cleared at once so further idle events before the next bottom-reaching scroll do not
            // post more loads.
            isLastRow = false;
            refreshableView.finishRefreshing();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.visibleItemCount = visibleItemCount;
        // Keeps the footer text at "数据加载完毕" while the last page is showing.
        if (pageCount == 1 || pageCount == currentPage) {
            tv_item_loadmore.setText("数据加载完毕");
        }
        // totalItemCount includes the footer. With 10 products plus the footer, 11 rows: first
        // visible 5 plus 6 visible gives 11, so the bottom has been reached.
        if (firstVisibleItem + visibleItemCount == totalItemCount
                && totalItemCount > 0) {
            isLastRow = true;
        }
    }

    /**
     * 友盟页面统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Starts the page-view statistic here; onPause ends it under the same page name, so the
        // two calls must stay paired.
        MobclickAgent.onPageStart("商品管理界面");
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("商品管理界面");
        MobclickAgent.onPause(this);
    }
}
