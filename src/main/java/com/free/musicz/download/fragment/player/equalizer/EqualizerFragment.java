/*
 * Builds an equalizer screen over the playback service's Equalizer, BassBoost and PresetReverb. It
 * creates five SeekBars in code inside mLinearLayout and maps each band level to a progress value,
 * where progress = level − min. Dragging a bar sets that band on the service, redraws the chart
 * line, writes the level into EqualizerState and switches the spinner to entry 0. The switch
 * enables or disables all three effects together.
 */
package com.free.musicz.download.fragment.player.equalizer;

import android.graphics.Color;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;

import com.db.chart.model.LineSet;
import com.db.chart.view.LineChartView;
import com.free.musicz.download.R;
import com.free.musicz.download.service.MusicService;
import com.google.gson.Gson;

import app.equalizer.BandSettings;
import app.equalizer.EqualizerState;
import app.equalizer.PresetSelectListener;
import app.ui.base.CommonFragment;
import app.util.PrefsHelper;

import java.util.ArrayList;

/**
 * Equalizer screen over the playback service's effects: a switch, a preset spinner (entry 0 is no
 * preset) and one bar per band, drawn as a line. Settings are saved under "equalizer" on close.
 */
public class EqualizerFragment extends CommonFragment {
    public SwitchCompat equalizerSwitch;
    public LineChartView chart;
    public Spinner presetSpinner;
    public LinearLayout mLinearLayout;

    public MusicService playerService;
    /**
     * The size is fixed at five, and the loop below calls getBandLevel for bands 0 to 4, so the
     * engine must report at least five bands.
     */
    public SeekBar[] bandSeekBars = new SeekBar[5];
    public float[] bandProgress = new float[5];
    public LineSet bandDataset = new LineSet();

    public static EqualizerFragment newInstance() {
        return new EqualizerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_equalizer, container, false);
        ButterKnife.bind(this, view);
        playerService = playerManager.service;
        final Equalizer equalizer = playerService.equalizer;
        // Levels are in millibels and the bars start at 0, so min is the offset: with a range of
        // [-1500, 1500] the max is 3000, level 0 shows as 1500 and progress 0 means -1500.
        final short min = equalizer.getBandLevelRange()[0];
        equalizerSwitch.setChecked(equalizer.getEnabled());
        equalizerSwitch.setOnCheckedChangeListener((button, checked) -> {
            EqualizerState.enabled = checked;
            playerService.equalizer.setEnabled(checked);
            playerService.bassBoost.setEnabled(checked);
            playerService.presetReverb.setEnabled(checked);
        });
        for (short i = 0; i < 5; i++) {
            final short band = i;
            SeekBar bar = new SeekBar(context);
            bar.setMax(equalizer.getBandLevelRange()[1] - min);
            bar.setProgress(equalizer.getBandLevel(band) - min);
            // bandProgress holds one float per chart point, in the order the points are added,
            // which is what updateValues expects later.
            bandProgress[band] = bar.getProgress();
            bandDataset.addPoint("", bandProgress[band]);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Changes set from code (fromUser false) are ignored, so they are not applied
                    // to the service and do not reset the spinner.
                    if (!fromUser) return;
                    // The progress is converted back to a level, e.g. progress 1800 with min -1500
                    // gives 300.
                    short level = (short) (progress + min);
                    playerService.equalizer.setBandLevel(band, level);
                    bandProgress[band] = progress;
                    bandDataset.updateValues(bandProgress);
                    chart.notifyDataUpdate();
                    EqualizerState.bandLevels[band] = level;
                    EqualizerState.settings.bandLevels[band] = level;
                    // A manual change no longer matches a preset, so the state and the spinner
                    // both move to entry 0.
                    EqualizerState.selectedPreset = 0;
                    presetSpinner.setSelection(0);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            bandSeekBars[band] = bar;
            mLinearLayout.addView(bar);
        }
        bandDataset.setColor(Color.WHITE).setThickness(5);
        // The y-axis spans 0 to the bar maximum, which all five bars share because each uses the
        // same level range, so the points sit where the bars do.
        chart.setAxisBorderValues(0, bandSeekBars[0].getMax());
        chart.addData(bandDataset);
        chart.show();
        ArrayList<String> presets = new ArrayList<>();
        presets.add("Custom");
        // The spinner position is the preset index plus one, e.g. position 3 is preset 2.
        for (short p = 0; p < equalizer.getNumberOfPresets(); p++) presets.add(equalizer.getPresetName(p));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, presets);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        presetSpinner.setAdapter(adapter);
        // The last selection is restored before the listener is attached.
        presetSpinner.setSelection(EqualizerState.selectedPreset);
        presetSpinner.setOnItemSelectedListener(new PresetSelectListener(this));
        return view;
    }

    public void clickBack() {
        pop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BandSettings settings = new BandSettings();
        // The arrays are shared with EqualizerState rather than copied; Gson serialises them
        // straight away, so the stored JSON holds the values as they are now.
        settings.bandLevels = EqualizerState.bandLevels;
        settings.bassStrength = EqualizerState.bassStrength;
        settings.presetPosition = EqualizerState.selectedPreset;
        settings.reverbPreset = EqualizerState.reverbPreset;
        PrefsHelper.getInstance().put("equalizer", new Gson().toJson(settings));
    }
}
