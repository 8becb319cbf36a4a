/*
 * Shows the home-page banner ads in a two-column grid and sends taps to an editing screen. The
 * presenter is created and attached in getContentViewId, and init builds the grid and click
 * handling before asking for banners. Results arrive through showBanners, which refills the list
 * shared with the adapter and adds an empty entry while there are fewer than three banners.
 * Tapping an entry whose id is not above zero opens an image picker. Tapping a real banner, or
 * picking an image, sends a banner as JSON to SmallAdActivity.
 */
package com.snail.shop.mvp.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.calritia.snailshop.R
import com.calritia.snailshop.activity.SmallAdActivity
import com.calritia.snailshop.bean.SpcBannerBean
import com.calritia.snailshop.databinding.ActivityWeChatMallAdvBinding
import com.calritia.snailshop.utils.StatusBar.StatusBarUtil
import com.calritia.snailshop.view.base.BaseBindingActivity
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.hjq.gson.factory.GsonFactory
import com.snail.common.utils.ArrayUtil
import com.snail.shop.common.util.PictureSelectorUtil
import com.snail.shop.mvp.contract.WeChatMallAdvContract
import com.snail.shop.mvp.presenter.WeChatMallAdvPresenterImpl
import com.snail.shop.mvp.ui.adapter.WeChatMallAdvPicAdapter

/**
 * Description : 微猫商城-首页广告
 */
class WeChatMallAdvActivity : BaseBindingActivity<ActivityWeChatMallAdvBinding>(), WeChatMallAdvContract.View {

    private lateinit var mPresenter: WeChatMallAdvPresenterImpl
    private lateinit var mAdapter: WeChatMallAdvPicAdapter
    /**
     * The adapter holds this same list, and showBanners changes it in place, so the grid only
     * updates after notifyDataSetChanged.
     */
    private val mList = ArrayList<SpcBannerBean>()

    override fun getContentViewId(): Int {
        mPresenter = WeChatMallAdvPresenterImpl()
        mPresenter.attachView(this)
        StatusBarUtil.setColor(this, Color.WHITE, 0)
        return R.layout.activity_we_chat_mall_adv
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initEvent()
        mPresenter.getSpcBanner()
    }

    override fun onResume() {
        super.onResume()
        // Fetches the banners again on every resume, including when SmallAdActivity closes.
        mPresenter.getSpcBanner()
    }

    private fun initView() {
        mBinding.includeTitle.titleName.text = "首页广告"
        mBinding.rvAdv.layoutManager = GridLayoutManager(this, 2)
        val dividerSize = 5
        val dividerColor = R.color.transparent
        //分割线
        val decoration = this.dividerBuilder()
                .size(dividerSize, 1)
                .colorRes(dividerColor)
                .build()
        decoration.addTo(mBinding.rvAdv)

        mAdapter = WeChatMallAdvPicAdapter(mList)
        mAdapter.bindToRecyclerView(mBinding.rvAdv)
    }

    private fun initEvent() {
        mBinding.includeTitle.btnBack.setOnClickListener { finish() }

        //自己默认放一个+，点击+去选择相册。
        mAdapter.setOnItemClickListener { adapter, _, i ->
            val bean = mList[i]
            // An entry with id zero or below opens the picker; any other entry opens the editor
            // with its own image.
            if (bean.id <= 0) {
                selectImagePhone()
            } else goToSmallAdActivity(bean, bean.image_url)
        }
    }

    /**
     * 选择手机系统图片
     */
    private fun selectImagePhone() {
        PictureSelectorUtil
                .getInstance()
                .chooseSingleImage(this,
                        true,
                        true,
                        16,
                        9,
                        0,
                        2)
                .result(object : PictureSelectorUtil.ImageCallBack() {
                    override fun selectionPictures(pictures: List<String>) {
                        // Only the first picked path is used, and it goes into a new default bean,
                        // so the editor gets an otherwise empty banner.
                        if (ArrayUtil.isNotNullAndEmpty(pictures)) goToSmallAdActivity(imageUrl = pictures[0])
                    }

                    override fun selectionGallery(img: SpcBannerBean) {
                        goToSmallAdActivity(img, img.image_url)
                    }
                })
    }

    /**
     * 跳转编辑界面
     */
    private fun goToSmallAdActivity(sb: SpcBannerBean = SpcBannerBean(), imageUrl: String = "") {
        // This overwrites the bean's own image_url, even for a bean taken from mList. With both
        // defaults, an empty bean with an empty URL is sent.
        sb.image_url = imageUrl
        val intent = Intent(this, SmallAdActivity::class.java)
        // SmallAdActivity gets the banner as JSON under the "WeChatImageMsg" extra.
        intent.putExtra("WeChatImageMsg", GsonFactory.getSingletonGson().toJson(sb))
        startActivity(intent)
    }

    override fun showBanners(list: List<SpcBannerBean>) {
        mList.clear()
        mList.addAll(list)
        // With two banners the list grows to three, and the added entry is last. With three or
        // more banners no entry is added, so the picker entry disappears.
        if (mList.size < 3) mList.add(SpcBannerBean())
        mAdapter.notifyDataSetChanged()
    }
}
