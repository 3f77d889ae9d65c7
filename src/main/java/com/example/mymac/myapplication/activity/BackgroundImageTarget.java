/*
 * Receives the drawable Glide loads for the quote background and sizes the editor's preview to the
 * bitmap's exact pixel size. The image view, spacer and canvas layout each get the bitmap's width
 * and height, centred in their parents. The canvas dimensions are then set from the width. The
 * portrait, landscape and square branches run the same steps and differ only in which method is
 * posted to hide rlItem6. Each successful load also stores the bitmap on the activity, updates the
 * save icon or the hasChanges flag, and adds a PreDrawListener to contentLayout.
 */
package com.example.mymac.myapplication.activity;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class BackgroundImageTarget extends CustomTarget<Drawable> {

  /**
   * Activity whose binding, layouts and flags every callback reads and writes.
   */
  final CreateQuoteActivity activity;

  BackgroundImageTarget(final CreateQuoteActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onResourceReady(final Drawable drawable,
      final Transition<? super Drawable> transition) {
    activity.binding.ivBack.setColorFilter(null);
    activity.binding.rlContent.setBackgroundColor(Color.WHITE);

    final BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
    // Kept on the activity as the current background bitmap.
    activity.bitmap = bitmapDrawable.getBitmap();

    // Taller than wide picks this branch, e.g. 720x1280; 1280x720 goes to the landscape branch,
    // and 1000x1000, with equal sides, falls through to the square branch.
    if (bitmapDrawable.getBitmap().getHeight() > bitmapDrawable.getBitmap().getWidth()) {
      int previewLayoutWidth = bitmapDrawable.getBitmap().getWidth();
      int previewLayoutHeight = bitmapDrawable.getBitmap().getHeight();

      //set preview and overlay layout size same as the Portrait background image
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(previewLayoutWidth, previewLayoutHeight);
      params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
      // One params object is shared by ivBack and viewSpacer, so both get the same size and
      // centring.
      activity.binding.ivBack.setLayoutParams(params);
      activity.binding.viewSpacer.setLayoutParams(params);

      //set canvasLayout size same as the Portrait background image
      FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(previewLayoutWidth, previewLayoutHeight);
      params1.gravity = Gravity.CENTER;
      activity.canvasLayout.setLayoutParams(params1);

      // Only the width is passed, so the canvas dimensions follow the bitmap's pixel width.
      activity.setCanvasDimensions(previewLayoutWidth);

      // A previously edited image gets its preview repositioned and saved quote state reapplied.
      // Otherwise contentLayout is sized to the bitmap with currentTabIndex as equal left and
      // right margins in pixels.
      if (activity.imageEdited) {
        activity.positionPreviewLayout();
        activity.restoreQuoteState();
      } else {
        //set the contentLayout the full quote in inside it
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(previewLayoutWidth, previewLayoutHeight);
        params2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // With currentTabIndex 2, contentLayout keeps the bitmap's size and gets a 2 px margin on
        // each side.
        params2.setMargins(activity.currentTabIndex, 0, activity.currentTabIndex, 0);
        activity.contentLayout.setLayoutParams(params2);
      }

      activity.binding.ivBack.setImageBitmap(bitmapDrawable.getBitmap());
      // hidePortraitLoader runs on the view's handler at least 500 ms after the bitmap is set.
      activity.binding.ivBack.postDelayed(this::hidePortraitLoader, 500);
    } else if (bitmapDrawable.getBitmap().getWidth() > bitmapDrawable.getBitmap().getHeight()) {
      int previewLayoutWidth = bitmapDrawable.getBitmap().getWidth();
      int previewLayoutHeight = bitmapDrawable.getBitmap().getHeight();

      //set preview and overlay layout size same as the Landscape background image
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(previewLayoutWidth, previewLayoutHeight);
      params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
      activity.binding.ivBack.setLayoutParams(params);
      activity.binding.viewSpacer.setLayoutParams(params);

      //set canvasLayout size same as the Landscape background image
      FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(previewLayoutWidth, previewLayoutHeight);
      params1.gravity = Gravity.CENTER;
      activity.canvasLayout.setLayoutParams(params1);

      activity.setCanvasDimensions(previewLayoutWidth);

      if (activity.imageEdited) {
        activity.positionPreviewLayout();
        activity.restoreQuoteState();
      } else {
        //set the contentLayout the full quote in inside it
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(previewLayoutWidth, previewLayoutHeight);
        params2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        params2.setMargins(activity.currentTabIndex, 0, activity.currentTabIndex, 0);
        activity.contentLayout.setLayoutParams(params2);
      }

      activity.binding.ivBack.setImageBitmap(bitmapDrawable.getBitmap());
      activity.binding.ivBack.postDelayed(this::hideLandscapeLoader, 500);
    } else {
      int previewLayoutWidth = bitmapDrawable.getBitmap().getWidth();
      int previewLayoutHeight = bitmapDrawable.getBitmap().getHeight();

      //set the preview and overlay layout size same as the square background image
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(previewLayoutWidth, previewLayoutHeight);
      params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
      activity.binding.ivBack.setLayoutParams(params);
      activity.binding.viewSpacer.setLayoutParams(params);

      //set canvasLayout image size same as the Square background image
      FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(previewLayoutWidth, previewLayoutHeight);
      params1.gravity = Gravity.CENTER;
      activity.canvasLayout.setLayoutParams(params1);

      activity.setCanvasDimensions(previewLayoutWidth);

      if (activity.imageEdited) {
        activity.positionPreviewLayout();
        activity.restoreQuoteState();
      } else {
        //set the contentLayout the full quote in inside it
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(previewLayoutWidth, previewLayoutHeight);
        params2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        params2.setMargins(activity.currentTabIndex, 0, activity.currentTabIndex, 0);
        activity.contentLayout.setLayoutParams(params2);
      }

      activity.binding.ivBack.setImageBitmap(bitmapDrawable.getBitmap());
      activity.binding.ivBack.postDelayed(this::hideSquareLoader, 500);
    }

    // hasChanges acts as a one-shot flag: when false the save icon is enabled; when true it is
    // only reset, so the next load enables the icon.
    if (!activity.hasChanges)
      activity.setSaveIconState(true);
    else
      activity.hasChanges = false;

    // A new PreDrawListener wrapping this target is added on every successful load and is called
    // before contentLayout's next draw.
    activity.contentLayout.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));
  }

  @Override
  public void onLoadFailed(final Drawable errorDrawable) {
    // Runs the base handling, then hides rlItem6 so a failed load does not leave it visible.
    super.onLoadFailed(errorDrawable);
    activity.binding.rlItem6.setVisibility(View.GONE);
  }

  @Override
  public void onLoadCleared(Drawable placeholder) {
    // Hides rlItem6 as well when Glide clears the request.
    activity.binding.rlItem6.setVisibility(View.GONE);
  }

  /**
   * The three hide methods have identical bodies; each one serves as the method reference for its
   * own branch's postDelayed call.
   */
  private void hidePortraitLoader() {
    activity.binding.rlItem6.setVisibility(View.GONE);
  }

  private void hideLandscapeLoader() {
    activity.binding.rlItem6.setVisibility(View.GONE);
  }

  private void hideSquareLoader() {
    activity.binding.rlItem6.setVisibility(View.GONE);
  }
}
