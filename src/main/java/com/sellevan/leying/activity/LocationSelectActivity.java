/*
 * Lets the user pick a location from a letter-indexed city list, or tap the city found by a
 * repeating AMap location fix, and returns the choice to the caller as the "location" extra of the
 * result Intent. initVariables reads the launch flags and builds the location client. onResume
 * then starts location updates and, 300 ms later, loads and sorts the city list. Both the location
 * callback and the list loader call setCurrentCity, so the current-city button appears once a fix
 * and the list both exist, whichever arrives second. Touching the side letter bar jumps the list
 * and shows a floating overlay in the window, which releaseResources removes.
 */
package com.sellevan.leying.activity;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.sellevan.leying.R;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.entity.CityEntity;
import com.sellevan.leying.widget.city.LetterListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class LocationSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
    private AMapLocationListener mLocationListener = null;
    private String currentLocation = "";
    private String currentCity;
    private String currentProvince;

    /**
     * When true, setCurrentCity matches the located city name and list taps return
     * "province·city". When false, matching is by province and taps return the city name alone.
     * The flag is also passed inverted to CityEntity.getCityList.
     */
    private boolean containCity = true;
    /**
     * When false, the unlimited button is shown, and tapping it returns an empty string as the
     * result.
     */
    private boolean limit = true; // 是否有限制城市

    private TextView tvCurrentCity;
    private View btnUnLimit;

    private ListView cityListView;
    private LetterListView letterListView;
    private TextView overlay;
    /**
     * Rebuilt by fetchCityRunnable; until then it is empty, so letter touches do nothing.
     */
    private HashMap<String, Integer> alphaIndexer;// 存放存在的汉语拼音首字母和与之对应的列表位置
    private Handler handler;
    private OverlayThread overlayThread; // 隐藏首字母浮层
    /**
     * Has one slot per list entry, but only the first index of each nameSort group is filled; the
     * rest stay null.
     */
    private String[] sections; // 存放存在的汉语拼音首字母

    private CityListAdapter adapter;

    private WindowManager windowManager;
    private SQLiteDatabase database;

    /**
     * Builds the launch Intent; the caller should start it for a result and read the "location"
     * extra, which is "province·city", a single name, or "" for no limit.
     */
    public static Intent getIntent(Context from, String defaultLocation, boolean containCity, boolean limit) {
        Intent intent = new Intent(from, LocationSelectActivity.class);
        intent.putExtra("containCity", containCity);
        intent.putExtra("location", defaultLocation);
        intent.putExtra("limit", limit);
        return intent;
    }

    @Override
    public void initVariables(Intent intent) {
        super.initVariables(intent);
        containCity = intent.getBooleanExtra("containCity", true);
        currentLocation = intent.getStringExtra("location");
        limit = intent.getBooleanExtra("limit", true);
        // The client is built here so mLocationClient already exists when onResume calls
        // startAMapLocation.
        initAMap();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_location_select;
    }

    @Override
    public void setContentViewsData(View contentView, Intent intent) {
        setActionBarUseBackButton("选择城市");
        // Creates the adapter that fetchCityRunnable and setCurrentCity both read through
        // adapter.list.
        initCityList();
        if (!limit) {
            btnUnLimit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void findViewsById(View contentView) {
        cityListView = (ListView) findView(contentView, R.id.lv_city);
        letterListView = (LetterListView) findView(contentView, R.id.lv_letter);
        tvCurrentCity = (TextView) findView(contentView, R.id.tv_current_city);
        btnUnLimit = findView(contentView, R.id.tv_un_limit);

        // INVISIBLE keeps the view's layout space; setCurrentCity shows it only after a location
        // matches a list entry.
        tvCurrentCity.setVisibility(View.INVISIBLE);

        tvCurrentCity.setOnClickListener(this);
        btnUnLimit.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        startAMapLocation();
        // The Handler is created on the main thread, so the loader also runs there; each resume
        // restarts location updates and reloads the list.
        new Handler().postDelayed(fetchCityRunnable, 300);
    }

    /**
     * 初始化定位监听器
     */
    private void initAMap() {
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // Only error code 0 is treated as a usable fix; any other code is logged and
                    // updates keep running.
                    if (aMapLocation.getErrorCode() == 0) {
                        currentCity = aMapLocation.getCity();
                        currentProvince = aMapLocation.getProvince();
                        //解析定位结果
                        printf("AMap location success. Info = " + aMapLocation.toString());
                        // Province and city are stored even when the city is empty. Updates are
                        // stopped only once a non-empty city arrives; otherwise they repeat every
                        // 2000 ms.
                        if (!TextUtils.isEmpty(currentCity)) {
                            mLocationClient.stopLocation();
                            // If the list is not loaded yet this returns early, and the loader
                            // calls setCurrentCity again once data is set.
                            setCurrentCity();
                        }
                    } else {
                        printf("AMap location Error, ErrCode:" + aMapLocation.getErrorCode()
                                + ", errInfo:" + aMapLocation.getErrorInfo());
                    }
                }
            }
        };
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
    }

    /**
     * 启动定位
     */
    private void startAMapLocation() {
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        // High accuracy with address lookup is needed so getCity and getProvince are filled; a
        // non-once fix repeats every 2000 ms, and mock locations are rejected.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(false);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(2000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    private void setCurrentCity() {
        // Needs both located names and a loaded list; otherwise it leaves the button hidden.
        if (isEmpty(currentProvince) || isEmpty(currentCity) || adapter.list.isEmpty()) return;
        for (CityEntity eachEntity : adapter.list) {
            if (containCity) {
                // The first entry whose name is a substring of the located city wins. For example,
                // a located "Hangzhou City" matches an entry "Hangzhou", and the stored names are
                // replaced with the list's own spelling and province.
                if (currentCity.contains(eachEntity.cityName)) {
                    currentCity = eachEntity.cityName;
                    currentProvince = eachEntity.province;
                    tvCurrentCity.setText(currentCity);
                    tvCurrentCity.setVisibility(View.VISIBLE);
                    return;
                }
            } else {
                // This branch does not return, so the button ends on the last matching entry.
                // After the first match, currentProvince holds the list's value, and later checks
                // compare against it.
                if (currentProvince.contains(eachEntity.province)) {
                    currentCity = eachEntity.cityName;
                    currentProvince = eachEntity.province;
                    tvCurrentCity.setText(currentCity);
                    tvCurrentCity.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void releaseResources() {
        // The overlay was added straight to the WindowManager, so it must be removed here or it
        // would outlive the activity's window.
        windowManager.removeViewImmediate(overlay);
        printf("Overlay has remove...");
        // Updates are stopped before the client is destroyed.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        super.releaseResources();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CityEntity cityEntity = (CityEntity) cityListView.getAdapter().getItem(position);
        if (cityEntity != null) {
            if (containCity) {
                // An entry whose province equals its city name returns that name once instead of
                // "X·X".
                if (TextUtils.equals(cityEntity.province, cityEntity.cityName)) {
                    returnResult(cityEntity.cityName);
                } else {
                    returnResult(cityEntity.province + "·" + cityEntity.cityName);
                }
            } else {
                returnResult(cityEntity.cityName);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_current_city:
                // Uses the same format rule as list taps. Both fields hold list-matched names here
                // because the button becomes visible only after setCurrentCity.
                if (TextUtils.equals(currentCity, currentProvince)) {
                    returnResult(currentCity);
                } else {
                    returnResult(currentProvince + "·" + currentCity);
                }
                break;
            case R.id.tv_un_limit:
                returnResult("");
                break;
            default:
                break;
        }
    }

    private void returnResult(String location) {
        Intent intent = new Intent();
        intent.putExtra("location", location);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initCityList() {
        alphaIndexer = new HashMap<>();
        handler = new Handler();
        overlayThread = new OverlayThread();

        initOverlay();
        letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
        adapter = new CityListAdapter(this);
        cityListView.setAdapter(adapter);
        cityListView.setOnItemClickListener(this);
    }

    private void initOverlay() {
        // The layout is inflated with no parent because it is attached directly to the window
        // below.
        overlay = (TextView) LayoutInflater.from(this).inflate(R.layout.view_city_overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        // Not focusable and not touchable, so touches pass through to the list underneath;
        // translucent so the overlay can be drawn over the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlay, lp);
    }

    private class LetterListViewListener implements LetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(String s) {
            // Letters that have no cities are ignored. Because alphaIndexer and sections are
            // filled at the same index, sections[position] always equals s here.
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                cityListView.setSelection(position);
                overlay.setText(sections[position]);
                overlay.setVisibility(View.VISIBLE);
                // Any pending hide is cancelled, so the overlay stays visible until 500 ms after
                // the last letter change.
                handler.removeCallbacks(overlayThread);
                handler.postDelayed(overlayThread, 500);
            }
        }
    }

    // 初始化列表
    private Runnable fetchCityRunnable = new Runnable() {
        @Override
        public void run() {
            final List<CityEntity> entities = CityEntity.getCityList(LocationSelectActivity.this, !containCity);
            // Grouping below needs entries with equal nameSort to be adjacent, which this sort on
            // CityEntity's ordering provides.
            Collections.sort(entities); // 根据拼音首字母排序
            alphaIndexer = new HashMap<>();
            sections = new String[entities.size()];
            for (int i = 0; i < entities.size(); i++) {
                String currentStr = entities.get(i).nameSort;
                String previewStr = i - 1 >= 0 ? entities.get(i - 1).nameSort : " ";
                if (!previewStr.equals(currentStr)) {
                    String name = entities.get(i).nameSort;
                    alphaIndexer.put(name, i);
                    sections[i] = name;
                }
            }
            // Adapter data and the current-city match are applied together, so setCurrentCity sees
            // the new list.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.setData(entities);
                    setCurrentCity();
                }
            });
        }
    };

    private class OverlayThread implements Runnable {

        @Override
        public void run() {
            // GONE hides the overlay until the next letter touch makes it visible again.
            overlay.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps its own list; setData replaces that list's contents and refreshes the ListView.
     */
    private class CityListAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<CityEntity> list;

        public CityListAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
            this.list = new ArrayList<>();
        }

        public void setData(List<CityEntity> datas) {
            this.list.clear();
            this.list.addAll(datas);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.list.size();
        }

        @Override
        public Object getItem(int position) {
            return this.list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and then reused through the ViewHolder stored as the tag.
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.item_city, null);
                holder = new ViewHolder();
                holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
                holder.name = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(this.list.get(position).cityName);
            String currentStr = this.list.get(position).nameSort;
            String previewStr;
            if (position - 1 >= 0) {
                previewStr = this.list.get(position - 1).nameSort;
            } else {
                previewStr = " ";
            }
            // A header shows only on the first row of each nameSort group, using the same rule as
            // fetchCityRunnable, so headers line up with alphaIndexer positions.
            if (!previewStr.equals(currentStr)) {
                holder.alpha.setVisibility(View.VISIBLE);
                holder.alpha.setText(currentStr);
            } else {
                holder.alpha.setVisibility(View.GONE);
            }
            return convertView;
        }

        private class ViewHolder {
            TextView alpha; // 首字母标题
            TextView name; // 城市名
        }
    }
}
