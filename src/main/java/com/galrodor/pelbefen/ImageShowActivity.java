/*
 * Lets the user choose a new avatar. The "takeImage" extra selects camera capture, a gallery pick,
 * or a view of the current avatar. A chosen picture is decoded at a reduced size into the avatar
 * view, and a header with back and use buttons appears. "Use" uploads the file, and the reply
 * passes through postServerResult. onServerResult then handles type 1 by parsing attachments and
 * submitting a profile update with type 1014. A 1014 reply writes a JPEG copy into the user's
 * avatar folder. A 60-second timer reports failure unless uploadDone has been set.
 */
package com.galrodor.pelbefen;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.galrodor.app.CubeApp;
import com.galrodor.app.ProjectUploader;
import com.galrodor.app.UserApi;
import com.galrodor.databeans.AttachmentVO;
import com.galrodor.databeans.PersonUpdataInfo;
import com.galrodor.databeans.ServerResult;
import com.galrodor.databeans.User;
import com.galrodor.util.ActivityUtil;
import com.galrodor.util.FileUtil2;
import com.galrodor.util.JsonUtil;
import com.galrodor.pelbefen.util.LogUtil;
import com.galrodor.util.ToastUtil;
import com.galrodor.widget.AvatarView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.kymjs.kjframe.http.HttpCallBack;

public class ImageShowActivity extends BaseActivity implements OnClickListener {

	private AvatarView avatarView;
	private View headView;
	private View backButton;
	private View useButton;

	private String picPath; // 本地的图片路径

	/**
	 * Where picPath came from: 0 before any result, 1 from the camera reply and 2 from the gallery
	 * reply, both set in onActivityResult.
	 */
	private int source = 0;

	private final String TAG = "ImageShowActivity";

	private User currentUser;
	private List<AttachmentVO> attachments;

	/**
	 * Read by the 60-second timeout; set true after a successful avatar file write or after a
	 * user-info update.
	 */
	private boolean uploadDone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		initData();
	}

	protected void initViews() {
		setContentView(R.layout.activity_imageshower);
		avatarView = (AvatarView) findViewById(R.id.activity_imageshow);

		headView = findViewById(R.id.activity_imageshower_head);
		headView.setOnClickListener(this);
		headView.setVisibility(View.GONE);
		backButton = findViewById(R.id.activity_imageshower_head_back);
		useButton = findViewById(R.id.activity_imageshower_head_use);

		backButton.setOnClickListener(this);
		useButton.setOnClickListener(this);
	}

	private void initData() {
		CubeApp app = CubeApp.initImageLoader();
		currentUser = app.getCurrentUser();
		showHeadContent();

		LogUtil.debug("ImageShowActivity", "检测到takeImageAction");
		String takeImageAction = getIntent().getStringExtra("takeImage");
		// A missing or unrecognised action opens nothing, and the header stays hidden.
		if (!TextUtils.isEmpty(takeImageAction) && "takePic".equals(takeImageAction)) {
			takePhoto();
		} else if (!TextUtils.isEmpty(takeImageAction) && "takeLocal".equals(takeImageAction)) {
			pickLocalPhoto();
		} else if (!TextUtils.isEmpty(takeImageAction) && "photoDetail".equals(takeImageAction)) {
			showPhotoDetail();
		}
		afterDataInit();
	}

	private void showPhotoDetail() {
		if (currentUser != null) {
			int userId = currentUser.getUserId();
			int attachmentID = currentUser.getAttachmentID();
			String userAvatarUrl = currentUser.getUserAvatarUrl();
			String tempNickName = currentUser.getNickName();
			avatarView.loadAvatar(userId, attachmentID, userAvatarUrl, tempNickName);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is treated as a gallery pick and code 2 as a camera capture; a cancel or
		// any other result code closes the screen.
		if (requestCode == 1) {
			source = 2;
			switch (resultCode) {
			case RESULT_OK:
				if (data != null && data.getData() != null) {
					Uri targetUri = data.getData();
					// The DATA column gives the file path of the chosen image. The cursor is
					// closed whether or not a row was read.
					Cursor cursor = MediaStore.Images.Media.query(getContentResolver(), targetUri, new String[] { MediaStore.Images.Media.DATA });
					if (cursor != null && cursor.moveToNext()) {
						picPath = cursor.getString(0);
						Bitmap thumbnail = decodeSampledBitmap(picPath);
						avatarView.setImageBitmap(thumbnail);
						headView.setVisibility(View.VISIBLE);
					}
					if (cursor != null) {
						cursor.close();
					}
				}
				break;
			case RESULT_CANCELED:
				System.out.println("用户取消操作");
				finish();
				break;

			default:
				finish();
				break;
			}
		} else if (requestCode == 2) {
			source = 1;
			switch (resultCode) {
			case RESULT_OK:
				// The camera writes to the path chosen in takePhoto; if no file appeared there,
				// nothing is shown.
				if (FileUtil2.getFile(context, tempPicPath).exists()) {
					picPath = tempPicPath;
					Bitmap bitmap = decodeSampledBitmap(picPath);
					avatarView.setImageBitmap(bitmap);
					headView.setVisibility(View.VISIBLE);
				}
				break;
			case RESULT_CANCELED:
				System.out.println("用户取消操作");
				finish();
				break;

			default:
				LogUtil.info(TAG, "默认取消！");
				finish();
				break;
			}
		}
	}

	/**
	 * Set by takePhoto before the camera starts and read back when the camera result arrives.
	 */
	private String tempPicPath;

	public void takePhoto() {

		// The millisecond timestamp gives each capture its own file name.
		File file = FileUtil2.getFile(context, "/acmefin/.businessproject/temp/pic/" + System.currentTimeMillis() + ".jpg");
		tempPicPath = file.getAbsolutePath();
		ActivityUtil.takePhoto(context, file);

	}

	public void pickLocalPhoto() {
		ActivityUtil.pickPhoto(context);
	}

	// 按屏幕尺寸计算采样率后解码图片
	private Bitmap decodeSampledBitmap(String realPath) {
		// Chooses inSampleSize as the rounded square root of the picture-to-screen area ratio,
		// using the EXIF width and length. If EXIF reports zero, the sample size is 0, which the
		// decoder treats as 1. Returns null if EXIF reading throws an IOException.
		DisplayMetrics metric = getResources().getDisplayMetrics();
		int width = metric.widthPixels; // 屏幕宽度（像素）
		int heigh = metric.heightPixels; // 屏幕高度（像素）
		System.out.println("screen : " + width + "  " + heigh);
		// 先使用Exif获取图片尺寸
		ExifInterface exif;
		Bitmap thumbnail = null;
		try {
			exif = new ExifInterface(realPath);
			int picWidth = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
			int picHeigh = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);
			System.out.println("pic : " + picWidth + "  " + picHeigh);

			// For example, a 4000x3000 picture on a 1080x1920 screen gives
			// sqrt((3000/1920)*(4000/1080)) = sqrt(5.79) ≈ 2.41, plus 0.5 gives 2.91, truncated to
			// 2, so it decodes at 2000x1500.
			int bitmapSize = (int) (Math.sqrt(picHeigh * 1f / heigh * (picWidth * 1f / width)) + 0.5); // 四舍五入
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = bitmapSize;
			thumbnail = BitmapFactory.decodeFile(realPath, options);

		} catch (IOException e) {
			e.printStackTrace();
		}
		return thumbnail;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_imageshower_head_back:
			finish();
			break;
		case R.id.activity_imageshower_head_use:
			LogUtil.debug(TAG, "curPicPath = " + picPath);
			showLoading("上传中。。。");
			uploadDone = false;
			// Shows the failure message after 60 s only if no success path has set uploadDone by
			// then.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (!uploadDone) {
						dialogHelper.dismissProgress();
						ToastUtil.showRes(R.string.upload_failure, Gravity.CENTER);
					}
				}
			}, 60 * 1000);
			// With no picture path nothing is uploaded, so the loading dialog stays until the
			// timeout reports failure.
			if (picPath != null) {
				requestCallback.uploadType = 1;
				if (source == 1) {
					ProjectUploader.upload(uploadCallback, picPath);
				} else if (source == 2) {
					ProjectUploader.upload(uploadCallback, picPath);
				}
			}
			break;
		}
	}

	protected void parseUploadResult(String data) {
		try {
			attachments = JsonUtil.parseList(data, AttachmentVO.class);
			PersonUpdataInfo changedInfo = new PersonUpdataInfo();
			// Only the first returned attachment is used. An empty list or a parse error throws,
			// is printed, and leaves the timeout to report.
			changedInfo.setHeadImgId(attachments.get(0).getAttachmentId());
			showLoading("更新个人信息中。。。");
			// The reply to this request arrives in onServerResult as type 1014.
			submitPersonInfo(1014, changedInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void submitPersonInfo(int requestType, PersonUpdataInfo changedInfo) {
		UserApi.updatePersonInfo(requestType, requestCallback, changedInfo);
	}

	/**
	 * Replaces the app-wide current user with the parsed one and closes the screen; nothing
	 * changes if parsing yields null.
	 */
	protected void onUserInfoUpdated(String userJson) {
		try {
			currentUser = JsonUtil.parseObject(userJson, User.class);
			if (currentUser != null) {
				CubeApp app = CubeApp.initImageLoader();
				app.setCurrentUser(currentUser);
				uploadDone = true;
				Toast.makeText(context, "修改成功！", Toast.LENGTH_SHORT).show();
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onServerResult(int requestType, ServerResult result) {
		// Unsuccessful results are dropped without dismissing the dialog, so only the timeout
		// reports them.
		if (!result.isOk) {
			return;
		}
		switch (requestType) {
		case 1:
			parseUploadResult(result.data);
			break;
		case 1014:
			LogUtil.debug(TAG, "result.data = " + result.isOk);
			// attachments is non-null only after an upload reply has been parsed.
			if (attachments != null) {

				FileOutputStream fos = null;
				try {
					File file = getAvatarFile();
					Bitmap bitmap = decodeSampledBitmap(picPath);
					fos = new FileOutputStream(file);
					// uploadDone becomes true only if compression writes successfully. A null
					// bitmap or null file throws, and that exception is caught below.
					uploadDone = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
					if (uploadDone) {
						ToastUtil.show("修改头像完成！", Gravity.CENTER);
						finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
			break;
		case 1003:
			LogUtil.debug(TAG, "result.data = " + result.data);
			onUserInfoUpdated(result.data);
			if (currentUser != null) {
				LogUtil.debug(TAG, currentUser.getTelNo());
			}
			break;
		}
	}

	private File getAvatarFile() {
		File file = null;
		if (currentUser != null) {
			// Each user has a folder named by their id, and the file is named by the attachment
			// id. The method returns null when there is no user or the folder does not exist, and
			// it creates the file if it is empty or missing.
			File dir = FileUtil2.getDir(context, "/acmefin/.avatars/" + currentUser.getUserId());
			if (dir.exists()) {
				file = new File(dir, "" + attachments.get(0).getAttachmentId());
				if (file.length() <= 0 || !file.exists()) {
					try {
						file.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return file;
	}

	@Override
	protected void refreshData() {

	}

	private HttpCallBack uploadCallback = new HttpCallBack() {
		@Override
		public void onSuccess(java.util.Map<java.lang.String,java.lang.String> headers, byte[] t) {
			if (t != null) {
				String responseStr = null;
				try {
					// The bytes are decoded as UTF-8 and parsed into a ServerResult posted with
					// type 0. Parse errors are swallowed, which leaves the 60-second timeout to
					// show the failure.
					responseStr = new String(t, "utf-8");
					JSONObject jsonObject = new JSONObject(responseStr);
					ServerResult sResult = JsonUtil.parseServerResult(jsonObject);
					if (sResult != null) {
						postServerResult(0, sResult);
					}
				} catch (Exception e) {
				}
			}
		};

		@Override
		public void onFailure(int ErrorNo, String strMsg) {
			// A transport failure dismisses progress and reports at once, without waiting for the
			// timeout.
			dialogHelper.dismissProgress();
			ToastUtil.showRes(R.string.upload_failure, Gravity.CENTER);
		}
	};

	@Override
	protected void onRestart() {
		super.onRestart();
		LogUtil.info(TAG, "重新回到前台！-------------------------");
	}
}
