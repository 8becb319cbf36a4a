/*
 * Binds one list row per pet of a member to an editable form, with the owner's name, sex and phone
 * drawn only in the first row. Every edit writes straight into memberMsg or the pets list and then
 * calls notifyDataSetChanged to redraw. Text fields open a CustomDialog whose title string doubles
 * as the tag that entryCallBack switches on. Date fields open one shared OldCalendarPopup after
 * recording which field and row it serves in timePos and mTimePosition, and the popup's listener
 * writes the picked date back. After any edit, each getView call sends an "EDIT_MEMBER" local
 * broadcast, while confirmed names send "ADD_VIP" carrying the haveName and havePetName flags.
 */
package com.calritia.snailshop.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.ImportSingleActivity;
import com.calritia.snailshop.customview.OldCalendarPopup;
import com.calritia.snailshop.customview.CustomDialog;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.dataBean.MemberMsg;
import com.calritia.snailshop.dataBean.PetsMsg;
import com.calritia.snailshop.http.MemberHttp;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.ToasUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Implements both dialog callback interfaces, so this one adapter instance receives the results of
 * every CustomDialog and RemindDialog it opens. The two kinds are told apart by their overloads:
 * the input dialogs call the (tag, input) methods and the reminder dialog calls the tag-only ones.
 */
public class PetsAdapter extends BaseAdapter implements CustomDialog.CustomDialogCallBack, RemindDialog.RemindDialogCallBack {
    private LayoutInflater mInflater;
    /**
     * Holds whatever memberMsg.getPetsMsgList() returned at construction. Row positions index into
     * it, and setList can replace it later.
     */
    private ArrayList<PetsMsg> petsList;
    private Activity context;
    private TimePickerView timePickerView;
    private OldCalendarPopup calendarPopup;
    private OnMyEditClickListener listener;
    private MemberMsg memberMsg;
    /**
     * Tag naming which date field the calendar popup was opened for. The three date click handlers
     * set it, and the popup listener switches on it. It stays null until a date field has been
     * tapped.
     */
    private String timePos;
    /**
     * Becomes true once a non-empty pet name is confirmed and is sent in every ADD_VIP broadcast.
     * Nothing in this class sets it back to false.
     */
    private boolean havePetName = false;
    /**
     * Becomes true once a non-empty member name is confirmed, or when the host calls setHaveName.
     * It is sent alongside havePetName in every ADD_VIP broadcast.
     */
    private boolean haveName = false;
    /**
     * Set by every edit path and never cleared in this class. From the first edit on, every
     * getView call therefore sends an EDIT_MEMBER broadcast.
     */
    private boolean isChanged = false;
    /**
     * Becomes true after either button of the reminder dialog is pressed. From then on, toggling a
     * notice icon no longer opens that dialog for the life of this adapter.
     */
    private boolean isShow = false;
    /**
     * Row index for the pet name and remark dialogs. entryCallBack reads it because the dialog
     * callback carries only a tag and the input. Member name and phone need no row, so they do not
     * set it.
     */
    private int mPosition;
    /**
     * Row index that the shared calendar popup writes its picked date into, set together with
     * timePos.
     */
    private int mTimePosition;

    /**
     * Builds a single calendar popup shared by all rows. Its listener relies on a date click
     * handler having set timePos and mTimePosition beforehand.
     */
    public PetsAdapter(Activity context, MemberMsg memberMsg) {
        this.context = context;
        this.memberMsg = memberMsg;
        petsList = memberMsg.getPetsMsgList();
        mInflater = LayoutInflater.from(context);
        calendarPopup = new OldCalendarPopup(context);
        calendarPopup.setOnMyItemClickListener(new OldCalendarPopup.OnMyItemClickListener() {
            @Override
            public void onMyItemClick(String time) {
                // The popup returns a "yyyy-MM-dd" string, which DataUtils.dateToStamp turns into
                // the stored value. Depending on the tag, that value goes into the birthday,
                // vaccine or repellent of row mTimePosition. A ParseException is only printed, so
                // the pet keeps its old value.
                switch (timePos) {
                    case "宠物年龄":
                        try {
                            petsList.get(mTimePosition).setBirthday(DataUtils.dateToStamp("yyyy-MM-dd", time));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "疫苗时间":
                        try {
                            petsList.get(mTimePosition).setVaccine(DataUtils.dateToStamp("yyyy-MM-dd", time));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "驱虫时间":
                        try {
                            petsList.get(mTimePosition).setRepellent(DataUtils.dateToStamp("yyyy-MM-dd", time));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                // These steps run whether or not a case matched or parsing succeeded. The form is
                // marked changed, the rows redraw and the popup closes in every case.
                isChanged = true;
                notifyDataSetChanged();
                calendarPopup.dismiss();
            }
        });

    }

    @Override
    public int getCount() {
        // One row per pet. With an empty list nothing is drawn, so the owner fields, which appear
        // only in row 0, are visible only while at least one pet exists.
        return petsList.size();
    }

    @Override
    public Object getItem(int position) {
        return petsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_add_vip_pet, null);
            viewHolder.tv_addVip_memberName = (TextView) convertView.findViewById(R.id.tv_addVip_memberName);
            viewHolder.iv_addVip_import = (ImageView) convertView.findViewById(R.id.iv_addVip_import);
            viewHolder.tv_addVip_man = (TextView) convertView.findViewById(R.id.tv_addVip_man);
            viewHolder.tv_addVip_girl = (TextView) convertView.findViewById(R.id.tv_addVip_girl);
            viewHolder.ll_addVip_phone = (LinearLayout) convertView.findViewById(R.id.ll_addVip_phone);
            viewHolder.tv_addVip_phone = (TextView) convertView.findViewById(R.id.tv_addVip_phone);
            viewHolder.tv_addVip_petName = (TextView) convertView.findViewById(R.id.tv_addVip_petName);
            viewHolder.tv_addVip_dd = (TextView) convertView.findViewById(R.id.tv_addVip_dd);
            viewHolder.tv_addVip_mm = (TextView) convertView.findViewById(R.id.tv_addVip_mm);
            viewHolder.tv_addVip_petType = (TextView) convertView.findViewById(R.id.tv_addVip_petType);
            viewHolder.ll_addVip_dog = (LinearLayout) convertView.findViewById(R.id.ll_addVip_dog);
            viewHolder.ll_addVip_cat = (LinearLayout) convertView.findViewById(R.id.ll_addVip_cat);
            viewHolder.tv_addVip_dog = (TextView) convertView.findViewById(R.id.tv_addVip_dog);
            viewHolder.tv_addVip_cat = (TextView) convertView.findViewById(R.id.tv_addVip_cat);
            viewHolder.tv_addVip_petYear = (TextView) convertView.findViewById(R.id.tv_addVip_petYear);
            viewHolder.tv_addVip_vaccine = (TextView) convertView.findViewById(R.id.tv_addVip_vaccine);
            viewHolder.tv_addVip_insect = (TextView) convertView.findViewById(R.id.tv_addVip_insect);
            viewHolder.iv_addVip_vaccine = (ImageView) convertView.findViewById(R.id.iv_addVip_vaccine);
            viewHolder.iv_addVip_insect = (ImageView) convertView.findViewById(R.id.iv_addVip_insect);
            viewHolder.rl_addVip_mark = (RelativeLayout) convertView.findViewById(R.id.rl_addVip_mark);
            viewHolder.tv_addVip_mark = (TextView) convertView.findViewById(R.id.tv_addVip_mark);
            viewHolder.tv_addVip_del = (TextView) convertView.findViewById(R.id.tv_addVip_del);
            viewHolder.ll_addVip_memberName = (LinearLayout) convertView.findViewById(R.id.ll_addVip_memberName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Fires once per getView call after any edit. Each notifyDataSetChanged that redraws
        // several rows therefore sends several broadcasts to the host.
        if (isChanged) {
            Intent intent = new Intent("EDIT_MEMBER");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
        // Paint.setFlags replaces every paint flag with the underline flag alone, which is why
        // antialiasing is switched back on right after each call.
        viewHolder.tv_addVip_petYear.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        viewHolder.tv_addVip_petYear.getPaint().setAntiAlias(true);
        viewHolder.tv_addVip_vaccine.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        viewHolder.tv_addVip_vaccine.getPaint().setAntiAlias(true);
        viewHolder.tv_addVip_insect.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        viewHolder.tv_addVip_insect.getPaint().setAntiAlias(true);
        // Only the first row shows the owner's name and phone blocks and hides the delete button.
        // The first pet thus cannot be removed through this adapter, while every later row can.
        if (position == 0) {
            viewHolder.ll_addVip_memberName.setVisibility(View.VISIBLE);
            viewHolder.ll_addVip_phone.setVisibility(View.VISIBLE);
            viewHolder.tv_addVip_del.setVisibility(View.GONE);
        } else {
            viewHolder.ll_addVip_memberName.setVisibility(View.GONE);
            viewHolder.ll_addVip_phone.setVisibility(View.GONE);
            viewHolder.tv_addVip_del.setVisibility(View.VISIBLE);
        }
        // A null member name shows the placeholder in dark gray; any set name, even an empty one,
        // is shown in black.
        if (memberMsg.getName() == null) {
            viewHolder.tv_addVip_memberName.setText("主人名字");
            viewHolder.tv_addVip_memberName.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            viewHolder.tv_addVip_memberName.setText(memberMsg.getName());
            viewHolder.tv_addVip_memberName.setTextColor(context.getResources().getColor(R.color.blackText));
        }
        // A null sex clears both choices. "1" highlights the man view and "2" the girl view. Any
        // other non-null value changes neither view, leaving them as the recycled row had them.
        if (memberMsg.getSex() == null) {
            viewHolder.tv_addVip_man.setTextColor(context.getResources().getColor(R.color.dark_gray));
            viewHolder.tv_addVip_girl.setTextColor(context.getResources().getColor(R.color.dark_gray));
            viewHolder.tv_addVip_man.setSelected(false);
            viewHolder.tv_addVip_girl.setSelected(false);
        } else {
            String sex = memberMsg.getSex();
            if (sex.equals("1")) {
                viewHolder.tv_addVip_man.setTextColor(context.getResources().getColor(R.color.steelblue));
                viewHolder.tv_addVip_girl.setTextColor(context.getResources().getColor(R.color.dark_gray));
                viewHolder.tv_addVip_man.setSelected(true);
                viewHolder.tv_addVip_girl.setSelected(false);
            }
            if (sex.equals("2")) {
                viewHolder.tv_addVip_man.setTextColor(context.getResources().getColor(R.color.dark_gray));
                viewHolder.tv_addVip_girl.setTextColor(context.getResources().getColor(R.color.steelblue));
                viewHolder.tv_addVip_man.setSelected(false);
                viewHolder.tv_addVip_girl.setSelected(true);
            }
        }
        if (memberMsg.getPhone() == null) {
            viewHolder.tv_addVip_phone.setText("电话号码");
            viewHolder.tv_addVip_phone.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            // When CustomApp.customerPhone is false, a stored number is replaced on screen by a
            // fixed mask rather than shown.
            if (!CustomApp.customerPhone) {
                viewHolder.tv_addVip_phone.setText("1** **** ****");
            } else {
                viewHolder.tv_addVip_phone.setText(memberMsg.getPhone());
            }
            viewHolder.tv_addVip_phone.setTextColor(context.getResources().getColor(R.color.blackText));
        }
        // Opens an input dialog prefilled with the current member name, or empty when it is null.
        // Its title is also its tag, so the confirmed text arrives in entryCallBack under the
        // member-name case.
        viewHolder.tv_addVip_memberName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = "";
                if (memberMsg.getName() != null) {
                    name = memberMsg.getName();
                }
                new CustomDialog(context, "会员名字")
                        .setTitle("会员名字")
                        .setEd_input_dialog_show(true)
                        .setEd_input_text(name)
                        .setTv_cancel_dialog_text("取消")
                        .setCancelColor(R.color.dialog_light_green)
                        .setTv_entry_dialog_text("确定")
                        .setEntryColor(R.color.dialog_light_green)
                        .setCallBack(PetsAdapter.this)
                        .showDialog();
            }
        });
        // Starts ImportSingleActivity with request code 1 on the host activity. The result
        // therefore goes to that activity's onActivityResult, not to this adapter.
        viewHolder.iv_addVip_import.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImportSingleActivity.class);
                context.startActivityForResult(intent, 1);
            }
        });
        // Writes "1" or "2" into memberMsg, the same codes the sex check above reads, and then
        // redraws.
        viewHolder.tv_addVip_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memberMsg.setSex("1");
                isChanged = true;
                notifyDataSetChanged();
            }
        });
        viewHolder.tv_addVip_girl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memberMsg.setSex("2");
                isChanged = true;
                notifyDataSetChanged();
            }
        });
        // The dialog is prefilled with the mask, not the number, when customerPhone is false, and
        // with an empty string when no phone is stored yet.
        viewHolder.ll_addVip_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = "";
                if (memberMsg.getPhone() != null) {
                    if (!CustomApp.customerPhone) {
                        phone = "1** **** ****";
                    } else {
                        phone = memberMsg.getPhone();
                    }
                }
                new CustomDialog(context, "会员电话")
                        .setTitle("会员电话")
                        .setEd_input_dialog_show(true)
                        .setEd_input_text(phone)
                        .setTv_cancel_dialog_text("取消")
                        .setCancelColor(R.color.dialog_light_green)
                        .setTv_entry_dialog_text("确定")
                        .setEntryColor(R.color.dialog_light_green)
                        .setCallBack(PetsAdapter.this)
                        .showDialog();
            }
        });
        // Pets that already have a member_pet_id are removed only after MemberHttp.delPet reports
        // code 0. Removal is by object, so it still hits the right entry if rows shift while the
        // request runs. Pets without an id are removed at once by index and do not set isChanged.
        viewHolder.tv_addVip_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (petsList.get(position).getMember_pet_id() != null) {
                    final PetsMsg delPetMsg = petsList.get(position);
                    MemberHttp.delPet(CustomApp.shopId, delPetMsg.getMember_pet_id(), new ReListener(context) {
                        @Override
                        public void result(int code, Object result) {
                            super.result(code, result);
                            if (code == 0) {
                                petsList.remove(delPetMsg);
                                isChanged = true;
                                notifyDataSetChanged();
                            }
                        }
                    });
                } else {
                    petsList.remove(position);
                    notifyDataSetChanged();
                }
            }
        });
        // The handlers below close over this pet object and over position. Since they are replaced
        // on every bind, a recycled row always edits the pet it currently shows.
        final PetsMsg pet = petsList.get(position);
        if (pet.getName() == null) {
            viewHolder.tv_addVip_petName.setText("宠物名字");
            viewHolder.tv_addVip_petName.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            viewHolder.tv_addVip_petName.setText(pet.getName());
            viewHolder.tv_addVip_petName.setTextColor(context.getResources().getColor(R.color.blackText));
        }
        // Stores the row in mPosition before opening the dialog, because entryCallBack finds the
        // pet only through that field.
        viewHolder.tv_addVip_petName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPosition = position;
                String petName = "";
                if (pet.getName() != null) {
                    petName = pet.getName();
                }
                new CustomDialog(context, "宠物名字")
                        .setTitle("宠物名字")
                        .setEd_input_dialog_show(true)
                        .setEd_input_text(petName)
                        .setTv_cancel_dialog_text("取消")
                        .setCancelColor(R.color.dialog_light_green)
                        .setTv_entry_dialog_text("确定")
                        .setEntryColor(R.color.dialog_light_green)
                        .setCallBack(PetsAdapter.this)
                        .showDialog();
            }
        });
        // A null pet sex selects neither view, and "2" selects the mm view. Every other value, "1"
        // included, selects the dd view.
        if (pet.getSex() == null) {
            viewHolder.tv_addVip_dd.setTextColor(context.getResources().getColor(R.color.light_gray));
            viewHolder.tv_addVip_mm.setTextColor(context.getResources().getColor(R.color.light_gray));
            viewHolder.tv_addVip_dd.setSelected(false);
            viewHolder.tv_addVip_mm.setSelected(false);
        } else if (pet.getSex().equals("2")) {
            viewHolder.tv_addVip_dd.setTextColor(context.getResources().getColor(R.color.light_gray));
            viewHolder.tv_addVip_mm.setTextColor(context.getResources().getColor(R.color.steelblue));
            viewHolder.tv_addVip_dd.setSelected(false);
            viewHolder.tv_addVip_mm.setSelected(true);
        } else {
            viewHolder.tv_addVip_dd.setTextColor(context.getResources().getColor(R.color.steelblue));
            viewHolder.tv_addVip_mm.setTextColor(context.getResources().getColor(R.color.light_gray));
            viewHolder.tv_addVip_dd.setSelected(true);
            viewHolder.tv_addVip_mm.setSelected(false);
        }
        // The pet sex taps store "1" or "2", matching the codes the check above reads.
        viewHolder.tv_addVip_dd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pet.setSex("1");
                isChanged = true;
                notifyDataSetChanged();
            }
        });
        viewHolder.tv_addVip_mm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pet.setSex("2");
                isChanged = true;
                notifyDataSetChanged();
            }
        });
        // The species block is filled only when both the species info and its name are non-null.
        // The type test is case-sensitive as written, so a type of "Cat" matches neither branch.
        // When neither substring matches, both selection views keep their previous state.
        if (pet.getSpecies_info() != null && pet.getSpecies_info().getName() != null) {
            viewHolder.tv_addVip_petType.setText(pet.getSpecies_info().getName());
            viewHolder.tv_addVip_petType.setTextColor(context.getResources().getColor(R.color.blackText));
            String type = pet.getSpecies_info().getType();
            if (type.contains("cat")) {
                viewHolder.tv_addVip_dog.setTextColor(context.getResources().getColor(R.color.light_gray));
                viewHolder.tv_addVip_cat.setTextColor(context.getResources().getColor(R.color.steelblue));
                viewHolder.ll_addVip_dog.setSelected(false);
                viewHolder.ll_addVip_cat.setSelected(true);
            }
            if (type.contains("Dog")) {
                viewHolder.tv_addVip_dog.setTextColor(context.getResources().getColor(R.color.steelblue));
                viewHolder.tv_addVip_cat.setTextColor(context.getResources().getColor(R.color.light_gray));
                viewHolder.ll_addVip_dog.setSelected(true);
                viewHolder.ll_addVip_cat.setSelected(false);
            }
        } else {
            viewHolder.tv_addVip_petType.setText("请选择宠物品种");
            viewHolder.tv_addVip_petType.setTextColor(context.getResources().getColor(R.color.dark_gray));
            viewHolder.tv_addVip_dog.setTextColor(context.getResources().getColor(R.color.light_gray));
            viewHolder.tv_addVip_cat.setTextColor(context.getResources().getColor(R.color.light_gray));
            viewHolder.ll_addVip_dog.setSelected(false);
            viewHolder.ll_addVip_cat.setSelected(false);
        }
        // Dog and cat taps only pass the row index to the host's OnMyEditClickListener. The
        // adapter never changes the species itself, so the host must update the pet and redraw.
        viewHolder.ll_addVip_dog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDogClick(position);
            }
        });
        viewHolder.ll_addVip_cat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCatClick(position);
            }
        });
        // A null birthday shows the placeholder; otherwise DataUtils.getYeas derives the displayed
        // text from the stored stamp.
        if (pet.getBirthday() == null) {
            viewHolder.tv_addVip_petYear.setText("点击选择宠物年龄");
            viewHolder.tv_addVip_petYear.setTextColor(context.getResources().getColor(R.color.light_gray));
        } else {
            String birthday = DataUtils.getYeas(pet.getBirthday());
            viewHolder.tv_addVip_petYear.setText(birthday);
            viewHolder.tv_addVip_petYear.setTextColor(context.getResources().getColor(R.color.blackText));
        }
        // Copies the holder into a final local so the anonymous click handlers can use its views
        // as the popup anchor.
        final ViewHolder holder = viewHolder;
        viewHolder.tv_addVip_petYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup opens before timePos and mTimePosition are set. This still works
                // because both assignments finish in the same click, before the user can pick a
                // date.
                calendarPopup.setSelected();
                calendarPopup.showPopupWindow(holder.tv_addVip_petYear, context);
                timePos = "宠物年龄";
                mTimePosition = position;
            }
        });
        // null, an empty string and "0" all count as "no vaccine date" and show the hint. Any
        // other value is formatted through DataUtils.stampToDate as year, month and day.
        if (pet.getVaccine() == null || pet.getVaccine().equals("") || pet.getVaccine().equals("0")) {
            viewHolder.tv_addVip_vaccine.setText("选择下次疫苗时间");
            viewHolder.tv_addVip_vaccine.setTextColor(context.getResources().getColor(R.color.light_gray));
        } else {
            String vaccine = DataUtils.stampToDate("yyyy年MM月dd日", pet.getVaccine());
            viewHolder.tv_addVip_vaccine.setText(vaccine);
            viewHolder.tv_addVip_vaccine.setTextColor(context.getResources().getColor(R.color.blackText));
        }
        viewHolder.tv_addVip_vaccine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarPopup.setSelected();
                calendarPopup.showPopupWindow(holder.tv_addVip_vaccine, context);
                timePos = "疫苗时间";
                mTimePosition = position;
            }
        });
        // Same rule as the vaccine date: null, "" or "0" means unset, and anything else is
        // formatted as a date.
        if (pet.getRepellent() == null || pet.getRepellent().equals("") || pet.getRepellent().equals("0")) {
            viewHolder.tv_addVip_insect.setText("选择下次驱虫时间");
            viewHolder.tv_addVip_insect.setTextColor(context.getResources().getColor(R.color.light_gray));
        } else {
            String repellent = DataUtils.stampToDate("yyyy年MM月dd日", pet.getRepellent());
            viewHolder.tv_addVip_insect.setText(repellent);
            viewHolder.tv_addVip_insect.setTextColor(context.getResources().getColor(R.color.blackText));
        }
        viewHolder.tv_addVip_insect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarPopup.setSelected();
                calendarPopup.showPopupWindow(holder.tv_addVip_insect, context);
                timePos = "驱虫时间";
                mTimePosition = position;
            }
        });
        // The icon shows the off drawable for null, "0" or "" and the on drawable for any other
        // value, which matches the toggle below.
        if (pet.getVaccineNotice() == null || pet.getVaccineNotice().equals("0") || pet.getVaccineNotice().equals("")) {
            viewHolder.iv_addVip_vaccine.setImageDrawable(context.getResources().getDrawable(R.drawable.un_send));
        } else {
            viewHolder.iv_addVip_vaccine.setImageDrawable(context.getResources().getDrawable(R.drawable.send));
        }
        viewHolder.iv_addVip_vaccine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between "1" and "0". null or empty counts as off, so the first tap turns
                // the notice on.
                if (pet.getVaccineNotice() == null || pet.getVaccineNotice().equals("0") || pet.getVaccineNotice().equals("")) {
                    pet.setVaccineNotice("1");
                    isChanged = true;
                    notifyDataSetChanged();
                } else {
                    pet.setVaccineNotice("0");
                    isChanged = true;
                    notifyDataSetChanged();
                }
                // The reminder dialog appears after every toggle, whether on or off, until the
                // user presses one of its buttons once. After that, isShow stays true and
                // suppresses it.
                if (!isShow) {
                    new RemindDialog(context, "短信提示")
                            .setTitle("温馨提示")
                            .setMid("勾选该选项，当到达您指定的疫苗时间，系统将自动发送短信提醒用户，并推送通知您")
                            .setRl_remind_enterShow(true)
                            .setCallBack(PetsAdapter.this)
                            .showDialog();
                }
            }
        });
        // The repellent notice follows the vaccine notice rules exactly: off for null, "0" or "",
        // on otherwise.
        if (pet.getRepellentNotice() == null || pet.getRepellentNotice().equals("0") || pet.getRepellentNotice().equals("")) {
            viewHolder.iv_addVip_insect.setImageDrawable(context.getResources().getDrawable(R.drawable.un_send));
        } else {
            viewHolder.iv_addVip_insect.setImageDrawable(context.getResources().getDrawable(R.drawable.send));
        }
        // A tap flips the repellent notice between "1" and "0", marks the form changed and
        // redraws. Null or empty counts as off, so the first tap turns it on.
        viewHolder.iv_addVip_insect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pet.getRepellentNotice() == null || pet.getRepellentNotice().equals("0") || pet.getRepellentNotice().equals("")) {
                    pet.setRepellentNotice("1");
                    isChanged = true;
                    notifyDataSetChanged();
                } else {
                    pet.setRepellentNotice("0");
                    isChanged = true;
                    notifyDataSetChanged();
                }
                // Shares the isShow flag with the vaccine toggle, so dismissing the reminder once
                // silences it for both icons.
                if (!isShow) {
                    new RemindDialog(context, "短信提示")
                            .setTitle("温馨提示")
                            .setMid("勾选该选项，当到达您指定的疫苗时间，系统将自动发送短信提醒用户，并推送通知您")
                            .setRl_remind_enterShow(true)
                            .setCallBack(PetsAdapter.this)
                            .showDialog();
                }
            }
        });
        // A stored remark is displayed with a fixed prefix, but the edit dialog below is prefilled
        // with the raw remark without that prefix.
        if (pet.getMark() == null) {
            viewHolder.tv_addVip_mark.setText("点击输入备注");
            viewHolder.tv_addVip_mark.setTextColor(context.getResources().getColor(R.color.light_gray));
        } else {
            viewHolder.tv_addVip_mark.setText("备注:" + pet.getMark());
            viewHolder.tv_addVip_mark.setTextColor(context.getResources().getColor(R.color.blackText));
        }
        viewHolder.rl_addVip_mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the row before opening the dialog so that the remark case in
                // entryCallBack writes to this pet.
                mPosition = position;
                String mark = "";
                if (pet.getMark() != null) {
                    mark = pet.getMark();
                }
                new CustomDialog(context, "修改备注")
                        .setTitle("修改备注")
                        .setEd_input_dialog_show(true)
                        .setEd_input_text(mark)
                        .setTv_cancel_dialog_text("取消")
                        .setCancelColor(R.color.dialog_light_green)
                        .setTv_entry_dialog_text("确定")
                        .setEntryColor(R.color.dialog_light_green)
                        .setCallBack(PetsAdapter.this)
                        .showDialog();
            }
        });
        return convertView;
    }

    /**
     * Formats a Date as "yyyy-MM-dd", the same pattern the calendar listener passes to
     * DataUtils.dateToStamp. A new formatter is made on each call.
     */
    public static String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public void cancelCallBack(String tag, String input) {

    }

    @Override
    public void entryCallBack(String tag, String input) {
        switch (tag) {
            case "宠物名字":
                // The bundle and intent are created up front but sent only when the name is
                // non-empty. For example, if a member name was confirmed earlier, this broadcast
                // carries haveName true and havePetName true.
                Bundle bundle = new Bundle();
                Intent intent = new Intent("ADD_VIP");
                if (input.equals("")) {
                    ToasUtils.toastShort(context, "请输入宠物名字");
                } else {
                    petsList.get(mPosition).setName(input);
                    isChanged = true;
                    notifyDataSetChanged();
                    havePetName = true;
                    bundle.putBoolean("haveName", haveName);
                    bundle.putBoolean("havePetName", havePetName);
                    intent.putExtras(bundle);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
                break;
            // The phone must be non-empty and pass StringUtils.isMobileNO before it is stored.
            // Unlike the name cases, this sends no ADD_VIP broadcast.
            case "会员电话":
                if (input.equals("")) {
                    ToasUtils.toastShort(context, "请输入会员电话！");
                } else {
                    if (!StringUtils.isMobileNO(input)) {
                        ToasUtils.toastShort(context, "请输入正确的电话号码!");
                    } else {
                        isChanged = true;
                        memberMsg.setPhone(input);
                        notifyDataSetChanged();
                    }
                }
                break;
            // The remark is written to the pet at mPosition, the row whose remark area was tapped
            // last.
            case "修改备注":
                if (input.equals("")) {
                    ToasUtils.toastShort(context, "请输入备注");
                } else {
                    petsList.get(mPosition).setMark(input);
                    isChanged = true;
                    notifyDataSetChanged();
                }
                break;
            // The member name is stored, haveName becomes true and ADD_VIP is sent with the
            // current havePetName value.
            case "会员名字":
                Bundle bundle2 = new Bundle();
                Intent intent2 = new Intent("ADD_VIP");
                if (input.equals("")) {
                    ToasUtils.toastShort(context, "请输入会员名字！");
                } else {
                    isChanged = true;
                    memberMsg.setName(input);
                    notifyDataSetChanged();
                    haveName = true;
                    bundle2.putBoolean("haveName", haveName);
                    bundle2.putBoolean("havePetName", havePetName);
                    intent2.putExtras(bundle2);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);
                }
                break;
        }
    }

    @Override
    public void cancelCallBack(String tag) {  //RemindDialog
        isShow = true;
    }

    @Override
    public void entryCallBack(String tag) {
        switch (tag) {
            case "短信提示":
                isShow = true;
                break;
            default:
                isShow = true;
                break;
        }
    }

    /**
     * Host callbacks for the dog and cat choices, each receiving the tapped row's index into the
     * pets list.
     */
    public interface OnMyEditClickListener {
        void onDogClick(int position);

        void onCatClick(int position);
    }

    /**
     * Must be called before the user can tap a dog or cat choice, since those handlers call the
     * listener without a null check.
     */
    public void setMyEditClickListener(OnMyEditClickListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the views found in one inflated row. It is stored as that row's tag so findViewById
     * runs only when a row is first inflated.
     */
    public class ViewHolder {
        private TextView tv_addVip_memberName;
        private ImageView iv_addVip_import;
        private TextView tv_addVip_man;
        private TextView tv_addVip_girl;
        private LinearLayout ll_addVip_phone;
        private TextView tv_addVip_phone;
        private TextView tv_addVip_petName;
        private TextView tv_addVip_dd;
        private TextView tv_addVip_mm;
        private TextView tv_addVip_petType;
        private LinearLayout ll_addVip_dog;
        private LinearLayout ll_addVip_cat;
        private TextView tv_addVip_dog;
        private TextView tv_addVip_cat;
        private TextView tv_addVip_petYear;
        private TextView tv_addVip_vaccine;
        private TextView tv_addVip_insect;
        private ImageView iv_addVip_vaccine;
        private ImageView iv_addVip_insect;
        private RelativeLayout rl_addVip_mark;
        private TextView tv_addVip_mark;
        private TextView tv_addVip_del;
        private LinearLayout ll_addVip_memberName;
    }

    /**
     * Only swaps the list reference. It neither redraws nor touches memberMsg, so the caller must
     * call notifyDataSetChanged afterwards.
     */
    public void setList(ArrayList<PetsMsg> petsMsgList) {
        this.petsList = petsMsgList;
    }

    /**
     * Returns the list this adapter edits in place, including pending changes not yet sent to the
     * server.
     */
    public ArrayList<PetsMsg> getList() {
        return petsList;
    }

    /**
     * Returns the member object that the name, sex and phone edits were written into.
     */
    public MemberMsg getMemberMsg() {
        return memberMsg;
    }

    /**
     * Lets the host seed haveName, for example when a name is already known. The value goes out
     * with the next ADD_VIP broadcast.
     */
    public void setHaveName(boolean haveName) {
        this.haveName = haveName;
    }
}
