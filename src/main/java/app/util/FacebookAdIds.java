/*
 * Static holders for the banner and interstitial placement ids.
 */
package app.util;

public class FacebookAdIds {
    public static String bannerId = "YOUR_PLACEMENT_ID_1";
    public static String interstitialId = "YOUR_PLACEMENT_ID_2";
}
