/*
 * Stand-in for the Glide image loader (its artifact is an AAR, which Maven puts on no class path).
 * It holds only what ChatListAdapter calls and puts the loaded drawable resource on the view.
 */
package com.bumptech.glide;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class Glide {
	private Integer resourceId;

	public static Glide with(Context context) {return new Glide();}

	public static Glide with(View view) {return new Glide();}

	public Glide load(Integer resourceId) {this.resourceId = resourceId; return this;}

	public Glide diskCacheStrategy(DiskCacheStrategy strategy) {return this;}

	public void into(ImageView view) {view.setImageResource(resourceId);}
}
