/*
 * Displays an artist's profile details (city, birthday, height, weight and bwh) in a scrolling
 * page. Views are bound from the layout before setDatas is called. setDatas then fills the text
 * fields from an Artist, using the Artist helpers to format the numeric values.
 */
package com.sellevan.leying.fragment;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.sellevan.leying.R;
import com.sellevan.leying.contract.EmptyContract;
import com.sellevan.leying.model.Artist;
import com.sellevan.leying.presenter.EmptyPresenter;

/**
 * A simple {@link android.support.v4.app.Fragment} subclass.
 */
public class ArtistProfileFragment extends HeaderViewPagerFragment<EmptyPresenter> implements EmptyContract.View {

    @BindView(R.id.scrollview)
    ScrollView scrollView;

    @BindView(R.id.city_wrap)
    View cityWrap;
    @BindView(R.id.tv_city)
    TextView tvCity;

    @BindView(R.id.birthday_wrap)
    View birthdayWrap;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;

    @BindView(R.id.height_wrap)
    View heightWrap;
    @BindView(R.id.tv_height)
    TextView tvHeight;

    @BindView(R.id.weight_wrap)
    View weightWrap;
    @BindView(R.id.tv_weight)
    TextView tvWeight;

    @BindView(R.id.bwh_wrap)
    View bwhWrap;
    @BindView(R.id.tv_bwh)
    TextView tvBwh;


    public ArtistProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Returns the ScrollView as the scroll container the HeaderViewPagerFragment base asks for.
     */
    @Override
    public View getScrollableView() {
        return scrollView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_artist_profile;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
    }

    /**
     * Needs the views to be bound and a non-null artist. Height, weight and bwh are read as raw
     * fields and formatted by static Artist helpers, while city and birthday come from instance
     * getters.
     */
    public void setDatas(Artist artist) {
        tvCity.setText(artist.getCity());
        tvBirthday.setText(artist.getBirthdayString());
        tvHeight.setText(Artist.getHeightString(artist.height));
        tvWeight.setText(Artist.getWeightString(artist.weight));
        tvBwh.setText(Artist.getBWHString(artist.bwh));
    }
}
