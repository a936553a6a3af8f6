/*
 * Lets the user pick a gallery photo, crop it and upload it, then reacts to the result sent on the
 * event bus. A pick result builds the upload request and starts the cropper; the crop result
 * loads, shows and encodes the cropped bitmap into that request. The upload button checks for a
 * photo and a stored public id before calling the API service. Success and failure events hide the
 * progress overlay, and a 202 status sends the user home.
 */
package com.galrilin.giorgis.android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrilin.giorgis.android.R;
import com.galrilin.giorgis.android.core.Constants;
import com.galrilin.giorgis.android.events.ActionFailureEvent;
import com.galrilin.giorgis.android.events.UploadImageSuccessEvent;
import com.galrilin.giorgis.android.model.ImageUploadRequest;
import com.galrilin.giorgis.android.utils.Helper;
import com.squareup.otto.Subscribe;
import com.theartofdev.edmodo.cropper.CropImage;

import java.net.HttpURLConnection;

public class ActivitySelectImage extends MainActivity {

    /**
     * Set only from a successful crop; the upload button refuses to send while it is null.
     */
    Bitmap photoBitmap;
    TextView tvSelectGallary;
    ImageView ivSelectedPhoto;
    /**
     * Created when a picked image resolves to a file path, before cropping; its image field is
     * filled only after the crop returns.
     */
    ImageUploadRequest uploadRequest = null;
    Button btnUpload;

    String userName;
    FrameLayout progressBarHolder;
    String contentType = "";
    String fileName = "";
    /**
     * Tracks Otto registration so register and unregister calls stay paired across onResume,
     * onStop and onDestroy.
     */
    boolean isBusRegistered;
    AlphaAnimation inAnimation;
    AlphaAnimation outAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_image);

        tvSelectGallary = findViewById(R.id.tv_select_gallary);
        ivSelectedPhoto = findViewById(R.id.iv_selected_photo);
        btnUpload = findViewById(R.id.btn_upload);
        progressBarHolder = findViewById(R.id.progressBarHolder);

        // Read once here, so the file name uses the username stored at creation; a missing value
        // gives an empty prefix.
        userName = preferences.getString("username", "");
        tvSelectGallary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                // The request code must match the gallery branch in onActivityResult.
                startActivityForResult(galleryIntent, Constants.REQUEST_CODE_GALLARY);
            }
        });

        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Read at tap time rather than in onCreate; an empty value means no public id was
                // stored.
                String publicId = preferences.getString("publicId", "");
                if (photoBitmap == null){
                    showAlertMsg(getString(R.string.app_name), "Please select a photo");
                    return;
                }
                else if (publicId.equals("")) {
                    showAlertMsg(getString(R.string.app_name), "Member is not registered");
                    return;
                }
                else if (uploadRequest != null) {
                    inAnimation = new AlphaAnimation(0f, 1f);
                    inAnimation.setDuration(200);
                    progressBarHolder.setAnimation(inAnimation);
                    progressBarHolder.setVisibility(View.VISIBLE);

                    // The result arrives later as an upload success or failure event on the bus,
                    // and either one hides this overlay.
                    giorgisApiService.uploadImage(publicId, uploadRequest);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constants.REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            Uri selectedImage = data.getData();
            contentType = "image/jpeg";

            // For a stored username such as u1 the name is u1_photo; with none stored it is just
            // _photo.
            fileName = userName + "_photo";

            try {
                String realPath = Helper.getRealPath(this, selectedImage);

                // If the path cannot be resolved, no request is built and the cropper is not
                // started, so the pick is dropped without a message.
                if (realPath != null){
                    uploadRequest = new ImageUploadRequest();
                    uploadRequest.setFileName(fileName);
                    uploadRequest.setContentType(contentType);

                    // The cropper returns through this method with
                    // CROP_IMAGE_ACTIVITY_REQUEST_CODE, handled by the third branch.
                    CropImage.activity(selectedImage)
                            .start(this);
                }
            } catch (Exception ex) {
                Log.e("ERROR", String.valueOf(ex.getMessage()));
            }
        }
        else if(requestCode == Constants.REQUEST_CODE_GALLARY && resultCode == RESULT_OK) {
            Uri selectedImage = data.getData();
            contentType = "image/jpeg";

            fileName = userName + "_photo";
            try {
                String realPath = Helper.getRealPath(this, selectedImage);

                if (realPath != null){
                    uploadRequest = new ImageUploadRequest();
                    uploadRequest.setFileName(fileName);
                    uploadRequest.setContentType(contentType);

                    CropImage.activity(selectedImage)
                            .start(this);
                }
            } catch (Exception ex) {
                Log.e("ERROR", ex.getMessage());
            }
        }
        else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();

                // A crop result without an earlier request, or without an output URI, leaves the
                // current photo unchanged.
                if (resultUri != null && uploadRequest != null) {
                    photoBitmap = LoadImageFromStore(resultUri.getPath());

                    preferences.edit().putString("imagePath", resultUri.getPath()).commit();

                    ivSelectedPhoto.setImageBitmap(photoBitmap);

                    // The request is only complete after this step, since the pick branches set
                    // just the name and content type.
                    uploadRequest.setImage(Helper.getEncoded64ImageStringFromBitmap(photoBitmap));
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();

                Log.e("ERROR", error.getMessage());
            }
        }
    }

    @Subscribe
    public void onUploadImageSuccess(UploadImageSuccessEvent event) {
        outAnimation = new AlphaAnimation(1f, 0f);
        outAnimation.setDuration(200);
        progressBarHolder.setAnimation(outAnimation);
        // The overlay is hidden before the status is checked, so it goes away on every outcome.
        progressBarHolder.setVisibility(View.GONE);

        // Only 202 counts as success; a 200 or 201 status still shows the failure message and
        // stays on this screen.
        if (event.getStatusCode() == HttpURLConnection.HTTP_ACCEPTED) {
            showAlertMsg("GIORGIS-APP", "Photo uploaded successfully!");
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else {
            showAlertMsg("GIORGIS-APP", ": Failed to upload image!");
        }
    }

    @Subscribe
    public void onUploadImageFailure(ActionFailureEvent event) {
        outAnimation = new AlphaAnimation(1f, 0f);
        outAnimation.setDuration(200);
        progressBarHolder.setAnimation(outAnimation);
        progressBarHolder.setVisibility(View.GONE);

        // A failure event with no message clears the overlay but shows no alert.
        if (event == null || event.getMessage() == null) { return; }
        showAlertMsg("GIORGIS-APP", "Failed to upload image!");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering in onResume means bus events posted while the activity is stopped are not
        // delivered here.
        if(!isBusRegistered) {
            mBus.register(this);
            isBusRegistered = true;
        }
    }

    @Override
    protected void onStop() {
        if(isBusRegistered) {
            mBus.unregister(this);
            isBusRegistered = false;
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (isBusRegistered) {
            mBus.unregister(this);
            isBusRegistered = false;
        }
        super.onDestroy();
    }
}
