/*
 * Handles shop certification. On creation it injects the router extras, reads the create-shop
 * flag, passes both flags to the Flutter route "shop_auth_step_result" and finishes at once. The
 * rest of the class is a native certification form. Loading asks the view model for the saved
 * record and the shop types, and their LiveData results fill mCertificationBean and build the type
 * dialog. Address, type and photo picks write into that bean, while the text fields are copied
 * into it only when certificationApply validates the form before the view model submits it. A
 * loaded status of 2 or -1 locks the form until the resubmit link reopens it, and closing the
 * post-submit dialog finishes the activity.
 */
package com.calritia.snailshop.activity

import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.R
import com.calritia.snailshop.bean.CertificationBean
import com.calritia.snailshop.customview.CertificationPopup
import com.calritia.snailshop.customview.RemindDialog
import com.calritia.snailshop.databinding.ActivityCertificationBinding
import com.calritia.snailshop.listener.CustomTextWatcher
import com.calritia.snailshop.listener.DecimalTextWatcher
import com.calritia.snailshop.presenter.CertificationViewModel
import com.calritia.snailshop.utils.ActivityJump
import com.calritia.snailshop.utils.ClipUtls
import com.calritia.snailshop.utils.DefaultUtil
import com.calritia.snailshop.utils.DensityUtil
import com.calritia.snailshop.utils.EditTextUtils
import com.calritia.snailshop.utils.WXImageUtil
import com.calritia.snailshop.view.activity.AppHomeActivity
import com.calritia.snailshop.view.customview.LocalImageDialog
import com.snail.common.utils.ArrayUtil
import com.snail.common.utils.GlideApp
import com.snail.common.utils.NumberUtil
import com.snail.common.utils.PickerHelper
import com.snail.link.base.AppActivity
import com.snail.link.widget.CommonTipDialog
import com.snail.shop.bean.AddressEntity
import com.snail.shop.bean.ShopTypeEntity
import com.snail.shop.common.custom.dialog.ShopTypeDialog
import com.snail.shop.common.custom.pop.SimpleSelectCallback
import com.snail.shop.common.util.AddressHelperKt
import com.snail.shop.common.util.AnalysisHelper
import com.snail.shop.common.util.PictureSelectorUtil

/**
 * 店铺认证
 */

class CertificationActivity :
    AppActivity<CertificationViewModel, ActivityCertificationBinding>(),
    View.OnClickListener {
    @JvmField
    var mIsStoreAuth: Boolean = false

    /**
     * Read from the "BOOLEAN" extra. When true, the right title action is labelled as a skip, and
     * leaving through finishIsOpenHome starts AppHomeActivity first.
     */
    private var mIsFromCreateShop = false

    /**
     * These are the values for mImageKind, which records the photo slot the last tap targeted so
     * the picker result updates the matching bean field and view. The initial 0 matches no slot,
     * so onImageUploadSuccess ignores a result while it is 0.
     */
    private val IMAGE_KIND_DOOR = 1
    private val IMAGE_KIND_INNER = 2
    private val IMAGE_KIND_BUSINESS = 3
    private var mImageKind: Int = 0//图片种类

    /**
     * This is the form state. showCertification replaces it with the loaded record, so any writes
     * made to the earlier instance are dropped at that point.
     */
    private var mCertificationBean = CertificationBean()

    /**
     * This stays null until the area data callback has built the picker, so tapping the address
     * row before then does nothing.
     */
    private var mAddressPicker: OptionsPickerView<*>? = null
    private var certificationPopup: CertificationPopup? = null

    /**
     * This stays null until ldType emits, so the type row is inert before the shop types arrive.
     */
    private var mTypeDialog: ShopTypeDialog? = null
    /**
     * 是否是编辑模式
     */
    private var mIsModifyMode = true

    /**
     * The view model is scoped to this activity through ViewModelProvider.
     */
    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(CertificationViewModel::class.java)
    }

    override fun init(savedInstanceState: Bundle?) {
        // Injection has to run before mIsStoreAuth is read into the map below, otherwise the
        // default false would be sent.
        ARouter.getInstance().inject(this)
        mIsFromCreateShop = intent.getBooleanExtra("BOOLEAN", false)
        mapOf<String, Any>(
            "isFromCreateShop" to mIsFromCreateShop,
            "isStoreAuth" to mIsStoreAuth
        ).let {
            ActivityJump.toFlutterActivity("shop_auth_step_result", it, -1)
        }
        // The activity closes right after starting the Flutter page, so this class never shows its
        // own layout from this path.
        finish()
    }

    override fun layoutId(): Int {
        return R.layout.activity_certification
    }

    override fun statusBarColor(): Int {
        return R.color.white
    }

    /**
     * Repeats the injection and the create-shop flag read, then fills the title bar, the submit
     * label and the shop name from CustomApp.shopName.
     */
    private fun initView() {
        ARouter.getInstance().inject(this)
        // Logs the analytics click event "auth_begin" before anything else is set up.
        AnalysisHelper.with(this).click("auth_begin", "认证")
        mIsFromCreateShop = intent.getBooleanExtra("BOOLEAN", false)
        if (mIsFromCreateShop) {
            mBinding.includeTitle.titleRight.text = "跳过"
            mBinding.includeTitle.titleRight.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_theme
                )
            )
        }
        mBinding.includeTitle.titleName.text = "店铺认证"
        mBinding.includeTitle.rlIncludeTitle.setBackgroundResource(R.color.white)
        mBinding.tvCertificationSubmit.text = "提交"
        mBinding.edCertificationShopName.setText(CustomApp.shopName)
    }

    /**
     * The picker is built only inside the threeData callback, so mAddressPicker stays null until
     * AddressHelperKt delivers the three area levels.
     */
    private fun initAddressPicker() {
        AddressHelperKt.getInstance()
            .getAllArea(object : AddressHelperKt.AddressCallBack() {
                override fun threeData(
                    provinceList: MutableList<out AddressEntity<*>>?,
                    cityList: MutableList<out MutableList<out AddressEntity<*>>>?,
                    districtList: MutableList<out MutableList<out MutableList<out AddressEntity<*>>>>?
                ) {
                    // options1..3 are the selected index in each column. City and district lists
                    // are nested by province and then city, so they are indexed with the parent
                    // indexes first. A null level leaves the previous value in the bean; a city
                    // without districts clears the district.
                    mAddressPicker = PickerHelper.with(this@CertificationActivity)
                        .getCommonPicker(
                            "选择地址",
                            provinceList,
                            cityList,
                            districtList
                        ) { options1, options2, options3, v ->
                            provinceList?.get(options1)?.let {
                                mCertificationBean.province = it.pickerViewText
                            }
                            cityList?.get(options1)?.get(options2)?.let {
                                mCertificationBean.city = it.pickerViewText
                            }
                            districtList?.get(options1)?.get(options2)?.let {
                                mCertificationBean.district = it.getOrNull(options3)?.pickerViewText ?: ""
                            }

                            // For example, picking 广东省 and 深圳市 for a city whose district list is
                            // empty sets district to "", and the row reads "广东省深圳市".
                            mBinding.tvCertificationAddressChoose.text = String.format(
                                "%s%s%s",
                                mCertificationBean.province,
                                mCertificationBean.city,
                                mCertificationBean.district
                            )
                        }
                }
            }
            )
    }

    private fun initEvent() {
        // Routes the layout's data-bound clicks into onClick, alongside the two title views
        // registered below.
        mBinding.onClick = this
        mBinding.includeTitle.titleLeft.setOnClickListener(this)
        mBinding.includeTitle.titleRight.setOnClickListener(this)
        EditTextUtils.setEditTextInhibitInputSpeChat(mBinding.edCertificationShopName)

        // DigitsKeyListener(false, true) accepts digits and a decimal point but no sign, so the
        // area cannot be negative.
        mBinding.edCertificationShopArea.keyListener = DigitsKeyListener(false, true)
        // Both callbacks are empty, so nothing is written while typing. The area is read from the
        // field only at submit.
        mBinding.edCertificationShopArea.addTextChangedListener(object :
            DecimalTextWatcher() {
            override fun decimal(res: Double) {
            }

            override fun onEmptyInput() {
            }
        })

        // Unlike the other text fields, the free-text shop type is written into the bean on every
        // change. certificationApply checks the bean value, not the field.
        mBinding.edCertificationOtherType.addTextChangedListener(object : CustomTextWatcher() {
            override fun searchInput(input: String?) {
                super.searchInput(input)
                mCertificationBean.shop_type_other = input ?: ""
            }
        })

        // Each emission replaces mCertificationBean and redraws the whole form through
        // showCertification.
        mViewModel.ldCertification.observe(this) { bean ->
            showCertification(bean)
        }

        mViewModel.ldType.observe(this) {
            initTypeDialog(it)
        }

        // Only a true result opens the post-submit dialogs. A false emission is ignored here.
        mViewModel.ldCertificationApply.observe(this) {
            if (it) {
                onCertificationApplyCommitted()
            }
        }
    }

    private fun initData() {

        // mIsStoreAuth is passed through, so the load uses the same flag as the later submit.
        mViewModel.getCertificationInfo(mIsStoreAuth)

        mViewModel.getShopType()
    }

    /**
     * A new dialog is built on each ldType emission. A selection copies the id, name and "other"
     * text into the bean and refreshes the type row, while a null selection changes nothing.
     */
    private fun initTypeDialog(it: List<ShopTypeEntity>) {
        mTypeDialog = ShopTypeDialog.newInstance(it.toMutableList())
            .addCallback(object : SimpleSelectCallback<ShopTypeEntity> {
                override fun select(select: ShopTypeEntity?) {
                    select?.let {
                        mCertificationBean.shop_type = it.id
                        mCertificationBean.shop_type_name = it.name
                        mCertificationBean.shop_type_other = it.other
                        syncShopType()
                    }
                }
            })
    }

    /**
     * Only shop_type 4 shows the extra text row, filled from shop_type_other. Any other type hides
     * it. defaultValue is handed to DefaultUtil.getString for both texts.
     */
    private fun syncShopType(defaultValue: String = "") {
        mBinding.tvCertificationTypeChoose.text = DefaultUtil.getString(
            mCertificationBean.shop_type_name,
            defaultValue
        )
        if (mCertificationBean.shop_type == 4) {
            mBinding.llCertificationOtherType.visibility = View.VISIBLE
            mBinding.edCertificationOtherType.setText(
                DefaultUtil.getString(
                    mCertificationBean.shop_type_other,
                    defaultValue
                )
            )
        } else mBinding.llCertificationOtherType.visibility = View.GONE
    }

    /**
     * 显示认证信息
     */
    private fun showCertification(info: CertificationBean) {
        // The loaded record becomes the working bean, so later picks and the submit operate on it.
        mCertificationBean = info
        info.let {
            // The result popup appears for status 2 only while is_read is 0, and for status 1 or
            // -1 on every load. Status 0 and any other value show no popup.
            if (it.status == 2) {
                if (it.is_read == 0) {//未读的话读一遍
                    certificationPopup = CertificationPopup(
                        this, itemsOnClick,
                        it.status, it.reason
                    )
                    certificationPopup?.showAtLocation(
                        mBinding.includeTitle.titleName,
                        Gravity.CENTER, 0, 0
                    )
                }
            } else if (it.status == 1 ||
                it.status == -1
            ) {
                certificationPopup = CertificationPopup(
                    this, itemsOnClick,
                    it.status, it.reason
                )
                certificationPopup?.showAtLocation(
                    mBinding.includeTitle.titleName,
                    Gravity.CENTER, 0, 0
                )
            }
            mBinding.tvCertificationShopBusinessImageTip.text = ""
            // Statuses 2 and -1 lock the form. mIsModifyMode false stops the address, type and
            // photo pickers in onClick, and blocking descendant focus keeps the text fields from
            // taking focus until the resubmit link re-enables them.
            if (it.status == 2 ||
                it.status == -1
            ) {
                mIsModifyMode = false
                mBinding.tvCertificationSubmit.visibility = View.GONE
                mBinding.tvCertificationSubmitRe.visibility = View.VISIBLE
                // Assigning flags replaces every existing paint flag with the underline flag
                // alone.
                mBinding.tvCertificationSubmitRe.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                if (it.status == 2) {
                    //只有审核通过时，才有认证通过提示
                    mBinding.tvCertificationStatusInfo.visibility = View.VISIBLE
                    mBinding.tvCertificationStatusInfo.text = "当前店铺认证已通过"
                    // The missing-licence tip appears only for the store-auth variant of an
                    // approved record with an empty signs_image. The tip is cleared above on every
                    // load.
                    if (mIsStoreAuth && TextUtils.isEmpty(it.signs_image)) {
                        mBinding.tvCertificationShopBusinessImageTip.text = "（未提交）"
                    }
                }
                mBinding.tvCertificationBasicInfoTip.visibility = View.GONE
                mBinding.tvCertificationCertificationInfoTip.visibility = View.GONE
                mBinding.tvCertificationImgInfoTip.visibility = View.GONE
                //子控件不获取焦点
                mBinding.llCertificationInfo.descendantFocusability =
                    ViewGroup.FOCUS_BLOCK_DESCENDANTS
                mBinding.llCertificationInfo.isEnabled = false
            }
            // Status 0 refills fields with an empty default, and every other status passes "未填写".
            // For example, an area of 0 on a status 2 record shows "未填写" in the area field.
            syncShopInfo(
                it,
                if (it.status == 0) ""
                else "未填写"
            )

            // setImage makes each view visible even when the URL is empty. Glide then shows the
            // shared placeholder and error drawable in that slot.
            val head_image = it.head_image
            setImage(head_image, mBinding.ivCertificationShopDoorImage)

            val indoor_image = it.indoor_image
            setImage(indoor_image, mBinding.ivCertificationShopInnerImage)

            val signs_image = it.signs_image
            setImage(signs_image, mBinding.ivCertificationShopBusinessImage)
        }
    }

    private fun syncShopInfo(
        info: CertificationBean,
        defaultValue: String
    ) {
        // An area of exactly 0f counts as unset and shows defaultValue. Any other value is
        // formatted through NumberUtil.trim0 as a double.
        if(info.area == 0f) {
            mBinding.edCertificationShopArea.setText(defaultValue)
        }else {
            mBinding.edCertificationShopArea.setText(NumberUtil.trim0(info.area.toDouble()))
        }

        mBinding.edCertificationShopPhone.setText(DefaultUtil.getString(info.phone, defaultValue))
        mBinding.edCertificationShopWechat.setText(DefaultUtil.getString(info.weixin, defaultValue))

        //店铺地址
        if (TextUtils.isEmpty(info.province))
            // The address row tests only the province. When it is set, the three parts are
            // concatenated with no separator, as the picker callback does.
            mBinding.tvCertificationAddressChoose.text = defaultValue
        else
            mBinding.tvCertificationAddressChoose.text =
            info.province + info.city + info.district

        mBinding.edCertificationAddressDetails.setText(
            DefaultUtil.getString(info.address, defaultValue)
        )

        // The type row is refreshed last with the same default, so its free-text row follows the
        // loaded shop_type.
        syncShopType(defaultValue)
    }

    override fun onClick(v: View) {
        // The keyboard is closed before every click is handled, including clicks that are ignored.
        closeKeyboard()
        if (v == mBinding.includeTitle.titleLeft) {
            // Both the back arrow and the right action leave through finishIsOpenHome. The right
            // action is labelled as a skip only when opened from shop creation.
            finishIsOpenHome()
        } else if (v == mBinding.includeTitle.titleRight) {//跳过

            finishIsOpenHome()
        } else if (v == mBinding.tvCertificationAddressChoose) {//选择地址
            // Nothing happens while the form is locked or before the picker exists.
            if (mIsModifyMode)
                mAddressPicker?.show()
        } else if (v == mBinding.tvCertificationTypeChoose) {
            if (mIsModifyMode) {
                mTypeDialog?.show(supportFragmentManager, "")
            }
        }else if (v == mBinding.llCertificationShopDoorImage) {//门头照
            // The slot is recorded before the picker opens so the result lands in the right field.
            // A slot that already holds an image does not reopen the picker, so the user must
            // delete it first.
            mImageKind = IMAGE_KIND_DOOR
            if (TextUtils.isEmpty(mCertificationBean.head_image) &&
                mIsModifyMode
            ) {
                selectPictureForm()
            }
        } else if (v == mBinding.llCertificationShopInnerImage) {//室内照
            mImageKind = IMAGE_KIND_INNER
            if (TextUtils.isEmpty(mCertificationBean.indoor_image) &&
                mIsModifyMode
            ) {
                selectPictureForm()
            }
        } else if (v == mBinding.llCertificationShopBusinessImage) {//营业执照
            mImageKind = IMAGE_KIND_BUSINESS
            if (TextUtils.isEmpty(mCertificationBean.signs_image)
                && mIsModifyMode
            ) {
                selectPictureForm()
            }
        } else if (v == mBinding.tvCertificationShopDoorImageDemo) {//示例图（门头照）
            LocalImageDialog.newInstance(R.drawable.img_door_demo)
                .show(supportFragmentManager, "img")
        } else if (v == mBinding.tvCertificationShopInnerImageDemo) {//示例图（室内照）
            LocalImageDialog.newInstance(R.drawable.img_inner_demo)
                .show(supportFragmentManager, "img")
        } else if (v == mBinding.tvCertificationShopBusinessImageDemo) {//示例图（营业执照）
            LocalImageDialog.newInstance(R.drawable.img_business_demo)
                .show(supportFragmentManager, "img")
        } else if (v == mBinding.ivCertificationShopDoorDel) {//删除（门头）
            // Deleting clears the URL in the bean and hides the image and its delete button. A
            // cleared door or indoor photo then fails the submit check until a new one is picked.
            mImageKind = IMAGE_KIND_DOOR
            mCertificationBean.head_image = ""
            mBinding.ivCertificationShopDoorImage.visibility = View.GONE
            mBinding.ivCertificationShopDoorDel.visibility = View.GONE
        } else if (v == mBinding.ivCertificationShopInnerDel) {//删除（室内照）
            mImageKind = IMAGE_KIND_INNER
            mCertificationBean.indoor_image = ""
            mBinding.ivCertificationShopInnerImage.visibility = View.GONE
            mBinding.ivCertificationShopInnerDel.visibility = View.GONE
        } else if (v == mBinding.ivCertificationShopBusinessDel) {//删除（营业执照）
            mImageKind = IMAGE_KIND_BUSINESS
            mCertificationBean.signs_image = ""
            mBinding.ivCertificationShopBusinessImage.visibility = View.GONE
            mBinding.ivCertificationShopBusinessDel.visibility = View.GONE
        } else if (v == mBinding.tvCertificationSubmitRe) {
            // The resubmit link restores edit mode, hides the status line and shows the section
            // tips again.
            mIsModifyMode = true
            mBinding.nvCertification.smoothScrollTo(0, 0)
            mBinding.tvCertificationSubmit.visibility = View.VISIBLE
            mBinding.tvCertificationSubmitRe.visibility = View.GONE
            mBinding.tvCertificationStatusInfo.visibility = View.GONE
            mBinding.tvCertificationBasicInfoTip.visibility = View.VISIBLE
            mBinding.tvCertificationCertificationInfoTip.visibility = View.VISIBLE
            mBinding.tvCertificationImgInfoTip.visibility = View.VISIBLE

            // Delete buttons reappear only for slots that still hold an image, and empty slots are
            // hidden entirely.
            if (TextUtils.isEmpty(mCertificationBean.head_image)) {
                mBinding.ivCertificationShopDoorImage.visibility = View.GONE
                mBinding.ivCertificationShopDoorDel.visibility = View.GONE
            } else {
                mBinding.ivCertificationShopDoorDel.visibility = View.VISIBLE
            }
            if (TextUtils.isEmpty(mCertificationBean.indoor_image)) {
                mBinding.ivCertificationShopInnerImage.visibility = View.GONE
                mBinding.ivCertificationShopInnerDel.visibility = View.GONE
            } else {
                mBinding.ivCertificationShopInnerDel.visibility = View.VISIBLE
            }
            if (TextUtils.isEmpty(mCertificationBean.signs_image)) {
                mBinding.ivCertificationShopBusinessImage.visibility = View.GONE
                mBinding.ivCertificationShopBusinessDel.visibility = View.GONE
            } else {
                mBinding.ivCertificationShopBusinessDel.visibility = View.VISIBLE
            }
            // Refilling with an empty default replaces the locked view's "未填写" text. For example,
            // an area of 0 now shows an empty field.
            syncShopInfo(mCertificationBean, "")

            mBinding.llCertificationInfo.descendantFocusability =
                ViewGroup.FOCUS_AFTER_DESCENDANTS //获取焦点
            mBinding.llCertificationInfo.isEnabled = true
        } else if (v == mBinding.tvCertificationSubmit) {//提交
            certificationApply()
        }
    }

    /**
     * 选择图片
     */
    private fun selectPictureForm() {
        // Only the first returned path is used, and only when ArrayUtil.isNotNullAndEmpty accepts
        // the list. Otherwise the slot is left unchanged.
        PictureSelectorUtil.getInstance()
            .chooseSingleImage(this)
            .result(object : PictureSelectorUtil.ImageCallBack() {
                public override fun selectionPictures(pictures: List<String>) {
                    if (ArrayUtil.isNotNullAndEmpty(pictures)) {
                        onImageUploadSuccess(pictures[0])
                    }
                }
            })
    }

    /**
     * 图片上传成功后回调
     */
    private fun onImageUploadSuccess(url: String?) {
        // The picker's string is stored in the bean as delivered. The branch depends on
        // mImageKind, so a result arriving while it is 0 is dropped.
        if (mImageKind == IMAGE_KIND_DOOR) {
            mCertificationBean.head_image = url
            mBinding.ivCertificationShopDoorDel.visibility = View.VISIBLE
            setImage(url, mBinding.ivCertificationShopDoorImage)
        } else if (mImageKind == IMAGE_KIND_INNER) {
            mCertificationBean.indoor_image = url
            mBinding.ivCertificationShopInnerDel.visibility = View.VISIBLE
            setImage(url, mBinding.ivCertificationShopInnerImage)
        } else if (mImageKind == IMAGE_KIND_BUSINESS) {
            mCertificationBean.signs_image = url
            mBinding.ivCertificationShopBusinessDel.visibility = View.VISIBLE
            setImage(url, mBinding.ivCertificationShopBusinessImage)
        }
    }

    private fun setImage(url: String?, imageView: ImageView) {
        imageView.visibility = View.VISIBLE
        // CenterCrop runs before RoundedCorners, so the 4dp corners, converted to pixels by
        // DensityUtil, are cut on the cropped bitmap that fills the view.
        GlideApp.with(this).load(url)
            .placeholder(R.drawable.default_bg_f4_cir4)
            .error(R.drawable.default_bg_f4_cir4)
            .transform(
                CenterCrop(),
                RoundedCorners(
                    DensityUtil.dip2px(
                        this,
                        4f
                    )
                )
            )
            .into(imageView)
    }

    /**
     * 认证
     */
    private fun certificationApply() {
        // Text fields are trimmed and copied into the bean only as each check passes. The first
        // failure shows its message and returns, leaving earlier fields already written.
        val shopName = mBinding.edCertificationShopName.text.toString().trim()
        val area = mBinding.edCertificationShopArea.text.toString().trim()
        val phone = mBinding.edCertificationShopPhone.text.toString().trim()
        val wechat = mBinding.edCertificationShopWechat.text.toString().trim()
        val details = mBinding.edCertificationAddressDetails.text.toString().trim()

        if (TextUtils.isEmpty(shopName)) {
            showMessage("请输入店名")
            return
        }
        if (EditTextUtils.containsEmoji(shopName)) {
            showMessage("店铺名称不能包含表情符号")
            return
        }
        mCertificationBean.name = shopName

        if (TextUtils.isEmpty(area)) {
            showMessage("请输入门店面积")
            return
        }

        // For example, the text "85.5" becomes 85.5f. The key listener on this field admits only
        // digits and a decimal point.
        mCertificationBean.area = area.toFloat()


        if (TextUtils.isEmpty(phone)) {
            showMessage("请输入手机号")
            return
        }
        mCertificationBean.phone = phone

        if (TextUtils.isEmpty(wechat)) {
            showMessage("请填写微信号")
            return
        }
        if (EditTextUtils.containsEmoji(wechat)) {
            showMessage("微信号不能包含表情符号")
            return
        }
        mCertificationBean.weixin = wechat

        // The province can only come from the address picker callback, so this checks the bean
        // rather than any text field.
        if (TextUtils.isEmpty(mCertificationBean.province)) {
            showMessage("请选择店铺地址")
            return
        }
        if (TextUtils.isEmpty(details)) {
            showMessage("请输入店铺详细地址")
            return
        }
        if (EditTextUtils.containsEmoji(details)) {
            showMessage("店铺地址不能包含表情符号")
            return
        }
        mCertificationBean.address = details

        // A shop_type of 0 is rejected as unselected. Type 4 also needs the free-text value that
        // the watcher keeps in shop_type_other.
        if (mCertificationBean.shop_type == 0) {
            showMessage("请选择店铺分类")
            return
        }
        if (mCertificationBean.shop_type == 4) {
            if (TextUtils.isEmpty(mCertificationBean.shop_type_other)) {
                showMessage("请输入店铺类型")
                return
            }
        }

        // Only the door and indoor photos are required here. The business licence image is not
        // checked before submitting.
        if (TextUtils.isEmpty(mCertificationBean.head_image)) {
            showMessage("请上传门头照片")
            return
        }
        if (TextUtils.isEmpty(mCertificationBean.indoor_image)) {
            showMessage("请上传室内照片")
            return
        }

        // The resubmit wording is chosen only when the submit button's text equals "重新认证" exactly.
        certificationApply(
            mCertificationBean,
            "重新认证" == mBinding.tvCertificationSubmit.text.toString()
        )
    }

    /**
     * 认证
     */
    private fun certificationApply(info: CertificationBean?, isCertification: Boolean) {
        // A null bean returns silently. Otherwise the submission happens only from the dialog's
        // positive button, and its result comes back through ldCertificationApply.
        if (null == info) return

        val builder = MaterialDialog.Builder(this)
            .title("温馨提示")
        builder.content(
            if (isCertification) "是否重新提交认证？认证期间，部分功能将受限制"
            else "是否确认提交认证？"
        )
            .negativeText("取消")
            .positiveText("提交")
            .onPositive { _, _ ->
                mViewModel.realCertification(info, mIsStoreAuth)
            }
            .show()
    }

    /**
     * 提交认证后回调
     */
    private fun onCertificationApplyCommitted() {
        // The status checked is the one loaded from the server. Store auth, or a previous status
        // of 2 or -1, gets the clipboard dialog, and every other case gets the QR-code tip dialog.
        if (mIsStoreAuth ||
            mCertificationBean.status == 2 ||
            mCertificationBean.status == -1) {
            RemindDialog(
                this@CertificationActivity,
                "提交成功"
            )
                .setTitle("温馨提示")
                .setMid(
                    "您的认证审核已提交，客服微信已复制粘贴板，快去微信添加吧！\n蜗牛微信客服：" +
                        com.calritia.snailshop.utils.Constant.getTipEntity().wxStr
                )
                .setCancelColor(R.color.white_background)
                .setEntryColor(R.color.white_background)
                .setTv_entry_dialog_text("好的")
                .setTv_cancel_dialog_text(null)
                .setCallBack(
                    object :
                        RemindDialog.RemindDialogCallBack {
                        // The cancel text is set to null above. Either callback finishes the
                        // activity, and only the entry path first copies the WeChat id to the
                        // clipboard.
                        override fun cancelCallBack(tag: String) {
                            finish()
                        }

                        override fun entryCallBack(tag: String) {
                            ClipUtls.putTextIntoClip(
                                this@CertificationActivity,
                                com.calritia.snailshop.utils.Constant.getTipEntity().wxStr
                            )
                            showMessage("已经复制到剪贴板")
                            finish()
                        }
                    })
                .showDialog()
        }else {
            showTipDialog()
        }
    }

    /**
     * The dialog shows the tip entity's text and QR image. Buttons are matched by their label
     * strings, so renaming one in btnList without changing the when branch leaves it inert.
     */
    private fun showTipDialog() {
        CommonTipDialog.builder()
            .title("温馨提示")
            .content(com.calritia.snailshop.utils.Constant.getTipEntity().authTip)
            .img(com.calritia.snailshop.utils.Constant.getTipEntity().wxQrCode)
            .btnList("放弃获取", "去添加")
            .btnClick(object : CommonTipDialog.BtnClick {
                override fun onClick(position: Int, item: String) {
                    when(item) {
                        "放弃获取" -> {

                        }
                        "去添加" -> {
                            // Only "去添加" acts by copying the WeChat id through WXImageUtil. The
                            // other label's branch is empty.
                            WXImageUtil.getInstance().copyToWx(
                                this@CertificationActivity,
                                com.calritia.snailshop.utils.Constant.getTipEntity().wxStr
                            )
                        }
                    }
                }
            })
            .dismissCallback(object : CommonTipDialog.DismissCallback {
                // Dismissing the dialog finishes the activity.
                override fun dismiss() {
                    finish()
                }
            })
            .build()
            .show(supportFragmentManager, "")
    }

    /**
     * This is a property, so it exists from construction, before showCertification can hand it to
     * a popup. The three action ids only close the popup, while the bottom id also finishes the
     * activity without going through finishIsOpenHome.
     */
    private val itemsOnClick = View.OnClickListener { v ->
        when (v.id) {
            R.id.tv_popupCertification_open, R.id.tv_popupCertification_again, R.id.tv_popupCertification_immediately -> certificationPopup?.dismiss()
            R.id.tv_popupCertification_bottom -> {
                certificationPopup?.dismiss()
                finish()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed here. The popup is closed first, then the exit runs through
        // finishIsOpenHome, and returning true skips the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            certificationPopup?.dismiss()
            finishIsOpenHome()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The home screen is started explicitly only when opened from shop creation.
     * ActivityJump.isOpenAppHome is still called in every case before finishing.
     */
    private fun finishIsOpenHome() {
        if (mIsFromCreateShop) ActivityJump.toActivity(this, AppHomeActivity::class.java)
        ActivityJump.isOpenAppHome(this)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any popup still showing is dismissed so it does not outlive the activity's window.
        certificationPopup?.dismiss()
    }
}
