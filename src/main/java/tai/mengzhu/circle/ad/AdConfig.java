package tai.mengzhu.circle.ad;

/**
 * Placeholder settings: no real Umeng key or ad app id ships with the app.
 */
public class AdConfig {
    public static final String UmengId = "umeng-app-key-placeholder";

    public static String getAdAppId() {
        return "ad-app-id-placeholder";
    }
}
