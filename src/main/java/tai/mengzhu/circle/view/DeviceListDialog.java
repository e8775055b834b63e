/*
 * onCreate fills a plain list from App's current device list, then registers App's DLNA registry
 * listener so later updates refresh it. Those updates are posted to the UI thread before they
 * reach showDevices. devices and the adapter are rebuilt together, so a row's position indexes the
 * device it names and can go straight to App.setDeviceInfo.
 */
package tai.mengzhu.circle.view;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lxj.xpopup.core.BasePopupView;
import com.toupin.lib.screening.bean.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.R;
import tai.mengzhu.circle.base.BaseActivity;

/**
 * Lists the DLNA devices found so far by name. A tapped device is connected and the dialog closes.
 */
public class DeviceListDialog extends BasePopupView {
    private final BaseActivity activity;
    private final List<DeviceInfo> devices = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public DeviceListDialog(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_device_list;
    }

    @Override
    protected void onCreate() {
        ListView list = findViewById(R.id.list);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            App.getContext().setDeviceInfo(devices.get(position));
            dismiss();
        });
        showDevices(App.getContext().deviceInfoList);
        // Posted with runOnUiThread because ArrayAdapter changes must happen on the main thread.
        App.getContext().setDlnaRegistryListener(deviceInfoList -> activity.runOnUiThread(() -> showDevices(deviceInfoList)));
    }

    private void showDevices(List<DeviceInfo> deviceInfoList) {
        // Copies the incoming list, so later changes to the caller's list cannot shift positions
        // between the adapter rows and the clicks on them.
        devices.clear();
        devices.addAll(deviceInfoList);
        adapter.clear();
        for (DeviceInfo deviceInfo : devices) {
            adapter.add(deviceInfo.getName());
        }
    }
}
