/*
 * Process-wide static equalizer state. PresetSelectListener writes selectedPreset, bandLevels and
 * the settings copy. Reverb and bass start at -1, and ratio starts at 1.0.
 */
package app.equalizer;

public class EqualizerState {
    public static boolean enabled = true;
    public static boolean autoApply = true;
    public static int[] bandLevels = new int[5];
    public static int selectedPreset;
    public static EqualizerSettings settings = new EqualizerSettings();
    public static short reverbPreset = -1;
    public static short bassStrength = -1;
    public static double ratio = 1.0D;
    public static boolean dirty = false;
}
