package com.galrodor.cache;

/**
 * Where a cache keeps its data.
 */
public final class CacheConfig {

	private CacheConfig() {
	}

	public enum CacheType {
		/** The app's private preferences. */
		DATACACHE
	}
}
