/*
 * Shadow color tab of the quote editor. The picker starts from the color saved in AppPrefs, and
 * every picker change or hue pick is passed to the host CreateQuoteActivity's
 * applyOverlayShadowColor.
 */
package com.example.mymac.myapplication.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.example.mymac.myapplication.activity.CreateQuoteActivity;
import com.example.mymac.myapplication.databinding.ColorPickerBaseBinding;
import com.example.mymac.myapplication.utils.AppPrefs;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class ShadowColorFragment2 extends Fragment {

    Activity activity;
    ColorPickerBaseBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_shadow_color, container, false);

        activity = getActivity();
        binding.colorPicker.setColor(AppPrefs.getWmShadowColor(activity));
        // Neither handler writes the color to AppPrefs here; only the starting value is read from
        // there.
        binding.colorPicker.setOnColorChangedListener(color -> {
            onPickerChanged(color);
        });
        binding.huePicker.setOnHuePickedListener(hue -> {
            onHuePickerChanged(hue);
        });
        return binding.getRoot();
    }

    private void onPickerChanged(int color){
        ((CreateQuoteActivity)activity).applyOverlayShadowColor(color);
    }

    private void onHuePickerChanged(float hue){
        // The picked hue is used at full saturation and value.
        int color = Color.HSVToColor(new float[]{hue, 1f, 1f});
        // The main picker is moved to the hue's color so the two controls agree. For example, hue
        // 120 gives pure green, 0xFF00FF00, which is both shown and applied.
        binding.colorPicker.setColor(color);
        ((CreateQuoteActivity)activity).applyOverlayShadowColor(color);
    }

}
