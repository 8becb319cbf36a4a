/*
 * Drives a form for creating, copying or editing a tiered discount campaign with a name, a date
 * range, member levels, a platform, products, up to three quantity/discount tiers and a
 * description. syncData fills the form from the optional "marketing_info" parcel in the intent.
 * The user then edits fields through MaterialDialog inputs, a calendar popup and chooser
 * activities, whose results return through onInput and onActivityResult. doConfirm validates
 * everything and builds a ListBean, which either goes to the view model to generate description
 * text, is saved directly when editing, or is passed on to a detail screen for release.
 * mDiscountList is shared with the adapter, and mDiscountIndex links a tapped row to the later
 * onInput callback.
 */
package com.snail.shop.mvvm.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.R
import com.calritia.snailshop.bean.MarketingBean.ListBean
import com.calritia.snailshop.bean.MarketingBean.ListBean.ActivityProductsBean
import com.calritia.snailshop.bean.ProductBean
import com.calritia.snailshop.bean.TierDiscountEntity
import com.calritia.snailshop.bean.VipCardBean
import com.calritia.snailshop.customview.CalendarPopup
import com.calritia.snailshop.databinding.ActLadderDiscountAddBinding
import com.calritia.snailshop.utils.ArrayUtils
import com.calritia.snailshop.utils.DataTransUtil
import com.calritia.snailshop.utils.DataUtils
import com.calritia.snailshop.utils.DebugTips
import com.calritia.snailshop.utils.DefaultUtil
import com.calritia.snailshop.utils.NumberUtils
import com.calritia.snailshop.view.activity.MarketingProductTypeActivity
import com.calritia.snailshop.view.activity.VipCardChooseActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.snail.common.utils.ArrayUtil
import com.snail.common.utils.NumberUtil
import com.snail.link.base.AppActivity
import com.snail.shop.mvvm.ui.adapter.LadderDiscountAddAdapter
import com.snail.shop.mvvm.viewmodel.LadderDiscountAddViewModel
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class LadderDiscountAddActivity :
    AppActivity<LadderDiscountAddViewModel, ActLadderDiscountAddBinding>(), MaterialDialog.InputCallback {

    /**
     * Request codes that onActivityResult uses to tell apart the member-level chooser, the product
     * chooser and the release detail screen.
     */
    private var REQ_MEMBER_LEVEL = 0
    private val REQ_CODE_PRODUCTS = 1
    private val REQ_RELEASE = 3
    /**
     * Stays 0 unless editing, and is then sent to the product chooser and written back on save.
     */
    private var mActivityId = 0
    /**
     * Backs mAdapter directly, so every add, remove or field change here must be followed by the
     * matching adapter notify call.
     */
    private val mDiscountList: MutableList<TierDiscountEntity> = ArrayList()
    private lateinit var mAdapter: LadderDiscountAddAdapter
    /**
     * Timestamps from DataUtils, where 0 means not set yet; mEndTime already includes the
     * end-of-day offset added in the calendar listener.
     */
    private var mBeginTime = 0L
    private var mEndTime = 0L
    /**
     * Tells the single shared calendar popup which of the two date fields the picked day belongs
     * to.
     */
    private var isChooseBeginTime = true
    private lateinit var mCalendar: CalendarPopup
    private var mIsEdit = false
    private var mVipCards: ArrayList<VipCardBean> = ArrayList()
    private var mProducts: ArrayList<ProductBean> = ArrayList()
    /**
     * -1 means no platform chosen; otherwise it is the item index from the platform dialog (0, 1
     * or 2).
     */
    private var mPlatform = -1
    private var mIsShareDiscount = 0
    /**
     * Row last tapped in the tier list; onInput reads it to decide which tier the dialog result
     * updates.
     */
    private var mDiscountIndex = 0

    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(LadderDiscountAddViewModel::class.java)
    }

    override fun layoutId(): Int {
        return R.layout.act_ladder_discount_add
    }

    /**
     * mCalendar and mAdapter are lateinit, so initPicker and initRecycler must run before
     * initEvent and syncData touch them.
     */
    override fun init(savedInstanceState: Bundle?) {
        initView()
        initPicker()
        initRecycler()
        initEvent()
        syncData()
    }

    private fun initView() {
        mBinding.includeTitle.titleName.text = "阶梯折扣"
    }

    private fun initPicker() {
        mCalendar = CalendarPopup(this)
        // Parses the picked yyyy-MM-dd string and applies it to the begin or end field, keeping
        // begin no later than end.
        mCalendar.setOnMyItemClickListener {
            try {
                val time1: Long = DataUtils.dateToStamp(
                    "yyyy-MM-dd",
                    it
                )!!.toLong()
                // A non-positive stamp is treated as a failed parse and ignored; the finally block
                // still closes the popup.
                if (time1 <= 0) {
                    return@setOnMyItemClickListener
                }
                if (isChooseBeginTime) {
                    // Only checked once an end exists, so a begin date can be picked first without
                    // restriction.
                    if (mEndTime > 0 && time1 > mEndTime) {
                        showMessage("开始时间须小于结束时间")
                        return@setOnMyItemClickListener
                    }
                    mBinding.tvLdAddBeginTime.text = it
                    mBeginTime = time1
                } else {
                    // Adds 86399 (23*3600+59*60+59), so with stamps in seconds the end points at
                    // the last second of the chosen day; picking the begin day as end gives
                    // begin+86399 and is accepted.
                    val time = time1 + 23 * 3600 + 59 * 60 + 59L
                    if (mBeginTime <= 0 || time >= mBeginTime) {
                        mBinding.tvLdAddEndTime.text = it
                        mEndTime = time
                    } else {
                        showMessage("结束时间须大于开始时间")
                    }
                }
            } catch (e: Exception) {
                showMessage("时间解析错误")
            } finally {
                // Runs on every path, including the early returns and the parse failure, so the
                // popup never stays open after a pick.
                mCalendar.dismiss()
            }
        }
    }

    private fun initRecycler() {
        mAdapter = LadderDiscountAddAdapter(mDiscountList)
        mBinding.rvLdAddDiscount.layoutManager = LinearLayoutManager(this)
        // Transparent dividers act only as 10-dimen spacing between tier rows, and also after the
        // last row.
        mBinding.rvLdAddDiscount.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.margin_Ten)
                .color(Color.TRANSPARENT)
                .showLastDivider().build()
        )
        mAdapter.bindToRecyclerView(mBinding.rvLdAddDiscount)
    }

    private fun initEvent() {
        mBinding.onClick = this
        mBinding.includeTitle.titleLeft.setOnClickListener(this)
        mBinding.tbSwitch.setOnToggleChanged { on: Boolean ->
            mIsShareDiscount =
                if (on) 1 else 0
        }
        // Stores the tapped position first, since the input dialogs opened below report back
        // through onInput, which reads mDiscountIndex.
        mAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>?, view: View, position: Int ->
            mDiscountIndex = position
            val bean = mDiscountList[position]
            when (view.id) {
                R.id.tv_ld_add_delete -> {
                    // Keeps at least one tier row, because doConfirm needs a tier list to
                    // validate.
                    if (mDiscountList.size <= 1) {
                        showMessage("至少保留一档阶梯折扣")
                        return@setOnItemChildClickListener
                    }
                    mDiscountList.removeAt(position)
                    mAdapter.notifyItemRemoved(position)
                }
                R.id.tv_ld_add_count -> {
                    // A tier of 0 means not entered yet, so the dialog opens empty instead of
                    // showing 0.
                    input(if (bean.tier == 0) "" else bean.tier.toString(), view.id)
                }
                R.id.tv_ld_add_discount -> {
                    input(
                        if (bean.discount == 0.0)
                            ""
                        else
                            NumberUtil.trim0(bean.discount),
                        view.id
                    )
                }
            }
        }
        // Receives the text produced by buildDetailsContent after a non-release doConfirm and puts
        // it in the description box.
        mViewModel.ldDetailContent.observe(
            this
        ) { content: String ->
            mBinding.edLdAddDesc.setText(
                content
            )
        }
        // Fires after saveMarketing succeeds; RESULT_OK lets the caller know it should refresh.
        mViewModel.ldSave.observe(this) { v: Int? ->
            showMessage("保存成功")
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Reads the edit and copy flags and the campaign bean, then fills every field; without a bean
     * it only seeds one empty tier row.
     */
    private fun syncData() {
        var bean: ListBean? = null
        var isCopy = false
        intent.extras?.let {
            mIsEdit = it.getBoolean("is_edit")
            bean = it.getParcelable("marketing_info")
            isCopy = it.getBoolean("is_copy", false)
            // A copy keeps all field values but drops the id, so saving creates a new campaign
            // instead of overwriting the source.
            if (isCopy && bean != null) {
                bean?.activity_id = 0
            }
        }
        if (bean == null) {
            mDiscountList.clear()
            mDiscountList.add(TierDiscountEntity())
            mAdapter.notifyDataSetChanged()
            return
        }
        mBinding.tvLdAddName.text = DefaultUtil.getString(bean?.name, "")
        if (bean?.begin_time!! > 0) {
            mBeginTime = bean!!.begin_time
            mBinding.tvLdAddBeginTime.text = DataUtils.stampToDate("yyyy-MM-dd", bean!!.begin_time)
        }
        if (bean?.end_time!! > 0) {
            mEndTime = bean!!.end_time
            mBinding.tvLdAddEndTime.text = DataUtils.stampToDate("yyyy-MM-dd", bean!!.end_time)
        }
        mIsShareDiscount = bean?.is_share_discount!!
        if (mIsShareDiscount == 1) {
            mBinding.tbSwitch.setToggleOn()
        } else {
            mBinding.tbSwitch.setToggleOff()
        }
        // The platform must be applied before products are loaded below, because onPlatformChosen
        // clears mProducts; mPlatform starts at -1, so this call always goes through.
        when (bean!!.platform) {
            0 -> {
                onPlatformChosen(bean!!.platform, "通用类型")
            }
            1 -> {
                onPlatformChosen(bean!!.platform, "到店消费")
            }
            2 -> {
                onPlatformChosen(bean!!.platform, "线上橱窗")
            }
        }

        // Rebuilds the VipCardBean list from the bean's activity levels and shows their names
        // joined with "、", passed through getMaxLengthText with 10.
        if (ArrayUtil.isNotNullAndEmpty(bean!!.activity_levels)) {
            mVipCards.clear()
            bean!!.activity_levels.forEach {
                val b = VipCardBean()
                b.level_id = it.level_id
                b.name = it.name
                mVipCards.add(b)
            }
            val ss = StringBuilder()
            for (j in mVipCards.indices) {
                ss.append(mVipCards[j].name)
                if (j < mVipCards.size - 1) {
                    ss.append("、")
                }
            }
            mBinding.tvLdAddMemberLevelRange.text =
                DefaultUtil.getMaxLengthText(ss.toString(), 10)
        }

        if (ArrayUtil.isNotNullAndEmpty(bean!!.activity_products)) {
            mProducts.clear()
            bean!!.activity_products.forEach {
                if (it.product != null) {
                    // Carries the per-product amount into chosenNumber so the product chooser can
                    // show it again.
                    it.product.chosenNumber = it.per_amount
                    mProducts.add(it.product)
                }
            }
            if (ArrayUtil.isNotNullAndEmpty(mProducts)) {
                mBinding.tvLdAddProduct.text = String.format("已选择%d个商品", mProducts.size)
            } else {
                mBinding.tvLdAddProduct.text = ""
            }
        }

        // Uses the stored tiers as they are, or one blank row when there are none, so the list is
        // never empty.
        if (ArrayUtil.isNotNullAndEmpty(bean!!.tier_list)) {
            mDiscountList.clear()
            mDiscountList.addAll(bean!!.tier_list)
            mAdapter.notifyDataSetChanged()
        } else {
            mDiscountList.clear()
            mDiscountList.add(TierDiscountEntity())
            mAdapter.notifyDataSetChanged()
        }

        // Only edit mode keeps the activity id and changes the title and the release button text;
        // copy mode fills in the description only.
        if (mIsEdit) {
            mBinding.includeTitle.titleName.text = "编辑阶梯折扣"
            mActivityId = bean!!.activity_id
            mBinding.edLdAddDesc.setText(bean?.mark)
            mBinding.tvLdAddPreview.text = "保存"
        }

        if (isCopy) {
            mBinding.edLdAddDesc.setText(bean?.mark)
        }
    }

    /**
     * Routes each bound view to its action; the date fields share one popup and differ only in
     * isChooseBeginTime.
     */
    override fun onClick(v: View) {
        if (v == mBinding.includeTitle.titleLeft) {
            finish()
        } else if (v == mBinding.tvLdAddName) {
            input(mBinding.tvLdAddName.text.toString().trim(), v.id)
        } else if (v == mBinding.tvLdAddBeginTime) {
            isChooseBeginTime = true
            mCalendar.showPopupWindow(v, this)
        } else if (v == mBinding.tvLdAddEndTime) {
            isChooseBeginTime = false
            mCalendar.showPopupWindow(v, this)
        } else if (v == mBinding.tvLdAddMemberLevelRange) {
            chooseVipLevel()
        } else if (v == mBinding.tvLdAddRange) {
            toChoosePlatform()
        } else if (v == mBinding.tvLdAddProduct) {
            toChooseProducts()
        } else if (v == mBinding.flLdAddDiscountMark) {
            showRuleDialog()
        } else if (v == mBinding.tvLdAddDiscountAdd) {
            // Tier rows are capped at three; each new row starts with tier 0 and discount 0.0,
            // which doConfirm rejects until they are filled in.
            if (mDiscountList.size < 3) {
                mDiscountList.add(TierDiscountEntity())
                mAdapter.notifyItemInserted(mDiscountList.size - 1)
            } else {
                showMessage("最多创建三挡阶梯折扣")
            }
        } else if (v == mBinding.tvLdAddAutoMake) {
            // The auto-make button builds the bean without release, which asks the view model for
            // description text; the preview button releases or saves.
            doConfirm(false)
        } else if (v == mBinding.tvLdAddPreview) {
            doConfirm(true)
        }
    }

    /**
     * Shows a text-input dialog configured for the name, the discount or the count; any other view
     * id returns without showing anything.
     */
    fun input(preFill: String?, viewId: Int) {
        val builder = MaterialDialog.Builder(this)
        when (viewId) {
            R.id.tv_ld_add_name -> {
                builder.title(getString(R.string.activity_name))
                    .input(getString(R.string.activity_name), preFill, this)
                    .inputType(InputType.TYPE_CLASS_TEXT).inputRange(1, 15)
            }
            R.id.tv_ld_add_discount -> {
                builder.title(getString(R.string.shp_create_discount_tip))
                    .input(getString(R.string.shp_create_discount_tip), preFill, this)
                    .inputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
                    .inputRange(1, 7)
            }
            R.id.tv_ld_add_count -> {
                builder.title(getString(R.string.ld_add_count_tip))
                    .input(getString(R.string.ld_add_count_tip), preFill, this)
                    .inputType(InputType.TYPE_CLASS_NUMBER)
                    .inputRange(1, 7)
            }
            else -> return
        }
        val dialog: MaterialDialog = builder.show()
        // The view id is stored on the dialog view so the shared onInput callback can tell which
        // field the result belongs to.
        dialog.view.tag = viewId
    }

    /**
     * Applies a confirmed dialog value to the field named by the dialog's tag; empty input is
     * ignored, and parse or cast errors are caught and shown as a message.
     */
    override fun onInput(dialog: MaterialDialog, input: CharSequence?) {
        try {
            if (TextUtils.isEmpty(input)) {
                return
            }
            val viewId = dialog.view.tag as Int
            when (viewId) {
                R.id.tv_ld_add_name -> {
                    mBinding.tvLdAddName.text = input.toString().trim()
                }
                R.id.tv_ld_add_discount -> {
                    val discount: Double = NumberUtils.stringToDouble(input.toString())
                    if (discount <= 0) {
                        showMessage("折扣须大于0")
                        return
                    }
                    // The first row has no earlier tier to compare with, so any positive discount
                    // is accepted.
                    if (mDiscountIndex == 0) {
                        mDiscountList[mDiscountIndex].discount =
                            NumberUtils.stringToDouble(input.toString())
                        mAdapter.notifyItemChanged(mDiscountIndex)
                    } else {
                        // Discounts must fall strictly from row to row; with 8.5 in the row above,
                        // 9 or 8.5 is rejected and 8 is stored.
                        if (discount >= mDiscountList[mDiscountIndex - 1].discount) {
                            showMessage("第" + (mDiscountIndex + 1) + "阶梯的折扣应小于上一阶梯")
                        } else {
                            mDiscountList[mDiscountIndex].discount =
                                NumberUtils.stringToDouble(input.toString())
                            mAdapter.notifyItemChanged(mDiscountIndex)
                        }

                    }
                }
                R.id.tv_ld_add_count -> {
                    val tix = NumberUtils.stringToInt(input.toString())
                    if (tix <= 0) {
                        showMessage("数量须大于0")
                        return
                    }
                    if (mDiscountIndex == 0) {
                        mDiscountList[mDiscountIndex].tier = tix
                        mAdapter.notifyItemChanged(mDiscountIndex)
                    } else {
                        // Quantities must rise strictly; with 3 in the row above, 3 is rejected
                        // and 4 is stored. Only the row above is compared here, and doConfirm
                        // checks the whole chain again.
                        if (tix <= mDiscountList[mDiscountIndex - 1].tier) {
                            showMessage("第" + (mDiscountIndex + 1) + "阶梯的数量应大于上一阶梯")
                        } else {
                            mDiscountList[mDiscountIndex].tier = tix
                            mAdapter.notifyItemChanged(mDiscountIndex)
                        }

                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showMessage("解析错误")
        }
    }

    private fun showRuleDialog() {
        MaterialDialog.Builder(this)
            .title("规则说明")
            .content(R.string.ladder_discount_rule)
            .positiveText("确定")
            .show()
    }

    /**
     * Offers three scopes; the first two replace mVipCards with one marker entry (level_id -1 or
     * 0), and the third keeps the current list so the chooser can pre-select it.
     */
    private fun chooseVipLevel() {
        MaterialDialog.Builder(this)
            .items("所有顾客（散客和会员）", "所有会员（无卡会员和有卡会员）", "部分等级会员")
            .itemsCallback { dialog: MaterialDialog?, itemView: View?, position: Int, text: CharSequence? ->
                if (position != 2) {
                    mVipCards.clear()
                }
                when (position) {
                    0 -> {
                        mVipCards.add(VipCardBean(-1, "所有顾客"))
                        mBinding.tvLdAddMemberLevelRange.text = "所有顾客"
                    }
                    1 -> {
                        mVipCards.add(VipCardBean(0, "所有会员"))
                        mBinding.tvLdAddMemberLevelRange.text = "所有会员"
                    }
                    2 -> {
                        toChooseMemberLevel()
                    }
                }
            }
            .show()
    }

    private fun toChooseMemberLevel() {
        val intent = Intent(this, VipCardChooseActivity::class.java)
        val bundle = Bundle()
        // Only real levels are pre-selected; the -1 and 0 entries must not come back in the result.
        val levels = ArrayList(mVipCards.filter { it.level_id > 0 })
        if (ArrayUtil.isNotNullAndEmpty(levels)) {
            bundle.putParcelableArrayList("vip_card_list", levels)
        }
        intent.putExtras(bundle)
        startActivityForResult(intent, REQ_MEMBER_LEVEL)
    }

    /**
     * The item index is used directly as the platform value, so the order of these three labels
     * matches the 0, 1 and 2 cases in syncData.
     */
    private fun toChoosePlatform() {
        MaterialDialog.Builder(this)
            .items("通用类型", "到店消费", "线上橱窗")
            .itemsCallback { dialog: MaterialDialog?, itemView: View?, position: Int, text: CharSequence ->
                onPlatformChosen(
                    position,
                    text
                )
            }
            .show()
    }

    /**
     * Choosing a different platform discards the chosen products and their label, since products
     * are picked per platform.
     */
    private fun onPlatformChosen(platfrom: Int, text: CharSequence) {
        // Choosing the same platform again is a no-op, so the selected products are kept.
        if (mPlatform == platfrom) return
        mPlatform = platfrom
        mBinding.tvLdAddRange.text = text
        if (!ArrayUtils.nullOrEmpty(mProducts)) {
            mProducts.clear()
        }
        mBinding.tvLdAddProduct.text = ""
    }

    private fun toChooseProducts() {
        // Products can only be chosen after a platform, because the platform is passed to the
        // chooser.
        if (mPlatform == -1) {
            showMessage("请选择活动范围")
            return
        }
        val intent = Intent(this, MarketingProductTypeActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelableArrayList("product_list", mProducts)
        bundle.putInt("activity_id", mActivityId)
        bundle.putInt("platform", mPlatform)
        // Matches the kind value that doConfirm sets on the campaign bean.
        bundle.putInt("kind", 8)
        intent.putExtras(bundle)
        startActivityForResult(intent, REQ_CODE_PRODUCTS)
    }

    /**
     * Validates the form in a fixed order and stops at the first problem with a message, then
     * assembles the ListBean and either releases it or asks for generated description text.
     */
    private fun doConfirm(release: Boolean) {
        val name = mBinding.tvLdAddName.text.toString().trim()
        if (TextUtils.isEmpty(name)) {
            showMessage("请填写活动名称")
            return
        }
        if (mBeginTime <= 0) {
            showMessage("请设置开始时间");
            return
        }
        if (mEndTime <= 0) {
            showMessage("请设置结束时间")
            return
        }
        if (ArrayUtil.isNullOrEmpty(mVipCards)) {
            showMessage("请设置可参与会员等级")
            return
        }
        if (mPlatform == -1) {
            showMessage("请设置活动范围")
            return
        }
        if (ArrayUtil.isNullOrEmpty(mProducts)) {
            showMessage("请设置参与商品")
            return
        }
        // The description is required only for release; generating it is exactly what the
        // non-release path is for.
        val details: String = mBinding.edLdAddDesc.text?.toString()?.trim()?: ""
        if (release && TextUtils.isEmpty(details)) {
            showMessage("请输入或生成活动详情")
            return
        }
        val marketingBean = ListBean()
        marketingBean.kind = 8
        marketingBean.platform = mPlatform
        marketingBean.name = name
        marketingBean.begin_time = mBeginTime
        marketingBean.end_time = mEndTime
        marketingBean.mark = details
        marketingBean.is_share_discount = mIsShareDiscount

        // Each tier gets its list index as sort and is added before it is checked, so a failed
        // check returns with a partly filled bean that is simply dropped.
        marketingBean.tier_list = ArrayList()
        if (ArrayUtil.isNotNullAndEmpty(mDiscountList)) {
            var discount = 0.0
            var tix = 0
            for ((index, discountEntity) in mDiscountList.withIndex()) {
                discountEntity.sort = index
                marketingBean.tier_list.add(discountEntity)
                if (discountEntity.tier == 0) {
                    showMessage("请输入第" + (index + 1) + "阶梯的数量")
                    return
                }
                if (discountEntity.discount == 0.0) {
                    showMessage("请输入第" + (index + 1) + "阶梯的折扣")
                    return
                }
                if (index == 0) {
                    discount = discountEntity.discount
                    tix = discountEntity.tier
                } else {
                    // discount and tix hold the previous row; tiers 2/9.0, 5/8.0, 10/7.0 pass,
                    // while 2/9.0 followed by 2/8.0 stops on the quantity.
                    if (discountEntity.tier <= tix) {
                        showMessage("第" + (index + 1) + "阶梯的数量应大于上一阶梯")
                        return
                    }
                    if (discountEntity.discount >= discount) {
                        showMessage("第" + (index + 1) + "阶梯的折扣应小于上一阶梯")
                        return
                    }
                    discount = discountEntity.discount
                    tix = discountEntity.tier
                }
            }
        }

        // Copies the chosen levels, including the -1 or 0 marker entries, into activity levels by
        // id and name.
        marketingBean.activity_levels = ArrayList()
        if (ArrayUtil.isNotNullAndEmpty(mVipCards)) {
            mVipCards.forEach {
                val ab = ListBean.ActivityLevelBean()
                ab.level_id = it.level_id
                ab.name = it.name
                marketingBean.activity_levels.add(ab)
            }
        }

        // Each product becomes an ActivityProductsBean carrying the current platform, the bean's
        // kind and choice_type 0.
        if (ArrayUtil.isNotNullAndEmpty(mProducts)) {
            marketingBean.choice_type = 0
            marketingBean.activity_products = ArrayList()
            mProducts.forEach {
                val ab = ActivityProductsBean()
                ab.product = it
                ab.platform = mPlatform
                ab.kind = marketingBean.kind
                ab.product_id = it.product_id
                ab.choice_type = 0
                marketingBean.activity_products.add(ab)
            }
        }

        // Editing saves straight through the view model (the ldSave observer then finishes); a new
        // campaign goes through DataTransUtil to the detail screen, whose RESULT_OK is handled
        // under REQ_RELEASE.
        if (release) {
            if (mIsEdit) {
                marketingBean.activity_id = mActivityId
                mViewModel.saveMarketing(marketingBean)
            } else {
                DataTransUtil.getInstance().put(marketingBean)
                ARouter.getInstance()
                    .build("/MARKETING/LadderDiscountDetailActivity")
                    .navigation(this, REQ_RELEASE)
            }
        } else {
            mViewModel.buildDetailsContent(marketingBean)
        }
    }

    /**
     * Applies chooser results by request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_MEMBER_LEVEL) {
            // With no data the previous level selection is kept; otherwise the returned list fully
            // replaces it, and an empty list leaves the label blank.
            if (data == null) return
            val cs = data
                .getParcelableArrayListExtra<VipCardBean>("vip_cards_choose_result")
            mVipCards.clear()
            if (ArrayUtil.isNotNullAndEmpty(cs)) {
                mVipCards.addAll(cs!!)
            }
            val ss = StringBuilder()
            for (j in mVipCards.indices) {
                ss.append(mVipCards[j].name)
                if (j < mVipCards.size - 1) {
                    ss.append("、")
                }
            }
            mBinding.tvLdAddMemberLevelRange.text = ss.toString()
        } else if (requestCode == REQ_CODE_PRODUCTS) {
            // Product results are read from CustomApp.`object`, not from the intent, and only when
            // the chooser returns RESULT_CANCELED; a failed cast is caught and logged.
            data?:return
            if (resultCode == Activity.RESULT_CANCELED) {
                try {
                    val products: ArrayList<ProductBean> =
                        CustomApp.`object` as ArrayList<ProductBean>
                    mProducts.clear()
                    if (ArrayUtil.isNotNullAndEmpty(products)) {
                        mProducts.addAll(products)
                    }
                    mBinding.tvLdAddProduct.text =
                        if (mProducts.isEmpty()) "" else String.format("已选择%d种商品", mProducts.size)
                } catch (e: Exception) {
                    DebugTips.e("阶梯折扣选商品", e.message)
                }
            }
        } else if (requestCode == REQ_RELEASE) {
            // The detail screen reports a successful release with RESULT_OK, so this form closes
            // as well.
            if (resultCode == Activity.RESULT_OK) {
                finish()
            }
        }
    }

}
