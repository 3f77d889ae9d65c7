/*
 * Shows a list of PremiumImage items in a RecyclerView, either as full-width list rows or as
 * coloured grid cards, and turns taps into favourite toggles or crop requests. The layout is
 * picked from listMode when a holder is created, and onBindViewHolder then dispatches on the
 * holder class, loading images with Glide and reading star and badge state from StorageAdHelper.
 * Tapping an image opens a dialog with four crop choices; if AppPrefs reports premium images
 * unlocked, the full image URL, a ratio label and the image id go to the host's cropImage,
 * otherwise the host's upgrade dialog is shown. The host must be a PremiumCategoryActivity,
 * because binding and the star and crop handlers cast to it and read its currentTab.
 */
package com.example.mymac.myapplication.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.example.mymac.myapplication.activity.PremiumCategoryActivity;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.databinding.ImageCardBinding2;
import com.example.mymac.myapplication.databinding.ListItemBinding;
import com.example.mymac.myapplication.databinding.CropDialogBinding;
import com.example.mymac.myapplication.model.PremiumImage;
import com.example.mymac.myapplication.utils.AppPrefs;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This Adapter is used to load category images
 * There are two views - list and Grid
 */
public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, so when a star handler removes an item the caller's list
     * shrinks as well.
     */
    private ArrayList<PremiumImage> items;
    /**
     * Host used for inflating, Glide requests, preferences, sounds and toasts, and cast to
     * PremiumCategoryActivity wherever tab state, upgrade or crop calls are needed.
     */
    private Activity activity;
    /**
     * Read only in onCreateViewHolder, so changing it affects holders created afterwards; holders
     * that already exist keep their layout, and binding follows the holder class rather than this
     * flag.
     */
    public boolean listMode = true;
    /**
     * Set to true by the first star or unstar tap and never set back to false inside this adapter.
     */
    private boolean starChanged = false;

    /**
     * Stores the list and the host activity; no views or images are prepared here.
     */
    @SuppressLint("HardwareIds")
    public ImageAdapter(ArrayList<PremiumImage> items, Activity activity) {
        this.items = items;
        this.activity = activity;
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels / 2;
    }


    /**
     * Follows the live list, so a row removed by a star handler drops out of the count once
     * notifyDataSetChanged runs.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Here inflate the image list/grid layout
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // true gives a list row and false a grid card; each holder class wraps its own generated
        // binding type, which is what onBindViewHolder tests with instanceof.
        if (listMode) {
            ListItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.row_layout_image_list, parent, false);
            return new ListHolder(itemBinding);
        } else {
            ImageCardBinding2 cardBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.row_layout_image_grid, parent, false);
            return new GridHolder(cardBinding);
        }
    }

    /**
     * here bind the the image views with actions
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The image's own width and height, used as a dimension ratio in grid mode and to scale
        // the row height in list mode.
        int ratioWidth;
        int ratioHeight;
        if (holder instanceof GridHolder) {
            // Cloning copies the card's current constraints first, so applyTo changes only the
            // image ratio and leaves the rest of the layout as inflated.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(((GridHolder) holder).binding.constraintLayout);
            ratioWidth = items.get(position).getWidth();
            ratioHeight = items.get(position).getHeight();
            // For a 600 by 900 image the string is "600:900", which ConstraintSet reads as width
            // to height, so the card gets its final height before the bitmap arrives.
            String ratio = ratioWidth + ":" + ratioHeight;
            constraintSet.setDimensionRatio(((GridHolder) holder).binding.imageViewFirst.getId(), ratio);
            constraintSet.applyTo(((GridHolder) holder).binding.constraintLayout);

            // Background colour cycles every 16 positions: remainder 0 uses palette index 0 and
            // any other remainder k uses index 16 - k, so position 1 gets index 15, position 5
            // gets 11 and position 17 gets 15 again.
            switch (position % 16) {
                case 0:
                    ((GridHolder) holder).binding.constraintLayout.setBackgroundColor(palette.get(0));
                    break;
                case 1:
                    ((GridHolder) holder).binding.constraintLayout.setBackgroundColor(palette.get(15));
                    break;
                case 2:
                    ((GridHolder) holder).binding.constraintLayout.setBackgroundColor(palette.get(14));
                    break;
                case 3:
                    ((GridHolder) holder).binding.constraintLayout.setBackgroundColor(palette.get(13));
                    break;
                case 4:
                    ((GridHolder) holder).binding.constraintLayout.setBackgroundColor(palette.get(12));
                    break;
                case 5:
                    ((GridHolder) holder).binding.constraintLayout.setBackgroundColor(palette.get(11));
                    break;
                case 6:
                    ((GridHolder) holder).binding.constraintLayout.setBackgroundColor(palette.get(10));
                    break;
                case 7:
                    ((GridHolder) holder).binding.constraintLayout.setBackgroundColor(palette.get(9));
                    break;
                case 8:
                    ((GridHolder) holder).binding.constraintLayout.setBackgroundColor(palette.get(8));
                    break;
                case 9:
                    ((GridHolder) holder).binding.constraintLayout.setBackgroundColor(palette.get(7));
                    break;
                case 10:
                    ((GridHolder) holder).binding.constraintLayout.setBackgroundColor(palette.get(6));
                    break;
                case 11:
                    ((GridHolder) holder).binding.constraintLayout.setBackgroundColor(palette.get(5));
                    break;
                case 12:
                    ((GridHolder) holder).binding.constraintLayout.setBackgroundColor(palette.get(4));
                    break;
                case 13:
                    ((GridHolder) holder).binding.constraintLayout.setBackgroundColor(palette.get(3));
                    break;
                case 14:
                    ((GridHolder) holder).binding.constraintLayout.setBackgroundColor(palette.get(2));
                    break;
                case 15:
                    ((GridHolder) holder).binding.constraintLayout.setBackgroundColor(palette.get(1));
                    break;

            }

            // Grid cards load the thumbnail URL with corners rounded at a 10 pixel radius;
            // DiskCacheStrategy.ALL keeps both source and transformed copies on disk and the
            // memory cache stays on, so a recycled card is usually refilled from cache.
            Glide.with(activity).load(items.get(position).getThumbnailUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).transform(new RoundedCorners(10)).into(((GridHolder) holder).binding.imageViewFirst);

            // The badge shows only when the id is in StorageAdHelper's second list and the host is
            // on tab 1; the else branch must hide it because a recycled holder may still show it
            // from an earlier item, and the star icon below is set both ways for the same reason.
            if (StorageAdHelper.containsInSecondList(activity, items.get(holder.getAdapterPosition()).getId()) && ((PremiumCategoryActivity) activity).currentTab == 1) {
                ((GridHolder) holder).binding.imageViewThird.setVisibility(View.VISIBLE);
            } else ((GridHolder) holder).binding.imageViewThird.setVisibility(View.GONE);

            ((GridHolder) holder).binding.imageViewSecond.setImageResource(!StorageAdHelper.containsInFirstList(activity, items.get(holder.getAdapterPosition()).getId()) ? R.drawable.ic_star_border : R.drawable.ic_star_yellow);
            ((GridHolder) holder).binding.cardView.setOnClickListener(v -> showCropDialog(holder, v));
            ((GridHolder) holder).binding.imageViewSecond.setOnClickListener(v -> onGridStarClick(holder, v));
        } else if (holder instanceof ListHolder) {
            // List rows use the same stored dimensions, but to size the frame rather than set a
            // ratio.
            ratioWidth = items.get(position).getWidth();
            ratioHeight = items.get(position).getHeight();
            // Full screen width in pixels, since a list row spans the screen.
            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            // Keeps the image's aspect ratio in integer arithmetic: a 1000 by 1500 image on a 1080
            // pixel screen gives 1080 * 1500 / 1000 = 1620, and a 1500 by 1000 image gives 720;
            // multiplying before dividing keeps the truncation to the last step.
            int scaledHeight = screenWidth * ratioHeight / ratioWidth;
            // Width -1 is MATCH_PARENT, so the frame spans the row and takes the computed height
            // before the image loads, which keeps row heights steady while scrolling.
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(-1, scaledHeight);
            ((ListHolder) holder).binding.flImage.setLayoutParams(param);
            // List rows load the larger preview URL and skip the corner rounding used for grid
            // cards.
            Glide.with(activity).load(items.get(position).getPreviewUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).into(((ListHolder) holder).binding.ivImage);
            ((ListHolder) holder).binding.ivStar.setImageResource(!StorageAdHelper.containsInFirstList(activity, items.get(holder.getAdapterPosition()).getId()) ? R.drawable.ic_star_border : R.drawable.ic_star_yellow);
            // Same badge rule as in grid mode; the image frame then opens
            // showCropDialogWithRatios, while grid cards open showCropDialog, and both dialogs
            // behave the same way.
            if (StorageAdHelper.containsInSecondList(activity, items.get(holder.getAdapterPosition()).getId()) && ((PremiumCategoryActivity) activity).currentTab == 1) {
                ((ListHolder) holder).binding.ivPremium.setVisibility(View.VISIBLE);
            } else ((ListHolder) holder).binding.ivPremium.setVisibility(View.GONE);
            ((ListHolder) holder).binding.ivStar.setOnClickListener(v -> onListStarClick(holder, v));
            ((ListHolder) holder).binding.flImage.setOnClickListener(v -> showCropDialogWithRatios(holder, v));
        }

    }

    /**
     * here show the crop layout dialog in which user can select the ratio
     */
    private void showCropDialog(RecyclerView.ViewHolder holder, View v) {
        // The tap sound plays before the dialog is built.
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        items.get(holder.getAdapterPosition()).getId();

        // Inflated with no parent because the dialog window becomes the parent through
        // setContentView.
        CropDialogBinding cropDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_crop_premium_image, null, false);
        Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setContentView(cropDialogBinding.getRoot());
        // Cancelable, so the back button also closes it, in addition to the frame and close icon
        // below.
        dialog.setCancelable(true);
        dialog.show();

        // A tap on the outer frame closes the dialog.
        cropDialogBinding.dialogFrame.setOnClickListener(view -> dialog.dismiss());
        // consumes taps so they don't reach the dismissing background
        cropDialogBinding.cropGroup.setOnClickListener(null);
        // The close icon plays the tap sound and then dismisses through onCancelTap.
        cropDialogBinding.closeImage.setOnClickListener(c -> onCancelTap(dialog, c));
        // All four choice tiles load the same thumbnail URL with the same caching settings.
        Glide.with(activity).load(items.get(holder.getAdapterPosition()).getThumbnailUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).into(cropDialogBinding.ratio916Image);
        Glide.with(activity).load(items.get(holder.getAdapterPosition()).getThumbnailUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).into(cropDialogBinding.customiseImage);
        Glide.with(activity).load(items.get(holder.getAdapterPosition()).getThumbnailUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).into(cropDialogBinding.ratio45Image);
        Glide.with(activity).load(items.get(holder.getAdapterPosition()).getThumbnailUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).into(cropDialogBinding.squareImage);
        // Tiles map to ratio labels as follows: customCropLayout is "Free", instaCropLayout is
        // "4:5", squareCropLayout is "1:1" and waCropLayout is "9:16".
        cropDialogBinding.customCropLayout.setOnClickListener(c -> onFreeRatioTap(dialog, holder, c));
        cropDialogBinding.instaCropLayout.setOnClickListener(c -> onRatio45Tap(dialog, holder, c));
        cropDialogBinding.squareCropLayout.setOnClickListener(c -> onRatio11Tap(dialog, holder, c));
        cropDialogBinding.waCropLayout.setOnClickListener(c -> onRatio916Tap(dialog, holder, c));
    }

    /**
     * here user clicks on dialog cancel button
     */
    private void onCancelTap(Dialog dialog, View v) {
        // Only closes the dialog; no crop or item state changes.
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    /**
     * here user select ratio - 9:16 for layout crop
     */
    private void onRatio916Tap(Dialog dialog, RecyclerView.ViewHolder holder, View v) {
        // The sound plays whether or not the choice is unlocked.
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        // Premium gate: the dialog is dismissed only on success, so when locked it stays open
        // behind the upgrade dialog and the user can choose again.
        if (AppPrefs.isPremiumImages(activity)) {
            dialog.dismiss();
            // Passes the full image URL rather than the thumbnail, the label "9:16", and the item
            // id, which openCropActivity stores in the host's sourceType.
            openCropActivity(Uri.parse(items.get(holder.getAdapterPosition()).getImageUrl()), "9:16", items.get(holder.getAdapterPosition()).getId());
        } else
            ((PremiumCategoryActivity) activity).showUpgradeDialog();
    }

    /**
     * here user select ratio - 1:1 for layout crop
     */
    private void onRatio11Tap(Dialog dialog, RecyclerView.ViewHolder holder, View v) {
        // Same gate and flow as onRatio916Tap, with the label "1:1".
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        if (AppPrefs.isPremiumImages(activity)) {
            dialog.dismiss();
            openCropActivity(Uri.parse(items.get(holder.getAdapterPosition()).getImageUrl()), "1:1", items.get(holder.getAdapterPosition()).getId());
        } else
            ((PremiumCategoryActivity) activity).showUpgradeDialog();
    }

    /**
     * here user select ratio - 4:5 for layout crop
     */
    private void onRatio45Tap(Dialog dialog, RecyclerView.ViewHolder holder, View v) {
        // Same gate and flow as onRatio916Tap, with the label "4:5".
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        if (AppPrefs.isPremiumImages(activity)) {
            dialog.dismiss();
            openCropActivity(Uri.parse(items.get(holder.getAdapterPosition()).getImageUrl()), "4:5", items.get(holder.getAdapterPosition()).getId());
        } else
            ((PremiumCategoryActivity) activity).showUpgradeDialog();
    }

    /**
     * here user select ratio - Free for layout crop
     */
    private void onFreeRatioTap(Dialog dialog, RecyclerView.ViewHolder holder, View v) {
        // Same gate and flow as onRatio916Tap, with the label "Free" for an unconstrained crop.
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        if (AppPrefs.isPremiumImages(activity)) {
            dialog.dismiss();
            openCropActivity(Uri.parse(items.get(holder.getAdapterPosition()).getImageUrl()), "Free", items.get(holder.getAdapterPosition()).getId());
        } else
            ((PremiumCategoryActivity) activity).showUpgradeDialog();
    }

    /**
     * Here add image to favorite or remove from it.
     */
    private void onListStarClick(RecyclerView.ViewHolder holder, View v) {

        // The position is read at tap time, so the id stays correct even if rows above were
        // removed after this holder was bound.
        int imageId = items.get(holder.getAdapterPosition()).getId();

        // Membership in StorageAdHelper's first list, not the icon on screen, decides whether this
        // tap stars or unstars the image.
        if (!StorageAdHelper.containsInFirstList(activity, imageId)) {

            // The water sound plays only when starring; unstarring is silent.
            StorageAdHelper.playSound(activity, R.raw.water);
            ((ListHolder) holder).binding.ivStar.setImageResource(R.drawable.ic_star_yellow);
            // The icon is flipped directly above without rebinding, then the new star is stored
            // through AppPrefs.
            AppPrefs.addStaredPremImage(activity, imageId);
            // On tab 2 a broadcast with this action goes out after the star is stored, so any
            // receiver that reads the stars sees the new state.
            if (((PremiumCategoryActivity) activity).currentTab == 2) {
                Intent broadcast = new Intent();
                broadcast.setAction("com.example.mymac.myapplication.BR_STAR_IMAGE");
                activity.sendBroadcast(broadcast);
            }
            if (!starChanged) {
                starChanged = true;
            }
            // Only starring shows a toast; unstarring shows none.
            Toast.makeText(activity, "Starred!", Toast.LENGTH_SHORT).show();

        } else {
            ((ListHolder) holder).binding.ivStar.setImageResource(R.drawable.ic_star_border);
            // Removal is stored before any row or fragment refresh so the refreshed views read the
            // updated stars.
            AppPrefs.removeStaredPremImage(activity, imageId);

            // On tab 1 the row leaves this adapter: removing index 2 from five items leaves four,
            // with the old index 3 now at 2, and notifyDataSetChanged rebinds every row before the
            // host refreshes its fragments; on tab 2 the row stays with the border icon and only
            // the fragments refresh.
            if (((PremiumCategoryActivity) activity).currentTab == 1) {
                items.remove(holder.getAdapterPosition());
                notifyDataSetChanged();
                ((PremiumCategoryActivity) activity).refreshFragments();
            } else if (((PremiumCategoryActivity) activity).currentTab == 2) {
                ((PremiumCategoryActivity) activity).refreshFragments();
            }

            // Set in both branches, so any toggle marks a change.
            if (!starChanged) {
                starChanged = true;
            }


        }
    }

    /**
     * Grid counterpart of onListStarClick with the same storage, broadcast, toast and removal
     * rules, differing only in updating imageViewSecond instead of ivStar.
     */
    private void onGridStarClick(RecyclerView.ViewHolder holder, View v) {
        int imageId = items.get(holder.getAdapterPosition()).getId();

        // The stored list decides the branch, as in the list version.
        if (!StorageAdHelper.containsInFirstList(activity, imageId)) {

            StorageAdHelper.playSound(activity, R.raw.water);
            ((GridHolder) holder).binding.imageViewSecond.setImageResource(R.drawable.ic_star_yellow);
            // Stored after the icon flips and before the tab 2 broadcast.
            AppPrefs.addStaredPremImage(activity, imageId);

            if (((PremiumCategoryActivity) activity).currentTab == 2) {
                Intent broadcast = new Intent();
                broadcast.setAction("com.example.mymac.myapplication.BR_STAR_IMAGE");
                activity.sendBroadcast(broadcast);
            }
            if (!starChanged) {
                starChanged = true;
            }
            Toast.makeText(activity, "Starred!", Toast.LENGTH_SHORT).show();

        } else {

            ((GridHolder) holder).binding.imageViewSecond.setImageResource(R.drawable.ic_star_border);

            AppPrefs.removeStaredPremImage(activity, imageId);

            // On tab 1 the grid card is removed by its current position and all rows are rebound;
            // tab 2 only refreshes the host's fragments.
            if (((PremiumCategoryActivity) activity).currentTab == 1) {
                items.remove(holder.getAdapterPosition());
                notifyDataSetChanged();
                ((PremiumCategoryActivity) activity).refreshFragments();
            } else if (((PremiumCategoryActivity) activity).currentTab == 2) {
                ((PremiumCategoryActivity) activity).refreshFragments();
            }

            if (!starChanged) {
                starChanged = true;
            }


        }

    }


    /**
     * this method is used to show a dialog to user with ratios
     */
    private void showCropDialogWithRatios(RecyclerView.ViewHolder holder, View v) {
        // Builds the same crop dialog as showCropDialog for list rows, wired to onDismissTap and
        // the Click variants of the ratio handlers.
        StorageAdHelper.playSound(activity, R.raw.button_tap);

        items.get(holder.getAdapterPosition()).getId();

        // Same layout and style as the grid dialog, so both paths look identical.
        CropDialogBinding cropDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_crop_premium_image, null, false);
        Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setContentView(cropDialogBinding.getRoot());
        dialog.setCancelable(true);
        dialog.show();

        // Outer frame tap closes the dialog, as in the grid version.
        cropDialogBinding.dialogFrame.setOnClickListener(view -> dialog.dismiss());
        // consumes taps so they don't reach the dismissing background
        cropDialogBinding.cropGroup.setOnClickListener(null);
        // The close icon plays the tap sound and dismisses.
        cropDialogBinding.closeImage.setOnClickListener(c -> onDismissTap(dialog, c));
        // The four tiles show the item's thumbnail, not the preview URL the list row itself uses.
        Glide.with(activity).load(items.get(holder.getAdapterPosition()).getThumbnailUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).into(cropDialogBinding.ratio916Image);
        Glide.with(activity).load(items.get(holder.getAdapterPosition()).getThumbnailUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).into(cropDialogBinding.customiseImage);
        Glide.with(activity).load(items.get(holder.getAdapterPosition()).getThumbnailUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).into(cropDialogBinding.ratio45Image);
        Glide.with(activity).load(items.get(holder.getAdapterPosition()).getThumbnailUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).into(cropDialogBinding.squareImage);
        // Same tile to ratio mapping as in showCropDialog.
        cropDialogBinding.customCropLayout.setOnClickListener(c -> onFreeRatioClick(dialog, holder, c));
        cropDialogBinding.instaCropLayout.setOnClickListener(c -> onRatio45Click(dialog, holder, c));
        cropDialogBinding.squareCropLayout.setOnClickListener(c -> onRatio11Click(dialog, holder, c));
        cropDialogBinding.waCropLayout.setOnClickListener(c -> onRatio916Click(dialog, holder, c));

    }


    /**
     * Same behaviour as onCancelTap.
     */
    private void onDismissTap(Dialog dialog, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    /**
     * Same premium gate as onRatio916Tap: on success it dismisses and requests a "9:16" crop,
     * otherwise the upgrade dialog opens over the crop dialog.
     */
    private void onRatio916Click(Dialog dialog, RecyclerView.ViewHolder holder, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        if (AppPrefs.isPremiumImages(activity)) {
            dialog.dismiss();
            openCropActivity(Uri.parse(items.get(holder.getAdapterPosition()).getImageUrl()), "9:16", items.get(holder.getAdapterPosition()).getId());
        } else
            ((PremiumCategoryActivity) activity).showUpgradeDialog();
    }

    /**
     * Same premium gate, requesting a "1:1" crop.
     */
    private void onRatio11Click(Dialog dialog, RecyclerView.ViewHolder holder, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        if (AppPrefs.isPremiumImages(activity)) {
            dialog.dismiss();
            openCropActivity(Uri.parse(items.get(holder.getAdapterPosition()).getImageUrl()), "1:1", items.get(holder.getAdapterPosition()).getId());
        } else
            ((PremiumCategoryActivity) activity).showUpgradeDialog();
    }

    /**
     * Same premium gate, requesting a "4:5" crop.
     */
    private void onRatio45Click(Dialog dialog, RecyclerView.ViewHolder holder, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        if (AppPrefs.isPremiumImages(activity)) {
            dialog.dismiss();
            openCropActivity(Uri.parse(items.get(holder.getAdapterPosition()).getImageUrl()), "4:5", items.get(holder.getAdapterPosition()).getId());
        } else
            ((PremiumCategoryActivity) activity).showUpgradeDialog();
    }

    /**
     * Same premium gate, requesting a "Free" crop.
     */
    private void onFreeRatioClick(Dialog dialog, RecyclerView.ViewHolder holder, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        if (AppPrefs.isPremiumImages(activity)) {
            dialog.dismiss();
            openCropActivity(Uri.parse(items.get(holder.getAdapterPosition()).getImageUrl()), "Free", items.get(holder.getAdapterPosition()).getId());
        } else
            ((PremiumCategoryActivity) activity).showUpgradeDialog();
    }

    /**
     * request carries the image id, not an Android request code; it is written to the host's
     * sourceType before cropImage runs, and listType is one of "9:16", "1:1", "4:5" or "Free".
     */
    private void openCropActivity(Uri uri, String listType, int request) {
        ((PremiumCategoryActivity) activity).sourceType = request;

        if (activity instanceof PremiumCategoryActivity) {
            ((PremiumCategoryActivity) activity).cropImage(uri, listType);
        }

    }


    /**
     * this holder used in list layout
     */
    static class ListHolder extends RecyclerView.ViewHolder {
        /**
         * Generated binding for the list row, kept so binding code reaches flImage, ivImage,
         * ivStar and ivPremium directly.
         */
        ListItemBinding binding;

        /**
         * The binding root becomes this holder's itemView.
         */
        ListHolder(ListItemBinding binding1) {
            super(binding1.getRoot());
            binding = binding1;
        }
    }

    /**
     * this view holder used in grid layout
     */
    static class GridHolder extends RecyclerView.ViewHolder {
        /**
         * Generated binding for the grid card, giving access to constraintLayout, cardView and its
         * image views.
         */
        ImageCardBinding2 binding;

        GridHolder(ImageCardBinding2 binding1) {
            super(binding1.getRoot());
            binding = binding1;
        }
    }

    /**
     * Seventeen colour ints for grid card backgrounds, static and shared by every adapter
     * instance; the switch in onBindViewHolder reads indices 0 to 15.
     */
    private static final List<Integer> palette = Arrays.asList(-13730510, -15374912, -11652050, -6382300, -11171025, -13154481,
            -16615491, -4246004, -12245088, -16743537, -9823334, -5434281, -14142061, -3790808, -16750244, -16777216, -1);

}
