/*
 * Stand-in for Glide's disk cache strategy: the stand-in Glide caches nothing, so it only names
 * the strategy that ChatListAdapter passes.
 */
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy {
	public static final DiskCacheStrategy ALL = new DiskCacheStrategy();
}
