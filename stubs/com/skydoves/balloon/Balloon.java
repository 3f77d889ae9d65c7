// Stand-in for Balloon (com.skydoves.balloon): a tooltip, a PopupWindow holding the text in a rounded box with an
// arrow pointing at the anchor it is shown below. A touch outside or the auto-dismiss time closes it.
package com.skydoves.balloon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class Balloon {

    private final Builder builder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PopupWindow popup;
    private final ArrowView arrow;
    private final LinearLayout content;

    private Balloon(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        int backgroundColor = context.getResources().getColor(builder.backgroundColorRes);

        TextView text = new TextView(context);
        text.setText(builder.text);
        text.setTextColor(context.getResources().getColor(builder.textColorRes));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize);
        int padding = dp(builder.padding);
        text.setPadding(padding, padding, padding, padding);
        GradientDrawable box = new GradientDrawable();
        box.setColor(backgroundColor);
        box.setCornerRadius(dp(builder.cornerRadius));
        text.setBackground(box);

        arrow = new ArrowView(context, backgroundColor);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int margin = dp(builder.margin);
        content.setPadding(margin, margin, margin, margin);
        content.addView(arrow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(builder.arrowSize)));
        content.addView(text, new LinearLayout.LayoutParams(size(builder.width), size(builder.height)));

        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        // Only ELASTIC changes the animation, and it borrows the platform dialog animation in
        // place of the library's own elastic scaling.
        if (builder.balloonAnimation == BalloonAnimation.ELASTIC) {
            popup.setAnimationStyle(android.R.style.Animation_Dialog);
        }
        popup.setOnDismissListener(() -> handler.removeCallbacksAndMessages(null));
    }

    /** Shows the balloon below anchor, centred on it, the arrow pointing up at it. */
    public void showAlignBottom(View anchor) {
        if (popup.isShowing() || anchor.getWindowToken() == null) {
            return;
        }
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = content.getMeasuredWidth();
        int xOff = (anchor.getWidth() - width) / 2;
        int margin = content.getPaddingLeft();
        float arrowX = (width - 2 * margin) * builder.arrowPosition;
        if (builder.arrowPositionRules == ArrowPositionRules.ALIGN_ANCHOR) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int screenWidth = anchor.getResources().getDisplayMetrics().widthPixels;
            int left = Math.max(0, Math.min(location[0] + xOff, screenWidth - width));
            arrowX = location[0] + anchor.getWidth() / 2f - left - margin;
        }
        arrow.setTipX(arrowX);
        popup.showAsDropDown(anchor, xOff, 0);
        if (builder.autoDismissDuration > 0) {
            handler.postDelayed(this::dismiss, builder.autoDismissDuration);
        }
    }

    public void dismiss() {
        handler.removeCallbacksAndMessages(null);
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                builder.context.getResources().getDisplayMetrics()));
    }

    /** Integer.MIN_VALUE, the default, wraps the text. */
    private int size(int value) {
        return value == Integer.MIN_VALUE ? ViewGroup.LayoutParams.WRAP_CONTENT : dp(value);
    }

    /** A triangle pointing up, its tip at tipX (kept inside the view). */
    private static final class ArrowView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private float tipX;

        ArrowView(Context context, int color) {
            super(context);
            paint.setColor(color);
        }

        void setTipX(float tipX) {
            this.tipX = tipX;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The arrow is a plain filled triangle twice as wide as it is high, unlike the real
            // library, which draws an arrow image that can be replaced.
            float half = getHeight();
            float x = Math.max(half, Math.min(tipX, getWidth() - half));
            path.reset();
            path.moveTo(x, 0);
            path.lineTo(x + half, getHeight());
            path.lineTo(x - half, getHeight());
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private int width = Integer.MIN_VALUE;
        private int height = Integer.MIN_VALUE;
        private CharSequence text = "";
        private int textColorRes = android.R.color.white;
        private float textSize = 12f;
        private ArrowPositionRules arrowPositionRules = ArrowPositionRules.ALIGN_BALLOON;
        private int arrowSize = 12;
        private float arrowPosition = 0.5f;
        private int padding;
        private float cornerRadius = 5f;
        private int backgroundColorRes = android.R.color.black;
        private BalloonAnimation balloonAnimation = BalloonAnimation.NONE;
        private int margin;
        private long autoDismissDuration = -1;

        public Builder(Context context) {
            this.context = context;
        }

        /** In dp; Integer.MIN_VALUE wraps the text. */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /** In dp; Integer.MIN_VALUE wraps the text. */
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setTextColorResource(int textColorRes) {
            this.textColorRes = textColorRes;
            return this;
        }

        /** In sp. */
        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setArrowPositionRules(ArrowPositionRules arrowPositionRules) {
            this.arrowPositionRules = arrowPositionRules;
            return this;
        }

        /** In dp. */
        public Builder setArrowSize(int arrowSize) {
            this.arrowSize = arrowSize;
            return this;
        }

        /** Fraction of the balloon's width, used with ArrowPositionRules.ALIGN_BALLOON. */
        public Builder setArrowPosition(float arrowPosition) {
            this.arrowPosition = arrowPosition;
            return this;
        }

        /** Around the text, in dp. */
        public Builder setPadding(int padding) {
            this.padding = padding;
            return this;
        }

        /** In dp. */
        public Builder setCornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setBackgroundColorResource(int backgroundColorRes) {
            this.backgroundColorRes = backgroundColorRes;
            return this;
        }

        public Builder setBalloonAnimation(BalloonAnimation balloonAnimation) {
            this.balloonAnimation = balloonAnimation;
            return this;
        }

        /** Around the balloon, in dp. */
        public Builder setMargin(int margin) {
            this.margin = margin;
            return this;
        }

        /** In ms; 0 or less keeps the balloon until it is dismissed. */
        public Builder setAutoDismissDuration(long autoDismissDuration) {
            this.autoDismissDuration = autoDismissDuration;
            return this;
        }

        public Balloon build() {
            return new Balloon(this);
        }
    }
}
