/*
 * Opens the app's store listing and shares a screenshot of the current screen. rateApp tries a
 * store link first and, if no activity handles it, falls back to a web listing link. shareApp
 * captures the activity's content view, writes it to a PNG through saveScreenshot, and offers that
 * image together with a download link in a share chooser. The image file must be written before
 * its URI goes into the share intent, which is why saveScreenshot runs first.
 */
package com.seldetec.mathsncertsolutionhindi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

public final class AppActionsKt {
    public static final void rateApp(Activity activity) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        // The listing opens as its own document task and is not kept in the back history.
        Intent intent = new Intent("android.intent.action.VIEW", uri).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The fallback intent carries no flags, and a second ActivityNotFoundException here is
            // not caught, so it propagates out of rateApp.
            Intent storeIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
            activity.startActivity(storeIntent);
        }

    }

    public static final void shareApp(Activity activity) {
        Window window = activity.getWindow();
        View rootView = window.getDecorView().findViewById(android.R.id.content);
        Bitmap bitmap = MainActivity.ScreenshotHelper.captureScreen(rootView);
        // saveScreenshot returns the path whether or not the write succeeded.
        Uri imageUri = Uri.fromFile(saveScreenshot(activity, bitmap));
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        shareIntent.setType("image/*");

        try {
            shareIntent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.app_name));
            shareIntent.putExtra("android.intent.extra.TEXT", "\nDownload This App\n\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
            shareIntent.putExtra("android.intent.extra.STREAM", imageUri);
            // The chooser lets the user pick any app that accepts image data with text.
            activity.startActivity(Intent.createChooser(shareIntent, "Share this App :-"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity.getApplicationContext(), "No App Available", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.d("Exception", e.toString());
        }

    }

    private static final File saveScreenshot(Activity activity, Bitmap bitmap) {
        File externalFilesDir = activity.getExternalFilesDir(null);
        String folderPath = externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null;
        // The file name is fixed, so each share overwrites the previous screenshot.
        File imagePath = new File(folderPath + "/9mathssolutionhindi.png");

        try {
            FileOutputStream fos = new FileOutputStream(imagePath);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception ignored) {
        }

        return imagePath;
    }
}
