/*
 * Backs the SMS send-record screen: it requests send logs, send statistics and resends through
 * NetApi, and publishes the results in three LiveData fields for observers. Each request runs on
 * the io scheduler and delivers on the main thread to a BaseSubscriber. The log and statistics
 * handlers post data only when the response code is 0, while the resend handler posts its outcome
 * either way. setScreenData builds the four filter categories with their option flags, and
 * setFilters reads the selections from that same list back into a map keyed by the category label
 * constants, so both depend on those labels matching. showLoadingView is called only before a
 * resend, and showContentView runs on the log and resend responses.
 */
package com.calritia.snailshop.presenter;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.FilterBean;
import com.calritia.snailshop.dataBean.MsgRecordBean;
import com.calritia.snailshop.dataBean.MsgRecordCountBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.snail.link.base.AppViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgRecordViewModel extends AppViewModel {

    /**
     * Receives the parsed page of send records from findSmsSendLog; each successful response
     * replaces the previous value instead of adding to it.
     */
    public MutableLiveData<List<MsgRecordBean>> ldLog = new MutableLiveData<>();
    /**
     * Holds the latest statistics from findSmsSendLogCount; only non-null parse results are ever
     * posted here.
     */
    public MutableLiveData<MsgRecordCountBean> ldCount = new MutableLiveData<>();
    /**
     * Set to true when a resend response has code 0 and to false for any other code.
     */
    public MutableLiveData<Boolean> ldReSend = new MutableLiveData<>();

    /**
     * The four labels serve both as FilterBean category names in setScreenData and as the keys of
     * the map setFilters returns, so changing one changes both the shown category and the key
     * callers read.
     */
    public final String MSG_TYPE = "短信分类";
    public final String MSG_STATUS = "发送状态";
    public final String MSG_SEND_TYPE = "发送方式";
    public final String MSG_SEND_TYPE_1 = "发送类型";


    public MsgRecordViewModel(Application application) {
        super(application);
    }

    /**
     * 获取发送记录
     */
    public void findSmsSendLog(final Context mContext, String msgType, String msgStatus, String sendType,
                               String sendMode, String startTime, String endTime, long page, long pageSize) {
        // All filter strings and paging values go to the server unchanged, and the parsed page is
        // delivered on the main thread.
        NetApi
                .getInstance()
                .findSmsSendLog(msgType, msgStatus, sendType, sendMode, startTime, endTime, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        // Called before the code check, so it runs for every delivered response,
                        // successful or not.
                        showContentView();
                        if (baseBean.getCode() == 0) {
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass captures List<MsgRecordBean> as a
                            // runtime Type, which a class literal cannot express, so Gson can
                            // build MsgRecordBean elements.
                            Type type = new TypeToken<List<MsgRecordBean>>() {
                            }.getType();
                            // The payload is written back to JSON and read again with the target
                            // type, which turns it into typed beans whatever getData() declares.
                            String dataStr = gson.toJson(baseBean.getData());
                            if (dataStr == null) return;

                            List<MsgRecordBean> list = gson.fromJson(dataStr, type);
                            // postValue queues the list for delivery to observers on the main
                            // thread, even though this code already runs there.
                            ldLog.postValue(list);
                        }

                    }
                });
    }

    /**
     * 获取发送统计
     */
    public void findSmsSendLogCount(final Context mContext, String shopId) {
        // Only the shop id is sent, and the response is parsed into one MsgRecordCountBean instead
        // of a list.
        NetApi
                .getInstance()
                .findSmsSendLogCount(shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        if (baseBean.getCode() == 0) {
                            Gson gson = new Gson();
                            String dataStr = gson.toJson(baseBean.getData());
                            // This uses the same JSON round trip as the log query, here into a
                            // single object; Gson returns null for a JSON null payload, and the
                            // next check drops that case.
                            MsgRecordCountBean msgRecordCountBean = gson.fromJson(dataStr,
                                    MsgRecordCountBean.class);
                            if (msgRecordCountBean == null) return;

                            ldCount.postValue(msgRecordCountBean);
                        }

                    }
                });
    }

    /**
     * Builds the filter list, with the four categories in a fixed order, and gives each category
     * options whose flags are the values setFilters later reads.
     */
    public ArrayList<FilterBean> setScreenData() {
        final ArrayList<FilterBean> filterBeanArrayList = new ArrayList<>();

        FilterBean filterBean1 = new FilterBean();
        filterBean1.setCategory(MSG_TYPE);
        filterBeanArrayList.add(filterBean1);
        String[] msgTypeNames = new String[]{"消费", "储值", "退款", "预约", "医疗", "预约完成", "回购提醒", "洗护评价"};

        FilterBean filterBean2 = new FilterBean();
        filterBean2.setCategory(MSG_STATUS);
        filterBeanArrayList.add(filterBean2);
        String[] sendStatusNames = new String[]{"成功", "失败"};

        FilterBean filterBean3 = new FilterBean();
        filterBean3.setCategory(MSG_SEND_TYPE);
        filterBeanArrayList.add(filterBean3);
        String[] sendWayNames = new String[]{"正常发送", "重新发送"};

        FilterBean filterBean4 = new FilterBean();
        filterBean4.setCategory(MSG_SEND_TYPE_1);
        filterBeanArrayList.add(filterBean4);
        String[] sendTypeNames = new String[]{"单条短信", "群发短信"};

        // Each bean's category is compared to every label, and because the four labels differ,
        // exactly one branch fills each bean's option list.
        for (int i = 0; i < filterBeanArrayList.size(); i++) {

            if (MSG_TYPE.equals(filterBeanArrayList.get(i).getCategory())) {
                ArrayList<FilterBean.CategoryBean> categoryBeanArrayList = new ArrayList<>();

                for (int j = 0; j < msgTypeNames.length; j++) {
                    FilterBean.CategoryBean category = new FilterBean.CategoryBean();

                    category.setName(msgTypeNames[j]);
                    // Flags follow position from 1, so 消费 gets "1" and 退款, the third entry, gets
                    // "3".
                    category.setFlag(String.valueOf(j + 1));
                    categoryBeanArrayList.add(category);
                }
                filterBeanArrayList.get(i).setCategoryList(categoryBeanArrayList);
            }
            if (MSG_STATUS.equals(filterBeanArrayList.get(i).getCategory())) {

                ArrayList<FilterBean.CategoryBean> categoryBeanArrayList = new ArrayList<>();
                for (int j = 0; j < sendStatusNames.length; j++) {
                    FilterBean.CategoryBean category = new FilterBean.CategoryBean();

                    category.setName(sendStatusNames[j]);
                    // The offset here is 2, so 成功 gets "2" and 失败 gets "3"; send-way and send-type
                    // options below get "1" and "2".
                    category.setFlag(String.valueOf(j + 2));
                    categoryBeanArrayList.add(category);
                }
                filterBeanArrayList.get(i).setCategoryList(categoryBeanArrayList);
            }
            if (MSG_SEND_TYPE.equals(filterBeanArrayList.get(i).getCategory())) {
                ArrayList<FilterBean.CategoryBean> categoryBeanArrayList = new ArrayList<>();

                for (int j = 0; j < sendWayNames.length; j++) {
                    FilterBean.CategoryBean category = new FilterBean.CategoryBean();

                    category.setName(sendWayNames[j]);
                    category.setFlag(String.valueOf(j + 1));
                    categoryBeanArrayList.add(category);
                }
                filterBeanArrayList.get(i).setCategoryList(categoryBeanArrayList);
            }
            if (MSG_SEND_TYPE_1.equals(filterBeanArrayList.get(i).getCategory())) {
                ArrayList<FilterBean.CategoryBean> categoryBeanArrayList = new ArrayList<>();

                for (int j = 0; j < sendTypeNames.length; j++) {
                    FilterBean.CategoryBean category = new FilterBean.CategoryBean();

                    category.setName(sendTypeNames[j]);
                    category.setFlag(String.valueOf(j + 1));
                    categoryBeanArrayList.add(category);
                }
                filterBeanArrayList.get(i).setCategoryList(categoryBeanArrayList);
            }
        }
        return filterBeanArrayList;
    }

    /**
     * 设置筛选的条件
     */
    public Map<String, String> setFilters(ArrayList<FilterBean> arrayList) {
        // The result holds one value per label constant, and "0" is written wherever no single
        // choice applies.
        Map<String, String> filterMap = new HashMap<>();

        StringBuilder aString = new StringBuilder();
        StringBuilder bString = new StringBuilder();
        StringBuilder cString = new StringBuilder();
        StringBuilder dString = new StringBuilder();

        // Each bean with a matching category must have a non-null option list, as setScreenData
        // supplies; beans with any other category are ignored.
        for (FilterBean filterBean : arrayList) {
            if (MSG_TYPE.equals(filterBean.getCategory())) {
                List<FilterBean.CategoryBean> list = filterBean.getCategoryList();

                for (FilterBean.CategoryBean categoryBean : list) {
                    if (categoryBean.isSelected()) {
                        // Type flags are comma-separated because several types may be chosen
                        // together; for example, selecting 消费 and 退款 yields "1,3,".
                        aString.append(categoryBean.getFlag());
                        aString.append(",");
                    }
                }
            }
            if (MSG_STATUS.equals(filterBean.getCategory())) {
                List<FilterBean.CategoryBean> list = filterBean.getCategoryList();

                for (FilterBean.CategoryBean categoryBean : list) {
                    if (categoryBean.isSelected()) {
                        // Status flags are appended with no separator, and since each is one
                        // character, the length shows how many were selected.
                        bString.append(categoryBean.getFlag());
                    }
                }

            }
            if (MSG_SEND_TYPE.equals(filterBean.getCategory())) {
                List<FilterBean.CategoryBean> list = filterBean.getCategoryList();

                for (FilterBean.CategoryBean categoryBean : list) {
                    if (categoryBean.isSelected()) {
                        cString.append(categoryBean.getFlag());
                    }
                }
            }
            if (MSG_SEND_TYPE_1.equals(filterBean.getCategory())) {
                List<FilterBean.CategoryBean> list = filterBean.getCategoryList();

                for (FilterBean.CategoryBean categoryBean : list) {
                    if (categoryBean.isSelected()) {
                        dString.append(categoryBean.getFlag());
                    }
                }
            }
        }

        // A trailing comma means at least one type was chosen, and cutting it turns "1,3," into
        // "1,3"; with none chosen the value is "0".
        if (aString.toString().endsWith(",")) {
            filterMap.put(MSG_TYPE, aString.substring(0, aString.lastIndexOf(",")));
        } else {
            filterMap.put(MSG_TYPE, "0");
        }

        if (bString.toString().length() > 0) {
            // A single selected status is sent as its own flag, while selecting both gives "23",
            // which is longer than 1, so "0" is sent, the same value as for no selection.
            filterMap.put(MSG_STATUS, bString.toString().length() > 1 ? "0" : bString.toString());
        } else {
            filterMap.put(MSG_STATUS, "0");
        }

        if (cString.toString().length() > 0) {
            // Send way and send type follow the same rule: "1" or "2" alone is kept, while "12" or
            // an empty selection becomes "0".
            filterMap.put(MSG_SEND_TYPE, cString.toString().length() > 1 ? "0" : cString.toString());
        } else {
            filterMap.put(MSG_SEND_TYPE, "0");
        }

        if (dString.toString().length() > 0) {
            filterMap.put(MSG_SEND_TYPE_1, dString.toString().length() > 1 ? "0" : dString.toString());
        } else {
            filterMap.put(MSG_SEND_TYPE_1, "0");
        }

        return filterMap;
    }


    /**
     * Shows the loading view, then asks the server to resend one message for the current shop.
     */
    public void reSendMsg(final Context mContext, int msgId) {
        showLoadingView();
        // CustomApp.shopId must hold a decimal integer string; otherwise Integer.parseInt throws
        // NumberFormatException before the request is built.
        NetApi
                .getInstance()
                .reSendMsgs(Integer.parseInt(CustomApp.shopId), msgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        showContentView();
                        // Posts the outcome whether or not the server accepted it, so observers
                        // must check the value rather than just its arrival.
                        ldReSend.postValue(baseBean.getCode() == 0);
                    }
                });
    }
}
