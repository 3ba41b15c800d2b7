package com.galrodor.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.galrodor.app.CubeApp;
import com.galrodor.app.ImageUrlBuilder;
import com.galrodor.databeans.AttachmentVO;
import com.galrodor.databeans.Coupon;
import com.galrodor.pelbefen.BankListActivity;
import com.galrodor.pelbefen.CardVolume;
import com.galrodor.pelbefen.CommonWebViewActivity;
import com.galrodor.pelbefen.Constants;
import com.galrodor.pelbefen.UserRegisterActivity;
import com.galrodor.widget.NetworkImageLoaderImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Starting screens and small window chores of the older screens. A context that is no Activity
 * starts without a result.
 */
public final class ActivityUtil {

	private ActivityUtil() {
	}

	public static void startActivity(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void start(Context context, Intent intent) {
		startActivity(context, intent);
	}

	public static void launch(Context context, Intent intent) {
		startActivity(context, intent);
	}

	public static void startActivityForResult(Context context, Intent intent, int requestCode) {
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, requestCode);
		} else {
			startActivity(context, intent);
		}
	}

	public static void start(Context context, Intent intent, int requestCode) {
		startActivityForResult(context, intent, requestCode);
	}

	public static void startForResult(Context context, Intent intent, int requestCode) {
		startActivityForResult(context, intent, requestCode);
	}

	public static void hideSoftInput(Activity activity) {
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	public static void hideKeyboard(Activity activity) {
		hideSoftInput(activity);
	}

	/** An agreement page: 1 the register agreement, any other number the lending agreement. */
	public static void openProtocol(Context context, int type) {
		String base = Constants.ApiUrls.BASE_URL;
		Intent intent = new Intent(context, CommonWebViewActivity.class);
		intent.putExtra("com.galrodor.pelbefen.url", base + (type == 1 ? "h5/agreement/user" : "h5/agreement/loan"));
		startActivity(context, intent);
	}

	/** The register screen, for result 5: OK when registered, else "will_login_phone" back. */
	public static void startRegister(Context context) {
		startActivityForResult(context, new Intent(context, UserRegisterActivity.class), 5);
	}

	/** The red packet picker: the list, the picked index (-1 none) and the amount to invest. */
	public static void openCouponList(Activity activity, ArrayList<Coupon> coupons, int position, int inputMoney) {
		Intent intent = new Intent(activity, CardVolume.class);
		intent.putExtra("red_packed", coupons);
		intent.putExtra("red_packed_positon", position);
		intent.putExtra("input_money", inputMoney);
		activity.startActivityForResult(intent, 9);
	}

	/** No user is logged in: says so and opens the login screen. */
	public static void handleNoUser(Context context) {
		ToastUtil.show("请先登录");
		startActivity(context, new Intent().setClassName(context, "com.galrodor.pelbefen.LoginActivity"));
	}

	/** The camera, for result 2, writing its photo into file. */
	public static void takePhoto(Context context, File file) {
		file.getParentFile().mkdirs();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(context, intent, 2);
	}

	/** The gallery, for result 1: the picked image's content URI. */
	public static void pickPhoto(Context context) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(context, intent, 1);
	}

	/** Lets the user pick a bank; the BankInfoBean comes back under ".bank_info". */
	public static void startBankList(Activity activity, int requestCode) {
		activity.startActivityForResult(new Intent(activity, BankListActivity.class), requestCode);
	}

	// The project screens (part 5).

	/** Whether the app lost its state while in the background; the screen then closes. */
	public static boolean isAppRecycled(Activity activity) {
		if (CubeApp.getInstance() == null) {
			activity.finish();
			return true;
		}
		return false;
	}

	public static boolean needRestart(Activity activity) {
		return isAppRecycled(activity);
	}

	/** How a project takes coupons: 2 rate coupons, 1 red packets (money off), 0 none. */
	public static int getCouponMode(int isBonusAvailable, int isCouponAvailable) {
		if (isCouponAvailable == 1) {
			return 2;
		}
		return isBonusAvailable == 1 ? 1 : 0;
	}

	/** What a screen does before it closes: the keyboard goes. */
	public static void beforeFinish(Activity activity) {
		hideSoftInput(activity);
	}

	/** The pictures, full screen one at a time from position, under the title. */
	public static void showImageBrowser(Context context, final List<AttachmentVO> pictures,
			int position, String title) {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		ViewPager pager = new ViewPager(context);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pictures.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				AttachmentVO picture = pictures.get(position);
				NetworkImageLoaderImageView view = new NetworkImageLoaderImageView(container.getContext());
				view.setZoom(true);
				view.loadImage(picture.getLocation() == 1 ? "file://" + picture.getLocalSaveFilePath()
						: ImageUrlBuilder.buildUrl(picture.getShowUrl()), true);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				container.addView(view);
				return view;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.setCurrentItem(position);
		dialog.setTitle(title);
		dialog.setContentView(pager);
		dialog.show();
	}

	public static void openImageViewer(Context context, List<AttachmentVO> pictures,
			int position, String title) {
		showImageBrowser(context, pictures, position, title);
	}
}
