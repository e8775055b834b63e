/*
 * Three buttons each store a media choice and show a video ad. When the ad closes, the fragment
 * asks for storage and location permissions and opens the device-list dialog. If a device is
 * already connected, it then launches a picker for video, pictures or audio. The picker result
 * comes back through the launcher registered in onAttach, and its request code decides which
 * extras are sent to TPActivity.
 */
package tai.mengzhu.circle.fragment

import android.Manifest
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import com.quexin.pickmedialib.PickerMediaResutl
import kotlinx.android.synthetic.main.fragment_tab5.*
import org.jetbrains.anko.support.v4.startActivity
import tai.mengzhu.circle.App
import tai.mengzhu.circle.R
import tai.mengzhu.circle.activty.TPActivity
import tai.mengzhu.circle.ad.AdFragment
import tai.mengzhu.circle.base.BaseActivity
import tai.mengzhu.circle.util.MyPermissionsUtils
import tai.mengzhu.circle.view.DeviceListDialog

class Tab5Fragment : AdFragment() {
    /**
     * Holds the most recently built dialog; showConnectDialog replaces it with a new popup on
     * every call that gets past DLNA setup.
     */
    private var deviceListDialog: DeviceListDialog? = null
    /**
     * Null until onAttach registers it, which is why every launch goes through ?.
     */
    var pickerMedia: ActivityResultLauncher<PickerMediaParameter>? = null
    /**
     * Set by the buttons: 0 is video, 1 is pictures, 2 is audio. While it is -1, the when at ad
     * close does nothing.
     */
    var pos = -1
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The launcher is registered in onAttach because AndroidX requires
        // registerForActivityResult to be called before the fragment is created.
        pickerMedia = registerForActivityResult(PickerMediaContract()) { result: PickerMediaResutl ->
            if (result.isPicker) {
                // Each request code matches the one set when the picker was launched: 0 for video,
                // 1 for pictures, 2 for audio.
                when (result.requestCode) {
                    0 -> {
                        // For video, only the first picked item is sent, as MODEL, with TYPE 2 and
                        // sound on.
                        startActivity<TPActivity>(
                                "MODEL" to result.resultData[0],
                                "TYPE" to 2,
                                "IS_MUTE" to false
                        )
                    }
                    1 -> {
                        // For pictures, the whole picked list is sent as MODEL_LIST, with TYPE 1
                        // and AUTO_PLAY 0.
                        startActivity<TPActivity>(
                                "MODEL_LIST" to result.resultData,
                                "TYPE" to 1,
                                "AUTO_PLAY" to 0
                        )

                    }
                    2 -> {
                        // For audio, the first picked item is sent as MODEL with TYPE 3.
                        startActivity<TPActivity>(
                                "MODEL" to result.resultData[0],
                                "TYPE" to 3
                        )

                    }
                }
            }
        }
    }

    override fun initKotlinWidget() {
        super.initKotlinWidget()
        iv3.setOnClickListener {
            pos = 0
            showVideoAd()
        }
        // The button order does not follow the pos values: iv4 picks audio (2), while iv5 picks
        // pictures (1).
        iv4.setOnClickListener {
            pos = 2
            showVideoAd()
        }
        iv5.setOnClickListener {
            pos = 1
            showVideoAd()
        }
    }

    override fun fragmentAdClose() {
        super.fragmentAdClose()
        iv2.post {
            when (pos) {
                0 -> {
                    // All three branches use the same prompt and the same two permissions. They
                    // differ only in the picker's media type and request code.
                    MyPermissionsUtils.requestPermissionsTurn(
                            mActivity,
                            "是否授予存储权限和位置权限，用于选择本地文件，和视屏投屏",
                            object : MyPermissionsUtils.HavePermissionListener {
                                override fun havePermission() {
                                    // The dialog is opened before the connection check, and the
                                    // check reads the state at this moment. If nothing is
                                    // connected yet, this pass ends at the toast and no picker
                                    // opens.
                                    showConnectDialog()
                                    if (!App.getContext().isConnected) {
                                        ToastUtils.showLong("请先连接设备")
                                        return
                                    }
                                    pickerMedia?.launch(
                                            PickerMediaParameter()
                                                    .video()
                                                    .requestCode(0)
                                    )
                                }
                            },
                            Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    )
                }
                1 -> {
                    MyPermissionsUtils.requestPermissionsTurn(
                            mActivity,
                            "是否授予存储权限和位置权限，用于选择本地文件，和视屏投屏",
                            object : MyPermissionsUtils.HavePermissionListener {
                                override fun havePermission() {
                                    showConnectDialog()
                                    if (!App.getContext().isConnected) {
                                        ToastUtils.showLong("请先连接设备")
                                        return
                                    }
                                    pickerMedia?.launch(
                                            PickerMediaParameter()
                                                    .picture()
                                                    .requestCode(1)
                                    )
                                }
                            },
                            Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    )
                }
                2 -> {
                    MyPermissionsUtils.requestPermissionsTurn(
                            mActivity,
                            "是否授予存储权限和位置权限，用于选择本地文件，和视屏投屏",
                            object : MyPermissionsUtils.HavePermissionListener {
                                override fun havePermission() {
                                    showConnectDialog()
                                    if (!App.getContext().isConnected) {
                                        ToastUtils.showLong("请先连接设备")
                                        return
                                    }
                                    pickerMedia?.launch(
                                            PickerMediaParameter()
                                                    .audio()
                                                    .requestCode(2)
                                    )
                                }
                            },
                            Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    )
                }
            }
        }
    }

    internal fun showConnectDialog() {
        // On the first call this only starts DLNA setup and returns without a dialog. The device
        // list appears on a later call, once isInitDLNA reports true.
        if (!App.getContext().isInitDLNA) {
            App.getContext().initDLNAManager()
            return
        }
        // A fresh popup is built on each call, and isDestroyOnDismiss(true) lets XPopup discard it
        // when it is dismissed.
        deviceListDialog = XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .asCustom(
                        DeviceListDialog(mActivity as BaseActivity)
                ) as DeviceListDialog?
        if (deviceListDialog != null) deviceListDialog!!.show()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tab5
    }
}
