// Stand-in for RxHttp's CacheMode (rxhttp.wrapper.cahce): the cache policy named by the app's setup.
package rxhttp.wrapper.cahce;

public enum CacheMode {
    REQUEST_NETWORK_FAILED_READ_CACHE
}
