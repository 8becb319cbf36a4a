/*
 * Pairs a list of MedicalCareBean records with a Pager; both fields have only getters and start
 * out null.
 */
package com.calritia.snailshop.bean;

import com.calritia.snailshop.dataBean.MedicalCareBean;
import java.util.List;

public class MedicalCaresListBean {
    private List<MedicalCareBean> list;
    private Pager pager;

    public List<MedicalCareBean> getList() {
        return list;
    }

    public Pager getPager() {
        return pager;
    }
}
