/*
 * Registers a new account from a phone number, an SMS code and a password, optionally with an
 * invite code. onCreate requests the registration banner, which onResult case 2015 shows and links
 * to a web page. Code requests go out through UserApi, and on success they drive a 60-second
 * countdown on the code button through handler message 2. A successful registration stores the
 * user and cookie in the app. Message 1 then opens a LoadingDialog whose button callbacks in
 * onDialogClick either request a coupon (1018) or finish through onRegisterSuccess.
 */
package com.galrodor.pelbefen;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrodor.app.ApiRequests;
import com.galrodor.app.CubeApp;
import com.galrodor.app.UserApi;
import com.galrodor.databeans.BannerBean;
import com.galrodor.databeans.EventBusBean;
import com.galrodor.databeans.ServerResult;
import com.galrodor.databeans.User;
import com.galrodor.util.ActivityUtil;
import com.galrodor.util.ImageLoader2;
import com.galrodor.util.JsonUtil;
import com.galrodor.util.StringUtil;
import com.galrodor.util.ToastUtil;
import com.galrodor.widget.dialog.LoadingDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserRegisterActivity extends BaseActivity implements TextWatcher{
	private EditText phoneEdit;
	private EditText codeEdit;
	private EditText pwdEdit;
	private EditText inviteEdit;
	private TextView getCodeButton;//业务状态，在普通文本和点击的状态切换
	private TextView registerButton;
    /**
     * Whether the password is shown as plain text; toggled by the eye icon.
     */
    private boolean pwVisible;
    /**
     * Set when a code request fails. The next phone-number edit re-enables the code button and
     * clears this flag.
     */
    private boolean needResend;
    private LoadingDialog loadingDialog;
    /**
     * Seconds left before another code can be requested; reset to 60 on each request.
     */
    private int countdown=60;
    /**
     * The first code request is sent with type 1 and later ones with 2. It flips after the first
     * send whether or not that send succeeds.
     */
    boolean isFirstCodeRequest=true;
    private ImageView bannerView;// 活动水印
    /**
     * Kept as a field because the banner click listener reads the first entry when tapped.
     */
    private List<BannerBean> banners;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_register_layout);
		bannerView= (ImageView) this.findViewById(R.id.activity_redpackage_banner);
        // Hidden until the banner request returns at least one entry.
        bannerView.setVisibility(View.GONE);
		initViews();
		initData();
		resetUploadState();
		// 获取注册banner
        ApiRequests.getBanners(callback, "APP_REG_BANNER");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_head_tv_left:
			finish();
			break;
		case R.id.tv_btn_get_vertify_code:
			String phoneNum=phoneEdit.getText().toString();
			if(StringUtil.isEmpty(phoneNum))
			    showToast("请输入手机号码.");
			else if(!StringUtil.isPhoneNumber(phoneNum))
			    showToast("您输入的手机号码格式有误,请核对.");
			else{
			    // Disabled before sending. Success starts the countdown; failure leaves the button
			    // disabled until the phone number changes.
			    getCodeButton.setEnabled(false);
			    countdown=60;
			    showProgress("正在操作,请稍候...");
			    resetUploadState();
				UserApi.sendVerifyCode(phoneNum, isFirstCodeRequest?1:2, true, callback);
				isFirstCodeRequest=false;
			}
			break;
		case R.id.iv_btn_show_pw:
			pwVisible=pwVisible?false:true;
		    if(pwVisible){
		    	pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		    	((ImageView)v).setImageResource(R.drawable.register_show);
		    }else{
		    	pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		    	((ImageView)v).setImageResource(R.drawable.register_off);
		    }
		    // Moves the cursor back to the end after the transformation method is swapped.
		    pwdEdit.setSelection(pwdEdit.getText().toString().length());
			break;
		case R.id.tv_btn_register:
		    String phone=phoneEdit.getText().toString();
		    String password;
			// Checks run in order and stop at the first problem: phone present and valid, password
			// present and at least 6 characters, code present and exactly 4 characters. The invite
			// code may be empty.
			if(StringUtil.isEmpty(phone))
			    showToast("请输入您的手机号码.");
			else if(!StringUtil.isPhoneNumber(phone))
			    showToast("您输入的手机号码格式有误,请核对.");
			else if(StringUtil.isEmpty(password=pwdEdit.getText().toString()))
			    showToast("请输入密码");
			else if(password.length()<6)
			    showToast("密码最小长度不能低于6位");
			else if(StringUtil.isEmpty(codeEdit.getText().toString())){
			    showToast("请输入接收到的验证码,如果未接收到,请重新获取.");
			}else if (codeEdit.length()!=4){
			    showToast("验证码输入错误!");
			}
			else{
				String invitedCode=inviteEdit.getText().toString();
				resetUploadState();
				showProgress("正在注册,请稍候...");
				UserApi.register(phone, password,codeEdit.getText().toString(), invitedCode, callback);
			}
			break;
		case R.id.tv_about_register_protol:
		    int reqId=1;
			ActivityUtil.openProtocol(context, reqId);
			break;
		case R.id.tv_about_invest_manage_protol:
            int reqId1=4;
            ActivityUtil.openProtocol(context, reqId1);
            break;
		}
	}
	
	@Override
	protected void initViews() {
	    setupHeader(findViewById(R.id.common_head_layout), 0, 0);
	    findViewById(R.id.common_head_tv_left).setOnClickListener(this);
	    TextView titleView = (TextView) findViewById(R.id.common_tv_title_in_head_layout);
	    titleView.setText(R.string.user_register_title);
	    phoneEdit = (EditText) findViewById(R.id.edt_user_phone);
	    // Only the phone field is watched, so only editing it can re-enable the code button after
	    // a failure.
	    phoneEdit.addTextChangedListener(this);
	    codeEdit = (EditText) findViewById(R.id.edt_phone_vertify_code);
	    getCodeButton=(TextView) findViewById(R.id.tv_btn_get_vertify_code);
	    getCodeButton.setOnClickListener(this);
	    findViewById(R.id.iv_btn_show_pw).setOnClickListener(this);
	    pwdEdit = (EditText) findViewById(R.id.edt_user_pw);
	    inviteEdit=(EditText) findViewById(R.id.edt_invited_code);
	    registerButton=(TextView) findViewById(R.id.tv_btn_register);
	    registerButton.setOnClickListener(this);
	    ((TextView)findViewById(R.id.tv_about_register_protol)).setOnClickListener(this);
	    findViewById(R.id.tv_about_invest_manage_protol).setOnClickListener(this);
	}

	/** Nothing to prepare: the fields start empty and the banner is asked for next. */
	private void initData() {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Acts only after a failed code request, restoring the button's default label and
		// clickable state.
		if (needResend){
			getCodeButton.setSelected(false);
			getCodeButton.setEnabled(true);
			getCodeButton.setText(R.string.get_vertify_code);
			needResend=false;
		}
	}
	
	@Override
	protected void onResult(int type, ServerResult result) {
		if (result.isOk) {
			switch (type) {
			case 1002:
				dialogManager.dismiss();
				updateCountdown();
				// Any pending tick is removed first, so a second successful request does not start
				// a parallel countdown.
				handler.removeMessages(2);
				handler.sendEmptyMessageDelayed(2, 1000);
				showToast("验证码下发成功,请查收.");
				break;
			case 1001:
				User user=new User((byte) 30);
				// The typed phone and password are stored on the new user before it becomes the
				// current online user, and the reply cookie becomes the shared login cookie.
				user.setLoginedAccount(phoneEdit.getText().toString());
				user.setLoginPassword(pwdEdit.getText().toString());
				getCubeApp().setOnline(true);
				getCubeApp().setCurrentUser(user);
				CubeApp.loginCookie=result.cookie;
				// Message 1 opens the loading dialog shortly after.
				handler.sendEmptyMessageDelayed(1, 100);
				break;
			case 1018:
				// Needs loadingDialog, which exists only after message 1 has run.
				loadingDialog.showCoupon();
				break;
			case 2015:// 获取页面注册背景图
                banners = JsonUtil.parseList(result.data,BannerBean.class);
                // Only the first banner is used.
                if ((banners != null) && (banners.size() > 0)) {
                    bannerView.setVisibility(View.VISIBLE);
                    ImageLoader2.display(banners.get(0).getPicPath(), bannerView);
                    bannerView.setOnClickListener(new View.OnClickListener() {
                        
                        @Override
                        public void onClick(View view) {
                            // 点击跳转
                            if(!StringUtil.isEmpty(banners.get(0).getClickUrl()))
                            {
                                Intent intent=new Intent(UserRegisterActivity.this, CommonWebViewActivity.class);
                                intent.putExtra("action_url", banners.get(0).getClickUrl());
                                intent.putExtra("method_type", "GET");
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    bannerView.setVisibility(View.GONE);
                }
                break;
			}
		} else {
			switch (type) {
			case 1002:
				dialogManager.dismiss();
				// Stays selected and disabled until the phone number is edited (see
				// afterTextChanged).
				getCodeButton.setSelected(true);
				getCodeButton.setEnabled(false);
				getCodeButton.setText(R.string.get_vertify_code);
				needResend=true;
				break;
			case 1018:
				// A failed coupon request still finishes registration, and the early return skips
				// the base-class handling.
				onRegisterSuccess();
	            ToastUtil.showLong("网络异常,请到红包卡券查看");
				return;
			}
			// All other failures reach the base class, including a failed 1002 after its button
			// reset.
			super.onResult(type, result);
		}
			
	}
	
	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			dialogManager.dismiss();
			dialogManager.closeDialogs();
			// Created once and reused, with this activity set as its callback.
			if (loadingDialog == null) {
				loadingDialog=new LoadingDialog(this);
				loadingDialog.setCallback(this);
			}
			loadingDialog.showWithMode(0);
			break;
		case 2:
			// Post-decrement checks the value before it drops. From 60, the ticks show 59 down to
			// 0, and the tick that reaches 0 restores the button. One more tick then finds 0, sets
			// -1 and stops.
			if (countdown-- > 0) {
				updateCountdown();
				handler.sendEmptyMessageDelayed(msg.what, 1000);
			}
			break;
		}
	}

	private void updateCountdown() {
		getCodeButton.setSelected(true);
		getCodeButton.setText(getString(R.string.count_down_time)+countdown+"s");
		// At 0 the default label and enabled state replace the seconds text.
		if(countdown==0){
		    getCodeButton.setSelected(false);
		    getCodeButton.setEnabled(true);
		    getCodeButton.setText(R.string.get_vertify_code);
		}
	}

	private void onRegisterSuccess() {
		// Requires loadingDialog to exist. Finishing with RESULT_OK and posting event 3 reports
		// the completed registration to the caller and to EventBus subscribers.
		loadingDialog.dismiss();
		setResult(RESULT_OK);
		EventBus.getDefault().post(new EventBusBean<Object>(3, null));
		finish();
	}
	
	@Override
	protected void onDialogClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// Dialog type 3 sends the caller back with RESULT_CANCELED and the typed phone under
			// will_login_phone.
			if(dialogManager.getDialogType()==3){
				setResult(RESULT_CANCELED, getIntent().putExtra("will_login_phone", phoneEdit.getText().toString()));
				finish();
			}else{
				super.onDialogClick(dialog, which);
			}
		}else if(which==3){
			UserApi.requestRegisterCoupon(callback);
		}else if(which==4){
			onRegisterSuccess();
		}else if(which==6){
			onRegisterSuccess();
		}else if (which == 5){   //查看领取
				onRegisterSuccess();
				Intent couponIntent = new Intent(this,NewCouponsActivity.class);
				startActivity(couponIntent);
		}
		
	}
	
}
