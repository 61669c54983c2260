/*
 * Adds a new photo or edits the description of an existing one, choosing the mode from whether the
 * intent carries a "photo" extra. In new mode, tapping the image picks a file through PhotoHelper.
 * Saving uploads it with PhotoUploadHelper, then posts the returned URL and the description to
 * addPhoto. In edit mode, saving posts only the description to modifyPhoto, and the delete button
 * posts deletePhoto after confirmation. Every successful save or delete shows the server message,
 * sets RESULT_OK and finishes. The text sent comes from tvDescription, which setDescription keeps
 * in step with entity.description.
 */
package com.sellevan.leying.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.frame.module.http.HttpCallBack;
import com.sellevan.leying.R;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.dialog.DialogManager;
import com.sellevan.leying.entity.PhotoVideoEntity;
import com.sellevan.leying.entity.UserEntity;
import com.sellevan.leying.logic.PhotoHelper;
import com.sellevan.leying.logic.PhotoUploadHelper;
import com.loopj.android.http.RequestParams;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 编辑照片/新加照片
 */
public class PhotoEditActivity extends BaseActivity implements PhotoViewAttacher.OnViewTapListener{

    /**
     * Values of currentMode; MODE_EDIT is used when an existing entity is passed in.
     */
    public static final int MODE_NEW=1,MODE_EDIT=2;

    /**
     * Set once in initVariables and then read by display, click, tap and save logic.
     */
    private int currentMode=MODE_NEW;
    private PhotoView photoView;
    private TextView tvDescription;
    private ImageView ivEdit;
    private ImageButton btnDelete;

    private PhotoVideoEntity entity;
    private PhotoHelper mPhotoHelper;
    //选择的图片
    private File selectPhoto;

    @Override
    public void initVariables(Intent intent) {
        super.initVariables(intent);

        // The extra decides the mode: present means edit; absent means a new blank entity.
        entity=(PhotoVideoEntity) intent.getSerializableExtra("photo");
        if(entity!=null){
            currentMode=MODE_EDIT;
        }else{
            entity=new PhotoVideoEntity(1);
            currentMode=MODE_NEW;
        }
        // The helper receives activity results through onActivityResult below.
        mPhotoHelper=new PhotoHelper(this);
        printf("Current mode = "+currentMode);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_photo_edit;
    }

    @Override
    public void setContentViewsData(View contentView, Intent intent) {
        setActionBarWithTextRight(currentMode==MODE_NEW?"添加照片":"编辑照片", "保存");
        displayPhoto();
        // Only edit mode shows delete and prefills the description; a new photo has no id to
        // delete yet.
        if(currentMode==MODE_EDIT) {
            btnDelete.setVisibility(View.VISIBLE);
            setDescription(entity.description);
        }else{
            btnDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void findViewsById(View contentView) {
        ivEdit=(ImageView)findView(contentView, R.id.iv_edit);
        tvDescription=(TextView)findView(contentView, R.id.tv_description);
        photoView=(PhotoView)findView(contentView, R.id.iv_photo);
        btnDelete=(ImageButton)findView(contentView, R.id.btn_delete);
        ivEdit.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        tvDescription.setOnClickListener(this);
        photoView.setOnViewTapListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Both the description text and the edit icon open the same dialog.
            case R.id.tv_description:
            case R.id.iv_edit:
                editDescription();
                break;
            case R.id.btn_delete:
                deletePhoto(entity.id);
                break;
            default:break;
        }
    }

    /**
     * Request code 1025 goes to the helper, which gets results forwarded from onActivityResult. A
     * null file is ignored. The description dialog opens only on the first successful pick,
     * because selectPhoto is still null then; later picks only replace the file and redraw.
     */
    private void selectPhoto(){
        mPhotoHelper.requestPhoto(new PhotoHelper.OnPhotoFinishedListener() {
            @Override
            public void onPhotoFinished(File filePath) {
                if(filePath!=null){
                    if(selectPhoto==null){
                        editDescription();
                    }
                    printf("选择照片 = "+filePath);
                    selectPhoto=filePath;
                    displayPhoto();
                }
            }
        }, 1025);
    }

    /**
     * New mode shows the picked file, which may still be null, and edit mode shows the stored URL;
     * each passes its own fallback drawable.
     */
    private void displayPhoto(){
        if(currentMode==MODE_NEW){
            displayImageNotFit(photoView, selectPhoto, R.drawable.ic_edit_photo_add);
        }else{
            displayImageNotFit(photoView, entity.photoUrl, R.drawable.bg_default_image);
        }
    }

    private void editDescription(){
        DialogManager.showDialogEditMultiLineText(this, "编辑描述", "照片描述", entity.description, 1000,
                new DialogManager.DialogConfirmListener() {
            @Override
            public void onConfirmBtnClick(String text) {
                setDescription(text);
            }
        });
    }

    /**
     * Updates both the entity and the label, since the save requests read the label's text.
     */
    private void setDescription(String description){
        entity.description=description;
        tvDescription.setText(description);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is forwarded to PhotoHelper first so its pick listener fires before the base
        // class handles it.
        if(mPhotoHelper!=null){
            mPhotoHelper.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        printf("onViewTap...");
        // Only new mode replaces the image on tap; an existing photo's image cannot be changed
        // here.
        if(currentMode==MODE_NEW){
            selectPhoto();
        }
    }

    @Override
    protected void onTitleRightBtnClick(View view) {
        printf("onTitleRightBtnClick....");
        if(currentMode==MODE_NEW){
            uploadPhoto(selectPhoto);
        }else{
            modifyPhoto(entity.id);
        }
    }

    private void uploadPhoto(File photo){
        // The description is read when save is tapped and kept final for the upload callback, so
        // edits made during the upload are not sent.
        final String description=tvDescription.getText().toString().trim();

        // Either a missing file or an empty path stops the save with a toast before anything is
        // uploaded.
        if(photo==null||isEmpty(photo.getAbsolutePath())){
            showToast("请选择照片");
            return;
        }
        PhotoUploadHelper helper=new PhotoUploadHelper(this,new PhotoUploadHelper.UploadImageListener() {
            @Override
            public void onUploadFinished(boolean success, String url) {
                printf("上传图片完成. url = " + url);
                showToast("图片上传"+(success?"成功":"失败"));
                // A toast reports the upload result either way; addPhoto is called only with the
                // URL of a successful upload.
                if(!success){
                    return;
                }
                savePhoto(url,description);
            }
        });
        helper.upload(photo,true);
    }

    /**
     * Unlike the password screens, this callback overrides wrongCode and shows the server's
     * message for a rejected request.
     */
    private HttpCallBack saveHttpCallBack=new HttpCallBack(this) {
        @Override
        protected void handleSuccess(JSONObject object, String message) throws JSONException {
            showToast(message);
            setResult(RESULT_OK);
            finish();
        }

        @Override
        protected void wrongCode(int code, String msg) {
            showToast(msg);
        }
    };

    private void savePhoto(String imgUrl,String description){
        RequestParams params=new RequestParams();
        UserEntity.addFixedParams(params);
        params.put("imgUrl", imgUrl);
        params.put("imgDescription", description);

        sendPostRequestWithLoadingDialog("https://api.app.example/index.php/api/artist/addPhoto", params, saveHttpCallBack, "正在保存");
    }

    private HttpCallBack modifyHttpCallBack=new HttpCallBack(this) {
        @Override
        protected void handleSuccess(JSONObject object, String message) throws JSONException {
            showToast(message);
            setResult(RESULT_OK);
            finish();
        }

        @Override
        protected void wrongCode(int code, String msg) {
            showToast(msg);
        }
    };

    /**
     * Only the description is sent with the photo id; the image itself is not uploaded again.
     */
    private void modifyPhoto(String photoId){
        String description=tvDescription.getText().toString().trim();

        RequestParams params=new RequestParams();
        UserEntity.addFixedParams(params);
        params.put("imgId", photoId);
        params.put("imgDescription", description);
        sendPostRequestWithLoadingDialog("https://api.app.example/index.php/api/artist/modifyPhoto", params, modifyHttpCallBack, "正在保存");
    }

    /**
     * The request is sent only when the dialog is confirmed. It reuses modifyHttpCallBack, so a
     * successful delete also finishes with RESULT_OK.
     */
    private void deletePhoto(final String photoId){
        DialogManager.showDialogWithTwoButton(this, "确定删除吗?", new DialogManager.DialogConfirmListener() {
            @Override
            public void onConfirmBtnClick(String text) {
                RequestParams params = new RequestParams();
                UserEntity.addFixedParams(params);
                params.put("imgId", photoId);
                sendPostRequestWithLoadingDialog("https://api.app.example/index.php/api/artist/deletePhoto", params, modifyHttpCallBack, "正在删除");
            }
        });
    }
}
