/*
 * Starts the app's shared libraries and holds process-wide state for casting over DLNA. onCreate
 * stores the instance in a static field, which other code reads through getContext. Casting begins
 * with initDLNAManager. Once the DLNA service reports it is connected, initDlna creates the
 * player, attaches the connection and device-list callbacks, and starts device discovery. Results
 * land in the public fields deviceInfo, deviceInfoList and isConnected. Device-list changes are
 * also passed to the one listener set by setDlnaRegistryListener.
 */
package tai.mengzhu.circle;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.quexin.pickmedialib.FileUtils;
import com.toupin.lib.screening.DLNAManager;
import com.toupin.lib.screening.DLNAPlayer;
import com.toupin.lib.screening.bean.DeviceInfo;
import com.toupin.lib.screening.listener.DLNADeviceConnectListener;
import com.toupin.lib.screening.listener.DLNARegistryListener;
import com.toupin.lib.screening.listener.DLNAStateCallback;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import tai.mengzhu.circle.ad.AdConfig;
import tai.mengzhu.circle.util.RxHttpManager;
import tai.mengzhu.circle.util.SQLdm;

public class App extends Application {

    /**
     * Set in onCreate. Before that runs, getContext returns null and getAlbumDir fails.
     */
    private static App context;

    /**
     * Null until initDlna runs. setDeviceInfo calls it, so initDlna must have run first.
     */
    public DLNAPlayer dLNAPlayer;


    /**
     * 当前连接的设备
     */
    public DeviceInfo deviceInfo;
    /**
     * 设备列表
     */
    public List<DeviceInfo> deviceInfoList = new ArrayList<>();

    public DLNARegistryListener dlnaRegistryListener;

    /**
     * True once DLNAManager reports it is connected, and false again on disconnect.
     * initDLNAManager reads it to skip initialising the manager a second time.
     */
    public boolean isInitDLNA = false;

    public boolean isConnected = false;


    public static App getContext() {
        return App.context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getContext and the static helpers work for the calls below,
        // including openDatabase, which receives this field.
        context = this;
        XXPermissions.setScopedStorage(true);
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(App.this);
        RxHttpManager.init(this);
        UMConfigure.preInit(this, AdConfig.UmengId, getString(R.string.channel));
        new SQLdm().openDatabase(context);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs MultiDex before onCreate runs, so classes from secondary dex files can be
        // loaded.
        MultiDex.install(this);
    }

    /**
     * Static, so it relies on context being set in onCreate. Returns the private files dir plus
     * "/album/" and creates the folder on first use. The trailing slash lets callers append a file
     * name directly.
     */
    public static String getAlbumDir() {
        String dir = context.getFilesDir() + "/album/";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    public String getImgPath() {
        String saveImgPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getText(R.string.app_name).toString();
        System.out.println(FileUtils.createFolder(saveImgPath));
        return saveImgPath;
    }

    public String getVideoPath() {
        String saveVideoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/" + getText(R.string.app_name).toString();
        System.out.println(FileUtils.createFolder(saveVideoPath));
        return saveVideoPath;
    }

    public String getDownloadPath() {
        String saveDownloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + getText(R.string.app_name).toString();
        System.out.println(FileUtils.createFolder(saveDownloadPath));
        return saveDownloadPath;
    }

    public String getSystemScreenshotPath(int type) {
        String path;
        // Type 1 selects DCIM/Screenshots. Every other value selects Pictures/Screenshots.
        if (type == 1) {
            path = Environment.
                    getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Screenshots";
        } else {
            path = Environment.
                    getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Screenshots";
        }
        System.out.println("getSystemScreenshotPath: " + path);
        FileUtils.createFolder(path);
        return path;
    }

    public String getAudioPath() {
        return this.getExternalFilesDir("ringtones").getPath() + "/";
    }


    public void setDlnaRegistryListener(DLNARegistryListener dlnaRegistryListener) {
        this.dlnaRegistryListener = dlnaRegistryListener;
    }


    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Stores the device and asks the player to connect. The outcome arrives later in the onConnect
     * callback set in initDlna.
     */
    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        dLNAPlayer.connect(deviceInfo);
    }


    /**
     * 初始化DLNA
     */
    public void initDLNAManager() {
        // If the manager is already connected, only the player and listeners are rebuilt.
        // Otherwise initDlna waits for the onConnected callback.
        if (isInitDLNA) {
            initDlna();
        } else {
            DLNAManager.getInstance().init(getContext(), new DLNAStateCallback() {
                @Override
                public void onConnected() {
                    isInitDLNA = true;
                    initDlna();
                }

                @Override
                public void onDisconnected() {
                    isInitDLNA = false;
                }
            });
        }
    }

    private void initDlna() {
        // Each call creates a new player, so a repeated call replaces the previous one in
        // dLNAPlayer.
        dLNAPlayer = new DLNAPlayer(App.this);
        // 设置链接设备的监听
        dLNAPlayer.setConnectListener(new DLNADeviceConnectListener() {
            @Override
            public void onConnect(DeviceInfo deviceInfo, int errorCode) {
                // Only CONNECT_SUCCESS counts as a successful connection. Any other code leaves
                // deviceInfo and isConnected unchanged.
                if (errorCode == DLNAPlayer.CONNECT_SUCCESS) {
                    App.getContext().deviceInfo = deviceInfo;
                    ToastUtils.showLong("连接设备成功");
                    isConnected = true;
                }
            }

            @Override
            public void onDisconnect(DeviceInfo deviceInfo, int errorCode, int errorMsg) {
                // Every disconnect, whatever its codes, shows the failure toast and clears
                // isConnected. deviceInfo still holds the last device.
                ToastUtils.showLong("连接设备失败");
                isConnected = false;
            }
        });

        DLNAManager.getInstance().registerListener(new DLNARegistryListener() {
            @Override
            public void onDeviceChanged(List<DeviceInfo> devices) {

                // The registry's list replaces the field as a whole. It is then forwarded to the
                // outside listener if one is set.
                deviceInfoList = devices;
                if (dlnaRegistryListener != null) {
                    dlnaRegistryListener.onDeviceChanged(deviceInfoList);
                }
            }
        });
        // Browsing starts only after the registry listener is registered, so the devices it finds
        // feed onDeviceChanged above.
        DLNAManager.getInstance().startBrowser();
    }


}
