/*
 * Drives the movie screens and the SQLdm queries against the bundled database: the home list and
 * its refresh, category pages opened from the home buttons or by intent, detail pages, the picture
 * tabs and quiz, and the SQL helpers. Activities come from AppRunner's launch, and follow fetches
 * the one a click started. The tests call idle after clicks and loads before asserting. A
 * MoreActivity fills its list after it starts, so loaded waits for rows first. The query test
 * counts open SQLiteDatabase objects before and after to check that the helpers close their
 * databases.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tai.mengzhu.circle.activty.ArticleDetailActivity1;
import tai.mengzhu.circle.activty.LauncherActivity;
import tai.mengzhu.circle.activty.MoreActivity;
import tai.mengzhu.circle.activty.picActivity;
import tai.mengzhu.circle.adapter.PicAdapter;
import tai.mengzhu.circle.adapter.Tab1Adapter;
import tai.mengzhu.circle.entity.DataModel;
import tai.mengzhu.circle.entity.zwmodel;
import tai.mengzhu.circle.fragment.Tab2Fragment;
import tai.mengzhu.circle.fragment.Tab3Fragment;
import tai.mengzhu.circle.util.SQLdm;

public class MoviesTest extends AppRunner {

    /**
     * Polls at most 100 times, 20 ms apart, so about 2 s plus idle time, until the list has any
     * item. It returns even if the list is still empty, leaving the caller's asserts to fail. With
     * BaseQuickAdapter, a shown empty view counts as one item, so an empty category ends the wait
     * as well.
     */
    private static MoreActivity loaded(MoreActivity more) throws InterruptedException {
        RecyclerView list = more.findViewById(R.id.list);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            idle(0);
        }
        // A further idle after the first rows arrive lets them be laid out, so
        // findViewHolderForAdapterPosition finds a holder.
        idle(100);
        return more;
    }

    @Test
    public void homeListsCrimeMoviesAndRefreshes() throws Exception {
        LauncherActivity main = launch(LauncherActivity.class, new Intent());
        Tab1Adapter adapter = (Tab1Adapter) ((RecyclerView) main.findViewById(R.id.rv)).getAdapter();
        List<DataModel> shown = adapter.getData();
        // The first home load must hold between 31 and 60 rows.
        assertTrue(shown.size() > 30 && shown.size() <= 60);
        for (DataModel movie : shown) {
            assertTrue(movie.movieType.contains("犯罪"));
        }
        main.findViewById(R.id.qibgyp).performClick();
        // The refresh must install a new list object; assertNotSame checks identity, not content.
        assertNotSame(shown, adapter.getData());
        idle(100);
        ((RecyclerView) main.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(0);
        ArticleDetailActivity1 detail = follow(main, ArticleDetailActivity1.class);
        // The detail's top bar must show the title of the row that was tapped.
        assertEquals(adapter.getItem(0).title, title(detail, R.id.topbar));
    }

    @Test
    public void eachHomeButtonOpensItsCategory() throws Exception {
        LauncherActivity main = launch(LauncherActivity.class, new Intent());
        int[] buttons = {R.id.qib1, R.id.qib2, R.id.qib3, R.id.qib4, R.id.qib5};
        // Index i ties a button to its page title and to the word every row's movieType must
        // contain. For example, qib2 expects title "戏剧" and rows containing "喜剧".
        String[] titles = {"更多", "戏剧", "悲剧", "现实", "警匪"};
        String[] words = {"爱情", "喜剧", "剧情", "家庭", "动作"};
        for (int i = 0; i < buttons.length; i++) {
            // Each click is made on the main screen, which stays started between rounds.
            main.findViewById(buttons[i]).performClick();
            idle(0);
            MoreActivity more = loaded(follow(main, MoreActivity.class));
            assertEquals(titles[i], title(more, R.id.topbar));
            List<DataModel> rows = ((Tab1Adapter) ((RecyclerView) more.findViewById(R.id.list)).getAdapter()).getData();
            assertFalse(rows.isEmpty());
            for (DataModel movie : rows) {
                assertTrue(movie.movieType.contains(words[i]));
            }
        }
    }

    @Test
    public void categoryWithoutMoviesShowsTheEmptyView() throws Exception {
        // MoreActivity is opened directly with the "word" and "type" extras, using a word that
        // matches no movie.
        Intent intent = new Intent(app(), MoreActivity.class).putExtra("word", "纪录").putExtra("type", 1);
        MoreActivity more = launch(MoreActivity.class, intent);
        // The test sleeps instead of using loaded, because the list never gets data rows here.
        Thread.sleep(200);
        idle(100);
        assertTrue(texts(more.getWindow().getDecorView()).contains("暂无数据"));
    }

    @Test
    public void tappedRowOpensItsDetail() throws Exception {
        // Type 0 with a word lists movies whose type contains that word.
        MoreActivity more = loaded(launch(MoreActivity.class, new Intent(app(), MoreActivity.class).putExtra("word", "爱情").putExtra("type", 0)));
        RecyclerView list = more.findViewById(R.id.list);
        DataModel movie = ((Tab1Adapter) list.getAdapter()).getItem(1);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ArticleDetailActivity1 detail = follow(more, ArticleDetailActivity1.class);
        assertEquals(movie.title, ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // Each detail field is its value behind a fixed label.
        assertEquals("产地：" + movie.locationName, ((TextView) detail.findViewById(R.id.tv_locationName)).getText().toString());
        assertEquals("评分：" + movie.rating, ((TextView) detail.findViewById(R.id.tv_rating)).getText().toString());
        assertEquals("导演：" + movie.directors, ((TextView) detail.findViewById(R.id.tv_directors)).getText().toString());
        assertEquals("演员：" + movie.actors, ((TextView) detail.findViewById(R.id.tv_actors)).getText().toString());
        String content = ((TextView) detail.findViewById(R.id.tv_content)).getText().toString();
        // content holds the two characters "/n", not a newline, and the detail drops them.
        // Asserting their presence first makes sure the replace below is actually exercised.
        assertTrue(movie.content.contains("/n"));
        assertEquals("简介：" + movie.content.replace("/n", ""), content);
    }

    @Test
    public void pictureTabsOpenTheQuizOfTheirTypes() throws Exception {
        LauncherActivity main = launch(LauncherActivity.class, new Intent());
        // Both fragment roots are fetched up front because the clicks below go to views in either
        // tab.
        View tab2 = tabView(main, Tab2Fragment.class);
        View tab3 = tabView(main, Tab3Fragment.class);
        main.findViewById(R.id.tab_2).performClick();
        idle(100);
        RecyclerView covers = tab2.findViewById(R.id.rv);
        // Tab 2 shows three covers.
        assertEquals(3, covers.getAdapter().getItemCount());
        // Each pair is a view id and the TYPE extra it must pass to picActivity. Types below 6
        // live in tab 2 and the rest in tab 3; for example, iv_dt opens type 2 and qib6 type 10.
        int[][] opens = {{R.id.icksdt, 1}, {R.id.iv_dt, 2}, {R.id.qib2, 6}, {R.id.qib3, 7}, {R.id.qib4, 8}, {R.id.qib5, 9}, {R.id.qib6, 10}};
        for (int[] open : opens) {
            (open[1] < 6 ? tab2 : tab3).findViewById(open[0]).performClick();
            idle(0);
            assertEquals(open[1], follow(main, picActivity.class).getIntent().getIntExtra("TYPE", 0));
        }
        covers.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(0);
        // The first cover row opens type 3, the one value the buttons leave out.
        assertEquals(3, follow(main, picActivity.class).getIntent().getIntExtra("TYPE", 0));
    }

    @Test
    public void quizAnswersAndStopsAtBothEnds() {
        picActivity quiz = launch(picActivity.class, new Intent(app(), picActivity.class).putExtra("TYPE", 5));
        // The expected questions are read straight from SQLdm with the same TYPE 5 the quiz
        // received.
        List<zwmodel> items = SQLdm.queryTab2List(5);
        RecyclerView options = quiz.findViewById(R.id.list2);
        PicAdapter adapter = (PicAdapter) options.getAdapter();
        assertEquals(items.get(0).optiona, adapter.getItem(0));
        // content is the 1-based number of the right option, so subtracting 1 gives its adapter
        // position: content 2 means position 1.
        int right = items.get(0).content - 1;
        options.findViewHolderForAdapterPosition(right).itemView.performClick();
        assertTrue(dialogTexts().contains("恭喜您答对了"));
        // (right + 1) % 4 picks a different one of the four options and wraps from 3 to 0.
        options.findViewHolderForAdapterPosition((right + 1) % 4).itemView.performClick();
        assertTrue(dialogTexts().contains("您答错了"));
        // On the first question, "pre" only shows a dialog and stays put.
        quiz.findViewById(R.id.pre).performClick();
        assertTrue(dialogTexts().contains("已经是第一个了"));
        for (int i = 1; i < items.size(); i++) {
            quiz.findViewById(R.id.next).performClick();
            idle(100);
            // After each step, the fourth option at position 3 must match the next question's
            // optiond.
            assertEquals(items.get(i).optiond, adapter.getItem(3));
        }
        // One "next" past the last question shows the end dialog instead of moving.
        quiz.findViewById(R.id.next).performClick();
        assertTrue(dialogTexts().contains("已经是最后一个了"));
        quiz.findViewById(R.id.back).performClick();
        assertTrue(quiz.isFinishing());
    }

    private static int openDatabases() {
        int open = 0;
        // getActiveDatabases is a hidden static method of SQLiteDatabase, reached through
        // reflection; only databases still open are counted.
        for (SQLiteDatabase database : ReflectionHelpers.<List<SQLiteDatabase>>callStaticMethod(SQLiteDatabase.class, "getActiveDatabases")) {
            open += database.isOpen() ? 1 : 0;
        }
        return open;
    }

    @Test
    public void queriesFollowTheirSqlAndCloseTheDatabase() {
        int open = openDatabases();
        List<DataModel> all = SQLdm.queryAllList(0, 100);
        // The first argument is an offset and the second a count. Rows 5 to 14 of the full list
        // must match, so page item 0 is all.get(5) and page item 9 is all.get(14).
        List<DataModel> page = SQLdm.queryAllList(5, 10);
        assertEquals(10, page.size());
        assertEquals(all.get(5).title, page.get(0).title);
        assertEquals(all.get(14).title, page.get(9).title);
        DataModel first = all.get(0);
        // actors is split on "/" and the first actor serves as a search key, alongside the title.
        String actor = first.actors.split("/")[0];
        for (String key : new String[]{first.title, actor}) {
            List<DataModel> found = SQLdm.querySearch(key);
            assertFalse(found.isEmpty());
            for (DataModel movie : found) {
                // A hit must contain the key in its title, actors, movieType or movieContentType.
                // Because the four fields are concatenated, a key spanning two fields would also
                // pass.
                assertTrue((movie.title + movie.actors + movie.movieType + movie.movieContentType).contains(key));
            }
        }
        List<DataModel> page2 = SQLdm.queryHomeList("日本", 1, 2);
        // Only the size is pinned for queryHomeList, here 2 rows.
        assertEquals(2, page2.size());
        for (DataModel movie : SQLdm.queryRiHanList()) {
            assertTrue(movie.locationName.equals("日本") || movie.locationName.equals("韩国"));
        }
        Set<String> types = new HashSet<>();
        for (DataModel sentence : SQLdm.queryTab3List()) {
            // Set.add returns false on a repeat, so every Tab3 row needs its own movieType; there
            // must be four.
            assertTrue(types.add(sentence.movieType));
        }
        assertEquals(4, types.size());
        List<zwmodel> covers = SQLdm.queryTab2List();
        // Without an argument, queryTab2List returns all 11 covers, and the fourth has type 4.
        assertEquals(11, covers.size());
        assertEquals(4, covers.get(3).type);
        assertFalse(SQLdm.queryJuziList(SQLdm.queryTab3List().get(0).title).isEmpty());
        // None of the queries above may leave an extra database open.
        assertTrue(openDatabases() <= open);
    }

    @Test
    public void databaseIsCopiedFromTheAssetsOnce() {
        // openDatabase copies the database from the assets only when no copy exists yet. The
        // marker table written here survives the second open only if the file was reused.
        SQLiteDatabase copy = new SQLdm().openDatabase(app());
        copy.execSQL("create table marker(x)");
        copy.close();
        SQLiteDatabase again = new SQLdm().openDatabase(app());
        assertEquals(1, again.rawQuery("select * from sqlite_master where name = 'marker'", null).getCount());
        // The marker is dropped again so the copied file matches the asset's tables.
        again.execSQL("drop table marker");
    }
}
