/*
 * Initializes and starts the ad SDK at most once per process, and keeps a stored on/off choice
 * that is passed to the SDK as config data. init calls TTAdSdk.init only while sInit is false,
 * then goes to doStart, which calls TTAdSdk.start only while sStart is false. A failed start
 * clears sStart so that a later init tries again. buildConfig reads the stored choice through
 * getNoticeState, and updateNotice saves a new choice to the "ADNotice" preferences and sends the
 * same data to the SDK.
 */
package tai.mengzhu.circle.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.json.JSONArray;
import org.json.JSONObject;

import tai.mengzhu.circle.App;

public class TTAdManagerHolder {

  /**
   * Set before TTAdSdk.start reports back, so a call made while a start is pending gets success at
   * once; it is cleared again only in fail.
   */
  private static boolean sStart;
  /**
   * Never cleared, so TTAdSdk.init runs at most once.
   */
  private static boolean sInit;

  public static TTAdManager get() {
    return TTAdSdk.getAdManager();
  }

  public static void init(TTAdSdk.Callback start) {
    doInit(start);
  }

  private static void doInit(TTAdSdk.Callback initCallback) {
    if (!sInit) {
      TTAdSdk.init(App.getContext(), buildConfig());
      sInit = true;
    }
    doStart(initCallback);
  }

  private static void doStart(TTAdSdk.Callback initCallback) {
    if (!sStart) {
      sStart = true;
      TTAdSdk.start(new TTAdSdk.Callback() {
        @Override
        public void success() {
          if (initCallback != null) {
            initCallback.success();
          }
        }

        @Override
        public void fail(int code, String msg) {
          // Clearing the flag lets the next init call start the SDK again.
          sStart = false;
          if (initCallback != null) {
            initCallback.fail(code, msg);
          }
        }
      });
    } else {
      // Start already done or under way: the SDK is not called again and success is reported
      // straight away.
      if (initCallback != null) {
        initCallback.success();
      }
    }
  }

  private static TTAdConfig buildConfig() {
    return new TTAdConfig.Builder()
        .appId(AdConfig.getAdAppId())
        .directDownloadNetworkType()
        .data(getData(getNoticeState()))
        .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
        .allowShowNotify(true) //是否允许sdk展示通知栏提示
        .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
        .supportMultiProcess(false)
        .build();
  }

  public static void updateNotice(boolean state) {
    App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE).edit()
        .putBoolean("isOpen", state)
        .apply();

    TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(getData(state)).build());
  }

  public static boolean getNoticeState() {
    // Defaults to true when nothing has been stored yet.
    return App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE)
        .getBoolean("isOpen", true);
  }

  /**
   * For true this gives [{"name":"personal_ads_type","value":"1"}] and for false the same with
   * "0"; it returns "" if building the JSON throws.
   */
  private static String getData(boolean state) {
    try {
      JSONArray jsonArray = new JSONArray();
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("name", "personal_ads_type");
      jsonObject.put("value", state ? "1" : "0");
      jsonArray.put(jsonObject);
      return jsonArray.toString();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }
}
