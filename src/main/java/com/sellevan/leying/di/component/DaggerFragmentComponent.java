/*
 * Builds a Dagger component that gives fragments their presenters and exposes one Activity. A
 * caller gets a Builder from builder(), sets a FragmentModule and an ApplicationComponent, and
 * calls build(), which creates the component; initialize then wraps the module's Activity factory
 * in a caching provider. Each public inject overload forwards to a private helper. That helper
 * constructs a new presenter of a fixed type and hands it to the fragment through
 * MVPBaseFragment_MembersInjector.injectMPresenter. The only state the component holds is that
 * Activity provider: presenters are created per call and never kept, so this component never makes
 * two fragments share a presenter instance.
 */
package com.sellevan.leying.di.component;

import android.app.Activity;

import com.sellevan.leying.di.module.FragmentModule;
import com.sellevan.leying.di.module.FragmentModule_ProvideActivityFactory;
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
import com.sellevan.leying.fragment.MVPBaseFragment_MembersInjector;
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
import com.sellevan.leying.presenter.AccountDetailMorePresenter;
import com.sellevan.leying.presenter.AccountDetailPresenter;
import com.sellevan.leying.presenter.AnnouncementListPresenter;
import com.sellevan.leying.presenter.AnnouncementPresenter;
import com.sellevan.leying.presenter.AnnouncementPublishPresenter;
import com.sellevan.leying.presenter.ArtistCenterPhotoPresenter;
import com.sellevan.leying.presenter.ArtistCenterPresenter;
import com.sellevan.leying.presenter.ArtistCenterProfilePresenter;
import com.sellevan.leying.presenter.ArtistListPresenter;
import com.sellevan.leying.presenter.ArtistListPresenterForEmployment;
import com.sellevan.leying.presenter.ArtistPresenter;
import com.sellevan.leying.presenter.ArtistReportPresenter;
import com.sellevan.leying.presenter.ArtistSearchPresenter;
import com.sellevan.leying.presenter.ArtistSettledPresenter;
import com.sellevan.leying.presenter.AuthPresenter;
import com.sellevan.leying.presenter.BindAlipayPresenter;
import com.sellevan.leying.presenter.ChargePresenter;
import com.sellevan.leying.presenter.ChatListPresenter;
import com.sellevan.leying.presenter.ChatMoreProfilePresenter;
import com.sellevan.leying.presenter.ChatPresenter;
import com.sellevan.leying.presenter.CompanyAuthPresenter;
import com.sellevan.leying.presenter.EmptyPresenter;
import com.sellevan.leying.presenter.FollowFansListPresenter;
import com.sellevan.leying.presenter.GiftListPresenter;
import com.sellevan.leying.presenter.IdentityAuthPresenter;
import com.sellevan.leying.presenter.IdentityAuthStepPresenter;
import com.sellevan.leying.presenter.IndexFragmentPresenter;
import com.sellevan.leying.presenter.InvitationPresenter;
import com.sellevan.leying.presenter.MobileChangePresenter;
import com.sellevan.leying.presenter.MyAnnouncementPresenter;
import com.sellevan.leying.presenter.MyFavAnnouncementPresenter;
import com.sellevan.leying.presenter.MyPublishAnnouncementPresenter;
import com.sellevan.leying.presenter.PasswordPresenter;
import com.sellevan.leying.presenter.PersonalFragmentPresenter;
import com.sellevan.leying.presenter.PlayFragmentPresenter;
import com.sellevan.leying.presenter.ProfileModifyPresenter;
import com.sellevan.leying.presenter.ProfilePresenter;
import com.sellevan.leying.presenter.SettingPresenter;
import com.sellevan.leying.presenter.SocialPresenter;
import com.sellevan.leying.presenter.WalletPresenter;
import com.sellevan.leying.presenter.WithdrawalPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Set once in initialize and never reassigned, so every getActivity call on one component goes
   * through the same DoubleCheck wrapper and sees the same Activity. None of the inject helpers
   * read this field, so presenter construction does not depend on it.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Runs initialize before returning, so the provider field is non-null by the time any caller
   * holds the component. build() has already rejected a builder with either input unset before
   * this runs.
   */
  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Only way to start creating the component. The returned Builder starts with both inputs null,
   * so build() fails until fragmentModule and applicationComponent have each been set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Takes the builder as a parameter and does not store it, so the component keeps no reference to
   * the Builder once construction finishes.
   */
  private void initialize(final Builder builder) {

    // FragmentModule_ProvideActivityFactory.create binds the module's Activity provision method,
    // and DoubleCheck.provider memoizes it. The first get() calls through to the module, and later
    // calls return that same result without asking the module again. Nothing is fetched here, so
    // the module is not asked for its Activity until getActivity is first called.
    this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));
  }

  @Override
  public Activity getActivity() {
    // Resolves the Activity on the first call and returns the cached instance after that, through
    // the DoubleCheck wrapper from initialize. For example, two calls on the same component return
    // the identical object, while a second component built from another FragmentModule keeps its
    // own separate cache.
    return provideActivityProvider.get();
  }

  /**
   * Each inject overload is chosen by the compile-time type of its argument, not the runtime
   * class. A fragment held in a variable of a broader declared type is therefore routed to the
   * overload for that declared type, and so to that type's presenter. The fragment the helper
   * returns is discarded, because the caller already holds it.
   */
  @Override
  public void inject(IndexFragment fragment) {
    injectIndexFragment(fragment);
  }

  @Override
  public void inject(PlayFragment fragment) {
    injectPlayFragment(fragment);
  }

  @Override
  public void inject(ChatListFragment fragment) {
    injectChatListFragment(fragment);
  }

  @Override
  public void inject(PersonalFragment fragment) {
    injectPersonalFragment(fragment);
  }

  @Override
  public void inject(InvitationFragment fragment) {
    injectInvitationFragment(fragment);
  }

  /**
   * Routes to a helper that installs an EmptyPresenter. This fragment, like the others mapped to
   * EmptyPresenter below, still receives a presenter object; it is not skipped.
   */
  @Override
  public void inject(ArtistListHostFragment fragment) {
    injectArtistListHostFragment(fragment);
  }

  @Override
  public void inject(ArtistListFragment fragment) {
    injectArtistListFragment(fragment);
  }

  @Override
  public void inject(ArtistFragment fragment) {
    injectArtistFragment(fragment);
  }

  @Override
  public void inject(ArtistProfileFragment fragment) {
    injectArtistProfileFragment(fragment);
  }

  @Override
  public void inject(ArtistPhotoFragment fragment) {
    injectArtistPhotoFragment(fragment);
  }

  @Override
  public void inject(PhotoerListHostFragment fragment) {
    injectPhotoerListHostFragment(fragment);
  }

  @Override
  public void inject(ArtistSearchFragment fragment) {
    injectArtistSearchFragment(fragment);
  }

  @Override
  public void inject(ArtistSearchListHostFragment fragment) {
    injectArtistSearchListHostFragment(fragment);
  }

  @Override
  public void inject(ArtistReportFragment fragment) {
    injectArtistReportFragment(fragment);
  }

  @Override
  public void inject(ChatMoreProfileFragment fragment) {
    injectChatMoreProfileFragment(fragment);
  }

  @Override
  public void inject(ChatFragment fragment) {
    injectChatFragment(fragment);
  }

  @Override
  public void inject(AnnouncementListFragment fragment) {
    injectAnnouncementListFragment(fragment);
  }

  @Override
  public void inject(AnnouncementFragment fragment) {
    injectAnnouncementFragment(fragment);
  }

  @Override
  public void inject(AnnouncementListRealFragment fragment) {
    injectAnnouncementListRealFragment(fragment);
  }

  @Override
  public void inject(EmploymentFragment fragment) {
    injectEmploymentFragment(fragment);
  }

  @Override
  public void inject(GiftFragment fragment) {
    injectGiftFragment(fragment);
  }

  @Override
  public void inject(GiftListFragment fragment) {
    injectGiftListFragment(fragment);
  }

  @Override
  public void inject(SignFragment fragment) {
    injectSignFragment(fragment);
  }

  @Override
  public void inject(SignFragment1 fragment) {
    injectSignFragment1(fragment);
  }

  @Override
  public void inject(RewardFragment fragment) {
    injectRewardFragment(fragment);
  }

  @Override
  public void inject(WalletFragment fragment) {
    injectWalletFragment(fragment);
  }

  @Override
  public void inject(ChargeFragment fragment) {
    injectChargeFragment(fragment);
  }

  @Override
  public void inject(WithdrawalFragment fragment) {
    injectWithdrawalFragment(fragment);
  }

  @Override
  public void inject(ToolbarBaseListWrapFragment fragment) {
    injectToolbarBaseListWrapFragment(fragment);
  }

  @Override
  public void inject(AccountDetailFragment fragment) {
    injectAccountDetailFragment(fragment);
  }

  @Override
  public void inject(AccountDetailMoreFragment fragment) {
    injectAccountDetailMoreFragment(fragment);
  }

  @Override
  public void inject(BindAlipayFragment fragment) {
    injectBindAlipayFragment(fragment);
  }

  /**
   * LoginFragment and AuthBaseFragment both receive an AuthPresenter, but each injection
   * constructs a separate instance. State held in one presenter is therefore not visible to the
   * other.
   */
  @Override
  public void inject(LoginFragment fragment) {
    injectLoginFragment(fragment);
  }

  @Override
  public void inject(AuthBaseFragment fragment) {
    injectAuthBaseFragment(fragment);
  }

  @Override
  public void inject(ProfileFragment fragment) {
    injectProfileFragment(fragment);
  }

  @Override
  public void inject(ProfileModifyFragment fragment) {
    injectProfileModifyFragment(fragment);
  }

  @Override
  public void inject(MobileChangeFragment fragment) {
    injectMobileChangeFragment(fragment);
  }

  @Override
  public void inject(PasswordFragment fragment) {
    injectPasswordFragment(fragment);
  }

  @Override
  public void inject(SocialFragment fragment) {
    injectSocialFragment(fragment);
  }

  @Override
  public void inject(IdentityAuthFragment fragment) {
    injectIdentityAuthFragment(fragment);
  }

  @Override
  public void inject(IdentityAuthStepFirstFragment fragment) {
    injectIdentityAuthStepFirstFragment(fragment);
  }

  @Override
  public void inject(CompanyAuthFragment fragment) {
    injectCompanyAuthFragment(fragment);
  }

  /**
   * The four settled-step overloads do not map to one presenter type. The first and fourth steps
   * get ArtistSettledPresenter, the second and third get EmptyPresenter, and each step gets its
   * own instance.
   */
  @Override
  public void inject(ArtistSettledFirstStepFragment fragment) {
    injectArtistSettledFirstStepFragment(fragment);
  }

  @Override
  public void inject(ArtistSettledSecondStepFragment fragment) {
    injectArtistSettledSecondStepFragment(fragment);
  }

  @Override
  public void inject(ArtistSettledThirdStepFragment fragment) {
    injectArtistSettledThirdStepFragment(fragment);
  }

  @Override
  public void inject(ArtistSettledFourthStepFragment fragment) {
    injectArtistSettledFourthStepFragment(fragment);
  }

  @Override
  public void inject(ArtistCenterFragment fragment) {
    injectArtistCenterFragment(fragment);
  }

  @Override
  public void inject(ArtistCenterPhotoFragment fragment) {
    injectArtistCenterPhotoFragment(fragment);
  }

  @Override
  public void inject(ArtistCenterProfileFragment fragment) {
    injectArtistCenterProfileFragment(fragment);
  }

  @Override
  public void inject(MyAnnouncementFragment fragment) {
    injectMyAnnouncementFragment(fragment);
  }

  @Override
  public void inject(MyPublishAnnouncementFragment fragment) {
    injectMyPublishAnnouncementFragment(fragment);
  }

  @Override
  public void inject(MyFavAnnouncementFragment fragment) {
    injectMyFavAnnouncementFragment(fragment);
  }

  /**
   * OpenPushFragment, ChooseTypeFragment, ChooseCityFragment and AnnouncementPublishBaseFragment
   * all resolve to helpers that build an AnnouncementPublishPresenter, and each call creates a
   * fresh one.
   */
  @Override
  public void inject(OpenPushFragment fragment) {
    injectOpenPushFragment(fragment);
  }

  @Override
  public void inject(ChooseTypeFragment fragment) {
    injectChooseTypeFragment(fragment);
  }

  @Override
  public void inject(ChooseCityFragment fragment) {
    injectChooseCityFragment(fragment);
  }

  @Override
  public void inject(AnnouncementPublishBaseFragment fragment) {
    injectAnnouncementPublishBaseFragment(fragment);
  }

  @Override
  public void inject(AnnouncementCitySelectFragment fragment) {
    injectAnnouncementCitySelectFragment(fragment);
  }

  @Override
  public void inject(AnnouncementPublishSalarySelectFragment fragment) {
    injectAnnouncementPublishSalarySelectFragment(fragment);
  }

  /**
   * SettingFragment, NotificationSettingFragment and FeedbackFragment all resolve to
   * SettingPresenter, and each inject call builds a new one.
   */
  @Override
  public void inject(SettingFragment fragment) {
    injectSettingFragment(fragment);
  }

  @Override
  public void inject(NotificationSettingFragment fragment) {
    injectNotificationSettingFragment(fragment);
  }

  @Override
  public void inject(FeedbackFragment fragment) {
    injectFeedbackFragment(fragment);
  }

  @Override
  public void inject(FollowFansBlackFragment fragment) {
    injectFollowFansBlackFragment(fragment);
  }

  @Override
  public void inject(FollowFansListFragment fragment) {
    injectFollowFansListFragment(fragment);
  }

  /**
   * ChooseEmployFragment and MoreEnrollFragment both resolve to ArtistListPresenterForEmployment,
   * while EnrollMoreFragment resolves to EmptyPresenter.
   */
  @Override
  public void inject(ChooseEmployFragment fragment) {
    injectChooseEmployFragment(fragment);
  }

  @Override
  public void inject(RewardAcceptFragment fragment) {
    injectRewardAcceptFragment(fragment);
  }

  @Override
  public void inject(EnrollMoreFragment fragment) {
    injectEnrollMoreFragment(fragment);
  }

  @Override
  public void inject(MoreEnrollFragment fragment) {
    injectMoreEnrollFragment(fragment);
  }

  @Override
  public void inject(ChatGroupFragment fragment) {
    injectChatGroupFragment(fragment);
  }

  @Override
  public void inject(ChatJuHeListFragment fragment) {
    injectChatJuHeListFragment(fragment);
  }

  @Override
  public void inject(ChatGroupMoreProfileFragment fragment) {
    injectChatGroupMoreProfileFragment(fragment);
  }

  /**
   * Every helper below follows the same pattern: construct a presenter with its no-argument
   * constructor, pass it with the fragment to MVPBaseFragment_MembersInjector.injectMPresenter,
   * then return the same fragment. The presenter is created inside the call, so injecting the same
   * fragment twice passes it two different presenter objects. Nothing in this component keeps a
   * reference to either one.
   */
  private IndexFragment injectIndexFragment(IndexFragment instance) {
    // The presenter type is fixed here at compile time. The component takes no input that could
    // change which presenter a fragment receives, and the Activity provider is not passed to the
    // presenter.
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new IndexFragmentPresenter());
    // Returning the argument allows chaining, but every inject overload ignores this value.
    return instance;
  }

  private PlayFragment injectPlayFragment(PlayFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new PlayFragmentPresenter());
    return instance;
  }

  private ChatListFragment injectChatListFragment(ChatListFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new ChatListPresenter());
    return instance;
  }

  private PersonalFragment injectPersonalFragment(PersonalFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new PersonalFragmentPresenter());
    return instance;
  }

  private InvitationFragment injectInvitationFragment(InvitationFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new InvitationPresenter());
    return instance;
  }

  private ArtistListHostFragment injectArtistListHostFragment(ArtistListHostFragment instance) {
    // Supplies an EmptyPresenter, so the fragment's presenter member is set to an object even
    // though no feature-specific presenter is chosen for this fragment.
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private ArtistListFragment injectArtistListFragment(ArtistListFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new ArtistListPresenter());
    return instance;
  }

  private ArtistFragment injectArtistFragment(ArtistFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new ArtistPresenter());
    return instance;
  }

  private ArtistProfileFragment injectArtistProfileFragment(ArtistProfileFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private ArtistPhotoFragment injectArtistPhotoFragment(ArtistPhotoFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private PhotoerListHostFragment injectPhotoerListHostFragment(
      PhotoerListHostFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private ArtistSearchFragment injectArtistSearchFragment(ArtistSearchFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new ArtistSearchPresenter());
    return instance;
  }

  private ArtistSearchListHostFragment injectArtistSearchListHostFragment(
      ArtistSearchListHostFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private ArtistReportFragment injectArtistReportFragment(ArtistReportFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new ArtistReportPresenter());
    return instance;
  }

  private ChatMoreProfileFragment injectChatMoreProfileFragment(
      ChatMoreProfileFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new ChatMoreProfilePresenter());
    return instance;
  }

  private ChatFragment injectChatFragment(ChatFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new ChatPresenter());
    return instance;
  }

  private AnnouncementListFragment injectAnnouncementListFragment(
      AnnouncementListFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private AnnouncementFragment injectAnnouncementFragment(AnnouncementFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new AnnouncementPresenter());
    return instance;
  }

  private AnnouncementListRealFragment injectAnnouncementListRealFragment(
      AnnouncementListRealFragment instance) {
    // AnnouncementListRealFragment gets AnnouncementListPresenter, while AnnouncementListFragment
    // above gets EmptyPresenter. Changing one mapping does not affect the other.
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new AnnouncementListPresenter());
    return instance;
  }

  private EmploymentFragment injectEmploymentFragment(EmploymentFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  /**
   * GiftFragment gets EmptyPresenter, while GiftListFragment just below gets GiftListPresenter.
   */
  private GiftFragment injectGiftFragment(GiftFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private GiftListFragment injectGiftListFragment(GiftListFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new GiftListPresenter());
    return instance;
  }

  private SignFragment injectSignFragment(SignFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  /**
   * SignFragment1 has its own helper even though it installs the same EmptyPresenter type as
   * SignFragment, because overloads are matched per declared class.
   */
  private SignFragment1 injectSignFragment1(SignFragment1 instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private RewardFragment injectRewardFragment(RewardFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  /**
   * WalletFragment, ChargeFragment and WithdrawalFragment each get a presenter of their own
   * matching type, built fresh on every call.
   */
  private WalletFragment injectWalletFragment(WalletFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new WalletPresenter());
    return instance;
  }

  private ChargeFragment injectChargeFragment(ChargeFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new ChargePresenter());
    return instance;
  }

  private WithdrawalFragment injectWithdrawalFragment(WithdrawalFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new WithdrawalPresenter());
    return instance;
  }

  private ToolbarBaseListWrapFragment injectToolbarBaseListWrapFragment(
      ToolbarBaseListWrapFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private AccountDetailFragment injectAccountDetailFragment(AccountDetailFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new AccountDetailPresenter());
    return instance;
  }

  private AccountDetailMoreFragment injectAccountDetailMoreFragment(
      AccountDetailMoreFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new AccountDetailMorePresenter());
    return instance;
  }

  private BindAlipayFragment injectBindAlipayFragment(BindAlipayFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new BindAlipayPresenter());
    return instance;
  }

  private LoginFragment injectLoginFragment(LoginFragment instance) {
    // Same presenter type as injectAuthBaseFragment below, but a separate instance.
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new AuthPresenter());
    return instance;
  }

  private AuthBaseFragment injectAuthBaseFragment(AuthBaseFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new AuthPresenter());
    return instance;
  }

  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new ProfilePresenter());
    return instance;
  }

  private ProfileModifyFragment injectProfileModifyFragment(ProfileModifyFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new ProfileModifyPresenter());
    return instance;
  }

  private MobileChangeFragment injectMobileChangeFragment(MobileChangeFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new MobileChangePresenter());
    return instance;
  }

  private PasswordFragment injectPasswordFragment(PasswordFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new PasswordPresenter());
    return instance;
  }

  private SocialFragment injectSocialFragment(SocialFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new SocialPresenter());
    return instance;
  }

  private IdentityAuthFragment injectIdentityAuthFragment(IdentityAuthFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new IdentityAuthPresenter());
    return instance;
  }

  private IdentityAuthStepFirstFragment injectIdentityAuthStepFirstFragment(
      IdentityAuthStepFirstFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new IdentityAuthStepPresenter());
    return instance;
  }

  private CompanyAuthFragment injectCompanyAuthFragment(CompanyAuthFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new CompanyAuthPresenter());
    return instance;
  }

  private ArtistSettledFirstStepFragment injectArtistSettledFirstStepFragment(
      ArtistSettledFirstStepFragment instance) {
    // The first step gets a new ArtistSettledPresenter. The fourth step builds its own, so the two
    // steps do not share a presenter object through this component.
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new ArtistSettledPresenter());
    return instance;
  }

  private ArtistSettledSecondStepFragment injectArtistSettledSecondStepFragment(
      ArtistSettledSecondStepFragment instance) {
    // The second and third steps receive EmptyPresenter, not ArtistSettledPresenter.
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private ArtistSettledThirdStepFragment injectArtistSettledThirdStepFragment(
      ArtistSettledThirdStepFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private ArtistSettledFourthStepFragment injectArtistSettledFourthStepFragment(
      ArtistSettledFourthStepFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new ArtistSettledPresenter());
    return instance;
  }

  private ArtistCenterFragment injectArtistCenterFragment(ArtistCenterFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new ArtistCenterPresenter());
    return instance;
  }

  private ArtistCenterPhotoFragment injectArtistCenterPhotoFragment(
      ArtistCenterPhotoFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new ArtistCenterPhotoPresenter());
    return instance;
  }

  private ArtistCenterProfileFragment injectArtistCenterProfileFragment(
      ArtistCenterProfileFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new ArtistCenterProfilePresenter());
    return instance;
  }

  private MyAnnouncementFragment injectMyAnnouncementFragment(MyAnnouncementFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new MyAnnouncementPresenter());
    return instance;
  }

  private MyPublishAnnouncementFragment injectMyPublishAnnouncementFragment(
      MyPublishAnnouncementFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance,
        new MyPublishAnnouncementPresenter());
    return instance;
  }

  private MyFavAnnouncementFragment injectMyFavAnnouncementFragment(
      MyFavAnnouncementFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new MyFavAnnouncementPresenter());
    return instance;
  }

  private OpenPushFragment injectOpenPushFragment(OpenPushFragment instance) {
    // AnnouncementPublishPresenter is the type used by this helper and the next three, and each of
    // them builds its own instance.
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new AnnouncementPublishPresenter());
    return instance;
  }

  private ChooseTypeFragment injectChooseTypeFragment(ChooseTypeFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new AnnouncementPublishPresenter());
    return instance;
  }

  private ChooseCityFragment injectChooseCityFragment(ChooseCityFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new AnnouncementPublishPresenter());
    return instance;
  }

  private AnnouncementPublishBaseFragment injectAnnouncementPublishBaseFragment(
      AnnouncementPublishBaseFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance,
        new AnnouncementPublishPresenter());
    return instance;
  }

  private AnnouncementCitySelectFragment injectAnnouncementCitySelectFragment(
      AnnouncementCitySelectFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private AnnouncementPublishSalarySelectFragment injectAnnouncementPublishSalarySelectFragment(
      AnnouncementPublishSalarySelectFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private SettingFragment injectSettingFragment(SettingFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new SettingPresenter());
    return instance;
  }

  private NotificationSettingFragment injectNotificationSettingFragment(
      NotificationSettingFragment instance) {
    // NotificationSettingFragment is wired to SettingPresenter, the same type used for
    // SettingFragment and FeedbackFragment.
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new SettingPresenter());
    return instance;
  }

  private FeedbackFragment injectFeedbackFragment(FeedbackFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new SettingPresenter());
    return instance;
  }

  private FollowFansBlackFragment injectFollowFansBlackFragment(
      FollowFansBlackFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private FollowFansListFragment injectFollowFansListFragment(FollowFansListFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new FollowFansListPresenter());
    return instance;
  }

  private ChooseEmployFragment injectChooseEmployFragment(ChooseEmployFragment instance) {
    // Uses ArtistListPresenterForEmployment, not ArtistListPresenter; in this component
    // ArtistListPresenter is given only to ArtistListFragment.
    MVPBaseFragment_MembersInjector.injectMPresenter(instance,
        new ArtistListPresenterForEmployment());
    return instance;
  }

  private RewardAcceptFragment injectRewardAcceptFragment(RewardAcceptFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private EnrollMoreFragment injectEnrollMoreFragment(EnrollMoreFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private MoreEnrollFragment injectMoreEnrollFragment(MoreEnrollFragment instance) {
    // Same presenter type as injectChooseEmployFragment, but a separate instance.
    MVPBaseFragment_MembersInjector.injectMPresenter(instance,
        new ArtistListPresenterForEmployment());
    return instance;
  }

  private ChatGroupFragment injectChatGroupFragment(ChatGroupFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private ChatJuHeListFragment injectChatJuHeListFragment(ChatJuHeListFragment instance) {
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private ChatGroupMoreProfileFragment injectChatGroupMoreProfileFragment(
      ChatGroupMoreProfileFragment instance) {
    // As with the other chat-group fragments just above, the installed presenter is an
    // EmptyPresenter.
    MVPBaseFragment_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  /**
   * Collects the two inputs the component requires. Setters may be called in any order and more
   * than once, and the last non-null value wins. build() checks that both are present only at the
   * end.
   */
  public static final class Builder {
    /**
     * Source of the Activity binding used by initialize. It is read once, when build() constructs
     * the component.
     */
    private FragmentModule fragmentModule;

    /**
     * Must be non-null before build() succeeds.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Private so that builder() is the only way to get one.
     */
    private Builder() {
    }

    /**
     * Fails fast with IllegalStateException naming the missing type's canonical name, for example
     * "com.sellevan.leying.di.module.FragmentModule must be set". The FragmentModule check runs
     * first, so it is reported even when both inputs are missing.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Passes this builder to the constructor, which reads fragmentModule. Calling build() again
      // on the same builder gives a second, independent component with its own Activity cache.
      return new DaggerFragmentComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Preconditions.checkNotNull throws NullPointerException for a null argument, so a null is
      // rejected here at the call rather than surfacing later as the IllegalStateException from
      // build(). When it throws, the assignment does not happen and any previously stored module
      // is kept.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Same null rule as fragmentModule. Returns this so the calls can be chained, for example
      // builder().fragmentModule(m).applicationComponent(c).build().
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
