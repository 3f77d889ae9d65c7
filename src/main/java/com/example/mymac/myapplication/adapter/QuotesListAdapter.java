/*
 * Fills a mixed list that holds Quote objects, Google native ads and Facebook Audience Network
 * native ads. getItemViewType maps each element's runtime class to one of three view types.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder branches on the holder's
 * class. Quote cards take their aspect ratio from the quote, get a background color cycled by
 * position and load the image with Glide. A tap stores the tapped adapter position and a screen
 * key on the host activity, chosen by its class, then calls that activity's navigation method.
 * Both ad cells are sized to half the screen width minus 30dp at a 9:16 shape.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.mymac.myapplication.activity.LikedQuotesActivity;
import com.example.mymac.myapplication.activity.MainActivity;
import com.example.mymac.myapplication.activity.QuotesListActivity;
import com.example.mymac.myapplication.databinding.NativeAdBinding;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.model.Quote;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.makeramen.roundedimageview.RoundedImageView;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuotesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Packed ARGB color ints, painted as the image view's background behind each quote image.
   */
  private static final List<Integer> cardColors = Arrays.asList(
      -9013642,
      -11777464,
      -9864834,
      -11905959,
      -10191772,
      -11379116,
      -8751756,
      -10659240,
      -9931126,
      -11445141,
      -11109261,
      -12031904
  );
  /**
   * View type ids returned by getItemViewType and matched again in onCreateViewHolder, so the
   * three values must stay distinct.
   */
  private static int quoteViewType = 1;
  private static int adViewType = 2;
  private int fbAdViewType = 3;
  /**
   * Elements may be Quote, a Google NativeAd, a Facebook NativeAd or anything else. The runtime
   * class of each element decides its view type.
   */
  private ArrayList<Object> items;
  private Activity activity;

  public QuotesListAdapter(ArrayList<Object> items1, Activity activity1) {
    this.items = items1;
    this.activity = activity1;
    int imageWidth = activity1.getResources().getDisplayMetrics().widthPixels / 2;
  }

  /**
   * getAdapterPosition is read at tap time, so it reflects the item's current slot even if the
   * list shifted since binding. It is -1 (NO_POSITION) while the holder is being removed. For a
   * host that is none of the three activity classes, only the sound plays.
   */
  private void openQuoteList(RecyclerView.ViewHolder holder, View view) {
    StorageAdHelper.playSound(activity, R.raw.button_tap);
    if (activity instanceof MainActivity) {
      ((MainActivity) activity).pendingAction = "QuoteList";
      ((MainActivity) activity).scrollPosition = holder.getAdapterPosition();
      ((MainActivity) activity).showAdThenNavigate();
    } else if (activity instanceof LikedQuotesActivity) {
      ((LikedQuotesActivity) activity).scrollPosition = holder.getAdapterPosition();
      ((LikedQuotesActivity) activity).previousScreen = "QuoteList";
      ((LikedQuotesActivity) activity).showInterstitialOrFinish();
    } else if (activity instanceof QuotesListActivity) {
      ((QuotesListActivity) activity).scrollPosition = holder.getAdapterPosition();
      ((QuotesListActivity) activity).pendingScreen = "QuoteList";
      ((QuotesListActivity) activity).handleExitRequest();
    }
  }

  @Override public int getItemCount() {
    return this.items.size();
  }

  /**
   * For example, a Quote gives 1, a Google NativeAd gives 2 and a Facebook NativeAd gives 3. Any
   * other object, including null (instanceof is false for null), falls through to 2, and that ad
   * branch then shows noAdView.
   */
  @Override public int getItemViewType(int position) {
    Object obj = this.items.get(position);
    if (obj instanceof com.google.android.gms.ads.nativead.NativeAd) {
      return adViewType;
    } else if (obj instanceof NativeAd) {
      return fbAdViewType;
    } else if (obj instanceof Quote) {
      return this.quoteViewType;
    }
    return this.adViewType;
  }

  @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

    // Nothing is bound for RecyclerView.NO_POSITION.
    if (position != RecyclerView.NO_POSITION) {
      if (holder instanceof QuoteViewHolder) {
        // The type check guards the cast. A non-Quote element bound into a QuoteViewHolder is left
        // as it was.
        if (this.items.get(position) instanceof Quote) {
          Quote quote = (Quote) this.items.get(position);
          ConstraintSet constrainSet = new ConstraintSet();
          QuoteViewHolder myHodler = (QuoteViewHolder) holder;
          // Cloning copies the container's current constraints, so only the image's ratio changes
          // and each rebind overwrites the ratio left on a recycled view. A quote of width 1080
          // and height 1920 gives the ratio string "1080:1920".
          constrainSet.clone(myHodler.container);
          constrainSet.setDimensionRatio(myHodler.imageView.getId(),
              ((Quote) this.items.get(position)).getWidth()
                  + ":"
                  + ((Quote) this.items.get(position)).getHeight());
          constrainSet.applyTo(myHodler.container);

          // The remainder runs 0..10, so the color repeats every 11 positions. Position 0 takes
          // index 0, position 1 takes index 11, and position 12 also has remainder 1 and takes
          // index 11 again.
          switch (position % 11) {
            case 0:
              myHodler.imageView.setBackgroundColor(cardColors.get(0));
              break;
            case 1:
              myHodler.imageView.setBackgroundColor(cardColors.get(11));
              break;
            case 2:
              myHodler.imageView.setBackgroundColor(cardColors.get(10));
              break;
            case 3:
              myHodler.imageView.setBackgroundColor(cardColors.get(9));
              break;
            case 4:
              myHodler.imageView.setBackgroundColor(cardColors.get(8));
              break;
            case 5:
              myHodler.imageView.setBackgroundColor(cardColors.get(7));
              break;
            case 6:
              myHodler.imageView.setBackgroundColor(cardColors.get(6));
              break;
            case 7:
              myHodler.imageView.setBackgroundColor(cardColors.get(5));
              break;
            case 8:
              myHodler.imageView.setBackgroundColor(cardColors.get(4));
              break;
            case 9:
              myHodler.imageView.setBackgroundColor(cardColors.get(3));
              break;
            case 10:
              myHodler.imageView.setBackgroundColor(cardColors.get(2));
              break;
          }

          // Glide.with(activity) ties the request to the activity's lifecycle. RoundedCorners(10)
          // rounds the loaded bitmap by 10 pixels.
          com.bumptech.glide.Glide.with(this.activity)
              .load(quote.getImageUrl())
              .diskCacheStrategy(DiskCacheStrategy.ALL)
              .skipMemoryCache(false)
              .transform(new RoundedCorners(10))
              .into(myHodler.imageView);
          // The holder, not a fixed index, is passed on, so the position is resolved when the card
          // is tapped.
          myHodler.cardView.setOnClickListener(view -> {
            openQuoteList(holder, view);
          });
        }
      } else if (holder instanceof NativeAdViewHolder) {
        // Uses the system display metrics. With a 1080px screen and dpToPx(30) = 90, itemWidth is
        // 540 - 90 = 450 and the height is 16 * 450 / 9 = 800. Multiplying before dividing keeps
        // the integer division exact enough.
        int itemWidth =
            (Resources.getSystem().getDisplayMetrics().widthPixels / 2) - StorageAdHelper.dpToPx(
                30.0);
        LinearLayout.LayoutParams params =
            new LinearLayout.LayoutParams(itemWidth, ((16 * itemWidth) / 9));
        // These margins are raw pixels, not dp.
        params.setMargins(10, 10, 10, 10);
        NativeAdViewHolder holder1 = (NativeAdViewHolder) holder;
        holder1.thumbCard.setLayoutParams(params);
        // When this slot holds no Google native ad, e.g. null, the ad container is hidden and the
        // no-ad view is shown instead.
        if (items.get(position) != null
            && (items.get(position) instanceof com.google.android.gms.ads.nativead.NativeAd)) {
          com.google.android.gms.ads.nativead.NativeAd nativeAd =
              (com.google.android.gms.ads.nativead.NativeAd) this.items.get(position);
          Drawable drawable = nativeAd.getMediaContent().getMainImage();
          // Blurred copy of the ad's main image as the card background
          com.bumptech.glide.Glide.with(this.activity)
              .load(drawable)
              .apply(
                  RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(StorageAdHelper.blurRadius,
                      StorageAdHelper.blurSampling)))
              .into(holder1.blurImage);
          // bindNativeAd swallows any exception, so a failure there leaves the card partly filled
          // but still made visible below.
          bindNativeAd(nativeAd, holder1.adView);
          holder1.adContainer.setVisibility(View.VISIBLE);
          holder1.noAdView.setVisibility(View.GONE);
        } else {
          holder1.adContainer.setVisibility(View.GONE);
          holder1.noAdView.setVisibility(View.VISIBLE);
        }
      } else if (holder instanceof FbAdViewHolder) {
        int itemWidth =
            (Resources.getSystem().getDisplayMetrics().widthPixels / 2) - StorageAdHelper.dpToPx(
                30.0);
        FbAdViewHolder holder1 = (FbAdViewHolder) holder;
        NativeAdBinding binding = holder1.binding;
        // This cast relies on FbAdViewHolder being created only for elements typed as the Facebook
        // ad view type.
        NativeAd nativeAd = (NativeAd) this.items.get(position);
        LinearLayout.LayoutParams params =
            new LinearLayout.LayoutParams(itemWidth, ((16 * itemWidth) / 9));
        holder1.container.setLayoutParams(params);
        holder1.container.setVisibility(View.VISIBLE);
        // A recycled holder may still have another ad registered to its views. That ad is released
        // before the new one takes them, and the new ad is remembered for the next rebind.
        if (holder1.boundAd != null && holder1.boundAd != nativeAd) {
          holder1.boundAd.unregisterView();
        }
        holder1.boundAd = nativeAd;
        bindFbAd(nativeAd, binding);
      }
    }
  }

  /**
   * Any type other than the three ids inflates the quote row, as for quoteViewType.
   */
  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
    if (type == quoteViewType) {
      View quoteView =
          LayoutInflater.from(activity).inflate(R.layout.row_layout_quotes_list, parent, false);
      return new QuoteViewHolder(quoteView);
    } else if (type == adViewType) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.row_video_list_native_ad, parent, false);
      return new NativeAdViewHolder(view);
    } else if (type == fbAdViewType) {
      NativeAdBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
          R.layout.layout_video_list_fb_native_ad, parent, false);
      return new FbAdViewHolder(binding);
    }

    View quoteView =
        LayoutInflater.from(activity).inflate(R.layout.row_layout_quotes_list, parent, false);
    return new QuoteViewHolder(quoteView);
  }

  @Override public long getItemId(int position) {
    // The id is the slot index, so it follows the position and not the element in it.
    return position;
  }

  /**
   * Views are looked up once per holder and reused across binds.
   */
  static class QuoteViewHolder extends RecyclerView.ViewHolder {
    ImageView imageView;
    CardView cardView;
    ConstraintLayout container;

    QuoteViewHolder(View itemView) {
      super(itemView);
      cardView = itemView.findViewById(R.id.cv_quotes_list);
      imageView = itemView.findViewById(R.id.iv_quotes_list);
      container = itemView.findViewById(R.id.rl_quotes_list);
    }
  }

  // Cuts the text after the second line and appends an ellipsis.
  private void setTruncatedText(TextView myTextView, String str) {
    // The text is set in full first, and the cut happens later in a posted Runnable, because
    // getLineCount and getLayout are only valid after the TextView has been laid out.
    myTextView.setText(str);
    myTextView.setTextColor(ContextCompat.getColor(this.activity, R.color.white));
    myTextView.post(new Runnable() {
      @Override public void run() {
        try {
          // A white, bold-italic " ..." suffix.
          SpannableStringBuilder spannableString = new SpannableStringBuilder(" ...");
          spannableString.setSpan(
              new ForegroundColorSpan(ContextCompat.getColor(QuotesListAdapter.this.activity, R.color.white)), 0,
              spannableString.length(), 0);
          spannableString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, spannableString.length(),
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          if (myTextView.getLineCount() > 2) {
            // getLineEnd(1) is the character index just past the second line. For example, if that
            // is 60, the code steps back 4 to 56, keeps characters 0..55 and appends " ...", which
            // keeps the result near two lines.
            int end = myTextView.getLayout().getLineEnd(1);
            if (end > 5) {
              end -= 4;
            }
            SpannableStringBuilder spanned = new SpannableStringBuilder();
            SpannableString sp = new SpannableString(myTextView.getText().toString().substring(0, end));
            spanned.append(sp);
            spanned.append(spannableString);
            myTextView.setText(spanned, TextView.BufferType.SPANNABLE);
          } else if (myTextView.getLineCount() < 2) {
            myTextView.setText(str);
            myTextView.setText(str);
          } else {
            myTextView.setText(str);
            myTextView.setText(str);
          }
        } catch (Exception unused) {
        }
      }
    });
  }

  /**
   * Registers each asset view with the NativeAdView once, at creation, so bindNativeAd can fetch
   * them through the adView getters. The layout must provide these ids with matching view types.
   */
  class NativeAdViewHolder extends RecyclerView.ViewHolder {
    NativeAdView adView;
    CardView thumbCard;
    RoundedImageView blurImage;
    RelativeLayout noAdView;
    RelativeLayout adContainer;

    NativeAdViewHolder(View view) {
      super(view);
      this.adView = view.findViewById(R.id.ad_view);
      noAdView = view.findViewById(R.id.rlNoadView);
      thumbCard = view.findViewById(R.id.cv_video_thumb);
      adContainer = view.findViewById(R.id.rladView);
      blurImage = view.findViewById(R.id.ivBlurIMage);
      // The view at ad_media must be a Google Mobile Ads MediaView, or this cast throws.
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
   * Fills the registered asset views from the ad and calls setNativeAd last, after every asset is
   * in place. Any exception, e.g. a ClassCastException from the casts or a null view, skips the
   * rest silently, including setNativeAd.
   */
  private void bindNativeAd(com.google.android.gms.ads.nativead.NativeAd nativeAd, NativeAdView adView) {
    try {
      ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
      ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

      if (nativeAd.getBody() != null) {
        if (adView.getBodyView() != null) {
          setTruncatedText(((TextView) adView.getBodyView()), nativeAd.getBody());
          adView.getBodyView().setVisibility(View.GONE);
        }
      }
      com.google.android.gms.ads.nativead.NativeAd.Image icon = nativeAd.getIcon();
      // Media content is attached only when the ad provides it.
      if (nativeAd.getMediaContent() != null) {
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
      }
      // A missing icon hides the icon view, so a recycled holder does not show a previous ad's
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

      if (nativeAd.getStarRating() == null) {
        adView.getStarRatingView().setVisibility(View.GONE);
      } else {
        ((RatingBar) adView.getStarRatingView()).setRating(
            Float.parseFloat((nativeAd.getStarRating() + "")));
        adView.getStarRatingView().setVisibility(View.VISIBLE);
      }

      // The advertiser view is shown only when the ad names an advertiser.
      if (nativeAd.getAdvertiser() == null) {
        adView.getAdvertiserView().setVisibility(View.GONE);
      } else {
        ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        adView.getAdvertiserView().setVisibility(View.VISIBLE);
      }
      // setNativeAd hands the ad to the NativeAdView so the SDK can track it against the
      // registered asset views.
      adView.setNativeAd(nativeAd);
    } catch (Exception ignore) {
    }
  }

  /**
   * boundAd records which Facebook ad currently has this holder's views registered.
   * onBindViewHolder reads it to release that ad when a different one is bound.
   */
  class FbAdViewHolder extends RecyclerView.ViewHolder {
    NativeAdBinding binding;
    RelativeLayout container;
    NativeAd boundAd;

    FbAdViewHolder(NativeAdBinding bind) {
      super(bind.getRoot());
      this.binding = bind;
      container = bind.adUnit;
      RelativeLayout layout = bind.rlNoadView;
    }
  }

  private void bindFbAd(NativeAd ad, NativeAdBinding binding) {
    // Clears any earlier registration of this ad before it registers the views again.
    ad.unregisterView();
    // A new AdOptionsView is built for this ad. The container is emptied first so recycled holders
    // do not pile up option views.
    AdOptionsView adOptionsView =
        new AdOptionsView(activity, ad, binding.nativeAdContainer);
    binding.adChoicesContainer.removeAllViews();
    binding.adChoicesContainer.addView(adOptionsView, 0);
    binding.nativeAdTitle.setText(ad.getAdvertiserName());
    binding.nativeAdBody.setText(ad.getAdBodyText());
    binding.nativeAdSocialContext.setText(ad.getAdSocialContext());
    // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when the
    // ad has no call to action.
    binding.nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
    binding.nativeAdCallToAction.setText(ad.getAdCallToAction());
    binding.nativeAdSponsoredLabel.setText(ad.getSponsoredTranslation());

    // Only the title and the call-to-action button are passed as clickable. The media and icon
    // views are handed to the SDK separately.
    List<View> clickableViews = new ArrayList<>();
    clickableViews.add(binding.nativeAdTitle);
    clickableViews.add(binding.nativeAdCallToAction);
    ad.registerViewForInteraction(binding.nativeAdUnit, binding.nativeAdMedia, binding.nativeAdIcon,
        clickableViews);

    // The unit is shown only after registration has finished.
    binding.nativeAdUnit.setVisibility(View.VISIBLE);
  }
}
