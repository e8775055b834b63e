// Stand-in for the pickmedialib PickerMediaResutl (sic): the picked media of one request.
package com.quexin.pickmedialib;

import java.util.ArrayList;

public class PickerMediaResutl {
    private final int requestCode;
    private final ArrayList<MediaModel> resultData;

    public PickerMediaResutl(int requestCode, ArrayList<MediaModel> resultData) {
        this.requestCode = requestCode;
        this.resultData = resultData;
    }

    public boolean isPicker() {
        return !resultData.isEmpty();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }
}
