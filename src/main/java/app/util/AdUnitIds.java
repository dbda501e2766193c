/*
 * Static, reassignable holder for the ad unit id string.
 */
package app.util;

public class AdUnitIds {

    public static String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
}
