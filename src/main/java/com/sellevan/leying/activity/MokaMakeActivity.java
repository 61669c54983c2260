/*
 * Builds a "moka" composite card from six image slots plus the logged-in user's profile text,
 * renders it to a PNG, uploads it, and saves the resulting URL to the profile under the key
 * "moka". Slots start with placeholder backgrounds and can be filled from the device through
 * PhotoHelper, or from the user's uploaded photos, which are fetched into a list shortly after
 * setup. Tapping a list photo asks which slot to place it in, long-pressing a slot resets it after
 * confirmation, and the OK button runs the chain: drawing-cache snapshot, background PNG write,
 * upload, profile save, then RESULT_OK and finish. Leaving the screen always requires a
 * confirmation dialog.
 */
package com.sellevan.leying.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tornerio.frame.module.http.HttpCallBack;
import com.sellevan.leying.R;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.dialog.DialogManager;
import com.sellevan.leying.entity.PhotoVideoEntity;
import com.sellevan.leying.entity.UserEntity;
import com.sellevan.leying.logic.LoginHelper;
import com.sellevan.leying.logic.PhotoHelper;
import com.sellevan.leying.logic.PhotoUploadHelper;
import com.sellevan.leying.logic.ProfileSaveHelper;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description : 模卡制作 ;
 */
public class MokaMakeActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnLongClickListener {

    private View photoRootView;
    private ListView lvPhoto;
    private TextView tvName, tvInfo1, tvInfo2;
    /**
     * Slots are addressed by indexes 1 to 6 so they match the slot numbers used in click handling
     * and dialogs; index 0 is always null.
     */
    private ImageView[] ivMokaViews;

    private PhotoAdapter mAdapter;
    /**
     * Backs PhotoAdapter and is replaced wholesale on each successful fetch.
     */
    private List<PhotoVideoEntity> photoList;
    private PhotoHelper mPhotoHelper;
    private UserEntity userEntity;

    /**
     * A dedicated handler lets releaseResources cancel the delayed photo fetch without touching
     * other posted work.
     */
    private final Handler fetchHandler = new Handler();

    @Override
    public boolean whetherShowActionbar() {
        return false;
    }

    @Override
    public void initVariables(Intent intent) {
        super.initVariables(intent);
        userEntity = LoginHelper.getInstance().getUserEntity();
        mPhotoHelper = new PhotoHelper(this);
    }

    @Override
    public int getContentLayoutId() {

        return R.layout.activity_moka_make;
    }

    @Override
    public void setContentViewsData(View contentView, Intent intent) {
        initListView();
        initMoka();
        initModelInfo();

        // The photo fetch starts 500 ms after views are populated; if the activity releases
        // resources first, the pending fetch is dropped.
        fetchHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchUploadPhotos();
            }
        }, 500);

    }

    @Override
    public void releaseResources() {
        fetchHandler.removeCallbacksAndMessages(null);
        super.releaseResources();
    }

    private void initModelInfo() {
        UserEntity userEntity = LoginHelper.getInstance().getUserEntity();
        if (userEntity != null) {
            // Example: with height "170", weight "50" and a non-empty bwh, the second info line
            // reads "170cm  50kg  " followed by the readable BWH; any empty field is left out.
            tvName.setText(userEntity.profile.nicename);
            tvInfo1.setText(userEntity.profile.getReadableCategory() + "      " + userEntity.profile.getReadableTag());

            String info2 = "";
            if (!isEmpty(userEntity.profile.height))
                info2 += userEntity.profile.height + "cm  ";
            if (!isEmpty(userEntity.profile.weight))
                info2 += userEntity.profile.weight + "kg  ";
            if (!isEmpty(userEntity.profile.bwh))
                info2 += userEntity.profile.getBWHReadable();
            tvInfo2.setText(info2);
        }
    }

    private void initMoka() {
        // Each slot starts with its own placeholder, the same one that getDefaultImage returns for
        // that slot, so a deleted slot looks the same as a fresh one.
        displayImage(ivMokaViews[1], "", R.mipmap.ic_moka_bg_1);
        displayImage(ivMokaViews[2], "", R.mipmap.ic_moka_bg_2);
        displayImage(ivMokaViews[3], "", R.mipmap.ic_moka_bg_3);
        displayImage(ivMokaViews[4], "", R.mipmap.ic_moka_bg_4);
        displayImage(ivMokaViews[5], "", R.mipmap.ic_moka_bg_5);
        displayImage(ivMokaViews[6], "", R.mipmap.ic_moka_bg_6);
    }

    private void initListView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_moka_make_photo, null);
        // The header is added before setAdapter, and it shifts every click position by the header
        // count, which onItemClick subtracts.
        lvPhoto.addHeaderView(headerView);
        photoList = new ArrayList<>();
        mAdapter = new PhotoAdapter();
        lvPhoto.setAdapter(mAdapter);
        lvPhoto.setOnItemClickListener(this);
    }

    private void fetchUploadPhotos() {
        UserEntity userEntity = LoginHelper.getInstance().getUserEntity();
        if (userEntity != null) {
            RequestParams params = new RequestParams();
            params.put("id", userEntity.id);
            // Nothing is requested when no user is logged in, so the list stays empty.
            sendPostRequest("https://api.host.example/index.php/api/Artist/photos", params, fetchPhotoCallBack, false);
        }
    }

    private HttpCallBack fetchPhotoCallBack = new HttpCallBack(this) {
        @Override
        protected boolean isJsonObject() {
            return false;
        }

        @Override
        protected void handleSuccess(JSONArray array) throws JSONException {
            if (array != null) {
                List<PhotoVideoEntity> entityList = parsePhoto(array);
                // The list is cleared only after parsing succeeds, so a JSONException keeps the
                // previous contents.
                photoList.clear();
                photoList.addAll(entityList);
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    private List<PhotoVideoEntity> parsePhoto(JSONArray array) throws JSONException {
        List<PhotoVideoEntity> tempList = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject eachObject = array.getJSONObject(i);
                // Missing keys become empty strings through optString rather than failing the
                // parse, so an entry without a url still appears and shows the adapter's
                // placeholder.
                PhotoVideoEntity entity = new PhotoVideoEntity(1,
                        eachObject.optString("id"), eachObject.optString("url"), eachObject.optString("description"));
                tempList.add(entity);
            }
        }
        return tempList;
    }


    @Override
    public void findViewsById(View contentView) {
        findView(contentView, R.id.btn_back).setOnClickListener(this);
        findView(contentView, R.id.btn_ok).setOnClickListener(this);

        photoRootView = findView(contentView, R.id.photo_root);
        lvPhoto = findView(contentView, R.id.lv_photo);

        ivMokaViews = new ImageView[7];
        ivMokaViews[1] = findView(contentView, R.id.iv_moka_1);
        ivMokaViews[2] = findView(contentView, R.id.iv_moka_2);
        ivMokaViews[3] = findView(contentView, R.id.iv_moka_3);
        ivMokaViews[4] = findView(contentView, R.id.iv_moka_4);
        ivMokaViews[5] = findView(contentView, R.id.iv_moka_5);
        ivMokaViews[6] = findView(contentView, R.id.iv_moka_6);

        // Starts at 1 to skip the unused slot 0; each slot gets a tap to pick a photo and a long
        // press to reset it.
        for (int i = 1; i < ivMokaViews.length; i++) {
            ivMokaViews[i].setOnClickListener(this);
            ivMokaViews[i].setOnLongClickListener(this);
        }

        tvName = findView(contentView, R.id.tv_name);
        tvInfo1 = findView(contentView, R.id.tv_info_1);
        tvInfo2 = findView(contentView, R.id.tv_info_2);

        tvName.setOnClickListener(this);
        tvInfo1.setOnClickListener(this);
        tvInfo2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // The on-screen back button goes through the same confirmation dialog as the
                // system back key.
                onBackPressed();
                break;
            case R.id.tv_name:
            case R.id.tv_info_1:
            case R.id.tv_info_2:
                showToast("详细资料请到修改资料页修改");
                break;
            case R.id.btn_ok:
                generateMoka();
                break;
            case R.id.iv_moka_1:
                onMokaPhotoClick(1);
                break;
            case R.id.iv_moka_2:
                onMokaPhotoClick(2);
                break;
            case R.id.iv_moka_3:
                onMokaPhotoClick(3);
                break;
            case R.id.iv_moka_4:
                onMokaPhotoClick(4);
                break;
            case R.id.iv_moka_5:
                onMokaPhotoClick(5);
                break;
            case R.id.iv_moka_6:
                onMokaPhotoClick(6);
                break;

        }
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.iv_moka_1:
                deletePhoto(1);
                break;
            case R.id.iv_moka_2:
                deletePhoto(2);
                break;
            case R.id.iv_moka_3:
                deletePhoto(3);
                break;
            case R.id.iv_moka_4:
                deletePhoto(4);
                break;
            case R.id.iv_moka_5:
                deletePhoto(5);
                break;
            case R.id.iv_moka_6:
                deletePhoto(6);
                break;
        }
        // Returning true consumes the long press, so releasing the finger does not also trigger
        // onClick and open the photo picker.
        return true;
    }

    private void deletePhoto(final int index) {
        DialogManager.showDialogWithTwoButton(this, "是否删除当前照片",
                new DialogManager.DialogConfirmListener() {
                    @Override
                    public void onConfirmBtnClick(String text) {
                        int defaultDrawable = getDefaultImage(index);
                        // Loading an empty URL with the slot's placeholder resets the slot to its
                        // initial look; the confirmation text passed in is ignored.
                        displayImageNotFit(ivMokaViews[index], "", defaultDrawable);
                    }
                });

    }

    private void generateMoka() {
        showLoadingDialog("正在生成模卡");
        photoRootView.setDrawingCacheEnabled(true);
        // The snapshot is whatever the photo area currently shows, including placeholder slots
        // that were never filled.
        Bitmap tempBitmap = photoRootView.getDrawingCache();
        new GenerateMokaTask().execute(tempBitmap);
    }

    private class GenerateMokaTask extends AsyncTask<Bitmap, String, File> {
        @Override
        protected File doInBackground(Bitmap... params) {
            Bitmap tempBitmap = params[0];

            // A fixed file name means each generation overwrites the previous moka.png, because
            // FileOutputStream truncates an existing file.
            File file = new File(Environment.getExternalStorageDirectory() + "/moka.png");
            try {
                file.createNewFile();
                FileOutputStream outputStream = new FileOutputStream(file);
                try {
                    // PNG is lossless, so the quality value of 100 does not change the output.
                    tempBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                } finally {
                    outputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Returning null signals failure to onPostExecute.
                file = null;
            }

            return file;
        }

        @Override
        protected void onPostExecute(File s) {
            // The loading dialog closes before the upload starts, so the upload and save steps do
            // not keep showing it.
            dismissLoadingDialog();
            if (s != null) {
                showToast("生成模卡成功");
                // Only a successfully written file is uploaded; the final success or failure is
                // reported by the upload and save listeners.
                uploadMoka(s);
            } else
                showToast("生成模卡失败");
        }
    }

    private void uploadMoka(File s) {
        new PhotoUploadHelper(this, new PhotoUploadHelper.UploadImageListener() {
            @Override
            public void onUploadFinished(boolean isSuccess, String imgUrl) {
                if (isSuccess) {
                    saveInfo(imgUrl);
                } else
                    showToast("上传图片失败");
            }
        }).upload(s, true);
    }

    private void saveInfo(String photoUrl) {
        new ProfileSaveHelper(this).setResultListener(new ProfileSaveHelper.SaveResultListener() {
            @Override
            public void onSaveFinished(boolean isSuccess, String info) {
                if (isSuccess) {
                    showToast("制作模卡成功");
                    // RESULT_OK is set only after both the upload and the profile save succeed;
                    // every earlier failure shows a toast and leaves the screen open.
                    setResult(RESULT_OK);
                    finish();
                } else
                    showToast(info);
            }
        }).save("moka", photoUrl);
    }

    private void onMokaPhotoClick(final int i) {
        mPhotoHelper.requestPhoto(new PhotoHelper.OnPhotoFinishedListener() {
            @Override
            public void onPhotoFinished(File file) {
                if (file != null) {
                    // A null file, for example after a cancelled pick, leaves the slot unchanged;
                    // request code 1025 comes back through onActivityResult, which forwards it to
                    // mPhotoHelper.
                    displayImageNotFit(ivMokaViews[i], file, getDefaultImage(i));
                }
            }
        }, 1025);
    }

    private int getDefaultImage(int i) {
        int drawableId;
        switch (i) {
            case 1:
                drawableId = R.mipmap.ic_moka_bg_1;
                break;
            case 2:
                drawableId = R.mipmap.ic_moka_bg_2;
                break;
            case 3:
                drawableId = R.mipmap.ic_moka_bg_3;
                break;
            case 4:
                drawableId = R.mipmap.ic_moka_bg_4;
                break;
            case 5:
                drawableId = R.mipmap.ic_moka_bg_5;
                break;
            // Slot 6 and any unexpected index share the last placeholder.
            default:
                drawableId = R.mipmap.ic_moka_bg_6;
                break;
        }
        return drawableId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding the result lets PhotoHelper complete the request that onMokaPhotoClick
        // started.
        if (mPhotoHelper != null)
            mPhotoHelper.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Cancelling the dialog keeps the activity open; only confirming finishes it, and no
        // result is set.
        DialogManager.showDialogWithTwoButton(this, "确定放弃制作吗 ?", new DialogManager.DialogConfirmListener() {
            @Override
            public void onConfirmBtnClick(String text) {
                finish();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表带有 header, 需要换算成数据下标
        int dataPosition = position - lvPhoto.getHeaderViewsCount();
        // Clicks on the header, or at positions outside the current data, are ignored.
        if (dataPosition < 0 || dataPosition >= mAdapter.getCount())
            return;
        final PhotoVideoEntity photoEntity = mAdapter.getItem(dataPosition);

        // These labels double as slot numbers: the chosen label is parsed back into an array index
        // by displayOnlineImage.
        String[] items = {"1", "2", "3", "4", "5", "6"};
        DialogManager.showListDialog(MokaMakeActivity.this, items,
                "添加到哪个位置?",
                new DialogManager.DialogConfirmListener() {
                    @Override
                    public void onConfirmBtnClick(String index) {
                        String url = photoEntity.photoUrl;
                        displayOnlineImage(url, index);
                    }
                });
    }

    private void displayOnlineImage(String url, String index) {
        // Example: choosing "3" gives position 3, which loads the URL into ivMokaViews[3] with
        // placeholder 3 as the fallback.
        int position = Integer.valueOf(index);
        displayImageNotFit(ivMokaViews[position], url, getDefaultImage(position));
    }

    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photoList.size();
        }

        @Override
        public PhotoVideoEntity getItem(int position) {
            return photoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            PhotoVideoEntity theEntity = getItem(position);
            // Standard view-holder reuse: the ImageView lookup happens only when a row is first
            // inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(MokaMakeActivity.this).inflate(R.layout.item_moka_make_photo, null);
                viewHolder = new ViewHolder();
                viewHolder.imageView = findView(convertView, R.id.iv_photo);
                convertView.setTag(viewHolder);
            } else
                viewHolder = (ViewHolder) convertView.getTag();
            // Rows whose URL cannot be shown fall back to the generic person image rather than a
            // slot placeholder.
            displayImage(viewHolder.imageView, theEntity.photoUrl, R.mipmap.ic_user_person);
            return convertView;
        }

        class ViewHolder {
            ImageView imageView;
        }
    }
}
