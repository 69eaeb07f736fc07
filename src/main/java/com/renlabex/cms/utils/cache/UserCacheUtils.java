/*
 * Stores read article ids as a string set in one private preferences file. saveNewsRecord adds to
 * the set and isReaded queries it, and nothing here removes entries. Both open the file by the
 * same name, so the different contexts they use reach the same data.
 */
package com.renlabex.cms.utils.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.renlabex.cms.AppContext;

import java.util.HashSet;
import java.util.Set;

/**
 * 已读文章记录
 */
public class UserCacheUtils {

    private static final String USER_CACHE = "user_cache";
    private static final String READ_NEWS = "read_news";

    public static void saveNewsRecord(Context context, String newsId) {
        SharedPreferences sp = context.getSharedPreferences(USER_CACHE, Context.MODE_PRIVATE);
        // Copied into a new set because the set returned by getStringSet must not be modified in
        // place; in-place edits may never be saved.
        Set<String> ids = new HashSet<>(sp.getStringSet(READ_NEWS, new HashSet<>()));
        ids.add(newsId);
        // commit writes synchronously on the calling thread, so isReaded sees the id as soon as
        // this returns.
        sp.edit().putStringSet(READ_NEWS, ids).commit();
    }

    public static boolean isReaded(String newsId) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_CACHE, Context.MODE_PRIVATE);
        return sp.getStringSet(READ_NEWS, new HashSet<>()).contains(newsId);
    }
}
