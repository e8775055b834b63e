// Stand-in for the pickmedialib PickerMediaContract: the system content picker, results as MediaModels.
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;

public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResutl> {
    private Context context;
    private int requestCode;

    @Override
    public Intent createIntent(Context context, PickerMediaParameter input) {
        this.context = context;
        this.requestCode = input.getRequestCode();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (input.getType() == PickerMediaParameter.TYPE_VIDEO) {
            intent.setType("video/*");
        } else if (input.getType() == PickerMediaParameter.TYPE_AUDIO) {
            intent.setType("audio/*");
        } else {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        return intent;
    }

    @Override
    public PickerMediaResutl parseResult(int resultCode, Intent data) {
        ArrayList<MediaModel> models = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    addModel(models, clip.getItemAt(i).getUri());
                }
            } else {
                addModel(models, data.getData());
            }
        }
        return new PickerMediaResutl(requestCode, models);
    }

    private void addModel(ArrayList<MediaModel> models, Uri uri) {
        if (uri != null) {
            models.add(new MediaModel(uri.toString(), displayName(uri)));
        }
    }

    private String displayName(Uri uri) {
        if (context != null) {
            try (Cursor c = context.getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (c != null && c.moveToFirst() && !c.isNull(0)) {
                    return c.getString(0);
                }
            } catch (RuntimeException ignored) {
                // provider not queryable: fall back to the uri
            }
        }
        return uri.getLastPathSegment();
    }
}
