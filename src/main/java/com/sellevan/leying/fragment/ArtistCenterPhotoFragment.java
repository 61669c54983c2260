/*
 * Shows an artist's photos and videos in a three-column grid, with an upload button both in the
 * header and in the empty view. Taps open viewers and long presses start deletion. Uploads start
 * from an action sheet that asks the presenter to pick from the album or the camera; the picker's
 * result returns through onActivityResult with request code 188 and is handed to the presenter for
 * upload. Tapping a video opens the player with code 11 and tapping a photo opens the viewer with
 * code 12, and deletions reported by either come back through onActivityResult and remove the
 * item. The presenter reports its own uploads and deletions through onImageUploadSuccess and
 * onPhotoVideoDeleteSuccess.
 */
package com.sellevan.leying.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevan.leying.R;
import com.sellevan.leying.activity.ArtistCenterPhotoViewerActivity;
import com.sellevan.leying.activity.VideoPlayerActivity;
import com.sellevan.leying.adapter.ArtistCenterPhotoAdapter;
import com.sellevan.leying.contract.ArtistCenterPhotoContract;
import com.sellevan.leying.model.PhotoVideoModel;
import com.sellevan.leying.presenter.ArtistCenterPhotoPresenter;
import com.sellevan.leying.utils.PicturePickerHelper;
import com.sellevan.leying.utils.StringUtils;
import com.sellevan.leying.views.ActionSheetDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class ArtistCenterPhotoFragment extends HeaderViewPagerFragment<ArtistCenterPhotoPresenter>
        implements ArtistCenterPhotoContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    @BindView(R.id.rv_list)
    RecyclerView recyclerView;

    /**
     * The grid adapter, created in initViews. The methods that read it assume initViews has
     * already run, except onPhotoVideoDeleteSuccess, which checks for null.
     */
    private ArtistCenterPhotoAdapter adapter;
    private View emptyView;
    private ImageButton btnHeaderUpload;
    private Button btnEmptyUpload;

    /**
     * Exposes the grid as this page's scrollable view for the header view pager base class.
     */
    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_artist_center_photo;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViews() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));

        adapter = new ArtistCenterPhotoAdapter(mContext);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        // With this off, the header is hidden while the empty view is showing, so only one upload
        // button is visible at a time.
        adapter.setHeaderAndEmpty(false);
        adapter.setHeaderViewAsFlow(true);

        // 头部上传按钮
        View headerView = getLayoutInflater().inflate(R.layout.header_artist_center_photo, (ViewGroup) recyclerView.getParent(), false);
        btnHeaderUpload = (ImageButton) headerView.findViewById(R.id.btn_header_add);
        btnHeaderUpload.setOnClickListener(this);
        adapter.addHeaderView(headerView);

        // 空视图 上传按钮
        emptyView = getLayoutInflater().inflate(R.layout.view_artist_center_photo_empty, (ViewGroup) recyclerView.getParent(), false);
        btnEmptyUpload = (Button) emptyView.findViewById(R.id.btn_empty_upload);
        btnEmptyUpload.setOnClickListener(this);
        adapter.setEmptyView(emptyView);

        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEventAndData() {

    }

    /**
     * Replaces all items; an empty list brings up the empty view with its upload button.
     */
    public void setDatas(List<PhotoVideoModel> datas) {
        adapter.setNewData(datas);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both upload buttons lead to the same action sheet, and any other id is ignored.
        switch (id) {
            case R.id.btn_empty_upload:
            case R.id.btn_header_add:
                onUploadClicked();
                break;
        }
    }

    /**
     * 上传按钮点击
     */
    private void onUploadClicked() {
        new ActionSheetDialog(mContext)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue,
                        which -> mPresenter.pickPhoto(false))
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        which -> mPresenter.pickPhoto(true))
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 选择单张照片
        if (requestCode == 188) {
            // Only the request code is checked here; the result code is left to the helper, and a
            // null from it shows the toast.
            LocalMedia media = PicturePickerHelper.onSinglePictureOrVideoActivityResult(requestCode, resultCode, data);
            if (media != null) {
                mPresenter.uploadPhotoOrVideo(media);
            } else {
                showToast("未选择");
            }
        }

        // 视频删除
        if (requestCode == 11 && resultCode == Activity.RESULT_OK && data != null) {
            // The player was started with the adapter position, so the same position comes back. A
            // missing extra gives -1, which the bounds check in onPhotoVideoDeleteSuccess ignores.
            int position = data.getIntExtra("position", -1);
            onPhotoVideoDeleteSuccess(position);
        }

        // 照片删除
        if (requestCode == 12 && resultCode == Activity.RESULT_OK && data != null) {
            int id = data.getIntExtra("id", -1); // 查找位置
            // The viewer only knows positions within its filtered photo list, so the adapter
            // position is found again by matching the photo id. The first match is removed, and no
            // match changes nothing.
            List<PhotoVideoModel> datas = adapter.getData();
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).isPhoto() && datas.get(i).id == id) {
                    onPhotoVideoDeleteSuccess(i);
                    break;
                }
            }
        }

        // Called last so the base class still receives every result after this fragment has
        // handled its own codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onImageUploadSuccess(PhotoVideoModel model) {
        if (model != null) {
            // New uploads go to the front of the data list, just after the header.
            adapter.addData(0, model);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<PhotoVideoModel> data = adapter.getData();
        // position is used directly as an index into the data list.
        PhotoVideoModel photoVideoModel = data.get(position);

        // 视频
        if (photoVideoModel.isVideo()) {
            Intent intent = VideoPlayerActivity.getCallIntent(mContext, photoVideoModel, position, true);
            startActivityForResult(intent, 11);
        }

        // 图片
        else if (photoVideoModel.isPhoto()) {
            // p becomes the clicked photo's index within the filtered list that the viewer
            // receives. For example, data [video, photo A, photo B with an empty URL, photo C]
            // clicked at position 3 gives the list [A, C] and p = 1.
            int p = 0;
            ArrayList<PhotoVideoModel> photoVideoModels = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isPhoto() && !StringUtils.isEmpty(data.get(i).photoUrl)) {
                    if (position == i) {
                        p = photoVideoModels.size();
                    }
                    photoVideoModels.add(data.get(i));
                }
            }

            Intent intent = ArtistCenterPhotoViewerActivity.getActivityIntent(mContext, photoVideoModels, p);
            startActivityForResult(intent, 12);
        }

    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // position is captured by the dialog callback below, so the presenter receives the
        // position the item had when it was long-pressed.
        PhotoVideoModel model = (PhotoVideoModel) adapter.getData().get(position);
        String[] title = model.isPhoto() ? new String[]{"删除照片"} : new String[]{"删除视频"};

        new QMUIDialog.MenuDialogBuilder(mContext)
                .addItems(title, (dialog, index) -> {
                    // 删除照片或视频
                    mPresenter.deletePhotoOrVideo(model, position);
                    dialog.dismiss();
                })
                .show();

        // Returning true consumes the long press so the normal item click does not also fire.
        return true;
    }

    @Override
    public void onPhotoVideoDeleteSuccess(int position) {
        // Guards against -1 from a missing extra, against a position past the end, and against a
        // call before initViews.
        if (adapter != null && position >= 0 && adapter.getData().size() > position) {
            adapter.remove(position);
        }
    }

    @Override
    public SupportFragment getCurrentFragment() {
        return this;
    }

}
