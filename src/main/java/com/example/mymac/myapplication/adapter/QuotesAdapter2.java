/*
 * A RecyclerView adapter that shows one mixed list of saved quote images and native ads, which
 * come either from Google Mobile Ads or from the Facebook Audience Network. getItemViewType picks
 * a view type from each item's class. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it. Quote rows load their image from a file path with Glide and wire
 * retry, edit, share and delete buttons. Edit work and row removal are handed back to the hosting
 * CreatedQuoteActivity or DownloadedQuotesActivity. Deleting removes the file, falls back to
 * MediaStore, and can launch a user-consent request whose result reaches the host activity under
 * StorageAdHelper.deleteRequestCode.
 */
package com.example.mymac.myapplication.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.mymac.myapplication.activity.CreatedQuoteActivity;
import com.example.mymac.myapplication.activity.DownloadedQuotesActivity;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.databinding.RowCreatedQuotesBinding;
import com.example.mymac.myapplication.databinding.DeleteDialogBinding;
import com.example.mymac.myapplication.databinding.NativeAdBaseBinding;
import com.example.mymac.myapplication.model.QuoteImage;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.example.mymac.myapplication.utils.QuoteDatabaseHelper;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.makeramen.roundedimageview.RoundedImageView;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import java.io.File;
import java.util.ArrayList;

public class QuotesAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for Facebook native ads. The three view-type values 1, 2 and 3 must stay distinct,
     * because onCreateViewHolder tells the layouts apart only by comparing against them.
     */
    private int typeFbAd = 3;
    private static int VIEW_TYPE_QUOTE = 1;
    private static int VIEW_TYPE_GOOGLE_AD = 2;
    private Activity activity;
    /**
     * Holds QuoteImage rows plus both kinds of native ad object, stored by reference rather than
     * copied. Any change the caller makes to this list must be followed by the matching notify
     * call.
     */
    private ArrayList<Object> items;
    /**
     * Called from both ad row types when their remove-ad area is tapped; the adapter itself does
     * nothing else about ads.
     */
    QuotesAdapter2.OnRemoveAdListener listener;
    /**
     * Set by confirmDelete to the adapter position of the row being deleted, before any file is
     * touched. Being static, it is shared by every instance of this adapter.
     */
    public static int selectedPosition;
    public QuotesAdapter2(ArrayList<Object> items, Activity activity, QuotesAdapter2.OnRemoveAdListener onRemoveAdListener)
    {
        this.items = items;
        this.activity = activity;
        this.listener = onRemoveAdListener;
    }
    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Checks run in order: Google ad, then Facebook ad, then QuoteImage. Anything else, including
     * a null entry, falls back to the Google ad type, so it is bound by the AdViewHolder branch.
     * Example: a QuoteImage at position 0 yields 1.
     */
    @Override
    public int getItemViewType(int position) {
        Object obj = this.items.get(position);
        if (obj instanceof com.google.android.gms.ads.nativead.NativeAd) {
            return VIEW_TYPE_GOOGLE_AD;
        }

        if (obj instanceof NativeAd) {
            return typeFbAd;
        }

        if (obj instanceof QuoteImage) {
            return VIEW_TYPE_QUOTE;
        }

        return VIEW_TYPE_GOOGLE_AD;
    }

    static class CreatedQuoteViewHolder extends RecyclerView.ViewHolder {
        RowCreatedQuotesBinding binding;
        CreatedQuoteViewHolder(RowCreatedQuotesBinding rowQuoteImageBinding) {
            super(rowQuoteImageBinding.getRoot());
            this.binding = rowQuoteImageBinding;
        }
    }
    /**
     * Registers each asset view with the NativeAdView once, when the holder is created.
     * populateAdmobAd later reads these back through the view's getters, so the ids must exist in
     * the fragment_google_ad layout.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {
        NativeAdView adView;
        RelativeLayout adContainer, noAdView, removeAdView;


        AdViewHolder(View view) {
            super(view);
            this.adView = view.findViewById(R.id.ad_view);
            this.noAdView = view.findViewById(R.id.rlNoadView);
            CardView cardView = view.findViewById(R.id.cv_video_thumb);
            this.adContainer = view.findViewById(R.id.rladView);
            this.removeAdView = view.findViewById(R.id.rlRemoveAd);
            RoundedImageView ivBlurIMage = view.findViewById(R.id.ivBlurIMage);

            this.adView.setMediaView((MediaView) view.findViewById(R.id.ad_media));
            this.adView.setHeadlineView(view.findViewById(R.id.ad_headline));
            this.adView.setBodyView(view.findViewById(R.id.ad_body));
            this.adView.setCallToActionView(view.findViewById(R.id.ad_call_to_action));
            this.adView.setIconView(view.findViewById(R.id.ad_icon));
            this.adView.setPriceView(view.findViewById(R.id.ad_price));
            this.adView.setStarRatingView(view.findViewById(R.id.ad_stars));
            this.adView.setStoreView(view.findViewById(R.id.ad_store));
            this.adView.setAdvertiserView(view.findViewById(R.id.ad_advertiser));
        }
    }
    /**
     * Keeps the data binding so populateFbAd can reach every asset view, plus shortcuts to the ad
     * unit and the remove-ad layout.
     */
    class FbAdViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout adContainer, removeAdView;
        NativeAdBaseBinding binding;
        FbAdViewHolder(NativeAdBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.adContainer = binding.adUnit;
            this.removeAdView = binding.removeAdLayout;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        File file;
        QuoteImage quoteImage;
        if (holder instanceof CreatedQuoteViewHolder) {
            final RowCreatedQuotesBinding binding = ((CreatedQuoteViewHolder) holder).binding;
            quoteImage = (QuoteImage) items.get(position);
            file = new File(quoteImage.getPath());

            // The edit button is shown only inside CreatedQuoteActivity, and only when the
            // database has an edit record keyed by the file's bare name, the part after the last
            // path separator.
            if (activity instanceof CreatedQuoteActivity) {

                if (new QuoteDatabaseHelper(activity).getEditQuote(file.getName()) != null) {
                    binding.llEditQuote.setVisibility(View.VISIBLE);
                } else {
                    binding.llEditQuote.setVisibility(View.GONE);
                }
            }else {
                binding.llEditQuote.setVisibility(View.GONE);
            }

            // Both the memory and the disk cache are bypassed, so the image is always read from
            // the file. A file rewritten at the same path therefore shows its new content.
            RequestBuilder<Drawable> build = Glide.with(activity)
                    .load(quoteImage.getPath()).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            // Both callbacks return false, so Glide still does its normal handling. It puts the
            // drawable into ivImage on success and runs its usual failure path on error.
            build.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                     // Any exception from updating the views is ignored, so a failed state change
                     // leaves the row as it was.
                     try {

                        binding.pbLoading.setVisibility(View.GONE);
                        binding.ivRetry.setVisibility(View.VISIBLE);
                        binding.layoutBottom.setVisibility(View.GONE);
                    } catch (Exception unused) {
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                     try {
                        binding.pbLoading.setVisibility(View.GONE);
                        binding.ivRetry.setVisibility(View.GONE);
                        binding.layoutBottom.setVisibility(View.VISIBLE);
                    } catch (Exception unused) {
                    }
                    return false;
                }
            });

            build.into(binding.ivImage);
             // Tapping retry goes through showEditOptions, which rebinds this row and so starts a
             // fresh Glide load.
             binding.ivRetry.setOnClickListener(view -> showEditOptions(binding, holder, view));
            binding.ivImgEdit.setOnClickListener(view -> onEditClick(holder, view));
            binding.ivImgShare.setOnClickListener(view -> shareQuote(quoteImage, view));
            // The File built above from the quote's path is passed along; confirmDelete later
            // receives it as imagePath.
            binding.ivImgDelete.setOnClickListener(view -> showDeleteDialog(quoteImage, holder, file, view));

        } else if (holder instanceof AdViewHolder) {
             com.google.android.gms.ads.nativead.NativeAd nativeAd = (com.google.android.gms.ads.nativead.NativeAd) items.get(position);
            if (items.get(position) == null || !(items.get(position) instanceof com.google.android.gms.ads.nativead.NativeAd)) {

                 AdViewHolder adViewHolder = (AdViewHolder) holder;
                adViewHolder.adContainer.setVisibility(View.GONE);
                adViewHolder.noAdView.setVisibility(View.VISIBLE);
            } else {
                 // Assets are filled before the container is shown. The no-ad placeholder is
                 // hidden each time, because a recycled holder may have shown it for an earlier
                 // row.
                 populateAdmobAd(nativeAd, ((AdViewHolder) holder).adView);

                AdViewHolder adViewHolder = (AdViewHolder) holder;
                adViewHolder.adContainer.setVisibility(View.VISIBLE);
                adViewHolder.noAdView.setVisibility(View.GONE);

              // Tapping the remove-ad area only notifies the host through the listener.
              adViewHolder.removeAdView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onRemoveAdClick();
                    }
                });
            }
        } else if (holder instanceof FbAdViewHolder) {
            final NativeAd nativeAd1 = (NativeAd) items.get(position);
            FbAdViewHolder adHolder = (FbAdViewHolder) holder;
             NativeAdBaseBinding binding = adHolder.binding;

            // The unit is made visible on every bind, so a recycled holder never keeps an older
            // hidden state.
            adHolder.adContainer.setVisibility(View.VISIBLE);
            populateFbAd(nativeAd1, binding);
                    adHolder.removeAdView.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    listener.onRemoveAdClick();
                                }
                            });


        }
    }
    /**
     * The quote and Facebook layouts are inflated with the activity, and the Google ad layout with
     * the parent's context. Any unknown view type gets a quote row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
          if (viewType == VIEW_TYPE_QUOTE) {
            RowCreatedQuotesBinding rowQuoteImageBinding =
                    DataBindingUtil.inflate(
                            LayoutInflater
                                    .from(activity),
                            R.layout.row_layout_created_quotes, viewGroup, false);

            return new CreatedQuoteViewHolder(rowQuoteImageBinding);
        }  else if (viewType == VIEW_TYPE_GOOGLE_AD) {
              return new AdViewHolder(
                  LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_google_ad, viewGroup, false)
            );
        }else if (viewType == typeFbAd) {

              NativeAdBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fragment_fb_ad, viewGroup, false);
            return new FbAdViewHolder(binding);


        }  else {
            RowCreatedQuotesBinding rowQuoteImageBinding =
                    DataBindingUtil.inflate(
                            LayoutInflater
                                    .from(activity),
                            R.layout.row_layout_created_quotes, viewGroup, false);

            return new CreatedQuoteViewHolder(rowQuoteImageBinding);
        }

    }
    /**
     * Implemented by the host so ad rows can report a remove-ad tap without the adapter knowing
     * what happens next.
     */
    public interface OnRemoveAdListener {
        void onRemoveAdClick();
    }

    /**
     * Shows the progress bar and hides retry, then notifies a change at the holder's current
     * position. That runs onBindViewHolder again, which restarts the image load and its listener.
     */
    private void showEditOptions( RowCreatedQuotesBinding binding, RecyclerView.ViewHolder holder ,View view) {

        StorageAdHelper.playSound(activity, R.raw.button_tap);
        binding.pbLoading.setVisibility(View.VISIBLE);
        binding.ivRetry.setVisibility(View.GONE);

        int position = holder.getAdapterPosition();
        notifyItemChanged(position);
    }

    /**
     * Does nothing outside CreatedQuoteActivity. There, it stores the row's current position and
     * the pending action on the host, then lets the host show an interstitial before it navigates.
     */
    private void onEditClick(RecyclerView.ViewHolder holder,View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        if (activity instanceof CreatedQuoteActivity) {
            ((CreatedQuoteActivity) activity).scrollPos = holder.getAdapterPosition();
            ((CreatedQuoteActivity) activity).pendingAction = "EditQuote";
            ((CreatedQuoteActivity) activity).showInterstitialThenNavigate();
        }

    }


    /**
     * Logs an analytics event, then builds a send intent. The intent carries a subject, text with
     * the store link, and the image as a FileProvider content URI.
     */
    private void shareQuote(QuoteImage quoteImage, View view) {

        Bundle params = new Bundle();
        params.putString(
                "mq_quote_share",
                "mq_quote_share"
        );
        FirebaseAnalytics.getInstance(activity).logEvent("mq_quote_share", params);

        StorageAdHelper.playSound(activity, R.raw.water);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.SUBJECT", "Sharing by " + activity.getResources().getString(R.string.app_name));
        intent.putExtra("android.intent.extra.TEXT", activity.getResources().getString(R.string.share_text) + "\n\nClick here to install:\n" + activity.getResources().getString(R.string.app_playstore_path) + "\n");
        intent.setType("image/*");
        File file = new File(quoteImage.getPath());
        // The authority is the package name plus ".provider", for example "com.foo" becomes
        // "com.foo.provider". It must match a provider the app declares, or getUriForFile throws
        // IllegalArgumentException.
        intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file));
        // The chooser is started for a result under shareRequestCode, so the hosting
        // activity receives its return under that code.
        activity.startActivityForResult(Intent.createChooser(intent, activity.getResources().getString(R.string.app_name)), StorageAdHelper.shareRequestCode);
        // The StorageAdHelper flag isEnabledC is set only while ads have not been removed.
        if (!AppPrefs.isRemoveAds(activity)) {
            StorageAdHelper.isEnabledC = true;
        }

    }

    /**
     * The file is deleted first. If imagePath still exists afterwards, the delete goes through
     * MediaStore. Once imagePath is gone, the file is rescanned and the row is removed from the
     * hosting activity. If file no longer exists when this runs, nothing happens.
     */
    private void confirmDelete( RecyclerView.ViewHolder holder ,Dialog dialog,  File file, File imagePath, View view) {
        // The position is captured before the dialog closes and the file is deleted, so it still
        // refers to the tapped row.
        selectedPosition = holder.getAdapterPosition();

        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        if (file.exists()) {
            file.delete();
            if (imagePath.exists()) {
                // getMediaIdForPath returns 0 when no MediaStore row has this exact path, and the
                // URI is then built with that id.
                long a = getMediaIdForPath(imagePath.getAbsolutePath(), activity);
                Uri path = ContentUris.withAppendedId(
                        MediaStore.Images.Media.getContentUri("external")
                        , a);
                // On newer Android this may only launch a consent request instead of deleting. In
                // that case imagePath still exists at the next check, and the row is left in the
                // list here.
                deleteMediaUri(path);
            }
            if (!imagePath.exists()) {
                StorageAdHelper.scanMediaFile(activity, file);
                // Removal is delegated to the host using the holder's current position, which may
                // differ from the position at bind time after earlier removals.
                if (activity instanceof CreatedQuoteActivity) {
                    ((CreatedQuoteActivity) activity).removeQuoteAt(holder.getAdapterPosition());
                } else if (activity instanceof DownloadedQuotesActivity) {

                    ((DownloadedQuotesActivity) activity).removeQuoteAt(holder.getAdapterPosition());
                }

            }
        }
    }

    /**
     * Closes the dialog without deleting anything.
     */
    private void onCancelDeleteClick( Dialog dialog,View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    /**
     * Same effect as cancel, wired to the close icon.
     */
    private void onDismissClick( Dialog dialog,View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    /**
     * Opens a full-screen dialog that the back key cannot close. Tapping the surrounding root
     * layout dismisses it, and Yes runs confirmDelete with the quote file and the row's file.
     */
    private void showDeleteDialog(QuoteImage quoteImage, RecyclerView.ViewHolder holder, File file, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        DeleteDialogBinding deleteDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_delete_file, null, false);
        final Dialog dialog = new Dialog(this.activity, R.style.FullScreenDialog);
        dialog.setContentView(deleteDialogBinding.getRoot());
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        deleteDialogBinding.tvTitle.setTypeface(StorageAdHelper.getAmericanTypewriterTypeface(this.activity));
        deleteDialogBinding.tvAlert.setTypeface(StorageAdHelper.getAmericanTypewriterTypeface(this.activity));
        deleteDialogBinding.tvYes.setTypeface(StorageAdHelper.getAmericanTypewriterTypeface(this.activity));
        // Setting a listener makes layoutMain clickable even with null. Taps inside the dialog
        // body are then consumed there and never reach rootLayout's dismiss handler.
        deleteDialogBinding.layoutMain.setOnClickListener(null);
        deleteDialogBinding.rootLayout.setOnClickListener(view1 -> dialog.dismiss());
        File filesDir = this.activity.getFilesDir();
        File quoteFile = new File(quoteImage.getPath());
        new File(filesDir, quoteFile.getName());

        // quoteFile and file come from the same quote path, so confirmDelete gets the same file as
        // both its file and imagePath arguments.
        deleteDialogBinding.btnYes.setOnClickListener(view12 -> {
            confirmDelete(holder, dialog, quoteFile, file, view12);

        });
        deleteDialogBinding.btnNo.setOnClickListener(view1 -> this.onCancelDeleteClick(dialog, view1));
        deleteDialogBinding.ivClose.setOnClickListener(view1 -> this.onDismissClick(dialog, view1));
    }
    /**
     * Shows the ad body in white, then trims it to two lines with a bold-italic white " ..." once
     * layout is known. Text of one or two lines is left whole.
     */
    private void setTextWithEllipsis(final TextView adBody, final String advertiserBody) {
        adBody.setText(advertiserBody);

        // Check the number of lines in adBody and add an ellipsis if necessary
        adBody.setTextColor(ContextCompat.getColor( activity, R.color.white));
             // Line count and layout are only valid after the TextView has been measured, so the
             // check is posted to run after layout.
             adBody.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Create a white ellipsis
                    SpannableStringBuilder ellipsis = new SpannableStringBuilder(" ...");
                    ellipsis.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(QuotesAdapter2.this.activity, R.color.white)),
                            0,
                            ellipsis.length(),
                            0
                    );
                    ellipsis.setSpan(
                            new StyleSpan(Typeface.BOLD_ITALIC),
                            0,
                            ellipsis.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    // Keeps text up to the end of the second line, taking back 4 characters to
                    // make room for the ellipsis. Example: if line two ends at index 80, the first
                    // 76 characters plus " ..." are shown.
                    if (adBody.getLineCount() > 2) {
                        int end = adBody.getLayout().getLineEnd(1);
                        // When the second line ends at 5 or less, nothing is taken back, so the
                        // cut never falls at or below index 1.
                        if (end > 5) {
                            end -= 4;
                        }
                        SpannableStringBuilder combined = new SpannableStringBuilder();

                        SpannableString spannableString =
                                new SpannableString(adBody.getText().toString().substring(0, end));

                        combined.append(spannableString);
                        combined.append(ellipsis);
                        adBody.setText(combined, TextView.BufferType.SPANNABLE);
                    }else if (adBody.getLineCount() < 2) {
                        adBody.setText(advertiserBody);
                        adBody.setText(advertiserBody);
                    }else {

                        adBody.setText(advertiserBody);
                        adBody.setText(advertiserBody);
                    }
                } catch ( final Exception e) {
                }
            }
        });
    }

    /**
     * Fills each registered asset view from the ad and hides views whose asset is null.
     * setNativeAd comes last so the ad is attached only after its views hold content. Any
     * exception stops the fill and skips that call.
     */
    private void populateAdmobAd(com.google.android.gms.ads.nativead.NativeAd nativeAd, NativeAdView adView) {
        try {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

            // The body is optional in the ad and in the layout, so both are checked before
            // trimming.
            if (nativeAd.getBody() != null&&adView.getBodyView()!=null) {
                TextView adBody = (TextView) adView.getBodyView();
                setTextWithEllipsis(adBody,nativeAd.getBody());
            }
            com.google.android.gms.ads.nativead.NativeAd.Image icon = nativeAd.getIcon();

            // Media content is set only when the ad supplies it; otherwise the media view keeps
            // what it had.
            if (nativeAd.getMediaContent() != null) {
                adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
            }

            // Without an icon the view is hidden, so a recycled row does not show a previous ad's
            // icon.
            if (icon == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.GONE);
            } else {
                adView.getPriceView().setVisibility(View.GONE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }
            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.GONE);
            } else {
                adView.getStoreView().setVisibility(View.GONE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }
            // The rating is a Double that goes through its string form to a float. Example: 4.5
            // becomes "4.5" and then 4.5f.
            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.GONE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(Float.parseFloat("" + nativeAd.getStarRating()));
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
            // The advertiser view is shown only when the ad names one.
            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
            // Attaches the ad to the view with all asset views already set; the view's registered
            // asset views are then associated with this ad.
            adView.setNativeAd(nativeAd);
        } catch (Exception e) {
        }
    }

    /**
     * Unregisters the ad's views first, so a recycled holder does not stay bound to an old
     * registration. The AdChoices container is cleared before a fresh AdOptionsView is added, so
     * icons never stack.
     */
    private void populateFbAd(NativeAd nativeAd, NativeAdBaseBinding binding) {
        nativeAd.unregisterView();
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, binding.nativeAdContainer);
        binding.adChoicesContainer.removeAllViews();
        binding.adChoicesContainer.addView(adOptionsView, 0);

        binding.adTitleText.setText(nativeAd.getAdvertiserName());
        binding.nativeAdBody.setText(nativeAd.getAdBodyText());
        binding.socialContextText.setText(nativeAd.getAdSocialContext());
        // With no call to action, the button is made invisible rather than gone, so the layout
        // keeps its space.
        binding.callToActionButton.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        binding.callToActionButton.setText(nativeAd.getAdCallToAction());
         binding.sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button are passed as clickable views.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(binding.adTitleText);
        clickableViews.add(binding.callToActionButton);


        // Registration uses the unit as the ad view, together with its media and icon views and
        // the clickable list, after all text is set.
        nativeAd.registerViewForInteraction(
                binding.nativeAdUnit,
                binding.nativeAdMedia,
                binding.nativeAdIcon,
                clickableViews
        );
        // The unit is made visible only after registration succeeds; an exception above leaves it
        // as it was.
        binding.nativeAdUnit.setVisibility(View.VISIBLE);
    }


    /**
     * Tries a direct delete first. On a SecurityException, Android 11 and later builds a delete
     * request for the single URI, and Android 10 uses the recoverable exception's action.
     * Otherwise nothing is launched. Any consent result returns to the host under
     * deleteRequestCode.
     */
    public void deleteMediaUri(Uri contentUri) {
        int SDK_INT = Build.VERSION.SDK_INT;
        ContentResolver contentResolver = activity.getContentResolver();
        PendingIntent pendingIntent = null;

        try {
            contentResolver.delete(contentUri, (String) null, (String[]) null);
        } catch (SecurityException e) {
            // Ask the user to confirm deleting media the app may not own
            if (SDK_INT >= Build.VERSION_CODES.R) {
                ArrayList<Uri> arrayList = new ArrayList<>();
                arrayList.add(contentUri);
                pendingIntent = MediaStore.createDeleteRequest(contentResolver, arrayList);
            } else if (SDK_INT >= Build.VERSION_CODES.Q && e instanceof RecoverableSecurityException) {
                pendingIntent = ((RecoverableSecurityException) e).getUserAction().getActionIntent();
            }
            // No intent exists below Android 10 or for a plain SecurityException; the failure is
            // then silent and the file stays in MediaStore.
            if (pendingIntent != null) {
                IntentSender intentSender = pendingIntent.getIntentSender();
                try {
                    ((AppCompatActivity) activity).startIntentSenderForResult(intentSender, StorageAdHelper.deleteRequestCode, (Intent) null, 0, 0, 0);
                } catch (IntentSender.SendIntentException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Queries the external Files table for rows whose _data column equals the path. The loop keeps
     * the last match. The result is 0 when the cursor is null or no row matches.
     */
    public long getMediaIdForPath(String path, Context context) {
        ContentResolver contentResolver = context.getContentResolver();

        Uri contentUri = MediaStore.Files.getContentUri("external");
        String[] selectionArgs = {path};
        long id = 0;
        Cursor cursor = contentResolver.query(contentUri, new String[]{"_id"}, "_data=?", selectionArgs, (String) null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                id = Long.parseLong(cursor.getString(cursor.getColumnIndex("_id")));
            }
            cursor.close();
        }
        return id;
    }
}
