/*
 * Delivers the loaded province and city name lists, or the loading exception.
 */
package com.sellevan.leying.callback;

import java.util.List;

public interface CityCallback {

    void onCityLoadSuccess(List<String> provinces, List<String> cities);

    void onCityLoadFailed(Exception e);

}
