// Stand-in for RxHttp's RxHttpPlugins (rxhttp): holds the shared OkHttpClient, debug flag and cache settings.
package rxhttp;

import java.io.File;

import okhttp3.OkHttpClient;
import rxhttp.wrapper.cahce.CacheMode;

public final class RxHttpPlugins {
    private static OkHttpClient sOkHttpClient;
    private static boolean sDebug;
    private static File sCacheDir;
    private static long sCacheMaxSize;
    private static CacheMode sCacheMode;
    private static String[] sExcludeCacheKeys = new String[0];

    private RxHttpPlugins() {
    }

    public static void init(OkHttpClient client) {
        sOkHttpClient = client;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    /**
     * The stub only records the three values, while RxHttp also builds its disk cache in this
     * directory.
     */
    public static void setCache(File dir, long maxSize, CacheMode mode) {
        sCacheDir = dir;
        sCacheMaxSize = maxSize;
        sCacheMode = mode;
    }

    public static void setExcludeCacheKeys(String... keys) {
        sExcludeCacheKeys = keys;
    }

    public static OkHttpClient getOkHttpClient() {
        return sOkHttpClient;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static File getCacheDir() {
        return sCacheDir;
    }

    public static long getCacheMaxSize() {
        return sCacheMaxSize;
    }

    public static CacheMode getCacheMode() {
        return sCacheMode;
    }

    public static String[] getExcludeCacheKeys() {
        return sExcludeCacheKeys;
    }
}
