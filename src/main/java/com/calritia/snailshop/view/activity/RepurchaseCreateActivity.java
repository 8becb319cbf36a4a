/*
 * Provides the screen for creating or editing a repurchase reminder: a customer with an optional
 * pet, a list of products, a reminder date, whether to notify the customer, and which staff to
 * notify. Loading runs in a fixed order: init asks the presenter for the staff list,
 * onGetStaffList then requests the reminder by id, and showRepurchase stores it in mBean. Pickers
 * launched with startActivityForResult feed their results back through onActivityResult into mBean
 * and the header views. The confirm button copies the product, checkbox and staff selections into
 * mBean and hands it to the presenter to save.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.ChoosePetActivity;
import com.calritia.snailshop.activity.ChooseSanKeActivity;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.RepurchaseBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.contract.RepurchaseCreateContract;
import com.calritia.snailshop.customview.CalendarPopup;
import com.calritia.snailshop.customview.popupwindow.MultipleChoosePopup;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.presenter.RepurchaseCreatePresenterImpl;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.StatusBar.StatusBarUtil;
import com.calritia.snailshop.utils.SunMiUtils;
import com.calritia.snailshop.view.adapter.RepurchaseInfoProductAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.google.gson.Gson;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class RepurchaseCreateActivity extends BaseNewActivity implements RepurchaseCreateContract.RepurchaseCreateView {

    /**
     * Request codes that tell onActivityResult which picker returned. REQ_MEMBER is shared by the
     * member-list entry and the pet-row entry, so both results are handled the same way.
     */
    private final int REQ_MEMBER_REPURCHASE_MEMBER = 0;
    private final int REQ_MEMBER = 1;
    private final int REQ_SANKE = 2;
    private final int REQ_PRODUCT = 3;
    private final int REQ_MEMBER_PET = 4;

    @BindView(R.id.btn_header_apm_choose_member)
    Button btnHeaderApmChooseMember;

    @BindView(R.id.tv_header_apm_name)
    TextView tvHeaderApmName;
    @BindView(R.id.tv_header_apm_phone)
    TextView tvHeaderApmPhone;
    @BindView(R.id.tv_header_apm_pet)
    TextView tvHeaderApmPet;

    @BindView(R.id.ll_header_apm_choose)
    LinearLayout llHeaderApmChoose;
    @BindView(R.id.ll_header_apm_status)
    LinearLayout llHeaderApmStatus;

    @BindView(R.id.ll_header_apm_phone_pet)
    LinearLayout llHeaderApmPhonePet;
    @BindView(R.id.tv_header_apm_info_title)
    TextView tvHeaderApmInfoTitle;
    @BindView(R.id.tv_header_apm_info_content)
    TextView tvHeaderApmInfoContent;
    @BindView(R.id.rv_rpc_product)
    RecyclerView rvRpcProduct;
    @BindView(R.id.cb_rpc_to_customer)
    CheckBox cbRpcToCustomer;
    @BindView(R.id.ll_rpc_date)
    LinearLayout llRpcDate;
    @BindView(R.id.tv_rpc_date)
    TextView tvRpcDate;
    @BindView(R.id.tv_rpc_to_staff)
    TextView tvRpcToStaff;
    @BindView(R.id.iv_apm_scan)
    ImageView ivApmScan;
    @BindView(R.id.tv_apm_scan)
    TextView tvApmScan;

    @BindView(R.id.title_name)
    TextView titleName;

    /**
     * Created and attached in getContentViewId; init calls it right away, so it must already exist
     * by then.
     */
    private RepurchaseCreatePresenterImpl mPresenter;

    /**
     * Reminder id from the launching Intent. It stays 0 when no "id" extra is present, and the
     * presenter is then asked for id 0.
     */
    private int mId;
    private CalendarPopup mCalendar;
    private MultipleChoosePopup mStaffChoosePop;
    private RepurchaseInfoProductAdapter mProductAdapter;

    /**
     * Products shown in the grid. After initView and every reload, the last entry is a blank
     * ProductBean that acts as the add-product tile.
     */
    private List<ProductBean> mProducts;
    /**
     * Every staff member loaded from the presenter. The chosen flag on each entry holds the
     * current staff selection that the confirm button reads.
     */
    private List<ShopsBean> mStaffList = new ArrayList<>();

    /**
     * The reminder being edited. It is assigned only in showRepurchase, and the checkbox,
     * calendar, picker results and confirm button all write into it.
     */
    private RepurchaseBean mBean;

    /**
     * Opens this screen for reminder id, using code as the request code. The caller gets RESULT_OK
     * back after a successful add or modify.
     */
    public static void edit(Activity activity, int id, int code) {
        Intent tent = new Intent(activity, RepurchaseCreateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        tent.putExtras(bundle);
        activity.startActivityForResult(tent, code);
    }

    @Override
    protected int getContentViewId() {
        // The presenter is set up here rather than in init because init uses it straight after
        // super.init.
        mPresenter = new RepurchaseCreatePresenterImpl();
        mPresenter.attachView(this);
        return R.layout.activity_repurchase_create;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // getExtras is null when the Intent has no extras at all, so mId then keeps its default of
        // 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mId = bundle.getInt("id", 0);
        }

        initView();
        initEvent();
        // Starts the load chain. The staff list must arrive first so that showRepurchase can mark
        // the reminder's staff as chosen in mStaffList.
        mPresenter.getStaffList();
    }

    private void initView() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(mContext, R.color.white_background), 0);
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);

        btnHeaderApmChooseMember.setText("从最近消费回购商品列表选择");
        ivApmScan.setImageResource(R.drawable.ic_member_vip_dark);
        tvApmScan.setText("会员列表");

        // The grid uses four columns when SunMiUtils.isSunMiT1 reports true, and two otherwise.
        rvRpcProduct.setLayoutManager(new GridLayoutManager(mContext, SunMiUtils.isSunMiT1() ? 4 : 2));
        rvRpcProduct.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).sizeResId(R.dimen.margin_Ten).colorResId(R.color.transparent).build());
        // Seeds the list with only the blank add tile, so a new reminder shows one tile to tap.
        mProducts = new ArrayList<>();
        mProducts.add(new ProductBean());
        mProductAdapter = new RepurchaseInfoProductAdapter(mProducts);
        mProductAdapter.bindToRecyclerView(rvRpcProduct);

        mCalendar = new CalendarPopup(this);

        mStaffChoosePop = new MultipleChoosePopup(this);
        mStaffChoosePop.setTitle("选择店员");
    }

    private void initEvent() {
        // Only the blank tile reacts to a plain tap. It opens the product picker with the real
        // products, which are those with product_id above 0, so the picker starts from the current
        // selection.
        mProductAdapter.setOnItemClickListener((adapter, view, i) -> {
            if (mProducts.get(i).getProduct_id() > 0) return;
            ArrayList<ProductBean> list = new ArrayList<>();
            for (ProductBean product : mProducts) {
                if (product.getProduct_id() <= 0) continue;
                list.add(product);
            }
            RepurchaseProductListActivity.choose(this, list, REQ_PRODUCT);
        });
        // The tag child removes a real product. The blank tile is ignored, so it can never be
        // removed.
        mProductAdapter.setOnItemChildClickListener((ba, view, i) -> {
            if (mProducts.get(i).getProduct_id() <= 0) return;
            switch (view.getId()) {
                case R.id.tv_item_rp_product_tag:
                    mProducts.remove(i);
                    mProductAdapter.notifyDataSetChanged();
                    break;
            }
        });

        // Writes straight into mBean. This also fires when showRepurchase calls setChecked, which
        // is why mBean is assigned there first.
        cbRpcToCustomer.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mBean.setTo_member(isChecked ? 1 : 0);
        });

        mCalendar.setOnMyItemClickListener(item -> {
            try {
                // The picked day is turned into a timestamp and compared with the end-of-today
                // stamp. If it is below that stamp, a message is shown and the popup stays open.
                String stamp = DataUtils.dateToStamp("yyyy-MM-dd", item);
                if (Long.parseLong(stamp) < Long.parseLong(DataUtils.getEndOfNowDayStamp())) {
                    showMsg("不能小于当前日期");
                    return;
                }
                String str = DataUtils.stampToDate("yyyy-MM-dd", stamp);
                tvRpcDate.setText(str);
                mBean.setDate_str(str);
                // The popup is closed only after a valid date is stored. Any parse exception
                // leaves the date unchanged and the popup open.
                mCalendar.dismiss();
            } catch (Exception e) {

            }
        });

        // The confirmed id list replaces the selection. For example, with staff ids 3, 5 and 7 and
        // a confirmed list of [5, 7, 9], only 5 and 7 are marked, the count is 2, and 9 is
        // ignored. A count of 0 clears the label.
        mStaffChoosePop.setOnMultipleConfirmClickListener(list -> {
            int count = 0;
            for (ShopsBean bean : mStaffList) {
                bean.setChosen(false);
                for (Integer id : list) {
                    if (id == bean.primaryId()) {
                        bean.setChosen(true);
                        break;
                    }
                }
                if (bean.isChosen()) count++;
            }
            tvRpcToStaff.setText(count > 0 ? String.format("已选%d人", count) : "");
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returning picker is ignored only when it sends no Intent. resultCode is not checked,
        // so any result that carries data is applied.
        if (data == null) return;
        switch (requestCode) {
            case REQ_MEMBER_REPURCHASE_MEMBER:
                setRepurchaseMember(data);
                break;
            case REQ_MEMBER:
                setMember(data);
                break;
            case REQ_SANKE:
                setSanKe(data);
                break;
            case REQ_PRODUCT:
                setProduct(data);
                break;
            case REQ_MEMBER_PET:
                setMemberPetInfo(data);
                break;
        }
    }

    /**
     * Applies a pick from the recent-order list. It stores the order id and asks for the member
     * details, which arrive later in showMemberInfo. It also replaces the products and staff with
     * the ones from that order.
     */
    private void setRepurchaseMember(Intent data) {
        final int memberId = data.getIntExtra("member_id", 0);
        final int order_id = data.getIntExtra("order_id", 0);
        mBean.setOrder_id(order_id);
        mPresenter.getMemberDetails(memberId);
        // A missing "products" extra leaves the current products as they are. A present list, even
        // an empty one, replaces them and gets a new blank tile.
        ArrayList<ProductBean> list = data.getParcelableArrayListExtra("products");
        if (list != null) {
            mProducts.clear();
            mProducts.addAll(list);
            mProducts.add(new ProductBean());
            mProductAdapter.notifyDataSetChanged();
        }
        ArrayList<ShopsBean> users = data.getParcelableArrayListExtra("users");
        if (!ArrayUtils.nullOrEmpty(users)) {
            List<Integer> selectStaff = new ArrayList<>();
            for (ShopsBean user : users) {
                // Staff from the order are matched by getUser_id against primaryId in mStaffList.
                // A user who is not in the loaded staff list adds nothing to the count.
                selectStaff.add(user.getUser_id());
            }
            mStaffChoosePop.setChosenIds(selectStaff);

            int count = 0;
            for (ShopsBean bean : mStaffList) {
                bean.setChosen(false);
                for (Integer id : selectStaff) {
                    if (id == bean.primaryId()) {
                        bean.setChosen(true);
                        break;
                    }
                }
                if (bean.isChosen()) count++;
            }
            tvRpcToStaff.setText(count > 0 ? String.format("已选%d人", count) : "");
        }
    }

    /**
     * The member id defaults to 0 when the extra is absent, and it is passed to the presenter even
     * then.
     */
    private void setMember(Intent data) {
        int memberId = data.getIntExtra("memberId", 0);
        mPresenter.getMemberDetails(memberId);
    }

    /**
     * Fills the header and mBean from a walk-in customer entry, which has no member card. A
     * missing petSex defaults to 1 and a missing petKind defaults to 0.
     */
    private void setSanKe(Intent data) {
        final String name = data.getStringExtra("memberName");
        final String phone = data.getStringExtra("phone");
        final String petName = data.getStringExtra("petName");
        final int petSex = data.getIntExtra("petSex", 1);
        final int petKind = data.getIntExtra("petKind", 0);//犬猫的分类 狗 猫 其他
        final String petSpeciesName = data.getStringExtra("petSpeciesName");
        final int petSpeciesId = data.getIntExtra("petSpeciesId", 0);

        tvHeaderApmName.setText(name);
        tvHeaderApmPhone.setText(String.format("电话: %s", phone));
        tvHeaderApmPet.setText(String.format("%s: %s", petName, petSpeciesName));

        tvHeaderApmInfoTitle.setText("无会员卡");
        tvHeaderApmInfoContent.setText("无会员折扣");

        llHeaderApmChoose.setVisibility(View.GONE);
        llHeaderApmStatus.setVisibility(View.VISIBLE);

        // Clears any earlier member and pet link, so the saved reminder carries only the walk-in
        // name, phone and pet fields.
        if (mBean.getMember_id() > 0 || mBean.getPet_id() > 0) {
            mBean.setMember_id(0);
            mBean.setPet_id(0);
        }


        mBean.setMember_name(name);
        mBean.setPhone(phone);
        mBean.setPet_name(petName);
        mBean.setSpecies_name(petSpeciesName);
        mBean.setSpecies_id(petSpeciesId);
        mBean.setPet_sex(petSex);
        mBean.setPet_type(petKind);
    }

    /**
     * Same replacement as in setRepurchaseMember. The picker's list becomes the products, and the
     * blank tile is appended again at the end.
     */
    private void setProduct(Intent data) {
        ArrayList<ProductBean> list = data.getParcelableArrayListExtra("products");
        if (list != null) {
            mProducts.clear();
            mProducts.addAll(list);
            mProducts.add(new ProductBean());
            mProductAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles a pet chosen in ChoosePetActivity after showMemberInfo found more than one pet. The
     * pet id arrives as a string and is turned into an int by NumberUtils.stringToInt. The sex is
     * converted with NumberUtils.saveInt inside the try, so a conversion exception skips the
     * remaining setters.
     */
    private void setMemberPetInfo(Intent data) {
        String name = data.getStringExtra("name");
        String species = data.getStringExtra("species");
        int speciesId = data.getIntExtra("species_id", 0);
        String sex = data.getStringExtra("sex");
        int memberPetId = NumberUtils.stringToInt(data.getStringExtra("member_pet_id"));
        tvHeaderApmPet.setText(String.format("%s: %s", name, species));
        try {
            mBean.setPet_id(memberPetId);
            mBean.setPet_name(name);
            mBean.setPet_sex(NumberUtils.saveInt(sex));
            mBean.setSpecies_id(speciesId);
            mBean.setSpecies_name(species);
        } catch (Exception e) {

        }
    }

    /**
     * Brings back the customer chooser and empties the customer, pet and order fields of mBean.
     * The products, date and staff are kept.
     */
    private void resetCustomer() {
        llHeaderApmChoose.setVisibility(View.VISIBLE);
        llHeaderApmStatus.setVisibility(View.GONE);

        mBean.setMember_id(0);
        mBean.setMember_name("");
        mBean.setPhone("");
        mBean.setPet_id(0);
        mBean.setPet_name("");
        mBean.setPet_sex(0);
        mBean.setSpecies_id(0);
        mBean.setSpecies_name("");
        mBean.setOrder_id(0);
    }

    @Override
    public void showLoading() {
        mLoadingDialog.showLoading();
    }

    @Override
    public void loadingDismiss(String msg) {
        // Always passes an empty string, so msg is never displayed.
        mLoadingDialog.dismissLoadingSoon("");
    }

    /**
     * Shows a member's card level and discounts, then copies the member and pet into mBean. A
     * member without a level shows the no-card title and an empty discount line.
     */
    @Override
    public void showMemberInfo(MemberBean bean) {
        llHeaderApmChoose.setVisibility(View.GONE);
        llHeaderApmStatus.setVisibility(View.VISIBLE);

        tvHeaderApmName.setText(bean.getName());
        tvHeaderApmPhone.setText(String.format("电话: %s", bean.getPhone()));
        tvHeaderApmInfoTitle.setText(bean.getLevel() != null ? bean.getLevel().getName() : "无卡会员");
        // discount_type 1 shows the per-category text. Any other type lists the goods, service and
        // package discounts, each formatted by NumberUtils.saveTwo.
        String discount = bean.getLevel() != null
                ? bean.getLevel().getDiscount_type() == 1
                ? "按具体分类打折"
                : String.format("商%s折/服%s折/套%s折",
                NumberUtils.saveTwo(bean.getLevel().getDiscount()),
                NumberUtils.saveTwo(bean.getLevel().getDiscount_for_service()),
                NumberUtils.saveTwo(bean.getLevel().getDiscount_for_combination())) : "";
        tvHeaderApmInfoContent.setText(discount);

        mBean.setMember_id(bean.getMember_id());
        mBean.setMember_name(bean.getName());
        mBean.setPhone(bean.getPhone());

        // With several pets, the choice is deferred to ChoosePetActivity and handled in
        // setMemberPetInfo. With one pet, it is filled in directly. With none, the pet fields stay
        // cleared.
        tvHeaderApmPet.setText("");
        // The pet fields are reset before the branch below, so a pet from an earlier member never
        // carries over to this one.
        mBean.setPet_id(0);
        mBean.setPet_name("");
        mBean.setPet_sex(0);
        mBean.setSpecies_id(0);
        mBean.setSpecies_name("");
        mBean.setPet_type(0);
        if (bean.getPets() != null) {
            if (bean.getPets().size() > 1) {
                Intent tent = new Intent(RepurchaseCreateActivity.this, ChoosePetActivity.class);
                // The pets are passed as a Gson JSON string. The result comes back under
                // REQ_MEMBER_PET.
                tent.putExtra("petList", new Gson().toJson(bean.getPets()));
                startActivityForResult(tent, REQ_MEMBER_PET);
            } else if (!bean.getPets().isEmpty()) {
                MemberBean.PetsBean pet = bean.getPets().get(0);
                tvHeaderApmPet.setText(String.format("%s: %s", pet.getName(), pet.getSpecies_info() != null ? pet.getSpecies_info().getName() : ""));

                mBean.setPet_id(pet.getMember_pet_id());
                mBean.setPet_name(pet.getName());
                mBean.setSpecies_id(pet.getSpecies_id());
                mBean.setSpecies_name(pet.getSpecies_info() != null ? pet.getSpecies_info().getName() : "");
                // pet_type takes the species' pid, or 0 when there is no species info.
                mBean.setPet_type(pet.getSpecies_info() != null ? pet.getSpecies_info().getPid() : 0);
            }
        }
    }

    /**
     * Receives the reminder from the presenter. An id of 0 or below means a new reminder: only the
     * title and the chooser are set, and the method returns early.
     */
    @Override
    public void showRepurchase(RepurchaseBean bean) {
        mBean = bean;

        llHeaderApmChoose.setVisibility(bean.getId() <= 0 ? View.VISIBLE : View.GONE);
        llHeaderApmStatus.setVisibility(bean.getId() > 0 ? View.VISIBLE : View.GONE);
        titleName.setText(bean.getId() <= 0 ? "新建提醒" : "编辑提醒");

        if (mBean.getId() <= 0) return;
        // For an existing reminder, the title reflects is_expired, where 1 means the reminder has
        // already been sent.
        titleName.setText(bean.getIs_expired() == 1 ? "已提醒回购" : "待提醒回购");
        tvHeaderApmName.setText(bean.getMember_name());
        tvHeaderApmPhone.setText(String.format("电话：%s", bean.getPhone()));
        tvHeaderApmPet.setText(String.format("%s：%s", bean.getPet_name(), bean.getSpecies_name()));
        tvHeaderApmInfoContent.setText("");
        // A reminder with no member_id is a walk-in, so it gets the no-card title even if a level
        // is present.
        if (bean.getMember_id() > 0) {
            if (bean.getLevel() == null) {
                tvHeaderApmInfoTitle.setText("无卡会员");
            } else {
                tvHeaderApmInfoTitle.setText(bean.getLevel().getName());
                String discount = bean.getLevel() != null
                        ? bean.getLevel().getDiscount_type() == 1
                        ? "按具体分类打折"
                        : String.format("商%s折/服%s折/套%s折",
                        NumberUtils.saveTwo(bean.getLevel().getDiscount()),
                        NumberUtils.saveTwo(bean.getLevel().getDiscount_for_service()),
                        NumberUtils.saveTwo(bean.getLevel().getDiscount_for_combination())) : "";
                tvHeaderApmInfoContent.setText(discount);
            }
        } else {
            tvHeaderApmInfoTitle.setText("无卡会员");
        }

        if (bean.getProduct_list() != null) {
            mProducts.clear();
            mProducts.addAll(bean.getProduct_list());
            // The saved products are followed by a new blank tile, the same as after any picker.
            mProducts.add(new ProductBean());
            mProductAdapter.notifyDataSetChanged();
        }

        tvRpcDate.setText(DataUtils.stampToDate("yyyy-MM-dd", bean.getReminder_date()));
        cbRpcToCustomer.setChecked(bean.getTo_member() == 1);

        // Marks the reminder's staff in both the popup and mStaffList, so confirming without
        // opening the popup keeps the same staff. The label count is the size of user_list, not
        // the number matched.
        if (!ArrayUtils.nullOrEmpty(bean.getUser_list())) {
            tvRpcToStaff.setText(String.format("已选%d人", bean.getUser_list().size()));
            List<Integer> selectStaff = new ArrayList<>();
            for (ShopsBean shopsBean : bean.getUser_list()) {
                selectStaff.add(shopsBean.getUser_id());
            }
            mStaffChoosePop.setChosenIds(selectStaff);
            for (ShopsBean shopsBean : mStaffList) {
                shopsBean.setChosen(false);
                for (Integer id : selectStaff) {
                    if (id == shopsBean.primaryId()) {
                        shopsBean.setChosen(true);
                        break;
                    }
                }
            }
        }

        // date_str is filled only for a positive reminder_date. Otherwise it is left as the
        // presenter sent it.
        if (bean.getReminder_date() > 0) {
            mBean.setDate_str(DataUtils.stampToDate("yyyy-MM-dd", bean.getReminder_date()));
        }
    }

    /**
     * Second step of the load chain. The staff are stored, handed to the popup, and only then is
     * the reminder requested, so showRepurchase can match against a filled mStaffList.
     */
    @Override
    public void onGetStaffList(List<ShopsBean> list) {
        mStaffList.clear();
        mStaffList.addAll(list);

        ArrayList data = new ArrayList<>(list);
        mStaffChoosePop.setData(data);

        mPresenter.getById(mId);
    }

    @Override
    public void onModifySuccess() {
        // Lets the caller of edit see RESULT_OK and refresh its list.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onAddSuccess(int id) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void kill() {
        finish();
    }

    @OnClick({R.id.btn_back,
            R.id.iv_header_apm_switch,
            R.id.btn_header_apm_choose_member,
            R.id.ll_header_apm_scan,
            R.id.ll_header_apm_sanke,
            R.id.ll_header_apm_phone_pet,
            R.id.ll_rpc_date,
            R.id.btn_rpc_confirm,
            R.id.ll_rpc_staffs
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_header_apm_switch:
                resetCustomer();
                break;
            case R.id.btn_header_apm_choose_member:
                startActivityForResult(new Intent(RepurchaseCreateActivity.this, RepurchaseRecentOrderListActivity.class), REQ_MEMBER_REPURCHASE_MEMBER);
                break;
            case R.id.ll_header_apm_scan:
                Intent tent = new Intent(RepurchaseCreateActivity.this, VipListActivity.class);
                tent.putExtra("choseMode", 1);
                startActivityForResult(tent, REQ_MEMBER);
                break;
            case R.id.ll_header_apm_sanke:
                ChooseSanKeActivity.startForResult(this, false, REQ_SANKE);
                break;
            case R.id.ll_header_apm_phone_pet:
                // The pet row does something only once a member is set. It opens the member list
                // again with REQ_MEMBER, and the result runs showMemberInfo and, when needed, the
                // pet chooser.
                if (mBean.getMember_id() <= 0) break;
                Intent tent1 = new Intent(RepurchaseCreateActivity.this, VipListActivity.class);
                tent1.putExtra("choseMode", 1);
                startActivityForResult(tent1, REQ_MEMBER);
                break;
            case R.id.ll_rpc_date:
                mCalendar.showPopupWindow(view, this);
                break;
            case R.id.btn_rpc_confirm:
                // product_list is rebuilt from mProducts without the blank tile, so removals made
                // in the grid are reflected in what is saved.
                mBean.setProduct_list(new ArrayList<>());
                for (ProductBean bean : mProducts) {
                    if (bean.getProduct_id() <= 0) continue;
                    mBean.getProduct_list().add(bean);
                }
                // The checkbox is read again here, so the saved value matches the screen even if
                // the listener did not run.
                mBean.setTo_member(cbRpcToCustomer.isChecked() ? 1 : 0);
                if (mBean.getUser_list() == null) {
                    mBean.setUser_list(new ArrayList<>());
                }
                // user_list is cleared and refilled from the chosen flags, so it is the only
                // source of the saved staff.
                mBean.getUser_list().clear();
                for (ShopsBean bean : mStaffList) {
                    if (bean.isChosen()) {
                        mBean.getUser_list().add(bean);
                    }
                }

                mPresenter.save(mBean);
                break;
            case R.id.ll_rpc_staffs:
                // Seeds the popup with the current chosen flags, so a popup that was cancelled
                // earlier reopens in step with mStaffList.
                List<Integer> selectStaff = new ArrayList<>();
                for (ShopsBean bean : mStaffList) {
                    if (bean.isChosen()) {
                        selectStaff.add(bean.primaryId());
                    }
                }
                mStaffChoosePop.setChosenIds(selectStaff);
                mStaffChoosePop.showPopupWindow(view, this);
                break;
            default:
                break;
        }
    }
}
