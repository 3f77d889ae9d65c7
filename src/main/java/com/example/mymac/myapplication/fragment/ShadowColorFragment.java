/*
 * Picks the quote's shadow color with a color picker and a hue strip. Both paths end in
 * CreateQuoteActivity.applyShadowColor. The picker starts at StorageAdHelper.shadowColorA, and a
 * picked hue also moves the picker so the two controls agree.
 */
package com.example.mymac.myapplication.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.example.mymac.myapplication.activity.CreateQuoteActivity;
import com.example.mymac.myapplication.databinding.ColorPickerBaseBinding;
import com.example.mymac.myapplication.helper.StorageAdHelper;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class ShadowColorFragment extends Fragment {

    Activity activity;
    ColorPickerBaseBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shadow_color, container, false);
        activity = getActivity();

        // Preset before the listener is attached, so the initial value is shown without being
        // applied again.
        binding.colorPicker.setColor(StorageAdHelper.shadowColorA);
        binding.colorPicker.setOnColorChangedListener(this::applyColor);
        binding.huePicker.setOnHuePickedListener(this::applyHue);

        return binding.getRoot();
    }

    private void applyColor(int color) {
        ((CreateQuoteActivity) activity).applyShadowColor(color);
    }

    private void applyHue(float color) {
        // The picked float is used as hue, with full saturation and value.
        int greyColor = Color.HSVToColor(new float[]{color, 1f, 1f});
        binding.colorPicker.setColor(greyColor);
        ((CreateQuoteActivity) activity).applyShadowColor(greyColor);
    }
}
