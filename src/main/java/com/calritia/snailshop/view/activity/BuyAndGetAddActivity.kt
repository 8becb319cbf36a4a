/*
 * Builds the form for creating, editing or copying a tiered buy-and-get marketing activity. The
 * form holds a name, a date range, member levels, an activity range, products or categories, a
 * gift mode and one to three tiers. syncData fills the form from intent extras. onClick and the
 * tier row listener open dialogs and chooser screens, and their results come back through onInput
 * and onActivityResult and update the shared fields. doConfirm checks those fields and builds a
 * ListBean, which goes to the view model or to a details screen. mPlatform must be set before
 * products or gift products can be chosen, and mItemIndex tells the callbacks which tier row they
 * apply to.
 */
package com.calritia.snailshop.view.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.R
import com.calritia.snailshop.bean.CategoryInfo
import com.calritia.snailshop.bean.MarketingBean.ListBean
import com.calritia.snailshop.bean.MarketingBean.ListBean.ActivityLevelBean
import com.calritia.snailshop.bean.MarketingBean.ListBean.ActivityProductsBean
import com.calritia.snailshop.bean.ProductBean
import com.calritia.snailshop.bean.TierBugGiftEntity
import com.calritia.snailshop.bean.VipCardBean
import com.calritia.snailshop.customview.CalendarPopup
import com.calritia.snailshop.databinding.ActivityAddBuyAndGetBinding
import com.calritia.snailshop.presenter.BuyAndGetAddViewModel
import com.calritia.snailshop.utils.ArrayUtils.nullOrEmpty
import com.calritia.snailshop.utils.DataTransUtil
import com.calritia.snailshop.utils.DataUtils
import com.calritia.snailshop.utils.DebugTips
import com.calritia.snailshop.utils.DefaultUtil
import com.calritia.snailshop.utils.NumberUtils
import com.snail.common.utils.ArrayUtil
import com.snail.link.base.AppActivity
import com.snail.shop.mvvm.ui.adapter.BuyAndGetAddAdapter
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

/**
 * @des  买几送几新建
 *
 */
class BuyAndGetAddActivity :
    AppActivity<BuyAndGetAddViewModel, ActivityAddBuyAndGetBinding>(), MaterialDialog.InputCallback {

    /**
     * Request codes keep the chooser results apart in onActivityResult. REQ_MEMBER_LEVEL is tested
     * first there, so any result with code 0 is read as a member level result.
     */
    private val REQ_CODE_PRODUCTS = 1
    private var REQ_MEMBER_LEVEL = 0
    private val REQ_RELEASE = 3

    private var mCalendar: CalendarPopup? = null
    /**
     * Start and end stamps. 0 means not set, and doConfirm rejects any value of 0 or less.
     */
    private var mBeginTime = 0L
    private var mEndTime = 0L
    /**
     * Comes from the is_edit extra. When true, confirming saves through the view model with
     * mActivityId instead of opening the details screen.
     */
    private var mIsEdit = false
    /**
     * Tells the shared calendar callback which field to fill. onClick sets it before each popup.
     */
    private var isChooseBeginTime = true


    /**
     * Set only in edit mode, so it stays 0 for new and copied activities. The product and gift
     * choosers receive it.
     */
    private var mActivityId = 0
    /**
     * Chosen products and chosen categories exclude each other. Each result clears the other list,
     * and choosing all products clears both.
     */
    private var mProducts = ArrayList<ProductBean>()
    private var mVipCards = ArrayList<VipCardBean>()
    private var mSelectedCategories = ArrayList<CategoryInfo>()

    /**
     * -1 means no activity range yet. Values 0 to 2 match the positions in the range dialog.
     */
    private var mPlatform = -1

    /**
     * Read by doConfirm only in custom gift mode, where it becomes buy_gift_num_type.
     */
    private var mIsAnyoneGift = false
    /**
     * True for gifting chosen products and false for the same-style gift. The adapter gets a copy
     * whenever it changes.
     */
    private var mIsCustomGift = false


    /**
     * The same list object is handed to the adapter, so changing it here and then calling notify
     * refreshes the rows. The add and delete handlers keep its size between one and three.
     */
    private val mTierList = ArrayList<TierBugGiftEntity>()
    private lateinit var mAdapter :BuyAndGetAddAdapter

    /**
     * Row index saved on each tier row click. onInput and the gift product result use it later to
     * find the tier to update.
     */
    private var mItemIndex = 0


    /**
     * Creates the view model scoped to this activity.
     */
    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(BuyAndGetAddViewModel::class.java)
    }

    /**
     * initRecycler must run before initEvent and syncData, because both use the lateinit mAdapter.
     */
    override fun init(savedInstanceState: Bundle?) {
        initView()
        initPicker()
        initRecycler()
        initEvent()
        syncData()
    }


    private fun initView() {
        mBinding!!.includeTitle.titleName.text = "新建买几送几"
    }

    private fun initPicker() {
        // One popup serves both date fields. isChooseBeginTime decides which field the chosen date
        // fills.
        mCalendar = CalendarPopup(this)
        mCalendar?.setOnMyItemClickListener(object : CalendarPopup.OnMyItemClickListener {
            override fun onMyItemClick(result: String) {
                try {
                    // The date is parsed with the day-only pattern. A parse failure is caught
                    // below and shows an error message.
                    val stampStr = DataUtils.dateToStamp("yyyy-MM-dd", result)
                    val currentStamp = stampStr.toLong()
                    // A stamp of 0 or less is ignored without any message.
                    if (currentStamp > 0) {
                        if (isChooseBeginTime) {
                            if (mEndTime > 0) {
                                // A start later than a set end is rejected, and a start equal to
                                // the end is allowed.
                                if (currentStamp > mEndTime) {
                                    showMessage("开始时间须小于结束时间")
                                    return
                                }
                            }
                            mBinding!!.tvBagBeginTime.text = result
                            mBeginTime = currentStamp
                        } else {
                            // The end is the day stamp plus 24*60*60-1 = 86399, for example a day
                            // stamp of 1000 gives 87399. Because of this, picking the same day as
                            // the start passes the check below.
                            val endTime = currentStamp + 24 * 60 * 60 - 1
                            if (mBeginTime > 0) {
                                if (endTime < mBeginTime) {
                                    showMessage("结束时间须大于开始时间")
                                    return
                                }
                            }
                            mBinding!!.tvBagEndTime.text = result
                            mEndTime = endTime
                        }
                    }
                } catch (e: Exception) {
                    showMessage("时间解析错误")
                } finally {
                    // Runs on every path, including the early returns for rejected dates, so the
                    // popup always closes.
                    mCalendar!!.dismiss()
                }
            }

        })


    }

    private fun initRecycler() {
        mAdapter = BuyAndGetAddAdapter(mTierList)
        mBinding!!.rvBagGiftList.layoutManager = LinearLayoutManager(this)
        // A transparent divider of margin_Ten size, also after the last row, acts as spacing
        // between tier cards.
        mBinding!!.rvBagGiftList.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.margin_Ten)
                .color(Color.TRANSPARENT)
                .showLastDivider()
                .build()
        )

        mAdapter!!.bindToRecyclerView(mBinding!!.rvBagGiftList)


    }

    private fun initEvent() {
        // The binding sends its clicks to onClick, and the title back button is wired by hand.
        mBinding!!.setOnClick(this)
        mBinding!!.includeTitle.titleLeft.setOnClickListener(this)


        // This toggle only records the flag, and doConfirm reads it.
        mBinding!!.tbBagGiftAnyone.setOnToggleChanged { on -> mIsAnyoneGift = on }
        // The same-style and gift product toggles mirror each other. Turning one on turns the
        // other off. Same-style mode hides the any-product row. The adapter then gets the new mode
        // and redraws every row.
        mBinding!!.tbBagGiftSame.setOnToggleChanged { on ->
            if (on) {
                mIsCustomGift = false
                mBinding!!.llBagGiftAnyone.visibility = View.GONE
                mBinding!!.tbBagGiftProduct.setToggleOff()
            } else {
                mIsCustomGift = true
                mBinding!!.llBagGiftAnyone.visibility = View.VISIBLE
                mBinding!!.tbBagGiftProduct.setToggleOn()
            }

            mAdapter!!.mIsCustomGift = mIsCustomGift
            mAdapter!!.notifyDataSetChanged()
        }

        mBinding!!.tbBagGiftProduct.setOnToggleChanged { on ->
            if (on) {
                mIsCustomGift = true
                mBinding!!.llBagGiftAnyone.visibility = View.VISIBLE
                mBinding!!.tbBagGiftSame.setToggleOff()
            } else {
                mIsCustomGift = false
                mBinding!!.llBagGiftAnyone.visibility = View.GONE
                mBinding!!.tbBagGiftSame.setToggleOn()
            }

            mAdapter!!.mIsCustomGift = mIsCustomGift
            mAdapter!!.notifyDataSetChanged()
        }

        // Saves the clicked row before acting, because the input dialog and the gift chooser
        // return later and use mItemIndex.
        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->

            mItemIndex = position
            val bean = mTierList[position]


            when (view.id) {

                R.id.tv_bag_add_delete -> {
                    // At least one tier always stays, so the list never becomes empty.
                    if (mTierList.size <= 1) {

                        showMessage("至少保留一档买送")
                    } else {
                        mTierList.removeAt(position)
                        mAdapter!!.notifyItemRemoved(position)
                    }
                }

                R.id.tv_bag_buy_num -> {
                    // A tier value of 0 means not entered, so the dialog opens empty instead of
                    // showing 0.
                    input(if (bean.tier != 0) bean.tier.toString() else "", view.id, this)
                }

                R.id.tv_bag_gift_num -> {
                    input(if (bean.num != 0) bean.num.toString() else "", view.id, this)
                }

                R.id.tv_bag_gift_product -> {
                    // The gift chooser needs the activity range, so it is blocked until mPlatform
                    // is set. The tier's current gift list goes to the chooser.
                    if (mPlatform == -1) {
                        showMessage("请选择活动范围")
                    } else {
                        GoodsChooseActivity.startForResult(
                            this,
                            mActivityId,
                            mPlatform,
                            bean.buy_gift_products_create,
                            GoodsChooseActivity.GOODS_CHOOSE_REQUEST_CODE
                        )
                    }

                }
            }

        }


        // Text built by the view model for the auto-generate button fills the description field.
        mViewModel.ldDetailContent.observe(this) { s ->

            mBinding!!.edBagDesc.setText(s)
        }

        // A finished save returns RESULT_OK to the caller and closes this screen.
        mViewModel.ldSave.observe(this) { o ->

            showMessage("保存成功")
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Reads is_edit, marketing_info and is_copy from the extras. A copy keeps all its content but
     * gets activity_id 0, so saving it creates a new activity.
     */
    private fun syncData() {
        var bean: Parcelable? = null
        var isCopy = false

        intent?.extras?.apply {
            mIsEdit = getBoolean("is_edit")
            bean = getParcelable("marketing_info")
            isCopy = getBoolean("is_copy", false)
            if (isCopy && bean != null) {
                (bean as ListBean).activity_id = 0
            }
        }

        // With no activity passed in, the form starts with a single blank tier.
        if (bean == null) {
            mTierList!!.clear()
            mTierList!!.add(TierBugGiftEntity())
            mAdapter!!.notifyDataSetChanged()
            return
        }

        val info = bean as ListBean

        if (!TextUtils.isEmpty(info.name)) {
            mBinding!!.tvBagName.setText(info.name)
        }
        // Only positive stamps are loaded, so empty server times leave the fields unset.
        if (info.begin_time > 0) {
            mBeginTime = info.begin_time
            mBinding!!.tvBagBeginTime.text = DataUtils.stampToDate("yyyy-MM-dd", info.begin_time)

        }

        if (info.end_time > 0) {
            mEndTime = info.end_time
            mBinding!!.tvBagEndTime.text = DataUtils.stampToDate("yyyy-MM-dd", info.end_time)
        }

        // The range is set before products and tiers load, because onPlatformChosen clears the
        // products, the categories and the tier gift lists. Any other platform value leaves
        // mPlatform at -1.
        when (info.platform) {
            0 -> {

                onPlatformChosen(info.platform, "通用类型")
            }

            1 -> {
                onPlatformChosen(info.platform, "到店消费")
            }

            2 -> {
                onPlatformChosen(info.platform, "线上橱窗")
            }

            else -> {
            }
        }

        // Server levels are turned into VipCardBean entries and joined with 、. The label is
        // limited to 10 characters through DefaultUtil.
        if (!nullOrEmpty(info.activity_levels)) {
            mVipCards!!.clear()
            for (serverCard in info.activity_levels) {
                val vipCard = VipCardBean()
                vipCard.level_id = serverCard.level_id
                vipCard.name = serverCard.name
                mVipCards!!.add(vipCard)
            }

            val cardsBuilder = StringBuilder()
            for (i in mVipCards!!.indices) {
                cardsBuilder.append(mVipCards!![i].name)
                if (i < mVipCards!!.size - 1) {
                    cardsBuilder.append("、")
                }
            }
            mBinding!!.tvBagMemberLevelRange.text =
                DefaultUtil.getMaxLengthText(cardsBuilder.toString(), 10)


        }

        // For all products only the label changes. doConfirm later treats a non-empty label with
        // empty lists as all products.
        if (info.is_all_product == 1) {

            mBinding!!.tvBagProduct.text = "全部商品"
        } else {
            if (!nullOrEmpty(info.activity_products)) {
                // choice_type 1 loads categories. Any other value loads products, with each
                // per_amount copied into chosenNumber.
                if (info.choice_type == 1) {

                    mSelectedCategories!!.clear()
                    for (subBean in info.activity_products) {

                        if (subBean.category != null) {
                            mSelectedCategories!!.add(subBean.category)
                        }
                    }

                    if (!nullOrEmpty(mSelectedCategories)) {
                        // The label shows the count from the view model, not the list size.
                        val chosenNumber = mViewModel!!.calculateChosenCategoriesNumber(mSelectedCategories)

                        mBinding!!.tvBagProduct.text =
                            String.format("已选择%d种分类", chosenNumber)
                    } else {
                        mBinding!!.tvBagProduct.text = ""

                    }


                } else {

                    mProducts!!.clear()
                    for (subBean in info.activity_products) {
                        if (subBean.product != null) {
                            subBean.product.chosenNumber = subBean.per_amount
                            mProducts!!.add(subBean.product)
                        }
                    }

                    if (!nullOrEmpty(mProducts)) {
                        mBinding!!.tvBagProduct.text =
                            String.format("已选择%d个商品", mProducts!!.size)
                    } else {
                        mBinding!!.tvBagProduct.text = ""
                    }

                }
            }
        }

        // buy_gift_type 1 means chosen gift products, and buy_gift_num_type 1 turns on the
        // any-product toggle. Any other type selects same-style gifts.
        if (info.buy_gift_type == 1) {//赠送商品
            mBinding!!.tbBagGiftProduct.toggleOn()
            if (info.buy_gift_num_type == 1) {
                mBinding!!.tbBagGiftAnyone.toggleOn()
            } else {
                mBinding!!.tbBagGiftAnyone.toggleOff()
            }

        } else { // 同款买几送几
            mBinding!!.tbBagGiftSame.toggleOn()
        }


        // For product gifts, each tier's buy_gift_products_create list is rebuilt from the
        // server's buy_gift_products. The chooser and doConfirm both use that list, with
        // per_amount copied into chosenNumber.
        info.tier_buy_gift_list?.forEach { entity ->
            if (info.buy_gift_type == 1) {//赠送商品

                entity.buy_gift_products_create = ArrayList<ProductBean>()
                entity.buy_gift_products?.forEach { subBean ->
                    if (subBean.product != null) {
                        subBean.product.chosenNumber = subBean.per_amount
                        entity.buy_gift_products_create.add(subBean.product)
                    }
                }


            }
        }

        // Server tiers replace the list. If there are none, a single blank tier keeps at least one
        // row.
        if (ArrayUtil.isNotNullAndEmpty(info.tier_buy_gift_list)) {
            mTierList.clear()
            mTierList.addAll(info.tier_buy_gift_list)
            mAdapter.notifyDataSetChanged()

        } else {
            mTierList!!.clear()
            mTierList!!.add(TierBugGiftEntity())
            mAdapter.notifyDataSetChanged()
        }


        // Edit mode changes the title and button label and keeps the activity id for saving. A
        // copy keeps only the description.
        if (mIsEdit) {
            mBinding!!.includeTitle.titleName.text = "编辑买几送几"
            mActivityId = info.activity_id
            mBinding!!.edBagDesc.setText(info.mark)
            mBinding!!.tvBagCofirm.text = "保存"
        }

        if (isCopy) {
            mBinding!!.edBagDesc.setText(info.mark)
        }


    }


    /**
     * isPreview is true for the confirm button and false for the auto-generate details button.
     * Both run the same checks, but only confirm requires a description.
     */
    private fun doConfirm(isPreview: Boolean) {

        val name = mBinding!!.tvBagName.text.toString().trim()
        if (TextUtils.isEmpty(name)) {
            showMessage("请填写活动名称")
            return
        }
        if (mBeginTime <= 0) {
            showMessage("请设置开始时间")
            return
        }
        if (mEndTime <= 0) {
            showMessage("请设置结束时间")
            return
        }
        if (nullOrEmpty(mVipCards)) {
            showMessage("请设置可参与会员等级")
            return
        }

        if (mPlatform == -1) {
            showMessage("请设置活动范围")
            return
        }

        val details = mBinding!!.edBagDesc.text.toString().trim()

        if (isPreview) {
            if (TextUtils.isEmpty(details)) {
                showMessage("请输入或生成活动详情")
                return


            }
        }

        // Kind 6 is written to the activity and to each product or category entry.
        val bean = ListBean()

        //活动类型
        bean.kind = 6

        bean.platform = mPlatform

        //活动名称
        bean.name = name

        //开始时间
        bean.begin_time = mBeginTime

        //结束时间
        bean.end_time = mEndTime

        //活动详情
        bean.mark = details

        //可参与会员等级
        bean.activity_levels = ArrayList<ActivityLevelBean>()
        if (!nullOrEmpty(mVipCards)) {
            for (card in mVipCards) {
                val clientLevel = ActivityLevelBean()
                clientLevel.level_id = card.level_id
                clientLevel.name = card.name
                bean.activity_levels.add(clientLevel)
            }
        }

        //参与商品
        if (nullOrEmpty(mProducts) && nullOrEmpty(mSelectedCategories)
            && TextUtils.isEmpty(mBinding!!.tvBagProduct.text.toString())
        ) {
            showMessage("请设置参与商品")
            return
        }

        // A non-empty product list is used before categories. Only products carry the platform and
        // product_id.
        if (!nullOrEmpty(mProducts)) { //选择单个商品

            bean.choice_type = 0

            bean.activity_products = ArrayList<ActivityProductsBean>()
            for (product in mProducts) {
                val subBean = ActivityProductsBean()
                subBean.product = product
                subBean.platform = mPlatform
                subBean.kind = bean.kind
                subBean.product_id = product.product_id
                subBean.choice_type = 0
                bean.activity_products.add(subBean)
            }
        } else if (!nullOrEmpty(mSelectedCategories)) { //选择商品分类

            bean.choice_type = 1

            bean.activity_products = ArrayList<ActivityProductsBean>()
            for (category in mSelectedCategories) {
                val subBean = ActivityProductsBean()
                subBean.category = category
                subBean.kind = bean.kind
                subBean.choice_type = 1
                bean.activity_products.add(subBean)
            }
        } else {
            bean.is_all_product = 1
        }

        if (mIsCustomGift) {
            bean.buy_gift_type = 1

            if (mIsAnyoneGift) {
                bean.buy_gift_num_type = 1
            } else {
                bean.buy_gift_num_type = 0
            }


        } else {
            bean.buy_gift_type = 0
        }

        // Tiers are checked in order, and each one gets its index as sort. A return inside
        // forEachIndexed leaves doConfirm itself, so one failing tier stops the whole request.
        bean.tier_buy_gift_list = ArrayList<TierBugGiftEntity>()
        var maxBuyTier = 0


        if(!nullOrEmpty(mTierList)){
            mTierList.forEachIndexed { index, tierBugGiftEntity ->

                tierBugGiftEntity.sort = index

                bean.tier_buy_gift_list.add(tierBugGiftEntity)

                // A tier value of 0 means the buy amount was never entered.
                if (tierBugGiftEntity.tier == 0) {
                    showMessage("请输入第${index + 1}阶梯的购买数量")
                    return
                }

                // Same-style mode needs a gift amount. Custom mode needs gift products instead,
                // and its amount is worked out below.
                if (!mIsCustomGift) {

                    if (tierBugGiftEntity.num == 0) {
                        showMessage("请输入第${index + 1}阶梯的赠送数量")
                        return
                    }
                }


                if (mIsCustomGift && nullOrEmpty(tierBugGiftEntity.buy_gift_products_create)) {
                    showMessage("请选择第${index + 1}阶梯的赠送商品")
                    return
                }

                // Buy amounts must rise strictly. For example, tiers 2, 5, 4 fail at the third
                // tier, and tiers 2, 2 fail at the second.
                if (index == 0) {
                    maxBuyTier =  tierBugGiftEntity.tier
                } else {
                    if (tierBugGiftEntity.tier <= maxBuyTier) {

                        showMessage("第${index + 1}阶梯的购买数量应大于上一阶梯")
                        return
                    } else {
                        maxBuyTier =  tierBugGiftEntity.tier
                    }
                }

                if(mIsCustomGift){
                    // In custom mode the tier's gift amount is replaced with the total the view
                    // model works out from the chosen gift products.
                    tierBugGiftEntity.num = mViewModel.calculateChosenGiftNumber(tierBugGiftEntity.buy_gift_products_create)
                }
            }
        }

        if (isPreview) {
            // Editing saves straight away with the kept id. A new activity is put into the
            // DataTransUtil holder and opened in the details screen. When that screen returns
            // RESULT_OK, this one finishes.
            if (mIsEdit) {
                bean.activity_id = mActivityId
                mViewModel.saveMarketing(bean)

            } else {
                DataTransUtil.getInstance().put(bean)
                ARouter.getInstance().build("/MARKETING/BuyAndGetDetailsActivity")
                    .navigation(this, REQ_RELEASE)
            }

        } else {
            // Auto-generate only asks the view model for details text, which comes back through
            // ldDetailContent.
            mViewModel!!.buildDetailsContent(bean)
        }
    }

    private fun chooseVipLevel() {

        MaterialDialog.Builder(this)
            .items(
                "所有顾客（散客和会员）",
                "所有会员（无卡会员和有卡会员）",
                "部分等级会员"
            )
            .itemsCallback { dialog, itemView, position, text ->
                if (position != 2) {
                    // The first two choices replace the whole selection with a single marker card.
                    mVipCards.clear()
                }

                // Position 0 is stored as level_id -1 and position 1 as level_id 0. Position 2
                // opens the level chooser with the real levels chosen so far pre-selected.
                when (position) {
                    0 -> {
                        mVipCards.add(VipCardBean(-1, "所有顾客"))
                        mBinding!!.tvBagMemberLevelRange.setText("所有顾客")
                    }
                    1 -> {
                        mVipCards.add(VipCardBean(0, "所有会员"))
                        mBinding!!.tvBagMemberLevelRange.setText("所有会员")
                    }
                    2 -> //部分等级会员
                        mViewModel.toChooseMemberLevel(
                            this@BuyAndGetAddActivity,
                            REQ_MEMBER_LEVEL,
                            ArrayList(mVipCards.filter { it.level_id > 0 })
                        )
                }


            }.show()
    }

    override fun layoutId(): Int {
        return R.layout.activity_add_buy_and_get
    }

    /**
     * Clicks are matched by view identity against the binding fields.
     */
    override fun onClick(v: View) {

        if (v === mBinding!!.includeTitle.titleLeft) {
            finish()

        } else if (v === mBinding!!.tvBagName) {
            val str = mBinding!!.tvBagName.text.toString().trim()
            input(str, v.id, this)
        } else if (v === mBinding!!.tvBagBeginTime) {

            isChooseBeginTime = true
            mCalendar!!.showPopupWindow(v, this)
        } else if (v === mBinding!!.tvBagEndTime) {
            isChooseBeginTime = false
            mCalendar!!.showPopupWindow(v, this)
        } else if (v === mBinding!!.tvBagMemberLevelRange) {
            chooseVipLevel()
        } else if (v === mBinding!!.tvBagRange) {

            toChoosePlatform()
        } else if (v === mBinding!!.flBagGiftAnyone) {   //说明

            showAnyoneTipDialog()
        } else if (v === mBinding!!.tvBagProduct) {
            // The product choosers need the activity range, so they are blocked until one is
            // chosen.
            if (mPlatform == -1) {
                showMessage("请选择活动范围")
                return
            }

            showChooseProductDialog()

        } else if (v === mBinding!!.tvBagGiftAdd) {

            // Adds a blank tier at the end, up to three tiers.
            if (mTierList.size < 3) {
                mTierList!!.add(TierBugGiftEntity())
                mAdapter!!.notifyItemInserted(mTierList.size - 1)
            } else {
                showMessage("最多创建三挡买几送几")
            }


        } else if (v === mBinding!!.tvBagAutoMake) {
            // Builds the activity only to generate the description text.
            doConfirm(false)
        } else if (v === mBinding!!.tvBagCofirm) {
            // Checks, then saves or opens the details screen.
            doConfirm(true)
        }

    }

    /**
     * Explains the any-product gift rule to the user.
     */
    private fun showAnyoneTipDialog() {
        MaterialDialog.Builder(this)
            .title("温馨提示")
            .content("参与买送的任意商品购买总数达到购买数量后,都可以赠送商品")
            .positiveText("我知道了")
            .show()
    }


    private fun showChooseProductDialog() {

        // Position 0 opens the chooser with the current products, categories and range. Position 1
        // clears both lists and relies on the label alone to mean all products.
        MaterialDialog.Builder(this)
            .items("部分商品", "全部商品")
            .itemsCallback { dialog, itemView, position, text ->
                when (position) {
                    0 -> {
                        mViewModel.toChooseProducts(
                            this@BuyAndGetAddActivity,
                            mActivityId,
                            REQ_CODE_PRODUCTS,
                            mProducts,
                            mSelectedCategories,
                            mPlatform
                        )
                    }

                    1 -> {
                        mBinding!!.tvBagProduct.setText("全部商品")
                        if (!nullOrEmpty(mProducts)) {
                            mProducts.clear()
                        }
                        if (!nullOrEmpty(mSelectedCategories)) {
                            mSelectedCategories.clear()
                        }
                    }
                }


            }.show()
    }


    /**
     * 弹出输入框, 以 id 作为对话框视图的 tag
     */
    fun input(preFill: String, id: Int, inputCallback: MaterialDialog.InputCallback) {
        // Builds a dialog for one of three fields. Names allow 1 to 15 characters and amounts up
        // to 7 digits. Any other id returns without showing a dialog.
        val builder = MaterialDialog.Builder(this)
        when (id) {
            R.id.tv_bag_name -> {
                builder.title(getString(R.string.activity_name)).input(
                    getString(R.string.activity_name),
                    preFill,
                    inputCallback
                ).inputType(InputType.TYPE_CLASS_TEXT).inputRange(1, 15)

            }

            R.id.tv_bag_buy_num -> {
                builder.title(getString(R.string.buy_num))
                    .input(getString(R.string.buy_num), preFill, inputCallback)
                    .inputType(
                        InputType.TYPE_CLASS_NUMBER
                    ).inputRange(1, 7)
            }

            R.id.tv_bag_gift_num -> {
                builder.title(getString(R.string.gift_num))
                    .input(getString(R.string.gift_num), preFill, inputCallback)
                    .inputType(InputType.TYPE_CLASS_NUMBER).inputRange(1, 7)
            }

            else -> return

        }

        // The field id goes into the shown dialog's view tag, and onInput reads it to know which
        // field to update.
        val dialog = builder.show()
        val view = dialog.view
        view.tag = id
    }

    /**
     * Empty input is ignored, and any exception, for example a tag that is not an Int, shows a
     * parse error.
     */
    override fun onInput(dialog: MaterialDialog, input: CharSequence) {
        try {
            if (TextUtils.isEmpty(input)) {
                return
            }

            val id = dialog.view.tag as Int
            if (id == R.id.tv_bag_buy_num) {
                // The parsed amount must be positive.
                val buyNum = NumberUtils.saveInt(input.toString().trim())

                if (buyNum <= 0) {
                    showMessage("购买数量须大于0")
                    return
                }
                // The first tier has no lower limit. Later tiers must be higher than the tier
                // before, for example 4 is accepted after 3 but 3 is not. Tiers after this one are
                // checked only in doConfirm.
                if (mItemIndex == 0) {
                    //第一阶梯
                    val entity = mTierList[mItemIndex]
                    entity.tier = buyNum
                    mAdapter!!.notifyItemChanged(mItemIndex)
                } else {
                    //阶梯检测
                    val entity = mTierList[mItemIndex - 1]
                    val preBuyNum = entity.tier
                    if (buyNum <= preBuyNum) {
                        showMessage("第${mItemIndex + 1}阶梯的购买数量应大于上一阶梯")
                        return
                    } else {
                        mTierList[mItemIndex].tier = buyNum
                        mAdapter!!.notifyItemChanged(mItemIndex)
                    }
                }


            } else if (id == R.id.tv_bag_gift_num) {
                val giftNum = NumberUtils.saveInt(input.toString().trim())
                if (giftNum <= 0) {
                    showMessage("赠送数量须大于0")
                    return
                }

                // The gift amount needs only to be positive.
                mTierList[mItemIndex].num = giftNum
                mAdapter!!.notifyItemChanged(mItemIndex)

            } else if (id == R.id.tv_bag_name) {

                // The name is stored only in the text view, and doConfirm reads it from there.
                mBinding!!.tvBagName.text = input.toString().trim()
            }

        } catch (e: Exception) {
            showMessage("解析错误")
        }
    }


    /**
     * The dialog position becomes mPlatform, so the order of the items must match the platform
     * values 0 to 2.
     */
    private fun toChoosePlatform() {
        MaterialDialog.Builder(this).
        items("通用类型", "到店消费", "线上橱窗")
            .itemsCallback { dialog, itemView, position, text ->
                onPlatformChosen(position, text)
            }.show()
    }

    private fun onPlatformChosen(position: Int, text: CharSequence) {
        // Picking the same range again keeps the current choices. A new range clears chosen
        // products, categories and every tier's gift products.
        if (mPlatform == position) {
            return
        }
        mPlatform = position
        mBinding!!.tvBagRange.text = text
        if (!nullOrEmpty(mProducts)) {
            mProducts.clear()
        }
        mSelectedCategories.clear()
        mBinding!!.tvBagProduct.text = ""

        // Gift lists can be null on new tiers, so the clear is null-safe. The full refresh redraws
        // each row without its gifts.
        mTierList.forEach{
            it.buy_gift_products_create?.clear()
        }
        mAdapter!!.notifyDataSetChanged()
    }


    /**
     * Puts trimmed text into the description, and empty content leaves the current text.
     */
    fun showDetailsContent(content: String) {
        if (TextUtils.isEmpty(content)) {
            return
        }

        mBinding!!.edBagDesc.setText(content.trim())
    }

    /**
     * Results are sent on by request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQ_MEMBER_LEVEL) { //部分等级会员

            if (data == null) {
                return
            }
            // The returned cards replace the whole selection and are joined with 、 without the
            // length limit used in syncData.
            val array =
                data.getParcelableArrayListExtra<VipCardBean>("vip_cards_choose_result")
            mVipCards!!.clear()
            if (!nullOrEmpty(array)) {
                mVipCards!!.addAll(array!!)
            }

            val cardsBuilder = StringBuilder()
            for (i in mVipCards!!.indices) {
                cardsBuilder.append(mVipCards!![i].name)
                if (i < mVipCards!!.size - 1) {
                    cardsBuilder.append("、")
                }
            }
            mBinding!!.tvBagMemberLevelRange.text = cardsBuilder.toString()
        } else if (requestCode == REQ_CODE_PRODUCTS) { //选择商品 或者 商品分类
            if (data == null) {
                return
            }

            // Result code 0 carries products and 1 carries categories. Products are read from the
            // static CustomApp object, not from the intent, and a failed cast is only logged.
            if (resultCode == 0) { //选择商品

                //清除之前的选择分类结果
                if (!nullOrEmpty(mSelectedCategories)) {
                    mSelectedCategories.clear()
                }

                try {
                    val products = CustomApp.`object` as ArrayList<ProductBean>
                    mProducts!!.clear()
                    if (!nullOrEmpty(products)) {


                        mProducts!!.addAll(products)
                    }
                    mBinding!!.tvBagProduct.text = if (mProducts!!.isEmpty()) "" else String.format(
                        "已选择%d" + "种商品",
                        mProducts!!.size

                    )
                } catch (e: Exception) {
                    DebugTips.e("买几送几选商品", e.message)
                }
            } else if (resultCode == 1) { //选择商品分类
                //清除之前的选择的商品
                if (!nullOrEmpty(mProducts)) {
                    mProducts!!.clear()
                }
                try {
                    // Raw categories are cleaned by the view model. The label shows the view
                    // model's count, or stays empty when it is 0 or less.
                    val rawList = data.getParcelableArrayListExtra<CategoryInfo>("categories")
                    val categories: ArrayList<CategoryInfo> =
                        mViewModel.cleanNotChosenCategories(rawList ?: ArrayList())
                    mSelectedCategories!!.clear()
                    if (!nullOrEmpty(categories)) {
                        mSelectedCategories!!.addAll(categories)
                    }

                    val chosenNumber =
                        mViewModel.calculateChosenCategoriesNumber(mSelectedCategories)
                    mBinding!!.tvBagProduct.text = if (chosenNumber <= 0) "" else String.format(
                        "已选择%d"
                                + "种分类",
                        chosenNumber
                    )
                } catch (e: java.lang.Exception) {
                    DebugTips.e("买几送几选商品分类", e.message)
                }
            }
        } else if (requestCode == GoodsChooseActivity.GOODS_CHOOSE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {

                    val products = data.getParcelableArrayListExtra<ProductBean>(
                        GoodsChooseActivity.EXTRA_GOODS_CHOOSE_RESULT
                    )

                    // The chosen gifts replace the list of the tier clicked last, which mItemIndex
                    // points to.
                    val entity = mTierList[mItemIndex]
                    entity.buy_gift_products_create = ArrayList()
                    if (!nullOrEmpty(products)) {

                        entity.buy_gift_products_create.addAll(products!!)
                    }
                    mAdapter.notifyItemChanged(mItemIndex)


                }
            }

        } else if (requestCode == REQ_RELEASE) {
            // A RESULT_OK from the details screen closes this form too.
            if (resultCode == RESULT_OK) {
                finish()
            }
        }

    }


}
