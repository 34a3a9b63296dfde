/*
 * Holds one province name, which getPickerViewText hands to the picker unchanged.
 */
package com.fenvemex.hsbb.views.controls;

/**
 * 省份选择项，选择器显示它的名字
 */
public class ProvinceBean {
    private String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getPickerViewText() {
        return name;
    }
}
