/*
 * Shows a list of items for a word and opens a detail screen when one is tapped. Callers use
 * start(), which stores the word and type extras that init reads back. The type only picks the top
 * bar title, while the word goes to SQLdm.queryType on a background thread. The result is handed
 * back to the adapter through runOnUiThread.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.Tab1Adapter;
import tai.mengzhu.circle.util.SQLdm;

public class MoreActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;
    private Tab1Adapter mAdapter;

    /**
     * The extra keys "word" and "type" must match the ones init reads. No new-task flag is added,
     * so the context should be an Activity.
     */
    public static void start(Context context, String word, int type) {
        Intent intent = new Intent(context, MoreActivity.class);
        intent.putExtra("word", word);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_more;
    }

    @Override
    protected void init() {
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // If the extra is missing, 0 is used, which takes the first title branch.
        int type = getIntent().getIntExtra("type", 0);

        // May be null if the caller set no word; it is passed on to the query unchanged.
        String word = getIntent().getStringExtra("word");
        list.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new Tab1Adapter();
        list.setAdapter(mAdapter);
        // The tapped row's item is taken from the adapter at the clicked position and handed to
        // the detail screen.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ArticleDetailActivity1.showDetail(mContext, mAdapter.getItem(position));
        });
        // Cases 0 to 4 differ only in the title. Any other type sets no title and never calls
        // loadData, so the list stays empty with no empty view.
        switch (type) {
            case 0:
                topbar.setTitle("更多");
                loadData(type, word);
                break;
            case 1:
                topbar.setTitle("戏剧");
                loadData(type, word);
                break;
            case 2:
                topbar.setTitle("悲剧");
                loadData(type, word);
                break;
            case 3:
                topbar.setTitle("现实");
                loadData(type, word);
                break;
            case 4:
                topbar.setTitle("警匪");
                loadData(type, word);
                break;
        }
    }

    /**
     * The query runs on a new thread so the read does not block the UI thread. The list starts
     * empty and is only replaced for types 0 to 4.
     */
    private void loadData(final int type, final String word) {
        new Thread(() -> {
            List newList = new ArrayList<>();
            if (type == 0 || type == 1 || type == 2 || type == 3 || type == 4) {
                newList = SQLdm.queryType(word);
            }
            // A final copy is needed because the lambda cannot capture newList, which is
            // reassigned above.
            final List finalNewList = newList;
            runOnUiThread(() -> {
                mAdapter.setNewInstance(finalNewList);
                // The empty view is set only after the data arrives, so it cannot show while the
                // query is still running.
                mAdapter.setEmptyView(R.layout.empty_ui);
            });
        }).start();
    }
}
