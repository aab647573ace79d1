/*
 * Holds the app's static configuration as constants: analytics and ad network keys, plus arrays of
 * ad unit and placement ids that other code reads. IsValid is the shared check for whether one of
 * these strings is usable.
 */
package com.Quavetia.Golf;

public class Var {
    /**
     * Returns true only for a non-null string that is neither empty nor equal to one fixed marker
     * string; any other text passes, including "0".
     */
    public static boolean IsValid(String v)
    {
        if(v!=null && !v.equals("") && !v.equals("XXXXXXXXXXXXXX"))
            return true;
        return false;
    }

    public static final String FLURRY_ID="YOUR_FLURRY_API_KEY";
    public static final String AF_DEV_KEY="YOUR_APPSFLYER_DEV_KEY";

	public static final String ADMOB_Banner = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static final String[] FBInterstitials=new String[]{
            "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID_1",
            "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID_2",
            "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID_3",
    };
    public static final String[] AdmobInterstitials=new String[]{
            "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_1",
            "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_2",
            "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_3",
    };

	public static final String VungleAppKey = "YOUR_VUNGLE_APP_ID";
    public static final String VungleInterstitial="YOUR_VUNGLE_PLACEMENT_ID";

    public static final String IronSourceAPPKey = "YOUR_IRONSOURCE_APP_KEY";
    /**
     * The first entry is "0", which IsValid accepts as a usable id.
     */
    public static final String[] IronSourceInterstitials=new String[]{
            "0",
            "YOUR_IRONSOURCE_INTERSTITIAL_INSTANCE_ID_1",
            "YOUR_IRONSOURCE_INTERSTITIAL_INSTANCE_ID_2",
    };

    public static final String FacebookVideoId="YOUR_FACEBOOK_VIDEO_PLACEMENT_ID";
    public static final String[] FacebookVideoIds=new String[]{
            "YOUR_FACEBOOK_VIDEO_PLACEMENT_ID_1",
            "YOUR_FACEBOOK_VIDEO_PLACEMENT_ID_2",
            "YOUR_FACEBOOK_VIDEO_PLACEMENT_ID_3",
    };


    public static final String AdmobVideoId="YOUR_ADMOB_VIDEO_UNIT_ID";
    public static final String[] AdmobVideoIds=new String[]{
            "YOUR_ADMOB_VIDEO_UNIT_ID_1",
            "YOUR_ADMOB_VIDEO_UNIT_ID_2",
            "YOUR_ADMOB_VIDEO_UNIT_ID_3",
    };

    public static final String UnityAdsID="YOUR_UNITY_ADS_GAME_ID";

    public static final String[] IronSourceInstanceIds=new String[]{
            "0",
            "YOUR_IRONSOURCE_VIDEO_INSTANCE_ID_1",
            "YOUR_IRONSOURCE_VIDEO_INSTANCE_ID_2",
    };

    /**
     * Not final and never assigned here, so it stays null until some other code sets it.
     */
    public static String base64EncodedPublicKey;
}
