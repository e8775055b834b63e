/*
 * Drives casting end to end under Robolectric: from the tab_5 tab through permissions, DLNA
 * start-up, the device list and the system picker to TPActivity's control screen. Helpers open the
 * cast tab, find the device pop-up as the last child of the content view, and connect to the first
 * device found. The tests check the player's data source and state after each step, along with the
 * exact texts of toasts and dialogs.
 */
package tai.mengzhu.circle;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.MANAGE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.quexin.pickmedialib.MediaModel;
import com.toupin.lib.screening.DLNAPlayer;
import com.toupin.lib.screening.bean.MediaInfo;
import com.toupin.lib.screening.listener.DLNAControlCallback;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Base64;

import tai.mengzhu.circle.activty.LauncherActivity;
import tai.mengzhu.circle.activty.TPActivity;
import tai.mengzhu.circle.fragment.Tab5Fragment;
import tai.mengzhu.circle.view.DeviceListDialog;

public class CastTest extends AppRunner {

    /**
     * Clicking tab_5 makes Tab5Fragment visible before its view is returned.
     */
    private static View castTab(LauncherActivity main) {
        main.findViewById(R.id.tab_5).performClick();
        idle(100);
        return tabView(main, Tab5Fragment.class);
    }

    private static DeviceListDialog shownDialog(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        // Null when the last child of the content view is anything other than the pop-up.
        return last instanceof DeviceListDialog ? (DeviceListDialog) last : null;
    }

    /**
     * Starts DLNA and connects to the first device found, so it needs a non-empty device list
     * after initDLNAManager.
     */
    private static DLNAPlayer connected() {
        app().initDLNAManager();
        app().setDeviceInfo(app().deviceInfoList.get(0));
        return app().dLNAPlayer;
    }

    @Test
    public void castingRunsFromTheTabThroughTheDeviceListAndPickerToTheCastScreen() throws Exception {
        // Granted up front so the first click goes straight to the connect step, not to the
        // permission dialog that missingPermissionsAreExplainedFirst covers.
        shadowOf(app()).grantPermissions(MANAGE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION);
        LauncherActivity main = launch(LauncherActivity.class, new Intent());
        View tab = castTab(main);
        tab.findViewById(R.id.iv3).performClick();
        idle(100);
        // With no device connected, the first click only warns, but it has started DLNA, which
        // finds one device here.
        assertEquals("请先连接设备", toast());
        assertTrue(app().isInitDLNA);
        assertEquals(1, app().deviceInfoList.size());

        tab.findViewById(R.id.iv3).performClick();
        idle(100);
        DeviceListDialog dialog = shownDialog(main);
        ListView devices = dialog.findViewById(R.id.list);
        assertEquals(app().deviceInfoList.get(0).getName(), devices.getAdapter().getItem(0));
        devices.performItemClick(null, 0, 0);
        assertEquals("连接设备成功", toast());
        assertTrue(app().isConnected);
        assertFalse(dialog.isShow());

        ShadowActivity shadow = shadowOf(main);
        // Each row holds a button id, the expected picker MIME type and the expected TYPE extra
        // for TPActivity (2 video, 1 image, 3 audio).
        Object[][] kinds = {{R.id.iv3, "video/*", 2}, {R.id.iv5, "image/*", 1}, {R.id.iv4, "audio/*", 3}};
        for (Object[] kind : kinds) {
            tab.findViewById((Integer) kind[0]).performClick();
            idle(100);
            Intent pick = shadow.getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            assertEquals(kind[1], pick.getType());
            // Answers each picker with the same single content URI.
            shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/file/7")));
            idle(100);
            TPActivity tp = follow(main, TPActivity.class);
            assertEquals(kind[2], tp.getIntent().getIntExtra("TYPE", 0));
            // Images arrive as a list under MODEL_LIST; video and audio arrive as one model under
            // MODEL.
            MediaModel model = kind[2].equals(1)
                    ? tp.getIntent().<MediaModel>getParcelableArrayListExtra("MODEL_LIST").get(0)
                    : tp.getIntent().getParcelableExtra("MODEL");
            assertEquals("content://media/external/file/7", model.getPath());
            assertEquals(model.getPath(), app().dLNAPlayer.getDataSource().getUri());
        }
    }

    @Test
    public void castScreenSendsTheMediaAndControlsThePlayer() {
        DLNAPlayer player = connected();
        String path = "/sdcard/Movies/a.mp4";
        TPActivity tp = launch(TPActivity.class, new Intent(app(), TPActivity.class)
                .putExtra("TYPE", 2).putExtra("MODEL", new MediaModel(path, "a.mp4")));
        MediaInfo info = player.getDataSource();
        // The media id is the Base64 of the path's bytes.
        assertEquals(Base64.getEncoder().encodeToString(path.getBytes()), info.getMediaId());
        assertEquals(path, info.getUri());
        assertEquals("a.mp4", info.getMediaName());
        assertEquals(2, info.getMediaType());
        assertTrue(player.isPlaying());

        ImageView play = tp.findViewById(R.id.iv_play);
        // Each press toggles between pause and play and swaps the icon to the action the next
        // press will take.
        play.performClick();
        assertEquals(DLNAPlayer.STATE_PAUSED, player.getState());
        assertEquals(R.mipmap.ic_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        assertTrue(player.isPlaying());
        assertEquals(R.mipmap.ic_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        tp.findViewById(R.id.iv_mute).performClick();
        assertTrue(player.isMute());
        assertEquals("已静音", toast());

        tp.onBackPressed();
        // Back only asks for confirmation; the activity keeps running until 确定 is pressed, which
        // stops the player.
        assertTrue(dialogTexts().contains("是否退出投屏？"));
        assertFalse(tp.isFinishing());
        clickInDialog("确定");
        assertEquals(DLNAPlayer.STATE_STOPPED, player.getState());
        assertTrue(tp.isFinishing());
    }

    @Test
    public void mediaWithoutPathFailsAndCloses() {
        connected();
        TPActivity tp = launch(TPActivity.class, new Intent(app(), TPActivity.class)
                .putExtra("TYPE", 3).putExtra("MODEL", new MediaModel("", "empty")));
        // An empty path makes casting fail at once with an error toast, and then the screen
        // closes.
        assertEquals("投屏错误，请重试", toast());
        assertTrue(tp.isFinishing());
    }

    @Test
    public void picturesMoveOnEveryAutoPlayInterval() {
        DLNAPlayer player = connected();
        ArrayList<MediaModel> pictures = new ArrayList<>();
        pictures.add(new MediaModel("/p/1.png", "1.png"));
        pictures.add(new MediaModel("/p/2.png", "2.png"));
        // With AUTO_PLAY 1 and two pictures, each 3000 ms of looper time sends the next picture,
        // wrapping from the last to the first.
        TPActivity tp = launch(TPActivity.class, new Intent(app(), TPActivity.class)
                .putExtra("TYPE", 1).putExtra("AUTO_PLAY", 1).putParcelableArrayListExtra("MODEL_LIST", pictures));
        assertEquals("/p/1.png", player.getDataSource().getUri());
        idle(3000);
        assertEquals("/p/2.png", player.getDataSource().getUri());
        idle(3000);
        assertEquals("/p/1.png", player.getDataSource().getUri());

        tp.onBackPressed();
        clickInDialog("确定");
        // After the exit, a further interval sends nothing, so the last picture sent stays and the
        // player stays stopped.
        idle(3000);
        assertEquals("/p/1.png", player.getDataSource().getUri());
        assertEquals(DLNAPlayer.STATE_STOPPED, player.getState());
    }

    @Test
    public void confirmedExitClosesEvenWhenTheDeviceFailsToStop() {
        connected();
        TPActivity tp = launch(TPActivity.class, new Intent(app(), TPActivity.class)
                .putExtra("TYPE", 2).putExtra("MODEL", new MediaModel("/sdcard/Movies/a.mp4", "a.mp4")));
        // Swapped in after launch, so only the exit path meets a stop that reports failure.
        app().dLNAPlayer = new DLNAPlayer(app()) {
            @Override
            public void stop(DLNAControlCallback callback) {
                callback.onFailure(null, 1, "device gone");
            }
        };
        tp.onBackPressed();
        clickInDialog("确定");
        assertTrue(tp.isFinishing());
    }

    @Test
    public void missingPermissionsAreExplainedFirst() {
        LauncherActivity main = launch(LauncherActivity.class, new Intent());
        View tab = castTab(main);
        tab.findViewById(R.id.iv3).performClick();
        idle(100);
        // No permissions are granted here, so the first click shows the explanation dialog;
        // cancelling leaves DLNA uninitialized.
        assertTrue(dialogTexts().contains("是否授予存储权限和位置权限，用于选择本地文件，和视屏投屏"));
        clickInDialog("取消");
        assertFalse(app().isInitDLNA);

        tab.findViewById(R.id.iv3).performClick();
        idle(100);
        // Agreeing requests the permissions, which stay ungranted, so a second dialog offers the
        // app's settings page.
        clickInDialog("确定");
        assertTrue(dialogTexts().contains("未授予相关权限，功能无法正常使用，是否去授权？"));
        clickInDialog("是");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        assertFalse(app().isInitDLNA);
    }
}
