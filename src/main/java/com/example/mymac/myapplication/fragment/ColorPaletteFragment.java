/*
 * Keeps a picked color in sync between a color picker, a hex text field and a preview view, and
 * shows a 3-column grid of palette items built from StorageAdHelper.selectedIds. Picker changes
 * flow through setColor into the preview and the hex field. Hex edits flow through parseColor back
 * into the picker. The suppressTextWatcher flag and a compare against the picker's current color
 * stop the two from updating each other endlessly. showPalette and showCustomView switch between
 * the grid and the custom picker container.
 */
package com.example.mymac.myapplication.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.example.mymac.myapplication.adapter.BackgroundSelectAdapter;
import com.example.mymac.myapplication.databinding.ColorPaletteBaseBinding;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.model.ColorItem;

import java.util.ArrayList;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class ColorPaletteFragment extends Fragment {

    Activity activity;
    /**
     * Palette items, appended from StorageAdHelper.selectedIds in onCreateView and handed to the
     * grid adapter.
     */
    private ArrayList<ColorItem> colors = new ArrayList<>();

    private BackgroundSelectAdapter paletteAdapter;

    public static int lastSelectedColor = Color.WHITE;
    /**
     * Last color received from the picker in setColor; starts as opaque black.
     */
    int currentColor = 0xFF000000;
    public static int defaultColor;

    // Set when the color change comes from the hex field, so the field is not rewritten
    private boolean suppressTextWatcher = false;


    /**
     * Listener for the picker: stores the color, paints the preview and flags
     * ColorPickerDialogFragment.isColorSelected. It rewrites the hex field unless the change came
     * from that field.
     */
    private void setColor(int color) {
        currentColor = color;
        binding.dividerView.setBackgroundColor(color);
        ColorPickerDialogFragment.isColorSelected = true;
        previewColor(color);
        if (!suppressTextWatcher) {
            showHex(color);
        }
        // Reset after every call, so one hex edit suppresses only the next rewrite of the field.
        suppressTextWatcher = false;
    }

    // Parses a hex color string of up to 8 digits, with or without a leading '#'
    private int parseColor(String text) {
        // Alpha defaults to opaque, so inputs without alpha digits give fully opaque colors.
        int a = 255, r = 0, g = 0, b = 0;
        try {
            if (text.startsWith("#")) {
                text = text.substring(1);
            }

            // A bare "#" or empty text leaves every channel 0, giving opaque black 0xFF000000.
            if (text.length() == 0) {
                r = g = b = 0;
            } else if (text.length() <= 2) {
                // One or two digits fill only blue, so "7F" gives 0xFF00007F.
                b = Integer.parseInt(text, 16);
            } else if (text.length() == 3) {
                // Three digits take one digit per channel without doubling, so "FFF" gives
                // 0xFF0F0F0F rather than white.
                r = Integer.parseInt(text.substring(0, 1), 16);
                g = Integer.parseInt(text.substring(1, 2), 16);
                b = Integer.parseInt(text.substring(2, 3), 16);
            } else if (text.length() == 4) {
                // Four digits fill green and blue only, so "12AB" gives 0xFF0012AB.
                g = Integer.parseInt(text.substring(0, 2), 16);
                b = Integer.parseInt(text.substring(2, 4), 16);
            } else if (text.length() == 5) {
                // Five digits split 1-2-2 into red, green and blue.
                r = Integer.parseInt(text.substring(0, 1), 16);
                g = Integer.parseInt(text.substring(1, 3), 16);
                b = Integer.parseInt(text.substring(3, 5), 16);
            } else if (text.length() == 6) {
                r = Integer.parseInt(text.substring(0, 2), 16);
                g = Integer.parseInt(text.substring(2, 4), 16);
                b = Integer.parseInt(text.substring(4, 6), 16);
            } else if (text.length() == 7) {
                // Seven digits use a single leading digit as alpha, so "8FF0000" gives alpha 0x08.
                a = Integer.parseInt(text.substring(0, 1), 16);
                r = Integer.parseInt(text.substring(1, 3), 16);
                g = Integer.parseInt(text.substring(3, 5), 16);
                b = Integer.parseInt(text.substring(5, 7), 16);

            } else if (text.length() == 8) {
                a = Integer.parseInt(text.substring(0, 2), 16);
                r = Integer.parseInt(text.substring(2, 4), 16);
                g = Integer.parseInt(text.substring(4, 6), 16);
                b = Integer.parseInt(text.substring(6, 8), 16);
            } else {
                a = r = g = b = -1;
            }

            return Color.argb(a, r, g, b);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void showHex(int color) {
        // Opaque colors show six digits; others keep alpha in eight digits. For example, 0x80FF0000
        // shows as "80FF0000", which parses back with alpha 0x80.
        String text2 = Color.alpha(color) == 255
                ? String.format("%06X", color & 0xFFFFFF)
                : String.format("%08X", color);
        // Setting the text fires afterTextChanged. The reparsed value equals the picker's color,
        // so the picker is not set again.
        binding.hexEditText.setText(text2);
    }

    /**
     * Paints the preview swatch; setColor also sets the same background just before calling this.
     */
    private void previewColor(int color) {
        binding.dividerView.setBackgroundColor(color);
    }

    ColorPaletteBaseBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflates the layout, then builds the grid and wires the picker and hex listeners, which
        // need the binding to exist first.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_color_palates, container, false);
        activity = getActivity();

        for (int i = 0; i < StorageAdHelper.selectedIds.size(); i++) {
            ColorItem item = new ColorItem(StorageAdHelper.selectedIds.get(i));
            colors.add(item);
        }

        paletteAdapter = new BackgroundSelectAdapter(colors, R.layout.row_layout_color_palates, activity);

        // Three palette cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        binding.colorList.setLayoutManager(gridLayoutManager);
        binding.colorList.setAdapter(paletteAdapter);

        binding.colorPickerView.setOnColorChangedListener(this::setColor);

        // Watches typed hex input and pushes valid changes back into the picker.
        binding.hexEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any keystroke marks a color as chosen, even if the text does not parse.
                ColorPickerDialogFragment.isColorSelected = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

                int color = parseColor(s.toString());
                // Skipping equal colors is what ends the picker-to-text-to-picker cycle started by
                // showHex.
                if (color != binding.colorPickerView.getColor()) {
                    // Raised before setColor on the picker, so a resulting setColor callback
                    // leaves the text the user is typing untouched.
                    suppressTextWatcher = true;
                    binding.colorPickerView.setColor(color, true);
                }

            }
        });


        return binding.getRoot();
    }

    /**
     * Shows the palette grid and hides the custom picker container; showCustomView does the
     * reverse.
     */
    void showPalette() {
        binding.colorList.setVisibility(View.VISIBLE);
        binding.paletteContainer.setVisibility(View.GONE);
    }

    void showCustomView() {
        binding.colorList.setVisibility(View.GONE);
        binding.paletteContainer.setVisibility(View.VISIBLE);
    }
}
