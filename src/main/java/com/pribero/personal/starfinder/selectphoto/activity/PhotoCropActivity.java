/*
 * Lets the user crop a photo, given by the path in the crop_photo_path extra, to a fixed square
 * and returns the crop to the caller. The image loads into a zoomable view, and a floating overlay
 * draws the same square at the same offsets. Confirming writes the cropped bitmap as a JPEG and
 * finishes with that file path as the result.
 */
package com.pribero.personal.starfinder.selectphoto.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.selectphoto.view.CropFloatView;
import com.pribero.personal.starfinder.selectphoto.view.ZoomImageView;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.view.BaseActivity;

import java.io.FileOutputStream;

import stars.weiying.com.download.global.Constant;

public class PhotoCropActivity extends BaseActivity implements View.OnClickListener{

    private ZoomImageView photoView;
    private CropFloatView cropFloatView;
    /**
     * Side length in pixels of the square crop area, shared by the overlay and the zoom view.
     */
    private int cropSize;

    @Override
    public int generateContentLayoutId(){
        return R.layout.actiivty_photo_crop;
    }

    @Override
    public void initView(){
        photoView = findViewById(R.id.crop_photo);
        cropFloatView = findViewById(R.id.crop_float);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.crop_sure).setOnClickListener(this);

        String path = getIntent().getStringExtra("crop_photo_path");
        cropSize = (int)CommonUtils.dp2px(this, 200.0F);
        Glide.with(this).load(path).into(photoView);
        // Both views get the same size and offsets so that the frame the overlay draws lines up
        // with the zoom view's crop region.
        cropFloatView.setCropWidth(cropSize);
        photoView.setCropWidth(cropSize);
        cropFloatView.setCropHeight(cropSize);
        photoView.setCropHeight(cropSize);
        // centre the crop square in the area below the 50dp title bar
        int topBulk = (int) (CommonUtils.getScreenHeight(this) - CommonUtils.dp2px(this, 50.0F));
        // For example, at 3x density the crop is 600px. On a 1080x1920 screen, hOffset is
        // (1080-600)/2 = 240. With a 150px bar, topBulk is 1770 and vOffset is (1770-600)/2 = 585.
        int hOffset = (getResources().getDisplayMetrics().widthPixels - cropSize)/2;
        int vOffset = (topBulk - cropSize)/2;
        photoView.setHOffset(hOffset);
        photoView.setVOffset(vOffset);
        cropFloatView.setHOffset(hOffset);
        cropFloatView.setVOffset(vOffset);
    }

    @Override
    public void requestData() {

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_back){
            finish();
        }else if(v.getId() == R.id.crop_sure){
            Bitmap bitmap = null;
            FileOutputStream fos = null;
            try {
                String compressPath = Constant.APP_CHAHE_PATH + "";
                bitmap = photoView.getCroppedBitmap();
                fos = new FileOutputStream(compressPath);
                // Quality 100 keeps the JPEG at maximum quality, and the caller reads the file
                // back from the path in already_crop_path.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                Intent intent = new Intent();
                intent.putExtra("already_crop_path", compressPath);
                // The result is set only after the file is written and closed. Any exception skips
                // this step, shows a toast and leaves the screen open for another try.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }catch (Exception e){
                e.printStackTrace();
                AppManager.showToast(R.string.crop_failed);
            }finally {
                // The bitmap is recycled in every outcome once writing has been attempted, so it
                // must not be used after this handler returns.
                if(null != bitmap) {
                    bitmap.recycle();
                }
                CommonUtils.close(fos);
            }
        }

    }
}
