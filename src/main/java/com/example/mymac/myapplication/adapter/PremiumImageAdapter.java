/*
 * Shows a list of premium images in a RecyclerView, as full-width rows or as grid cards, and lets
 * the user star images or open a crop-ratio dialog for them. Binding reads each item's size, URLs
 * and id, sets the row's size, loads images with Glide, and attaches click handlers. The handlers
 * look up the item again through the holder's current adapter position. Starring writes through
 * AppPrefs and sets favoritesChanged; on tab 1, unstarring also removes the row. A crop choice
 * first checks the premium flag, then hands the image URL, a ratio label and the item id to
 * startCrop, which configures and launches UCrop on the hosting PremiumCategoryActivity.
 */
package com.example.mymac.myapplication.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.example.mymac.myapplication.activity.PremiumCategoryActivity;
import com.example.mymac.myapplication.databinding.CropDialogBinding;
import com.example.mymac.myapplication.databinding.ImageCardBinding2;
import com.example.mymac.myapplication.databinding.ListItemBinding;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.model.PremiumImage;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.model.AspectRatio;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The hosting activity must be a PremiumCategoryActivity, because binding and the click handlers
 * cast to it to read currentTab, set sourceType, show the upgrade dialog and refresh fragments;
 * any other activity causes a ClassCastException.
 */
public class PremiumImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read only when a holder is created, so it decides the layout of new holders, not of ones
     * already bound; getItemViewType is not overridden, so list and grid holders are recycled as a
     * single type.
     */
    public boolean imageListMode = true;
    /**
     * Set to true by either star toggle, whether an image is starred or unstarred, and never reset
     * here.
     */
    public boolean favoritesChanged = false;
    /**
     * The same list the caller passed in, not a copy; unstarring on tab 1 removes entries from it
     * directly.
     */
    private ArrayList<PremiumImage> items;
    private AppCompatActivity activity;
    /**
     * Colour ints passed to setBackgroundColor for grid cards; onBindViewHolder picks one from the
     * position modulo 16.
     */
    private final List<Integer> colors = Arrays.asList(
            -13730510, -15374912, -11652050, -6382300, -11171025,
            -13154481, -16615491, -4246004, -12245088, -16743537,
            -9823334, -5434281, -14142061, -3790808, -16750244,
            -16777216, -1
    );

    /**
     * Keeps the items and the activity; the screen-width arithmetic that follows stores nothing.
     */
    @SuppressLint("HardwareIds")
    public PremiumImageAdapter(ArrayList<PremiumImage> items, AppCompatActivity activity) {
        this.items = items;
        this.activity = activity;

        int deviceWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int numColumns = 2;
        int itemWidth = deviceWidth / numColumns;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // True inflates the full-width list row; false inflates the grid card.
        if (imageListMode) {
            ListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.row_layout_image_list, parent, false);
            return new ListViewHolder(binding);
        } else {
            ImageCardBinding2 binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.row_layout_image_grid, parent, false);
            return new GridViewHolder(binding);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Each branch sets the row size from the item's width and height, loads an image, sets the
     * star icon, shows or hides a premium badge, and then attaches click listeners that use the
     * holder rather than i.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

        if (viewHolder instanceof GridViewHolder) {

            // Cloning the card's current constraints and applying them back with a new ratio makes
            // the image keep the item's proportions; for an 800x1200 item the ratio string is
            // "800:1200", so the image is 1.5 times as tall as it is wide.
            ConstraintSet constraintSet1 = new ConstraintSet();
            constraintSet1.clone(((GridViewHolder) viewHolder).binding.constraintLayout);
            constraintSet1.setDimensionRatio(((GridViewHolder) viewHolder).binding.imageViewFirst.getId(),
                    items.get(i).getWidth() + ":" + items.get(i).getHeight());
            constraintSet1.applyTo(((GridViewHolder) viewHolder).binding.constraintLayout);

            // Position 0 uses colors[0] and positions 1 to 15 use colors[15] down to colors[1];
            // position 17 gives 17 % 16 = 1 and so colors[15].
            switch (i % 16) {
                case 0:
                    ((GridViewHolder) viewHolder).binding.constraintLayout.setBackgroundColor(colors.get(0));
                    break;
                case 1:
                    ((GridViewHolder) viewHolder).binding.constraintLayout.setBackgroundColor(colors.get(15));
                    break;
                case 2:
                    ((GridViewHolder) viewHolder).binding.constraintLayout.setBackgroundColor(colors.get(14));
                    break;
                case 3:
                    ((GridViewHolder) viewHolder).binding.constraintLayout.setBackgroundColor(colors.get(13));
                    break;
                case 4:
                    ((GridViewHolder) viewHolder).binding.constraintLayout.setBackgroundColor(colors.get(12));
                    break;
                case 5:
                    ((GridViewHolder) viewHolder).binding.constraintLayout.setBackgroundColor(colors.get(11));
                    break;
                case 6:
                    ((GridViewHolder) viewHolder).binding.constraintLayout.setBackgroundColor(colors.get(10));
                    break;
                case 7:
                    ((GridViewHolder) viewHolder).binding.constraintLayout.setBackgroundColor(colors.get(9));
                    break;
                case 8:
                    ((GridViewHolder) viewHolder).binding.constraintLayout.setBackgroundColor(colors.get(8));
                    break;
                case 9:
                    ((GridViewHolder) viewHolder).binding.constraintLayout.setBackgroundColor(colors.get(7));
                    break;
                case 10:
                    ((GridViewHolder) viewHolder).binding.constraintLayout.setBackgroundColor(colors.get(6));
                    break;
                case 11:
                    ((GridViewHolder) viewHolder).binding.constraintLayout.setBackgroundColor(colors.get(5));
                    break;
                case 12:
                    ((GridViewHolder) viewHolder).binding.constraintLayout.setBackgroundColor(colors.get(4));
                    break;
                case 13:
                    ((GridViewHolder) viewHolder).binding.constraintLayout.setBackgroundColor(colors.get(3));
                    break;
                case 14:
                    ((GridViewHolder) viewHolder).binding.constraintLayout.setBackgroundColor(colors.get(2));
                    break;
                case 15:
                    ((GridViewHolder) viewHolder).binding.constraintLayout.setBackgroundColor(colors.get(1));
                    break;
            }

            // The grid loads the thumbnail URL with a fixed corner radius of 10; the list row
            // loads the preview URL instead.
            com.bumptech.glide.Glide.with(activity)
                    .load(items.get(i).getThumbnailUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .transform(new RoundedCorners(10))
                    .into(((GridViewHolder) viewHolder).binding.imageViewFirst);

            // Type 1 marks a premium item
            if (items.get(i).getType() == 1) {
                // On tabs 0 and 1 the badge is made visible; any other tab value leaves its
                // current visibility unchanged.
                if (((PremiumCategoryActivity) activity).currentTab == 0) {
                    ((GridViewHolder) viewHolder).binding.imageViewThird.setVisibility(View.VISIBLE);
                } else if (((PremiumCategoryActivity) activity).currentTab == 1) {
                    ((GridViewHolder) viewHolder).binding.imageViewThird.setVisibility(View.VISIBLE);
                }
            } else {
                ((GridViewHolder) viewHolder).binding.imageViewThird.setVisibility(View.GONE);
            }

            // Star icon reflects the saved state
            ((GridViewHolder) viewHolder).binding.imageViewSecond.setImageResource(!StorageAdHelper.containsInFirstList(activity, items.get(viewHolder.getAdapterPosition()).getId()) ? R.drawable.ic_star_border : R.drawable.ic_star_yellow);

            ((GridViewHolder) viewHolder).binding.cardView.setOnClickListener(view -> openGridCropDialog(viewHolder, view));
            ((GridViewHolder) viewHolder).binding.imageViewSecond.setOnClickListener(view -> toggleStarGrid(viewHolder, view));

        } else if (viewHolder instanceof ListViewHolder) {

            // The multiplication happens before the division so integer truncation stays small:
            // with a 1080 px screen and an 800x1200 item, 1080 * 1200 / 800 = 1620, while 1080 *
            // (1200 / 800) would give 1080; an item width of 0 throws ArithmeticException.
            int height = activity.getResources().getDisplayMetrics().widthPixels * items.get(i).getHeight() / items.get(i).getWidth();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);

            ((ListViewHolder) viewHolder).binding.flImage.setLayoutParams(params);

            // Loaded with no transform, so list rows have square corners, unlike grid cards.
            com.bumptech.glide.Glide.with(activity)
                    .load(items.get(i).getPreviewUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .into(((ListViewHolder) viewHolder).binding.ivImage);

            ((ListViewHolder) viewHolder).binding.ivStar.setImageResource(!StorageAdHelper.containsInFirstList(activity, items.get(viewHolder.getAdapterPosition()).getId()) ? R.drawable.ic_star_border : R.drawable.ic_star_yellow);

            // In list mode the premium badge follows membership in StorageAdHelper's second list,
            // not the item's type field as in grid mode.
            if (StorageAdHelper.containsInSecondList(activity, items.get(viewHolder.getAdapterPosition()).getId())) {
                if (((PremiumCategoryActivity) activity).currentTab == 0) {
                    ((ListViewHolder) viewHolder).binding.ivPremium.setVisibility(View.VISIBLE);
                } else if (((PremiumCategoryActivity) activity).currentTab == 1) {
                    ((ListViewHolder) viewHolder).binding.ivPremium.setVisibility(View.VISIBLE);
                }
            } else {
                ((ListViewHolder) viewHolder).binding.ivPremium.setVisibility(View.GONE);
            }

            ((ListViewHolder) viewHolder).binding.ivStar.setOnClickListener(view -> toggleStarList(viewHolder, view));
            ((ListViewHolder) viewHolder).binding.flImage.setOnClickListener(view -> openListCropDialog(viewHolder, view));
        }
    }

    /**
     * Decides between star and unstar by checking StorageAdHelper's first list for the item at the
     * holder's current position; it updates the icon at once rather than rebinding.
     */
    private void toggleStarList(RecyclerView.ViewHolder holder, View v) {
        // The position comes from the holder at click time, not from the i captured during
        // binding, so it stays correct after earlier rows have been removed.
        if (!StorageAdHelper.containsInFirstList(activity, items.get(holder.getAdapterPosition()).getId())) {
            StorageAdHelper.playSound(activity, R.raw.water);
            ((ListViewHolder) holder).binding.ivStar.setImageResource(R.drawable.ic_star_yellow);
            // Starring also plays a sound and shows a toast, while unstarring does neither.
            AppPrefs.addStaredPremImage(activity, items.get(holder.getAdapterPosition()).getId());
            if (!favoritesChanged) {
                favoritesChanged = true;
            }
            Toast.makeText(activity, "Starred!", Toast.LENGTH_SHORT).show();
        } else {
            ((ListViewHolder) holder).binding.ivStar.setImageResource(R.drawable.ic_star_border);
            AppPrefs.removeStaredPremImage(activity, items.get(holder.getAdapterPosition()).getId());

            // On tab 1, unstarring removes the row from items and redraws the whole list, then
            // asks the activity to refresh its fragments.
            if (((PremiumCategoryActivity) activity).currentTab == 1) {
                items.remove(holder.getAdapterPosition());
                notifyDataSetChanged();

                ((PremiumCategoryActivity) activity).refreshFragments();
            }
            if (!favoritesChanged) {
                favoritesChanged = true;
            }
        }
    }

    /**
     * Builds a new cancelable dialog for the tapped item each time; the four options are wired to
     * the list-mode crop handlers, which share this holder.
     */
    private void openListCropDialog(RecyclerView.ViewHolder holder, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        items.get(holder.getAdapterPosition()).getId();

        CropDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_crop_premium_image, null, false);

        final Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        dialog.show();

        binding.dialogFrame.setOnClickListener(v1 -> dialog.dismiss());
        // Setting even a null listener marks the group clickable, so taps on it are consumed by
        // the group instead of reaching the frame's dismiss listener.
        binding.cropGroup.setOnClickListener(null);
        binding.closeImage.setOnClickListener(v2 -> closeCropDialogFromList(dialog, v2));

        // Each of the four option previews shows the same thumbnail; only the crop ratio behind
        // each option differs.
        com.bumptech.glide.Glide.with(activity).load(items.get(holder.getAdapterPosition()).getThumbnailUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).into(binding.ratio916Image);
        com.bumptech.glide.Glide.with(activity).load(items.get(holder.getAdapterPosition()).getThumbnailUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).into(binding.customiseImage);
        com.bumptech.glide.Glide.with(activity).load(items.get(holder.getAdapterPosition()).getThumbnailUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).into(binding.ratio45Image);
        com.bumptech.glide.Glide.with(activity).load(items.get(holder.getAdapterPosition()).getThumbnailUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).into(binding.squareImage);

        // Free, 4:5, 1:1 and 9:16 map to the custom, insta, square and wa layouts; the label
        // passed on is what startCrop matches against.
        binding.customCropLayout.setOnClickListener(v4 -> selectFreeCropFromList(dialog, holder, v4));
        binding.instaCropLayout.setOnClickListener(v3 -> select45CropFromList(dialog, holder, v3));
        binding.squareCropLayout.setOnClickListener(v5 -> select11CropFromList(dialog, holder, v5));
        binding.waCropLayout.setOnClickListener(v6 -> select916CropFromList(dialog, holder, v6));
    }

    private void closeCropDialogFromList(Dialog dialog, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    /**
     * Like the other three ratio handlers, this one dismisses the dialog and crops only when
     * AppPrefs reports premium images; otherwise the dialog stays open and the upgrade dialog is
     * shown over it.
     */
    private void selectFreeCropFromList(Dialog dialog, RecyclerView.ViewHolder holder, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);

        if (AppPrefs.isPremiumImages(activity)) {
            dialog.dismiss();
            // The full image URL is parsed as the crop source, not the thumbnail shown in the
            // dialog, and the item id is passed as the third argument.
            startCrop(
                    Uri.parse(items.get(holder.getAdapterPosition()).getImageUrl()),
                    "Free",
                    items.get(holder.getAdapterPosition()).getId()
            );
        } else {
            ((PremiumCategoryActivity) activity).showUpgradeDialog();
        }
    }

    /**
     * Same flow as the free handler, with the 4:5 label.
     */
    private void select45CropFromList(Dialog dialog, RecyclerView.ViewHolder holder, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);

        if (AppPrefs.isPremiumImages(activity)) {
            dialog.dismiss();
            startCrop(
                    Uri.parse(items.get(holder.getAdapterPosition()).getImageUrl()),
                    "4:5",
                    items.get(holder.getAdapterPosition()).getId()
            );
        } else {
            ((PremiumCategoryActivity) activity).showUpgradeDialog();
        }
    }

    /**
     * Same flow as the free handler, with the 1:1 label.
     */
    private void select11CropFromList(Dialog dialog, RecyclerView.ViewHolder holder, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);

        if (AppPrefs.isPremiumImages(activity)) {
            dialog.dismiss();
            startCrop(
                    Uri.parse(items.get(holder.getAdapterPosition()).getImageUrl()),
                    "1:1",
                    items.get(holder.getAdapterPosition()).getId()
            );
        } else {
            ((PremiumCategoryActivity) activity).showUpgradeDialog();
        }
    }

    /**
     * Same flow as the free handler, with the 9:16 label.
     */
    private void select916CropFromList(Dialog dialog, RecyclerView.ViewHolder holder, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);

        if (AppPrefs.isPremiumImages(activity)) {
            dialog.dismiss();
            startCrop(
                    Uri.parse(items.get(holder.getAdapterPosition()).getImageUrl()),
                    "9:16",
                    items.get(holder.getAdapterPosition()).getId()
            );
        } else {
            ((PremiumCategoryActivity) activity).showUpgradeDialog();
        }
    }

    /**
     * Builds the same dialog as openListCropDialog, but its buttons go to the grid-mode handlers.
     */
    private void openGridCropDialog(RecyclerView.ViewHolder holder, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        items.get(holder.getAdapterPosition()).getId();

        CropDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_crop_premium_image, null, false);

        final Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        dialog.show();

        binding.dialogFrame.setOnClickListener(v1 -> dialog.dismiss());
        binding.cropGroup.setOnClickListener(null);
        binding.closeImage.setOnClickListener(v2 -> closeCropDialogFromGrid(dialog, v2));

        com.bumptech.glide.Glide.with(activity).load(items.get(holder.getAdapterPosition()).getThumbnailUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).into(binding.ratio916Image);
        com.bumptech.glide.Glide.with(activity).load(items.get(holder.getAdapterPosition()).getThumbnailUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).into(binding.customiseImage);
        com.bumptech.glide.Glide.with(activity).load(items.get(holder.getAdapterPosition()).getThumbnailUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).into(binding.ratio45Image);
        com.bumptech.glide.Glide.with(activity).load(items.get(holder.getAdapterPosition()).getThumbnailUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).into(binding.squareImage);

        binding.customCropLayout.setOnClickListener(v4 -> selectFreeCropFromGrid(dialog, holder, v4));
        binding.instaCropLayout.setOnClickListener(v3 -> select45CropFromGrid(dialog, holder, v3));
        binding.squareCropLayout.setOnClickListener(v5 -> select11CropFromGrid(dialog, holder, v5));
        binding.waCropLayout.setOnClickListener(v6 -> select916CropFromGrid(dialog, holder, v6));
    }

    /**
     * Same premium gate and startCrop call as the list-mode free handler.
     */
    private void selectFreeCropFromGrid(Dialog dialog, RecyclerView.ViewHolder holder, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);

        if (AppPrefs.isPremiumImages(activity)) {
            dialog.dismiss();
            startCrop(
                    Uri.parse(items.get(holder.getAdapterPosition()).getImageUrl()),
                    "Free",
                    items.get(holder.getAdapterPosition()).getId()
            );
        } else {
            ((PremiumCategoryActivity) activity).showUpgradeDialog();
        }
    }

    private void select45CropFromGrid(Dialog dialog, RecyclerView.ViewHolder holder, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);

        if (AppPrefs.isPremiumImages(activity)) {
            dialog.dismiss();
            startCrop(
                    Uri.parse(items.get(holder.getAdapterPosition()).getImageUrl()),
                    "4:5",
                    items.get(holder.getAdapterPosition()).getId()
            );
        } else {
            ((PremiumCategoryActivity) activity).showUpgradeDialog();
        }
    }

    private void select11CropFromGrid(Dialog dialog, RecyclerView.ViewHolder holder, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);

        if (AppPrefs.isPremiumImages(activity)) {
            dialog.dismiss();
            startCrop(
                    Uri.parse(items.get(holder.getAdapterPosition()).getImageUrl()),
                    "1:1",
                    items.get(holder.getAdapterPosition()).getId()
            );
        } else {
            ((PremiumCategoryActivity) activity).showUpgradeDialog();
        }
    }

    private void select916CropFromGrid(Dialog dialog, RecyclerView.ViewHolder holder, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);

        if (AppPrefs.isPremiumImages(activity)) {
            dialog.dismiss();
            startCrop(
                    Uri.parse(items.get(holder.getAdapterPosition()).getImageUrl()),
                    "9:16",
                    items.get(holder.getAdapterPosition()).getId()
            );
        } else {
            // Unlike the other handlers, this one checks the activity type before casting, so with
            // any other activity it does nothing when the user is not premium.
            if (activity instanceof PremiumCategoryActivity) {
                ((PremiumCategoryActivity) activity).showUpgradeDialog();
            }
        }
    }

    /**
     * Grid counterpart of toggleStarList, using imageViewSecond as the star icon; on tab 1
     * unstarring removes the row, redraws the list and refreshes the activity's fragments.
     */
    private void toggleStarGrid(RecyclerView.ViewHolder holder, View v) {
        if (!StorageAdHelper.containsInFirstList(activity, items.get(holder.getAdapterPosition()).getId())) {
            StorageAdHelper.playSound(activity, R.raw.water);
            ((GridViewHolder) holder).binding.imageViewSecond.setImageResource(R.drawable.ic_star_yellow);
            AppPrefs.addStaredPremImage(activity, items.get(holder.getAdapterPosition()).getId());
            if (!favoritesChanged) {
                favoritesChanged = true;
            }
            Toast.makeText(activity, "Starred!", Toast.LENGTH_SHORT).show();
        } else {
            ((GridViewHolder) holder).binding.imageViewSecond.setImageResource(R.drawable.ic_star_border);
            AppPrefs.removeStaredPremImage(activity, items.get(holder.getAdapterPosition()).getId());

            if (((PremiumCategoryActivity) activity).currentTab == 1) {
                items.remove(holder.getAdapterPosition());
                notifyDataSetChanged();

                ((PremiumCategoryActivity) activity).refreshFragments();
            }
            if (!favoritesChanged) {
                favoritesChanged = true;
            }
        }
    }

    private void closeCropDialogFromGrid(Dialog dialog, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    /**
     * Callers pass the item id as sourcePosition; storing it in the activity's sourceType lets the
     * activity know which item the crop result belongs to when UCrop returns.
     */
    private void startCrop(Uri source, String aspect, int sourcePosition) {
        ((PremiumCategoryActivity) activity).sourceType = sourcePosition;

        // The name includes Date.toString(), which has one-second resolution, so two crops started
        // in the same second write to the same cache file.
        String destinationFileName = "PremiumSample" + new Date(System.currentTimeMillis());

        UCrop uCrop = UCrop.of(source, Uri.fromFile(new File(activity.getCacheDir(), destinationFileName)));

        UCrop.Options options = new UCrop.Options();
        options.setCompressionQuality(100);

        // The label is compared case-insensitively; a label matching none of the four branches
        // leaves UCrop's default ratio settings.
        if (aspect.equalsIgnoreCase("free")) {
            options.setFreeStyleCropEnabled(true);

        } else if (aspect.equalsIgnoreCase("1:1")) {
            options.setFreeStyleCropEnabled(false);
            options.withAspectRatio(1, 1);
            // Passing a single AspectRatio at index 0 makes the fixed ratio the only choice
            // offered in UCrop's ratio picker, and withAspectRatio sets it as the starting ratio.
            options.setAspectRatioOptions(0, new AspectRatio("1:1", 1, 1));

        } else if (aspect.equalsIgnoreCase("4:5")) {
            options.setFreeStyleCropEnabled(false);
            options.withAspectRatio(4, 5);
            options.setAspectRatioOptions(0, new AspectRatio("4:5", 4, 5));

        } else if (aspect.equalsIgnoreCase("9:16")) {
            options.setFreeStyleCropEnabled(false);
            options.withAspectRatio(9, 16);
            options.setAspectRatioOptions(0, new AspectRatio("9:16", 9, 16));
        }

        options.setStatusBarColor(Color.BLACK);
        options.setToolbarColor(Color.WHITE);
        options.setActiveControlsWidgetColor(Color.parseColor("#D74C24"));
        options.setToolbarWidgetColor(Color.BLACK);
        // One column and one row give a crop grid with a single cell.
        options.setCropGridColumnCount(1);
        options.setCropGridRowCount(1);

        uCrop.withOptions(options);
        // UCrop starts its crop screen for a result from the activity, so the cropped output is
        // delivered to that activity, not to this adapter.
        uCrop.start(activity);
    }

    /**
     * Keeps the list-row binding so handlers can change the star and badge views without calling
     * findViewById.
     */
    static class ListViewHolder extends RecyclerView.ViewHolder {
        ListItemBinding binding;

        ListViewHolder(ListItemBinding b) {
            super(b.getRoot());
            binding = b;
        }

    }

    /**
     * Keeps the grid-card binding; imageViewFirst is the image, imageViewSecond the star and
     * imageViewThird the premium badge.
     */
    static class GridViewHolder extends RecyclerView.ViewHolder {
        ImageCardBinding2 binding;

        GridViewHolder(ImageCardBinding2 b) {
            super(b.getRoot());
            binding = b;
        }

    }

}
