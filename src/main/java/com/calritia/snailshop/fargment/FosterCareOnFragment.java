/*
 * Shows a pull-to-refresh list of foster-care tasks for the current shop, loaded through
 * FosterCareHttp with the current time, without any prefix, as the end-time argument. It keeps the
 * task beans' state field untouched. onCreateView binds the views, then initData wires the list,
 * the adapter wrapper and the listeners and triggers a first refresh. Every refresh resets paging,
 * increments refreshGeneration, clears the rows and calls fosterCareGetList, whose reply is turned
 * into FosterTaskMsg rows only if it still belongs to the latest refresh. Selecting a row stores
 * it in CustomApp.object, opens FosterCareDetailActivity and finishes the host activity.
 */
package com.calritia.snailshop.fargment;

import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.FosterCareDetailActivity;
import com.calritia.snailshop.adapter.FosterCareTaskAdapter;
import com.calritia.snailshop.dataBean.ClerkMsg;
import com.calritia.snailshop.dataBean.FosterCareMsg;
import com.calritia.snailshop.dataBean.FosterTaskMsg;
import com.calritia.snailshop.dataBean.MemberMsg;
import com.calritia.snailshop.http.FosterCareHttp;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.JsUtils;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FosterCareOnFragment extends Fragment {
    /**
     * Page sent with each request. It restarts at 1 on refresh and is replaced by
     * pager.currentPage from each accepted reply.
     */
    private int currentPage = 1;
    private int pageCount;
    /**
     * Incremented per refresh. A request remembers the value it started with, and its reply is
     * discarded if the counter has moved on, which keeps a late reply from filling the list of a
     * newer refresh.
     */
    private int refreshGeneration;
    private LRecyclerView LRecycler_foster_on;
    private View emptyView;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private FosterCareTaskAdapter fosterCareTaskAdapter;
    /**
     * Rows shown by the adapter. It is emptied when a refresh starts and filled by the reply
     * callback.
     */
    private ArrayList<FosterTaskMsg> fosterTaskMsgList;

    public FosterCareOnFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the same layout as FosterCareOffFragment.
        View view = inflater.inflate(R.layout.fragment_foster_care_on, container, false);
        // Order matters: initData uses LRecycler_foster_on and emptyView from initView, and it
        // ends by triggering a load.
        initView(view);
        initEvent();
        initData();
        return view;
    }


    private void initView(View view) {
        LRecycler_foster_on = (LRecyclerView) view.findViewById(R.id.LRecycler_foster_on);
        LRecycler_foster_on.setLayoutManager(new LinearLayoutManager(getActivity()));
        emptyView = view.findViewById(R.id.rl_fragmentFosterCare_show);
    }

    private void initEvent() {

    }

    private void initData() {
        //初始化集合
        fosterTaskMsgList = new ArrayList<>();
        // The view holds only the LRecyclerViewAdapter wrapper, so changes are announced on
        // lRecyclerViewAdapter.
        fosterCareTaskAdapter = new FosterCareTaskAdapter(fosterTaskMsgList, getActivity());
        lRecyclerViewAdapter = new LRecyclerViewAdapter(fosterCareTaskAdapter);
        LRecycler_foster_on.setAdapter(lRecyclerViewAdapter);

        //item 的点击事件
        fosterCareTaskAdapter.setOnMyItemClickListener(new FosterCareTaskAdapter.OnMyItemClickListener() {
            @Override
            public void onMyItemClick(int position, FosterTaskMsg fosterTaskMsg) {
                // The selected task travels to the detail screen in the static CustomApp.object.
                // Finishing the host activity afterwards means the detail screen does not return
                // to this instance.
                CustomApp.object = fosterTaskMsg;
                ActivityJump.toActivity(getActivity(), FosterCareDetailActivity.class);
                getActivity().finish();
            }
        });

        LRecycler_foster_on.setHasFixedSize(true);
        LRecycler_foster_on.setRefreshProgressStyle(23);
        LRecycler_foster_on.setHeaderViewColor(R.color.Orange, R.color.dark_gray, R.color.white_background);
        //刷新
        LRecycler_foster_on.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The actual reload is delayed 800 ms through a Handler on the current thread's
                // looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting the page and bumping the generation before clearing and
                        // requesting makes any older in-flight reply fail the check in
                        // fosterCareGetList.
                        currentPage = 1;
                        refreshGeneration++;
                        if (fosterTaskMsgList != null) {
                            fosterTaskMsgList.clear();
                        }
                        // Clears the visible rows immediately instead of waiting for the reply.
                        lRecyclerViewAdapter.notifyDataSetChanged();
                        fosterCareGetList();
                        // The header is closed right after the request goes out, independent of
                        // when the reply arrives.
                        LRecycler_foster_on.refreshComplete(15);
                    }
                }, 800);

            }
        });
        // Loads the list once on creation, with no pull gesture needed.
        LRecycler_foster_on.refresh();
    }

    private void fosterCareGetList() {

        // Generation in force when this request was sent.
        final int generation = refreshGeneration;
        // The formatted current time is passed to DataUtils.dateToStamp. On ParseException the
        // formatted text itself is sent as endTime.
        String endTime = DataUtils.getTime("yyyy年MM月dd日 HH:mm:ss");
        try {
            endTime = DataUtils.dateToStamp("yyyy年MM月dd日 HH:mm:ss", endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The end-time argument goes out unprefixed, whereas FosterCareOffFragment prepends "-".
        FosterCareHttp.fosterCareGetList(CustomApp.shopId, currentPage, 1, endTime, new ReListener(getActivity()) {
            @Override
            public void result(int status, Object jsobject) {
                super.result(status, jsobject);
                // ReListener.result always runs first. Parsing happens only for status 0 and only
                // when no newer refresh has begun.
                if (status == 0 && generation == refreshGeneration) {
                    JSONObject jo = (JSONObject) jsobject;
                    JSONObject jsObjPager = JsUtils.getJsobjectByName("pager", jo);
                    // The page number comes from the server's pager, not from local arithmetic.
                    currentPage = JsUtils.getIntByName("currentPage", jsObjPager);
                    pageCount = JsUtils.getIntByName("pageCount", jsObjPager);

                    JSONArray taskArray = JsUtils.getjsonArrayByName("tasks", jo);
                    // With no tasks array nothing is added, but the notify and empty check below
                    // still run.
                    if (taskArray != null) {
                        for (int i = 0; i < taskArray.length(); i++) {
                            
                            JSONObject singleTaskJobj = JsUtils.getJsobjectByPosition(taskArray, i);
                            FosterTaskMsg fosterTaskMsg = new FosterTaskMsg();
                            fosterTaskMsg.setTask_id(JsUtils.getValueByName("task_id", singleTaskJobj));
                            fosterTaskMsg.setMember_id(JsUtils.getValueByName("member_id", singleTaskJobj));
                            fosterTaskMsg.setCreate_user_id(JsUtils.getValueByName("create_user_id", singleTaskJobj));
                            fosterTaskMsg.setOpt_user_id(JsUtils.getValueByName("opt_user_id", singleTaskJobj));
                            fosterTaskMsg.setKind(JsUtils.getValueByName("kind", singleTaskJobj));
                            fosterTaskMsg.setType(JsUtils.getValueByName("type", singleTaskJobj));
                            fosterTaskMsg.setAction_time(JsUtils.getValueByName("action_time", singleTaskJobj));
                            fosterTaskMsg.setEnd_time(JsUtils.getValueByName("end_time", singleTaskJobj));
                            fosterTaskMsg.setCustomer_name(JsUtils.getValueByName("customer_name", singleTaskJobj));
                            fosterTaskMsg.setCustomer_phone(JsUtils.getValueByName("customer_phone", singleTaskJobj));
                            fosterTaskMsg.setCustomer_pet_name(JsUtils.getValueByName("customer_pet_name", singleTaskJobj));
                            fosterTaskMsg.setCustomer_pet_species(JsUtils.getValueByName("customer_pet_species", singleTaskJobj));
                            fosterTaskMsg.setCustomer_pet_sex(JsUtils.getValueByName("customer_pet_sex", singleTaskJobj));
                            fosterTaskMsg.setCustomer_pet_kind(JsUtils.getValueByName("customer_pet_kind", singleTaskJobj));
                            fosterTaskMsg.setStatus(JsUtils.getValueByName("status", singleTaskJobj));
                            fosterTaskMsg.setCreated(JsUtils.getValueByName("created", singleTaskJobj));
                            fosterTaskMsg.setUpdated(JsUtils.getValueByName("updated", singleTaskJobj));
                            fosterTaskMsg.setMark(JsUtils.getValueByName("mark", singleTaskJobj));

                            // The nested member, opt_user and foster_care objects are each copied
                            // into their own bean and attached to the task.
                            JSONObject memberJobj = JsUtils.getJsobjectByName("member", singleTaskJobj);
                            MemberMsg memberMsg = new MemberMsg();//会员信息实体
                            memberMsg.setName(JsUtils.getValueByName("name", memberJobj));
                            memberMsg.setPhone(JsUtils.getValueByName("phone", memberJobj));
                            memberMsg.setMember_id(JsUtils.getValueByName("member_id", memberJobj));
                            //店员信息
                            JSONObject opt_user = JsUtils.getJsobjectByName("opt_user", singleTaskJobj);
                            ClerkMsg clerkMsg = new ClerkMsg();
                            clerkMsg.setTruename(JsUtils.getValueByName("truename", opt_user));
                            //寄养信息
                            JSONObject foster_care = JsUtils.getJsobjectByName("foster_care", singleTaskJobj);
                            FosterCareMsg fosterCareMsg = new FosterCareMsg();
                            fosterCareMsg.setFoster_care_id(JsUtils.getValueByName("foster_care_id", foster_care));
                            fosterCareMsg.setTask_id(JsUtils.getValueByName("task_id", foster_care));
                            fosterCareMsg.setFood_intake(JsUtils.getValueByName("food_intake", foster_care));
                            fosterCareMsg.setEating_habits(JsUtils.getValueByName("eating_habits", foster_care));
                            fosterCareMsg.setBowel_habits(JsUtils.getValueByName("bowel_habits", foster_care));
                            fosterCareMsg.setComes_with(JsUtils.getValueByName("comes_with", foster_care));
                            fosterTaskMsg.setMemberMsg(memberMsg);
                            fosterTaskMsg.setClerkMsg(clerkMsg);
                            fosterTaskMsg.setFosterCareMsg(fosterCareMsg);
                            // Unlike FosterCareOffFragment, no state is set on the task before it
                            // is added.
                            fosterTaskMsgList.add(fosterTaskMsg);
                        }
                    }
                    lRecyclerViewAdapter.notifyDataSetChanged();

                    // The empty view is attached only if the list is still empty after an accepted
                    // reply.
                    if (fosterTaskMsgList == null || fosterTaskMsgList.size() == 0) {
                        LRecycler_foster_on.setEmptyView(emptyView);
                    }
                }
            }
        });
    }
}
