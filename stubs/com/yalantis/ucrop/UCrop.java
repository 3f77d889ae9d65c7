// Stand-in for uCrop (com.yalantis.ucrop): builds the request that starts UCropActivity, which crops the source
// image centrally to the asked aspect ratio and writes it to the destination Uri.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.yalantis.ucrop.model.AspectRatio;

public class UCrop {

    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    static final String KEY_INPUT_URI = "com.yalantis.ucrop.input";
    static final String KEY_OUTPUT_URI = "com.yalantis.ucrop.output";
    static final String KEY_ERROR = "com.yalantis.ucrop.error";
    static final String KEY_RATIO_X = "com.yalantis.ucrop.ratioX";
    static final String KEY_RATIO_Y = "com.yalantis.ucrop.ratioY";
    static final String KEY_QUALITY = "com.yalantis.ucrop.quality";
    static final String KEY_STATUS_BAR_COLOR = "com.yalantis.ucrop.statusBarColor";
    static final String KEY_TOOLBAR_COLOR = "com.yalantis.ucrop.toolbarColor";
    static final String KEY_TOOLBAR_WIDGET_COLOR = "com.yalantis.ucrop.toolbarWidgetColor";
    static final String KEY_ACTIVE_WIDGET_COLOR = "com.yalantis.ucrop.activeWidgetColor";

    private final Bundle cropOptions = new Bundle();

    private UCrop(Uri source, Uri destination) {
        cropOptions.putParcelable(KEY_INPUT_URI, source);
        cropOptions.putParcelable(KEY_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        cropOptions.putFloat(KEY_RATIO_X, x);
        cropOptions.putFloat(KEY_RATIO_Y, y);
        return this;
    }

    public UCrop withOptions(Options options) {
        cropOptions.putAll(options.getOptionBundle());
        return this;
    }

    public Intent getIntent(Context context) {
        return new Intent(context, UCropActivity.class).putExtras(cropOptions);
    }

    public void start(Activity activity) {
        activity.startActivityForResult(getIntent(activity), REQUEST_CROP);
    }

    /** The Uri of the cropped image in a RESULT_OK intent of the crop screen. */
    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(KEY_OUTPUT_URI);
    }

    public static class Options {

        private final Bundle optionBundle = new Bundle();

        public Bundle getOptionBundle() {
            return optionBundle;
        }

        public void setCompressionQuality(int quality) {
            optionBundle.putInt(KEY_QUALITY, quality);
        }

        /** Without an aspect ratio the whole image is kept, with or without free style. */
        public void setFreeStyleCropEnabled(boolean enabled) {
        }

        public void setStatusBarColor(int color) {
            optionBundle.putInt(KEY_STATUS_BAR_COLOR, color);
        }

        public void setToolbarColor(int color) {
            optionBundle.putInt(KEY_TOOLBAR_COLOR, color);
        }

        public void setToolbarWidgetColor(int color) {
            optionBundle.putInt(KEY_TOOLBAR_WIDGET_COLOR, color);
        }

        public void setActiveControlsWidgetColor(int color) {
            optionBundle.putInt(KEY_ACTIVE_WIDGET_COLOR, color);
        }

        /** The crop screen here draws no grid. */
        public void setCropGridColumnCount(int count) {
        }

        public void setCropGridRowCount(int count) {
        }

        public void withAspectRatio(float x, float y) {
            optionBundle.putFloat(KEY_RATIO_X, x);
            optionBundle.putFloat(KEY_RATIO_Y, y);
        }

        /** The ratio at selectedByDefault is the one cropped to, unless withAspectRatio gave one. */
        public void setAspectRatioOptions(int selectedByDefault, AspectRatio... aspectRatios) {
            if (!optionBundle.containsKey(KEY_RATIO_X)) {
                withAspectRatio(aspectRatios[selectedByDefault].getAspectRatioX(),
                        aspectRatios[selectedByDefault].getAspectRatioY());
            }
        }
    }
}
