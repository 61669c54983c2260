package com.sellevan.leying.model;

/**
 * 省份, the first column of the city picker. The picker shows toString(), the province name.
 */
public class ProvinceModel {
    public String name;

    public ProvinceModel(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
