/*
 * Shows a RecyclerView of quote images mixed with Google and Facebook native ad rows, and runs the
 * save-and-share flow for a quote's image. onBindViewHolder wires each quote row's like, save and
 * share buttons. Save and share store the row in selectedPosition and the wanted outcome in
 * pendingAction, then either request storage permission or call startDownload. startDownload shows
 * a progress dialog and enqueues the image with Fetch or with DownloadManager. Completion arrives
 * through downloadCallback or through the polling thread and updateDownloadProgress; both
 * watermark the file in place, refresh the row, then share it or show a toast. selectedPosition,
 * pendingAction, downloadDialog and dialogBinding hold the state of a single download.
 */
package com.example.mymac.myapplication.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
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
import com.example.mymac.myapplication.activity.LikedQuotesActivity;
import com.example.mymac.myapplication.activity.MainActivity;
import com.example.mymac.myapplication.databinding.LoadingBaseBinding;
import com.example.mymac.myapplication.databinding.NativeAdBaseBinding;
import com.example.mymac.myapplication.databinding.WatermarkBaseBinding;
import com.example.mymac.myapplication.fragment.DF_Liked_Quotes;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.model.Quote;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.makeramen.roundedimageview.RoundedImageView;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;
import com.tonyodev.fetch2.AbstractFetchListener;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.HttpUrlConnectionDownloader;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Request;
import com.watermark.androidwm_light.WatermarkBuilder;
import com.watermark.androidwm_light.bean.WatermarkText;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * One list mixes Quote rows with Google and Facebook native ads. The adapter keeps the caller's
 * list itself, not a copy. Quote images are downloaded with Fetch on LOLLIPOP and above and with
 * DownloadManager below that, then watermarked and optionally shared.
 */
public class QuotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows are read from this list by position and typed only by instanceof, so a quote, a Google
     * ad, a Facebook ad or null may sit at any index.
     */
    private ArrayList<Object> items;
    private Activity activity;
    /**
     * Receives onAdRemoved from the ad close buttons and onQuoteRemoved from a tap on a quote's
     * watermark overlay.
     */
    AdActionListener listener;
    /**
     * Set only on LOLLIPOP and above; below that it stays null and every use is guarded by the
     * same SDK check.
     */
    private Fetch downloader;
    /**
     * Assigned in startDownload, and only below LOLLIPOP; cancelling checks it for null because no
     * download may have started yet.
     */
    private DownloadManager downloadManager;
    /**
     * The id returned by DownloadManager.enqueue. The cancel handler uses it to remove the entry,
     * and the polling thread filters its queries by it.
     */
    private long downloadId;
    /**
     * Holds "", "Save" or "Share". Completion handlers share only when it is "Share" and otherwise
     * reset it to "". shareQuote, errors and cancels also reset it, so a stale value can't trigger
     * a later share.
     */
    private String pendingAction = "";
    /**
     * Adapter position of the quote being downloaded. startDownload, createWatermarkedImage and
     * shareQuote all read items at this index, so it must be set before startDownload runs.
     */
    private int selectedPosition = 0;
    /**
     * Rebuilt on every startDownload call. The completion, error, failure and cancel paths dismiss
     * it.
     */
    private Dialog downloadDialog;
    /**
     * Binding for the dialog's progress bar and click areas; the progress callbacks skip updates
     * while it is null.
     */
    private LoadingBaseBinding dialogBinding;
    /**
     * Written and read only on the UI thread, in the Runnable posted by pollDownloadProgress, just
     * before updateDownloadProgress switches on it.
     */
    private int downloadStatus;
    /**
     * Values must stay distinct; getItemViewType() returns them and onCreateViewHolder() branches on them.
     */
    private static int quoteViewType = 1, adViewType = 2, fbAdViewType = 3;
    /**
     * Handles the per-task events of the Fetch downloader used on LOLLIPOP and above. The file at
     * task.getFile() existing on disk is what save and share treat as "already downloaded", so failure
     * paths delete it.
     */
    private FetchListener downloadCallback = new AbstractFetchListener() {
        // The order matters. The watermark is drawn over the file before the media scan, so the
        // scan indexes the final image. notifyItemChanged rebinds the row, and the rebind sees the
        // file and shows the downloaded icon. The share runs last, when the file is complete.
        @Override
        public void onCompleted(Download task) {
            super.onCompleted(task);
            Bundle params = new Bundle();
            params.putString("mq_download_quote", "mq_download_quote");
            FirebaseAnalytics.getInstance(activity).logEvent("mq_download_quote", params);
            // Reads the quote at selectedPosition, not the task, so selectedPosition must still
            // point at the row that started this download.
            createWatermarkedImage();
            StorageAdHelper.scanMediaFile(activity, new File(task.getFile()));
            if (downloadDialog != null) {
                downloadDialog.dismiss();
            }
            notifyItemChanged(selectedPosition);
            if (pendingAction.equals("Share")) {
                shareQuote();
            } else {
                pendingAction = "";
                Toast.makeText(activity, "Download successful", Toast.LENGTH_SHORT).show();
            }
        }

        // Fetch reports progress as a percentage. Values of 5 or less are ignored so the bar keeps
        // the 5 set by showInitialProgress. For example, 3 is skipped and 40 moves the bar to 40.
        @Override
        public void onProgress(Download task,
                      long soFarBytes, long totalBytes) {
            super.onProgress(task, soFarBytes, totalBytes);
            if (dialogBinding != null) {
                if (task.getProgress() > 5)
                    dialogBinding.progressBar.setProgress(task.getProgress());
            }
        }

        // The partial file is deleted because a later bind treats an existing file as downloaded.
        // pendingAction is cleared so a failed share does not fire later.
        @Override
        public void onError(Download task,
                      Error cause, Throwable realCause) {
            super.onError(task, cause, realCause);
            File file = new File(task.getFile());
            if (file.exists()) {
                file.delete();
            }
            if (downloadDialog != null) {
                downloadDialog.dismiss();
            }
            pendingAction = "";
            Toast.makeText(activity, "Failed to download!", Toast.LENGTH_SHORT).show();
        }

        // Only removes the partial file. The dialog, toast and pendingAction are already handled
        // by onCancelDownloadClick, which triggers this through cancelAll.
        @Override
        public void onCancelled(Download task) {
            super.onCancelled(task);
            File file = new File(task.getFile());
            if (file.exists()) {
                file.delete();
            }
        }
    };

    /**
     * The Fetch downloader and its callback exist only on LOLLIPOP and above. Below that, downloads
     * go through DownloadManager, created in startDownload.
     */
    public QuotesAdapter(ArrayList<Object> items, Activity activity, DF_Liked_Quotes frag, AdActionListener listener) {
        // The list is kept as given, so changes the caller makes to it show up here once the
        // caller notifies the adapter.
        this.items = items;
        this.activity = activity;
        this.listener = listener;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            FetchConfiguration.Builder builder = new FetchConfiguration.Builder(activity);
            // Together with the single selectedPosition and pendingAction, this limit means Fetch
            // runs one download at a time.
            builder.setDownloadConcurrentLimit(1);
            // A failed request is retried at most once before onError fires.
            builder.setAutoRetryMaxAttempts(1);
            builder.setHttpDownloader(new HttpUrlConnectionDownloader(com.tonyodev.fetch2core.Downloader.FileDownloaderType.SEQUENTIAL));
            FetchConfiguration config = builder.build();
            downloader = Fetch.Impl.getInstance(config);
            // The listener stays attached to the Fetch instance until removeDownloadListener
            // detaches it.
            downloader.addListener(downloadCallback);
        }
    }

    /**
     * The watermark is added only when the user has not removed watermarks and the quote's
     * watermark flag is nonzero. The downloaded file is decoded, drawn on and written back as JPEG
     * to the same path, replacing the plain image.
     */
    private void createWatermarkedImage() {
        Quote quote = (Quote) items.get(selectedPosition);
        if (!AppPrefs.isRemoveWaterMark(activity) && quote.getWatermark() != 0) {
            // Text size scales with image width: a width of "1080" gives 1080 / 80 = 13.5. A
            // non-numeric width throws NumberFormatException; the DownloadManager path catches it,
            // but the Fetch callback does not.
            double watermarkRatio = (Double.parseDouble(quote.getWidth())) / 80;
            File mainPhotoFile = new File(getPublicDownloadFolderPath() + quote.getFileName());
            // If decoding fails the bitmap is null; saveBitmap then writes nothing and the
            // unwatermarked file stays.
            Bitmap bitmap = BitmapFactory.decodeFile(mainPhotoFile.getPath());
            // image with watermark in text .
            WatermarkText watermark = new WatermarkText(activity.getString(R.string.motivational_quotes_creator_app));
            watermark.setPositionX(0.6);
            watermark.setPositionY(0.01);
            watermark.setTextColor(Color.WHITE);
            watermark.setTextShadow(0.1f, 2.0f, 2.0f, Color.BLACK);
            // Alpha runs from 0 to 255, so 225 leaves the text slightly translucent.
            watermark.setTextAlpha(225);
            watermark.setTextSize(watermarkRatio);
            WatermarkBuilder builder = WatermarkBuilder.create(activity, bitmap);
            builder.loadWatermarkText(watermark);
            saveBitmap(builder.getWatermark().getOutputImage(), getPublicDownloadFolderPath() + quote.getFileName());
        }
    }

    /**
     * Scans the liked ids stored in AppPrefs one by one; a null list counts as not liked.
     */
    private boolean isFavorite(int id) {
        List<Integer> ids = AppPrefs.getLikedQuotes(activity);
        if (ids != null) {
            for (int iD : ids) {
                if (iD == id) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds the app folder under the external storage root and creates it if needed. Only the
     * pre-LOLLIPOP branch of startDownload calls this, so the relative "<app>/Downloaded - <app>"
     * form without a trailing separator is the one used, as a path under Downloads.
     */
    private String getDownloadFolderPath() {
        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + activity.getResources().getString(R.string.app_name) + File.separator
                + "Downloaded - " + activity.getResources().getString(R.string.app_name) + File.separator);

        if (!folder.exists()) {
            folder.mkdirs();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            return folder.getPath() + File.separator;
        else
            return activity.getResources().getString(R.string.app_name) + File.separator
                    + "Downloaded - " + activity.getResources().getString(R.string.app_name);
    }

    /**
     * Returns Downloads/<app>/Downloaded - <app>/ with a trailing separator, so a file name can be
     * appended directly. DownloadManager writes to the same folder through its relative path, so
     * existence checks and sharing find files from both download paths.
     */
    private String getPublicDownloadFolderPath() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + activity.getResources().getString(R.string.app_name) + File.separator
                            + "Downloaded - " + activity.getResources().getString(R.string.app_name) + File.separator);

        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getPath() + File.separator;
    }

        /**
         * Returns true below M, or when the context or array is null, because those cases skip the
         * check. Otherwise each listed permission must be granted, and the first one denied
         * returns false.
         */
        private static boolean hasPermissions (Context context, String... permissions){
            //noinspection SimplifiableIfStatement
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && context != null && permissions != null) {
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission)
                            != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
            }
            return true;
        }

        /**
         * startDownload posts this 1 second after the dialog appears. It gives the bar a visible
         * start of 5, which both progress handlers keep until real progress passes it.
         */
        private void showInitialProgress (){
            dialogBinding.progressBar.setProgress(5);
        }

    /**
     * Cancelling clears pendingAction first, so nothing is shared if a completion arrives
     * afterwards. On LOLLIPOP and above the Fetch downloader handles the cancel, otherwise the
     * DownloadManager entry is removed.
     */
    private void onCancelDownloadClick(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        pendingAction = "";
        downloadDialog.dismiss();
        Toast.makeText(activity, "Downloading Cancelled!", Toast.LENGTH_SHORT).show();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                downloader.cancelAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (downloadManager != null) {
            downloadManager.remove(downloadId);
        }
    }

    /**
     * Hides the retry image and shows the spinner, then rebinds the row; the rebind starts a fresh
     * Glide load for the image that failed.
     */
    private void onMoreClicked(WatermarkBaseBinding bindingg, RecyclerView.ViewHolder holder, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        bindingg.loadingProgress.setVisibility(View.VISIBLE);
        bindingg.removeWatermarkImage.setVisibility(View.GONE);
        notifyItemChanged(holder.getAdapterPosition());
    }

    /**
     * Liked state lives in AppPrefs and is read again on every bind, so quote.setLiked only keeps
     * the model in step for the current view. Inside LikedQuotesActivity an unlike also asks the
     * activity to remove the row at its current adapter position.
     */
    private void onLikeClick(Quote quote, WatermarkBaseBinding bindingg, RecyclerView.ViewHolder holder, View v) {
        if (!AppPrefs.isRated(activity)) {
            StorageAdHelper.isEnabledC = true;
        }
        if (quote.getLiked() == 1) {
            bindingg.likeImage.setImageResource(R.drawable.ic_favorite_border_white);
            AppPrefs.removeLikedQuote(activity, quote.getId());
            if (activity instanceof LikedQuotesActivity) {
                ((LikedQuotesActivity) activity).removeItem(holder.getAdapterPosition());
            }
            quote.setLiked(0);
        } else {
            StorageAdHelper.playSound(activity, R.raw.water);
            AppPrefs.addLikedQuote(activity, quote.getId());
            quote.setLiked(1);
            bindingg.likeImage.setImageResource(R.drawable.ic_favorite_red);
        }
    }

    /**
     * Without permission, the intent and row are recorded and MainActivity is marked "SaveQuote"
     * before permission is requested, so startDownload can run later with the right
     * selectedPosition. With permission, a missing file starts a download; an existing file only
     * shows a toast.
     */
    private void onSaveClicked(RecyclerView.ViewHolder holder, File downloadedFile, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        if (!hasPermissions(activity, StorageAdHelper.storagePermissions)) {
            pendingAction = "Save";
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).pendingAction = "SaveQuote";
            }
            selectedPosition = holder.getAdapterPosition();
            ActivityCompat.requestPermissions(activity, StorageAdHelper.storagePermissions, StorageAdHelper.storagePermissionRequestCode);
        } else {
            // downloadedFile was built at bind time, but exists() is checked now, so a file saved
            // after the bind is still detected.
            if (!downloadedFile.exists()) {
                pendingAction = "Save";
                selectedPosition = holder.getAdapterPosition();
                startDownload();
                if (!AppPrefs.isRated(activity)) {
                    StorageAdHelper.isEnabledC = true;
                }
            } else {
                Toast.makeText(activity, "Already downloaded!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Follows the same permission flow as saving, with "Share" recorded. If the file is already on
     * disk it is shared at once; otherwise the download's completion handler shares it because
     * pendingAction is "Share".
     */
    private void onShareClicked(RecyclerView.ViewHolder holder, File downloadedFile, View v) {
        StorageAdHelper.playSound(activity, R.raw.water);
        if (!hasPermissions(activity, StorageAdHelper.storagePermissions)) {
            pendingAction = "Share";
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).pendingAction = "SaveQuote";
            }
            selectedPosition = holder.getAdapterPosition();
            ActivityCompat.requestPermissions(activity, StorageAdHelper.storagePermissions, StorageAdHelper.storagePermissionRequestCode);
        } else {
            if (!downloadedFile.exists()) {
                pendingAction = "Share";
                selectedPosition = holder.getAdapterPosition();
                startDownload();
            } else {
                selectedPosition = holder.getAdapterPosition();
                shareQuote();
            }
            if (!AppPrefs.isRated(activity)) {
                StorageAdHelper.isEnabledC = true;
            }
        }
    }

    /**
     * Runs on the UI thread with the status last read by pollDownloadProgress. It mirrors the Fetch
     * completion handling, minus the media scan.
     */
    private void updateDownloadProgress ( double downloadedBytes){
        switch (downloadStatus) {
            // The try block covers watermarking, which can throw on a bad width or decode. A
            // failure there clears the intent, closes the dialog and shows an error in place of
            // success.
            case DownloadManager.STATUS_SUCCESSFUL:
                StorageAdHelper.logAnalyticsEvent(activity, "mq_download_quote");
                try {
                    createWatermarkedImage();
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                    notifyItemChanged(selectedPosition);
                    if (pendingAction.equals("Share")) {
                        shareQuote();
                    } else {
                        pendingAction = "";
                        Toast.makeText(activity, "Download successful", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pendingAction = "";
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                    Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
                break;
            // On failure only the dialog is closed.
            case DownloadManager.STATUS_FAILED:
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                }
                break;
        }
        // The dialog starts at 5 from showInitialProgress, so only values above 5 replace it.
        // This keeps the bar from dropping back to 0.
        if (downloadedBytes > 5) {
            if (dialogBinding != null) {
                dialogBinding.progressBar.setProgress((int) downloadedBytes);
            }
        }
    }

    /**
     * Runs on a worker thread and queries the download row repeatedly until the status is
     * successful or failed, the row disappears, or an exception ends the loop. Each pass posts its
     * status and percentage to the UI thread.
     */
    private void pollDownloadProgress ( final long downloadId){
        boolean isDownloading = true;
        while (isDownloading) {
            try {
                DownloadManager.Query q = new DownloadManager.Query();
                q.setFilterById(downloadId);

                Cursor cursor = downloadManager.query(q);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();

                        // Columns are read by name through getColumnIndex; the
                        // @SuppressLint("Range") on the caller covers the index lookups.
                        int bytesDownloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        int bytesTotal = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                        final int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));

                        // a finished or failed download needs no more polling
                        if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                            isDownloading = false;
                        }

                        // The 100l makes the multiplication long, so large sizes don't overflow
                        // int: 30,000,000 bytes times 100 is 3e9, beyond int range. For example,
                        // 250,000 of 1,000,000 bytes gives 25. A zero total throws
                        // ArithmeticException, which the catch below logs before ending the loop.
                        final double downloadedBytes = (int) (bytesDownloaded * 100l / bytesTotal);
                        // Polling runs on the worker thread started in startPollingDownload, so
                        // view updates are posted to the UI thread. Each post carries the status
                        // read with its progress; downloadStatus is written and read there only.
                        activity.runOnUiThread(() -> {
                            downloadStatus = status;
                            updateDownloadProgress(downloadedBytes);
                        });
                    } else {
                        // No row for the id means the entry was removed, as a cancel does, so
                        // polling stops.
                        isDownloading = false;
                    }
                    // A null cursor skips this pass without ending the loop.
                    cursor.close();
                }

            } catch (Exception ex) {
                // Any exception ends polling. The dialog is then left to the cancel button.
                Log.e("DownloadError>>>", ex.getLocalizedMessage());
                break;
            }
        }
    }

    /**
     * Sets the full text first, then truncates after layout, because getLineCount and getLayout
     * are valid only once the view has been measured. Text longer than two lines is cut at the end
     * of the second line and gets a bold-italic " ...".
     */
    private void setEllipsizedText ( final TextView textView, final String originalText){
        textView.setText(originalText);
        textView.setTextColor(ContextCompat.getColor(activity, R.color.white));
        textView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    final SpannableStringBuilder readMoreSpan = new SpannableStringBuilder(" ...");
                    readMoreSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.white)), 0, readMoreSpan.length(), 0);
                    readMoreSpan.setSpan(new StyleSpan(android.graphics.Typeface.BOLD_ITALIC), 0, readMoreSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (textView.getLineCount() > 2) {
                        // getLineEnd(1) is the end offset of the second line. Taking 4 off makes
                        // room for the 4-character " ...": a second line ending at 80 keeps 76
                        // characters, then the suffix.
                        int lineEndIndex = textView.getLayout().getLineEnd(1);

                        if (lineEndIndex > 5) {
                            lineEndIndex = lineEndIndex - 4;
                        }
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        // The exception handler below catches any failure here, such as a null
                        // layout, and the text then stays in full.
                        SpannableString spannableString = new SpannableString(textView.getText().toString().substring(0, lineEndIndex));

                        spannableStringBuilder.append(spannableString);
                        spannableStringBuilder.append(readMoreSpan);

                        textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
                    } else if (textView.getLineCount() < 2) {
                        textView.setText(originalText);
                        textView.setText(originalText);
                    } else {
                        textView.setText(originalText);
                        textView.setText(originalText);
                    }
                } catch (Exception ex) {
                }
            }
        });
    }

    /**
     * Fills the asset views registered on the NativeAdView in GoogleAdViewHolder. Optional assets
     * that are null are hidden. Any cast or lookup failure is swallowed, so a bad layout leaves
     * the ad partly filled.
     */
    private void populateGoogleAd ( com.google.android.gms.ads.nativead.NativeAd nativeAd, NativeAdView adView){

        try {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

            if (nativeAd.getBody() != null && adView.getBodyView() != null)
                setEllipsizedText(((TextView) adView.getBodyView()), nativeAd.getBody());

            com.google.android.gms.ads.nativead.NativeAd.Image icon = nativeAd.getIcon();

            if (nativeAd.getMediaContent() != null) {
                adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
            }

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
                ((RatingBar) adView.getStarRatingView()).setRating(Float.parseFloat(nativeAd.getStarRating() + ""));
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // Called last, after every asset view is filled; the SDK then places the media content
            // in the MediaView set on the holder.
            adView.setNativeAd(nativeAd);
        } catch (Exception ex) {
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 100, replacing any file at the path. A null bitmap
     * writes nothing. The outer try catches an IOException from close in the finally block.
     */
    private void saveBitmap (final Bitmap bitmap, final String fileName){
        if (bitmap != null) {
            FileOutputStream fos = null;
            try {
                try {
                    fos = new FileOutputStream(fileName);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fos != null) {
                        fos.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears pendingAction first so no completion handler shares twice. The image path comes from
     * getPublicDownloadFolderPath, the same path the download wrote to. Nothing happens if
     * selectedPosition does not hold a quote.
     */
    private void shareQuote () {
        StorageAdHelper.logAnalyticsEvent(activity, "mq_quote_share");
        pendingAction = "";
        if (items.get(selectedPosition) instanceof Quote) {
            Quote quote = (Quote) items.get(selectedPosition);
            File file = new File(getPublicDownloadFolderPath() + quote.getFileName());
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.putExtra(Intent.EXTRA_SUBJECT, "Sharing by " + activity.getResources().getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.share_text) + "\n\nClick here to install:\n" + activity.getResources().getString(R.string.app_playstore_path) + "\n");
            share.setType("image/*");
            // A content Uri from FileProvider replaces a file Uri so the receiving app can read
            // the image. The authority is the package name plus ".provider" and must match a
            // declared provider.
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file));
            // Started for a result with shareRequestCode so the activity can respond once the
            // chooser closes.
            activity.startActivityForResult(Intent.createChooser(share, activity.getResources().getString(R.string.app_name)), StorageAdHelper.shareRequestCode);
        }
    }

    /**
     * unregisterView runs first because a recycled holder may still be registered to the ad it
     * showed before. Only the title and the call-to-action button are registered as clickable; the
     * media view and icon are passed so the SDK fills them.
     */
    private void populateFacebookAdView (NativeAd nativeAd, NativeAdBaseBinding binding){
        nativeAd.unregisterView();
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, binding.nativeAdContainer);
        binding.adChoicesContainer.removeAllViews();
        binding.adChoicesContainer.addView(adOptionsView, 0);
        binding.adTitleText.setText(nativeAd.getAdvertiserName());
        binding.nativeAdBody.setText(nativeAd.getAdBodyText());
        binding.socialContextText.setText(nativeAd.getAdSocialContext());
        binding.callToActionButton.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        binding.callToActionButton.setText(nativeAd.getAdCallToAction());
        binding.sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(binding.adTitleText);
        clickableViews.add(binding.callToActionButton);
        nativeAd.registerViewForInteraction(binding.nativeAdUnit, binding.nativeAdMedia, binding.nativeAdIcon, clickableViews);
        binding.nativeAdUnit.setVisibility(View.VISIBLE);
    }

    @SuppressLint("Range")
    private void startPollingDownload ( final long downloadId){
        if (isDownloadRunning(downloadId)) {
            new Thread(() -> pollDownloadProgress(downloadId)).start();
        }
    }

    @SuppressLint("Range")
    private boolean isDownloadRunning ( long downloadId){
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            if (status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PENDING) {
                cursor.close();
                return true;
            } else {
                cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
                cursor.close();
                return false;
            }
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * Public so a caller can resume after the permission result. It requires selectedPosition to
     * point at a Quote row. It shows a full-screen dialog that can't be dismissed by back or
     * outside touches, then downloads to the public app folder with Fetch or DownloadManager.
     */
    public void startDownload () {
        if (items.get(selectedPosition) instanceof Quote) {
            Quote quote = (Quote) items.get(selectedPosition);
            String path = getPublicDownloadFolderPath() + quote.getFileName();
            Log.d("aaaaaGetId", "=" + quote.getId());
            dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_download_file, null, false);
            downloadDialog = new Dialog(activity, R.style.FullScreenDialog);
            downloadDialog.setCancelable(false);
            downloadDialog.setContentView(dialogBinding.getRoot());
            downloadDialog.show();
            // A null listener stops taps on the root from falling through; only contentLayout,
            // wired at the end, cancels.
            dialogBinding.rootLayout.setOnClickListener(null);
            // A Handler made here uses the main looper, so the initial progress is set on the UI
            // thread about 1 second later.
            new Handler().postDelayed(() -> showInitialProgress(), 1000);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Request task = new Request(quote.getImageUrl(), path);
                task.setNetworkType(NetworkType.ALL);
                task.setPriority(Priority.HIGH);
                // Enqueue results are ignored; progress, completion and errors all arrive through
                // downloadCallback.
                downloader.enqueue(task, request1 -> {
                }, exception -> {
                });
            } else {
                downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(quote.getImageUrl()));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setVisibleInDownloadsUi(true);
                //Restrict the types of networks over which this download may proceed.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                //  Set whether this download may proceed over a roaming connection.
                request.setAllowedOverRoaming(true);
                request.setTitle("Downloading in " + getDownloadFolderPath());
                request.setDescription(quote.getFileName());
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, getDownloadFolderPath() + File.separator + quote.getFileName());
                downloadId = downloadManager.enqueue(request);
                // The id is stored before polling starts, so a cancel can remove this entry while
                // polling runs.
                startPollingDownload(downloadId);
            }
        }
        dialogBinding.contentLayout.setOnClickListener(v -> onCancelDownloadClick(v));
    }

    /**
     * Implemented by the adapter's creator, which must remove the matching item from the shared
     * list and notify the adapter.
     */
    public interface AdActionListener {
        void onAdRemoved();

        void onQuoteRemoved();
    }

    /**
     * Anything that is not a Google ad, Facebook ad or Quote, null included, falls back to
     * adViewType. onBindViewHolder shows that row's no-ad layout.
     */
    @Override
    public int getItemViewType(int position){
        if (items.get(position) instanceof com.google.android.gms.ads.nativead.NativeAd) {
            return adViewType;
        } else if (items.get(position) instanceof NativeAd) {
            return fbAdViewType;
        } else if (items.get(position) instanceof Quote) {
            return quoteViewType;
        }
        return adViewType;
    }

    @Override
    public int getItemCount () {
        return items.size();
    }

    /**
     * Only notifies RecyclerView. The element must already be gone from the shared list, or the
     * item count and animations won't match.
     */
    public void removeItem(int position) {
        notifyItemRemoved(position);
    }

    /**
     * Detaches downloadCallback from the Fetch instance, so later download events no longer reach
     * this adapter or its activity.
     */
    public void removeDownloadListener () {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                downloader.removeListener(downloadCallback);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder (final RecyclerView.ViewHolder holder, int position){

        if (holder instanceof QuoteViewHolder) {
            if (items.get(position) instanceof Quote) {
                Quote quote = (Quote) items.get(position);
                final WatermarkBaseBinding bindingg = ((QuoteViewHolder) holder).binding;
                // Each bind resets the spinner and hides the watermark overlay, because recycled
                // holders carry the previous quote's state until Glide reports back.
                bindingg.loadingProgress.setVisibility(View.VISIBLE);
                bindingg.watermarkLayout.setVisibility(View.GONE);

                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(bindingg.mainLayout);
                // The quote's own dimensions become the ImageView ratio, e.g. "1080:1350", so the
                // row has its final height before the image arrives.
                constraintSet.setDimensionRatio(bindingg.imageView.getId(), quote.getWidth() + ":" + quote.getHeight());
                constraintSet.applyTo(bindingg.mainLayout);
                // Both source data and transformed results are cached on disk, so a rebind after a
                // failure or a refresh can skip the network.
                RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(quote.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false);


                requestBuilder.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        try {
                            bindingg.loadingProgress.setVisibility(View.GONE);
                            bindingg.removeWatermarkImage.setVisibility(View.VISIBLE);
                            bindingg.bottomLayout.setVisibility(View.GONE);

                            FirebaseAnalytics fa = FirebaseAnalytics.getInstance(activity);
                            Bundle params = new Bundle();
                            params.putString("quote_image_failed_to_load", "quote_image_failed_to_load");
                            fa.logEvent("quote_image_failed_to_load", params);
                        } catch (Exception ex) {
                        }

                        return false;
                    }

                    @Override
                    public boolean onResourceReady (Drawable resource, Object model, Target<Drawable> target, DataSource
                            dataSource,boolean isFirstResource){
                        try {

                            bindingg.loadingProgress.setVisibility(View.GONE);
                            bindingg.removeWatermarkImage.setVisibility(View.GONE);
                            bindingg.bottomLayout.setVisibility(View.VISIBLE);

                            // The overlay appears only when watermarks are still on and the
                            // quote's flag is exactly 1.
                            if (!AppPrefs.isRemoveWaterMark(activity)) {
                                if (quote.getWatermark() == 1) {
                                    bindingg.watermarkLayout.setVisibility(View.VISIBLE);

                                }
                            }
                        } catch (Exception ex) {
                        }

                        return false;
                    }
                });

                requestBuilder.into(bindingg.imageView);

                bindingg.removeWatermarkImage.setOnClickListener(v -> onMoreClicked(bindingg, holder, v));

                // Liked state is recomputed from AppPrefs on every bind, so likes changed
                // elsewhere show up after a rebind.
                quote.setLiked(isFavorite(quote.getId()) ? 1 : 0);
                if (quote.getLiked() == 1) {
                    bindingg.likeImage.setImageResource(R.drawable.ic_favorite_red);
                } else {
                    bindingg.likeImage.setImageResource(R.drawable.ic_favorite_border_white);
                }

                bindingg.likeImage.setOnClickListener(v -> onLikeClick(quote, bindingg, holder, v));

                // The icon reflects whether the image is already in the public folder. A finished
                // download calls notifyItemChanged so this check runs again.
                File downloadedFile = new File(getPublicDownloadFolderPath() + quote.getFileName());
                if (downloadedFile.exists()) {
                    Glide.with(activity).load(activity.getResources().getDrawable(R.drawable.ic_downloaded_file)).placeholder(activity.getResources().getDrawable(R.drawable.ic_downloaded_file)).into(bindingg.retryImage);
                } else {
                    Glide.with(activity).load(activity.getResources().getDrawable(R.drawable.ic_save_quote)).placeholder(activity.getResources().getDrawable(R.drawable.ic_save_quote)).into(bindingg.retryImage);
                }

                // retryImage starts a save and saveImage starts a share; both receive the file
                // built for this bind.
                bindingg.retryImage.setOnClickListener(v -> onSaveClicked(holder, downloadedFile, v));
                bindingg.saveImage.setOnClickListener(v -> onShareClicked(holder, downloadedFile, v));

                bindingg.watermarkLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StorageAdHelper.playSound(activity, R.raw.button_tap);
                        listener.onQuoteRemoved();
                    }
                });
            }

        } else if (holder instanceof GoogleAdViewHolder) {
            // The cast succeeds for null as well as for a Google ad, and getItemViewType sends
            // only those two kinds to this holder.
            final com.google.android.gms.ads.nativead.NativeAd nativeAd = (com.google.android.gms.ads.nativead.NativeAd) items.get(position);
            // A null entry gets adViewType from getItemViewType(). The cast above passes for null, and the row
            // shows the no-ad layout.
            if (items.get(position) != null && items.get(position) instanceof com.google.android.gms.ads.nativead.NativeAd) {
                GoogleAdViewHolder googleAdViewHolder = (GoogleAdViewHolder) holder;
                populateGoogleAd(nativeAd, googleAdViewHolder.nativeAdView);
                googleAdViewHolder.adLayout.setVisibility(View.VISIBLE);
                googleAdViewHolder.noAdLayout.setVisibility(View.GONE);
                googleAdViewHolder.removeAdButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdRemoved();
                    }
                });
            } else {
                GoogleAdViewHolder googleAdViewHolder = (GoogleAdViewHolder) holder;
                googleAdViewHolder.adLayout.setVisibility(View.GONE);
                googleAdViewHolder.noAdLayout.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof FacebookAdViewHolder) {

            // Only Facebook ads get fbAdViewType, so this cast matches what getItemViewType
            // returned.
            final NativeAd nativeAd = (NativeAd) items.get(position);
            FacebookAdViewHolder adViewHolder = (FacebookAdViewHolder) holder;
            NativeAdBaseBinding binding = adViewHolder.binding;
            // The container is set visible on every bind before the ad is filled.
            adViewHolder.adContainer.setVisibility(View.VISIBLE);
            populateFacebookAdView(nativeAd, binding);

            adViewHolder.closeAdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdRemoved();
                }
            });
        }
    }

    /**
     * Quote rows and unknown types both inflate the liked-quotes row layout. Google ad rows use a
     * plain inflated view, and Facebook rows use data binding.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent,int viewType){
        if (viewType == quoteViewType) {
            WatermarkBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                    R.layout.row_layout_liked_quotes, parent, false);
            QuoteViewHolder viewHolder = new QuoteViewHolder(binding);
            return viewHolder;
        } else if (viewType == adViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_google_ad, parent, false);
            GoogleAdViewHolder viewHolder = new GoogleAdViewHolder(view);
            return viewHolder;
        } else if (viewType == fbAdViewType) {
            NativeAdBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                    R.layout.fragment_fb_ad, parent, false);
            FacebookAdViewHolder viewHolder = new FacebookAdViewHolder(binding);
            return viewHolder;
        } else {
            WatermarkBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                    R.layout.row_layout_liked_quotes, parent, false);
            QuoteViewHolder viewHolder = new QuoteViewHolder(binding);
            return viewHolder;
        }
    }

    /**
     * Holds the quote row binding; onBindViewHolder reads every view through it.
     */
    public static class QuoteViewHolder extends RecyclerView.ViewHolder {
        WatermarkBaseBinding binding;

        QuoteViewHolder(WatermarkBaseBinding bindingg) {
            super(bindingg.getRoot());
            binding = bindingg;
        }
    }

    /**
     * Looks up the asset views once per holder and registers each on the NativeAdView, so
     * populateGoogleAd can reach them through the view's getters and the SDK can track them.
     * noAdLayout and adLayout switch between the ad and its empty state.
     */
    class GoogleAdViewHolder extends RecyclerView.ViewHolder {
        NativeAdView nativeAdView;
        RelativeLayout noAdLayout, adLayout, removeAdButton;

        GoogleAdViewHolder(View itemView) {
            super(itemView);
            nativeAdView = (NativeAdView) itemView.findViewById(R.id.ad_view);
            noAdLayout = itemView.findViewById(R.id.rlNoadView);
            CardView cardView = itemView.findViewById(R.id.cv_video_thumb);
            adLayout = itemView.findViewById(R.id.rladView);
            removeAdButton = itemView.findViewById(R.id.rlRemoveAd);
            RoundedImageView blurImageView = itemView.findViewById(R.id.ivBlurIMage);

            // Set the media view. Media content will be automatically populated in the media view once
            // adView.setNativeAd() is called.
            MediaView mediaView = (MediaView) itemView.findViewById(R.id.ad_media);
            nativeAdView.setMediaView(mediaView);

            nativeAdView.setHeadlineView(itemView.findViewById(R.id.ad_headline));
            nativeAdView.setBodyView(itemView.findViewById(R.id.ad_body));
            nativeAdView.setCallToActionView(itemView.findViewById(R.id.ad_call_to_action));
            nativeAdView.setIconView(itemView.findViewById(R.id.ad_icon));
            nativeAdView.setPriceView(itemView.findViewById(R.id.ad_price));
            nativeAdView.setStarRatingView(itemView.findViewById(R.id.ad_stars));
            nativeAdView.setStoreView(itemView.findViewById(R.id.ad_store));
            nativeAdView.setAdvertiserView(itemView.findViewById(R.id.ad_advertiser));
        }
    }

    /**
     * Keeps the binding for populateFacebookAdView, the container made visible on bind, and the
     * close button that calls onAdRemoved.
     */
    class FacebookAdViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout adContainer;
        NativeAdBaseBinding binding;
        RelativeLayout closeAdView;

        FacebookAdViewHolder(NativeAdBaseBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
            adContainer = binding.adUnit;
            RelativeLayout noAdLayout = binding.noAdView;
            closeAdView = binding.removeAdLayout;
        }
    }

}
