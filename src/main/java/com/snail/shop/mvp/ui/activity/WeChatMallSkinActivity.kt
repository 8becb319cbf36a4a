/*
 * Shows a list of skins fetched by the presenter inside a pull-to-refresh list, and opens the
 * color screen for the skin whose confirm button is tapped. getContentViewId creates and attaches
 * the presenter, and init sets up the list and its listeners. Each onResume and each pull-down
 * asks the presenter to reload. The presenter answers through showSkins, and disProgress ends the
 * refresh animation.
 */
package com.snail.shop.mvp.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.ActivityWeChatMallSkinBinding
import com.calritia.snailshop.utils.StatusBar.StatusBarUtil
import com.calritia.snailshop.view.base.BaseBindingActivity
import com.snail.shop.bean.SkinBean
import com.snail.shop.mvp.contract.WeChatMallSkinContract
import com.snail.shop.mvp.presenter.WeChatMallSkinPresenterImpl
import com.snail.shop.mvp.ui.adapter.WeChatMallSkinAdapter

class WeChatMallSkinActivity : BaseBindingActivity<ActivityWeChatMallSkinBinding>(),
    WeChatMallSkinContract.View {

    private lateinit var mPresenter: WeChatMallSkinPresenterImpl
    private lateinit var mAdapter: WeChatMallSkinAdapter
    /**
     * Backing list for the adapter; showSkins replaces its contents in place, and the click
     * handler indexes it by the clicked position.
     */
    private val mList = mutableListOf<SkinBean>()
    override fun getContentViewId(): Int {
        mPresenter = WeChatMallSkinPresenterImpl()
        mPresenter.attachView(this)
        StatusBarUtil.setColor(this@WeChatMallSkinActivity, Color.WHITE, 0)
        return R.layout.activity_we_chat_mall_skin
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume re-reads the skins after returning from the color screen,
        // where a skin color may have been applied.
        mPresenter.getSkinList()
    }

    private fun initView() {
        mBinding.includeTitle.titleName.setText(R.string.change_skin)
        mBinding.includeRecycler.rvSimple.apply {
            layoutManager = LinearLayoutManager(this@WeChatMallSkinActivity)
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        }
        mAdapter = WeChatMallSkinAdapter(mList)
        mAdapter.bindToRecyclerView(mBinding.includeRecycler.rvSimple)
        mAdapter.setEmptyView(R.layout.empty_view)
    }

    private fun initEvent() {
        mBinding.includeTitle.btnBack.setOnClickListener {
            finish()
        }
        mBinding.includeRecycler.srlSimple.apply {
            setEnableLoadMore(false)
            setEnableOverScrollDrag(false)
            setOnRefreshListener {
                mPresenter.getSkinList()
            }
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = mList[position]
            val intent = Intent()
            val bundle = Bundle()
            // A null id is sent as 0, which is also the default the color screen reads when the
            // extra is missing.
            bundle.putInt("skin_id", bean.id?:0)
            intent.putExtras(bundle)
            // Only the confirm view starts the next screen; other child clicks build the intent
            // and drop it.
            when(view.id){
                R.id.tv_item_skin_confirm->{
                    intent.setClass(this, WeChatMallSkinColorActivity::class.java)
                    startActivity(intent)
                }
            }
        }

    }


    override fun disProgress() {
        super.disProgress()
        // Besides the base progress handling, ends the pull-to-refresh animation, whether the load
        // came from onResume or a swipe.
        mBinding.includeRecycler.srlSimple.finishRefresh()
    }

    override fun showSkins(list: List<SkinBean>) {
        // Pull-to-refresh stays enabled only while the result is empty: 0 skins keeps the swipe
        // available to retry, while 3 skins turns it off until a later empty result.
        mBinding.includeRecycler.srlSimple.setEnableRefresh(list.isEmpty())
        mList.clear()
        mList.addAll(list)
        mAdapter.notifyDataSetChanged()
    }

}
