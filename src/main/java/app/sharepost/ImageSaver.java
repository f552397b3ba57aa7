/*
 * Offers two independent ways to save the same PNG: saveToPictures writes a file into a Pictures
 * subfolder and asks the media scanner to index it, while saveToMediaStore inserts a pending
 * MediaStore row, streams the image into it, and then publishes or deletes that row. Both return
 * true only when the bitmap was fully compressed into the output.
 */
package app.sharepost;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.text.Regex;

/**
 * Saves a bitmap as a PNG image into an album under the device's Pictures directory,
 * either by writing the file directly or through MediaStore.
 */
public final class ImageSaver {
    /** Characters that are not allowed in file names. */
    public static final Regex ILLEGAL_FILENAME_CHARS = new Regex("[\\\\/:*?\"<>|]");

    /**
     * The display name is used as the file name unchanged, and an existing file with that name is
     * overwritten. A FileNotFoundException from opening the file reaches the caller.
     */
    public static final boolean saveToPictures(Context context, Bitmap bitmap, String albumName, String displayName) throws FileNotFoundException {
        boolean success;
        File picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
        // Returns false only when the album folder is missing and cannot be created.
        if (!picturesDir.exists() && !picturesDir.mkdirs()) {
            success = false;
        } else {
            File target = new File(picturesDir, displayName);
            OutputStream out = new FileOutputStream(target);
            try {
                success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Throwable th) {
                // closeFinally closes the stream and adds any close failure as suppressed to the
                // original error before it is rethrown.
                CloseableKt.closeFinally(out, th);
                throw th;
            }
            CloseableKt.closeFinally(out, null);
            if (success) {
                // Runs only after a successful write so the gallery indexes a complete image; no
                // completion callback is passed.
                MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{target.getAbsolutePath()}, new String[]{"image/png"}, null);
            }
        }
        return success;
    }

    /**
     * Write failures are turned into a false return, and the inserted row is removed, so a failed
     * save leaves no entry behind.
     */
    public static final boolean saveToMediaStore(Context context, Bitmap bitmap, String albumName, String safeName) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("_display_name", safeName);
        values.put("mime_type", "image/png");
        values.put("relative_path", Environment.DIRECTORY_PICTURES + "/" + albumName);
        // Keeps the new item pending, and so hidden from other apps, until the image has been
        // written.
        values.put("is_pending", 1);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // With no row inserted there is nothing to clean up, so this returns at once.
        if (uri == null) {
            return false;
        }
        // Any failure while writing is captured as a failed result instead of being thrown.
        Object result;
        try {
            boolean success;
            OutputStream stream = resolver.openOutputStream(uri);
            if (stream != null) {
                boolean compressed;
                try {
                    compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(stream, th);
                    throw th;
                }
                CloseableKt.closeFinally(stream, null);
                success = compressed;
            } else {
                // A null stream counts as a failed write, so the row is deleted below.
                success = false;
            }
            result = Boolean.valueOf(success);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // Publishes only when no exception occurred and compress returned true; for example,
        // compress returning false also takes the delete path.
        if (!(result instanceof Result.Failure) ? ((Boolean) result).booleanValue() : false) {
            ContentValues finish = new ContentValues();
            finish.put("is_pending", 0);
            // Clearing the pending flag makes the finished image visible.
            resolver.update(uri, finish, null, null);
            return true;
        }
        resolver.delete(uri, null, null);
        return false;
    }
}
