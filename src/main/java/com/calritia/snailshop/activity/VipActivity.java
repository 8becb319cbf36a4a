/*
 * Shows a shop's member list, loaded page by page through VipHttp, with pull-to-refresh,
 * scroll-to-bottom paging and keyword search. Every server reply passes through setDataFromJSon,
 * which appends VipBean objects to vipList; the adapter reads that list, and notifyDataSetChanged
 * redraws it. currentPage is shared state: getVipList sets it from the server's pager, the scroll
 * listener increments it, loadMore takes it back after a failed request, and a refresh or a
 * cleared search resets it to 1. While the search box holds text, the list shows page 1 of the
 * search results, and scroll paging is turned off.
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
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.JsUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ClassName: VipActivity
 * @Description:会员搜索界面
 */
public class VipActivity extends Activity implements View.OnClickListener, AbsListView.OnScrollListener {
    /**
     * Page most recently requested or confirmed. getVipList overwrites it with the pager's
     * currentPage value, and scroll paging adds one before each loadMore call.
     */
    private int currentPage = 1;
    private EditText ed_vip_search;
    private ListView lv_vip;
    private Handler handler;
    private RefreshableView refrelash_vip;
    private ImageView iv_vip_back;
    private ImageView iv_vip_add;
    private int pageSize;
    private ArrayList<VipBean> vipList = new ArrayList<VipBean>();
    private VipListAdapetr vipListAdapetr;
    private int pageCount;
    /**
     * Set by onScroll when the last row becomes visible; cleared by onScrollStateChanged once it
     * has scheduled a page load.
     */
    boolean isLastRow = false;
    private RelativeLayout rl_lodeImage;//布局小箭头
    private TextView tv_item_loadmore;//加载更多
    /**
     * Footer row holding the loading arrow and text. It is created in initView and hidden until
     * paging starts.
     */
    private View loadmore;
    private int visibleItemCount;
    /**
     * True when the last loadMore reply carried no members, meaning there are no further pages.
     */
    private boolean isAll = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        //解决键盘影响背景
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // 设置状态栏颜色
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.backgurangde);
        }

        // Views must be bound before initEvent attaches listeners to them and before getVipList's
        // callback sets the adapter on lv_vip.
        initView();
        initEvent();
        getVipList(currentPage);
        // Message 0 means reload from scratch. The handler resets to page 1, empties the shared
        // list so the old rows disappear at once, then fetches page 1 again. Refresh sends this
        // message, and the scroll listener also posts its delayed page load through this handler.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    currentPage = 1;
                    vipList.clear();
                    if (vipListAdapetr != null) {
                        vipListAdapetr.notifyDataSetChanged();
                    }
                    getVipList(currentPage);
                }
            }
        };
    }

    private void initEvent() {
        iv_vip_back.setOnClickListener(this);
        iv_vip_add.setOnClickListener(this);
        ed_vip_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied search box restores the unfiltered list from page 1, the same way a
                // refresh does. Any other text runs a server search instead.
                String keywords = s.toString();
                if (keywords.equals("")) {
                    currentPage = 1;
                    vipList.clear();
                    if (vipListAdapetr != null) {
                        vipListAdapetr.notifyDataSetChanged();
                    }
                    getVipList(currentPage);
                } else {
                    // Search always asks for page 1, and the list is replaced only when the reply
                    // contains a members array. For example, typing "a" shows the first page of
                    // matches, and because the box is not empty, scrolling to the bottom will not
                    // request more pages.
                    VipHttp.searchVipList(CustomApp.shopId, 1, keywords, new ReListener(VipActivity.this) {
                        @Override
                        public void result(int code, Object result) {
                            super.result(code, result);
                            JSONArray membersObject = JsUtils.getjsonArrayByName("members", (JSONObject) result);
                            if (membersObject != null) {
                                vipList.clear();
                                ArrayList<VipBean> list = new ArrayList<>();
                                setDataFromJSon(list, membersObject);
                                vipList.addAll(list);
                                vipListAdapetr.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Sets or clears only the translucent-status bit in the window flags and keeps all other flags
     * as they are. onCreate calls it only on API 19 and above.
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
            case R.id.iv_vip_back://返回
                VipActivity.this.finish();
                break;
            case R.id.iv_vip_add://添加按钮
                // Passes this screen's name so AddVipActivity can tell where it was opened from.
                ActivityJump.JumpWithActivityName(VipActivity.this, AddVipActivity.class, "VipActivity");
                break;
        }
    }

    private void initView() {
        ed_vip_search = (EditText) this.findViewById(R.id.ed_vip_search);
        lv_vip = (ListView) this.findViewById(R.id.lv_vip);
        refrelash_vip = (RefreshableView) findViewById(R.id.refrelash_vip);
        iv_vip_back = (ImageView) findViewById(R.id.iv_vip_back);
        iv_vip_add = (ImageView) findViewById(R.id.iv_vip_add);
        loadmore = getLayoutInflater().inflate(R.layout.item_lodamore, null);
        rl_lodeImage = (RelativeLayout) loadmore.findViewById(R.id.rl_lodeImage);
        tv_item_loadmore = (TextView) loadmore.findViewById(R.id.tv_lodemore);
        // The footer is added with isSelectable false, so tapping it does nothing. It stays GONE
        // until onScrollStateChanged shows it.
        lv_vip.addFooterView(loadmore, null, false);
        loadmore.setVisibility(View.GONE);
        lv_vip.setOnScrollListener(this);
        // Pulling the list down triggers Refresh, which ends by reloading page 1 through the
        // handler.
        refrelash_vip.setOnRefreshListener(new RefreshableView.PullToRefreshListener() {
            @Override
            public void onRefresh() {
                Refresh();
            }
        }, refrelash_vip.getId());
    }

    /**
     * Sleeps 800 ms on the calling thread, then sends message 0 so the handler rebuilds the list
     * from page 1. It then tells the refresh view to close its header.
     */
    private void Refresh() {
        try {
            Thread.sleep(800);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
        refrelash_vip.finishRefreshing();
    }

    /**
     * Fetches one further page and appends it to vipList. On success, an empty or missing members
     * array sets isAll and hides the footer. setDataFromJSon then adds nothing for a null array,
     * and the list redraws. On a non-zero code, the page counter is stepped back; for example, if
     * page 3 fails, currentPage returns to 2, so the next scroll asks for page 3 again. The base
     * ReListener result runs after this handling.
     */
    private void loadMore(int currentPage) {
        VipHttp.getVipList(CustomApp.shopId, currentPage, new ReListener(this) {
            @Override
            public void result(int code, Object result) {
                if (code == 0) {
                    JSONArray membersObject = JsUtils.getjsonArrayByName("members", (JSONObject) result);
                    if (membersObject == null || membersObject.length() == 0) {
                        isAll = true;
                    } else {
                        isAll = false;
                    }
                    if (isAll) {
                        tv_item_loadmore.setText("数据加载完毕");
                        loadmore.setVisibility(View.GONE);
                        refrelash_vip.finishRefreshing();
                    }
                    ArrayList<VipBean> list = new ArrayList<>();
                    setDataFromJSon(list, membersObject);
                    vipList.addAll(list);
                    vipListAdapetr.notifyDataSetChanged();
                } else {
                    // Qualified with VipActivity.this because the parameter named currentPage
                    // hides the field.
                    VipActivity.this.currentPage -= 1;
                }
                super.result(code, result);
            }
        });
    }

    /**
     * Appends the requested page to vipList; the callers that reload from page 1 clear the list
     * first. Each successful call builds a new adapter, sets it on the list view and attaches the
     * row-click listener again. It also stores pageSize, currentPage and pageCount from the
     * reply's pager object, so the server's page number replaces the local counter.
     */
    private void getVipList(int page) {
        VipHttp.getVipList(CustomApp.shopId, page, new ReListener(this) {
            @Override
            public void result(int code, Object result) {
                if (code == 0) {
                    JSONArray membersObject = JsUtils.getjsonArrayByName("members", (JSONObject) result);
                    JSONObject pager = JsUtils.getJsobjectByName("pager", (JSONObject) result);
                    setDataFromJSon(vipList, membersObject);
                    vipListAdapetr = new VipListAdapetr(this.context, vipList);
                    lv_vip.setAdapter(vipListAdapetr);
                    pageSize = JsUtils.getIntByName("pageSize", pager);
                    currentPage = JsUtils.getIntByName("currentPage", pager);
                    pageCount = JsUtils.getIntByName("pageCount", pager);
                    vipListAdapetr.setMyItemClickListener(new VipListAdapetr.OnMyItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The row position indexes vipList directly, so the adapter and this
                            // list must stay in the same order. The detail screen receives the
                            // member id and the name of this screen.
                            VipBean vip = vipList.get(position);
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("member_id", vip.getMember_id());
                            bundle.putString("ActivityName", "VipActivity");
                            intent.putExtras(bundle);
                            intent.setClass(VipActivity.this, VipDetailsActivity.class);
                            VipActivity.this.startActivity(intent);
                        }
                    });

                }
                super.result(code, result);
            }
        });
    }

    /**
     * 解析数据json数据
     *
     * @param mList
     * @param jsonArray
     */
    private void setDataFromJSon(ArrayList<VipBean> mList, JSONArray jsonArray) {
        if (jsonArray != null) {
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject object1 = JsUtils.getJsobjectByPosition(jsonArray, i);
                String name = JsUtils.getValueByName("name", object1);
                String phone = JsUtils.getValueByName("phone", object1);
                String pet_name = JsUtils.getValueByName("pet_name", object1);
                String sex = JsUtils.getValueByName("sex", object1);
                String member_id = JsUtils.getValueByName("member_id", object1);
                JSONObject level = JsUtils.getJsobjectByName("level", object1);
                LevelMsg levelMsg = new LevelMsg();
                String level_name = JsUtils.getValueByName("name", level);
                levelMsg.setName(level_name);
                String spending = JsUtils.getValueByName("spending", object1);
                String balance = JsUtils.getValueByName("balance", object1);
                String integral = JsUtils.getValueByName("integral", object1);
                String is_del = JsUtils.getValueByName("is_del", object1);
                String addr = JsUtils.getValueByName("addr", object1);
                JSONArray pets = JsUtils.getjsonArrayByName("pets", object1);
                VipBean vipBean = new VipBean();
                ArrayList<PetsMsg> petsList = new ArrayList<>();
                if (pets != null) {
                    for (int j = 0; j < pets.length(); j++) {
                        JSONObject ob = JsUtils.getJsobjectByPosition(pets, j);
                        String petname = JsUtils.getValueByName("name", ob);
                        String birthday = JsUtils.getValueByName("birthday", ob);
                        String petSex = JsUtils.getValueByName("sex", ob);
                        JSONObject species_info = JsUtils.getJsobjectByName("species_info", ob);
                        String species_name = JsUtils.getValueByName("name", species_info);
                        String type = JsUtils.getValueByName("type", species_info);
                        // The constructor argument is the pet's position within this member's pets
                        // array, starting at 0.
                        PetsMsg petsMsg = new PetsMsg(j);
                        petsMsg.setName(petname);
                        petsMsg.setSex(petSex);
                        petsMsg.setBirthday(birthday);
                        SpeciesMsg speciesMsg = new SpeciesMsg();
                        speciesMsg.setName(species_name);
                        speciesMsg.setType(type);
                        petsMsg.setSpecies_info(speciesMsg);
                        petsList.add(petsMsg);
                    }
                }
                vipBean.setName(name);
                vipBean.setMember_id(member_id);
                vipBean.setPhone(phone);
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

    /**
     * 复写onKeyDown方法
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            VipActivity.this.finish();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Paging starts only once the last row is shown, scrolling has stopped and the search box
        // is empty. isLastRow is reset here so that one idle event requests exactly one page.
        if (isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && ed_vip_search.getText().toString().equals("")) {
            loadmore.setVisibility(View.VISIBLE);
            tv_item_loadmore.setText("加载中");
            rl_lodeImage.setVisibility(View.VISIBLE);
            // The page number is increased inside the delayed task, so the counter changes 800 ms
            // later, at the same moment loadMore is called with it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    currentPage += 1;
                    loadMore(currentPage);
                }
            }, 800);
            isLastRow = false;
            // Tells the refresh view to finish its refresh state here as well, alongside
            // scheduling the page load.
            refrelash_vip.finishRefreshing();
        }
    }

    /**
     * Only records whether the bottom has been reached; the loading itself waits for scrolling to
     * stop in onScrollStateChanged.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int _visibleItemCount, int totalItemCount) {
        this.visibleItemCount = _visibleItemCount;
        if (isAll) {

        }
        // The last row is visible when the first visible index plus the visible count reaches the
        // total, which includes the footer view. For example, 10 + 6 == 16 sets the flag, while 9
        // + 6 == 15 < 16 does not. The flag is never cleared here, only in onScrollStateChanged.
        if ((firstVisibleItem + _visibleItemCount == totalItemCount) && totalItemCount > 0) {
            isLastRow = true;
        }
    }

    /**
     * Starts page statistics for this screen on resume, and onPause ends them, so each visit is
     * counted as one page view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("会员列表界面"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("会员列表界面");
        MobclickAgent.onPause(this);
    }
}
