/*
 * Binds StorangboxModel items into item_box rows: Glide loads the item's picture path into
 * iv_icon1, the name goes into tv1, and qib4 gets an icon chosen by the type given at
 * construction.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.entity.StorangboxModel;

public class BoxAdapter extends BaseQuickAdapter<StorangboxModel, BaseViewHolder> {
    /**
     * 0, the default, shows tab1_bt on qib4 and 1 shows check_it; for any other value the image is
     * left as the layout or a reused row set it.
     */
    private  int type=0;
    public BoxAdapter() {
        super(R.layout.item_box);
    }

    public BoxAdapter(int type) {
        super(R.layout.item_box);
        this.type=type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StorangboxModel item) {
        Glide.with(getContext()).load(item.getPicpath()).into((ImageView) helper.getViewOrNull(R.id.iv_icon1));
        helper.setText(R.id.tv1, item.getName());
        switch (type){
            case 0:
                helper.setImageResource(com.ywxfi.yhvoaa.nphunx.R.id.qib4, R.mipmap.tab1_bt);
                break;
            case 1:
                helper.setImageResource(com.ywxfi.yhvoaa.nphunx.R.id.qib4, R.mipmap.check_it);
                break;
        }

    }
}
