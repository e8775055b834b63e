/*
 * Wraps one SharedPreferences file, opened in MODE_PRIVATE and named by the constructor argument.
 * Every getter and setter reopens that file through getSharedPreferences, which Android caches per
 * name, so instances built with the same name see the same values. Writes go through a fresh
 * Editor and apply(), which updates memory at once and saves to disk in the background without
 * reporting failure. The get/set pairs at the end store System.currentTimeMillis() under fixed
 * keys, and each getter returns 0 when its key was never set.
 */
package tai.mengzhu.circle.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.util.Map;
import java.util.Set;

public class SharedPreferencesUtils {
    public static final String SP = "sp";
    public final static String STATUS = "status";//会员状态
    public static final String TIMES = "times";//可用使用次数
    private final Context mContext;
    private final String mName;
    public static final String NAME = "name";
    public static final String ID = "id";

    /**
     * The context is held for this object's whole lifetime, both to open the preferences and to
     * show the toast.
     */
    public SharedPreferencesUtils(Context context, String name) {
        mContext = context;
        mName = name;
    }

    /**
     * 存值
     *
     * @param key
     * @param value
     */
    public void putValue(String key, String value) {
        // apply() replaces any value under key, whatever its type, and reading it later with
        // another type's getter throws ClassCastException.
        getEditor().putString(key, value).apply();
    }
    /**
     * This shows a fixed short toast, and Toast needs a thread with a Looper, normally the main
     * thread.
     */
    public void showError() {
        Toast.makeText(mContext, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
    }
    /**
     * 取值
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public String getValue(String key, String defaultValue) {
        return getSharedPreferences().getString(key, defaultValue);
    }

    /**
     * 存值
     *
     * @param key
     * @param value
     */
    public void putValue(String key, int value) {
        getEditor().putInt(key, value).apply();
    }

    /**
     * 取值
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public int getValue(String key, int defaultValue) {
        // defaultValue is returned only when key is absent, not when key holds a value of another
        // type.
        return getSharedPreferences().getInt(key, defaultValue);
    }

    /**
     * 存值
     *
     * @param key
     * @param value
     */
    public void putValue(String key, boolean value) {
        getEditor().putBoolean(key, value).apply();
    }

    /**
     * 取值
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public boolean getValue(String key, boolean defaultValue) {
        return getSharedPreferences().getBoolean(key, defaultValue);
    }

    /**
     * 存值
     *
     * @param key
     * @param value
     */
    public void putValue(String key, float value) {
        getEditor().putFloat(key, value).apply();
    }

    /**
     * 取值
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public float getValue(String key, float defaultValue) {
        return getSharedPreferences().getFloat(key, defaultValue);
    }

    /**
     * 取值
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public long getValue(String key, long defaultValue) {
        // Passing a plain int literal such as 0 selects the int overload, so reading a stored long
        // needs 0L.
        return getSharedPreferences().getLong(key, defaultValue);
    }

    /**
     * 存值
     *
     * @param key
     * @param value
     */
    public void putValue(String key, long value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * 存值
     *
     * @param key
     * @param values
     */
    public void putValue(String key, Set<String> values) {
        SharedPreferences.Editor editor = getEditor();
        editor.putStringSet(key, values);
        editor.apply();
    }

    /**
     * 取值
     *
     * @param key
     * @param defaultValues
     * @return
     */
    public Set<String> getValue(String key, Set<String> defaultValues) {
        return getSharedPreferences().getStringSet(key, defaultValues);
    }

    /**
     * 移除某个字段
     *
     * @param key
     */
    public void remove(String key) {
        getEditor().remove(key).apply();
    }

    /**
     * 清空缓存数据
     */
    public void clear() {
        // clear() removes every key in this file, including the timestamps written below.
        getEditor().clear().apply();
    }

    /**
     * 是否包含某个字段
     *
     * @return
     */
    public boolean contains(String key) {
        return getSharedPreferences().contains(key);
    }

    public Map<String, ?> getAll() {
        return getSharedPreferences().getAll();
    }

    private SharedPreferences getSharedPreferences() {
        return mContext.getSharedPreferences(mName, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getEditor() {
        return getSharedPreferences().edit();
    }
    public long getsplan(){
        return getSharedPreferences().getLong("splan",0);
    }
    /**
     * Stores the wall-clock time in milliseconds, so a stored 1000 and a later currentTimeMillis
     * of 61000 mean 60 seconds have passed.
     */
    public void setsplan(){
        putValue("splan",System.currentTimeMillis());
    }

    public long getfeed(){
        return getSharedPreferences().getLong("feed",0);
    }
    public void setfeed(){
        putValue("feed",System.currentTimeMillis());
    }
    public long getbanner(){
        return getSharedPreferences().getLong("banner",0);
    }
    public void setbanner(){
        putValue("banner",System.currentTimeMillis());
    }
    /**
     * The key is spelled "VideoAd" with this capitalisation, and because preference keys are
     * case-sensitive, getvideoad and setvideoad must keep the same spelling.
     */
    public long getvideoad(){
        return getSharedPreferences().getLong("VideoAd",0);
    }
    public void setvideoad(){
        putValue("VideoAd",System.currentTimeMillis());
    }

}
