// Stand-in for AndroidWM light (com.watermark.androidwm_light): draws text watermarks onto a copy of an image.
package com.watermark.androidwm_light;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

import com.watermark.androidwm_light.bean.WatermarkText;

import java.util.ArrayList;
import java.util.List;

public class WatermarkBuilder {

    private final Context context;
    private final Bitmap backgroundImage;
    private final List<WatermarkText> texts = new ArrayList<>();

    private WatermarkBuilder(Context context, Bitmap backgroundImage) {
        this.context = context;
        this.backgroundImage = backgroundImage;
    }

    public static WatermarkBuilder create(Context context, Bitmap backgroundImage) {
        return new WatermarkBuilder(context, backgroundImage);
    }

    public WatermarkBuilder loadWatermarkText(WatermarkText watermarkText) {
        texts.add(watermarkText);
        return this;
    }

    /** The background image, copied, with each loaded text drawn on it; the background is left as it was. */
    public Watermark getWatermark() {
        Bitmap output = backgroundImage.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(output);
        for (WatermarkText text : texts) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(text.getTextColor());
            paint.setAlpha(text.getTextAlpha());
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, (float) text.getTextSize(),
                    context.getResources().getDisplayMetrics()));
            if (text.getTextShadowBlurRadius() > 0) {
                paint.setShadowLayer(text.getTextShadowBlurRadius(), text.getTextShadowXOffset(),
                        text.getTextShadowYOffset(), text.getTextShadowColor());
            }
            float x = (float) (text.getPositionX() * output.getWidth());
            float y = (float) (text.getPositionY() * output.getHeight()) - paint.ascent();
            canvas.drawText(text.getText(), x, y, paint);
        }
        return new Watermark(output);
    }
}
