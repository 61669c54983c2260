package com.sellevan.leying.entity;

import android.content.Context;
import android.support.annotation.NonNull;

import com.github.promeg.pinyinhelper.Pinyin;
import com.sellevan.leying.model.Area;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of the city picker: a city with its province, or a province alone. nameSort is the
 * uppercase first pinyin letter ("#" if none), used to sort and index the list.
 */
public class CityEntity implements Comparable<CityEntity> {
    public String province;
    public String cityName;
    public String nameSort;

    public CityEntity(String province, String cityName) {
        this.province = province;
        this.cityName = cityName;
        String pinyin = Pinyin.toPinyin(cityName, "").toUpperCase();
        char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
        nameSort = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    /**
     * Reads the provinces and cities of the province.json asset; onlyProvince gives one row per
     * province (cityName = province). An unreadable asset gives an empty list.
     */
    public static List<CityEntity> getCityList(Context context, boolean onlyProvince) {
        List<CityEntity> list = new ArrayList<>();
        try {
            Area area = Area.parseArea(context);
            for (int i = 0; i < area.provinces.size(); i++) {
                String province = area.provinces.get(i).name;
                if (onlyProvince) {
                    list.add(new CityEntity(province, province));
                } else {
                    for (String city : area.cities.get(i)) {
                        list.add(new CityEntity(province, city));
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public int compareTo(@NonNull CityEntity another) {
        return nameSort.compareTo(another.nameSort);
    }
}
