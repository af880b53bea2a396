/*
 * Lets the stored user change avatar and nickname. requestData reads the user from preference JSON
 * and closes the screen if there is none. For the avatar, a chooser starts the camera (which
 * writes to a cache file through MyFileProvider) or the album picker. onActivityResult passes the
 * image path to PhotoCropActivity, then reads the cropped file. Both edits end in upload, which
 * keeps the in-memory user in step with the server reply before saving it and broadcasting.
 */
package com.pribero.personal.starfinder.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pribero.personal.starfinder.MyFileProvider;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.UploadProfileResponse;
import com.pribero.personal.starfinder.data.entry.UploadRequest;
import com.pribero.personal.starfinder.selectphoto.activity.PhotoCropActivity;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Edit profile: the avatar (camera or album, cropped by PhotoCropActivity, sent as base64 JPEG) and
 * the nickname. Each change is stored and announced with the "UPDATE_USERINFO" broadcast.
 */
public class UpdatePersonalInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that onActivityResult uses to tell the three returning screens apart.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    private static final int REQUEST_CROP = 3;
    /**
     * Must match the authority under which MyFileProvider is registered, or getUriForFile cannot
     * build the camera URI.
     */
    public static final String FILE_PROVIDER_AUTHORITY = "com.pribero.personal.starfinder.fileprovider";

    private ImageView ivAvatar;
    private EditText etNickname;
    private LoginResponse user;
    /**
     * Set when the camera is chosen and read back on REQUEST_CAMERA to find the captured image.
     */
    private File cameraFile;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_update_personal_info;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_moddle)).setText("编辑资料");
        ivAvatar = findViewById(R.id.iv_avatar);
        etNickname = findViewById(R.id.et_nickname);
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.rl_avatar).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
    }

    @Override
    public void requestData() {
        user = JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class);
        // Every later handler dereferences user, so the screen cannot work without stored info.
        if (user == null) {
            finish();
            return;
        }
        etNickname.setText(user.getUsername());
        if (!TextUtils.isEmpty(user.getUserphoto())) {
            Glide.with(this).load(user.getUserphoto()).apply(CommonUtils.GlideImg()).into(ivAvatar);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_avatar:
                new AlertDialog.Builder(this).setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            // The same cache file name is used every time, so each capture
                            // overwrites the previous one.
                            cameraFile = new File(getCacheDir(), "avatar_camera.jpg");
                            Uri uri = MyFileProvider.getUriForFile(UpdatePersonalInfoActivity.this, FILE_PROVIDER_AUTHORITY, cameraFile);
                            // The write grant lets the camera app write the photo into the
                            // provider URI.
                            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQUEST_CAMERA);
                        } else {
                            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
                        }
                    }
                }).show();
                break;
            case R.id.tv_save:
                // Trimmed first, so a name of only spaces counts as empty and nothing is sent.
                String name = etNickname.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    AppManager.showToast("请输入昵称");
                    return;
                }
                UploadRequest request = new UploadRequest();
                request.setUsertoken(user.getUsertoken());
                request.setUsername(name);
                // Only the name is set on this request, which is how upload recognises a nickname
                // change.
                upload(DataManager.getInstance().uploadNickName(request), request, "UPDATE_USER_NAME");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, including a cancelled crop, are ignored.
        if (resultCode != RESULT_OK) return;
        // && binds tighter than ||, so a camera result passes without any data check, while an
        // album result needs an intent with a URI.
        if (requestCode == REQUEST_CAMERA || requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            // The cropper gets a file path for the camera and a content URI string for the album,
            // under the same key.
            String path = requestCode == REQUEST_CAMERA ? cameraFile.getAbsolutePath() : data.getData().toString();
            startActivityForResult(new Intent(this, PhotoCropActivity.class).putExtra("crop_photo_path", path), REQUEST_CROP);
        } else if (requestCode == REQUEST_CROP && data != null) {
            try (InputStream in = new FileInputStream(data.getStringExtra("already_crop_path"))) {
                // The size comes from available(). The loop keeps reading until the array is full,
                // because one read may return fewer bytes.
                byte[] bytes = new byte[in.available()];
                int read = 0;
                while (read < bytes.length) read += in.read(bytes, read, bytes.length - read);
                UploadRequest request = new UploadRequest();
                request.setUsertoken(user.getUsertoken());
                // NO_WRAP puts the Base64 text on one line, without the line breaks that the
                // default flag adds.
                request.setUserphoto(Base64.encodeToString(bytes, Base64.NO_WRAP));
                upload(DataManager.getInstance().uploadProfile(request), request, "UPDATE_PROFILE");
            } catch (Exception e) {
                // Any failure to read the cropped file shows its message and skips the upload.
                AppManager.showToast(e.getMessage());
            }
        }
    }

    /** Sends the change; on success stores what the server returns and tells the other screens. */
    private void upload(rx.Observable<UploadProfileResponse> observable, final UploadRequest request, final String update) {
        compositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<UploadProfileResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AppManager.showToast(error);
                    }

                    @Override
                    public void onNext(UploadProfileResponse response) {
                        // The server message is shown whatever the status; nothing is stored
                        // unless the status is 200.
                        AppManager.showToast(response.getMessage());
                        if (response.getStatus() != 200) return;
                        // Only nickname requests set a username. The name returned by the server
                        // wins, falling back to the name that was sent.
                        if (request.getUsername() != null) user.setUsername(response.getUsername() != null ? response.getUsername() : request.getUsername());
                        // The avatar changes only when the reply carries a photo URL, and the new
                        // image is shown at once.
                        if (response.getUserphoto() != null) {
                            user.setUserphoto(response.getUserphoto());
                            Glide.with(UpdatePersonalInfoActivity.this).load(user.getUserphoto()).apply(CommonUtils.GlideImg()).into(ivAvatar);
                        }
                        // Stored again so later reads of PrefsHelper see the change.
                        PrefsHelper.saveUserInfo(JsonUtils.toJson(user));
                        // setPackage limits delivery to this app. The extra tells receivers
                        // whether the name (UPDATE_USER_NAME) or the photo (UPDATE_PROFILE)
                        // changed.
                        sendBroadcast(new Intent("UPDATE_USERINFO").setPackage(getPackageName()).putExtra("UPDATE_USERINFO", update));
                    }
                }));
    }
}
