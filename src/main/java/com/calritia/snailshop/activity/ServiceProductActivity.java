/*
 * Shows the current shop's service-type products page by page so the user can pick one, then
 * returns that product's product_id and name to the caller through setResult. Each page request
 * appends parsed ProductsMsg objects to productsMsgList, which the adapter shares and redraws.
 * Pull-to-refresh goes through a Handler message that resets to page 1. Reaching the bottom of the
 * list asks for the next page. Typing in the search box replaces the list with keyword results.
 * The isLoad and isPull flags keep a bottom scroll from starting a request while another load is
 * running.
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.ServerProductAdapter;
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

public class ServiceProductActivity extends Activity implements View.OnClickListener {

    private RelativeLayout rl_serviceProduct_back;
    private TextView tv_serviceProduct_category;
    private ListView lv_serviceProduct;
    private AVLoadingIndicatorView av_serviceProduct;
    private RelativeLayout rl_serviceProduct_search;
    private EditText ed_serviceProduct_search;
    private RefreshableView refrelash_service_product;
    /**
     * Page number of the paged list. Each successful response overwrites it with the server's
     * pager value, and a failed load-more rolls it back.
     */
    private int currentPage = 1;
    /**
     * Total number of pages reported by the last paged response. Load-more stops when it equals
     * currentPage.
     */
    private int pageCount;
    private ServerProductAdapter serverProductAdapter;
    private List<ProductsMsg> productsMsgList = new ArrayList<ProductsMsg>();

    private Handler handler;
    /**
     * Set by onScroll once the final row, footer included, is visible. Cleared only after a
     * load-more attempt is scheduled.
     */
    boolean isLastRow = false;
    private View loadmore;
    private TextView tv_item_loadmore;
    private RelativeLayout rl_lodeImage;
    /**
     * True from when a next-page request is sent until its response arrives.
     */
    private boolean isLoad = false;
    /**
     * True from a pull-to-refresh reload until its response arrives.
     */
    private boolean isPull = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_product);
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.white_background);
        }
        initView();
        initEvent();
        getProductsByShopIdAndType();
        // 通过Handler更新UI
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    isPull = true;
                    currentPage = 1;
                    productsMsgList.clear();
                    getProductsByShopIdAndType();
                }
            }
        };
    }

    private void getProductsByShopIdAndType() {
        // Results are appended, not swapped in, so any caller wanting a fresh list must clear
        // productsMsgList and set currentPage to 1 first. The ReListener's super.result runs after
        // the local handling for every code.
        GoodsHttp.getListBuyService(CustomApp.shopId, "1", currentPage,
                new ReListener(this) {
                    @Override
                    public void result(int code, Object result) {
                        if (code == 0) {
                            JSONArray jsonArray_Products = JsUtils.getjsonArrayByName("products", (JSONObject) result);
                            JSONObject jsonObject_Pager = JsUtils.getJsobjectByName("pager", (JSONObject) result);
                            // The server's pager values replace the local ones, so paging follows
                            // what the server actually returned.
                            currentPage = JsUtils.getIntByName("currentPage", jsonObject_Pager);
                            pageCount = JsUtils.getIntByName("pageCount", jsonObject_Pager);
                            setDataFromJSon(productsMsgList, jsonArray_Products);
                            showProducts();
                        } else if (isLoad) {
                            // The requested page was not loaded.
                            currentPage -= 1;
                        }
                        // The flags are cleared whatever the result code.
                        isPull = false;
                        isLoad = false;
                        super.result(code, result);
                    }
                });
    }

    private void showProducts() {
        // The adapter is created once around productsMsgList itself, and later changes only notify
        // it. This works only while the list is changed in place; assigning a new list to the
        // field would leave the adapter showing the old one.
        if (serverProductAdapter == null) {
            serverProductAdapter = new ServerProductAdapter(this, productsMsgList);
            lv_serviceProduct.setAdapter(serverProductAdapter);
        } else {
            serverProductAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends one ProductsMsg per element of jsonArray_products. For example, a two-element array
     * grows mList by two, in array order.
     */
    private void setDataFromJSon(List<ProductsMsg> mList, JSONArray jsonArray_products) {
        int length = jsonArray_products.length();
        for (int i = 0; i < length; i++) {
            JSONObject return_productObject = JsUtils.getJsobjectByPosition(jsonArray_products, i);
            String product_id = JsUtils.getValueByName("product_id", return_productObject);
            String name = JsUtils.getValueByName("name", return_productObject);
            String category_id = JsUtils.getValueByName("category_id", return_productObject);
            // The out_price field is stored as the product's out price; in_price is read
            // separately below.
            String price = JsUtils.getValueByName("out_price", return_productObject);
            String stocks = JsUtils.getValueByName("stocks", return_productObject);
            String is_server = JsUtils.getValueByName("is_server", return_productObject);
            String in_price = JsUtils.getValueByName("in_price", return_productObject);
            String supplier = JsUtils.getValueByName("supplier", return_productObject);
            String category_name = JsUtils.getValueByName("category_name", return_productObject);
            String mark = JsUtils.getValueByName("mark", return_productObject);
            JSONArray imageArray = JsUtils.getjsonArrayByName("images", return_productObject);
            // Collects every image_url from the product's images array. If the array is absent,
            // imageList stays empty.
            List<String> imageList = new ArrayList<String>();
            if (imageArray != null) {
                for (int j = 0; j < imageArray.length(); j++) {
                    JSONObject imageObject = JsUtils.getJsobjectByPosition(imageArray, j);
                    String imageUrl = JsUtils.getValueByName("image_url", imageObject);
                    imageList.add(imageUrl);
                }
            }
            // The first image's URL is also kept on its own, wrapped in a ProductsImageMsg and set
            // as the product's images value.
            JSONObject imageObject = JsUtils.getJsobjectByPosition(imageArray, 0);
            String url = JsUtils.getValueByName("image_url", imageObject);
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
            productsMsg.setImageList(imageList);
            //将url放到实体图片实体中
            ProductsImageMsg productsImageMsg = new ProductsImageMsg();
            productsImageMsg.setImage_url(url);
            productsMsg.setImages(productsImageMsg);
            mList.add(productsMsg);
        }
    }

    /**
     * 设置Activity沉浸
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        // Only the translucent-status bit is changed. OR sets it and AND with its complement
        // clears it, leaving the window's other flags untouched. It is called only when SDK_INT is
        // at least 19, matching the TargetApi annotation.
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

    private void initEvent() {
        //头部返回
        rl_serviceProduct_back.setOnClickListener(this);
        //类别查询
        tv_serviceProduct_category.setOnClickListener(this);
        //选中商品后返回
        lv_serviceProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is used directly as an index into productsMsgList, the same
                // list the adapter displays.
                ProductsMsg productsMsg = productsMsgList.get(position);
                Intent intent = new Intent();
                intent.putExtra("product_id", productsMsg.getProduct_id());
                intent.putExtra("name", productsMsg.getName());
                // The caller receives RESULT_OK with the chosen product's id and name, and this
                // activity then closes.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        //刷新
        refrelash_service_product.setOnRefreshListener(
                new RefreshableView.PullToRefreshListener() {
                    @Override
                    public void onRefresh() {
                        Refresh();
                    }
                }, refrelash_service_product.getId());
        //加载更多
        lv_serviceProduct.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Load-more starts only when no page load or pull refresh is running, no search is
                // shown and the last row has been reached, so one bottom scroll cannot send
                // overlapping requests.
                if (!isLoad && !isPull && isLastRow && ed_serviceProduct_search.getText().length() == 0) {
                    // The idle state ends a scroll gesture, so the footer shows a loading text and
                    // the decision to fetch waits 800 ms.
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        loadmore.setVisibility(View.VISIBLE);
                        tv_item_loadmore.setText("加载中");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // No further pages remain. For example, with pageCount 3 and
                                // currentPage 1 the else branch asks for page 2, and once the
                                // response sets currentPage to 3 this branch hides the footer.
                                if (pageCount == 1 || pageCount == currentPage) {
                                    tv_item_loadmore.setText("数据加载完毕");
                                    loadmore.setVisibility(View.GONE);
                                    refrelash_service_product.finishRefreshing();
                                } else {
                                    // isLoad is set only when the delayed runnable runs. During
                                    // the 800 ms wait, repeated idle events are blocked because
                                    // isLastRow was already cleared below.
                                    isLoad = true;
                                    currentPage += 1;
                                    getProductsByShopIdAndType();
                                }
                            }
                        }, 800);
                        // Clearing this means the user must reach the bottom again before another
                        // load-more can start.
                        isLastRow = false;
                        refrelash_service_product.finishRefreshing();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (pageCount == 1 || pageCount == currentPage) {
                    tv_item_loadmore.setText("数据加载完毕");
                }
                // True when the last visible index reaches the end of the adapter, footer
                // included. For example, first 5 plus 10 visible equals a total of 15.
                if ((firstVisibleItem + visibleItemCount == totalItemCount) && totalItemCount > 0) {
                    isLastRow = true;
                }
            }
        });
        //搜索
        ed_serviceProduct_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a search request, so several responses may arrive out of
                // order.
                String keywords = s.toString();
                searchListBuykeyword(keywords);
            }
        });
    }

    private void searchListBuykeyword(final String keywords) {
        // An empty keyword reloads the list from page 1.
        if (keywords.equals("")) {
            currentPage = 1;
            productsMsgList.clear();
            getProductsByShopIdAndType();
        } else {
            productsMsgList.clear();
            // A search always asks for page 1 and reuses the adapter if one is set.
            GoodsHttp.searchListBuykeyword(CustomApp.shopId, "1", 1, keywords,
                    new ReListener(this) {
                        @Override
                        public void result(int code, Object result) {
                            // A response is applied only if its keyword still matches the box.
                            // This drops results from earlier keystrokes that arrive after newer
                            // text was typed.
                            if (code == 0 && keywords.equals(ed_serviceProduct_search.getText().toString())) {
                                JSONArray jsonArray_Products = JsUtils.getjsonArrayByName("products", (JSONObject) result);
                                // Cleared again because items may have been appended after the
                                // request was sent, for example by a paged load still in flight.
                                productsMsgList.clear();
                                setDataFromJSon(productsMsgList, jsonArray_Products);
                                showProducts();
                            }
                            super.result(code, result);
                        }
                    });
        }
    }

    private void Refresh() {
        try {
            // Blocks the calling thread for 800 ms before the reload message is sent.
            Thread.sleep(800);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
        // The refresh indicator is closed right after the message is sent, without waiting for the
        // reload response.
        refrelash_service_product.finishRefreshing();
    }

    private void initView() {
        rl_serviceProduct_back = (RelativeLayout) findViewById(R.id.rl_serviceProduct_back);
        tv_serviceProduct_category = (TextView) findViewById(R.id.tv_serviceProduct_category);
        lv_serviceProduct = (ListView) findViewById(R.id.lv_serviceProduct);
        av_serviceProduct = (AVLoadingIndicatorView) findViewById(R.id.av_serviceProduct);
        rl_serviceProduct_search = (RelativeLayout) findViewById(R.id.rl_serviceProduct_search);
        ed_serviceProduct_search = (EditText) findViewById(R.id.ed_serviceProduct_search);
        refrelash_service_product = (RefreshableView) findViewById(R.id.refrelash_service_product);
        //列表底部的加载更多视图，不可点击
        loadmore = getLayoutInflater().inflate(R.layout.item_lodamore, null);
        tv_item_loadmore = (TextView) loadmore.findViewById(R.id.tv_lodemore);
        rl_lodeImage = (RelativeLayout) loadmore.findViewById(R.id.rl_lodeImage);
        lv_serviceProduct.addFooterView(loadmore, null, false);
        loadmore.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_serviceProduct_back://返回
                // Finishing without setResult gives the caller RESULT_CANCELED, so no product is
                // returned.
                finish();
                break;
            case R.id.tv_serviceProduct_category://分类
                // Opens the product category screen. This activity stays open underneath it.
                ActivityJump.toActivity(ServiceProductActivity.this, ProductsCategoryActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause. Both calls must use the same page name
        // for Umeng to pair them.
        MobclickAgent.onPageStart("选择服务类关联商品");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("选择服务类关联商品");
        MobclickAgent.onPause(this);
    }
}
