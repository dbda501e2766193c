/*
 * Applies the preset picked in a spinner to the player's equalizer. It then reads the resulting
 * band levels back into the fragment's seek bars, the chart data and the shared EqualizerState.
 * Position 0 leaves the equalizer unchanged, but it is still saved as the selected position in the
 * settings.
 */
package app.equalizer;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.free.musicz.download.fragment.player.equalizer.EqualizerFragment;

public class PresetSelectListener implements AdapterView.OnItemSelectedListener {

    public final EqualizerFragment equalizer;

    public PresetSelectListener(EqualizerFragment equalizer) {
        this.equalizer = equalizer;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos,
                               long id) {
        try {
            // Entries after the first map to the equalizer's presets, offset by one
            if (pos != 0) {
                // For example, spinner position 3 applies equalizer preset 2.
                equalizer.playerService.equalizer.usePreset((short) (pos - 1));
                EqualizerState.selectedPreset = pos;
                // Seek bar progress starts at 0, so each level is shifted up by the range minimum.
                // With a minimum of -1500, a level of 300 becomes progress 1800.
                short minlevel = equalizer.playerService.equalizer.getBandLevelRange()[0];
                // A failure at any band stops the loop and shows the toast, and the bands already
                // written keep their new values.
                for (short i = 0; i < 5; i++) {
                    equalizer.bandSeekBars[i].setProgress(equalizer.playerService.equalizer.getBandLevel(i) - minlevel);
                    equalizer.bandProgress[i] = equalizer.playerService.equalizer.getBandLevel(i) - minlevel;
                    EqualizerState.bandLevels[i] = equalizer.playerService.equalizer.getBandLevel(i);
                    EqualizerState.settings.bandLevels[i] = equalizer.playerService.equalizer.getBandLevel(i);
                }
                equalizer.bandDataset.updateValues(equalizer.bandProgress);
                equalizer.chart.notifyDataUpdate();
            }
        } catch (Exception exception) {
            Toast.makeText(equalizer.context, "Error while updating Equalizer", Toast.LENGTH_SHORT).show();
        }
        // This runs even after a failure or for position 0. So the saved settings always hold the
        // spinner position, while EqualizerState.selectedPreset changes only after usePreset
        // succeeds for a position past 0.
        EqualizerState.settings.selectedPreset = pos;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
