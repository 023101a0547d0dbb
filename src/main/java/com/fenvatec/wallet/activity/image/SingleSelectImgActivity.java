/*
 * Lists the device's images in a three-column grid whose first cell is a camera tile. Choosing an
 * image, or taking a new photo, opens CropImgActivity with that image's URI string. The image list
 * is loaded from the shared LocalImageHelper on a worker thread, and the adapter is built
 * afterwards on the UI thread. For a photo, openCamera creates a MediaStore entry for the camera
 * to write into. That entry's URI is saved across recreation so onActivityResult can still use it.
 */
package com.fenvatec.wallet.activity.image;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.base.BaseActivity;
import com.wallet.utils.CommonUtils;
import com.fenvatec.wallet.view.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SingleSelectImgActivity extends BaseActivity {
    /**
     * onActivityResult uses this code to recognise the camera's result.
     */
    public static final int IMAGE_CAPTURE_REQUEST = 1;
    @Bind(R.id.title_bar)
    TitleBar titleBar;
    @Bind(R.id.rv_list)
    RecyclerView rvList;
    private SingleSelectImgAdapter adapter;
    private int screenWidth;
    /**
     * Fetched when the activity is constructed, so LocalImageHelper.init must have been called
     * earlier.
     */
    private LocalImageHelper imageHelper = LocalImageHelper.getInstance();
    /**
     * Slot 0 is an empty placeholder that stands for the camera tile, and loaded images follow
     * from slot 1.
     */
    private List<LocalImageHelper.ImageFile> imageFiles = new ArrayList<LocalImageHelper.ImageFile>();
    /**
     * Written by openCamera and read back in onActivityResult, possibly after recreation.
     */
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_select_img_activity);
        ButterKnife.bind(this);
        titleBar.setOnTitleBarClickListener(this);
        // Without this restore, a photo taken while the activity was destroyed could not be found.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("camera_uri");
        }
        loadImages();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("camera_uri", cameraUri);
    }

    private void loadImages() {
        screenWidth = CommonUtils.getScreenWidth(this);
        // Three columns match the screenWidth / 3 tiles drawn by the adapter.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvList.setLayoutManager(manager);
        showProgressDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The MediaStore scan runs on this worker thread. Its results are copied by
                // reference into this activity's own list.
                imageHelper.initImage();
                imageFiles.addAll(imageHelper.getAllImageFile());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        LocalImageHelper.ImageFile imageFile = new LocalImageHelper.ImageFile();
                        // Adding the placeholder after loading puts it at slot 0 before the
                        // adapter first reads the list.
                        imageFiles.add(0, imageFile);
                        adapter = new SingleSelectImgAdapter(imageFiles);
                        rvList.setAdapter(adapter);
                    }
                });
            }
        }).start();
        // Added before the adapter exists. Slot 0 opens the camera, and any other slot opens the
        // crop screen for that image.
        rvList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0) {
                    openCamera();
                } else {
                    Intent intent = new Intent(mContext, CropImgActivity.class);
                    intent.putExtra("intent_string", imageFiles.get(position).getUri().toString());
                    startActivity(intent);
                }

            }
        });
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The title is the current time to the second, so separate captures get different titles.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String date = simpleDateFormat.format(new Date());
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.TITLE, date);
        // Creating the entry before launching the camera gives it a URI to write into, and that
        // URI is kept for the result.
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, IMAGE_CAPTURE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancel, is ignored.
        if (resultCode == RESULT_OK) {
            Uri uri = null;
            switch (requestCode) {
                case IMAGE_CAPTURE_REQUEST:
                    // Takes the URI from the returned intent when there is one, and otherwise uses
                    // the entry made in openCamera.
                    if (data != null) {
                        uri = data.getData();
                    }
                    if (uri == null) {
                        uri = cameraUri;
                    }
                    LocalImageHelper.ImageFile imageFile = new LocalImageHelper.ImageFile();
                    imageFile.setUri(uri);
                    // The new photo goes in at slot 1 so the camera tile stays first. While the
                    // adapter is null the list is still loading, so the photo is not inserted.
                    if (adapter != null) {
                        imageFiles.add(1, imageFile);
                        adapter.notifyDataSetChanged();
                    }
                    // The crop screen opens whether or not the grid was updated.
                    Intent intent = new Intent(mContext, CropImgActivity.class);
                    intent.putExtra("intent_string", uri.toString());
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Adapter that draws each entry of imageFiles as a square tile.
     */
    class SingleSelectImgAdapter extends BaseQuickAdapter<LocalImageHelper.ImageFile, BaseViewHolder> {

        public SingleSelectImgAdapter(List<LocalImageHelper.ImageFile> data) {
            super(R.layout.item_single_select_img, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LocalImageHelper.ImageFile localImageFile) {
            SimpleDraweeView imageView = (SimpleDraweeView) helper.getView(R.id.sdv_image);
            // Slot 0 draws the camera drawable, since the placeholder has no URI. Images are
            // decoded at a third of the screen width, for example 240 pixels on a screen 720
            // pixels wide.
            if (helper.getPosition() == 0) {
                CommonUtils.loadResizedImage(imageView, UriUtil.getUriForResourceId(R.drawable.iv_camera), screenWidth / 3, screenWidth / 3);
            } else {
                CommonUtils.loadResizedImage(imageView, localImageFile.getUri(), screenWidth / 3, screenWidth / 3);
            }

        }

    }
}
