/*
 * Mutable holder, with no logic, for one set of equalizer values: five band levels plus range,
 * bass, reverb and preset fields.
 */
package app.equalizer;

public class BandSettings {
    public int[] bandLevels = new int[5];
    public int gain;
    public short minLevel;
    public short maxLevel;
    public short bassStrength;
    public int presetPosition;
    public short reverbPreset;
}
