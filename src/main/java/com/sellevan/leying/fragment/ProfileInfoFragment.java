/*
 * Shows the logged-in user's profile as a vertical list of label/value rows inside a
 * pull-to-refresh inner scroll view that registers with an outer scroller. setViews rebuilds every
 * row from the UserEntity held by LoginHelper, and rows shown with a hint icon open an editor when
 * tapped. Editors are started with request code 10012, and the bust/waist/hip picker saves
 * directly through ProfileSaveHelper. Both paths end in shouldRefreshProfile, which sends action
 * 80000 through mInvokeController. The reply arrives as action 80001 with a success flag, and only
 * a successful reply redraws the rows.
 */
package com.sellevan.leying.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.BWHPicker;

import com.culiu.mhvp.core.InnerScrollView;
import com.culiu.mhvp.core.InnerScroller;
import com.culiu.mhvp.core.InnerScrollerContainer;
import com.culiu.mhvp.core.OuterScroller;
import com.culiu.mhvp.integrated.ptr.PullToRefreshInnerScrollView;
import com.culiu.mhvp.integrated.ptr.pulltorefresh.PullToRefreshBase;
import com.tornerio.frame.util.DisplayUtil;
import com.sellevan.leying.R;
import com.sellevan.leying.activity.ArtistCategorySelectionActivity;
import com.sellevan.leying.activity.AuthenticationStatusActivity;
import com.sellevan.leying.activity.CommonModifyProfileActivity;
import com.sellevan.leying.activity.GenderSelectionActivity;
import com.sellevan.leying.activity.IdentitySelectActivity;
import com.sellevan.leying.activity.NatureSelectionActivity;
import com.sellevan.leying.activity.TagSelectionActivity;
import com.sellevan.leying.base.BaseFragment;
import com.sellevan.leying.entity.UserEntity;
import com.sellevan.leying.logic.LoginHelper;
import com.sellevan.leying.logic.MeProfileRefreshHelper;
import com.sellevan.leying.logic.ProfileSaveHelper;
import com.loopj.android.http.RequestParams;

/**
 * Acts as one page of an outer scroller by exposing its InnerScrollView, and acts as the
 * pull-to-refresh listener of its own scroll view.
 */
public class ProfileInfoFragment extends BaseFragment implements
        InnerScrollerContainer, PullToRefreshBase.OnRefreshListener2 {
    
    /**
     * Pull-to-refresh wrapper whose refreshable view is mScrollView; its refresh state is closed
     * again in invokeController on action 80001.
     */
    private PullToRefreshInnerScrollView mPullToRefreshScrollView;
    private InnerScrollView mScrollView;
    private OuterScroller mOuterScroller;
    /**
     * Position of this page in the outer scroller, kept together with mOuterScroller so the pair
     * can be registered again once the scroll view exists.
     */
    private int mIndex;
    
    /**
     * Container for all rows; it is set by initContentView and emptied and refilled on each
     * setViews call.
     */
    private LinearLayout itemWrapper;
    
    @Override
    public int getContentLayoutId(LayoutInflater inflater) {
        return R.layout.fragment_profile_info;
    }

    @Override
    public void finishedCreateFragment(View contentView,
            Bundle savedInstanceState) {
        setViews();
    }

    @Override
    public void setOuterScroller(OuterScroller outerScroller, int myPosition) {
        // Registers again only when the scroller or the position actually changes, so repeated
        // calls with the same pair do no work.
        if(outerScroller != mOuterScroller || myPosition != mIndex){
            mOuterScroller = outerScroller;
            mIndex = myPosition;
            // Before findViewsById has run mScrollView is still null, so the pair is only stored
            // here; findViewsById later registers it.
            if(getInnerScroller() != null){
                getInnerScroller().register2Outer(mOuterScroller, mIndex);
            }
        }
    }
    
    @Override
    public InnerScroller getInnerScroller() {
        return mScrollView;
    }
    
    @Override
    public void findViewsById(View contentView) {
        mPullToRefreshScrollView = (PullToRefreshInnerScrollView) contentView
                .findViewById(R.id.pull_refresh_inner_scrollview);
        if(mPullToRefreshScrollView != null){
            mPullToRefreshScrollView.setOnRefreshListener(this);
        }
        mScrollView = mPullToRefreshScrollView.getRefreshableView();
        // Registers with whatever scroller and index setOuterScroller stored before the views were
        // found.
        mScrollView.register2Outer(mOuterScroller, mIndex);
        
        // A plain view in the global background colour serves as the scroll view's empty view, and
        // the same colour fills the content area.
        View colorView = new View(getActivity());
        colorView.setBackgroundColor(getResources().getColor(R.color.global_background));
        mScrollView.setCustomEmptyView(colorView);
        mScrollView.setCustomEmptyViewHeight(-1, -300);
        mScrollView.setContentAutoCompletionColor(getResources().getColor(R.color.global_background));
        
        initContentView();
    }
    
    private void initContentView(){
        // Clears any earlier content before the detail layout is inflated and installed as the
        // single content view.
        mScrollView.clearContent();
        
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.view_profile_info_detail, null);
        // Keeps the wrapper so setViews can add rows to it; setViews dereferences itemWrapper, so
        // it must run after this method.
        itemWrapper = (LinearLayout) findView(contentView, R.id.wrapper_info_detail);
        mScrollView.setContentView(contentView);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        shouldRefreshProfile();
    }

    /**
     * Pull-up has no action on this page.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }
    
    private void shouldRefreshProfile(){

    	// Asks the controller to reload the profile; the outcome comes back through
    	// invokeController as action 80001.
    	mInvokeController.invokeController(80000, new Object());
    }
    
    @Override
    public Object invokeController(int action, Object... params) {
        Object result = null;
        switch (action) {
        // Result of the reload started by action 80000; params[0] must be a Boolean success flag.
        case 80001:
            
            // The refresh indicator is closed whether or not the reload succeeded.
            if(mPullToRefreshScrollView != null){
                mPullToRefreshScrollView.onRefreshComplete();
            }
            boolean isRefreshSuccess = (Boolean) params[0];
            // On failure the rows already shown are kept unchanged.
            if(isRefreshSuccess){
                
                setViews();
            }
            break;
        default:
            result = super.invokeController(action, params);
            break;
        }
        return result;
    }

    
    private void setViews(){
    	
    	// Removing the old rows first stops each refresh from adding a second copy of the list.
    	itemWrapper.removeAllViews();
    	LayoutInflater mInflater = LayoutInflater.from(mContext);
        
        UserEntity entity = LoginHelper.getInstance().getUserEntity();
        
        // 拆分线
        this.addSpitView(mInflater);
        
        this.addContentView(mInflater, "昵称", entity.profile.nicename, R.id.id_nicename, true);
        this.addContentView(mInflater, "影红号", entity.profile.yingId, R.id.id_yingid, false);
        // The gender row can be edited only when gender is neither 1 nor 2; for example, gender 1
        // shows no hint and gets no click listener.
        this.addContentView(mInflater, "性别", entity.profile.getGenderString(), R.id.id_gender, 
                entity.profile.gender != 1 && entity.profile.gender != 2);
        
        // Only the label changes with isPassBy; the row and its click target stay the same.
        if(entity.profile.isPassBy()){
            this.addContentView(mInflater, "身份", entity.profile.getReadableCategory(), R.id.id_category, true);
        }else{
            this.addContentView(mInflater, "类型", entity.profile.getReadableCategory(), R.id.id_category, true);
        }
        
        if(!entity.profile.isPassBy()){
            this.addContentView(mInflater, "标签", entity.profile.getReadableTag(), R.id.id_tag, true);
        }
        
        // Device row appears only for isPhoto profiles.
        if(entity.profile.isPhoto()){
            this.addContentView(mInflater, "设备", entity.profile.device, R.id.id_device, true);
        }
        
        // 拆分线
        this.addSpitView(mInflater);
        // Shows authenticationInfo once authenticated, otherwise the fixed unauthenticated text.
        this.addContentView(mInflater, "身份认证", 
                entity.profile.authentication ? entity.profile.authenticationInfo : "未认证",
                R.id.id_authentication, true);
        
        // 拆分线
        if(entity.profile.isArtist()){
            // Body measurements form their own section, shown only for artist profiles, and each
            // value gets its unit appended.
            this.addSpitView(mInflater);
            this.addContentView(mInflater, "身高", entity.profile.height + " cm", R.id.id_height, true);
            this.addContentView(mInflater, "体重", entity.profile.weight + " kg", R.id.id_weight, true);
            this.addContentView(mInflater, "三围", entity.profile.getBWHReadable(), R.id.id_bwh, true);
            this.addContentView(mInflater, "鞋码", entity.profile.shoeSize + " 码", R.id.id_shoe_size, true);
        }
        
        // 拆分线
        this.addSpitView(mInflater);
        // Each contact value is followed by the text getIsOpenString returns for that field's open
        // flag.
        this.addContentView(mInflater, "手机号码", entity.profile.phone + entity.profile.getIsOpenString(entity.profile.isPhoneOpen), 
                R.id.id_phone, true);
        this.addContentView(mInflater, "微信号", entity.profile.wechat + entity.profile.getIsOpenString(entity.profile.isWechatOpen), 
                R.id.id_wechat, true);
        this.addContentView(mInflater, "QQ", entity.profile.qq + entity.profile.getIsOpenString(entity.profile.isQQOpen), 
                R.id.id_qq, true);
        this.addContentView(mInflater, "邮箱", entity.profile.email + entity.profile.getIsOpenString(entity.profile.isEmailOpen), 
                R.id.id_email, true);
        
        // 拆分线
        this.addSpitView(mInflater);
        this.addContentView(mInflater, "签名", entity.profile.motto, R.id.id_motto, true);
        this.addContentView(mInflater, "简介", entity.profile.description, R.id.id_description, true);
        
        // The footer is always added last, after the final section.
        this.addFooter(mInflater);
    }
    
    /**
     * Adds a full-width section divider 8dp high, converted to pixels for the current screen
     * density.
     */
    private void addSpitView(LayoutInflater mInflater){

        ViewGroup.LayoutParams layoutParams;
        View spitView = mInflater.inflate(R.layout.item_profile_info_spit, null);
        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int)DisplayUtil.dp2px(mContext, 8f));
        spitView.setLayoutParams(layoutParams);
        
        itemWrapper.addView(spitView);
    }
    
    /**
     * Builds one row and gives it viewId, so onClick can tell rows apart by id; isShowHint
     * controls both the hint icon and whether the row can be tapped.
     */
    private void addContentView(LayoutInflater mInflater, String key, String value, int viewId, boolean isShowHint){

        ViewGroup.LayoutParams layoutParams;
        View contentView = mInflater.inflate(R.layout.item_profile_info_content, null);
        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(layoutParams);
        contentView.setId(viewId);
        
        TextView tvKey = (TextView) findView(contentView, R.id.tv_key);
        TextView tvValue = (TextView) findView(contentView, R.id.tv_value);
        View hintView = findView(contentView, R.id.iv_hint);
        
        tvKey.setText(key);
        tvValue.setText(value);
        
        hintView.setVisibility(isShowHint? View.VISIBLE : View.GONE);
        
        // Rows without a hint get no listener, so taps on them never reach onClick.
        if(isShowHint){
            contentView.setOnClickListener(this);
        }
        
        itemWrapper.addView(contentView);
    }
    
    private void addFooter(LayoutInflater mInflater){
        ViewGroup.LayoutParams layoutParams;
        View spitView = mInflater.inflate(R.layout.footer_profile_info, null);
        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        spitView.setLayoutParams(layoutParams);
        
        itemWrapper.addView(spitView);
    }
    
    @Override
    public void onClick(View v) {
        // Reads the current entity on each tap, so an editor is opened with the values from the
        // latest refresh.
        UserEntity userEntity = LoginHelper.getInstance().getUserEntity();
        switch (v.getId()) {
        case R.id.id_nicename:
            // CommonModifyProfileActivity gets the title, the field key to save under, the current
            // value and a hint line.
            this.startActivityForResult(CommonModifyProfileActivity.getIntent(mContext, "修改昵称", "nicename",
                    userEntity.profile.nicename, "好的名字让别人更容易记住你"));
            break;
            
        // The ID row has no editor.
        case R.id.id_yingid:
            break;
        case R.id.id_gender:
            modifyGender();
            break;
        case R.id.id_category:
            this.modifyCategory(userEntity);
            break;
            
        case R.id.id_tag:
            this.modifyTag();
            break;
            
        case R.id.id_device:
            this.startActivityForResult(CommonModifyProfileActivity.getIntent(mContext, "摄影设备", "device",
                    userEntity.profile.device, "您的摄影设备"));
            break;
            
        // Opened with startActivity, so returning from it does not trigger a refresh.
        case R.id.id_authentication:
            startActivity(new Intent(mContext, AuthenticationStatusActivity.class));
            break;
        case R.id.id_height:
            this.startActivityForResult(CommonModifyProfileActivity.getIntent(mContext, "修改身高", "height",
                    userEntity.profile.height, "单位: cm"));
            break;
        case R.id.id_weight:
            this.startActivityForResult(CommonModifyProfileActivity.getIntent(mContext, "修改体重", "weight",
                    userEntity.profile.weight, "单位: kg"));
            break;
        case R.id.id_bwh:
            modifyBWH();
            break;
        case R.id.id_shoe_size:
            // shoeSize is converted to a String for the editor, while height and weight are passed
            // as they are.
            this.startActivityForResult(CommonModifyProfileActivity.getIntent(mContext, "修改鞋码", "shoeSize",
                    String.valueOf(userEntity.profile.shoeSize), "您一般穿多大的鞋 ?"));
            break;
            
        case R.id.id_phone:
            this.startActivityForResult(CommonModifyProfileActivity.getIntent(mContext, "修改手机号码", "phone",
                    userEntity.profile.phone, "设置公开, 用户可以看到您的信息"));
            break;
        case R.id.id_wechat:
            this.startActivityForResult(CommonModifyProfileActivity.getIntent(mContext, "修改微信", "wechat",
                    userEntity.profile.wechat, "设置公开, 用户可以看到您的信息"));
            break;
        case R.id.id_qq:
            this.startActivityForResult(CommonModifyProfileActivity.getIntent(mContext, "修改 QQ", "qq",
                    userEntity.profile.qq, "设置公开, 用户可以看到您的信息"));
            break;
        case R.id.id_email:
            this.startActivityForResult(CommonModifyProfileActivity.getIntent(mContext, "修改邮箱", "email",
                    userEntity.profile.email, "设置公开, 用户可以看到您的信息"));
            break;
            
        case R.id.id_motto:
            this.startActivityForResult(CommonModifyProfileActivity.getIntent(mContext, "修改签名", "motto",
                    userEntity.profile.motto, ""));
            break;
        case R.id.id_description:
            this.startActivityForResult(CommonModifyProfileActivity.getIntent(mContext, "个人简介", "description",
                    userEntity.profile.description, ""));
            break;
        default:
            break;
        }
    }
    
    private void modifyGender() {
        // Uses the fragment's own startActivityForResult with code 10012 rather than the private
        // helper that goes through the activity.
        startActivityForResult(new Intent(mContext, GenderSelectionActivity.class), 10012);
    }
    
    private void modifyCategory(UserEntity user){
        // Artists choose from the artist category screen, photo and activity profiles from the
        // nature screen, and every other profile goes to identity selection with argument 2.
        if(user.profile.isArtist()){
            Intent intent = new Intent(mContext, ArtistCategorySelectionActivity.class);
            intent.putExtra("type", 3);
            startActivityForResult(intent);
        }else if(user.profile.isPhoto() || user.profile.isActivity()){
            // Once authenticated, photo and activity profiles cannot change category, and only a
            // toast is shown.
            if(user.profile.authentication){
                showToast("认证后不可修改");
            }else{
                
                Intent intent = new Intent(mContext, NatureSelectionActivity.class);
                intent.putExtra("type", 3);
                startActivityForResult(intent);
            }
        }else{

            startActivityForResult(IdentitySelectActivity.getStartActivity(mContext, 2));
        }
    }
    
    private void modifyTag(){
        Intent intent = new Intent(mContext, TagSelectionActivity.class);
        intent.putExtra("type", 3);
        startActivityForResult(intent);
    }
    
    private void modifyBWH(){
        BWHPicker picker = new BWHPicker(this.getActivity());
        // The picker opens at 80, 62 and 78 whatever the saved measurements are.
        picker.setSelectedItem("80", "62", "78");
        picker.setOnLinkageListener(new BWHPicker.OnLinkageListener() {
            
            @Override
            public void onPicked(String bust, String waist, String hip) {
                
                RequestParams params = new RequestParams();
                // Every save carries the entity's fixed parameters as well as the changed field.
                UserEntity.addFixedParams(params);
                
                // The three values are joined with vertical bars, so picking 80, 62 and 78 sends
                // "80|62|78".
                params.put("bwh", bust + "|" + waist + "|" + hip);
                
                save(params);
            }
        });
        picker.show();
    }
    
    private void save(RequestParams params){
        
        // On success the profile is reloaded through action 80000; on failure the message returned
        // by the helper is shown and nothing is reloaded.
        new ProfileSaveHelper(mContext).setResultListener(new ProfileSaveHelper.SaveResultListener() {
            
            @Override
            public void onSaveFinished(boolean isSuccess, String info) {
                
                if(isSuccess){
                    showToast("修改成功");

                    // 刷新
                    shouldRefreshProfile();
                }else{
                    showToast(info);
                }
            }
        }).save(params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        // Only a RESULT_OK return reloads the profile and raises
        // MeProfileRefreshHelper.shouldRefreshPersonMessage; a cancelled editor leaves both
        // unchanged.
        case 10012:
            if(resultCode == Activity.RESULT_OK){
                shouldRefreshProfile();
                MeProfileRefreshHelper.shouldRefreshPersonMessage = true;
            }
            break;

        default:
            // Any other request code is passed to the base fragment unchanged.
            super.onActivityResult(requestCode, resultCode, data);
            break;
        }
    }
    
    private void startActivityForResult(Intent intent){
        // Starts the intent from the host activity with the shared request code 10012.
        this.getActivity().startActivityForResult(intent, 10012);
    }
}
