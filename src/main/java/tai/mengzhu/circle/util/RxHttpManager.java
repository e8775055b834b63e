/*
 * Sets up RxHttp for the whole app: the shared client keeps cookies in a folder under the external
 * cache directory and uses 10-second timeouts, debug logging is on, and responses are cached. The
 * cache is read only when a network request fails, and a "time" parameter is left out of cache
 * keys. init must run before RxHttp requests rely on these settings. simpleClient is a separate
 * OkHttpClient with default settings that none of this changes.
 */
package tai.mengzhu.circle.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

public class RxHttpManager {
    public static OkHttpClient simpleClient= new OkHttpClient.Builder().build();

    public static void init(Application application) {
        // getExternalCacheDir can return null when external storage is unavailable, and the File
        // is then built from the bare name alone.
        File sdcache = new File(application.getExternalCacheDir(), "RxHttpCookie");

        OkHttpClient client = new OkHttpClient.Builder()
                //支持Cookie持久化
                .cookieJar(new CookieStore(sdcache))
                //设置超时时间
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        //设置全局OkHttpClient客户端
        RxHttp.init(client);
        //开启Debug,便于调试查看日志
        RxHttp.setDebug(true, true);

        RxHttpPlugins.setCache(
                new File(application.getExternalCacheDir(), "RxHttpCache"),//缓存文件
                100_000L,//缓存大小
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE//缓存模式
        );
        //设置需要过滤的key，比如该参数，每次请求都会变化，不管该请求是POST还是GET请求，都将其过滤掉
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
