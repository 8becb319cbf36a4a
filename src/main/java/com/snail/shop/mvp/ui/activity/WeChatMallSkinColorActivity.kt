/*
 * Lets the user pick a color for one skin, preview its images, and then either buy that color or
 * apply it. The skin id arrives as an intent extra, and onResume asks the presenter for that
 * skin's colors. showColors fills the horizontal color strip and selects one color through
 * setChecked, which updates the title, intro, image strip and confirm button. The text that
 * setChecked writes on the confirm button decides what a tap does. A successful apply reloads the
 * colors so the selection is redrawn with its new state.
 */
package com.snail.shop.mvp.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.ActivityWeChatMallSkinColorBinding
import com.calritia.snailshop.utils.ActivityJump
import com.calritia.snailshop.utils.StatusBar.StatusBarUtil
import com.calritia.snailshop.view.base.BaseBindingActivity
import com.snail.shop.bean.SkinColorDataBean
import com.snail.shop.bean.SkinColorImageBean
import com.snail.shop.common.ex.no
import com.snail.shop.mvp.contract.WeChatMallSkinColorContract
import com.snail.shop.mvp.presenter.WeChatMallSkinColorPresenterImpl
import com.snail.shop.mvp.ui.adapter.WeChatMallSkinColorImagesAdapter
import com.snail.shop.mvp.ui.adapter.WeChatMallSkinColorsAdapter

class WeChatMallSkinColorActivity : BaseBindingActivity<ActivityWeChatMallSkinColorBinding>(),
    WeChatMallSkinColorContract.View {
    override fun getContentViewId(): Int {
        mPresenter = WeChatMallSkinColorPresenterImpl()
        mPresenter.attachView(this)
        StatusBarUtil.setColor(this@WeChatMallSkinColorActivity, Color.WHITE, 0)
        return R.layout.activity_we_chat_mall_skin_color
    }

    private lateinit var mPresenter: WeChatMallSkinColorPresenterImpl
    private lateinit var mImagesAdapter: WeChatMallSkinColorImagesAdapter
    private lateinit var mColorsAdapter: WeChatMallSkinColorsAdapter
    /**
     * Id of the selected color; 0 means none has been chosen yet. The value survives reloads so
     * showColors can reselect the same item.
     */
    private var mCurrentColorId = 0
    /**
     * Skin whose colors are shown; it stays 0 when the intent carries no skin_id extra.
     */
    private var mSkinId: Int = 0
    private val mColors = mutableListOf<SkinColorDataBean>()
    private val mImages = mutableListOf<SkinColorImageBean>()

    override fun init(savedInstanceState: Bundle?) {
        intent?.apply {
            extras?.apply {
                mSkinId = getInt("skin_id",0)
            }
        }
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // Loads on every resume, so returning from the purchase flow re-reads the colors, and
        // mCurrentColorId keeps the earlier choice.
        mPresenter.getColorList(mSkinId)
    }
    private fun initView() {
        mBinding.includeTitle.titleName.setText("主题配色")
        // Each strip gets its own horizontal layout manager, because one layout manager cannot be
        // attached to two RecyclerViews.
        LinearLayoutManager(this@WeChatMallSkinColorActivity).apply llm@{
            orientation = LinearLayoutManager.HORIZONTAL
            mBinding.rvColorImages.apply {
                layoutManager = this@llm
                (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            }
            mImagesAdapter = WeChatMallSkinColorImagesAdapter(mImages)
            mImagesAdapter.bindToRecyclerView(mBinding.rvColorImages)
        }

        LinearLayoutManager(this@WeChatMallSkinColorActivity).apply llm@{
            orientation = LinearLayoutManager.HORIZONTAL
            mBinding.rvColorList.apply {
                layoutManager = this@llm
                (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            }
            mColorsAdapter = WeChatMallSkinColorsAdapter(mColors)
            mColorsAdapter.bindToRecyclerView(mBinding.rvColorList)
        }
    }

    private fun initEvent() {
        mBinding.includeTitle.btnBack.setOnClickListener {
            finish()
        }
        mColorsAdapter.setOnItemClickListener { _, _, position ->
            setChecked(mColors[position])
        }
        // The action is chosen by comparing the button label with the strings written in
        // setChecked, so changing either text means changing both. The in-use label matches no
        // branch, so a tap on it does nothing.
        mBinding.tvColorConfirm.setOnClickListener {
            val txt = (it as TextView).text.toString()
            when(txt){
                "立刻购买"->{
                    ActivityJump.jumpToBuyService(this@WeChatMallSkinColorActivity,123)
                }
                "立刻使用"->{
                    mPresenter.useSkin(mSkinId,mCurrentColorId)
                }
            }
        }
    }

    /**
     * The single place that makes a color current: it stores the id, marks the color in the colors
     * adapter, and rewrites the title, intro, button and image strip from the same bean.
     */
    private fun setChecked(info: SkinColorDataBean) {
        mCurrentColorId = info.id
        mColorsAdapter.checkedId = info.id
        mColorsAdapter.notifyDataSetChanged()
        mBinding.tvColorTitle.text = info.name
        mBinding.tvColorIntro.text = info.desc
        val btnBg: Int
        // Order matters here: the purchase check comes first, so a color not yet bought shows the
        // buy label whatever is_use holds. A null flag is treated as 0 before the check.
        when {
            (info.is_buy?:0).no() -> {
                //购买
                mBinding.tvColorConfirm.text = "立刻购买"
                btnBg = R.drawable.shape_wx_mall_button_theme
            }
            (info.is_use?:0).no() -> {
                //使用
                mBinding.tvColorConfirm.text = "立刻使用"
                btnBg = R.drawable.shape_wx_mall_button_theme
            }
            else -> {
                //使用中
                mBinding.tvColorConfirm.text = "使用中"
                btnBg = R.drawable.shape_wx_mall_button_d1
            }
        }
        mBinding.tvColorConfirm.setBackgroundResource(btnBg)
        mImages.clear()
        // With null images the strip ends up empty instead of keeping the previous color's
        // pictures.
        info.images?.apply {
            mImages.addAll(this)
        }
        mImagesAdapter.notifyDataSetChanged()
    }

    override fun showColors(list: List<SkinColorDataBean>) {
        mColors.clear()
        mColors.addAll(list)
        mColorsAdapter.notifyDataSetChanged()
        // An empty result leaves the previous title, button and images on screen, because
        // setChecked is not called.
        if (mColors.isNotEmpty()) {
            // Example: after color 5 is applied, onUseSkinSuccess reloads, the bean with id 5 is
            // found, and setChecked redraws its button from the new flags. If no bean has that id,
            // nothing is reselected.
            if (mCurrentColorId > 0) {
                //重置选中item设置
                mColors.forEach {
                    if (it.id == mCurrentColorId) {
                        setChecked(it)
                    }
                }
            } else {
                setChecked(mColors.first())
            }
        }
    }

    override fun onUseSkinSuccess() {
        mPresenter.getColorList(mSkinId)
    }
}
