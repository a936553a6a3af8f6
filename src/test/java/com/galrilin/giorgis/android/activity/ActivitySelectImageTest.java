/*
 * Drives the photo screen through a gallery pick, the cropper activity and the upload, using the
 * rule and the started, alert and click helpers of ScreenTestBase. A generated three-band picture
 * makes the crop checkable, since only its centre pixel has to be green. The first test reaches
 * the screen from the home drawer, uploads, and checks the crop in three places: the preview, the
 * next home screen's header and the photo the server returns. The second test checks the refusals:
 * no photo, a file that is not a picture, and a blank publicId.
 */
package com.galrilin.giorgis.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.widget.ImageView;

import com.galrilin.giorgis.android.R;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Native graphics make bitmaps keep real pixels, so the colours drawn here survive compression,
 * decoding and cropping.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivitySelectImageTest extends ScreenTestBase {

    /** A 40x20 picture in red, green and blue bands; its centred square is 20x20 green. */
    private File picture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        int[] bands = {Color.RED, Color.GREEN, Color.BLUE};
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                // Band index x * 3 / 40 gives red for columns 0-13, green for 14-26 and blue for
                // 27-39. A centred 20x20 crop spans columns 10-29, and its centre pixel comes from
                // column 20, which is green.
                bitmap.setPixel(x, y, bands[x * 3 / 40]);
            }
        }
        File file = new File(rule.app.getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Fails unless the picture is the 20x20 green crop (JPEG may shift the colour a little). */
    private static void assertGreenCrop(Bitmap bitmap) {
        assertEquals(20, bitmap.getWidth());
        assertEquals(20, bitmap.getHeight());
        // Only the centre pixel is checked, with loose thresholds, so small colour shifts from
        // JPEG still pass.
        int centre = bitmap.getPixel(10, 10);
        assertTrue(Color.green(centre) > 200 && Color.red(centre) < 60 && Color.blue(centre) < 60);
    }

    /** Picks the file from the gallery and runs the crop stand-in the screen starts with it. */
    private void pickAndCrop(ActivitySelectImage screen, File file) {
        screen.findViewById(R.id.tv_select_gallary).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // Request code 2 is the one the screen uses for the gallery pick.
        assertEquals(2, pick.requestCode);
        // Answers the pick as the gallery would, with a file Uri to the picture.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        // Handling the pick result makes the screen start the cropper.
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode);
        // setup runs the cropper with the screen's intent, and its recorded result code and intent
        // are then passed back to the screen.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropper).getResultCode(),
                shadowOf(cropper).getResultIntent());
    }

    @Test
    public void thePickedAndCroppedPhotoIsUploadedAndOpensHome() throws Exception {
        // A stored session gives the screen the publicId and token it needs to upload.
        String publicId = rule.signedInMember("abebe", "secret1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // The edit-picture entry in the drawer header starts the photo screen, and started()
        // returns that intent.
        drawer.getHeaderView(0).findViewById(R.id.ll_edit_picture).performClick();
        Intent open = started(ActivitySelectImage.class);

        ActivitySelectImage screen = Robolectric.buildActivity(ActivitySelectImage.class, open).setup().get();
        pickAndCrop(screen, picture());
        BitmapDrawable preview = (BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_selected_photo)).getDrawable();
        assertGreenCrop(preview.getBitmap());
        // The crop is written to a file whose path is saved under "imagePath".
        assertTrue(new File(rule.preferences().getString("imagePath", "")).isFile());

        screen.findViewById(R.id.btn_upload).performClick();
        // The screen finishes only after the upload reply arrives, which the main looper delivers.
        rule.waitFor(screen::isFinishing);

        assertEquals("Photo uploaded successfully!", alert());
        // The home screen started after the upload must show the new crop in its header.
        HomeActivity next = Robolectric.buildActivity(HomeActivity.class, started(HomeActivity.class)).setup().get();
        ImageView header = ((NavigationView) next.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.imageView);
        assertGreenCrop(((BitmapDrawable) header.getDrawable()).getBitmap());
        // The server names the stored photo after the username and returns the image
        // Base64-encoded, which must decode to the same crop.
        JsonObject photo = rule.get("/member/download/" + publicId);
        assertEquals("abebe_photo", photo.get("fileName").getAsString());
        byte[] image = java.util.Base64.getDecoder().decode(photo.get("image").getAsString());
        assertGreenCrop(BitmapFactory.decodeByteArray(image, 0, image.length));
    }

    @Test
    public void uploadNeedsAPhotoAndARegisteredMember() throws Exception {
        String publicId = rule.signedInMember("abebe", "secret1");
        ActivitySelectImage screen = Robolectric.buildActivity(ActivitySelectImage.class).setup().get();

        // No photo has been picked yet, so the screen refuses at once.
        assertEquals("Please select a photo", click(screen, R.id.btn_upload));

        File notAnImage = new File(rule.app.getCacheDir(), "notes.jpg");
        Files.write(notAnImage.toPath(), "not a picture".getBytes(StandardCharsets.UTF_8));
        // The text file goes through pick and crop, but no picture comes of it, so the refusal
        // repeats.
        pickAndCrop(screen, notAnImage);
        assertEquals("Please select a photo", click(screen, R.id.btn_upload));

        pickAndCrop(screen, picture());
        // A blank publicId makes the screen treat the member as not registered even though a valid
        // crop exists.
        rule.preferences().edit().putString("publicId", "").commit();
        assertEquals("Member is not registered", click(screen, R.id.btn_upload));
        assertFalse(screen.isFinishing());
        // The server's apierror reply proves no photo was uploaded for the real member.
        assertTrue(rule.get("/member/download/" + publicId).has("apierror"));
    }
}
