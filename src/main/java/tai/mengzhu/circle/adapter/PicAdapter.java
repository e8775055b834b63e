package tai.mengzhu.circle.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tai.mengzhu.circle.R;

/**
 * The four options of a quiz item, in a, b, c, d order.
 */
public class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PicAdapter() {
        super(R.layout.item_pic);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv1, item);
    }
}
