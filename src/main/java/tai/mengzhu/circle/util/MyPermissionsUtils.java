/*
 * Requests runtime permissions through XXPermissions and, when some are refused, offers to open
 * the system permission settings. The Activity variant checks isGranted first and calls the
 * listener directly if every permission is already held. Otherwise it shows an explanation dialog
 * and requests only after the user confirms. The Fragment variant skips both the check and the
 * explanation and requests at once. In both, the listener runs only when all permissions are
 * granted, and a refusal leads to a settings prompt shown at most once per request.
 */
package tai.mengzhu.circle.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

/**
 * 权限工具类，自动处理无权限跳设置
 */
public class MyPermissionsUtils {

    /**
     * Runs only when every requested permission is held; nothing is called on refusal or cancel,
     * so callers get no failure signal.
     */
    public interface HavePermissionListener{
        void havePermission();
    }

    public static void requestPermissionsTurn(Activity activity, String msg, HavePermissionListener listener, String... permissions){
        if (XXPermissions.isGranted(activity,permissions)){
            // Already granted: the listener runs right away and no dialog is shown.
            if (listener!=null) listener.havePermission();
        }else {
            // Back and outside taps can't close this dialog, so the user must choose; 取消 only
            // dismisses it, and the listener is never called.
            new QMUIDialog.MessageDialogBuilder(activity)
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setTitle("权限")
                    .setMessage(msg)
                    .addAction("取消", (dialog, index) ->  dialog.dismiss())
                    .addAction("确定",(dialog, index) -> {
                        dialog.dismiss();
                        // The permission request is made only after the user confirms, and the
                        // dialog is dismissed first.
                        XXPermissions.with(activity)
                                .permission(permissions)
                                .request(new OnPermissionCallback() {
                                    //标志弹框
                                    boolean isShowDialog = false;
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        // all is false when only some permissions were granted;
                                        // the settings prompt then gets the list this callback
                                        // received.
                                        if (all){
                                            if (listener!=null) listener.havePermission();
                                        }else if (!isShowDialog){
                                            turnSystemPermission(activity,permissions);
                                            //禁止重复弹出
                                            isShowDialog = true;
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        // If both callbacks fire for one request, the shared flag
                                        // keeps the settings prompt from appearing twice.
                                        if (!isShowDialog){
                                            turnSystemPermission(activity,permissions);
                                            //禁止重复弹出
                                            isShowDialog = true;
                                        }
                                    }
                                });
                    }).show();
        }
    }

    /**
     * No isGranted check and no explanation dialog here: XXPermissions is asked straight away.
     */
    public static void requestPermissionsTurn(Fragment fragment, HavePermissionListener listener, String... permissions){
        XXPermissions.with(fragment)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    //标志弹框
                    boolean isShowDialog = false;
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all){
                            if (listener!=null) {
                                listener.havePermission();
                            }
                        }else if (!isShowDialog){
                            turnSystemPermission(fragment,permissions);
                            //禁止重复弹出
                            isShowDialog = true;
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (!isShowDialog){
                            turnSystemPermission(fragment,permissions);
                            //禁止重复弹出
                            isShowDialog = true;
                        }
                    }
                });
    }

    /**
     * 是 opens the permission settings page for the given list through startPermissionActivity, and
     * 否 only closes the prompt; in neither case is anything reported back to the original caller.
     */
    private static void turnSystemPermission(Activity activity,List<String> list){
        new QMUIDialog.MessageDialogBuilder(activity)
                .setMessage("未授予相关权限，功能无法正常使用，是否去授权？")
                .addAction("否", (dialog, index) ->  dialog.dismiss())
                .addAction("是",(dialog, index) -> {
                    dialog.dismiss();
                    XXPermissions.startPermissionActivity(activity,list);
                }).show();
    }
    private static void turnSystemPermission(Fragment fragment,List<String> list){
        // The dialog uses the fragment's context, which is null while the fragment is detached,
        // but the settings page is started from the fragment itself.
        new QMUIDialog.MessageDialogBuilder(fragment.getContext())
                .setMessage("未授予相关权限，功能无法正常使用，是否去授权？")
                .addAction("否", (dialog, index) ->  dialog.dismiss())
                .addAction("是",(dialog, index) -> {
                    dialog.dismiss();
                    XXPermissions.startPermissionActivity(fragment,list);
                }).show();
    }

}
