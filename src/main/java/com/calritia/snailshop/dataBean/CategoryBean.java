package com.calritia.snailshop.dataBean;

import com.contrarywind.interfaces.IPickerViewData;

public class CategoryBean implements IPickerViewData {
    private String name;

    public CategoryBean(String name) {
        this.name = name;
    }


    @Override
    public String getPickerViewText() {
        return name;
    }
}
