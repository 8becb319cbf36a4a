/*
 * Shows the products handed over in the "products" extra, lets the user delete rows, and returns
 * the edited list to the caller. The adapter and this activity share one list object, so a removal
 * from mList is what the screen shows after a refresh. Confirm returns RESULT_OK with the list,
 * the add row returns RESULT_CANCELED with the list, and the back arrow finishes without setting
 * any result. If the extra is missing, the activity shows a toast and skips all view setup.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.view.adapter.GoodsChooseResultAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class GoodsChooseResultActivity extends BaseNewActivity {

    /**
     * Value 123, available for callers to pass as the request code to startForResult.
     */
    public static final int CHOOSE_GOODS_PREVIEW_REQUEST_CODE = 123;
    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_goods_choose_result)
    RecyclerView rvGoodsChooseResult;
    @BindView(R.id.srl_goods_choose_result)
    SmartRefreshLayout srlGoodsChooseResult;
    @BindView(R.id.rl_goods_choose_result_add)
    RelativeLayout rlGoodsChooseResultAdd;
    @BindView(R.id.rl_goods_choose_result_confirm)
    RelativeLayout rlGoodsChooseResultConfirm;

    private GoodsChooseResultAdapter mAdapter;
    /**
     * Holds the same list object the adapter displays. Deletions are made here and then shown by
     * notifying the adapter.
     */
    private ArrayList<ProductBean> mList;

    /**
     * The int parameter is passed to startActivityForResult as the request code, so the caller
     * receives it again in onActivityResult along with the returned list.
     */
    public static void startForResult(Activity activity, ArrayList<ProductBean> mProducts, int resultCode) {
        Intent intent = new Intent(activity, GoodsChooseResultActivity.class);
        intent.putParcelableArrayListExtra("products", mProducts);
        activity.startActivityForResult(intent, resultCode);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_goods_choose_result;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Intent intent = getIntent();
        mList = intent.getParcelableArrayListExtra("products");
        // A missing extra leaves mAdapter unset and the list empty on screen. The user sees only
        // the error toast.
        if (mList == null) {
            ToastUtils.showToast("数据错误，请重试");
        } else {
            initView();
            initEvent();
            initData();
        }
    }

    private void initView() {
        titleName.setText(R.string.goods_choose_result_title);
        // The layout manager is set before the adapter is bound, so the RecyclerView can lay out
        // rows as soon as data arrives.
        rvGoodsChooseResult.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GoodsChooseResultAdapter(mList);
        mAdapter.bindToRecyclerView(rvGoodsChooseResult);
        // Turning off change animations stops rows from cross-fading on each refresh. The cast
        // assumes the default item animator is still installed.
        if (rvGoodsChooseResult.getItemAnimator() != null)
            ((DefaultItemAnimator) rvGoodsChooseResult.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void initEvent() {
        // Only the delete button inside a row acts. Other child clicks are ignored.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_goods_choose_result_delete) {
                // Removing at position shifts later items up. For example, deleting index 1 of
                // three products leaves the old index 2 at index 1, and the full refresh redraws
                // every row so nothing stays stale.
                mList.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.title_left, R.id.rl_goods_choose_result_add, R.id.rl_goods_choose_result_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.rl_goods_choose_result_add:
                // The result is set before finish() so the caller receives it. The "add" path
                // still sends back the edited list, but marked cancelled.
                onResult(false);
                finish();
                break;
            case R.id.rl_goods_choose_result_confirm:
                onResult(true);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Both outcomes carry the current list, including any deletions, under the same "products" key
     * that was used to start this screen.
     */
    private void onResult(boolean isConfirm) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("products", mList);
        if (isConfirm) {
            setResult(Activity.RESULT_OK, intent);
        } else {
            setResult(Activity.RESULT_CANCELED, intent);
        }
    }
}
