/*
 * Lets the user pick one pet from a JSON list passed as the "petList" extra and returns that pet's
 * fields to the caller with result code 1. Gson parses the extra into PetsBean objects, the first
 * pet is preselected, and adapter item clicks move both the selected flag and choosePetsMsg. The
 * save button packs the chosen pet into the result intent. The hardware back key is swallowed, so
 * the screen closes only through the back icon, the save button, or the empty-list check in init.
 */
package com.calritia.snailshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.ChoosePetAdapter;
import com.calritia.snailshop.bean.VipBean;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ChoosePetActivity extends BaseNewActivity implements View.OnClickListener {
    private ImageView iv_choosePet_back;
    private ListView lv_choosePet;
    private ChoosePetAdapter choosePetAdapter;
    private LinearLayout ll_choosePet_save;

    private List<VipBean.MembersBean.PetsBean> petsMsgList;
    private VipBean.MembersBean.PetsBean choosePetsMsg;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_choose_pet;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // This list is replaced right away by the Gson result, which is null when the extra is
        // absent.
        petsMsgList = new ArrayList<>();
        petsMsgList = new Gson().fromJson(getIntent().getStringExtra("petList"), new TypeToken<List<VipBean.MembersBean.PetsBean>>() {
        }.getType());

        // For a missing or empty list, no views are looked up and no listeners are attached, so
        // the screen is closed.
        if (petsMsgList == null || petsMsgList.size() == 0) {
            ToasUtils.toastShort(this, "请完善客户宠物信息");
            finish();
            return;
        }

        // Preselecting the first pet means save always has a pet to return, even if the user never
        // taps a row.
        petsMsgList.get(0).setSelected(true);
        choosePetsMsg = petsMsgList.get(0);

        initView();
        initEvent();
    }

    private void initEvent() {
        iv_choosePet_back.setOnClickListener(this);
        ll_choosePet_save.setOnClickListener(this);
    }

    private void initView() {
        iv_choosePet_back = (ImageView) findViewById(R.id.iv_choosePet_back);
        lv_choosePet = (ListView) findViewById(R.id.lv_choosePet);
        ll_choosePet_save = (LinearLayout) findViewById(R.id.ll_choosePet_save);
        choosePetAdapter = new ChoosePetAdapter(petsMsgList, this);
        lv_choosePet.setAdapter(choosePetAdapter);
        choosePetAdapter.setOnMyItemClickListener(new ChoosePetAdapter.OnMyItemClickListener() {
            @Override
            public void onMyItemClick(int position, VipBean.MembersBean.PetsBean petsMsg) {
                // The pet is taken from petsMsgList by position; the petsMsg argument is not used.
                choosePetsMsg = petsMsgList.get(position);
                // All flags are cleared before one is set, so exactly one pet is marked selected
                // for the adapter to draw.
                for (int i = 0; i < petsMsgList.size(); i++) {
                    petsMsgList.get(i).setSelected(false);
                }
                petsMsgList.get(position).setSelected(true);
                choosePetAdapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_choosePet_back:
                finish();
                break;
            case R.id.ll_choosePet_save:
                Intent intent = new Intent();
                intent.putExtra("name", choosePetsMsg.getName());
                intent.putExtra("species_id", choosePetsMsg.getSpecies_id());
                // The species name, type and pid fall back to "" when species_info is null. sex
                // and member_pet_id are sent as strings through concatenation with "".
                intent.putExtra("species", choosePetsMsg.getSpecies_info() == null ? "" : choosePetsMsg.getSpecies_info().getName());
                intent.putExtra("sex", choosePetsMsg.getSex() + "");
                intent.putExtra("type", choosePetsMsg.getSpecies_info() == null ? "" : choosePetsMsg.getSpecies_info().getType());
                intent.putExtra("pid", choosePetsMsg.getSpecies_info() == null ? "" : choosePetsMsg.getSpecies_info().getPid() + "");
                intent.putExtra("member_pet_id", choosePetsMsg.getMember_pet_id() + "");
                intent.putExtra("avatar", choosePetsMsg.getAvatar());
                intent.putExtra("weight", choosePetsMsg.getWeight());
                // The whole pet object is also attached alongside the separate fields.
                intent.putExtra("member_pet_info", choosePetsMsg);
                setResult(1, intent);
                finish();
                break;
        }

    }


    /**
     * 屏蔽硬件返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the system back press does not close this
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
