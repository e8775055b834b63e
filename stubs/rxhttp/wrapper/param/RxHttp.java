// Stand-in for RxHttp (rxhttp.wrapper.param): setup entry points that hand the client and debug flag to RxHttpPlugins.
package rxhttp.wrapper.param;

import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;

public final class RxHttp {
    private RxHttp() {
    }

    public static void init(OkHttpClient client) {
        RxHttpPlugins.init(client);
    }

    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttpPlugins.setDebug(debug);
    }
}
