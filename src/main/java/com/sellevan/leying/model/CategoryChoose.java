/*
 * Wraps category names as selectable entries for a chooser, marking those already chosen. parse
 * builds one entry per name in order and sets isSelected when the name appears in the selected
 * list.
 */
package com.sellevan.leying.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class CategoryChoose implements Comparable<CategoryChoose> {
    public String name;
    public boolean isSelected = false;

    public CategoryChoose(String name) {
        this.name = name;
    }
    @Override
    public int compareTo(@NonNull CategoryChoose another) {

        return 0;
    }

    public static ArrayList<CategoryChoose> parse(ArrayList<String> data, ArrayList<String> selected) {
        ArrayList<CategoryChoose> result = new ArrayList<>();
        if (null != data) {
            for (int i = 0; i < data.size(); i++) {
                CategoryChoose cc = new CategoryChoose(data.get(i));
                // A null selected list leaves every entry unselected; a null data list gives an
                // empty result.
                if (null == selected) {
                    result.add(cc);
                } else {
                    for (String s : selected) {
                        if (TextUtils.equals(s, cc.name)) {
                            cc.isSelected = true;
                        }
                    }
                    result.add(cc);
                }
            }
        }
        return result;
    }

    public static ArrayList<String> parseCity(JSONObject json) {
        return null;
    }

}
