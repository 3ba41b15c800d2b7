/*
 * Feeds a looping banner carousel in which each page is a full-size ImageView, and Glide loads its
 * picture from the banner at the page position modulo the list size. With two or more banners the
 * item count is huge, so the user can keep paging. With fewer than two, a single page is shown.
 */
package com.galrodor.pelbefen.biz.main;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrodor.pelbefen.biz.main.model.BannerModel;
import com.bumptech.glide.Glide;

import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter {
	private List<BannerModel.Banner> banners;

	class BannerViewHolder extends RecyclerView.ViewHolder {
		private ImageView imageView;

		private BannerViewHolder(View itemView) {
			super(itemView);
			imageView = (ImageView) itemView;
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		bindBannerView((BannerViewHolder) holder, position);
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return createBannerView(parent, viewType);
	}

	BannerAdapter(@NonNull List<BannerModel.Banner> banners) {
		this.banners = banners;
	}

	@NonNull
	public BannerViewHolder createBannerView(@NonNull ViewGroup parent, int viewType) {
		// The view is built in code rather than inflated. FIT_XY stretches the image to fill the
		// page without keeping its aspect ratio, and MATCH_PARENT on both axes makes it cover the
		// parent.
		ImageView imageView = new ImageView(parent.getContext());
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return new BannerViewHolder(imageView);
	}

	public void bindBannerView(@NonNull BannerViewHolder holder, int position) {
		if (banners != null && !banners.isEmpty()) {
			// Maps the virtual position onto the real list. With 3 banners, position 7 gives 7 % 3
			// = 1, which is the second banner.
			position %= banners.size();
			Activity activity = (Activity) holder.imageView.getContext();
			// isDestroyed exists only from API 17, so older devices skip the check. Glide refuses
			// to start a load for a destroyed activity.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
					&& activity.isDestroyed()) {
				// Activity 已销毁
				return;
			}
			Glide.with(activity)
					.load(banners.get(position).getBannerImage())
					.into(holder.imageView);
		}
	}

	// With two or more banners the list is effectively endless for looping
	@Override
	public int getItemCount() {
		return banners.size() < 2 ? 1 : Integer.MAX_VALUE;
	}
}
