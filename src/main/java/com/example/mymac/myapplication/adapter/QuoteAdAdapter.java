/*
 * Renders one scrolling list that mixes quote images with native ads from the Google and Facebook
 * ad libraries. getItemViewType maps each element of the untyped items list, by its runtime class,
 * to one of three view types. onCreateViewHolder inflates the matching layout and holder.
 * onBindViewHolder then dispatches on the holder's class to load a quote image with Glide, fill a
 * Google NativeAdView, or bind a Facebook NativeAd. Tapping a quote plays a sound and hands the
 * tapped position to the host activity. It acts further only when that activity is a
 * CreatedQuoteActivity or a DownloadedQuotesActivity.
 */
package com.example.mymac.myapplication.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.mymac.myapplication.activity.CreatedQuoteActivity;
import com.example.mymac.myapplication.activity.DownloadedQuotesActivity;
import com.example.mymac.myapplication.databinding.NativeAdBinding;
import com.example.mymac.myapplication.databinding.QuotesListItemBaseBinding;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.model.QuoteImage;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.makeramen.roundedimageview.RoundedImageView;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import java.util.ArrayList;
import java.util.List;

public class QuoteAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Elements may be QuoteImage, a Google NativeAd, a Facebook NativeAd, or anything else,
     * including null; each unrecognised element is treated as a Google ad slot.
     */
    private ArrayList<Object> items;
    private Activity activity;
    /**
     * getItemViewType and onCreateViewHolder must agree on these three ids; any id other than the
     * two ad types builds a quote holder.
     */
    private static int VIEW_TYPE_QUOTE = 1;
    private static int VIEW_TYPE_GOOGLE_AD = 2;
    private int VIEW_TYPE_FB_AD = 3;


    /**
     * Holder for the Google ad row layout. Its constructor registers each asset view with the
     * NativeAdView once per inflated view, so populateNativeAdView can later fetch them through
     * getters such as getHeadlineView.
     */
    class NativeAdViewHolder extends RecyclerView.ViewHolder {

        NativeAdView nativeAdView;
        RelativeLayout noAdLayout;
        CardView cardView;
        RelativeLayout adContainer;
        RoundedImageView blurredThumb;

        NativeAdViewHolder(View view) {
            super(view);
            nativeAdView = view.findViewById(R.id.ad_view);
            noAdLayout = view.findViewById(R.id.rlNoadView);
            cardView = view.findViewById(R.id.cv_video_thumb);
            adContainer = view.findViewById(R.id.rladView);
            blurredThumb = view.findViewById(R.id.ivBlurIMage);

            // The media view is registered so that setMediaContent in populateNativeAdView has a
            // target.
            nativeAdView.setMediaView( view.findViewById(R.id.ad_media));

            // Register the view used for each individual asset.
            nativeAdView.setHeadlineView( view.findViewById(R.id.ad_headline) );
            nativeAdView.setBodyView( view.findViewById(R.id.ad_body));
            nativeAdView.setCallToActionView( view.findViewById(R.id.ad_call_to_action));
            nativeAdView.setIconView( view.findViewById(R.id.ad_icon));
            nativeAdView.setPriceView( view.findViewById(R.id.ad_price));
            nativeAdView.setStarRatingView( view.findViewById(R.id.ad_stars));
            nativeAdView.setStoreView( view.findViewById(R.id.ad_store));
            nativeAdView.setAdvertiserView( view.findViewById(R.id.ad_advertiser));
        }
    }

    /**
     * adLayout is the outer unit that onBindViewHolder resizes and shows on every bind.
     */
    class FbAdViewHolder extends RecyclerView.ViewHolder {
        NativeAdBinding binding;
        RelativeLayout adLayout;

        FbAdViewHolder(NativeAdBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
            adLayout = itemView.adUnit;
            RelativeLayout noAdLayout = itemView.rlNoadView;
        }
    }

    static class QuoteViewHolder extends RecyclerView.ViewHolder {

        QuotesListItemBaseBinding binding;

        QuoteViewHolder(QuotesListItemBaseBinding itemView) {

            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    public QuoteAdAdapter(ArrayList<Object> items, Activity activity) {

        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {

        Object item = items.get(position);

        // The Google type is checked by its fully qualified name because both ad classes are
        // called NativeAd.
        if (item instanceof com.google.android.gms.ads.nativead.NativeAd) {
            return VIEW_TYPE_GOOGLE_AD;
        }
        else if (item instanceof NativeAd) {
            return VIEW_TYPE_FB_AD;
        } else if (item instanceof QuoteImage) {
            return VIEW_TYPE_QUOTE;
        } else {
            // A null placeholder ends up here, so it gets the Google ad holder, whose bind then
            // shows the no-ad layout.
            return VIEW_TYPE_GOOGLE_AD;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof QuoteViewHolder) {

            final QuotesListItemBaseBinding binding = ((QuoteViewHolder) holder).binding;
            // Falls back to an empty QuoteImage when the element is not a QuoteImage.
            QuoteImage quoteImage = new QuoteImage();

            if (items.get(position) instanceof QuoteImage) {
                quoteImage = (QuoteImage)items.get(position);
            }

            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();

            ConstraintSet set = new ConstraintSet();
            set.clone(binding.quotesLayout);
            // The ratio string is width:height. For example, an image 1080 by 1920 gives
            // "1080:1920", so the card's height follows the image's aspect ratio at whatever width
            // the column gives it.
            set.setDimensionRatio(binding.quotesImage.getId(), quoteImage.getWidth()+":"+quoteImage.getHeight());
            set.applyTo(binding.quotesLayout);
            // Both disk and memory caching are disabled, so each bind loads the image again from
            // its path instead of from cache.
            RequestBuilder thumbnail = Glide.with(activity)
                    .load(quoteImage.getPath())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true);

            thumbnail.into(binding.quotesImage);
            // The holder is passed, not the position, so the position is looked up when the tap
            // happens.
            binding.cardView.setOnClickListener(v -> onQuoteClick(holder, v));
        }
        else if (holder instanceof NativeAdViewHolder) {

            // The card is half the screen width minus 30dp, at a 9:16 ratio. For example, on a
            // 1080px-wide screen at density 3, 540 - 90 = 450 wide and 450*16/9 = 800 tall, using
            // integer division.
            int finalWidth = Resources.getSystem().getDisplayMetrics().widthPixels/2 - StorageAdHelper.dpToPx(15 * 2);
            int finalHeight = finalWidth * 16 / 9;

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(finalWidth, finalHeight);
            lp.setMargins(10,10,10,10);
            ((NativeAdViewHolder)holder).cardView.setLayoutParams(lp);

            // Real ads show the ad container and hide the placeholder, and the else branch does
            // the reverse. Without this, a recycled holder would keep showing the previous ad.
            if (items.get(position) != null && items.get(position) instanceof com.google.android.gms.ads.nativead.NativeAd) {

                com.google.android.gms.ads.nativead.NativeAd nativeAd = (com.google.android.gms.ads.nativead.NativeAd)items.get(position);

                // Transformed copy of the ad's main image as the card background.
                Drawable drawable = nativeAd.getMediaContent().getMainImage();
                Glide.with(activity)
                    .load(drawable)
                    .apply(RequestOptions.bitmapTransform(
                            new jp.wasabeef.glide.transformations.BlurTransformation(StorageAdHelper.blurRadius,
                                    StorageAdHelper.blurSampling)
                    ))
                        .into(((NativeAdViewHolder)holder).blurredThumb);

                populateNativeAdView(nativeAd, ((NativeAdViewHolder)holder).nativeAdView);

                ((NativeAdViewHolder)holder).adContainer.setVisibility(View.VISIBLE);
                ((NativeAdViewHolder)holder).noAdLayout.setVisibility(View.GONE);

            } else {
                ((NativeAdViewHolder)holder).adContainer.setVisibility(View.GONE);
                ((NativeAdViewHolder)holder).noAdLayout.setVisibility(View.VISIBLE);
            }

        } else if (holder instanceof FbAdViewHolder) {

            // Uses the same size as the Google ad card but sets no margins.
            int finalWidth = Resources.getSystem().getDisplayMetrics().widthPixels/2 - StorageAdHelper.dpToPx(15 * 2);
            FbAdViewHolder nativeAdLayout = (FbAdViewHolder)holder;
            NativeAdBinding binding = ((FbAdViewHolder)holder).binding;
            // This cast relies on getItemViewType having returned the Facebook type for this
            // position.
            NativeAd ad = (NativeAd) items.get(position);
            int finalHeight = finalWidth * 16 / 9;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(finalWidth, finalHeight);
            nativeAdLayout.adLayout.setLayoutParams(lp);
            nativeAdLayout.adLayout.setVisibility(View.VISIBLE);

            bindFbAd(ad, binding);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType){

        RecyclerView.ViewHolder holder;

        if (viewType == VIEW_TYPE_GOOGLE_AD) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.row_video_list_native_ad, viewGroup, false);
            holder = new NativeAdViewHolder(v);
        }
        else if (viewType == VIEW_TYPE_FB_AD) {
            NativeAdBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(activity), R.layout.layout_video_list_fb_native_ad, viewGroup, false);
            holder = new FbAdViewHolder(binding);
        } else {
            QuotesListItemBaseBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(activity), R.layout.row_layout_quotes_list, viewGroup, false);
            holder = new QuoteViewHolder(binding);
        }

        return holder;
    }

    /**
     * Copies each ad asset into the view registered for it, then hands the ad to the view.
     * Everything runs inside one try, so if any step throws, every later asset is left unset and
     * setNativeAd is not reached.
     */
    private void populateNativeAdView(com.google.android.gms.ads.nativead.NativeAd nativeAd, NativeAdView adView) {

        try {

            // Set the ad assets.
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

            // The body is filled only when both the ad and the layout have one, and
            // setEllipsizedText then trims it to two lines after layout.
            if (nativeAd.getBody() != null && adView.getBodyView() != null){
                setEllipsizedText((TextView) adView.getBodyView(), nativeAd.getBody());
                adView.getBodyView().setVisibility(View.GONE);
            }

            com.google.android.gms.ads.nativead.NativeAd.Image icon = nativeAd.getIcon();

            if (nativeAd.getMediaContent() != null) {
                adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
            }

            // A missing icon hides the icon view.
            if (icon == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        icon.getDrawable());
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

            // The Double rating is turned into a float through its string form, so 4.5 becomes
            // "4.5" and then 4.5f.
            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.GONE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(Float.parseFloat(nativeAd.getStarRating()+""));
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            adView.setNativeAd(nativeAd);

        } catch (Exception e) {}
    }

    /**
     * Stores the tapped adapter position and the "QuoteList" marker in the activity's public
     * fields before calling its ad-then-navigate method, which reads them afterwards. Any other
     * host activity gets only the sound.
     */
    private void onQuoteClick(RecyclerView.ViewHolder holder, View v) {

        StorageAdHelper.playSound(activity, R.raw.button_tap);
        if (activity instanceof CreatedQuoteActivity) {
            ((CreatedQuoteActivity) activity).scrollPos = holder.getAdapterPosition();
            ((CreatedQuoteActivity) activity).pendingAction = "QuoteList";
            ((CreatedQuoteActivity)activity).showInterstitialThenNavigate();
        }
        else if (activity instanceof DownloadedQuotesActivity) {
            ((DownloadedQuotesActivity) activity).scrollPosition = holder.getAdapterPosition();
            ((DownloadedQuotesActivity) activity).pendingScreen = "QuoteList";
            ((DownloadedQuotesActivity) activity).showAdThenContinue();
        }
    }

    /**
     * Sets the full text in white at once. The measuring is posted to run later, because
     * getLineCount and getLayout are only valid after the TextView has been laid out.
     */
    private void setEllipsizedText(final TextView textView, final String text) {

        // Show text.
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(activity, R.color.white));

        textView.post(new Runnable() {
            @Override
            public void run() {

                try {
                    // The " ..." suffix is styled white and bold italic before being appended to
                    // the cut text.
                    SpannableStringBuilder spannedReadmore =
                            new SpannableStringBuilder(" ...");
                    spannedReadmore.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.white)),
                            0, spannedReadmore.length(),
                            0
                    );
                    spannedReadmore.setSpan(
                            new StyleSpan(Typeface.BOLD_ITALIC),
                            0,
                            spannedReadmore.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // For text longer than two lines, the cut falls at the end of the second line
                    // minus 4 characters, to leave room for the suffix. For example, if the second
                    // line ends at index 60, the text becomes substring(0, 56) plus " ...". If the
                    // end index is 5 or less, no characters are taken back.
                    if (textView.getLineCount() > 2) {
                        int endPos = textView.getLayout().getLineEnd(1);
                        int truncatedPos = endPos;
                        if (endPos > 5) {
                            truncatedPos = endPos - 4;
                        }
                        SpannableStringBuilder spanned =
                                new SpannableStringBuilder();
                        spanned.append(
                                new SpannableString(textView.getText().toString().substring(0, truncatedPos))
                        );
                        spanned.append(spannedReadmore);

                        textView.setText(spanned, TextView.BufferType.SPANNABLE);

                    } else if (textView.getLineCount() < 2){
                        textView.setText(text);
                        textView.setText(text);
                    } else {
                        textView.setText(text);
                        textView.setText(text);
                    }
                } catch (Exception e) {}
            }
        });
    }

    /**
     * Binds the Facebook ad's text and media to a recycled binding and registers the clickable
     * views. The AdChoices view is rebuilt on every bind.
     */
    private void bindFbAd(NativeAd nativeAd, NativeAdBinding binding) {

        // Unregister last ad
        nativeAd.unregisterView();

        // Add the ad options view into the ad container.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, binding.nativeAdContainer);
        // removeAllViews clears any options view left from an earlier bind of this holder, so they
        // do not stack.
        binding.adChoicesContainer.removeAllViews();
        binding.adChoicesContainer.addView(adOptionsView, 0);

        // Set the Text.
        binding.nativeAdTitle.setText(nativeAd.getAdvertiserName());
        binding.nativeAdBody.setText(nativeAd.getAdBodyText());
        binding.nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space when the ad has no call to action.
        binding.nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        binding.nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        binding.nativeAdSponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are registered as clickable, along with the
        // media and icon views passed separately below.
        clickableViews.add(binding.nativeAdTitle);
        clickableViews.add(binding.nativeAdCallToAction);

        // Register the advertiser name and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                binding.nativeAdUnit,
                binding.nativeAdMedia,
                binding.nativeAdIcon,
                clickableViews);

        binding.nativeAdUnit.setVisibility(View.VISIBLE);
    }
}
