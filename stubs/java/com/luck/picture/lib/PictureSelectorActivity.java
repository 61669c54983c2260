// Stand-in for PictureSelector 2.x (com.luck.picture.lib): only what this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * The gallery: it offers the image and/or video files found in the shared Pictures and Movies
 * folders, newest first, and returns the chosen ones (at most the maximum; with 1 the first tap
 * returns) as LocalMedia under PictureConfig.EXTRA_RESULT_SELECTION. In camera mode it has the
 * device's camera app take a photo instead. With crop on, each image gets a centred square crop.
 */
public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MIME_TYPE = "mimeType", EXTRA_CAMERA = "camera", EXTRA_MAX = "maxSelectNum", EXTRA_CROP = "crop";
    private static final int REQUEST_CAMERA = 1;
    private final ArrayList<LocalMedia> media = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            // The capture intent carries no output file, so the camera app returns only a small
            // thumbnail in the "data" extra, and onActivityResult saves that thumbnail;
            // PictureSelector instead has the camera write the full-size photo to a file.
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (capture.resolveActivity(getPackageManager()) == null) {
                Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
                finish();
            } else if (savedInstanceState == null) {
                startActivityForResult(capture, REQUEST_CAMERA);
            }
            return;
        }
        int mimeType = getIntent().getIntExtra(EXTRA_MIME_TYPE, PictureMimeType.ofAll());
        int max = getIntent().getIntExtra(EXTRA_MAX, 9);
        setTitle(mimeType == PictureMimeType.ofImage() ? "选择图片" : mimeType == PictureMimeType.ofVideo() ? "选择视频" : "选择图片或视频");
        // Only these two shared folders are searched, and each file's type comes from its
        // extension alone; PictureSelector finds media through MediaStore queries instead.
        for (String folder : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_MOVIES}) {
            collect(Environment.getExternalStoragePublicDirectory(folder), mimeType);
        }
        Collections.sort(media, (a, b) -> Long.compare(new File(b.getPath()).lastModified(), new File(a.getPath()).lastModified()));
        ArrayList<String> names = new ArrayList<>();
        for (LocalMedia m : media) {
            names.add(new File(m.getPath()).getName());
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(this);
        // Files appear as a plain list of names; PictureSelector shows a grid of thumbnails.
        list.setAdapter(new ArrayAdapter<>(this, max > 1 ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_1, names));
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        TextView empty = new TextView(this);
        empty.setText("没有找到可选的文件");
        empty.setGravity(Gravity.CENTER);
        root.addView(empty, new LinearLayout.LayoutParams(-1, 0, 1));
        list.setEmptyView(empty);
        if (max > 1) {
            list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            list.setOnItemClickListener((parent, view, position, id) -> {
                if (list.getCheckedItemCount() > max) {
                    list.setItemChecked(position, false);
                    Toast.makeText(this, String.format(Locale.ROOT, "最多选择 %d 个", max), Toast.LENGTH_SHORT).show();
                }
            });
            Button done = new Button(this);
            done.setText("确定");
            done.setOnClickListener(v -> {
                ArrayList<LocalMedia> chosen = new ArrayList<>();
                SparseBooleanArray checked = list.getCheckedItemPositions();
                for (int i = 0; i < media.size(); i++) {
                    if (checked.get(i)) {
                        chosen.add(media.get(i));
                    }
                }
                finishWith(chosen);
            });
            root.addView(done, new LinearLayout.LayoutParams(-1, -2));
        } else {
            list.setOnItemClickListener((parent, view, position, id) -> finishWith(media.get(position)));
        }
        setContentView(root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Object photo = resultCode == RESULT_OK && data != null && data.getExtras() != null ? data.getExtras().get("data") : null;
        String path = photo instanceof Bitmap ? save((Bitmap) photo, "IMG_") : null;
        if (path != null) {
            finishWith(new LocalMedia(path, "image/jpeg", null));
        } else {
            finish();
        }
    }

    private void collect(File dir, int mimeType) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, mimeType);
                continue;
            }
            String type = typeOf(file.getName());
            boolean wanted = mimeType == PictureMimeType.ofImage() ? PictureMimeType.isImage(type)
                    : mimeType == PictureMimeType.ofVideo() ? PictureMimeType.isVideo(type)
                    : PictureMimeType.isImage(type) || PictureMimeType.isVideo(type);
            if (wanted) {
                media.add(new LocalMedia(file.getAbsolutePath(), type, null));
            }
        }
    }

    /** The MIME type of a file by its extension, or null for a file that is no image or video. */
    private static String typeOf(String fileName) {
        String ext = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
            case "gif":
            case "webp":
            case "bmp":
                return "image/" + ext;
            case "mp4":
            case "webm":
                return "video/" + ext;
            case "3gp":
                return "video/3gpp";
            case "mov":
                return "video/quicktime";
            default:
                return null;
        }
    }

    /** Writes the bitmap as a JPEG into the app's pictures folder; null when that fails. */
    private String save(Bitmap bitmap, String prefix) {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir = dir != null ? dir : getFilesDir();
        File file = new File(dir, prefix + System.nanoTime() + ".jpg");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            return null;
        }
    }

    private void finishWith(LocalMedia one) {
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(one);
        finishWith(chosen);
    }

    private void finishWith(ArrayList<LocalMedia> chosen) {
        // Cropping here is an automatic centred square with no crop screen; PictureSelector opens
        // its uCrop screen so the user picks the area.
        if (getIntent().getBooleanExtra(EXTRA_CROP, false)) {
            for (int i = 0; i < chosen.size(); i++) {
                LocalMedia m = chosen.get(i);
                Bitmap image = PictureMimeType.isImage(m.getPictureType()) ? BitmapFactory.decodeFile(m.getPath()) : null;
                if (image != null) {
                    int size = Math.min(image.getWidth(), image.getHeight());
                    Bitmap square = Bitmap.createBitmap(image, (image.getWidth() - size) / 2, (image.getHeight() - size) / 2, size, size);
                    chosen.set(i, new LocalMedia(m.getPath(), m.getPictureType(), save(square, "CROP_")));
                }
            }
        }
        setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));
        finish();
    }
}
