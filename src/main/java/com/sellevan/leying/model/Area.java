package com.sellevan.leying.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 省市区 data for the three-column city picker, read from the local asset province.json:
 * [{"name": 省, "city": [市, ...]}, ...]. Index i of provinces, cities and areas is the same
 * province; the asset carries no districts, so each city's area list is empty.
 */
public class Area {
    public ArrayList<ProvinceModel> provinces = new ArrayList<>();
    public ArrayList<ArrayList<String>> cities = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();

    /**
     * Reads the whole asset; call it off the main thread. An unreadable asset throws.
     */
    public static Area parseArea(Context context) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = context.getAssets().open("province.json")) {
            byte[] buffer = new byte[4096];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        }

        Area area = new Area();
        JSONArray provinceArray = JSON.parseArray(out.toString("UTF-8"));
        for (int i = 0; i < provinceArray.size(); i++) {
            JSONObject province = provinceArray.getJSONObject(i);
            area.provinces.add(new ProvinceModel(province.getString("name")));

            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<ArrayList<String>> areaList = new ArrayList<>();
            JSONArray cityArray = province.getJSONArray("city");
            for (int j = 0; j < cityArray.size(); j++) {
                cityList.add(cityArray.getString(j));
                areaList.add(new ArrayList<>());
            }
            area.cities.add(cityList);
            area.areas.add(areaList);
        }
        return area;
    }
}
