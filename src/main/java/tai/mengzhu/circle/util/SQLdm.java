/*
 * Serves queries against a SQLite database shipped as the asset data.db, which openDatabase copies
 * into the app's databases directory the first time and opens directly afterwards. Every static
 * query builds a throwaway SQLdm, opens the database through openDatabase with the context from
 * App.getContext(), runs one SQL statement against the moviemodel, juzimodel or zwmodel table, and
 * copies each row into a DataModel, a zwmodel or a String. Each query then closes both its cursor
 * and its database. The returned lists are plain ArrayLists detached from any connection, and the
 * only state shared between calls is the database file on disk.
 */
package tai.mengzhu.circle.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.entity.DataModel;
import tai.mengzhu.circle.entity.zwmodel;

public class SQLdm {
    /**
     * Returns an open handle on the local copy of data.db, or null if an IOException occurs while
     * opening the asset, creating the file or copying. On the first call the file is absent, so
     * the asset is streamed into place and the method calls itself once more. The caller owns the
     * handle and must close it, as every query here does.
     */
    public SQLiteDatabase openDatabase(Context context){
        //路径
        String databaseFileName = "/data/data/" + context.getPackageName()
                + "/databases/data.db";

        // This is the parent directory of the database file, and it must exist before
        // FileOutputStream can create data.db inside it.
        String pathStr = "/data/data/" + context.getPackageName() + "/databases";
        File databaseFile = new File(databaseFileName);
        // An existing file is opened directly and never recopied, so the asset is only read while
        // the file is missing.
        if(databaseFile.exists()) {
            Log.i("test", "存在数据库");
            return SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
        }else {
            File file =  new File(pathStr);
            Log.i("test","pathStr="+file);
            // mkdir creates only the last path segment and returns false when the directory
            // already exists or cannot be made. Either way the result is only logged and the copy
            // below is still attempted.
            boolean isSuccess = file.mkdir();
            if(isSuccess) {
                Log.i("test", "创建成功");
            }else {
                Log.i("test","创建失败");
            }
        }
        // 输入流
        InputStream is;
        try {
            is = context.getAssets().open("data.db");
            Log.i("test", ""+is);
            // 输出流
            FileOutputStream fos = new FileOutputStream(databaseFile);

            // 读取内容
            byte buffer[] = new byte[1024];
            int count = 0;
            // The asset is copied in 1024-byte chunks, and read returns -1 at the end of the
            // stream, which ends the loop.
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }

            fos.flush();// 刷新缓冲区
            fos.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // Re-entering openDatabase opens the freshly written file through the exists() branch, so
        // after a successful copy this recursion goes one level deep.
        return openDatabase(context);
    }

    /**影视·首页
     *
     * @param locationName
     * @param start
     * @param last
     * @return
     */
    static  public List<DataModel> queryHomeList(String locationName,int start,int last){
        SQLiteDatabase database = new SQLdm().openDatabase(App.getContext());
        // SQLite reads LIMIT a,b as offset a and row count b, so last is a count, not an end
        // index: start=20 and last=10 return the 21st to 30th matching rows. Wrapping the argument
        // in % makes LIKE a substring match, so an empty locationName matches every non-null
        // locationName, and a null one becomes the literal pattern %null%. The ints are bound as
        // strings because rawQuery only takes String arguments.
        Cursor cursor = database.rawQuery("select * from moviemodel where locationName like ? limit ?,?", new String[]{"%"+locationName+"%",start+"",last+""});
        List<DataModel> list = new ArrayList<>();
        // On an empty result moveToFirst returns false, which skips the do-while and returns an
        // empty list rather than null.
        if(cursor.moveToFirst()){
            do{
                DataModel  model = new DataModel();
                // getColumnIndex yields -1 for a column the table lacks, and getString(-1) then
                // throws, so these names must match the moviemodel columns exactly. The columns
                // name and story are mapped to title and des.
                model.title = cursor.getString(cursor.getColumnIndex("name"));
                model.des = cursor.getString(cursor.getColumnIndex("story"));
                model.img = cursor.getString(cursor.getColumnIndex("img"));
                model.content = cursor.getString(cursor.getColumnIndex("content"));
                model.movieContentType = cursor.getString(cursor.getColumnIndex("movieContentType"));
                model.movieType = cursor.getString(cursor.getColumnIndex("movieType"));
                model.rating = cursor.getString(cursor.getColumnIndex("rating"));
                model.directors = cursor.getString(cursor.getColumnIndex("directors"));
                model.actors = cursor.getString(cursor.getColumnIndex("actors"));
                model.locationName = cursor.getString(cursor.getColumnIndex("locationName"));
                list.add(model);
            }while (cursor.moveToNext());
        }
        // The cursor and database are closed once the rows are copied into the list.
        cursor.close();
        database.close();
        return list;
    }

    /**影视·分类
     *
     * @param type 分类
     * @return
     */
    static  public List<DataModel> queryType(String type){
        SQLiteDatabase database = new SQLdm().openDatabase(App.getContext());
        // This is a substring match on movieType, capped at the first 60 matches, and any % or _
        // inside type is itself treated by LIKE as a wildcard.
        Cursor cursor = database.rawQuery("select * from moviemodel where movieType like ? limit 0,60", new String[]{"%"+type+"%"});

        List<DataModel> list = new ArrayList<>();
        if(cursor.moveToFirst()){
            do{
                DataModel  model = new DataModel();
                model.title = cursor.getString(cursor.getColumnIndex("name"));
                model.des = cursor.getString(cursor.getColumnIndex("story"));
                model.img = cursor.getString(cursor.getColumnIndex("img"));
                model.content = cursor.getString(cursor.getColumnIndex("content"));
                model.movieContentType = cursor.getString(cursor.getColumnIndex("movieContentType"));
                model.movieType = cursor.getString(cursor.getColumnIndex("movieType"));
                model.rating = cursor.getString(cursor.getColumnIndex("rating"));
                model.directors = cursor.getString(cursor.getColumnIndex("directors"));
                model.actors = cursor.getString(cursor.getColumnIndex("actors"));
                model.locationName = cursor.getString(cursor.getColumnIndex("locationName"));
                list.add(model);
            }while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return list;
    }

    /**影视·搜索
     *
     * @param key
     * @return
     */
    static  public List<DataModel> querySearch(String key){
        SQLiteDatabase database = new SQLdm().openDatabase(App.getContext());

        // One pattern is bound to every placeholder, so a row matches when any of the listed
        // columns contains key. SQLite's LIKE ignores case only for ASCII letters, and with no
        // LIMIT an empty key returns every row where one of those columns is non-null.
        String like = "%"+key+"%";
        Cursor cursor = database.rawQuery("select * from moviemodel where movieType like ? or " +
                "name like ?" +" or actors like ? " +
                "or actors like ? or movieContentType like ?", new String[]{like,like,like,like,like});

        List<DataModel> list = new ArrayList<>();
        if(cursor.moveToFirst()){
            do{
                DataModel  model = new DataModel();
                model.title = cursor.getString(cursor.getColumnIndex("name"));
                model.des = cursor.getString(cursor.getColumnIndex("story"));
                model.img = cursor.getString(cursor.getColumnIndex("img"));
                model.content = cursor.getString(cursor.getColumnIndex("content"));
                model.movieContentType = cursor.getString(cursor.getColumnIndex("movieContentType"));
                model.movieType = cursor.getString(cursor.getColumnIndex("movieType"));
                model.rating = cursor.getString(cursor.getColumnIndex("rating"));
                model.directors = cursor.getString(cursor.getColumnIndex("directors"));
                model.actors = cursor.getString(cursor.getColumnIndex("actors"));
                model.locationName = cursor.getString(cursor.getColumnIndex("locationName"));
                list.add(model);
            }while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return list;
    }
    /**影视·全部（分页）
     *
     * @param start
     * @param last
     * @return
     */
    static  public List<DataModel> queryAllList(int start,int last){
        SQLiteDatabase database = new SQLdm().openDatabase(App.getContext());
        // This follows the same paging rule as queryHomeList but without a filter: start=0 and
        // last=20 give the first 20 rows. With no ORDER BY, the order is whatever SQLite's scan
        // yields.
        Cursor cursor = database.rawQuery("select * from moviemodel limit ?,?", new String[]{start+"",last+""});
        List<DataModel> list = new ArrayList<>();
        if(cursor.moveToFirst()){
            do{
                DataModel  model = new DataModel();
                model.title = cursor.getString(cursor.getColumnIndex("name"));
                model.des = cursor.getString(cursor.getColumnIndex("story"));
                model.img = cursor.getString(cursor.getColumnIndex("img"));
                model.content = cursor.getString(cursor.getColumnIndex("content"));
                model.movieContentType = cursor.getString(cursor.getColumnIndex("movieContentType"));
                model.movieType = cursor.getString(cursor.getColumnIndex("movieType"));
                model.rating = cursor.getString(cursor.getColumnIndex("rating"));
                model.directors = cursor.getString(cursor.getColumnIndex("directors"));
                model.actors = cursor.getString(cursor.getColumnIndex("actors"));
                model.locationName = cursor.getString(cursor.getColumnIndex("locationName"));
                list.add(model);
            }while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return list;
    }

    /**影视·从随机位置开始取
     *
     * @return
     */
    static  public List<DataModel> queryRandnum(){
        Random random=new Random();
        // The offset is drawn uniformly from 0 to 5999. If the table holds fewer rows than the
        // offset plus 30, the list is shorter than 30 and can be empty.
        int num=random.nextInt(6000);
        SQLiteDatabase database = new SQLdm().openDatabase(App.getContext());
        Cursor cursor = database.rawQuery("select * from moviemodel limit ?,?", new String[]{num+"","30"});
        List<DataModel> list = new ArrayList<>();
        if(cursor.moveToFirst()){
            do{
                DataModel  model = new DataModel();
                model.title = cursor.getString(cursor.getColumnIndex("name"));
                model.des = cursor.getString(cursor.getColumnIndex("story"));
                model.img = cursor.getString(cursor.getColumnIndex("img"));
                model.content = cursor.getString(cursor.getColumnIndex("content"));
                model.movieContentType = cursor.getString(cursor.getColumnIndex("movieContentType"));
                model.movieType = cursor.getString(cursor.getColumnIndex("movieType"));
                model.rating = cursor.getString(cursor.getColumnIndex("rating"));
                model.directors = cursor.getString(cursor.getColumnIndex("directors"));
                model.actors = cursor.getString(cursor.getColumnIndex("actors"));
                model.locationName = cursor.getString(cursor.getColumnIndex("locationName"));
                list.add(model);
            }while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return list;
    }

    /**影视·日韩大流
     *
     * @return
     */
    static  public List<DataModel> queryRiHanList(){
        SQLiteDatabase database = new SQLdm().openDatabase(App.getContext());

        // The two locationName values are compared exactly rather than with LIKE, at most 60 rows
        // come back, and because no placeholder is used, null is passed as selectionArgs.
        Cursor cursor = database.rawQuery("select * from moviemodel where locationName ='日本' or locationName = '韩国'  limit 0,60", null);

        List<DataModel> list = new ArrayList<>();
        if(cursor.moveToFirst()){
            do{
                DataModel  model = new DataModel();
                model.title = cursor.getString(cursor.getColumnIndex("name"));
                model.des = cursor.getString(cursor.getColumnIndex("story"));
                model.img = cursor.getString(cursor.getColumnIndex("img"));
                model.content = cursor.getString(cursor.getColumnIndex("content"));
                model.movieContentType = cursor.getString(cursor.getColumnIndex("movieContentType"));
                model.movieType = cursor.getString(cursor.getColumnIndex("movieType"));
                model.rating = cursor.getString(cursor.getColumnIndex("rating"));
                model.directors = cursor.getString(cursor.getColumnIndex("directors"));
                model.actors = cursor.getString(cursor.getColumnIndex("actors"));
                model.locationName = cursor.getString(cursor.getColumnIndex("locationName"));
                list.add(model);
            }while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return list;
    }

    /**最新句子
     * @return
     */
    static  public List<DataModel> queryTab3List(){
        SQLiteDatabase database = new SQLdm().openDatabase(App.getContext());
        // GROUP BY type yields one row per distinct type. In SQLite the name, img and content of
        // that row come from one row of the group, with no defined choice of which.
        Cursor cursor = database.rawQuery("select name,img,type,content  from juzimodel group by type", null);

        List<DataModel> list = new ArrayList<>();
            if(cursor.moveToFirst()){
                do{
                    DataModel  model = new DataModel();
                    String  type = cursor.getString(cursor.getColumnIndex("type"));
                    // Rows with a null type collapse into a group of their own and are dropped
                    // here, so the list holds one entry per non-null type.
                    if(type!=null){
                        model.movieType=type;
                        model.title = cursor.getString(cursor.getColumnIndex("name"));
                        model.img = cursor.getString(cursor.getColumnIndex("img"));
                        model.content = cursor.getString(cursor.getColumnIndex("content"));
                        list.add(model);
                    }
                }while (cursor.moveToNext());
            }
        cursor.close();
        database.close();
        return list;
    }

    /**表情冲组合类型
     * @return
     */
    static  public List<zwmodel> queryTab2List(){
        SQLiteDatabase database = new SQLdm().openDatabase(App.getContext());
        // This returns one row per distinct type, with path taken from one member of each group,
        // so each entry pairs a type with a single path of that type.
        Cursor cursor = database.rawQuery("select path,type  from zwmodel group by type", null);

        List<zwmodel> list = new ArrayList<>();
        if(cursor.moveToFirst()){
            do{
                zwmodel  model = new zwmodel();
                String  type = cursor.getString(cursor.getColumnIndex("type"));
                // type is read as a string only to test for null, and again below as an int.
                if(type!=null){
                     model.path = cursor.getString(cursor.getColumnIndex("path"));
                    model.type=cursor.getInt(cursor.getColumnIndex("type"));
                    list.add(model);
                }
            }while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return list;
    }

    /**表情冲类型
     * @return
     */
    static  public List<zwmodel> queryTab2List(int type){
        SQLiteDatabase database = new SQLdm().openDatabase(App.getContext());
        // All columns of every zwmodel row of the given type are read, with the int bound as its
        // decimal string. Here content is read with getInt rather than getString.
        Cursor cursor = database.rawQuery("select  * from zwmodel where type = ?", new String[]{type+""});
        List<zwmodel> list = new ArrayList<>();
        if(cursor.moveToFirst()){
            do{
                zwmodel  model = new zwmodel();
                String  type1 = cursor.getString(cursor.getColumnIndex("type"));
                if(type1!=null){
                    model.path = cursor.getString(cursor.getColumnIndex("path"));
                    model.type=cursor.getInt(cursor.getColumnIndex("type"));
                    model.optiona = cursor.getString(cursor.getColumnIndex("optiona"));
                    model.optionb = cursor.getString(cursor.getColumnIndex("optionb"));
                    model.optionc = cursor.getString(cursor.getColumnIndex("optionc"));
                    model.optiond= cursor.getString(cursor.getColumnIndex("optiond"));
                    model.content=cursor.getInt(cursor.getColumnIndex("content"));
                    list.add(model);
                }
            }while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return list;
    }

    /**热门句子
     * @return
     */
    static  public List<String> queryJuziList(String name){
        SQLiteDatabase database = new SQLdm().openDatabase(App.getContext());
        // The name is matched exactly, not with LIKE, and only the content column of each matching
        // juzimodel row is returned. A null name makes the argument binding throw
        // IllegalArgumentException.
        Cursor cursor = database.rawQuery("select content  from juzimodel where name = ?", new String[]{name});

        List<String> list = new ArrayList<>();
        if(cursor.moveToFirst()){
            do{
                list.add(cursor.getString(cursor.getColumnIndex("content")));
            }while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return list;
    }
}
