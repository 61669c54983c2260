/*
 * Loads the full city list and the hot-city list once per process and serves later requests from
 * static fields. The first call posts other/city, parses both arrays, caches them and reports them
 * to the callback. Later calls skip the network and call back at once on the calling thread.
 */
package com.sellevan.leying.helper;

import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.callback.CityCallback;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.JSONObjectCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.model.City;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CityHelper {


    /**
     * Static, so every CityHelper instance shares one cache.
     */
    private static List<String> allCity;
    private static List<String> hotCity;


    public CityHelper() {

    }

    public Disposable getCity(CityCallback callback) {
        // A fetch happens only while both lists are null. Both are set together after a successful
        // parse, so a failed request leaves the cache empty and the next call tries again.
        if (allCity == null && hotCity == null) {
            return EasyHttp.post("other/city")
                    .execute(new JSONObjectCallBack<String>() {
                        @Override
                        public void onSuccess(String s, JSONObject jsonObject, JSONObject json) {
                            if (jsonObject != null) {
                                ArrayList<String> allCity = City.parseCities(jsonObject.getJSONArray("cities"));
                                ArrayList<String> hotCity = City.parseHotCities(jsonObject.getJSONArray("hotCities"));
                                CityHelper.allCity = allCity;
                                CityHelper.hotCity = hotCity;
                                if (callback != null) {
                                    callback.onCityLoadSuccess(hotCity, allCity);
                                }
                            } else {
                                if (callback != null) {
                                    // A reply without a data object counts as a failure and leaves
                                    // the cache unset.
                                    callback.onCityLoadFailed(new Exception("解析数据出了点问题"));
                                }
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            if (callback != null) {
                                callback.onCityLoadFailed(new Exception(e.getMessage()));
                            }
                        }
                    });
        } else {
            if (callback != null) {
                callback.onCityLoadSuccess(hotCity, allCity);
            }
        }
        // Reached only on the cached path, so callers get null there and must check for null
        // before disposing.
        return null;
    }
}
