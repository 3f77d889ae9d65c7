/*
 * Shows a centred dialog with two pages, solid colours and gradients, and turns the user's choice
 * into a new background for CreateQuoteActivity. Tapping the title text switches the current tab's
 * mode, whose state lives in isColorPreset and isGradientPreset. Tapping the subtitle text applies
 * the current tab's choice. Choices made on the child pages reach this class through static fields
 * on ColorPaletteFragment, GradientFragment and this class, and all of them are reset when the
 * dialog is cancelled or dismissed.
 */
package com.example.mymac.myapplication.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.example.mymac.myapplication.activity.CreateQuoteActivity;
import com.example.mymac.myapplication.adapter.TwoTabPagerAdapter;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.databinding.TabbedPagerBaseBinding;
import com.example.mymac.myapplication.databinding.TextBinding;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class ColorPickerDialogFragment extends DialogFragment {
    TabbedPagerBaseBinding binding;
    private TwoTabPagerAdapter pagerAdapter;
    private Activity activity;
    /**
     * Mode of the Colors tab, changed only by toggleMode. It is kept apart from the gradient flag
     * so each tab keeps its own mode when the user switches tabs.
     */
    private boolean isColorPreset = false;
    private boolean isGradientPreset = false;

    /**
     * Static so the child pages can report a pick. In the non-preset branch, onApplyClick shows a
     * toast instead of applying while the matching flag is false. Both flags go back to false on
     * cancel and dismiss.
     */
    public static boolean isColorSelected;
    public static boolean isGradientSelected;

    /**
     * Replaces each tab's default view with an inflated text view that carries the same title, so
     * it must run after setupWithViewPager has created the tabs. Only position 0 gets the
     * highlight colour here because it is the tab shown first; the tab listener handles later
     * changes.
     */
    private void addCustomTabs(Activity activity, TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextBinding textBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.custom_tab_textview, null, false);
            if (i == 0) {
                textBinding.textView.setTextColor(getActivity().getResources().getColor(R.color.black_light));
            }
            textBinding.textView.setText(tabLayout.getTabAt(i).getText());
            tabLayout.getTabAt(i).setCustomView(textBinding.getRoot());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.MyAlertDialog);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Clears the shared selection state so the next dialog starts with nothing chosen; -1 is
        // the cleared value for both the palette colour and the gradient index.
        super.onCancel(dialog);
        isColorSelected = false;
        isGradientSelected = false;
        ColorPaletteFragment.lastSelectedColor = -1;
        GradientFragment.selectedIndex = -1;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Same reset as onCancel, so closing through dismiss(), as onCloseClick does, also leaves
        // no stale selection.
        super.onDismiss(dialog);
        isColorSelected = false;
        isGradientSelected = false;
        ColorPaletteFragment.lastSelectedColor = -1;
        GradientFragment.selectedIndex = -1;
    }

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().setCanceledOnTouchOutside(true);
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_layout_color_picker, container, false);
        activity = getActivity();
        ArrayList<String> title = new ArrayList<>();
        title.add("Colors");
        title.add("Gradients");
        // onApplyClick and toggleMode cast cached page 0 to ColorPaletteFragment and page 1 to
        // GradientFragment, so the title order must match the page order.
        pagerAdapter = new TwoTabPagerAdapter(getChildFragmentManager(), title);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        addCustomTabs(activity, binding.tabLayout);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Restores the label from the newly selected tab's own flag. For example, moving
                // to Gradients while isGradientPreset is false shows "Custom", whatever the Colors
                // tab's mode is.
                if (tab.getPosition() == 0) {
                    if (isColorPreset) {
                        binding.titleText.setText("Preset");
                    } else {
                        binding.titleText.setText("Custom");
                    }
                } else {
                    if (isGradientPreset) {
                        binding.titleText.setText("Preset");
                    } else {
                        binding.titleText.setText("Custom");
                    }
                }
                ((TextView) tab.getCustomView().findViewById(R.id.tv_custom_tab)).setTextColor(Color.BLACK);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tv_custom_tab)).setTextColor(Color.parseColor("#AAAAAA"));
            }
        });
        binding.subtitleText.setOnClickListener(this::onApplyClick);
        binding.titleText.setOnClickListener(this::toggleMode);
        binding.contentFrame.setOnClickListener(this::onCloseClick);
        // setOnClickListener makes a view clickable even with a null listener, so taps on the tabs
        // container are taken there and do nothing.
        binding.tabsContainer.setOnClickListener(null);
        return binding.getRoot();
    }

    /**
     * The background source depends on the selected tab and that tab's mode. If nothing is chosen
     * in the non-preset branch, it only shows a toast and the dialog stays open.
     */
    private void onApplyClick(View view) {
        playTapSound(R.raw.button_tap);
        if (binding.tabLayout.getSelectedTabPosition() == 0) {
            // Colors apply logic
            if (isColorPreset) {
                // Preset mode reads the live value from the cached palette page rather than the
                // static defaultColor used by the other branch.
                int selectedColor = ((ColorPaletteFragment) pagerAdapter.getCachedFragment(0)).currentColor;
                // backgroundColor is stored before the crop dialog opens, so it already holds the new
                // color.
                StorageAdHelper.backgroundColor = selectedColor;
                ((CreateQuoteActivity) activity).showCropBackgroundDialog(selectedColor);
            } else {
                if (isColorSelected) {
                    StorageAdHelper.backgroundColor = ColorPaletteFragment.defaultColor;
                    ((CreateQuoteActivity) activity).showCropBackgroundDialog(ColorPaletteFragment.defaultColor);
                } else {
                    Toast.makeText(activity, "Please choose one color!", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Gradients apply logic
            if (isGradientPreset) {
                // Preset gradients come from previewDrawable and the other mode from
                // savedDrawable. Either is stored in StorageAdHelper first, and the stored field
                // is what the activity receives.
                StorageAdHelper.backgroundDrawable = GradientFragment.previewDrawable;
                ((CreateQuoteActivity) activity).showBackgroundDialog(StorageAdHelper.backgroundDrawable);
                StorageAdHelper.gradientColorsB = StorageAdHelper.gradientColors;
            } else {
                if (isGradientSelected) {
                    StorageAdHelper.backgroundDrawable = GradientFragment.savedDrawable;
                    ((CreateQuoteActivity) activity).showBackgroundDialog(StorageAdHelper.backgroundDrawable);
                    StorageAdHelper.gradientColorsB = StorageAdHelper.gradientColors;
                } else {
                    Toast.makeText(activity, "Please choose a gradient!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Changes only the selected tab's mode, and the label, the page's visible view and the flag
     * change together. For example, on Colors with isColorPreset false, it shows "Preset", calls
     * showCustomView and sets the flag to true.
     */
    private void toggleMode(View view) {
        playTapSound(R.raw.button_tap);
        if (binding.tabLayout.getSelectedTabPosition() == 0) {
            // On colour tab
            if (isColorPreset) {
                binding.titleText.setText("Custom");
                ((ColorPaletteFragment) pagerAdapter.getCachedFragment(0)).showPalette();
                isColorPreset = false;
            } else {
                binding.titleText.setText("Preset");
                ((ColorPaletteFragment) pagerAdapter.getCachedFragment(0)).showCustomView();
                isColorPreset = true;
            }
        } else {
            // On gradient tab
            if (isGradientPreset) {
                binding.titleText.setText("Custom");
                ((GradientFragment) pagerAdapter.getCachedFragment(1)).showPaletteList();
                isGradientPreset = false;
            } else {
                binding.titleText.setText("Preset");
                ((GradientFragment) pagerAdapter.getCachedFragment(1)).showEmptyState();
                isGradientPreset = true;
            }
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Plays only when AppPrefs reports sound on. Each call creates its own MediaPlayer and
     * releases it on completion. Any exception is printed and the tap carries on silently.
     */
    private void playTapSound(int res) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer mediaPlayer = MediaPlayer.create(activity, res);
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(activity, res);
                    mediaPlayer.start();
                } else {
                    mediaPlayer.start();
                }
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
