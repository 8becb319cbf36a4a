/*
 * Shows a shop's poster templates as a three-column grid, with a horizontal category bar below and
 * a search box above. On creation it asks the server for category names and a default set of up to
 * 5 posters. Tapping a category, typing a keyword or tapping refresh clears posterMsgList and
 * starts a new search. Only the newest search may fill the list, through the searchSeq counter.
 * Tapping an enabled poster opens PosterWebActivity with that poster's edit and view URLs.
 */
package com.calritia.snailshop.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.PosterAdapter;
import com.calritia.snailshop.adapter.PosterTypeAdapter;
import com.calritia.snailshop.dataBean.PosterMsg;
import com.calritia.snailshop.http.GreetingCardHttp;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PosterActivity extends Activity implements View.OnClickListener {
    private ImageView iv_poster_back;
    private LinearLayout ll_poster_refresh;
    private EditText ed_poster_search;
    private RecyclerView recyclerView_poster;
    private RecyclerView recyclerView_poster_bottom;
    /**
     * Category labels for the bottom bar. Once names arrive, index 0 is "全部" and the server's
     * names follow in order, so bar position i matches list index i.
     */
    private ArrayList<String> posterNameList;
    private PosterTypeAdapter posterTypeAdapter;
    private LinearLayout ll_poster_contain;
    /**
     * Poster list shared by the grid adapter and its click handler. Callers clear it before each
     * search, and a result callback only appends to it.
     */
    private ArrayList<PosterMsg> posterMsgList;
    private PosterAdapter posterAdapter;
    /**
     * Counts searches started. Each request keeps its own number, and a response is used only if
     * that number is still the latest.
     */
    private int searchSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and above the status bar is made translucent, and its background is tinted
        // with the app colour drawn behind it.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.backgurangde);
        }
        setContentView(R.layout.activity_poster);
        posterNameList = new ArrayList<>();
        posterMsgList = new ArrayList<>();
        // Both requests start before initView, but their callbacks use the RecyclerViews and
        // ll_poster_contain. Responses must therefore arrive after initView has run.
        greetingCardNames();
        greetingCardSearch(null, null, "5");
        initView();
        initEvent();
    }

    private void greetingCardSearch(String name, String keyword, String limit) {
        // Example: onCreate takes seq 1, typing "a" takes 2 and "ab" takes 3. If the reply for "a"
        // comes last, 2 != 3 and it is dropped, so its cards never mix with those for "ab".
        final int seq = ++searchSeq;
        // Callers have just cleared posterMsgList, so this refresh blanks the grid while the
        // request is pending.
        if (posterAdapter != null) {
            posterAdapter.notifyDataSetChanged();
        }
        GreetingCardHttp.greetingCardSearch(CustomApp.shopId, name, keyword, limit, new ReListener(PosterActivity.this) {
            @Override
            public void result(int state, Object o) {
                super.result(state, o);
                // Only state 0 from the latest request is parsed. For any other response the list
                // stays as the caller left it.
                if (state == 0 && seq == searchSeq) {
                    //解析
                    JSONArray posterArray = (JSONArray) o;
                    // A null array adds nothing and leaves the current adapter in place, so the
                    // grid stays empty.
                    if (posterArray != null) {
                        for (int i = 0; i < posterArray.length(); i++) {
                            JSONObject poster = JsUtils.getJsobjectByPosition(posterArray, i);
                            PosterMsg posterMsg = new PosterMsg();
                            posterMsg.setName(JsUtils.getValueByName("name", poster));
                            posterMsg.setImage_url(JsUtils.getValueByName("image_url", poster));
                            posterMsg.setCategory_name(JsUtils.getValueByName("category_name", poster));
                            posterMsg.setMark(JsUtils.getValueByName("mark", poster));
                            posterMsg.setView_url(JsUtils.getValueByName("view_url", poster));
                            posterMsg.setEdit_url(JsUtils.getValueByName("edit_url", poster));
                            posterMsg.setBg_url(JsUtils.getValueByName("bg_url", poster));
                            posterMsg.setIs_disable(JsUtils.getValueByName("is_disable", poster));
                            posterMsg.setCreated(JsUtils.getValueByName("created", poster));
                            posterMsgList.add(posterMsg);
                        }
                        // A fresh adapter is built on each accepted response. It wraps the same
                        // posterMsgList, so positions in the click handler index the list shown.
                        posterAdapter = new PosterAdapter(PosterActivity.this, posterMsgList);
                        recyclerView_poster.setAdapter(posterAdapter);
                        posterAdapter.setOnMyItemClickListener(new PosterAdapter.OnMyItemClickListener() {
                            @Override
                            public void onMyItemClick(int position) {
                                //跳转h5
                                if (posterMsgList.get(position).getIs_disable().equals("true")) {
                                    ToasUtils.toastShort(PosterActivity.this, "设计中，敬请期待！");
                                } else {
                                    Intent intent = new Intent(PosterActivity.this, PosterWebActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", posterMsgList.get(position).getEdit_url());
                                    bundle.putString("view_url", posterMsgList.get(position).getView_url());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    private void greetingCardNames() {
        GreetingCardHttp.greetingCardNames(CustomApp.shopId, new ReListener(PosterActivity.this) {
            @Override
            public void result(int state, Object o) {
                super.result(state, o);
                // "全部" is added before the server names so that bar position 0 means all posters.
                // Example: server names ["A","B"] give ["全部","A","B"], and tapping position 2
                // searches by name "B".
                if (state == 0) {
                    posterNameList.add("全部");
                    JSONArray names = (JSONArray) o;
                    if (names != null) {
                        for (int i = 0; i < names.length(); i++) {
                            String n = JsUtils.getStringByJsArryPosition(names, i);
                            posterNameList.add(n);
                        }
                    }
                    posterTypeAdapter = new PosterTypeAdapter(posterNameList, PosterActivity.this);
                    recyclerView_poster_bottom.setAdapter(posterTypeAdapter);
                    // The first entry, "全部", is highlighted to match the default search started in
                    // onCreate.
                    posterTypeAdapter.setChoicePos(0);
                    posterTypeAdapter.setOnMyItemClickListener(new PosterTypeAdapter.OnMyItemClickListener() {
                        @Override
                        public void onMyItemClick(int position) {
                            // Position 0 repeats the default 5-poster search and shows
                            // ll_poster_contain. Any other position searches by that category name
                            // with no limit and hides it.
                            if (position == 0) {
                                posterMsgList.clear();
                                greetingCardSearch(null, null, "5");
                                ll_poster_contain.setVisibility(View.VISIBLE);
                            } else {
                                String name = posterNameList.get(position);
                                posterMsgList.clear();
                                greetingCardSearch(name, null, null);
                                ll_poster_contain.setVisibility(View.GONE);
                            }
                            // The adapter is told which item to highlight, then redrawn so the old
                            // choice loses its mark.
                            posterTypeAdapter.setChoicePos(position);
                            posterTypeAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    private void initEvent() {
        iv_poster_back.setOnClickListener(this);
        ll_poster_refresh.setOnClickListener(this);
        ed_poster_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = String.valueOf(s);
                // Each text change fires a request. An empty box restores the default 5-poster
                // search; any other text is sent as a keyword with no limit, and searchSeq drops
                // replies to earlier keystrokes.
                if (keyword.equals("")) {
                    posterMsgList.clear();
                    greetingCardSearch(null, null, "5");
                } else {
                    posterMsgList.clear();
                    greetingCardSearch(null, keyword, null);
                }

            }
        });
    }

    private void initView() {
        iv_poster_back = (ImageView) findViewById(R.id.iv_poster_back);
        ed_poster_search = (EditText) findViewById(R.id.ed_poster_search);
        ll_poster_refresh = (LinearLayout) findViewById(R.id.ll_poster_refresh);
        recyclerView_poster = (RecyclerView) findViewById(R.id.recyclerView_poster);
        recyclerView_poster_bottom = (RecyclerView) findViewById(R.id.recyclerView_poster_bottom);
        ll_poster_contain = (LinearLayout) findViewById(R.id.ll_poster_contain);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PosterActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_poster_bottom.setLayoutManager(linearLayoutManager);

        recyclerView_poster.setHasFixedSize(true);
        // Three vertical columns whose items may differ in height.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView_poster.setLayoutManager(staggeredGridLayoutManager);

    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Setting ORs in the flag and clearing ANDs with its complement, so other window flags
            // are kept. The params only take effect when written back with setAttributes.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_poster_back:
                finish();
                break;
            case R.id.ll_poster_refresh:
                // Refresh does the same as choosing "全部", but it does not move the category
                // highlight.
                posterMsgList.clear();
                greetingCardSearch(null, null, "5");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
