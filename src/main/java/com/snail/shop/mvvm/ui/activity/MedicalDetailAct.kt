/*
 * Shows and edits one medical-care record, fetched by the integer "ID" extra, and hands off to a
 * completion screen to execute it. init wires the views, builds the clerk and time pickers and the
 * history list, then starts the fetch. The response replaces mMedicalCareBean, fills the page in
 * syncDetail and triggers a second request whose result feeds the medicine picker. Picker
 * selections and the mark field write straight into mMedicalCareBean, and saving sends that bean's
 * fields back. A successful save, or an OK result from the completion screen, closes the activity.
 */
package com.snail.shop.mvvm.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.R
import com.calritia.snailshop.activity.Base.BaseSubscriber
import com.calritia.snailshop.api.NetApi
import com.calritia.snailshop.bean.ShopsBean
import com.calritia.snailshop.dataBean.BaseBean
import com.calritia.snailshop.dataBean.BaseEntity
import com.calritia.snailshop.dataBean.MedicalBean
import com.calritia.snailshop.dataBean.MedicalCareBean
import com.calritia.snailshop.databinding.ActMedicalDetailBinding
import com.calritia.snailshop.listener.CustomTextWatcher
import com.calritia.snailshop.utils.DataUtils
import com.calritia.snailshop.utils.GetActualValues
import com.calritia.snailshop.utils.PetUtils
import com.calritia.snailshop.view.activity.MedicalCompletedActivity
import com.calritia.snailshop.view.activity.PetDetailsActivity
import com.snail.common.utils.ArrayUtil
import com.snail.common.utils.PickerHelper
import com.snail.link.base.AppActivity
import com.snail.link.base.NullViewModel
import com.snail.shop.common.util.UserHelper
import com.snail.shop.mvvm.ui.adapter.MedicalDetailAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date

class MedicalDetailAct : AppActivity<NullViewModel,ActMedicalDetailBinding>(){

    /**
     * Record id read from the "ID" extra, 0 when absent; it is used for the fetch and forwarded as
     * the "id" extra to the completion screen.
     */
    private var mId = 0

    private lateinit var  mAdapter:MedicalDetailAdapter

    /**
     * Backing list of the history adapter; it holds every record except the last one.
     */
    private val mList = ArrayList<MedicalCareBean.RecordsBean>()

    private var mTimePicker:TimePickerView? = null
    private var mClerkPicker:OptionsPickerView<ShopsBean>? = null
    private val mClerkList = ArrayList<ShopsBean>()
    private var mMedicalPicker:OptionsPickerView<MedicalBean>? = null
    private val mMedicalList =ArrayList<MedicalBean>()

    /**
     * Single mutable copy of the record; pickers, the mark watcher and the response all write
     * here, and saveMedicalCares reads from it.
     */
    private var mMedicalCareBean = MedicalCareBean()


    /**
     * initData must run last, because the response callbacks use mAdapter, which is lateinit, and
     * the pickers built just before it.
     */
    override fun init(savedInstanceState: Bundle?) {
        initView()
        initPicker()
        initRecycler()
        initEvent()
        initData()
    }

    private fun initView(){
        // The lowercase "id" key is used later when starting the completion screen; this screen
        // reads the uppercase key.
        mId = intent.getIntExtra("ID", 0)
        mBinding.includeTitle.titleRight.text = "保存"
        mBinding.includeTitle.titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme))

    }

    private fun initEvent(){
        // The binding's onClick routes layout clicks to onClick below; the two title views get the
        // same listener explicitly.
        mBinding.onClick = this
        mBinding.includeTitle.titleLeft.setOnClickListener(this)
        mBinding.includeTitle.titleRight.setOnClickListener(this)

        mBinding.edMedicalDetailsMark.addTextChangedListener(object : CustomTextWatcher() {
            override fun searchInput(input: String?) {
                super.searchInput(input)
                // Every input, empty included, is copied into the bean, so clearing the field
                // clears the mark that gets saved.
                mMedicalCareBean.mark = input ?: ""

            }
        })
    }

    private fun initData() {
        getMedicalCaresById()
    }

    private fun initRecycler(){
        mAdapter = MedicalDetailAdapter(mList)
        mBinding.rvMedicalDetailsOptTime.layoutManager = LinearLayoutManager(this)
        mAdapter.bindToRecyclerView(mBinding.rvMedicalDetailsOptTime)
    }

    /**
     * The clerk picker options are copied once from CustomApp.clerkMsgList, so later changes to
     * that list are not seen until the activity is recreated.
     */
    private fun initPicker() {

        //执行人
        mClerkPicker = PickerHelper.with(this).getCommonPicker { options1, _, _, _ ->
            mMedicalCareBean.opt_user_id = mClerkList[options1].user_id
            // options1 indexes mClerkList, so the list passed to setPicker and the one read here
            // must stay the same.
            mBinding.tvMedicalDetailsClerk.text = mClerkList[options1].pickerViewText
        }
        mClerkList.clear()
        mClerkList.addAll(CustomApp.clerkMsgList)
        mClerkPicker?.setPicker(mClerkList)

        //执行时间
        mTimePicker = PickerHelper.with(this).getCommonTimeBuild(OnTimeSelectListener { date: Date, _: View? ->
            val `val` = date.time / 1000
            mMedicalCareBean.op_time = `val`
            mBinding.tvMedicalDetailsTime.text =
                DataUtils.stampToDate("yyyy-MM-dd", mMedicalCareBean.op_time)
        }).build()
    }

    /**
     * 获取执行记录详情
     */
    private fun getMedicalCaresById(){
        // showContentView runs before the error check in the callback, so the loading view is
        // dismissed even when the request fails.
        showLoadingView()
        NetApi.getInstance().moduleTwo().getMedicalCaresById(mId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                object :BaseSubscriber<BaseEntity<MedicalCareBean>>() {
                    override fun onNextWithCatchError(baseEntity: BaseEntity<MedicalCareBean>) {
                        super.onNextWithCatchError(baseEntity)
                        showContentView()
                        // On error the old bean stays, so the page keeps its empty defaults and no
                        // medicine list is requested.
                        if (baseEntity.isError) return
                        mMedicalCareBean = baseEntity.data

                        //根据kind查询药品列表
                        getMedicalList()

                        //同步信息到页面
                        syncDetail()
                    }
                })
    }

    /**
     * 同步详情信息到页面
     */
    private fun syncDetail(){

        mMedicalCareBean.run {
            //宠物信息
            member_pet?.apply {
                // pid stays null when species_info is missing, and PetUtils.getPetHeader then
                // receives a null pid.
                var pid:String? = null
                var name:String? = null
                if (species_info != null){
                    pid = species_info.pid.toString()
                    name = species_info.name
                }
                if (name == null){
                    name = "——"
                }
                // The result is "petName(speciesName)", with "——" standing in for either missing
                // part, e.g. a null name and species "Cat" give "——(Cat)".
                var petName = this.name
                if (petName == null){
                    petName = "——($name)"
                }else{
                    petName = "$petName($name)"
                }
                val sex = this.sex.toString()

                mBinding.tvMedicalDetailsPetName.text = petName
                mBinding.ivMedicalDetailsAvatar.setImageResource(PetUtils.getPetHeader(pid, sex))
            }

            //会员信息
            member?.apply {
                var memberName = this.name
                if (memberName == null){
                    memberName = "——"
                }
                var memberPhone = this.phone
                mBinding.tvMedicalDetailsName.text =  "主人："+memberName
                // Without shop power "2" the phone is masked before the null check, so the mask is
                // shown even when no phone is stored.
                if (!GetActualValues.checkShopPower("2")) {//会员信息是否有查看权限，置灰开关
                    memberPhone = "1** **** ****"
                }
                if (memberPhone == null){
                    memberPhone = "——"
                }
                mBinding.tvMedicalDetailsPhone.text = "电话："+memberPhone
            }

            //执行类型
            var kindStr = ""
            // Only kinds 1, 2, 3 and 7 have labels; any other kind leaves the type, title and
            // button texts empty.
            when(kind){
                1 ->{ kindStr = "疫苗注射" }
                2 ->{ kindStr = "外驱注射" }
                3 ->{ kindStr = "内驱注射" }
                7 ->{ kindStr = "内外同驱注射" }
            }
            mBinding.tvMedicalDetailsType.text = kindStr

            //执行按钮文字
            var executeStr = ""
            when(kind){
                1 ->{ executeStr = "执行疫苗" }
                2 ->{ executeStr = "执行外驱" }
                3 ->{ executeStr = "执行内驱" }
                7 ->{ executeStr = "执行内外同驱" }
            }

            //标题文字
            mBinding.includeTitle.titleName.text = executeStr
            //按钮文字
            mBinding.tvMedicalDetailsExecute.text = executeStr

            //药品名称
            val drugName = medicine?.product?.name
            // rate is in seconds and is turned into whole days, e.g. 2_592_000 gives "30天/次". A
            // null drug name shows "——" whatever the rate is.
            val days = (medicine?.rate?:0L)/ (24 * 60 * 60)
            val drug =  if (drugName == null) "——" else "$drugName ${days}天/次"
            mBinding.tvMedicalDetailsDrug.text = drug

            //执行人
            var clerkName = ""
            opt_user?.run {
                // A clerk of type 1 shows a fixed label instead of the name from pickerViewText.
                clerkName = if (this.type ==1) "店长" else this.pickerViewText
            }
            mBinding.tvMedicalDetailsClerk.text = clerkName

            //备注
            mBinding.edMedicalDetailsMark.setText(mark)

            val opTime = op_time

            val currentTimeMillis = System.currentTimeMillis()/1000

            //如果有多条执行记录，列表中为之前的记录，最后一条是这条执行记录
            if (records!=null){
                // The last record is the current one and the earlier ones are history. With two or
                // more records, the list is shown and the time comes from the last record's
                // action_time rather than op_time.
                if (records.size>1){//多条执行记录
                    mBinding.flMedicalDetailsOptTime.visibility = View.VISIBLE

                    //数据都加到集合这里
                    for (i in 0 until records.size-1){
                        mList.add(records[i])
                        // The adapter is notified once per added record.
                        mAdapter.notifyDataSetChanged()
                    }

                    val lastTime = records[records.size-1].action_time

                    val time = DataUtils.stampToDate("yyyy-MM-dd", lastTime)
                    mBinding.tvMedicalDetailsTime.text = time

                    //未到执行时间按钮灰掉
                    val isBefore:Boolean =  lastTime>currentTimeMillis
                    // Orange means the last action_time has been reached. toExecute still decides
                    // using op_time, so the colour and the dialog can disagree.
                    setBottomStatus(!isBefore)
                }else{//只有一条执行记录
                    mBinding.flMedicalDetailsOptTime.visibility = View.GONE//执行记录列表隐藏

                    val time =  DataUtils.stampToDate("yyyy-MM-dd", opTime.toString())
                    mBinding.tvMedicalDetailsTime.text = time

                    //未到执行时间按钮灰掉
                    setBottomStatus((opTime<=currentTimeMillis))

                }
            }else{//一条都没有

                // With no records the time text is left unset; only the button colour follows
                // op_time.
                setBottomStatus((opTime<=currentTimeMillis))
            }

        }
    }

    /**
     * Only the background colour changes; the button stays clickable, and toExecute makes its own
     * time check.
     */
    private fun setBottomStatus(isExecute:Boolean){
        mBinding.tvMedicalDetailsExecute.setBackgroundColor(if (isExecute) resources.getColor(R.color.Orange) else resources.getColor(R.color.dark_gray))
    }

    /**
     * 按kind查询可选药品列表
     */
     private fun getMedicalList(){
         // The medicine list is filtered by the record's kind; its result replaces the picker's
         // options.
         NetApi.getInstance().getMedicalListByKind(0,mMedicalCareBean.kind).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object: BaseSubscriber<BaseEntity<List<MedicalBean>>>(this) {
             override fun onNextWithCatchError(baseEntity: BaseEntity<List<MedicalBean>>) {
                 super.onNextWithCatchError(baseEntity)
                 if (baseEntity.isError) return
                 initMedicalPicker(baseEntity.data)
             }
         })
     }

    private fun initMedicalPicker(list: List<MedicalBean>) {
        // The picker is built once and reused; later calls only refresh its data.
        if (mMedicalPicker == null) {
            mMedicalPicker = PickerHelper.with(this).getCommonPicker { options1, _, _, _ ->
                mMedicalCareBean.m_id = mMedicalList[options1].m_id
                mBinding.tvMedicalDetailsDrug.text = mMedicalList[options1].getPickerViewText()
            }
        }
        mMedicalList.clear()
        if (ArrayUtil.isNotNullAndEmpty(list)){

            for (bean in list){
                var productName = bean.product?.name?:"——"
                // Product names are cut to their first 15 characters before the interval is
                // appended.
                if (productName.length > 15) {
                    productName = productName.substring(0, 15)
                }
                // Seconds to whole days, truncated, e.g. 604_800 gives "7天/次".
                val rate = (bean.rate / 86400).toInt()
                val name = String.format("%s %s天/次", productName, rate)
                bean.setMedicalName(name)
                mMedicalList.add(bean)
            }
        }

        mMedicalPicker?.setPicker(mMedicalList)
    }

    override fun onClick(v: View) {
        // The keyboard is closed before any action, including before a picker is shown.
        closeKeyboard()
        when(v){
            mBinding.includeTitle.titleLeft->{
                finish()
            }

            mBinding.includeTitle.titleRight->{
                saveMedicalCares()
            }

            mBinding.clMedicalDetailsChoose->{
                PetDetailsActivity.start(this,mMedicalCareBean.pet_id)
            }

            mBinding.tvMedicalDetailsDrug->{
                mMedicalPicker?.show()
            }

            mBinding.tvMedicalDetailsClerk->{
                mClerkPicker?.show()
            }

            mBinding.tvMedicalDetailsTime->{
                mTimePicker?.show()
            }

            mBinding.tvMedicalDetailsExecute->{
                toExecute()
            }
        }
    }

    /**
     * 保存执行记录
     */
    private fun saveMedicalCares(){
        // Every editable value goes from mMedicalCareBean, together with the current shop id;
        // fields the user never changed are sent with their fetched values.
        NetApi.getInstance().saveMedicalCares(
            UserHelper.getShopId(),mMedicalCareBean.id,mMedicalCareBean.member_id,mMedicalCareBean.mark,mMedicalCareBean.op_time,mMedicalCareBean.opt_user_id,mMedicalCareBean.pet_id,mMedicalCareBean.m_id)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object: BaseSubscriber<BaseBean>(this) {
                override fun onNextWithCatchError(baseBean: BaseBean) {
                    super.onNextWithCatchError(baseBean)
                    // Only code 0 reports success and closes the screen; any other code leaves the
                    // user on the page.
                    if (baseBean.code == 0) {
                        showMessage("保存成功！")
                        finish()
                    }
                }
            })
    }

    private fun toExecute() {
        val currentTimeMillis = System.currentTimeMillis() / 1000
        // When op_time has been reached, the completion screen opens with no prompt; otherwise a
        // confirmation dialog is shown first.
        if (mMedicalCareBean.op_time <= currentTimeMillis) {
            toExecutActivity()
            return
        }
        var dialogContent  = ""
        // An unknown kind gives the dialog an empty message, but its buttons still work.
        when(mMedicalCareBean.kind){
            1->{
                dialogContent = "该宠物未到疫苗执行时间，是否提前执行?"
            }
            2->{
                dialogContent = "该宠物未到外驱执行时间，是否提前执行?"
            }
            3->{
                dialogContent = "该宠物未到内驱执行时间，是否提前执行?"
            }
            7->{
                dialogContent = "该宠物未到内外同驱执行时间，是否提前执行?"
            }
        }

        MaterialDialog.Builder(this).title("温馨提示")
            .content(dialogContent)
            .negativeText("暂不执行")
            .positiveText("确定执行")
            .onPositive { _, _ ->
                toExecutActivity()
            }.show()
    }

    private fun toExecutActivity() {
        val intent = Intent(this, MedicalCompletedActivity::class.java)
        intent.putExtra("id", mId)
        // Request code 1500 must match the check in onActivityResult.
        startActivityForResult(intent, 1500)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 1500 closes this screen; a cancel returns to the unchanged
        // detail page.
        if (resultCode == Activity.RESULT_OK && requestCode == 1500){
            finish()
        }
    }

    override fun createViewModel() {
    }

    override fun layoutId(): Int {
        // The layout must define every view that the binding reads, including the included title
        // bar.
        return R.layout.act_medical_detail
    }
}
