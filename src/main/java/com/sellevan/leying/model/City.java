/*
 * Builds an alphabetical city picker. Raw names come from server JSON, parsePinYin gives each an
 * uppercase pinyin key and index letter and sorts by that key, and parseSection cuts the sorted
 * list into header rows and city rows. buildLetterPosition then records where each header sits so
 * a letter can jump to its section. parseSection assumes its input is already sorted, since a
 * header is added only when the letter changes.
 */
package com.sellevan.leying.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.promeg.pinyinhelper.Pinyin;
import com.sellevan.leying.constant.Constants;
import com.sellevan.leying.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class City implements Comparable<City> {
    public String name;
    public String pinyin;
    public char alphaIndexer;
    public boolean isSelected = false;

    public City() {

    }

    public City(String name) {
        this.name = name;
    }

    @Override
    public int compareTo(@NonNull City another) {
        if (StringUtils.isEmpty(pinyin) || StringUtils.isEmpty(another.pinyin)) {
            return 0;
        } else {
            return pinyin.compareTo(another.pinyin);
        }
    }

    /**
     * Each array element carries a "|"-separated string under "city"; all pieces are flattened
     * into one list, e.g. "杭州|宁波" adds two names.
     */
    public static ArrayList<String> parseCities(JSONArray array) {
        ArrayList<String> result = new ArrayList<>();
        if (null != array) {
            for (int i = 0; i < array.size(); i++) {
                JSONObject object = array.getJSONObject(i);
                String cities = object.getString("city");
                if (!StringUtils.isEmpty(cities)) {
                    result.addAll(Arrays.asList(cities.split("\\|")));
                }
            }
        }
        return result;
    }

    public static ArrayList<String> parseHotCities(JSONArray array) {
        ArrayList<String> result = new ArrayList<>();
        if (null != array) {
            for (int i = 0; i < array.size(); i++) {
                // Each element is cast straight to String.
                result.add((String) array.get(i));
            }
        }
        return result;
    }

    /**
     * Marks a city as selected when its name appears in selectedCities, then sorts the whole list
     * by pinyin.
     */
    public static List<City> parsePinYin(List<String> cities, ArrayList<String> selectedCities) {
        List<City> result = new ArrayList<>();
        if (null != cities) {
            for (int i = 0; i < cities.size(); i++) {
                City city = new City(cities.get(i));
                if (!StringUtils.isEmpty(city.name)) {
                    city.pinyin = Pinyin.toPinyin(city.name, "").toUpperCase();
                    // Empty pinyin gets '#'; a null or empty name skips this step, leaving pinyin
                    // null and alphaIndexer at the char default.
                    city.alphaIndexer = StringUtils.isEmpty(city.pinyin) ? '#' : city.pinyin.charAt(0);
                }
                for (String s : selectedCities) {
                    if (TextUtils.equals(s, city.name)) {
                        city.isSelected = true;
                    }
                }
                result.add(city);
            }
        }
        Collections.sort(result);
        return result;
    }

    /**
     * Same as the list variant, but only the one name equal to location is marked.
     */
    public static List<City> parsePinYin(List<String> cities, String location) {
        List<City> result = new ArrayList<>();
        if (null != cities) {
            for (int i = 0; i < cities.size(); i++) {
                City city = new City(cities.get(i));
                if (!StringUtils.isEmpty(city.name)) {
                    city.pinyin = Pinyin.toPinyin(city.name, "").toUpperCase();
                    city.alphaIndexer = StringUtils.isEmpty(city.pinyin) ? '#' : city.pinyin.charAt(0);
                }
                if (TextUtils.equals(location, city.name)) {
                    city.isSelected = true;
                }
                result.add(city);
            }
        }
        Collections.sort(result);
        return result;
    }

    /**
     * Cities with indexers B, B and C plus one whose letter is not in Constants.sortChar give "#",
     * that city, "B", B1, B2, "C", C1.
     */
    public static List<CitySection> parseSection(List<City> cities) {
        List<CitySection> result = new ArrayList<>();
        List<CitySection> otherCities = new ArrayList<>();
        if (null != cities) {
            // Starts as a space so the first listed letter opens a header.
            char lastAlpha = ' ';
            for (int i = 0; i < cities.size(); i++) {
                char alpha = cities.get(i).alphaIndexer;
                if (StringUtils.isInCharArray(Constants.sortChar, alpha)) {
                    if (alpha != lastAlpha) {
                        result.add(new CitySection(true, String.valueOf(cities.get(i).alphaIndexer)));
                        lastAlpha = alpha;
                    }
                    result.add(new CitySection(cities.get(i)));
                } else {
                    otherCities.add(new CitySection(cities.get(i)));
                }
            }
        }
        // Unlisted cities are moved in front of all lettered sections under a single "#" header.
        if (otherCities.size() > 0) {
            result.addAll(0, otherCities);
            result.add(0, new CitySection(true, "#"));
        }
        return result;
    }

    /**
     * Pairs each header label with its index in the section list; for the example above that is #
     * at 0, B at 2, C at 5.
     */
    public static List<LetterPosition> buildLetterPosition(List<CitySection> result) {
        List<LetterPosition> letters = new ArrayList<>();
        if (null != result) {
            for (int i = 0; i < result.size(); i++) {
                CitySection section = result.get(i);
                if (section.isHeader) {
                    letters.add(
                            new LetterPosition(section.header, i)
                    );
                }
            }
        }
        return letters;
    }
}
