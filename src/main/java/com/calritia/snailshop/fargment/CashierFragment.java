/*
 * Shows the products of the selected category on a cashier screen, with a horizontal subcategory
 * strip, pull-to-refresh, paged load more, price editing and product deletion. The selection and
 * the data live in static fields of CustomApp: bigId and smallId pick the current category, with a
 * null smallId meaning the big category has no subcategories. productList caches one product list
 * per category id, and productsMsgList is the list the adapter shows. onCreateView resets the
 * positions to zero and calls checkeCash, which serves a cached list or calls
 * getProductsByCategoryId, whose successful reply fills productsMsgList, binds it through
 * setLisviewData and caches it. Local broadcasts received after onResume switch the big category
 * or run a keyword search, while the isPull and isLoad flags keep refresh and load more from
 * overlapping.
 */
package com.calritia.snailshop.fargment;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.ProductActivity;
import com.calritia.snailshop.adapter.RecevieCashProductAdapter;
import com.calritia.snailshop.adapter.SmallCategoryHorizontalAdapter;
import com.calritia.snailshop.customview.CustomDialog;
import com.calritia.snailshop.customview.RefreshableView;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.dataBean.ProductCategoryMsg;
import com.calritia.snailshop.dataBean.ProductsMsg;
import com.calritia.snailshop.http.GoodsHttp;
import com.calritia.snailshop.http.OrderHttp;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收银
 */
public class CashierFragment extends Fragment implements SmallCategoryHorizontalAdapter.OnRecyclerViewItemClickListener, RemindDialog.RemindDialogCallBack, CustomDialog.CustomDialogCallBack, AbsListView.OnScrollListener {
    public static final String TAG = "SMALL_CATEGORY";
    private Context context;
    private RecyclerView recyclerview_horizontal;
    private SmallCategoryHorizontalAdapter smallCategoryHorizontalAdapter;
    private ListView lv_receivecash_product;
    private RefreshableView refrelash_receivecash;
    /**
     * Overwritten by the server's pager after each first-page fetch. Load more raises it by one
     * before its request and lowers it again if that request fails.
     */
    private int currentPage = 1;//列表当前页
    /**
     * Taken from the server's pager. When it is 1 or equals currentPage, load more shows the end
     * text instead of sending a request.
     */
    private int pageCount;//列表一共有多少页
    private ArrayList<ProductCategoryMsg> smallCategoryList = new ArrayList<>();
    private RecevieCashProductAdapter recevieCashProductAdapter;
    private View loadmore;//加载更多
    private TextView tv_item_loadmore;//加载的字样
    private RelativeLayout rl_lodeImage;
    private Handler handler;
    private int visibleItemCount;// 当前窗口显示的数据条目
    private View footerView;//底部添加商品的布局
    private TextView tv_footerCashierFragment_add;
    /**
     * Product of the row last tapped, for either the price dialog or the delete dialog. The delete
     * confirmation reads its product id.
     */
    private ProductsMsg deleteProductsMsg;
    private AVLoadingIndicatorView av_fragmentReceiveCash;//加载动画
    // 是否滚动到最后一条
    boolean isLastRow = false;
    private CustomDialog customDialog;
    private RemindDialog remindDialog;
    /**
     * Row index of the price being edited. updatePrice reads productsMsgList at this index both
     * when sending and when the reply arrives.
     */
    private int editPosition;
    private int count;
    private boolean isLoad = false;//是否正在加载更多
    private boolean isPull = false;//是否在下拉刷新

    public LocalBroadcastManager broadcastManager; // 本地广播管理器对象
    /**
     * Created and registered in onResume, and unregistered in onDestroy.
     */
    private ChangeBigCategoryBroadcast changeBigCategoryBroadcast;

    /**
     * Builds the view, makes the first big and small category current, clears the per-category
     * cache and loads the first list. When categoryMsgList is null or empty, nothing is fetched
     * and only the spinner is hidden.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receive_cash, container, false);
        context = getActivity();
        // Message 0 is the pull-to-refresh request. It resets to page 1 and sets isPull, which
        // blocks load more until the fetch is answered.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    currentPage = 1;
                    isPull = true;
                    getProductsByCategoryId(CustomApp.smallId == null ? CustomApp.bigId : CustomApp.smallId);
                }
            }
        };
        initView(view);
        av_fragmentReceiveCash.smoothToShow();

        //因为默认为第一个大类和小类 所以初始化重置为0
        CustomApp.bigCategoryPos = 0;
        CustomApp.smallCategoryPos = 0;
        // A new cache map replaces the old one, so lists cached before this view was created are
        // not reused.
        CustomApp.productList = new HashMap<>();
        if (CustomApp.categoryMsgList == null || CustomApp.categoryMsgList.size() == 0) {
            av_fragmentReceiveCash.smoothToHide();
        } else {
            CustomApp.bigId = CustomApp.categoryMsgList.get(CustomApp.bigCategoryPos).getCategory_id();
            // A big category with an empty subcategory list is marked by smallId = null, which
            // later code reads as "use bigId". For example, if categoryMsgList[0] has no
            // subcategories, smallId becomes null and checkeCash hides the strip.
            if (CustomApp.categoryMsgList.get(CustomApp.bigCategoryPos).getCategoryList().size() == 0) {
                CustomApp.smallId = null;
            } else {
                CustomApp.smallId = CustomApp.categoryMsgList.get(CustomApp.bigCategoryPos).getCategoryList().get(CustomApp.smallCategoryPos).getCategory_id();
            }
            checkeCash();
        }
        return view;
    }

    /**
     * Shows the list for the big category at bigCategoryPos, or for the current subcategory when
     * smallId is set. The list comes from productList when cached, and page 1 is fetched
     * otherwise. It reads smallId but does not set it, so smallId must already match the big
     * category at bigCategoryPos.
     */
    private void checkeCash() {
        av_fragmentReceiveCash.smoothToShow();
        if (CustomApp.smallId == null) {
            recyclerview_horizontal.setVisibility(View.GONE);
            // bigId is read again from bigCategoryPos because a category change broadcast may have
            // moved the position.
            CustomApp.bigId = CustomApp.categoryMsgList.get(CustomApp.bigCategoryPos).getCategory_id();
            if (CustomApp.productList.containsKey(CustomApp.bigId)) {
                // The cached list object itself becomes productsMsgList, so later in-place changes
                // through productsMsgList (load more, price edits) also change this cache
                // entry.
                CustomApp.productsMsgList = CustomApp.productList.get(CustomApp.bigId);
                Log.i("TAG__________", "从缓存中取出");
                setLisviewData();
            } else {
                getProductsByCategoryId(CustomApp.bigId);
            }
        } else {
            recyclerview_horizontal.setVisibility(View.VISIBLE);
            // The subcategory adapter is rebuilt for the current big category on each call, and
            // its clicks come back to this fragment through onItemClick.
            smallCategoryList = CustomApp.categoryMsgList.get(CustomApp.bigCategoryPos).getCategoryList();
            Log.i("TAG__________", "smallCategoryList" + smallCategoryList.size());
            smallCategoryHorizontalAdapter = new SmallCategoryHorizontalAdapter(context, smallCategoryList);
            recyclerview_horizontal.setAdapter(smallCategoryHorizontalAdapter);
            smallCategoryHorizontalAdapter.setOnItemClickListener(this);
            if (CustomApp.productList.containsKey(CustomApp.smallId)) {
                CustomApp.productsMsgList = CustomApp.productList.get(CustomApp.smallId);
                Log.i("TAG__________", "从缓存中取出");
                setLisviewData();
            } else {
                getProductsByCategoryId(CustomApp.smallId);
            }
        }
    }

    /**
     * Finds the views, makes the subcategory strip scroll horizontally and adds two footers to the
     * product list: the add-product link and the load more row.
     */
    private void initView(View view) {
        refrelash_receivecash = (RefreshableView) view.findViewById(R.id.refrelash_receivecash);
        recyclerview_horizontal = (RecyclerView) view.findViewById(R.id.recyclerview_horizontal);
        loadmore = LayoutInflater.from(context).inflate(R.layout.item_lodamore, null);
        tv_item_loadmore = (TextView) loadmore.findViewById(R.id.tv_lodemore);
        rl_lodeImage = (RelativeLayout) loadmore.findViewById(R.id.rl_lodeImage);
        av_fragmentReceiveCash = (AVLoadingIndicatorView) view.findViewById(R.id.av_fragmentReceiveCash);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview_horizontal.setLayoutManager(linearLayoutManager);

        lv_receivecash_product = (ListView) view.findViewById(R.id.lv_receivecash_product);
        //添加列表底部布局
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_cashier_fragment, null);
        tv_footerCashierFragment_add = (TextView) footerView.findViewById(R.id.tv_footerCashierFragment_add);
        lv_receivecash_product.addFooterView(footerView);

        // Both footers count as list items, so an empty product list still reports totalItemCount
        // 2 in onScroll.
        lv_receivecash_product.addFooterView(loadmore);
        // Hidden until a load more starts.
        loadmore.setVisibility(View.GONE);


        tv_footerCashierFragment_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到商品页
                ActivityJump.toActivity(getActivity(), ProductActivity.class);
                // The hosting activity is finished after the product screen opens, so it is
                // removed from the back stack.
                getActivity().finish();
            }
        });

        refrelash_receivecash.setOnRefreshListener(new RefreshableView.PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull made while a refresh or load more is still pending is ignored.
                if (!isPull && !isLoad) {
                    Refresh();
                }
            }
        }, refrelash_receivecash.getId());

        lv_receivecash_product.setOnScrollListener(this);
    }

    /**
     * 下拉刷新
     */
    private void Refresh() {
        // Waits 800 ms on the calling thread, then sends message 0 so the fetch runs through the
        // handler. It closes the pull indicator without waiting for the response.
        try {
            Thread.sleep(800);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
        refrelash_receivecash.finishRefreshing();
    }

    /**
     * Requests page 1 for the given id. On a successful reply for the current id, it resets
     * currentPage and pageCount from the pager, replaces productsMsgList with a new list, rebinds
     * the adapter and caches that list under the id.
     */
    private void getProductsByCategoryId(final String id) {
        av_fragmentReceiveCash.smoothToShow();
        // This repeats the guard in onCreateView because the handler, deletes and empty searches
        // also call this method.
        if (CustomApp.categoryMsgList == null || CustomApp.categoryMsgList.size() == 0) {
            av_fragmentReceiveCash.smoothToHide();
        } else {
            GoodsHttp.getProductsByCategoryId(id, CustomApp.shopId, 1, new ReListener(getActivity()) {
                @Override
                public void result(int code, Object result) {
                    super.result(code, result);
                    // Cleared on failure as well, so a failed refresh does not block later ones.
                    isPull = false;
                    // A response for a category that is no longer current is neither shown nor
                    // cached; the current category's own request takes care of it.
                    if (code == 0 && TextUtils.equals(id, CustomApp.smallId == null ? CustomApp.bigId : CustomApp.smallId)) {
                        // Example: a pager with currentPage 1 and pageCount 3 leaves load more two
                        // pages to fetch, 2 and 3.
                        JSONObject pagerObj = JsUtils.getJsobjectByName("pager", (JSONObject) result);
                        currentPage = JsUtils.getIntByName("currentPage", pagerObj);
                        pageCount = JsUtils.getIntByName("pageCount", pagerObj);

                        JSONArray productArray = JsUtils.getjsonArrayByName("products", (JSONObject) result);
                        setDataFromJSon(productArray);

                        Log.i("TAG__________", "CustomApp.productsMsgList" + CustomApp.productsMsgList.size());
                        setLisviewData();
                        // The cache key is the current id, which equals id here because of the
                        // check above.
                        if (CustomApp.smallId == null) {
                            CustomApp.productList.put(CustomApp.bigId, CustomApp.productsMsgList);
                        } else {
                            CustomApp.productList.put(CustomApp.smallId, CustomApp.productsMsgList);
                        }
                    }
                }
            });
        }
    }


    /**
     * Replaces productsMsgList with a new list built from the products array and keeps only the
     * first image of each product. Lists created earlier stay in productList unchanged.
     */
    private void setDataFromJSon(JSONArray productArray) {
        CustomApp.productsMsgList = new ArrayList<>();
        for (int i = 0; i < productArray.length(); i++) {
            ProductsMsg productsMsg = new ProductsMsg();
            JSONObject productObj = JsUtils.getJsobjectByPosition(productArray, i);
            String name = JsUtils.getValueByName("name", productObj);
            String product_id = JsUtils.getValueByName("product_id", productObj);
            String stocks = JsUtils.getValueByName("stocks", productObj);
            String category_name = JsUtils.getValueByName("category_name", productObj);
            String out_price = JsUtils.getValueByName("out_price", productObj);
            String is_server = JsUtils.getValueByName("is_server", productObj);
            String specifications = JsUtils.getValueByName("specifications", productObj);

            JSONArray imagesArray = JsUtils.getjsonArrayByName("images", productObj);

            String image_url = "";
            // A product without an images array keeps an empty image_url.
            if (imagesArray != null) {
                JSONObject imageObj = JsUtils.getJsobjectByPosition(imagesArray, 0);
                image_url = JsUtils.getValueByName("image_url", imageObj);
            }

            productsMsg.setImage_url(image_url);
            productsMsg.setName(name);
            productsMsg.setProduct_id(product_id);
            productsMsg.setStocks(stocks);
            productsMsg.setCategory_name(category_name);
            productsMsg.setOut_price(out_price);
            productsMsg.setIs_server(is_server);
            productsMsg.setSpecifications(specifications);
            CustomApp.productsMsgList.add(productsMsg);
        }
    }

    /**
     * Creates a new adapter over whatever list productsMsgList points to at call time. Row taps
     * open the price dialog, and delete taps open the delete dialog.
     */
    private void setLisviewData() {
        recevieCashProductAdapter = new RecevieCashProductAdapter(context, CustomApp.productsMsgList);
        lv_receivecash_product.setAdapter(recevieCashProductAdapter);

        av_fragmentReceiveCash.smoothToHide();
        recevieCashProductAdapter.setOnMyItemClickListener(new RecevieCashProductAdapter.OnMyItemClickListener() {
            @Override
            public void onMyItemClick(int position, Object object) {
                // The tapped position is kept so that updatePrice knows which row to change after
                // the reply.
                deleteProductsMsg = ((ProductsMsg) object);
                editPosition = position;
                // The second argument is the tag passed back to entryCallBack(tag, input), so it
                // must equal the case label there.
                customDialog = new CustomDialog(getActivity(), "价格");
                customDialog.setTitle(deleteProductsMsg.getName());
                customDialog.setEd_input_dialog_show(true);
                customDialog.setTv_cancel_dialog_text("取消");
                customDialog.setCancelColor(R.color.dialog_light_green);
                customDialog.setTv_entry_dialog_text("确定修改");
                customDialog.setEntryColor(R.color.dialog_light_green);
                customDialog.setTv_msg_dialog_text("当前价格" + deleteProductsMsg.getOut_price());
                customDialog.setCallBack(CashierFragment.this);
                customDialog.showDialog();
            }

            @Override
            public void onMyDeleteClick(int position, Object object) {
                deleteProductsMsg = ((ProductsMsg) object);
                // The second argument is the tag passed back to entryCallBack(tag), so it must
                // equal the case label there.
                remindDialog = new RemindDialog(getActivity(), "删除商品");
                remindDialog.setTitle("温馨提示");
                remindDialog.setMid("是否删除 " + deleteProductsMsg.getName());
                remindDialog.setEntryColor(R.color.white_background);
                remindDialog.setCancelColor(R.color.white_background);
                remindDialog.setTv_cancel_dialog_text("取消");
                remindDialog.setTv_entry_dialog_text("确定删除");
                remindDialog.setCallBack(CashierFragment.this);
                remindDialog.showDialog();
            }
        });
    }

    /**
     * data holds the tapped subcategory position as a decimal string. It is parsed to highlight
     * the item, store smallCategoryPos and look up smallId. A cached list is shown at once, and
     * otherwise page 1 is fetched.
     */
    @Override
    //点击小分类
    public void onItemClick(View view, String data) {
        smallCategoryHorizontalAdapter.setChoicePos(Integer.parseInt(data));
        smallCategoryHorizontalAdapter.notifyDataSetChanged();
        CustomApp.smallCategoryPos = Integer.parseInt(data);
        CustomApp.smallId = CustomApp.categoryMsgList.get(CustomApp.bigCategoryPos).getCategoryList().get(CustomApp.smallCategoryPos).getCategory_id();//取得小分类的id

        if (CustomApp.productList.containsKey(CustomApp.smallId)) {
            CustomApp.productsMsgList = CustomApp.productList.get(CustomApp.smallId);
            Log.i("TAG__________", "从缓存中取出");
            setLisviewData();
        } else {
            // The server's pager replaces this value when the reply arrives.
            currentPage = 1;
            getProductsByCategoryId(CustomApp.smallId);
            Log.i("TAG-------", "smallid不为为空 从新查询" + CustomApp.smallId);
        }

    }

    /**
     * Registers one receiver for both category changes and searches. A receiver left from an
     * earlier resume is unregistered first, so repeated resumes do not create duplicate receivers.
     */
    @Override
    public void onResume() {
        super.onResume();
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("CHANGE_BIG_CATEGORY");
        intentFilter.addAction("SEARCH_PRODUCT");
        if (changeBigCategoryBroadcast != null) {
            broadcastManager.unregisterReceiver(changeBigCategoryBroadcast);
        }
        changeBigCategoryBroadcast = new ChangeBigCategoryBroadcast();
        broadcastManager.registerReceiver(changeBigCategoryBroadcast, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // broadcastManager is assigned in onResume, so this relies on onResume having run.
        broadcastManager.unregisterReceiver(changeBigCategoryBroadcast);
    }

    @Override
    public void cancelCallBack(String tag) {

    }

    /**
     * Only the delete dialog's tag is handled, and it deletes the product stored in
     * deleteProductsMsg.
     */
    @Override
    public void entryCallBack(String tag) {
        switch (tag) {
            case "删除商品":
                deleteProduct(deleteProductsMsg.getProduct_id());
                break;
        }
    }

    /**
     * On success, the row is not removed locally. Page 1 of the current category is fetched again,
     * which replaces productsMsgList and its cache entry. super.result runs after this handling.
     */
    private void deleteProduct(String product_id) {
        OrderHttp.deleteProduct(CustomApp.shopId, product_id, new ReListener(getActivity()) {
            @Override
            public void result(int code, Object result) {
                if (code == 0) {
                    if (CustomApp.smallId == null) {
                        getProductsByCategoryId(CustomApp.bigId);
                    } else {
                        getProductsByCategoryId(CustomApp.smallId);
                    }
                    ToasUtils.toastShort(getActivity(), "商品删除成功！");
                }
                super.result(code, result);
            }
        });
    }

    @Override
    public void cancelCallBack(String tag, String input) {

    }

    /**
     * The price text is sent only when StringUtils.isStringIsDouble accepts it. Otherwise a toast
     * is shown and nothing changes.
     */
    @Override
    public void entryCallBack(String tag, String input) {
        switch (tag) {
            case "价格":
                if (StringUtils.isStringIsDouble(input)) {
                    updatePrice(input);
                } else {
                    ToasUtils.toastShort(context, "请输入正确的数字！");
                }
                break;
        }
    }

    /**
     * Sends the new price for the product at editPosition. On success, that row's out_price is set
     * to the same string and the adapter is redrawn.
     */
    private void updatePrice(final String p) {
        final String productId = CustomApp.productsMsgList.get(editPosition).getProduct_id();
        GoodsHttp.upDataPrice(productId, p, new ReListener(context) {
            @Override
            public void result(int code, Object result) {
                if (code == 0) {
                    CustomApp.productsMsgList.get(editPosition).setOut_price(p);
                    recevieCashProductAdapter.notifyDataSetChanged();
                }
                super.result(code, result);
            }
        });
    }

    /**
     * Starts a load more when scrolling stops on the last row and no refresh or load more is
     * running. After 800 ms it either shows the end text, when pageCount is 1 or equals
     * currentPage, or moves to the next page. Example: with currentPage 2 and pageCount 3 it
     * requests page 3, and with currentPage 3 it stops.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 当不滚动时
        if (!isLoad && !isPull) {
            if (isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                loadmore.setVisibility(View.VISIBLE);
                tv_item_loadmore.setText("加载中");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pageCount == 1 || pageCount == currentPage) {
                            tv_item_loadmore.setText("数据加载完毕");
                            loadmore.setVisibility(View.GONE);
                            refrelash_receivecash.finishRefreshing();
                        } else {
                            // Set before the request and cleared when the load more finishes,
                            // so overlapping loads are blocked.
                            isLoad = true;
                            currentPage += 1;
                            loadmore();
                        }
                    }
                }, 800);
                // Cleared at once so this same stop does not queue a second delayed check.
                isLastRow = false;
                refrelash_receivecash.finishRefreshing();
            }
        }
    }

    /**
     * Fetches page currentPage and appends it to the cached list for the category that was current
     * when the request was made. Outside search results that is the same list object as
     * productsMsgList, so notifyDataSetChanged on the existing adapter is enough to show the new rows.
     */
    private void loadmore() {
        // The id is captured now, so the reply is added to the category that was current when the
        // request was made, even if the selection changes before the reply.
        final String id = CustomApp.smallId == null ? CustomApp.bigId : CustomApp.smallId;
        GoodsHttp.getProductsByCategoryId(id, CustomApp.shopId, currentPage, new ReListener(getActivity()) {
            @Override
            public void result(int code, Object result) {
                super.result(code, result);
                if (code == 0) {
                    JSONArray productArray = JsUtils.getjsonArrayByName("products", (JSONObject) result);
                    ArrayList<ProductsMsg> productsMsgs = new ArrayList<ProductsMsg>();
                    // Each product is parsed as in setDataFromJSon, keeping the first image only.
                    for (int i = 0; i < productArray.length(); i++) {
                        ProductsMsg productsMsg = new ProductsMsg();
                        JSONObject productObj = JsUtils.getJsobjectByPosition(productArray, i);
                        String name = JsUtils.getValueByName("name", productObj);
                        String product_id = JsUtils.getValueByName("product_id", productObj);
                        String stocks = JsUtils.getValueByName("stocks", productObj);
                        String category_name = JsUtils.getValueByName("category_name", productObj);
                        String out_price = JsUtils.getValueByName("out_price", productObj);
                        String is_server = JsUtils.getValueByName("is_server", productObj);

                        JSONArray imagesArray = JsUtils.getjsonArrayByName("images", productObj);

                        String image_url = "";
                        if (imagesArray != null) {
                            JSONObject imageObj = JsUtils.getJsobjectByPosition(imagesArray, 0);
                            image_url = JsUtils.getValueByName("image_url", imageObj);
                        }
                        productsMsg.setImage_url(image_url);
                        productsMsg.setName(name);
                        productsMsg.setProduct_id(product_id);
                        productsMsg.setStocks(stocks);
                        productsMsg.setCategory_name(category_name);
                        productsMsg.setOut_price(out_price);
                        productsMsg.setIs_server(is_server);
                        productsMsg.setSpecifications(JsUtils.getValueByName("specifications", productObj));
                        productsMsgs.add(productsMsg);
                    }
                    //在本地数据源中添加更多的数据
                    if (CustomApp.productList.get(id) != null) {
                        CustomApp.productList.get(id).addAll(productsMsgs);
                    }
                    // 通知数据源改变数据
                    recevieCashProductAdapter.notifyDataSetChanged();
                    refrelash_receivecash.finishRefreshing();
                    loadmore.setVisibility(View.GONE);
                    Log.i("TAG__________", "CustomApp.productsMsgList===" + CustomApp.productsMsgList.size());
                    isLoad = false;
                } else {
                    // The page was not loaded, so it is asked for again next time.
                    currentPage -= 1;
                    loadmore.setVisibility(View.GONE);
                    isLoad = false;
                }
            }
        });
    }

    /**
     * Marks isLastRow when the last item, counting both footers, is visible, and keeps the end
     * text in the load more row once the last page is reached. Example: 10 products give
     * totalItemCount 12, so firstVisibleItem 5 with 7 visible adds to 12 and sets isLastRow.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.visibleItemCount = visibleItemCount;
        if (pageCount == 1 || pageCount == currentPage) {
            tv_item_loadmore.setText("数据加载完毕");
        }
        if ((firstVisibleItem + visibleItemCount == totalItemCount) && totalItemCount > 0) {
            isLastRow = true;
        }
        //列表中只有两个底部布局时不加载更多
        if (totalItemCount == 2) {
            isLastRow = false;
        }
    }

    /**
     * Empty keywords reload page 1 of the current category. Any other text runs a search by
     * keywords and shopId rather than by category, and its results replace productsMsgList without
     * being cached. The intent must carry a keywords extra.
     */
    private void searchProduct(Intent intent) {
        String keywords = intent.getExtras().getString("keywords");
        if (keywords.equals("")) {
            // 关键词为空时重新加载当前分类的商品
            getProductsByCategoryId(CustomApp.smallId == null ? CustomApp.bigId : CustomApp.smallId);
        } else {
            GoodsHttp.searchProduct(keywords, CustomApp.shopId, new ReListener(getActivity()) {
                @Override
                public void result(int code, Object result) {
                    if (code == 0) {
                        // With no list loaded yet, the search result is discarded and only the
                        // spinner is hidden. This return also skips super.result.
                        if (CustomApp.productsMsgList == null) {
                            av_fragmentReceiveCash.hide();
                            return;
                        }
                        // A new list is used so the list cached in productList for the current
                        // category keeps its own contents.
                        CustomApp.productsMsgList = new ArrayList<>();
                        JSONArray productArray = JsUtils.getjsonArrayByName("products", (JSONObject) result);
                        if (productArray != null) {
                            for (int i = 0; i < productArray.length(); i++) {
                                ProductsMsg productsMsg = new ProductsMsg();
                                JSONObject productObj = JsUtils.getJsobjectByPosition(productArray, i);
                                String name = JsUtils.getValueByName("name", productObj);
                                String product_id = JsUtils.getValueByName("product_id", productObj);
                                String stocks = JsUtils.getValueByName("stocks", productObj);
                                String category_name = JsUtils.getValueByName("category_name", productObj);
                                String out_price = JsUtils.getValueByName("out_price", productObj);
                                String is_server = JsUtils.getValueByName("is_server", productObj);

                                JSONArray imagesArray = JsUtils.getjsonArrayByName("images", productObj);

                                // Search results keep every image URL in imageList as well as the
                                // first one in image_url. Category fetches set only image_url.
                                List<String> imageList = new ArrayList<>();
                                if (imagesArray != null) {
                                    for (int j = 0; j < imagesArray.length(); j++) {
                                        JSONObject ob = JsUtils.getJsobjectByPosition(imagesArray, j);
                                        String ul = JsUtils.getValueByName("image_url", ob);
                                        imageList.add(ul);
                                    }
                                }

                                JSONObject imageObj = JsUtils.getJsobjectByPosition(imagesArray, 0);
                                String image_url = JsUtils.getValueByName("image_url", imageObj);

                                productsMsg.setImage_url(image_url);
                                productsMsg.setName(name);
                                productsMsg.setProduct_id(product_id);
                                productsMsg.setStocks(stocks);
                                productsMsg.setCategory_name(category_name);
                                productsMsg.setOut_price(out_price);
                                productsMsg.setImageList(imageList);
                                productsMsg.setIs_server(is_server);
                                CustomApp.productsMsgList.add(productsMsg);
                            }
                        }
                        // The adapter is rebuilt because the list was replaced.
                        setLisviewData();
                        av_fragmentReceiveCash.smoothToHide();
                    }
                    super.result(code, result);
                }
            });
        }
    }

    /**
     * The intent is not read, because checkeCash uses the category state already held in
     * CustomApp.
     */
    private void changeBigCategory(Intent intent) {
        checkeCash();
        //设置动画隐藏
        av_fragmentReceiveCash.smoothToHide();
    }

    /**
     * Dispatches the two actions registered in onResume. Both show the spinner before the work
     * starts.
     */
    public class ChangeBigCategoryBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "CHANGE_BIG_CATEGORY":
                    av_fragmentReceiveCash.smoothToShow();
                    changeBigCategory(intent);
                    break;
                case "SEARCH_PRODUCT":
                    av_fragmentReceiveCash.smoothToShow();
                    searchProduct(intent);
                    break;
            }
        }
    }
}
