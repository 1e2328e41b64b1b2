/*
 * Holds the base URLs for the three Retrofit clients and the ad unit ids as mutable public
 * statics. Each base URL ends in a slash, which Retrofit needs so relative paths such as "revoke"
 * resolve beneath it.
 */
package com.dalnoro.sub4sub.Retrofit;

public class AppConfig {
    public static String SERVER_INVOKE = "https://accounts.google.com/o/oauth2/";
    public static String SERVER_YOUTUBE = "https://www.googleapis.com/youtube/v3/";
    public static String SERVER_KITA = "https://api-server.example/api/";
    public static int DB_VERSION = 1;
    public static String ADS_APP_ID = "YOUR_ADMOB_APP_ID";
    public static String ADS_ID_FULL = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static String ADS_REWARD_ID = "YOUR_ADMOB_REWARDED_ID";
    public static String ADS_REWARD_ID_TES = "ca-app-pub-3940256099942544/5224354917";
}
