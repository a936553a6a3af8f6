/*
 * Host behaviour, not app code: MediaStore.Images.Media.getBitmap as a device does it, decoding
 * the picture behind the Uri. Robolectric's own shadow of that call hands back a blank 100x100
 * bitmap whatever the file holds. Registered for every run in robolectric.properties.
 */
package com.galrilin.giorgis.android;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaStore.Images.Media.class)
public class DeviceMediaStore {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream input = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(input);
        }
    }
}
