/*
 * Edits a two-colour gradient: a colour picker and two hex text fields set a start and an end
 * colour, a spinner chooses the direction, and tvLabel shows the result. isStartSelected decides
 * which end the picker writes to. Tapping viewDivider2 or typing in etHexCode targets the start;
 * tapping viewDivider1 or typing in etAlpha targets the end. Picker changes flow through
 * setActiveColor into updateGradient and the hex field, while typed hex is parsed and pushed into
 * the picker, with skipTextWatch guarding the field being typed in. The colours and a preview
 * drawable are kept in static fields and mirrored into StorageAdHelper along with the orientation.
 */
package com.example.mymac.myapplication.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.example.mymac.myapplication.adapter.GradientAdapter;
import com.example.mymac.myapplication.databinding.ColorPickerDialogBinding2;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.utils.GradientBackgroundDrawable;

import java.util.ArrayList;
import java.util.List;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class GradientFragment extends Fragment {
    ColorPickerDialogBinding2 binding;
    Activity activity;
    /**
     * Static, so both colours outlive this fragment and a recreated view starts from the last
     * choice; the start defaults to opaque black.
     */
    private static int startColor = 0xFF000000;  // Initial start color
    private static int endColor = Color.parseColor("#eeeeee");
    private GradientAdapter colorAdapter;
    private ArrayList<int[]> presetColors = new ArrayList<>();
    /**
     * True when the start colour is the one being edited; flipped by the two divider taps and by
     * typing in either hex field.
     */
    private boolean isStartSelected = true;
    public static int selectedIndex=-1;
    /**
     * Kept in step with the spinner position and read by every updateGradient call.
     */
    private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
    public static GradientDrawable savedDrawable;

    /**
     * Applies a picker colour to whichever end is active: it stores the colour, tints that end's
     * divider, rebuilds the gradient, and shows ivOldColor for the start or ivNewColor for the
     * end. skipTextWatch is cleared on every call, so a skip set by a hex field suppresses only
     * the next hex update.
     */
    private void setActiveColor(int color) {
        if (isStartSelected) {
            startColor = color;
            binding.viewDivider2.setBackgroundColor(color);
            updateGradient();
            binding.ivOldColor.setVisibility(View.VISIBLE);
            binding.ivNewColor.setVisibility(View.INVISIBLE);
        } else {
            endColor = color;
            binding.viewDivider1.setBackgroundColor(color);
            updateGradient();
            binding.ivOldColor.setVisibility(View.INVISIBLE);
            binding.ivNewColor.setVisibility(View.VISIBLE);
        }
        if (!skipTextWatch) {
            updateHexField(color);
        }
        skipTextWatch = false;
    }

    /**
     * Makes the start colour the picker's target and loads it into the picker so further drags
     * edit it.
     */
    private void selectStartColor(View view) {

        isStartSelected = true;

        binding.colorPickerView.setColor(startColor);

        binding.ivOldColor.setVisibility(View.VISIBLE);
        binding.ivNewColor.setVisibility(View.INVISIBLE);
    }

    /**
     * Same as selectStartColor, for the end colour.
     */
    private void selectEndColor(View view) {

        isStartSelected = false;

        binding.colorPickerView.setColor(endColor);

        binding.ivOldColor.setVisibility(View.INVISIBLE);
        binding.ivNewColor.setVisibility(View.VISIBLE);
    }
    /**
     * Turns typed hex into an ARGB int, with or without a leading '#'. Lengths 3 and 5 read
     * one-digit channels without doubling, so F3A gives R 15, G 3, B 10, and length 4 fills G and
     * B with R 0. Length 6 is RRGGBB with full alpha, 8 is AARRGGBB, and 7 reads a single alpha
     * digit. Empty input gives opaque black, and one or two digits fill only blue, so 7F gives
     * 0xFF00007F. Non-hex characters make Integer.parseInt throw NumberFormatException, which both
     * callers catch.
     */
    private int parseHexColor(String hex) {
        if (hex.startsWith("#")) {
            hex = hex.substring(1); // Remove '#' if it's there
        }

        int A = -1;
        int R = -1;
        int G = -1;
        int B = -1;

        if (hex.length() == 0) {
            A = 255;
            R = 0;
            G = 0;
            B = 0;
        } else if (hex.length() > 2) {

            if (hex.length() == 3) { // 3 digit color, ie: F3A
                A = 255;
                R = Integer.parseInt(hex.substring(0, 1), 16);
                G = Integer.parseInt(hex.substring(1, 2), 16);
                B = Integer.parseInt(hex.substring(2, 3), 16);
            } else if (hex.length() == 4) { // 4 digit duotone color, ie: F3, 3A
                A = 255;
                R = 0;
                G = Integer.parseInt(hex.substring(0, 2), 16);
                B = Integer.parseInt(hex.substring(2, 4), 16);
            } else if (hex.length() == 5) { // 5 digit color, ie: F, 33, 3A
                A = 255;
                R = Integer.parseInt(hex.substring(0, 1), 16);
                G = Integer.parseInt(hex.substring(1, 3), 16);
                B = Integer.parseInt(hex.substring(3, 5), 16);
            } else if (hex.length() == 6) { // 6 digit color, ie: F3, F3, FA
                A = 255;
                R = Integer.parseInt(hex.substring(0, 2), 16);
                G = Integer.parseInt(hex.substring(2, 4), 16);
                B = Integer.parseInt(hex.substring(4, 6), 16);
            } else if (hex.length() == 7) { // 7 digit color, ie: F, F3, 3A, FF
                A = Integer.parseInt(hex.substring(0, 1), 16);
                R = Integer.parseInt(hex.substring(1, 3), 16);
                G = Integer.parseInt(hex.substring(3, 5), 16);
                B = Integer.parseInt(hex.substring(5, 7), 16);
            } else if (hex.length() == 8) { // 8 digit color, ie: F3, 3A, FF, FF
                A = Integer.parseInt(hex.substring(0, 2), 16);
                R = Integer.parseInt(hex.substring(2, 4), 16);
                G = Integer.parseInt(hex.substring(4, 6), 16);
                B = Integer.parseInt(hex.substring(6, 8), 16);
            }
        } else {
            A = 255;
            R = 0;
            G = 0;
            B = Integer.parseInt(hex, 16);
        }

        return Color.argb(A, R, G, B);
    }

    /**
     * Writes only the RGB part, as six upper-case hex digits, into the field of the active end:
     * etHexCode holds the start colour and etAlpha the end. The 0xFFFFFF mask drops alpha, so
     * 0x80FF0000 shows as FF0000.
     */
    private void updateHexField(int color) {
        if (isStartSelected) {
            binding.etHexCode.setText(String.format("%06X", (0xFFFFFF & color))); // Show hex color code
        }else
        {
            binding.etAlpha.setText(String.format("%06X", (0xFFFFFF & color))); // Show hex color code
        }
    }

    static GradientDrawable previewDrawable;
    /**
     * Rebuilds the preview from the current pair and orientation, then publishes them. The same
     * two colours go into both StorageAdHelper arrays as fresh arrays, paddingA is reset to 0, and
     * the drawable is kept in previewDrawable.
     */
    private void updateGradient() {
        GradientBackgroundDrawable gradientDrawable = new GradientBackgroundDrawable(0, new int[]{startColor, endColor}, orientation);
        binding.tvLabel.setBackground(gradientDrawable);
        StorageAdHelper.gradientColorsA = new int[]{startColor, endColor};
        StorageAdHelper.gradientColors = new int[]{startColor, endColor};
        StorageAdHelper.paddingA = 0;
        StorageAdHelper.gradientOrientation = orientation;
        previewDrawable=gradientDrawable;

    }
    /**
     * Set just before a typed colour is pushed into the picker, so that if the picker reports it
     * back through setActiveColor the field being typed in is not overwritten.
     */
    private boolean skipTextWatch=false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = androidx.databinding.DataBindingUtil.inflate(inflater,
                R.layout.fragment_gradient_palates, container, false);
        activity=getActivity();
            // Cleared before copying because the fragment instance, and with it this list, can
            // outlive its view; without the clear a recreated view would list every preset twice.
            presetColors.clear();
            presetColors.addAll(StorageAdHelper.selectedColorPairs);

        colorAdapter = new GradientAdapter(presetColors, R.layout.row_layout_color_palates, activity);
        GridLayoutManager glm = new GridLayoutManager(activity, 3);
        binding.rvSwatches.setLayoutManager(glm);
        binding.rvSwatches.setAdapter(colorAdapter);

        // Initial values are set before the picker listener and text watchers are attached below,
        // so these calls do not feed back into the picker or the hex fields.
        binding.viewDivider2.setBackgroundColor(startColor);
        binding.viewDivider1.setBackgroundColor(endColor);
        binding.colorPickerView.setColor(startColor);
        binding.etHexCode.setText(String.format("%06X", (0xFFFFFF & startColor)));
        binding.etAlpha.setText(String.format("%06X", (0xFFFFFF & endColor)));

        binding.colorPickerView.setOnColorChangedListener(color -> {
            setActiveColor(color);
        });

        // Entry order must match the position checks in onItemSelected: 0 left-right, 1
        // right-left, 2 top-bottom, 3 bottom-top.
        List<String> foolist = new ArrayList<>();
        foolist.add("Left to Right");
        foolist.add("Right to Left");
        foolist.add("Top to Bottom");
        foolist.add("Bottom to Top");
        // The spinner's initial selection of position 0 also arrives here once it has an adapter,
        // so orientation starts at left-to-right and updateGradient runs.
        binding.spinnerMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {



                if(binding.spinnerMode.getSelectedItemPosition() == 0)
                {
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                }else if(binding.spinnerMode.getSelectedItemPosition() == 1)
                {
                    orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                }else if(binding.spinnerMode.getSelectedItemPosition() == 2)
                {
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                }else if(binding.spinnerMode.getSelectedItemPosition() == 3)
                {
                    orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                }
                updateGradient();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.textview_gradient_position, foolist);
        binding.spinnerMode.setAdapter(adapter);
        binding.etHexCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

                int color;
                try {
                    // Partial or invalid text such as G1 throws in parseHexColor and is ignored
                    // until the input parses.
                    color = parseHexColor(s.toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // An unchanged colour is not pushed again, so the picker is not updated when the
                // field already matches it.
                if (color == binding.colorPickerView.getColor())
                    return;
                skipTextWatch = true;
                binding.colorPickerView.setColor
                        (color, true);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged runs before afterTextChanged, so typing here retargets the start
                // colour before the parsed value reaches the picker.
                isStartSelected = true;
            }
        });

        binding.etAlpha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Same as the start field's watcher, but targets the end colour.
                isStartSelected = false;
            }

            @Override
            public void afterTextChanged(Editable s) {

                int color;
                try {
                    color = parseHexColor(s.toString());
                } catch (NumberFormatException e) {
                    return;
                }
                if (color == binding.colorPickerView.getColor())
                    return;
                skipTextWatch = true;
                binding.colorPickerView.setColor
                        (color, true);
            }
        });

        // viewDivider2 shows and selects the start colour, viewDivider1 the end.
        binding.viewDivider2.setOnClickListener(this::selectStartColor);
        binding.viewDivider1.setOnClickListener(this::selectEndColor);

        return binding.getRoot();
    }



    /*
    Shows the empty block and hides the palette list
     */
    void showEmptyState(){
        binding.llMain.setVisibility(View.VISIBLE);
        binding.rvSwatches.setVisibility(View.GONE);
    }

    /*
    Shows the palette list and hides the empty block
     */
    void showPaletteList(){
        binding.llMain.setVisibility(View.GONE);
        binding.rvSwatches.setVisibility(View.VISIBLE);
    }

}
