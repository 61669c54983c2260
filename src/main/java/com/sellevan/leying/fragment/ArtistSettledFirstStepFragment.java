/*
 * This is the sign-up step titled 1/3. It collects an avatar, a nickname, a gender and a city,
 * then passes them in a Bundle to the second step. The fields start from the logged-in user's
 * profile when one exists. Area data arrives through parseLocationFinished after parseLocation is
 * requested, and a new avatar URL arrives through onAvatarUpload. Each input change calls
 * checkInput, which keeps the next button enabled only while all four values are non-empty.
 */
package com.sellevan.leying.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bigkoo.pickerview.CityPickerView;
import com.sellevan.leying.R;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.ArtistSettledContract;
import com.sellevan.leying.model.Artist;
import com.sellevan.leying.model.ProvinceModel;
import com.sellevan.leying.module.GlideApp;
import com.sellevan.leying.presenter.ArtistSettledPresenter;
import com.sellevan.leying.utils.PicturePickerHelper;
import com.sellevan.leying.utils.StringUtils;
import com.sellevan.leying.views.ActionSheetDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

public class ArtistSettledFirstStepFragment extends ToolbarBaseFragment<ArtistSettledPresenter> implements ArtistSettledContract.View {

    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.et_name)
    EditText tvName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * These lists are empty until parseLocationFinished replaces them. cities is indexed by
     * province position, matching the order of provinces, and the city picker relies on that.
     */
    private ArrayList<ProvinceModel> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    /**
     * This flag guards selectCity, so the picker is never built from the empty lists above.
     */
    private boolean hasLoadedAreaData = false;

    /**
     * The avatar is tracked by URL rather than read from the image view, so checkInput and
     * onNextStep see only a profile avatar or an uploaded one.
     */
    private String avatarUrl;

    public static ArtistSettledFirstStepFragment newInstance(Bundle args) {
        ArtistSettledFirstStepFragment fragment = new ArtistSettledFirstStepFragment();
        if (args != null) {
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    public SupportFragment getCurrentFragment() {
        return this;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViews() {
        setTopbarTitle("1/3");
    }

    @Override
    protected void initEventAndData() {

        // Fields are prefilled only when logged in and a profile exists. Otherwise all fields
        // start blank and the check below disables the button.
        if (Auth.getInstance().isLogin() && Auth.getInstance().getUser().profile != null) {
            Artist profile = Auth.getInstance().getUser().profile;

            avatarUrl = profile.avatar;
            setAvatar(profile.avatar);
            tvName.setText(profile.nicename);
            tvGender.setText(profile.getGenderText(false));
            tvCity.setText(profile.getCity());
        }

        checkInput(true);

        // This is requested after the prefill. Until its results arrive, selectCity only shows a
        // wait message.
        mPresenter.parseLocation();
    }

    @OnClick(R.id.iv_avatar)
    void onAvatarClicked() {
        // Both items call pickAvatar, with true for the camera and false for the gallery; the
        // picked image is handled in onActivityResult.
        new ActionSheetDialog(mContext).builder()
                .setTitle("更换头像")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue,
                        which -> mPresenter.pickAvatar(false))
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        which -> mPresenter.pickAvatar(true)).show();
    }

    @Override
    public void onAvatarUpload(String url) {
        avatarUrl = url;
        setAvatar(url);
        checkInput(true);
    }

    /**
     * The placeholder stands in while the image loads.
     */
    private void setAvatar(String url) {
        GlideApp.with(mContext)
                .load(url)
                .placeholder(R.drawable.default_avatar)
                .into(ivAvatar);
    }

    @OnTextChanged(R.id.et_name)
    void onNameChanged() {
        checkInput(true);
    }

    @OnClick(R.id.gender_wrap)
    void selectGender() {
        // Gender is stored only as the label text, which checkInput and onNextStep later read
        // back.
        new ActionSheetDialog(mContext).builder()
                .setTitle("选择性别, 选择后不能修改")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("男", ActionSheetDialog.SheetItemColor.Blue, which -> {
                    tvGender.setText("男");
                    checkInput(true);
                })
                .addSheetItem("女", ActionSheetDialog.SheetItemColor.Blue, which -> {
                    tvGender.setText("女");
                    checkInput(true);
                }).show();
    }


    @Override
    public void onSaveProfileSuccess() {

    }

    @Override
    public void parseLocationFinished(ArrayList<ProvinceModel> provinces,
                                      ArrayList<ArrayList<String>> cities,
                                      ArrayList<ArrayList<ArrayList<String>>> districts) {
        // The lists are replaced, not copied. districts is ignored because this picker has only
        // province and city columns.
        this.provinces = provinces;
        this.cities = cities;
        hasLoadedAreaData = true;
    }

    @OnClick(R.id.city_wrap)
    void selectCity() {
        hideSoftInput();
        if (hasLoadedAreaData) {

            CityPickerView cityPickerView = new CityPickerView.Builder(mContext,
                    new CityPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            // options1 indexes the province and options2 the city within it; for
                            // example, picks 2 and 0 give the first city of the third province.
                            // Only the city name is shown, not the province.
                            String str = cities.get(options1).get(options2);
                            tvCity.setText(str);
                            checkInput(true);
                        }
                    }).setTitleText("城市").build();
            cityPickerView.setPicker(provinces, cities);
            cityPickerView.show();
        } else {
            showToast("请等待城市数据解析完成");
        }
    }

    @OnClick(R.id.btn_next)
    void onNextStep() {
        hideSoftInput();
        // checkInput is called with false, so a failed check only shows the toast and leaves the
        // button state as it was.
        if (checkInput(false)) {

            Bundle bundle = new Bundle();
            // The values are the trimmed text, the same strings that checkInput tested.
            bundle.putString("avatar", avatarUrl);
            bundle.putString("nicename", tvName.getText().toString().trim());
            bundle.putString("gender", tvGender.getText().toString().trim());
            bundle.putString("city", tvCity.getText().toString().trim());

            start(ArtistSettledSecondStepFragment.newInstance(bundle));
        } else {
            showToast("请输入所有选项");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            // result of the avatar picker
            case 188:
                // An empty path leads to the toast. Otherwise the local path goes to the
                // presenter, and onAvatarUpload is where a resulting URL gets stored.
                String avatarPath = PicturePickerHelper.onPickLogoOrAvatarActivityResult(
                        requestCode, resultCode, data);
                if (!StringUtils.isEmpty(avatarPath)) {
                    mPresenter.uploadAvatar(avatarPath);
                } else {
                    showToast("未选择照片");
                }
                break;
        }

        // The super call runs for every request code, including the one above, after the avatar
        // handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns whether all four values are non-empty; the three label texts are trimmed first, the
     * avatar URL is not. With enableNextButton false the button is left untouched, so the method
     * can also serve as a plain check.
     */
    private boolean checkInput(boolean enableNextButton) {
        boolean enabled = true;
        if (isEmpty(avatarUrl) || isEmpty(tvName.getText().toString().trim())
                || isEmpty(tvGender.getText().toString().trim())
                || isEmpty(tvCity.getText().toString().trim())) {
            enabled = false;
        }

        if (enableNextButton) {
            btnNext.setEnabled(enabled);
        }

        return enabled;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_artist_settled_first_step;
    }
}
