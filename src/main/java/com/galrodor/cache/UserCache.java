package com.galrodor.cache;

import android.content.Context;

import com.galrodor.databeans.User;
import com.galrodor.util.JsonUtil;

import java.io.IOException;

/**
 * Keeps the last user (with the account and password the app logs in with again on start) as JSON.
 */
public class UserCache {

	private static final String KEY_USER = "last_user";

	private final String name;

	public UserCache(CacheConfig.CacheType type) {
		name = "user_cache_" + type.name().toLowerCase();
	}

	/** null when none is kept or it does not read. */
	public User loadUser(Context context) {
		try {
			return JsonUtil.parseObject(context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(KEY_USER, null), User.class);
		} catch (IOException e) {
			return null;
		}
	}

	public void saveUser(Context context, User user) {
		context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(KEY_USER, JsonUtil.toJson(user)).apply();
	}

	public void clearUser(Context context) {
		context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().remove(KEY_USER).apply();
	}
}
