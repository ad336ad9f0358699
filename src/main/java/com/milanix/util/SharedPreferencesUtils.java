/*
 * Static get and put of strings, each call looking up the same private file by name.
 */
package com.milanix.util;

import android.content.Context;

/**
 * 登录信息（token、name、pwd）的存取，保存在同一个 SharedPreferences 文件里。
 * 没有保存过或保存为 null 的键读出 null。
 */
public class SharedPreferencesUtils {
	private static final String FILE_NAME = "milanix";

	public static String getString(Context context, String key) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, null);
	}

	public static void putString(Context context, String key, String value) {
		// commit writes synchronously on the calling thread, so a following getString sees the
		// value; putting null removes the key.
		context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
