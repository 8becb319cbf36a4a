/*
 * Caches a three-level address tree and hands callers independent copies of it. updateAllArea
 * stores the tree and splits it into a top-level list plus two nested lists indexed alongside it.
 * getAllArea serves from that cache or, when it is empty, first fetches the tree from NetApi and
 * stores it. dealData then copies everything through JSON on a computation thread and calls the
 * CallBack on the main thread, initialData before threeData. Writes and snapshot reads lock on the
 * single instance.
 */
package com.snail.shop.common.util;

import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.AddressDealData;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.snail.common.utils.ArrayUtil;
import com.snail.shop.bean.AddressEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AddressHelper {
    private final Gson mGson;
    /**
     * Full tree as received; getAllArea treats a non-empty list as a filled cache.
     */
    private final List<AddressEntity<List<AddressEntity<List<AddressEntity>>>>> mAreaList = new ArrayList<>();
    private final List<AddressEntity> mProvinceList = new ArrayList<>();
    /**
     * Index i holds the children of mProvinceList.get(i), so the two lists grow together, one
     * entry per top-level entity.
     */
    private final List<List<AddressEntity>> mCityList = new ArrayList<>();
    /**
     * Indexed as [i][j], holding the children of city j under province i; for example, the second
     * city of the first province is at get(0).get(1).
     */
    private final List<List<List<AddressEntity>>> mDistrictList = new ArrayList<>();

    private AddressHelper() {
        mGson = GsonFactory.getSingletonGson();
    }

    /**
     * Single is loaded on the first call, so class initialization creates the instance lazily and
     * only once.
     */
    public static AddressHelper getInstance() {
        return Single.instance;
    }

    /**
     * Synchronized to match the block in dealData, so a snapshot never sees the lists halfway
     * through a rebuild. A null or empty argument changes nothing and leaves any earlier cache in
     * place.
     */
    public synchronized void updateAllArea(List<AddressEntity<List<AddressEntity<List<AddressEntity>>>>> entities) {
        if (entities != null && entities.size() != 0) {
            mAreaList.clear();
            mAreaList.addAll(entities);
            mProvinceList.clear();
            mCityList.clear();
            mDistrictList.clear();
            for (AddressEntity<List<AddressEntity<List<AddressEntity>>>> entity : entities) {
                mProvinceList.add(entity);
                // Assumes every province has a non-null children list; only city-level null
                // children are replaced by an empty list below.
                mCityList.add(new ArrayList<>(entity.getChildren()));
                // District lists for this province, filled in the same order as its cities.
                List<List<AddressEntity>> districtEntities = new ArrayList<>();
                for (AddressEntity<List<AddressEntity>> childEntity : entity.getChildren()) {
                    // A city without districts adds an empty entry, so the district list stays
                    // aligned with the city list.
                    if (childEntity.getChildren() == null) {
                        districtEntities.add(new ArrayList<>());
                        continue;
                    }
                    districtEntities.add(childEntity.getChildren());
                }
                mDistrictList.add(districtEntities);
            }
        }
    }

    /**
     * Without a callback there is nowhere to deliver data, so neither the cache nor the network is
     * touched.
     */
    public void getAllArea(CallBack callBack) {
        if (callBack == null) {
            return;
        }

        if (ArrayUtil.isNotNullAndEmpty(mAreaList)) {
            dealData(callBack);
        } else {
            getAllAreaList(callBack);
        }
    }

    private void getAllAreaList(CallBack callBack) {
        // The request runs on an io thread; the result is stored and delivered on the main thread.
        NetApi.getInstance().moduleTwo().getCityArea()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<List<AddressEntity<List<AddressEntity<List<AddressEntity>>>>>>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<AddressEntity<List<AddressEntity<List<AddressEntity>>>>>> entity) {
                        super.onNextWithCatchError(entity);
                        // A failed response leaves the cache as it was, yet dealData still runs,
                        // so the caller receives the earlier data or, after a first failed fetch,
                        // empty lists.
                        if (entity.isSuccess()) {
                            updateAllArea(entity.getData());
                        }
                        dealData(callBack);
                    }
                });
    }

    private void dealData(CallBack callBack) {
        // Deep-copy the cached lists via JSON so callers cannot modify the cache
        Observable.create((ObservableEmitter<AddressDealData> emitter) -> {
                    String areaJson;
                    String provinceJson;
                    String cityJson;
                    String districtJson;
                    // Only serialization holds the lock; parsing works on the strings, so
                    // updateAllArea waits just for the toJson calls.
                    synchronized (AddressHelper.this) {
                        areaJson = mGson.toJson(mAreaList);
                        provinceJson = mGson.toJson(mProvinceList);
                        cityJson = mGson.toJson(mCityList);
                        districtJson = mGson.toJson(mDistrictList);
                    }
                    AddressDealData data = new AddressDealData();
                    // The TypeTokens carry the full generic types, so Gson rebuilds nested lists
                    // of AddressEntity rather than untyped maps.
                    data.setAreaList(mGson.fromJson(areaJson, new TypeToken<List<AddressEntity<List<AddressEntity<List<AddressEntity>>>>>>() {
                    }.getType()));
                    data.setProvinceList(mGson.fromJson(provinceJson, new TypeToken<List<AddressEntity>>() {
                    }.getType()));
                    data.setCityList(mGson.fromJson(cityJson, new TypeToken<List<List<AddressEntity>>>() {
                    }.getType()));
                    data.setDistrictList(mGson.fromJson(districtJson, new TypeToken<List<List<List<AddressEntity>>>>() {
                    }.getType()));
                    emitter.onNext(data);
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<AddressDealData>() {
                    @Override
                    public void onNextWithCatchError(AddressDealData data) {
                        super.onNextWithCatchError(data);
                        callBack.initialData(data.getAreaList());
                        callBack.threeData(data.getProvinceList(), data.getCityList(), data.getDistrictList());
                    }
                });
    }

    private static class Single {
        private static final AddressHelper instance = new AddressHelper();

    }

    public interface CallBack {
        void initialData(List<AddressEntity<List<AddressEntity<List<AddressEntity>>>>> areaList);

        void threeData(List<AddressEntity> provinceList, List<List<AddressEntity>> cityList, List<List<List<AddressEntity>>> districtList);
    }

    /**
     * Both methods default to doing nothing, so a subclass overrides only the one it needs; being
     * abstract, it must be subclassed even though nothing is left unimplemented.
     */
    public abstract static class AddressCallBack implements AddressHelper.CallBack {
        @Override
        public void initialData(List<AddressEntity<List<AddressEntity<List<AddressEntity>>>>> areaList) {

        }

        @Override
        public void threeData(List<AddressEntity> provinceList, List<List<AddressEntity>> cityList, List<List<List<AddressEntity>>> districtList) {

        }
    }
}
