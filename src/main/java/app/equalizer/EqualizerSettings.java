/*
 * Serializable snapshot of five band levels and the chosen preset; reverb and bass start at -1
 * rather than 0.
 */
package app.equalizer;

import java.io.Serializable;

public class EqualizerSettings implements Serializable {
    public int[] bandLevels = new int[5];
    public int selectedPreset;
    public short reverbPreset = -1;
    public short bassStrength = -1;
}
