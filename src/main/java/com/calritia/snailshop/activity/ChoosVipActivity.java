/*
 * Shows a shop's members in a paged list and returns the member the user taps to the calling
 * screen as a result. getVipList loads a page, builds the adapter and reads the pager numbers.
 * Scrolling to the bottom calls loadMore for the next page, and pull-to-refresh reaches the
 * Handler through Refresh to reload page 1. Typing keywords replaces the list with search results.
 * All of these paths share vipList, the one list the adapter displays.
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
import com.calritia.snailshop.adapter.VipListAdapetr;
import com.calritia.snailshop.customview.RefreshableView;
import com.calritia.snailshop.dataBean.LevelMsg;
import com.calritia.snailshop.dataBean.PetsMsg;
import com.calritia.snailshop.dataBean.SpeciesMsg;
import com.calritia.snailshop.dataBean.VipBean;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.VipHttp;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择会员的界面
 */
public class ChoosVipActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private ListView lv_newtodo; //会员列表
	private RefreshableView refrelash_newtodo;
	private View loadmore;
	private TextView tv_item_loadmore;
	private RelativeLayout rl_lodeImage;// 加载图片的控件
	private VipListAdapetr vipListAdapetr;
	/**
	 * Bumped on every change to the search text; each search callback keeps its own value and
	 * drops its result once a newer change has bumped this.
	 */
	private int searchSeq;
	/**
	 * Starts at 1 and is then overwritten with the server's pager value each time getVipList
	 * answers.
	 */
	private int currentPage = 1;
	private Handler handler;
	private int pageSize;// 每页数据的条目
	private int pageCount;// 一共有多少页
	/**
	 * The adapter holds this same list object, so the loads and the search only change its
	 * contents and then notify the adapter.
	 */
	private ArrayList<VipBean> vipList = new ArrayList<VipBean>();
	private ImageView iv_choosevip_back;
	public String FROM_ACTIVITY;//从哪个Activity进入的
	/**
	 * Set by onScroll when the last row is on screen, and cleared once a load-more has been
	 * scheduled.
	 */
	boolean isLastRow = false;// 判断是否滚到到底部
	private boolean isLoad = false;
	private boolean isPull = false;
	private EditText ed_chooseVip_search;// 会员查询的输入框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_vip);
		//隐藏键盘
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// 透明状态栏
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			//设置状态栏颜色
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.backgurangde);// 通知栏所需颜色
		}
		// The starting Intent must carry extras, because getExtras() returns null when there are
		// none.
		FROM_ACTIVITY = getIntent().getExtras().getString("activity");
		initView();
		initEvent();
		getVipList(currentPage);
		// This Handler is made on the main thread, so message 0 from Refresh clears the list and
		// reloads page 1 there. The adapter is notified right after the clear so it does not keep
		// drawing rows that were removed.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 0) {
					isPull = true;
					vipList.clear();
					// The adapter is null until the first getVipList response arrives.
					if (vipListAdapetr != null) {
						vipListAdapetr.notifyDataSetChanged();
					}
					currentPage = 1;
					getVipList(currentPage);
				}
			}
		};
	}

	private void initView() {
		// 初始化控件
		lv_newtodo = (ListView) findViewById(R.id.lv_newtodo);
		refrelash_newtodo = (RefreshableView) findViewById(R.id.refrelash_newtodo);
		iv_choosevip_back = (ImageView) findViewById(R.id.iv_choosevip_back);
		loadmore = getLayoutInflater().inflate(R.layout.item_lodamore, null);
		tv_item_loadmore = (TextView) loadmore.findViewById(R.id.tv_lodemore);
		rl_lodeImage = (RelativeLayout) loadmore.findViewById(R.id.rl_lodeImage);
		// The footer is added before any adapter is set, and the false argument makes it not
		// selectable. It stays GONE until a load-more starts.
		lv_newtodo.addFooterView(loadmore, null, false);
		loadmore.setVisibility(View.GONE);
		ed_chooseVip_search= (EditText)findViewById(R.id.ed_chooseVip_search);
	}

	private void initEvent() {
		iv_choosevip_back.setOnClickListener(this);
		// 刷新的事件
		// 刷新控件
		refrelash_newtodo.setOnRefreshListener(new RefreshableView.PullToRefreshListener() {

			@Override
			public void onRefresh() {
				Refresh();
			}

		}, refrelash_newtodo.getId());
		lv_newtodo.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Load-more runs only when the list is idle at its last row and the search box is
				// empty, so search results never get later pages appended to them.
				if (isLastRow && scrollState == SCROLL_STATE_IDLE && ed_chooseVip_search.getText().length() == 0) {
					loadmore.setVisibility(View.VISIBLE);
					tv_item_loadmore.setText("加载中");
					rl_lodeImage.setVisibility(View.VISIBLE);
					// Example: pageCount 3 and currentPage 2 becomes 3, so page 3 is requested,
					// and then 3 >= 3 hides the footer.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (currentPage < pageCount) {
								currentPage += 1;
								loadMore(currentPage);
							}
							// A page size below 15, or reaching the page count, is taken to mean
							// there are no more pages, so the footer is hidden and the refresh
							// state is closed.
							if (pageSize < 15 || currentPage >= pageCount) {
								tv_item_loadmore.setText("数据加载完毕");
								loadmore.setVisibility(View.GONE);
								refrelash_newtodo.finishRefreshing();
							}
						}
					}, 800);
					// Cleared here so that another load-more needs the user to reach the bottom
					// again.
					isLastRow = false;
					refrelash_newtodo.finishRefreshing();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (pageSize < 15) {
					loadmore.setVisibility(View.GONE);
				}
				// Example: with first 5, visible 10 and total 15, 5 + 10 == 15, so the last row is
				// showing.
				if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {

					isLastRow = true;
				}
			}
		});
		//搜索监听
		ed_chooseVip_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String keywords = s.toString();
				// Empty text brings back the normal paged list. Bumping searchSeq first makes any
				// search still in flight discard its response.
				if(keywords.equals("")){
					currentPage = 1;
					searchSeq++;
					vipList.clear();
					if (vipListAdapetr != null) {
						vipListAdapetr.notifyDataSetChanged();
					}
					getVipList(currentPage);
				}else{
					// The pre-increment gives this request the newest sequence number.
					final int seq = ++searchSeq;
					// Only page 1 of the matches is requested, because load-more is off while
					// there is text in the box.
					VipHttp.searchVipList(CustomApp.shopId, 1, keywords, new ReListener(ChoosVipActivity.this){
						@Override
						public void result(int code, Object result) {
							super.result(code, result);
							// super.result has already run, and only the list update is skipped
							// for a stale response.
							if (seq != searchSeq) {
								return;
							}
							JSONArray membersObject = JsUtils.getjsonArrayByName("members",(JSONObject) result);
							// When there is no members array the current list stays as it is.
							if (membersObject == null) {
								ToasUtils.toastLong(ChoosVipActivity.this, "数据加载完毕");
							} else {
								vipList.clear();
								ArrayList<VipBean> list = new ArrayList<VipBean>();
								setDataFromJSon(list, membersObject);
								vipList.addAll(list);
								// This assumes getVipList has already created the adapter.
								vipListAdapetr.notifyDataSetChanged();
							}
						}
					});
				}
			}
		});
	}


	/**
	 * Appends the given page to vipList. When members is missing, the early return also skips
	 * super.result.
	 */
	private void loadMore(int page) {
		VipHttp.getVipList(CustomApp.shopId,page,new ReListener(this){
			@Override
			public void result(int code, Object result) {
				if (code == 0) {
					JSONArray membersObject = JsUtils.getjsonArrayByName("members", (JSONObject) result);
					if(membersObject==null){
						ToasUtils.toastLong(ChoosVipActivity.this, "数据加载完毕");
						return;
					}
					ArrayList<VipBean> list = new ArrayList<VipBean>();
					setDataFromJSon(list, membersObject);
					vipList.addAll(list);
					vipListAdapetr.notifyDataSetChanged();
				}
				super.result(code, result);
			}
		});
	}

	/**
	 * Sleeps 800 ms on whatever thread RefreshableView calls onRefresh from, then hands the reload
	 * to the Handler instead of touching the list here.
	 */
	private void Refresh() {
		try {
			// 延迟毫秒
			Thread.sleep(800);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Message msg = new Message();
		msg.what = 0;
		handler.sendMessage(msg);
		refrelash_newtodo.finishRefreshing();// 隐藏头布局
	}
	/**
	 * Appends the page to vipList without clearing it, so the callers that reload clear it first.
	 * On success a new adapter is made and set each time, and the three pager values are stored
	 * for the scroll logic. The click listener uses positions in vipList, so after a search a tap
	 * picks from the search results.
	 */
	private void getVipList(int page) {
		VipHttp.getVipList(CustomApp.shopId,page,new ReListener(this){
			@Override
			public void result(int code, Object result) {
				if (code == 0) {
					JSONArray membersObject = JsUtils.getjsonArrayByName("members", (JSONObject) result);
					JSONObject pager=JsUtils.getJsobjectByName("pager",(JSONObject)result);
					// A null members array adds nothing here.
					setDataFromJSon(vipList, membersObject);
					vipListAdapetr = new VipListAdapetr(context,vipList);
					lv_newtodo.setAdapter(vipListAdapetr);
					// pageSize below 15 is what later hides the load-more footer.
					pageSize = JsUtils.getIntByName("pageSize",pager);
					currentPage = JsUtils.getIntByName("currentPage",pager);
					pageCount = JsUtils.getIntByName("pageCount",pager);
					vipListAdapetr.setMyItemClickListener(new VipListAdapetr.OnMyItemClickListener() {
						@Override
						public void onItemClick(int position) {
							if (CustomApp.object != null) {
								CustomApp.object = null;
							}
							// The whole VipBean is also put in the shared CustomApp.object for the
							// next screen, besides the extras below.
							CustomApp.object = vipList.get(position);
							Intent intent = new Intent();
							intent.putExtra("member_id", vipList.get(position).getMember_id());
							intent.putExtra("member_name", vipList.get(position).getName());
							intent.putExtra("member_phone", vipList.get(position).getPhone());
							intent.putExtra("member_sex", vipList.get(position).getSex());
							// getLevel() is never null here, because setDataFromJSon sets a
							// LevelMsg on every bean.
							intent.putExtra("discount", vipList.get(position).getLevel().getDiscount());
							intent.putExtra("balance", vipList.get(position).getBalance());
							intent.putExtra("discount_for_service", vipList.get(position).getLevel().getDiscount_for_service());
							intent.putExtra("level_name",vipList.get(position).getLevel().getName());
							// RESULT_OK with these eight extras is the only result this screen
							// sets. Leaving by back finishes without a result.
							setResult(RESULT_OK,intent);
							finish();
						}
					});
				}
				super.result(code, result);
			}
		});
	}
	// 将网络请求的数据存到集合中
	private void setDataFromJSon(ArrayList<VipBean> mList, JSONArray jsonArray) {
		if (jsonArray != null) {
			int length = jsonArray.length();
			for (int i = 0; i < length; i++) {
				JSONObject object1 = JsUtils.getJsobjectByPosition(jsonArray, i);
				String name = JsUtils.getValueByName("name", object1);
				String member_id = JsUtils.getValueByName("member_id", object1);
				String phone = JsUtils.getValueByName("phone", object1);
				String pet_name = JsUtils.getValueByName("pet_name", object1);
				String sex = JsUtils.getValueByName("sex", object1);
				JSONObject level = JsUtils.getJsobjectByName("level", object1);
				LevelMsg levelMsg=new LevelMsg();
				String  discount_for_service=JsUtils.getValueByName("discount_for_service",level);
				String level_name=JsUtils.getValueByName("name",level);
				String discount=JsUtils.getValueByName("discount",level);
				levelMsg.setName(level_name);
				levelMsg.setDiscount(discount);
				levelMsg.setDiscount_for_service(discount_for_service);
				String spending = JsUtils.getValueByName("spending", object1);
				String balance = JsUtils.getValueByName("balance", object1);
				String integral = JsUtils.getValueByName("integral", object1);
				String is_del = JsUtils.getValueByName("is_del", object1);
				String addr = JsUtils.getValueByName("addr", object1);
				JSONArray pets = JsUtils.getjsonArrayByName("pets",object1);
				ArrayList<PetsMsg> petsList = new ArrayList<>();
				if(pets!=null){
					for (int j = 0;j<pets.length();j++){
						JSONObject ob = JsUtils.getJsobjectByPosition(pets,j);
						String petname = JsUtils.getValueByName("name",ob);
						String petsex = JsUtils.getValueByName("sex",ob);
						String birthday = JsUtils.getValueByName("birthday",ob);
						JSONObject species_info = JsUtils.getJsobjectByName("species_info",ob);
						String species_name = JsUtils.getValueByName("name",species_info);
						String species_type = JsUtils.getValueByName("type", species_info);
						// Each pet gets its index within the member's pets array.
						PetsMsg petsMsg = new PetsMsg(j);
						petsMsg.setName(petname);
						petsMsg.setBirthday(birthday);
						petsMsg.setSex(petsex);
						SpeciesMsg speciesMsg = new SpeciesMsg();
						speciesMsg.setName(species_name);
						speciesMsg.setType(species_type);
						petsMsg.setSpecies_info(speciesMsg);
						petsList.add(petsMsg);
					}
				}
				VipBean vipBean = new VipBean();
				vipBean.setName(name);
				vipBean.setPhone(phone);
				vipBean.setMember_id(member_id);
				vipBean.setPet_name(pet_name);
				vipBean.setSex(sex);
				vipBean.setLevel(levelMsg);
				vipBean.setSpending(spending);
				vipBean.setBalance(balance);
				vipBean.setIntegral(integral);
				vipBean.setIs_del(is_del);
				vipBean.setAddr(addr);
				vipBean.setPets(petsList);
				mList.add(vipBean);
			}
		}
	}
	// 设置透明状态栏
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		// Example: when on is true the bit is ORed into flags, and when it is false the mask ~bits
		// clears just that bit and leaves the other flags alone.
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
			//返回键
			case R.id.iv_choosevip_back:
				finish();
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	/**
	 * 返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics page tracking, which is paired with onPageEnd and onPause in onPause under the
		// same page name.
		MobclickAgent.onPageStart("选择会员界面");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("选择会员界面");
		MobclickAgent.onPause(this);
	}

}
