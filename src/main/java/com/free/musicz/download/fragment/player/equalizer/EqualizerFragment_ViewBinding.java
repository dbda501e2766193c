/*
 * Finds the equalizer screen's switch, chart, preset spinner and container in the inflated view
 * and stores them in the fragment's fields, then wires two click listeners. Everything happens
 * once in the constructor, so those fields are usable only after it runs.
 */
package com.free.musicz.download.fragment.player.equalizer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.db.chart.view.LineChartView;
import com.free.musicz.download.R;

public class EqualizerFragment_ViewBinding implements Unbinder {
    public View backButton;
    public View spinnerDropdownIcon;

    public EqualizerFragment_ViewBinding(final EqualizerFragment equalizerFragment, View view) {
        // Each required lookup throws, naming the field, if the id is missing or the view has a
        // different type, instead of leaving the field null.
        equalizerFragment.equalizerSwitch = Utils.findRequiredViewAsType(view, R.id.equalizer_switch, "field 'equalizerSwitch'", SwitchCompat.class);
        equalizerFragment.chart = Utils.findRequiredViewAsType(view, R.id.lineChart, "field 'chart'", LineChartView.class);
        equalizerFragment.presetSpinner = Utils.findRequiredViewAsType(view, R.id.equalizer_preset_spinner, "field 'presetSpinner'", Spinner.class);
        equalizerFragment.mLinearLayout = Utils.findRequiredViewAsType(view, R.id.equalizerContainer, "field 'mLinearLayout'", LinearLayout.class);

        View backView = Utils.findRequiredView(view, R.id.ivBack, "method 'clickBack'");
        backButton = backView;
        // The debouncing listener drops extra clicks arriving before the first is handled, so a
        // quick double tap calls clickBack once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                equalizerFragment.clickBack();
            }
        });
        View dropdownIconView = Utils.findRequiredView(view, R.id.spinner_dropdown_icon, "method 'clickSpinner'");
        spinnerDropdownIcon = dropdownIconView;
        dropdownIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Tapping the icon opens the spinner's own dropdown, making the icon act as part
                // of the spinner.
                equalizerFragment.presetSpinner.performClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
