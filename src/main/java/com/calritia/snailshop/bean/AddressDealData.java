/*
 * Holds a three-level address hierarchy in two forms. One form keeps separate lists per level,
 * each nested one level deeper than the last. The other is areaList, where each AddressEntity
 * carries its child list through its type parameter. The class only stores and returns these
 * lists, and nothing keeps the two forms in agreement.
 */
package com.calritia.snailshop.bean;

import com.snail.shop.bean.AddressEntity;

import java.util.List;

/*
 *省、市、区三级地址列表
 */
public class AddressDealData {

    /**
     * These three fields are package-private, so code in this package can read them without the
     * getters.
     */
    List<AddressEntity> provinceList;

    List<List<AddressEntity>> cityList;


    List<List<List<AddressEntity>>> districtList;
    private List<AddressEntity<List<AddressEntity<List<AddressEntity>>>>> areaList;

    public List<AddressEntity<List<AddressEntity<List<AddressEntity>>>>> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<AddressEntity<List<AddressEntity<List<AddressEntity>>>>> areaList) {
        this.areaList = areaList;
    }

    public List<AddressEntity> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<AddressEntity> provinceList) {
        this.provinceList = provinceList;
    }

    public List<List<AddressEntity>> getCityList() {
        return cityList;
    }

    public void setCityList(List<List<AddressEntity>> cityList) {
        this.cityList = cityList;
    }

    public List<List<List<AddressEntity>>> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<List<List<AddressEntity>>> districtList) {
        this.districtList = districtList;
    }
}
