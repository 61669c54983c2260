/*
 * First of four publishing steps: the user types a title and picks a category tag, and Next is
 * enabled only while both are present. initEventAndData asks the presenter for categories, and
 * onCategoryLoad stores them and fills the tag layout. Title edits and tag clicks both rerun
 * checkInput. onNextStep validates again and maps the selected tag position back to a category
 * name. It writes title and category into a new Announcement and into
 * AnnouncementPublishActivity's static cacheAnnouncement, then starts the second step with the new
 * Announcement.
 */
package com.sellevan.leying.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.sellevan.leying.R;
import com.sellevan.leying.activity.AnnouncementPublishActivity;
import com.sellevan.leying.activity.WebViewActivity;
import com.sellevan.leying.model.Announcement;
import com.sellevan.leying.model.DirectionalPushSetting;
import com.sellevan.leying.utils.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AnnouncementPublishFirstStepFragment extends AnnouncementPublishBaseFragment {

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tag_flow_layout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.btn_next)
    Button btnNext;

    private LayoutInflater mInflater;
    /**
     * Kept so onNextStep can turn a selected tag position into its name; while it is still null
     * the category falls back to the empty string.
     */
    private List<String> categories;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_announcement_publish_first_step;
    }

    @Override
    protected void initViews() {
        setTopbarTitle("1/4");
        setTopbarRight("须知", (v -> startActivity(
                WebViewActivity.newInstance(mContext, "http://api.app.example/index.php/open/news/19", "通告须知"))));
    }

    @Override
    protected void initEventAndData() {
        // The reply arrives later through onCategoryLoad; until then the tag layout has no tags,
        // so checkInput keeps Next disabled.
        mPresenter.requestCategory();
    }

    /**
     * 获取到类别列表后会被调用
     *
     * @param categories 类别列表
     */
    @Override
    public void onCategoryLoad(ArrayList<String> categories) {
        this.categories = categories;
        // Captured for the adapter's getView, which inflates one tag view per category without
        // attaching it to the parent (the false argument), leaving placement to TagFlowLayout.
        mInflater = getLayoutInflater();
        tagFlowLayout.setAdapter(new TagAdapter<String>(categories) {

            @Override
            public View getView(FlowLayout parent, int position, String categoryName) {
                TextView tv = (TextView) mInflater.inflate(R.layout.view_announcement_publish_category_tag, tagFlowLayout, false);
                tv.setText(categoryName);
                return tv;
            }
        });

        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Rerun on each tag click so the Next button follows whether any tag is still
                // selected.
                checkInput();
                return false;
            }
        });
    }

    /**
     * 此步骤不使用推送设置。
     *
     * @param pushSetting 推送设置
     */
    @Override
    public void onPushSettingLoaded(DirectionalPushSetting pushSetting) {
    }

    @OnTextChanged(R.id.et_title)
    void onTitleChanged(CharSequence text) {
        checkInput();
    }

    @OnClick(R.id.btn_next)
    void onNextStep() {
        // Validation is repeated here regardless of the button's enabled state; each failure shows
        // its own toast and returns before anything is written.
        hideSoftInput();
        String title = etTitle.getText().toString().trim();
        if (isEmpty(title)) {
            showToast("标题不能为空");
            return;
        }

        if (!hasFlowLayoutSelected()) {
            showToast("请选择类型");
            return;
        }

        // The cast throws ClassCastException unless the selection set really is a HashSet, and
        // only the first index its iterator yields is used. With categories [A, B, C] and tag 1
        // selected, selectedIndex is 1 and category becomes B.
        HashSet<Integer> selectedList = (HashSet<Integer>) tagFlowLayout.getSelectedList();
        int selectedIndex = selectedList.iterator().next();
        String category = "";
        // An index at or past the list size, or a null list, leaves category as the empty string
        // instead of throwing.
        if (categories != null && categories.size() > selectedIndex) {
            category = categories.get(selectedIndex);
        }

        Announcement announcement = new Announcement();
        announcement.title = title;
        announcement.category = category;

        // The same values also go into the static cacheAnnouncement, which outlives this fragment,
        // while the new Announcement travels to the next step as an argument.
        AnnouncementPublishActivity.cacheAnnouncement.title = title;
        AnnouncementPublishActivity.cacheAnnouncement.category = category;

        start(AnnouncementPublishSecondStepFragment.newInstance(announcement));
    }

    /**
     * 检测输入内容状态.
     * 检测内容包括标题和类别
     *
     * @return 全部输入后返回 true，否则返回 false
     */
    private boolean checkInput() {
        String title = etTitle.getText().toString().trim();
        // A title of only spaces trims to empty and keeps Next disabled, just like having no tag
        // selected.
        if (StringUtils.isEmpty(title) || !hasFlowLayoutSelected()) {
            btnNext.setEnabled(false);
            return false;
        }

        btnNext.setEnabled(true);
        return true;
    }

    private boolean hasFlowLayoutSelected() {
        Set<Integer> selectedList = tagFlowLayout.getSelectedList();
        // A null selection set counts the same as an empty one.
        return (selectedList == null || selectedList.size() == 0) ? false : true;
    }
}
