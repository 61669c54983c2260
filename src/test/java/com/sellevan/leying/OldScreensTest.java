/*
 * Opens each older activity through the shared host after the older login, and asserts that one
 * view from its layout is present. The varargs open turns alternating key and value strings into
 * string extras, then passes the intent to the intent-taking open. That overload resolves the
 * activity class from the intent's component and launches it. Screens that need a Serializable
 * extra, an entity or a data URI build their intent directly instead. All screens launch one after
 * another in a single test, and a missing view fails with that activity's short class name as the
 * message.
 */
package com.sellevan.leying;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.sellevan.leying.activity.*;
import com.sellevan.leying.entity.LeyingBuyEntity;
import com.sellevan.leying.entity.PhotoVideoEntity;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;

/** The older version's screens: each opens when Android starts it with the extras its code reads, showing its layout. */
public class OldScreensTest extends AppTest {

    @Test
    public void eachOlderScreenOpensWithItsLayout() throws Exception {
        // Runs before any launch, so every screen below opens with the older login already in
        // place.
        oldLogin();
        open(AnnouncementDetailActivity.class, R.id.tv_title, "id", "1");
        // Extras are passed as pairs: "category" maps to the first value and "identity" to the
        // second.
        open(ArtistCategoryActivity.class, R.id.wrapper_fragment, "category", "模特", "identity", "artist");
        open(ArtistCategorySelectionActivity.class, R.id.gv_selection, "identity", "artist");
        open(AuthenticationApplyActivity.class, R.id.tv_number);
        open(AuthenticationStatusActivity.class, R.id.btn_apply);
        open(BlackListActivity.class, R.id.wrapper_fragment);
        open(ChargeActivity.class, R.id.tv_current_coin);
        open(ChargeHistoryActivity.class, R.id.wrapper_fragment);
        // Four pairs. The empty hint is still passed as a value so that the keys and values stay
        // paired.
        open(CommonModifyProfileActivity.class, R.id.et, "key", "nicename", "title", "昵称", "value", "小明", "hint", "");
        open(FavoriteActivity.class, R.id.textview_title_leying);
        open(FeedbackActivity.class, R.id.et_content);
        open(FollowActivity.class, R.id.wrapper_fragment);
        open(GenderSelectionActivity.class, R.id.rg_gender);
        open(IdentitySelectActivity.class, R.id.wrapper_artist);
        open(LeyingBuyResultActivity.class, R.id.btn_view_order, "outTradeNo", "1");
        open(LeyingDetailActivity.class, R.id.listview, "id", "1");
        open(LeyingOrderActivity.class, R.id.tv_out_trade_no, "orderNo", "1");
        open(LocationSelectActivity.class, R.id.lv_letter);
        open(LoginActivity.class, R.id.et_username);
        open(MessageSettingActivity.class, R.id.switch_photo);
        open(MokaMakeActivity.class, R.id.photo_root);
        open(MultiPhotoViewActivity.class, R.id.vp_photo);
        open(NatureSelectionActivity.class, R.id.wrapper_personal);
        open(PasswordFindBackActivity.class, R.id.et_verify);
        open(PasswordResetActivity.class, R.id.et_2);
        open(ReceiveInfoEditActivity.class, R.id.et_name);
        open(RegisterBaseProfileActivity.class, R.id.iv_avatar, "identity", "artist", "category", "模特");
        open(RegisterFirstStepActivity.class, R.id.et_phone);
        // The image URL points at the test server, so any load the screen starts goes there.
        open(SinglePhotoViewActivity.class, R.id.single_photo_image_view, "url", server.url() + "/static/a.png");
        open(TagSelectionActivity.class, R.id.gv_selection, "identity", "artist", "category", "模特");
        // The key comes from the activity's own constant, so the extra matches whatever name that
        // screen reads.
        open(ThirdLoginBindActivity.class, R.id.et_username, ThirdLoginBindActivity.KEY_OPEN_ID, "o1");
        open(ThirdLoginSelectActivity.class, R.id.btn_bind, ThirdLoginSelectActivity.KEY_OPEN_ID, "o1");
        // The loading URL is built from the test server's address, like the image URL above.
        open(WebActivity.class, R.id.pull_web_view, WebActivity.KEY_LOADING_URL, server.url() + "/index.php/open/news/1");
        open(WithdrawalActivity.class, R.id.btn_apply);
        open(WithdrawalApplyActivity.class, R.id.et_bank_card_no, "coin", "10");
        open(WithdrawalHistoryActivity.class, R.id.wrapper_fragment);
        // Screens with no string extras, or with a non-string extra, go straight to the
        // intent-taking overload.
        open(new Intent(app(), DateAndTimePickActivity.class), R.id.date_time_picker_year);
        LeyingBuyEntity buy = new LeyingBuyEntity();
        buy.title = "商品";
        // The buy entity travels as an extra under "buyEntity", with only its title set.
        open(new Intent(app(), LeyingBuyConfirmActivity.class).putExtra("buyEntity", buy), R.id.btn_sure_buy);
        PhotoVideoEntity photo = new PhotoVideoEntity(PhotoVideoEntity.TYPE_PHOTO, "1", server.url() + "/static/a.png", "");
        // The cast selects the Serializable overload of putExtra for the photo entity.
        open(new Intent(app(), PhotoEditActivity.class).putExtra("photo", (java.io.Serializable) photo), R.id.iv_photo);
        open(new Intent(app(), VideoEditActivity.class), R.id.btn_select);
        // This screen takes its target from the data URI (query parameters targetId and title),
        // not from extras.
        open(new Intent(app(), ConversationActivity.class)
                .setData(Uri.parse("rong://com.sellevan.leying/conversation/private?targetId=1&title=a")), R.id.wrapper_gift);
    }

    private void open(Class<? extends Activity> cls, int id, String... extras) throws ClassNotFoundException {
        Intent intent = new Intent(app(), cls);
        // Walks the strings two at a time. The i + 1 < length bound drops a trailing key that has
        // no value; for example, three strings give one pair and the third is ignored.
        for (int i = 0; i + 1 < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        open(intent, id);
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int id) throws ClassNotFoundException {
        // The activity class is looked up by the component's class name, then cast unchecked so
        // the host's launch accepts it.
        Activity a = host.launch((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        // The short class name is the failure message, which names the screen whose layout lacked
        // the view.
        assertNotNull(intent.getComponent().getShortClassName(), a.findViewById(id));
    }

    /**
     * The Robolectric application is the context for every intent built here.
     */
    private static android.app.Application app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
