/*
 * Stand-in written for this project: replaces the unavailable stark.common.basic framework.
 */
package stark.common.basic.collect;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of items kept across restarts as JSON (Gson) in SharedPreferences.
 * <p>
 * A subclass names its item type in its declaration, e.g.
 * {@code class RecordManager extends BaseCollectManager<RecordBean>}, and needs only a no-arg
 * constructor: the item type is read from that declaration and the preferences file is named
 * after the subclass. Items are compared by their JSON form, so an item read back from
 * {@link #getCollectList()} matches the one that was added.
 */
public abstract class BaseCollectManager<T> {

    private static final String KEY_LIST = "collect_list";

    private final Gson mGson = new Gson();
    private final Type mListType;
    private final String mPrefsName;

    protected BaseCollectManager() {
        mListType = TypeToken.getParameterized(List.class, findItemType()).getType();
        mPrefsName = "stk_collect_" + getClass().getName();
    }

    /**
     * @return a fresh copy of the stored items, oldest first; empty when there are none.
     */
    public synchronized List<T> getCollectList() {
        String json = prefs().getString(KEY_LIST, null);
        List<T> list = null;
        if (json != null) {
            try {
                list = mGson.fromJson(json, mListType);
            } catch (RuntimeException e) {
                list = null;
            }
        }
        return list != null ? list : new ArrayList<T>();
    }

    /**
     * Appends the item at the end of the list.
     */
    public synchronized void add(T item) {
        if (item == null) {
            return;
        }
        List<T> list = getCollectList();
        list.add(item);
        save(list);
    }

    /**
     * Removes the first stored item equal to {@code item} (by equals or by its JSON form).
     *
     * @return whether an item was removed.
     */
    public synchronized boolean del(T item) {
        if (item == null) {
            return false;
        }
        List<T> list = getCollectList();
        JsonElement target = mGson.toJsonTree(item);
        for (int i = 0; i < list.size(); i++) {
            T cur = list.get(i);
            if (item.equals(cur) || target.equals(mGson.toJsonTree(cur))) {
                list.remove(i);
                save(list);
                return true;
            }
        }
        return false;
    }

    public synchronized void delAll() {
        prefs().edit().remove(KEY_LIST).commit();
    }

    private void save(List<T> list) {
        prefs().edit().putString(KEY_LIST, mGson.toJson(list, mListType)).commit();
    }

    private SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(mPrefsName, Context.MODE_PRIVATE);
    }

    /**
     * Walks up from the concrete class to the declaration that fixes BaseCollectManager's T.
     */
    private Type findItemType() {
        Class<?> cls = getClass();
        while (cls != null && cls.getSuperclass() != BaseCollectManager.class) {
            cls = cls.getSuperclass();
        }
        if (cls != null) {
            Type sup = cls.getGenericSuperclass();
            if (sup instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) sup).getActualTypeArguments()[0];
                if (arg instanceof Class || arg instanceof ParameterizedType) {
                    return arg;
                }
            }
        }
        throw new IllegalStateException(getClass().getName()
                + " must extend BaseCollectManager<ItemType> with a concrete item type");
    }
}
