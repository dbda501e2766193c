/*
 * Checks the equalizer screen against PresetEqualizer, a shadow Equalizer with a fixed level range
 * and the two five-band presets in PRESETS. The shadow answers the range, preset-count and
 * preset-name queries in getDefaultParameter, and turns a preset selection in native_setParameter
 * into five band writes. As a result, picking a preset in the spinner moves the real band levels.
 * The test checks the seek bars, the chart dataset and EqualizerState, then checks that a new
 * MusicService session carries the saved levels.
 */
package com.free.musicz.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.audiofx.Equalizer;
import android.os.Looper;

import com.free.musicz.download.fragment.player.PlayerFragment;
import com.free.musicz.download.fragment.player.equalizer.EqualizerFragment;
import com.free.musicz.download.model.Music;
import com.free.musicz.download.service.MusicService;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Optional;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

import app.equalizer.EqualizerState;

@Config(shadows = EqualizerTest.PresetEqualizer.class)
public class EqualizerTest extends TestSupport {
    /**
     * Row i holds the five band levels of preset i; the test selects index 1.
     */
    static final short[][] PRESETS = {{300, 0, -300, 0, 300}, {-600, -200, 0, 400, 900}};

    /** An equalizer with a -1500..1500 range and two presets that set the five bands. */
    @Implements(Equalizer.class)
    public static class PresetEqualizer extends ShadowEqualizer {
        static ByteBuffer buffer(int size) {
            return ByteBuffer.allocate(size).order(ByteOrder.nativeOrder());
        }

        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer key) {
            // The key's first int picks the parameter, and for preset names the second int is the
            // preset index. Both are read in native order, matching how the key was written.
            ByteBuffer k = key.duplicate().order(ByteOrder.nativeOrder());
            switch (k.getInt(0)) {
                // Answers with two shorts, -1500 then 1500, as the level range.
                case 1: return Optional.of(ByteBuffer.wrap(buffer(4).putShort((short) -1500).putShort((short) 1500).array()));
                case 7: return Optional.of(ByteBuffer.wrap(buffer(2).putShort((short) PRESETS.length).array()));
                // Builds a null-terminated name such as Preset 1 from the preset index in the key.
                case 8: return Optional.of(ByteBuffer.wrap(("Preset " + k.getInt(4) + "\0").getBytes()));
                default: return super.getDefaultParameter(key);
            }
        }

        @Implementation
        @Override
        protected int native_setParameter(int paramSize, byte[] param, int valueSize, byte[] value) {
            // A key starting with 6 carries a preset index in its value. Each of that preset's
            // five levels is first written with key (2, band), and then the original call still
            // goes to super.
            if (ByteBuffer.wrap(param).order(ByteOrder.nativeOrder()).getInt(0) == 6) {
                // The index must be 0 or 1 to stay within PRESETS.
                short preset = ByteBuffer.wrap(value).order(ByteOrder.nativeOrder()).getShort(0);
                for (int band = 0; band < 5; band++)
                    super.native_setParameter(8, buffer(8).putInt(2).putInt(band).array(), 2, buffer(2).putShort(PRESETS[preset][band]).array());
            }
            return super.native_setParameter(paramSize, param, valueSize, value);
        }
    }

    @Test
    public void presetSetsTheBandsAndTheSavedSettingAppliesOnTheNextSession() throws Exception {
        ArrayList<Music> list = PlayerTest.tracks(2);
        PlayerFragment player = PlayerTest.open(list, 0);
        player.getView().findViewById(R.id.ivEqualizer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EqualizerFragment eq = player.activity.findFragment(EqualizerFragment.class);
        // The spinner has three entries while the shadow reports two presets.
        assertEquals(3, eq.presetSpinner.getCount());
        // Seek bar progress is level + 1500, so the middle band at level 0 starts at 1500.
        assertEquals(1500, eq.bandSeekBars[2].getProgress());

        // Spinner position 2 must land on PRESETS[1]. For example, band 0 becomes -600 and shows
        // as progress 900.
        eq.presetSpinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        for (short band = 0; band < 5; band++) {
            int level = PRESETS[1][band];
            assertEquals(level, eq.playerService.equalizer.getBandLevel(band));
            assertEquals(level + 1500, eq.bandSeekBars[band].getProgress());
            assertEquals(level + 1500, eq.bandDataset.getValue(band), 0);
            assertEquals(level, EqualizerState.bandLevels[band]);
        }

        // Leaving through the back button must keep the chosen levels, because the fresh service
        // below reads them.
        eq.getView().findViewById(R.id.ivBack).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Built afresh and started on track 1; once it is ready, its own equalizer must hold
        // PRESETS[1].
        MusicService next = Robolectric.buildService(MusicService.class).create().get();
        next.startMusicService(list, 1);
        PlayerTest.ready(next);
        for (short band = 0; band < 5; band++) assertEquals(PRESETS[1][band], next.equalizer.getBandLevel(band));
    }
}
