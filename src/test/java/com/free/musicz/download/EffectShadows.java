/*
 * Each shadow routes getDefaultParameter through shortParameter, passing the one key id that its
 * effect reads as a short.
 */
package com.free.musicz.download;

import android.media.audiofx.BassBoost;
import android.media.audiofx.PresetReverb;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioEffect;

/** Robolectric answers unset effect settings with 4 bytes; these two effects read a short, so they get 2. */
public class EffectShadows {
    static Optional<ByteBuffer> shortParameter(ByteBuffer key, int id) {
        // The key is duplicated and read in native byte order at index 0, so the caller's buffer
        // keeps its position and order. A matching key gets two zero bytes, a default of 0; any
        // other key gets Optional.empty().
        return key.duplicate().order(ByteOrder.nativeOrder()).getInt(0) == id ? Optional.of(ByteBuffer.wrap(new byte[2])) : Optional.empty();
    }

    @Implements(BassBoost.class)
    public static class BassBoostShadow extends ShadowAudioEffect {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer key) {
            return shortParameter(key, 1);
        }
    }

    @Implements(PresetReverb.class)
    public static class PresetReverbShadow extends ShadowAudioEffect {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer key) {
            return shortParameter(key, 0);
        }
    }
}
