/*
 * Edits the directional push setting: an on/off switch plus chosen announcement categories and
 * cities, each sent to Push/doDirectionalPush. initEventAndData asks the presenter for the saved
 * setting, and onPushSettingLoaded copies it into the selection lists and labels. The category and
 * city lists are fetched only on the first tap of their row. The callbacks then open picker
 * fragments, whose results come back in onFragmentResult with request code 14 for categories or 6
 * for cities. The choosecities and choosecategories lists are shared by the labels, the pickers
 * and the upload methods.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.sellevan.leying.R;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.http.request.PostRequest;
import com.sellevan.leying.model.DirectionalPushSetting;

import java.util.ArrayList;

/**
 * 定向推送设置
 */
public class OpenPushFragment extends AnnouncementPublishBaseFragment {

    @BindView(R.id.notification_switch_setting)
    SwitchButton notificationSwitch;
    @BindView(R.id.tv_type_push)
    TextView mTextView1;
    @BindView(R.id.tv_city_push)
    TextView mTextView;

    private ArrayList<String> cities = new ArrayList<>();//城市列表
    private ArrayList<String> hotCities = new ArrayList<>();//热门城市列表
    private ArrayList<String> choosecities = new ArrayList<>();//已选择的城市
    private ArrayList<String> categories = new ArrayList<>();//通告类型列表
    private ArrayList<String> choosecategories = new ArrayList<>();//已选择的通告类型

    /**
     * Once this is set by onPushSettingLoaded, initEventAndData does not request the setting
     * again.
     */
    private DirectionalPushSetting mdirectionalPushSetting;


    /**
     * The type is stored under the key "type" in the fragment's arguments.
     */
    public static OpenPushFragment newInstance(int type) {
        OpenPushFragment fragment = new OpenPushFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    /**
     * This is the presenter callback for requestCity. Caching both lists lets later taps open the
     * picker without another request. The current selection is passed so the picker starts from
     * it.
     */
    @Override
    public void onCityLoaded(ArrayList<String> cities, ArrayList<String> hotCities) {
        this.cities = cities;
        this.hotCities = hotCities;
        dismissLoadingDialog();
        startForResult(ChooseCityFragment.newInstance(this.cities, this.hotCities, this.choosecities), 6);
    }

    @Override
    public void onPushSettingLoaded(DirectionalPushSetting directionalPushSetting) {

        // The switch's checked state is read after the tap has changed it. An unchecked switch
        // therefore means the user tried to turn push off.
        notificationSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!notificationSwitch.isChecked()) {
                    showConfirmDialog("关闭后, 将不再接收新消息通知", "取消", "确认关闭",
                            v -> {
                                // Confirming clears both selections, sends status "0" and resets
                                // the labels to their placeholders.
                                notificationSwitch.setChecked(false);
                                choosecities.clear();
                                choosecategories.clear();
                                SetPushOpen("0");
                                mTextView1.setText("选择通告类型");
                                mTextView.setText("选择通告城市");
                            }, v -> {
                                notificationSwitch.setChecked(true);
                            });
                }

                // This check runs right after the dialog is shown, not after it is answered, so it
                // only fires for a tap that turned the switch on. Cancelling the dialog re-checks
                // the switch without sending anything.
                if (notificationSwitch.isChecked()) {
                    SetPushOpen("1");
                }

            }
        });
        // A null setting is treated as push being off.
        if (directionalPushSetting != null) {
            mdirectionalPushSetting = directionalPushSetting;

            // Status 1 counts as on. Only a non-empty saved list replaces the current selection
            // and label, so an empty saved list leaves them as they were.
            if (mdirectionalPushSetting.status == 1) {
                if (!mdirectionalPushSetting.city.isEmpty()) {
                    if (choosecities == null) {
                        choosecities = new ArrayList<String>();
                    }
                    choosecities.clear();
                    choosecities.addAll(mdirectionalPushSetting.city);
                    SetChooseCity();
                }

                if (!mdirectionalPushSetting.category.isEmpty()) {
                    if (choosecategories == null) {
                        choosecategories = new ArrayList<String>();
                    }
                    choosecategories.clear();
                    choosecategories.addAll(mdirectionalPushSetting.category);
                    SetChooseCategories();
                }

                notificationSwitch.setChecked(true);
            } else {
                notificationSwitch.setChecked(false);
            }

        } else {
            notificationSwitch.setChecked(false);
        }
    }

    /**
     * This is the presenter callback for requestCategory. It caches the categories and opens the
     * type picker with request code 14.
     */
    @Override
    public void onCategoryLoad(ArrayList<String> categories) {
        this.categories = categories;
        dismissLoadingDialog();
        startForResult(ChooseTypeFragment.newInstance(this.categories, this.choosecategories), 14);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_open_push;
    }

    @Override
    protected void initViews() {
        setTopbarTitle("通告推送");
    }

    @OnClick(R.id.choose_type)
    void onChooseTypeClicked() {
        // The first tap fetches the categories and shows a loading dialog, which onCategoryLoad
        // dismisses. If the fetched list is empty, every later tap fetches again.
        if (categories.isEmpty()) {
            showLoadingDialog("正在获取类型信息");
            mPresenter.requestCategory();
        } else {
            startForResult(ChooseTypeFragment.newInstance(this.categories, this.choosecategories), 14);
        }

    }

    @OnClick(R.id.choose_city)
    void onChooseCityClicked() {
        if (cities.isEmpty()) {
            showLoadingDialog("正在获取城市信息");
            mPresenter.requestCity();
        } else {
            startForResult(ChooseCityFragment.newInstance(this.cities, this.hotCities, this.choosecities), 6);
        }
    }


    @Override
    protected void initEventAndData() {
        // The setting is fetched only while none has been stored yet.
        if (mdirectionalPushSetting == null) {
            mPresenter.requestPushSetting();
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {

        // A result code of -1 is Activity.RESULT_OK. The returned list replaces the selection, and
        // it is uploaded only while the switch is on. Choices made while push is off are sent
        // later, when SetPushOpen("1") runs.
        if (requestCode == 6 && resultCode == -1 && data != null && data.getStringArrayList("city") != null) {
            choosecities.clear();
            choosecities.addAll(data.getStringArrayList("city"));
            SetChooseCity();

            if (notificationSwitch.isChecked())
                SetPushCity();

        } else if (requestCode == 14 && resultCode == -1 && data != null && data.getStringArrayList("categories") != null) {
            choosecategories.clear();
            choosecategories.addAll(data.getStringArrayList("categories"));
            SetChooseCategories();

            if (notificationSwitch.isChecked())
                SetPushCate();
        } else {
            // Results with another request code, a failed result, or a missing list go to the base
            // class.
            super.onFragmentResult(requestCode, resultCode, data);
        }
    }

    /**
     * Posts the on/off status. Errors are shown as a toast and the success body is ignored.
     */
    private void SetPushOpen(String status) {

        PostRequest postRequest = (PostRequest) EasyHttp.post("Push/doDirectionalPush")
                .params(Auth.getInstance().getHttpAuthParams())
                .params("type", "open")
                .params("status", status);

        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                showToast(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {

            }
        });

        // Turning push on also re-sends the current category and city selections, so picks made
        // while push was off reach the server.
        if (status.equals("1")) {
            SetPushCate();
            SetPushCity();
        }

    }

    /**
     * Joins the selected categories with commas and no trailing comma; for example, [A, B, C]
     * becomes "A,B,C". An empty selection sends an empty string.
     */
    private void SetPushCate() {

        StringBuffer buffer = new StringBuffer();
        if (!choosecategories.isEmpty()) {
            for (int i = 0; i < choosecategories.size(); i++) {
                buffer.append(choosecategories.get(i));
                if (i != (choosecategories.size() - 1)) {
                    buffer.append(",");
                }
            }
        }
        EasyHttp.post("Push/doDirectionalPush")
                .params(Auth.getInstance().getHttpAuthParams())
                .params("type", "category")
                .params("category", buffer.toString())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {

                    }
                });

    }

    /**
     * Builds the same comma-joined form for cities; for example, [X, Y] becomes "X,Y". An empty
     * selection sends an empty string.
     */
    private void SetPushCity() {

        StringBuffer buffer = new StringBuffer();
        if (!choosecities.isEmpty()) {
            for (int i = 0; i < choosecities.size(); i++) {
                buffer.append(choosecities.get(i));
                if (i != (choosecities.size() - 1)) {
                    buffer.append(",");
                }
            }
        }
        EasyHttp.post("Push/doDirectionalPush")
                .params(Auth.getInstance().getHttpAuthParams())
                .params("type", "city")
                .params("city", buffer.toString())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {

                    }
                });

    }

    /**
     * The label appends three spaces after every category, including the last, so [A, B] shows "A
     * B   ". An empty selection restores the placeholder.
     */
    private void SetChooseCategories() {
        if (!choosecategories.isEmpty()) {
            StringBuffer buffer = new StringBuffer();

            for (String s : choosecategories) {
                buffer.append(s + "   ");
            }
            mTextView1.setText(buffer);
        } else {
            mTextView1.setText("选择通告类型");
        }
    }

    /**
     * The city label uses the same three-space format, and the placeholder comes back when no city
     * is chosen.
     */
    private void SetChooseCity() {
        if (!choosecities.isEmpty()) {
            StringBuffer buffer = new StringBuffer();
            for (String s : choosecities) {
                buffer.append(s + "   ");
            }
            mTextView.setText(buffer.toString());
        } else {
            mTextView.setText("选择通告城市");
        }
    }
}
