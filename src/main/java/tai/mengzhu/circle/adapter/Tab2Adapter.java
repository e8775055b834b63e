/*
 * Binds each zwmodel to an item_tab2 row by having Glide load its path into the img view; the row
 * shows no other field of the model.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.entity.zwmodel;

public class Tab2Adapter extends BaseQuickAdapter<zwmodel, BaseViewHolder> {

    public Tab2Adapter() {
        super(R.layout.item_tab2);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, zwmodel item) {
        Glide.with(getContext()).load(item.path).into((ImageView) helper.getView(R.id.img));
    }
}
