/*
 * Attaches bass boost, preset reverb and equalizer effects to the player's audio session each time
 * the analytics callback reports a session id, and stores them on the shared service. Each effect
 * is switched on or off by EqualizerState.autoApply. Bass strength and reverb preset come from
 * EqualizerState.settings. With auto-apply on, the equalizer then takes either a built-in preset
 * or per-band levels.
 */
package app.player;

import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;

import com.free.musicz.download.service.MusicService;

import app.equalizer.EqualizerSettings;
import app.equalizer.EqualizerState;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public class AudioEffectListener implements AnalyticsListener {

    public final MusicService service;

    public AudioEffectListener(MusicService service) {
        this.service = service;
    }

    @Override
    public void onAudioSessionId(EventTime eventTime, int audioSessionId) {
        // Called before any EqualizerState field is read below.
        MusicService.loadEqualizerSettings(service);

        // Priority 0 on the reported session; every new session id replaces the service's previous
        // effect objects.
        service.equalizer = new Equalizer(0, audioSessionId);
        service.bassBoost = new BassBoost(0, audioSessionId);

        service.bassBoost.setEnabled(EqualizerState.autoApply);
        BassBoost.Settings settings = service.bassBoost.getProperties();
        String oriSettings = settings.toString();

        // Round-trips the current properties through their string form to get a Settings object,
        // then overrides only the strength.
        settings = new BassBoost.Settings(oriSettings);
        settings.strength = EqualizerState.settings.bassStrength;
        service.bassBoost.setProperties(settings);

        service.presetReverb = new PresetReverb(0, audioSessionId);
        service.presetReverb.setPreset(EqualizerState.settings.reverbPreset);
        service.presetReverb.setEnabled(EqualizerState.autoApply);


        service.equalizer.setEnabled(EqualizerState.autoApply);

        if (EqualizerState.autoApply) {
            if (EqualizerState.settings == null) {
                EqualizerState.settings = new EqualizerSettings();
                EqualizerState.settings.reverbPreset = PresetReverb.PRESET_NONE;
                EqualizerState.settings.bassStrength = 52;
            }

            // Zero means custom band levels; otherwise the index is shifted down by one, so
            // selectedPreset 3 applies equalizer preset 2.
            if (EqualizerState.selectedPreset != 0) {
                service.equalizer.usePreset((short) (EqualizerState.selectedPreset - 1));
            } else {
                for (short i = 0; i < service.equalizer.getNumberOfBands(); i++) {
                    service.equalizer.setBandLevel(i, (short) EqualizerState.bandLevels[i]);
                }
            }
        }
    }
}
