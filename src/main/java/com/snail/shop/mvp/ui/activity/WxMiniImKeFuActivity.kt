/*
 * Shows which staff member handles customer chat and lets the user pick another one from a wheel
 * picker. init builds the picker, then asks the presenter for the current setting and for the
 * staff list. showKeFu fills the label, onGetStaffResult feeds the picker, and a pick sends the
 * chosen user_id back through setKeFu.
 */
package com.snail.shop.mvp.ui.activity

import android.graphics.Color
import android.os.Bundle
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.calritia.snailshop.R
import com.calritia.snailshop.bean.ShopsBean
import com.calritia.snailshop.databinding.ActivityWxMiniKeFuBinding
import com.calritia.snailshop.view.base.BaseBindingActivity
import com.calritia.snailshop.view.customview.LoadingDialog
import com.contrarywind.view.WheelView
import com.snail.shop.bean.ImSupportBean
import com.snail.shop.mvp.contract.WxMiniImKeFuContract
import com.snail.shop.mvp.presenter.WxMiniImKeFuPresenterImpl

@Deprecated("未使用")
class WxMiniImKeFuActivity : BaseBindingActivity<ActivityWxMiniKeFuBinding>(),
    WxMiniImKeFuContract.View {

    private lateinit var mPresenter: WxMiniImKeFuPresenterImpl

    private val mList = mutableListOf<ShopsBean>()
    /**
     * Built once in initView; its options come from mList, which onGetStaffResult fills.
     */
    private lateinit var mSelector:OptionsPickerView<ShopsBean>
    override fun getContentViewId(): Int {
        mPresenter = WxMiniImKeFuPresenterImpl()
        mPresenter.attachView(this)
        return R.layout.activity_wx_mini_ke_fu
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initEvent()
        mPresenter.getKeFuSetting()
        mPresenter.getStaff()
    }

    private fun initView() {
        mLoadingDialog = LoadingDialog(this)
        mBinding.includeTitle.titleName.setText("接待客服")
        mSelector = OptionsPickerBuilder(this){ options1, options2, options3, v ->
            if(options1 >= mList.size){
                return@OptionsPickerBuilder
            }
            mList[options1].run {
                // The label changes right away from the picked entry, before the presenter has
                // handled setKeFu.
                mBinding.tvImKf.text = pickerViewText
                mPresenter.setKeFu(user_id)
            }
        }.setDividerType(WheelView.DividerType.FILL)
            .setTextColorCenter(Color.BLACK)
            .setContentTextSize(20)
            .setSelectOptions(0)
            .build()
    }

    private fun initEvent() {
        mBinding.llChooseImKfContainer.setOnClickListener {
            mSelector.show()
        }
    }

    override fun showLoading() {
        mLoadingDialog.showLoading()
    }

    override fun loadingDismiss(msg: String) {
        mLoadingDialog.dismissLoadingSoon("")
    }

    override fun showKeFu(info: ImSupportBean) {
        mBinding.tvImKf.text = info.true_name
    }

    override fun onGetStaffResult(list: List<ShopsBean>) {
        // Appends to mList rather than replacing it, then hands the whole list to the picker so
        // picker indexes match mList positions.
        mList.addAll(list)
        mSelector.setPicker(mList)
    }

    override fun killSelf() {
        finish()
    }

}
