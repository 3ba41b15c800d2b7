/*
 * Shows the signed-in user's profile and lets each row start an edit. Nickname, contact place and
 * company open other screens, while work place and education use picker dialogs that send
 * updateUserInfo with ids 1013 and 1011. The avatar takes a longer chain: the media chooser
 * returns paths, CropAndSaveTask compresses the first one off the main thread, and uploadImage
 * posts it. The upload reply is tagged 1, handleAvatarUploadResult then sends update 1014, and
 * that success saves the local file and reloads the avatar. currentUser, pd and
 * uploadedAttachments are shared between the request methods and onRequestSuccess. uploadDone and
 * cropping tie the loading dialog to its timeout and to onResume.
 */
package com.galrodor.pelbefen;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galrodor.app.CubeApp;
import com.galrodor.app.ImageUrlBuilder;
import com.galrodor.app.ProjectUploader;
import com.galrodor.app.UserApi;
import com.galrodor.databeans.AttachmentVO;
import com.galrodor.databeans.PersonUpdataInfo;
import com.galrodor.databeans.ServerResult;
import com.galrodor.databeans.User;
import com.galrodor.databeans.UserAddressDetail;
import com.galrodor.util.ActivityUtil;
import com.galrodor.util.ToastUtil;
import com.galrodor.util.StringUtil;
import com.galrodor.util.FileUtil;
import com.galrodor.util.JsonUtil;
import com.galrodor.util.ImageUtil;
import com.galrodor.pelbefen.util.LogUtil;
import com.galrodor.widget.AvatarView;
import com.galrodor.widget.dialog.AreaPickerDialog;
import com.galrodor.widget.dialog.DegreePickerDialog;
import com.wq.photo.MediaChoseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.kymjs.kjframe.b.k;

/**
 * 个人设置页面
 *
 */
public class PersonalSettingActivity extends BaseActivity {
    private static final String TAG = "PersonalSettingActivity";
    /**
     * 头部
     */
    private TextView titleView, backView;
    /**
     * 头像
     */
    private View avatarRow;

    /**
     * 其他设置项
     */
    private View nicknameRow;
    private View accountRow;
    private View contactPlaceRow;
    private View companyRow;
    private View degreeRow;
    private View verifyRow;


    /**
     * 给外界写数据的地方
     */
    private AvatarView avatarView;
    private TextView nicknameView;
    private TextView accountView;
    private TextView verifyView;
    private TextView userCodeView;
    private TextView usernameView;
    private TextView placeView;
    private TextView companyView;
    private TextView degreeView;
    private TextView contactPlaceView;

    private View verifyArrow;

    /**
     * The profile being shown. It is taken from CubeApp in loadUser and replaced by saveUserJson;
     * while it is null, refreshView only dismisses the dialog.
     */
    private User currentUser;
    /**
     * Created on first use and reused, like degreeDialog.
     */
    private AreaPickerDialog placeDialog;
    /**
     * 当前被修改的属性类
     */
    private PersonUpdataInfo pd;

    private DegreePickerDialog degreeDialog;
    /**
     * Read from currentUser on each refreshView; a null value skips the avatar load.
     */
    private AttachmentVO avatarAttachment;
    /**
     * Written by CropAndSaveTask on its worker thread, then read on the UI thread by the upload
     * and by saveAvatarFile, which copies it into the avatar file.
     */
    private String croppedImagePath;

    /**
     * Parsed from the upload reply. Only its first element is used, both for the 1014 request and
     * when that request succeeds.
     */
    private List<AttachmentVO> uploadedAttachments;

    /**
     * 标题栏在initViews中设置
     */
    @Override
    protected void initTitle() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must come first, since loadUser's refreshView and bindListeners both use the
        // views it looks up.
        initViews();
        loadUser();
        bindListeners();
    }

    /**
     * 初始化视图
     */
    protected void initViews() {
        setContentView(R.layout.activity_peronal_setting);
        // 1 头部
        View topLayout = findViewById(R.id.activity_personalsetting_title);
        titleView = (TextView) topLayout.findViewById(R.id.common_tv_title_in_head_layout);
        titleView.setText(R.string.person_setting);
        backView = (TextView) topLayout.findViewById(R.id.common_head_tv_left);

        // 2 点击项的布局
        avatarRow = findViewById(R.id.activity_personnalsetting_headpic_rl);

        // 2  其他设置项
        nicknameRow = findViewById(R.id.activity_nickname_rl);
        accountRow = findViewById(R.id.activity_account_rl);
        contactPlaceRow = findViewById(R.id.activity_contact_place_rl);
        companyRow = findViewById(R.id.activity_company_rl);
        degreeRow = findViewById(R.id.activity_degree_rl);
        verifyRow = findViewById(R.id.activity_personal_setting_verify_rl);
        verifyArrow = findViewById(R.id.activity_personsetting_verify_arrow);

        // 3 给外界写数据的地方
        avatarView = (AvatarView) findViewById(R.id.activity_personsetting_headpic);
        nicknameView = (TextView) findViewById(R.id.activity_personsetting_nickname);
        accountView = (TextView) findViewById(R.id.activity_personsetting_account);

        verifyView = (TextView) findViewById(R.id.activity_personsetting_verify);
        userCodeView = (TextView) findViewById(R.id.activity_personsetting_userCode);
        usernameView = (TextView) findViewById(R.id.activity_personsetting_username);

        placeView = (TextView) findViewById(R.id.activity_personsetting_place);
        companyView = (TextView) findViewById(R.id.activity_personsetting_company);
        degreeView = (TextView) findViewById(R.id.activity_personsetting_degree);
        contactPlaceView = (TextView) findViewById(R.id.activity_personsetting_contact_place);
    }

    /**
     * 加载用户信息
     */
    private void loadUser() {
        // The user comes from the app-wide holder reached through CubeApp.initImageLoader();
        // saveUserJson writes a new user back to the same holder.
        currentUser = CubeApp.initImageLoader().getCurrentUser();

        // initDialogHelper must precede refreshView, which ends by dismissing dialogHelper.
        initDialogHelper();
        refreshView();
    }

    /**
     * 查询个人信息
     */
    protected void queryUserInfo() {
        // A 1003 reply is stored through saveUserJson in onRequestSuccess.
        UserApi.getUserInfo(httpCallback);
    }

    /**
     * 更新用户信息
     *
     * @param def 要修改的属性
     * @param pui data数据
     */
    protected void updateUserInfo(int def, PersonUpdataInfo pui) {
        // While there is no current user, nothing is sent and no loading dialog appears. Otherwise
        // the dialog starts its 60-second timeout before the request goes out.
        if (currentUser != null) {
            showLoadingDialog("个人更新信息中。。。");
            UserApi.updateUserInfo(def, httpCallback, pui);
        }
    }

    @Override
    protected void onRequestSuccess(int id, ServerResult successInfo) {
        // Any result, whatever its id or isOk, marks the operation done so that a pending timeout
        // shows no failure toast. Dismissing first also matters for result 1, whose handler opens
        // a new loading dialog for the 1014 request.
        uploadDone = true;
        dialogHelper.dismiss();
        if (successInfo.isOk) {
            switch (id) {
                // 上传头像成功 ****************************
                case 1:
                    handleAvatarUploadResult(successInfo.data);
                    break;
                // 获取用户信息成功 ****************************
                case 1003:
                    saveUserJson(successInfo.data);
                    break;

                case 1011:
                    // 更新文化程度成功
                    if (pd != null) {
                        // The value applied is read back from pd, the request object the picker
                        // built, not from the reply.
                        currentUser.setEducationBackground(pd.getUserEducation());
                        degreeView.setText(pd.getUserEducation());
                    }
                    break;
                case 1013:
                    // 更新工作所在是成功
                    if (pd != null) {
                        currentUser.setCompanyLocal(pd.getCompanyLocale());
                        placeView.setText(pd.getCompanyLocale());
                    }
                    break;
                case 1014:
                    // 头像信息更新成功
                    if (uploadedAttachments != null) {
                        // 更新本地头像文件
                        saveAvatarFile();
                        refreshUserCache();
                        LogUtil.log(TAG,
                                "showUrl before= " + CubeApp.initImageLoader().getCurrentUser().getUserAvatarUrl());
                        // The two log lines around setUserAttachment show the avatar URL held by
                        // CubeApp's current user before and after the change; only the first
                        // uploaded attachment becomes the avatar.
                        currentUser.setUserAttachment(uploadedAttachments.get(0));
                        refreshUserCache();
                        LogUtil.log(TAG,
                                "showUrl after= " + CubeApp.initImageLoader().getCurrentUser().getUserAvatarUrl());
                        // Reloads the avatar view from the updated user, so the new picture
                        // appears without another query.
                        avatarView.loadAvatar(currentUser.getUserId(), currentUser.getAttachmentID(),
                                currentUser.getUserAvatarUrl(), currentUser.getRealName());
                    }

                    break;
            }
        }
    }

    /**
     * 本地序列化用户数据
     *
     * @param result 服务端返回的json 字符串
     */
    protected void saveUserJson(String result) {
        try {
            // A null parse result still replaces currentUser, so refreshView then only dismisses
            // the dialog; the CubeApp holder is updated only for a non-null user.
            currentUser = JsonUtil.parseObject(result, User.class);
            if (currentUser != null)
                CubeApp.initImageLoader().setCurrentUser(currentUser);
            refreshView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理上传头像的结果
     *
     * @param result
     */
    protected void handleAvatarUploadResult(String result) {
        try {
            // A parse failure, a null list or an empty list makes get(0) or the parse throw; the
            // catch below prints it, and no 1014 update is sent.
            uploadedAttachments = JsonUtil.parseList(result, AttachmentVO.class);
            PersonUpdataInfo pui = new PersonUpdataInfo();
            // The first attachment's id becomes the new head image id, sent with update id 1014.
            pui.setHeadImgId(uploadedAttachments.get(0).getAttachmentId());
            updateUserInfo(1014, pui);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据User对象刷新自己 需要保证数据准确性，尤其是免空指针异常
     */
    protected void refreshView() {
        if (currentUser != null) {
            LogUtil.log(TAG, "user = " + currentUser.toString());
            // 设置头像
            avatarAttachment = currentUser.getUserAttachment();
            if (avatarAttachment != null) {
                avatarView.loadAvatar(currentUser.getUserId(), avatarAttachment.getAttachmentId(),
                        ImageUrlBuilder.build(avatarAttachment.getShowUrl()), currentUser.getNickName());
            }
            // 需要考虑是否为Null
            String nickName = currentUser.getNickName();
            String account = currentUser.getTelNo();
            String userCode = currentUser.getUserCode();
            String realName = currentUser.getRealName();
            String place = currentUser.getCompanyLocal();
            String company = currentUser.getCompanyName();
            boolean isVetified = currentUser.isVerTifiedByYibao();
            String degree = currentUser.getEducationBackground();
            UserAddressDetail address = currentUser.getUserAddressDetail();
            // 设置数据或者赋值
            nicknameView.setText(nickName == null ? StringUtil.getString(R.string.have_not_submit) : nickName);
            accountView.setText(account == null ? StringUtil.getString(R.string.have_not_submit) : account);
            // User code and real name are filled in only for verified users.
            if (currentUser.isVerTifiedByYibao()) {
                verifyView.setText(R.string.have_vetify);
                userCodeView.setText(userCode == null ? StringUtil.getString(R.string.have_not_submit) : userCode);
                usernameView.setText(realName == null ? StringUtil.getString(R.string.have_not_submit) : realName);
                // The arrow is hidden only for verified users, and nothing here shows it again.
                verifyArrow.setVisibility(View.INVISIBLE);
            } else {
                verifyView.setText(R.string.have_not_vetify);
            }
            placeView.setText(place == null ? StringUtil.getString(R.string.have_not_submit) : place);
            companyView.setText(company == null ? StringUtil.getString(R.string.have_not_submit) : company);
            degreeView.setText(degree == null ? StringUtil.getString(R.string.have_not_submit) : degree);
            if (address != null) {
                contactPlaceView.setText(StringUtil.formatAddress(address));
            } else {
                contactPlaceView.setText("");
            }

        }
        // The dismiss runs even when there is no user. For that reason onResume skips this call
        // while cropping, since it would close the progress dialog shown for the avatar update.
        dialogHelper.dismiss();

    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        backView.setOnClickListener(this);
        avatarRow.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        nicknameRow.setOnClickListener(this);
        accountRow.setOnClickListener(this);
        contactPlaceRow.setOnClickListener(this);
        // The work-place row is looked up by id here rather than through a field; onClick matches
        // it as activity_place_rl.
        findViewById(R.id.activity_place_rl).setOnClickListener(this);
        companyRow.setOnClickListener(this);
        degreeRow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_head_tv_left:
                finish();
                break;
            case R.id.activity_contact_place_rl:
                startActivity(new Intent(this, ContactPlaceActivity.class));
                break;
            case R.id.activity_personnalsetting_headpic_rl:
                LogUtil.log(TAG, "准备设置头像");
                // Asks the media chooser for a cropped 210×210 image. The reply comes back to
                // onActivityResult under request code 1011, separate from the 1011 update id used
                // for education.
                Intent intent = new Intent(PersonalSettingActivity.this, MediaChoseActivity.class);
                intent.putExtra("crop", true);
                intent.putExtra("crop_image_w", 210);
                intent.putExtra("crop_image_h", 210);
                startActivityForResult(intent, 1011);
                break;
            case R.id.activity_personsetting_headpic:
                // Tapping the avatar image takes the same path as tapping its row.
                onClick(avatarRow);
                break;
            case R.id.activity_nickname_rl:
                Intent intentToUpdateName = new Intent(this, NickNameActivity.class);
                // The current nickname text is passed as the default only when the view is
                // non-empty.
                if (!TextUtils.isEmpty(nicknameView.getText())) {
                    intentToUpdateName.putExtra("def_nick_name", nicknameView.getText().toString());
                }
                ActivityUtil.start(this, intentToUpdateName);
                break;
            case R.id.activity_place_rl:
                if (placeDialog == null)
                    placeDialog = new AreaPickerDialog(this);
                //根据当前的页面，设置默认选中的省份和地市。
                placeDialog.setDefaultArea("四川省", "成都市");
                Window dialogWindow = placeDialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setWindowAnimations(R.style.dialogAnimation);
                placeDialog.show();
                placeDialog.setOnAreaPickedListener(new AreaPickerDialog.AreaPickedListener() {
                    @Override
                    public void onClick(String province, String city, String area) {
                        // pd is replaced for each pick and kept, because the 1013 success branch
                        // reads the locale back from it.
                        pd = null;
                        pd = new PersonUpdataInfo();
                        pd.setCompanyLocale(province + " " + city);
                        updateUserInfo(1013, pd);
                    }
                });
                break;
            case R.id.activity_company_rl:
                startActivity(new Intent(this, CompanyActivtiy.class));
                break;
            case R.id.activity_degree_rl:
                if (degreeDialog == null)
                    degreeDialog = new DegreePickerDialog(this);
                //根据当前的页面，设置默认选中的学历程度
                degreeDialog.setDefaultDegree("本科");
                degreeDialog.show();
                Window dialogWindow1 = degreeDialog.getWindow();
                dialogWindow1.setGravity(Gravity.BOTTOM);
                dialogWindow1.setWindowAnimations(R.style.dialogAnimation);
                degreeDialog.setOnDegreePickedListener(new DegreePickerDialog.DegreePickedListener() {
                    @Override
                    public void onDegreeChanged(String degree) {
                    }

                    @Override
                    public void onDegreePicked(String degree) {
                        // The 1011 success branch likewise reads the chosen education back from
                        // this pd.
                        pd = null;
                        pd = new PersonUpdataInfo();
                        pd.setUserEducation(degree);
                        updateUserInfo(1011, pd);
                    }
                });
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unverified users are queried again on each resume, so the shown status can change once a
        // 1003 reply reports verification.
        if (currentUser != null && !currentUser.isVerTifiedByYibao()) {
            queryUserInfo();
        }
        // When returning from the chooser, onActivityResult runs before onResume, so cropping is
        // already true and the progress dialog is kept.
        if (!cropping) {
            refreshView();
        }
    }

    private void uploadImage(String path) {
        showLoadingDialog("上传中。。。");
        // The upload reply is tagged 1 inside uploadCallback, matching case 1 in onRequestSuccess.
        httpCallback.requestType = 1;
        ProjectUploader.upload(uploadCallback, path);
    }

    /**
     * 图片上传完成的回调
     */
    private k uploadCallback = new k
            () {
        @Override
        public void a(Map<String, String> headers, byte[] data) {
            if (data != null) {
                try {
                    String json = new String(data, "utf-8");
                    JSONObject json_a = new JSONObject(json);
                    ServerResult sr = JsonUtil.parseServerResult(json_a);

                    if (sr != null) {
                        deliverResult(1, sr);
                    }
                } catch (Exception e) {
                }

            }
        }

        @Override
        public void a(int errorNo, String strMsg) {
            // Marks the upload done so the timeout stays quiet, closes the dialog and shows the
            // upload_failure toast.
            uploadDone = true;
            dialogHelper.dismiss();
            ToastUtil.showShort(R.string.upload_failure, Gravity.CENTER);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK replies are handled, and 1012 is only logged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1012) {
                LogUtil.log(TAG, "昵称修改成功！");
            } else if (requestCode == 1011) {
                if (data != null) {
                    // The chooser returns its picked paths under "data", and only the first one is
                    // processed later.
                    selectedImagePaths = data.getStringArrayListExtra("data");
                    if (selectedImagePaths != null && selectedImagePaths.size() > 0) {
                        showProgress("正在更新数据,请稍候...");
                        // Set before the worker thread starts, and cleared on the UI thread once
                        // the compressed file exists.
                        cropping = true;
                        //切图
                        new Thread(new CropAndSaveTask()).start();
                    } else
                        ToastUtil.showLong("没有选择任何图片");
                } else
                    ToastUtil.showLong("您没有选择任何图片哦!");

            }
        }
    }

    private void uploadCroppedImage() {
        uploadImage(croppedImagePath);
    }

    /**
     * 更新本地头像文件
     */
    private void saveAvatarFile() {
        if (uploadedAttachments != null) {
            // The avatar file is named from the user id and the new attachment id, and the cropped
            // image is copied into it; the toast appears only when the copy reports success.
            File newFile = AvatarView.createAvatarFile(context,
                    currentUser.getUserId() + "", uploadedAttachments.get(0).getAttachmentId() + "");
            if (FileUtil.copyFile(croppedImagePath,
                    newFile.getAbsolutePath(), true)) {
                ToastUtil.showShort("修改头像完成！", Gravity.CENTER);
            }

        }
    }

    /**
     * 编辑昵称，修改城市等操作时显示的loading框
     *
     * @param msg
     */
    private void showLoadingDialog(String msg) {
        // uploadDone is reset before each loading dialog, so the timeout started next can tell
        // whether a reply arrived.
        uploadDone = false;
        showProgress(msg);
        startUploadTimeout(60);
    }

    /**
     * 上传超时函数
     */
    private void startUploadTimeout(int timeout) {

        if (handler == null)
            initHandler();
        // A timeout of 60 becomes a delay of 60 × 1000 = 60000 ms. If no result or failure
        // callback has set uploadDone by then, the dialog closes with the upload_failure toast,
        // and this applies to profile updates as well as uploads.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!uploadDone) {
                    dialogHelper.dismiss();
                    ToastUtil.showShort(R.string.upload_failure, Gravity.CENTER);
                }
            }
        }, timeout * 1000);
    }

    /**
     * Shared by the request paths, both upload callbacks, onRequestSuccess and the timeout
     * runnable.
     */
    boolean uploadDone;

    /**
     * Paths returned by the media chooser; CropAndSaveTask reads its first element.
     */
    private ArrayList<String> selectedImagePaths;

    /**
     * True while the picked image is being compressed, before its upload starts.
     */
    private boolean cropping;

    /**
     * 调整图像大小线程
     */
    class CropAndSaveTask implements Runnable {

        @Override
        public void run() {
            // onActivityResult starts this task only for a non-empty list, so index 0 exists.
            String src = selectedImagePaths.get(0);

            croppedImagePath = StringUtil.buildImagePath(context, "0");
            // Compresses the image to 240×240 into the cropped image file on this worker thread,
            // keeping the UI thread free.
            ImageUtil.compress(src, 240, 240, new File(croppedImagePath));
            // Only sources whose path contains this marker are deleted; other picked files are
            // left in place.
            if (src.contains("__galrodor__crop")) {
                FileUtil.deleteFile(src);
            }
            // cropping is cleared and the upload is started back on the UI thread, after the file
            // has been written.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    cropping = false;
                    uploadCroppedImage();
                }
            });
        }
    }
}
