// Stand-in for uCrop's crop screen (com.yalantis.ucrop.UCropActivity): decodes the input image (a file,
// content or http(s) Uri), crops it centrally to the asked aspect ratio (the whole image when none is
// asked), shows the result and, on "Crop", writes it to the output Uri (PNG for a .png path, else JPEG)
// and returns RESULT_OK with that Uri.
// Back returns RESULT_CANCELED; an image that can't be read or written returns UCrop.RESULT_ERROR.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class UCropActivity extends Activity {

    private static final int MAX_SIDE = 4096;

    private Bitmap cropped;
    private Uri outputUri;
    private int quality;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle options = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        outputUri = options.getParcelable(UCrop.KEY_OUTPUT_URI);
        quality = options.getInt(UCrop.KEY_QUALITY, 90);
        try {
            // EXIF orientation is not applied here, unlike uCrop, which rotates the decoded image
            // to match it.
            Bitmap source = decode((Uri) options.getParcelable(UCrop.KEY_INPUT_URI));
            // The crop here is always centred and fixed, with no gestures; in uCrop the user
            // moves, scales and rotates the image under the crop frame before saving.
            cropped = cropCentre(source, options.getFloat(UCrop.KEY_RATIO_X, 0f),
                    options.getFloat(UCrop.KEY_RATIO_Y, 0f));
        } catch (IOException | RuntimeException e) {
            finishWithError(e);
            return;
        }
        setContentView(buildScreen(options));
    }

    private LinearLayout buildScreen(Bundle options) {
        int toolbarColor = options.getInt(UCrop.KEY_TOOLBAR_COLOR, Color.WHITE);
        int widgetColor = options.getInt(UCrop.KEY_TOOLBAR_WIDGET_COLOR, Color.BLACK);
        if (Build.VERSION.SDK_INT >= 21 && options.containsKey(UCrop.KEY_STATUS_BAR_COLOR)) {
            getWindow().setStatusBarColor(options.getInt(UCrop.KEY_STATUS_BAR_COLOR));
        }
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(toolbarColor);
        TextView title = new TextView(this);
        title.setText("Crop image");
        title.setTextColor(widgetColor);
        title.setTextSize(20);
        title.setPadding(32, 0, 0, 0);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        Button done = new Button(this);
        done.setText("Crop");
        done.setTextColor(Color.WHITE);
        done.setBackgroundColor(options.getInt(UCrop.KEY_ACTIVE_WIDGET_COLOR, Color.DKGRAY));
        done.setOnClickListener(v -> saveAndFinish());
        bar.addView(done);

        ImageView preview = new ImageView(this);
        preview.setBackgroundColor(Color.BLACK);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        preview.setImageBitmap(cropped);

        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        screen.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        return screen;
    }

    private void saveAndFinish() {
        // The format follows the path's extension here; uCrop ignores the extension and uses the
        // format set with Options.setCompressionFormat, JPEG by default.
        Bitmap.CompressFormat format = outputUri.getPath() != null && outputUri.getPath().toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = "file".equals(outputUri.getScheme())
                ? new FileOutputStream(new File(outputUri.getPath()))
                : getContentResolver().openOutputStream(outputUri)) {
            if (out == null || !cropped.compress(format, quality, out)) {
                throw new IOException("Could not write " + outputUri);
            }
        } catch (IOException | RuntimeException e) {
            finishWithError(e);
            return;
        }
        // Only the output Uri is returned here; uCrop's result also carries the crop's aspect
        // ratio, size and offsets.
        setResult(RESULT_OK, new Intent().putExtra(UCrop.KEY_OUTPUT_URI, outputUri));
        finish();
    }

    private void finishWithError(Exception e) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.KEY_ERROR, e));
        finish();
    }

    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = open(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Not an image: " + uri);
        }
        return bitmap;
    }

    private InputStream open(Uri uri) throws IOException {
        InputStream in = "file".equals(uri.getScheme())
                ? new FileInputStream(new File(uri.getPath()))
                : "http".equals(uri.getScheme()) || "https".equals(uri.getScheme())
                ? new URL(uri.toString()).openStream()
                : getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Could not open " + uri);
        }
        return in;
    }

    /** The largest centred part of source whose width:height is ratioX:ratioY; source itself if no ratio. */
    static Bitmap cropCentre(Bitmap source, float ratioX, float ratioY) {
        if (ratioX <= 0 || ratioY <= 0) {
            return source;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        float ratio = ratioX / ratioY;
        int cropWidth = width;
        int cropHeight = height;
        if ((float) width / height > ratio) {
            cropWidth = Math.max(1, Math.round(height * ratio));
        } else {
            cropHeight = Math.max(1, Math.round(width / ratio));
        }
        return Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }
}
