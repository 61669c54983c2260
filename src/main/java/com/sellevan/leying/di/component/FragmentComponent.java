/*
 * Declares the fragment-scoped Dagger component that fills the @Inject members of each listed
 * fragment class. It depends on ApplicationComponent, so from there it can use only the exposed
 * Navigator and application object, and every other binding has to come from FragmentModule. A
 * binding scoped to FragmentScope is created once per instance of this component and shared by
 * every fragment injected through that instance.
 */
package com.sellevan.leying.di.component;

import android.app.Activity;

import com.sellevan.leying.di.module.FragmentModule;
import com.sellevan.leying.di.scope.FragmentScope;
import com.sellevan.leying.fragment.AccountDetailFragment;
import com.sellevan.leying.fragment.AccountDetailMoreFragment;
import com.sellevan.leying.fragment.AnnouncementCitySelectFragment;
import com.sellevan.leying.fragment.AnnouncementFragment;
import com.sellevan.leying.fragment.AnnouncementListFragment;
import com.sellevan.leying.fragment.AnnouncementListRealFragment;
import com.sellevan.leying.fragment.AnnouncementPublishBaseFragment;
import com.sellevan.leying.fragment.AnnouncementPublishSalarySelectFragment;
import com.sellevan.leying.fragment.ArtistCenterFragment;
import com.sellevan.leying.fragment.ArtistCenterPhotoFragment;
import com.sellevan.leying.fragment.ArtistCenterProfileFragment;
import com.sellevan.leying.fragment.ArtistFragment;
import com.sellevan.leying.fragment.ArtistListFragment;
import com.sellevan.leying.fragment.ArtistListHostFragment;
import com.sellevan.leying.fragment.ArtistPhotoFragment;
import com.sellevan.leying.fragment.ArtistProfileFragment;
import com.sellevan.leying.fragment.ArtistReportFragment;
import com.sellevan.leying.fragment.ArtistSearchFragment;
import com.sellevan.leying.fragment.ArtistSearchListHostFragment;
import com.sellevan.leying.fragment.ArtistSettledFirstStepFragment;
import com.sellevan.leying.fragment.ArtistSettledFourthStepFragment;
import com.sellevan.leying.fragment.ArtistSettledSecondStepFragment;
import com.sellevan.leying.fragment.ArtistSettledThirdStepFragment;
import com.sellevan.leying.fragment.AuthBaseFragment;
import com.sellevan.leying.fragment.BindAlipayFragment;
import com.sellevan.leying.fragment.ChargeFragment;
import com.sellevan.leying.fragment.ChatFragment;
import com.sellevan.leying.fragment.ChatGroupFragment;
import com.sellevan.leying.fragment.ChatGroupMoreProfileFragment;
import com.sellevan.leying.fragment.ChatJuHeListFragment;
import com.sellevan.leying.fragment.ChatListFragment;
import com.sellevan.leying.fragment.ChatMoreProfileFragment;
import com.sellevan.leying.fragment.ChooseCityFragment;
import com.sellevan.leying.fragment.ChooseEmployFragment;
import com.sellevan.leying.fragment.ChooseTypeFragment;
import com.sellevan.leying.fragment.CompanyAuthFragment;
import com.sellevan.leying.fragment.EmploymentFragment;
import com.sellevan.leying.fragment.EnrollMoreFragment;
import com.sellevan.leying.fragment.FeedbackFragment;
import com.sellevan.leying.fragment.FollowFansBlackFragment;
import com.sellevan.leying.fragment.FollowFansListFragment;
import com.sellevan.leying.fragment.GiftFragment;
import com.sellevan.leying.fragment.GiftListFragment;
import com.sellevan.leying.fragment.IdentityAuthFragment;
import com.sellevan.leying.fragment.IdentityAuthStepFirstFragment;
import com.sellevan.leying.fragment.IndexFragment;
import com.sellevan.leying.fragment.InvitationFragment;
import com.sellevan.leying.fragment.LoginFragment;
import com.sellevan.leying.fragment.MobileChangeFragment;
import com.sellevan.leying.fragment.MoreEnrollFragment;
import com.sellevan.leying.fragment.MyAnnouncementFragment;
import com.sellevan.leying.fragment.MyFavAnnouncementFragment;
import com.sellevan.leying.fragment.MyPublishAnnouncementFragment;
import com.sellevan.leying.fragment.NotificationSettingFragment;
import com.sellevan.leying.fragment.OpenPushFragment;
import com.sellevan.leying.fragment.PasswordFragment;
import com.sellevan.leying.fragment.PersonalFragment;
import com.sellevan.leying.fragment.PhotoerListHostFragment;
import com.sellevan.leying.fragment.PlayFragment;
import com.sellevan.leying.fragment.ProfileFragment;
import com.sellevan.leying.fragment.ProfileModifyFragment;
import com.sellevan.leying.fragment.RewardAcceptFragment;
import com.sellevan.leying.fragment.RewardFragment;
import com.sellevan.leying.fragment.SettingFragment;
import com.sellevan.leying.fragment.SignFragment;
import com.sellevan.leying.fragment.SignFragment1;
import com.sellevan.leying.fragment.SocialFragment;
import com.sellevan.leying.fragment.ToolbarBaseListWrapFragment;
import com.sellevan.leying.fragment.WalletFragment;
import com.sellevan.leying.fragment.WithdrawalFragment;

import dagger.Component;

@FragmentScope
@Component(
        dependencies = ApplicationComponent.class,
        modules = FragmentModule.class
)
public interface FragmentComponent {
    /**
     * ApplicationComponent exposes no Activity, so this binding has to be supplied by
     * FragmentModule, and the same Activity object is available to any fragment listed below.
     */
    Activity getActivity();

    /**
     * Dagger resolves each inject overload by the argument's static type at compile time and
     * rejects a null argument at run time. A new fragment class needs its own overload here;
     * otherwise the call fails to compile or resolves to a supertype's overload.
     */
    void inject(AccountDetailFragment fragment);

    void inject(AccountDetailMoreFragment fragment);

    void inject(AnnouncementCitySelectFragment fragment);

    void inject(AnnouncementFragment fragment);

    void inject(AnnouncementListFragment fragment);

    void inject(AnnouncementListRealFragment fragment);

    void inject(AnnouncementPublishBaseFragment fragment);

    void inject(AnnouncementPublishSalarySelectFragment fragment);

    void inject(ArtistCenterFragment fragment);

    void inject(ArtistCenterPhotoFragment fragment);

    void inject(ArtistCenterProfileFragment fragment);

    /**
     * Parameter names do not matter to Dagger, so artistFragment here works the same as fragment
     * elsewhere.
     */
    void inject(ArtistFragment artistFragment);

    void inject(ArtistListFragment fragment);

    void inject(ArtistListHostFragment fragment);

    void inject(ArtistPhotoFragment fragment);

    void inject(ArtistProfileFragment fragment);

    void inject(ArtistReportFragment fragment);

    void inject(ArtistSearchFragment fragment);

    void inject(ArtistSearchListHostFragment fragment);

    /**
     * The order of overloads has no effect, because Dagger generates one members injector per
     * parameter type.
     */
    void inject(ArtistSettledFirstStepFragment fragment);

    void inject(ArtistSettledFourthStepFragment fragment);

    void inject(ArtistSettledSecondStepFragment fragment);

    void inject(ArtistSettledThirdStepFragment fragment);

    void inject(AuthBaseFragment fragment);

    void inject(BindAlipayFragment fragment);

    void inject(ChargeFragment fragment);

    void inject(ChatFragment fragment);

    void inject(ChatGroupFragment fragment);

    void inject(ChatGroupMoreProfileFragment fragment);

    void inject(ChatJuHeListFragment fragment);

    /**
     * As with artistFragment, the differing parameter name has no effect on injection.
     */
    void inject(ChatListFragment chatListFragment);

    void inject(ChatMoreProfileFragment fragment);

    void inject(ChooseCityFragment fragment);

    void inject(ChooseEmployFragment fragment);

    void inject(ChooseTypeFragment fragment);

    void inject(CompanyAuthFragment fragment);

    void inject(EmploymentFragment fragment);

    void inject(EnrollMoreFragment fragment);

    void inject(FeedbackFragment fragment);

    void inject(FollowFansBlackFragment fragment);

    void inject(FollowFansListFragment fragment);

    void inject(GiftFragment fragment);

    void inject(GiftListFragment fragment);

    void inject(IdentityAuthFragment fragment);

    void inject(IdentityAuthStepFirstFragment fragment);

    /**
     * Again, indexFragment is only a parameter name and changes nothing in the generated code.
     */
    void inject(IndexFragment indexFragment);

    void inject(InvitationFragment fragment);

    void inject(LoginFragment fragment);

    void inject(MobileChangeFragment fragment);

    void inject(MoreEnrollFragment fragment);

    void inject(MyAnnouncementFragment fragment);

    void inject(MyFavAnnouncementFragment fragment);

    void inject(MyPublishAnnouncementFragment fragment);

    void inject(NotificationSettingFragment fragment);

    void inject(OpenPushFragment fragment);

    void inject(PasswordFragment fragment);

    void inject(PersonalFragment fragment);

    void inject(PhotoerListHostFragment fragment);

    void inject(PlayFragment fragment);

    void inject(ProfileFragment fragment);

    void inject(ProfileModifyFragment fragment);

    void inject(RewardAcceptFragment fragment);

    void inject(RewardFragment fragment);

    void inject(SettingFragment fragment);

    /**
     * SignFragment1 and SignFragment each have their own overload, so changing the injected fields
     * of one leaves the other's generated injector unchanged.
     */
    void inject(SignFragment1 fragment);

    void inject(SignFragment fragment);

    void inject(SocialFragment fragment);

    /**
     * The same static-type rule as for the other base types applies here: subclass-only members
     * are skipped.
     */
    void inject(ToolbarBaseListWrapFragment fragment);

    void inject(WalletFragment fragment);

    /**
     * Removing any overload here shows up as a compile error at each call site that used it, not
     * as a failure at run time.
     */
    void inject(WithdrawalFragment fragment);
}
