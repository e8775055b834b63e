/*
 * Binds DataModel items into item_tab1 rows by loading only the item's img value into the img
 * ImageView through Glide; no text and no other field is set.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.entity.DataModel;

public class Tab1Adapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public Tab1Adapter() {
        super(R.layout.item_tab1);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, DataModel item) {
        Glide.with(getContext()).load(item.img).into((ImageView) helper.getView(com.ywxfi.yhvoaa.nphunx.R.id.img));
    }
}
