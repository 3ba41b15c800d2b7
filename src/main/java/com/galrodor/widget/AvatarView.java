/*
 * A circle image view that shows an avatar keyed by avatarId and avatarFileId. loadAvatar uses a
 * non-empty file in the avatar's folder when one is there; otherwise it passes the URL and the
 * target path to the shared bitmapLoader, with a callback that shows the file if it is present by
 * then. A non-positive id or an empty URL shows widget_bar_me_nor instead. createAvatarFile gives
 * other code a File in the same folder layout.
 */
package com.galrodor.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.galrodor.util.FileUtil2;
import com.galrodor.pelbefen.util.LogUtil;
import com.galrodor.util.StringUtil;
import com.galrodor.pelbefen.R;

import java.io.File;
import java.io.IOException;

/**
 * Avatar files are cached under /galrodor/.avatars/<avatarId>/<avatarFileId>.
 */
public class AvatarView extends CircleImageView {
	/**
	 * Static, so every AvatarView shares this one loader.
	 */
	private static org.kymjs.kjframe.a_2 bitmapLoader = new org.kymjs.kjframe.a_2();
	/**
	 * Set by loadAvatar and read by getCurAvatarFile, also from the callback later; if loadAvatar
	 * runs again before the callback, the callback shows the newer avatar's file.
	 */
	private int avatarId;
	private int avatarFileId;

	public AvatarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public AvatarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AvatarView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {

	}

	public void loadAvatar(int avatarId, int avatarFileId, String avatarUrl, String originalPath) {
		// An id of 0 or less or an empty URL goes straight to the fallback image.
		if (avatarId > 0 && !StringUtil.isEmpty((CharSequence) avatarUrl)) {
			this.avatarId = avatarId;
			this.avatarFileId = avatarFileId;
			File avatarFile = getCurAvatarFile();
			if (avatarFile != null) {
				// getMeasuredWidth and getMeasuredHeight are 0 if this view has not been measured
				// yet.
				bitmapLoader.a(this, avatarFile.getAbsolutePath(),
						R.drawable.widget_bar_me_nor, getMeasuredWidth(),
						getMeasuredHeight(), null);
			} else {
				// The target path is this folder plus avatarFileId, the same file getCurAvatarFile
				// checks.
				final File enginePath = FileUtil2.getDirectory(getContext(),
						"/galrodor/.avatars/" + avatarId);
				org.kymjs.kjframe.b.k callback = new org.kymjs.kjframe.b.k() {

					@Override
					public void a(long total, long current) {
					}

					@Override
					public void a() {

						// Checks again, as the file may still be missing or empty; in that case
						// nothing new is shown.
						if (getCurAvatarFile() != null) {
							bitmapLoader.a(AvatarView.this,
									getCurAvatarFile().getAbsolutePath(),
									R.drawable.widget_bar_me_nor, getMeasuredWidth(),
									getMeasuredHeight(), null);
						}
					}

					@Override
					public void a(int errorNo, String strMsg) {
						// Errors are only logged; the view keeps whatever image it had.
						LogUtil.error("info", " errorNo = " + errorNo + " strMsg = "
								+ strMsg);
					}
				};
				bitmapLoader.a(getContext(), avatarUrl,
						enginePath.getAbsolutePath() + "/" + this.avatarFileId, false, callback);
			}
		} else {
			setImageResource(R.drawable.widget_bar_me_nor);
		}
	}

	/** The same as loadAvatar, under the name the account record screens use. */
	public void setAvatar(int avatarId, int avatarFileId, String avatarUrl, String originalPath) {
		loadAvatar(avatarId, avatarFileId, avatarUrl, originalPath);
	}

	private File getCurAvatarFile() {
		File avatarFile = null;
		// Returns null for a non-positive id, a missing folder, or a missing or empty file.
		if (avatarId > 0) {
			File avatarFodler = FileUtil2.getDirectory(getContext(),
					"/galrodor/.avatars/" + avatarId);
			if (avatarFodler.exists()) {
				avatarFile = new File(avatarFodler, "" + avatarFileId);
				// File.length() is 0 for a missing file, so both cases delete the entry and return
				// null.
				if (avatarFile.length() <= 0 || !avatarFile.exists()) {
					avatarFile.delete();
					avatarFile = null;
				}
			}
		}

		return avatarFile;
	}

	/**
	 * 创建一个用于保存avatarFile
	 */
	public static File createAvatarFile(Context context, String avatarId, String avatarFileId) {
		File enginePath = null;
		// Returns null when avatarId is null or the folder returned for it does not exist.
		if (avatarId != null) {
			File avatarPath = FileUtil2.getDirectory(context,
					"/galrodor/.avatars/" + avatarId);
			if (avatarPath.exists()) {
				enginePath = new File(avatarPath, avatarFileId);
				if (enginePath.length() <= 0 || !enginePath.exists()) {
					try {
						// A failed create is only printed; the File is still returned.
						enginePath.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return enginePath;
	}
}
