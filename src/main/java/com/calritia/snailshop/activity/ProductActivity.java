/*
 * Shows the products of one category in a pull-to-refresh list with paged loading. onCreate builds
 * the views and wires the listeners, then requests page one for the small category id, or for the
 * big one when no small id is set. That response is parsed into productsMsgList and bound to a new
 * ProductAdapter. Pulling down posts message 0 to the handler, which resets to page one and
 * repeats the request. Stopping a scroll at the bottom calls loadmore, which fetches the next page
 * and appends it, while the isLoad and isPull flags hold back a second page load while a request
 * is pending.
 */
package com.calritia.snailshop.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.ProductAdapter;
import com.calritia.snailshop.customview.RefreshableView;
import com.calritia.snailshop.dataBean.ProductsMsg;
import com.calritia.snailshop.http.GoodsHttp;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.JsUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分类下商品界面
 * 
 */
public class ProductActivity extends Activity implements View.OnClickListener {
	private RelativeLayout rl_product_back;
	private ImageView iv_product_add;
	private TextView tv_product_title;
	private ListView lv_product;
	private ProductAdapter productAdapter;
	private RefreshableView refrelash_product;
	private View loadmore;
	private Handler handler;
	private TextView tv_item_loadmore;
	private RelativeLayout rl_lodeImage;
	private int visibleItemCount;
	/**
	 * Starts at 1 and is overwritten by the server's "currentPage" after each first-page response;
	 * it is incremented before loadmore and decremented again if that request fails.
	 */
	private int currentPage = 1;
	/**
	 * Comes from the first-page response's pager; when it equals 1 or currentPage, no further page
	 * is requested.
	 */
	private int pageCount;
	private TextView tv_product_text;
	/**
	 * Set by onScroll when the last item reaches the bottom, and cleared once a load-more has been
	 * scheduled.
	 */
	boolean isLastRow = false;

	private int count;
	/**
	 * True from the moment a page load is scheduled until its response arrives, so the scroll
	 * listener cannot start another one.
	 */
	private boolean isLoad = false;
	/**
	 * True while a pull-to-refresh reload is pending; it is cleared only when a successful
	 * response has been parsed.
	 */
	private boolean isPull = false;
	/**
	 * Static, so one list is shared by every instance of this activity; the item click reads rows
	 * from it by position, so it must stay the list the adapter shows.
	 */
	private static ArrayList<ProductsMsg> productsMsgList = new ArrayList<ProductsMsg>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 禁止软件盘弹出
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// 透明状态栏
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			// 透明状态栏
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			// 激活状态栏设置
			tintManager.setStatusBarTintEnabled(true);
			// 设置一个颜色给系统栏
			tintManager.setStatusBarTintResource(R.color.white_background);
		}
		setContentView(R.layout.activity_product);

		initView();
		initEvent();

		// The small category id is used when set, otherwise the big one; loadmore and the refresh
		// handler choose the id the same way.
		getProductsByCategoryId(CustomApp.smallId == null ? CustomApp.bigId
				: CustomApp.smallId);
		// 下拉刷新的实现
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					// Resetting to page 1 makes the refresh reload from the start, and isPull
					// blocks load-more until the new response arrives.
					currentPage = 1;
					isPull =true;
					getProductsByCategoryId(CustomApp.smallId == null ? CustomApp.bigId
							: CustomApp.smallId);

					break;
				}
			}

		};
	}

	// 设置透明状态栏
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		// The flag is set with OR or cleared with AND-NOT, so the other window flags stay as they
		// were.
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	// 获取商品
	private void getProductsByCategoryId(String id) {

		GoodsHttp.getProductsByCategoryId(id, CustomApp.shopId, currentPage,
				new ReListener(this) {

					@Override
					public void result(int resultCode, Object data) {
						super.result(resultCode, data);
						// Only code 0 is handled; any other code leaves the list and views
						// unchanged.
						if (resultCode == 0) {
							JSONObject pagers = JsUtils.getJsobjectByName(
									"pager", (JSONObject) data);
							// The server's paging replaces the local values; with pageCount 3 and
							// currentPage 1, two more load-more calls can follow.
							currentPage = JsUtils.getIntByName("currentPage",
									pagers);
							pageCount = JsUtils
									.getIntByName("pageCount", pagers);

							// 获取 所有商品信息
							productsMsgList.clear();
							JSONArray jsonArray = JsUtils.getjsonArrayByName(
									"products", (JSONObject) data);
							for (int i = 0; i < jsonArray.length(); i++) {
								ProductsMsg productsMsg = new ProductsMsg();
								JSONObject products = JsUtils
										.getJsobjectByPosition(jsonArray, i);

								String name = JsUtils.getValueByName("name",
										products);
								String product_id = JsUtils.getValueByName(
										"product_id", products);
								String stocks = JsUtils.getValueByName(
										"stocks", products);
								String category_name = JsUtils.getValueByName(
										"category_name", products);
								String out_price = JsUtils.getValueByName(
										"out_price", products);
								String is_server = JsUtils.getValueByName(
										"is_server", products);

								JSONArray imagesAry = JsUtils
										.getjsonArrayByName("images", products);

								List<String> imageList = new ArrayList<String>();
								// With no images array the list holds one empty string, so it is
								// never empty.
								if (imagesAry == null) {
									imageList.add("");
								} else {
									for (int j = 0; j < imagesAry.length(); j++) {
										JSONObject images = JsUtils
												.getJsobjectByPosition(
														imagesAry, j);
										String image_url = JsUtils
												.getValueByName("image_url",
														images);
										imageList.add(image_url);
									}
								}

								// The first image's URL is kept separately as the product's main
								// image.
								JSONObject images = JsUtils
										.getJsobjectByPosition(imagesAry, 0);
								String image_url = JsUtils.getValueByName(
										"image_url", images);

								productsMsg.setImage_url(image_url);
								productsMsg.setName(name);
								productsMsg.setProduct_id(product_id);
								productsMsg.setStocks(stocks);
								productsMsg.setCategory_name(category_name);
								productsMsg.setOut_price(out_price);
								productsMsg.setIs_server(is_server);
								productsMsg.setImageList(imageList);

								productsMsgList.add(productsMsg);
							}

							// An empty result hides the list and shows tv_product_text in its
							// place.
							if (productsMsgList.size() == 0) {
								lv_product.setVisibility(View.GONE);
								tv_product_text.setVisibility(View.VISIBLE);
							} else {
								lv_product.setVisibility(View.VISIBLE);
								tv_product_text.setVisibility(View.GONE);
								// A new adapter is made on each first-page load; loadmore later
								// calls notifyDataSetChanged on this instance.
								productAdapter = new ProductAdapter(context,
										productsMsgList);
								lv_product.setAdapter(productAdapter);
							}
							isPull =false;
						}
					}

				});

	}

	private void initEvent() {
		rl_product_back.setOnClickListener(this);
		iv_product_add.setOnClickListener(this);
		lv_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The position indexes productsMsgList directly; the footer was added as
				// non-selectable, so the rows match list items.
				ProductsMsg productsMsg = productsMsgList.get(position);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();

				bundle.putString("productId", productsMsg.getProduct_id());
				bundle.putString("category_id", productsMsg.getCategory_id());
				bundle.putString("name", productsMsg.getName());
				bundle.putString("inPrice", productsMsg.getIn_price());
				bundle.putString("outPrice", productsMsg.getOut_price());
				bundle.putString("stocks", productsMsg.getStocks());
				bundle.putString("mark", productsMsg.getMark());
				bundle.putString("is_server", productsMsg.getIs_server());
				bundle.putString("image_url", productsMsg.getImage_url());
				bundle.putString("category_name",productsMsg.getCategory_name());
				bundle.putString("supplier",productsMsg.getSupplier());
				// The cast holds for lists built by this activity, since both parsers store an
				// ArrayList.
				bundle.putStringArrayList("imageList",
						(ArrayList<String>) productsMsg.getImageList());

				intent.putExtras(bundle);
				intent.setClass(ProductActivity.this, EditGoodsActivity.class);
				startActivity(intent);
				CustomApp.activityJump.put("activityName", ProductActivity.this);
			}
		});

		// The second argument passes the refresh view's own id to the listener registration.
		refrelash_product.setOnRefreshListener(
				new RefreshableView.PullToRefreshListener() {
					@Override
					public void onRefresh() {
						Refresh();
					}
				}, refrelash_product.getId());
	}

	/**
	 * Waits 800 ms, posts message 0 so the handler reloads page one, then ends the refresh
	 * animation; the reload itself runs later on the handler's thread.
	 */
	private void Refresh() {
		try {
			Thread.sleep(800);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Message message = new Message();
		message.what = 0;
		handler.sendMessage(message);
		refrelash_product.finishRefreshing();
	}

	private void initView() {
		lv_product = (ListView) findViewById(R.id.lv_product);
		rl_product_back = (RelativeLayout) findViewById(R.id.rl_product_back);
		iv_product_add = (ImageView) findViewById(R.id.iv_product_add);
		tv_product_title = (TextView) findViewById(R.id.tv_product_title);
		tv_product_text = (TextView) findViewById(R.id.tv_product_text);
		// Inflated without a parent and added as a non-selectable footer; it stays hidden until a
		// load-more starts.
		loadmore = getLayoutInflater().inflate(R.layout.item_lodamore, null);
		tv_item_loadmore = (TextView) loadmore.findViewById(R.id.tv_lodemore);
		rl_lodeImage = (RelativeLayout) loadmore
				.findViewById(R.id.rl_lodeImage);

		lv_product.addFooterView(loadmore, null, false);
		loadmore.setVisibility(View.GONE);

		refrelash_product = (RefreshableView) findViewById(R.id.refrelash_product);
		// The title is the name of the big category at CustomApp.bigCategoryPos.
		tv_product_title.setText(CustomApp.categoryMsgList.get(
				CustomApp.bigCategoryPos).getName());

		lv_product.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// A page load starts only when no load or refresh is pending, the last row has
				// been reached and the scroll has come to rest.
				if (!isLoad && !isPull && isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					loadmore.setVisibility(View.VISIBLE);
					tv_item_loadmore.setText("加载中");
					// After 800 ms the last-page check runs: with pageCount 3 and currentPage 3
					// the footer shows the finished text and hides; with currentPage 2 it becomes
					// 3 and loadmore requests it.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (pageCount == 1 || pageCount == currentPage) {
								tv_item_loadmore.setText("数据加载完毕");
								loadmore.setVisibility(View.GONE);
								refrelash_product.finishRefreshing();

							} else {
								isLoad = true;
								currentPage++;
								loadmore();
							}
						}
					}, 800);
					// Clearing the flag means a further idle event does nothing until onScroll
					// sees the bottom again.
					isLastRow = false;
					refrelash_product.finishRefreshing();
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				ProductActivity.this.visibleItemCount = visibleItemCount;
				if (pageCount == 1 || pageCount == currentPage) {
					tv_item_loadmore.setText("数据加载完毕");
				}
				// With firstVisibleItem 10, visibleItemCount 5 and totalItemCount 15, 10 + 5
				// equals 15, so the last row is visible.
				if (firstVisibleItem + visibleItemCount == totalItemCount
						&& totalItemCount > 0) {
					isLastRow = true;
				}
			}
		});

	}

	private void loadmore() {
		GoodsHttp.getProductsByCategoryId(
				CustomApp.smallId == null ? CustomApp.bigId
						: CustomApp.smallId, CustomApp.shopId, currentPage,
				new ReListener(this) {
					@Override
					public void result(int resultCode, Object data) {
						super.result(resultCode, data);
						if (resultCode == 0) {
							// The pager is not read here, so pageCount keeps the value from the
							// last first-page response.
							JSONArray jsonArray = JsUtils.getjsonArrayByName(
									"products", (JSONObject) data);

							ArrayList<ProductsMsg> productsMsgs = new ArrayList<ProductsMsg>();

							for (int i = 0; i < jsonArray.length(); i++) {
								ProductsMsg productsMsg = new ProductsMsg();
								JSONObject products = JsUtils
										.getJsobjectByPosition(jsonArray, i);
								String name = JsUtils.getValueByName("name",
										products);
								String product_id = JsUtils.getValueByName(
										"product_id", products);
								String stocks = JsUtils.getValueByName(
										"stocks", products);
								String category_name = JsUtils.getValueByName(
										"category_name", products);
								String out_price = JsUtils.getValueByName(
										"out_price", products);
								String is_server = JsUtils.getValueByName(
										"is_server", products);

								JSONArray imagesAry = JsUtils
										.getjsonArrayByName("images", products);

								List<String> imageList = new ArrayList<String>();

								if (imagesAry == null) {
									imageList.add("");
								} else {
									for (int j = 0; j < imagesAry.length(); j++) {
										JSONObject images = JsUtils
												.getJsobjectByPosition(imagesAry, j);
										String image_url = JsUtils.getValueByName(
												"image_url", images);
										imageList.add(image_url);

									}
								}

								JSONObject images = JsUtils
										.getJsobjectByPosition(imagesAry, 0);
								String image_url = JsUtils.getValueByName(
										"image_url", images);
								productsMsg.setImage_url(image_url);

								productsMsg.setName(name);
								productsMsg.setProduct_id(product_id);
								productsMsg.setStocks(stocks);
								productsMsg.setCategory_name(category_name);
								productsMsg.setOut_price(out_price);
								productsMsg.setIs_server(is_server);
								productsMsg.setImageList(imageList);

								productsMsgs.add(productsMsg);
							}
							// Appending to the same list the adapter holds lets
							// notifyDataSetChanged show the new rows without a new adapter.
							productsMsgList.addAll(productsMsgs);
							productAdapter.notifyDataSetChanged();

							isLoad = false;
						} else {
							// Undoes the earlier increment so the next attempt asks for the same
							// page again.
							currentPage--;
							isLoad = false;
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_product_back:
			// The back button opens ReceiveCashActivity explicitly and then finishes this screen.
			ActivityJump.toActivity(this, ReceiveCashActivity.class);
			finish();
			break;
		case R.id.iv_product_add:
			ActivityJump.toActivity(this, AddProductsActivity.class);
			CustomApp.activityJump.put("activityName", this);
			finish();
			break;
		}
	}

	// 手机返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// The hardware back key does the same as the back button and returns true to consume the
		// event; other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ActivityJump.toActivity(this, ReceiveCashActivity.class);
			finish();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	protected void onResume() {
		super.onResume();
		/** 商品界面 **/
		MobclickAgent.onPageStart("商品界面");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		/** 商品界面 **/
		MobclickAgent.onPageEnd("商品界面");
		MobclickAgent.onPause(this);
	}
}
