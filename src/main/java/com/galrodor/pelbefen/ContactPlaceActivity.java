/*
 * Lets the current user view and edit their contact address, then submit it to the server. On
 * creation, the address already stored on the current user is shown. The area row opens a picker
 * dialog that fills the area text as "province city". Confirm checks both fields, copies them and
 * the user's identity into the addressDetail field, and sends it under request stamp 1017. When
 * handleResult receives that stamp, it attaches the same addressDetail object to the user and
 * closes the screen, so the field must be filled before the reply arrives.
 */
package com.galrodor.pelbefen;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.galrodor.app.UserApi;
import com.galrodor.net.ResponseListener;
import com.galrodor.databeans.ServerResult;
import com.galrodor.databeans.User;
import com.galrodor.databeans.UserAddressDetail;
import com.galrodor.util.ToastUtil;
import com.galrodor.util.StringUtil;
import com.galrodor.widget.dialog.AreaPickerDialog;

import org.json.JSONObject;

public class ContactPlaceActivity extends BaseActivity{
	private View placeLayout;
	private View detailPlaceLayout;
	private TextView placeText;
	private EditText detailEdit;
	private User user;
	private AreaPickerDialog cityDialog; 
	private UserAddressDetail addressDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contactplace);
		View headView=findViewById(R.id.activity_contactplace_headview);
		TextView leftText=(TextView) headView.findViewById(R.id.common_head_tv_left);
		TextView titleText=(TextView) headView.findViewById(R.id.common_tv_title_in_head_layout);
		titleText.setText(R.string.contact_place);
		leftText.setBackgroundResource(0);//取消背景
		TextView rightText=(TextView) headView.findViewById(R.id.right_confirm);
		leftText.setText(R.string.cancel);
		leftText.setOnClickListener(this);
		rightText.setVisibility(View.VISIBLE);
		rightText.setOnClickListener(this);
		rightText.setText(R.string.confirm);
		placeLayout=findViewById(R.id.activity_contact_place_rl);
		placeLayout.setOnClickListener(this);
		detailPlaceLayout=findViewById(R.id.activity_contact_detail_place_rl);
		detailPlaceLayout.setOnClickListener(this);
		//把焦点先放到确认按钮上
		rightText.setFocusable(true);
		rightText.requestFocus();
		//所在地区
		placeText=(TextView) findViewById(R.id.activity_contact_place);
		//详细地址
		detailEdit=(EditText) findViewById(R.id.activity_contact_detail_place_et);
		//显示用户已有的地址
		showAddress();
	}

	/**
	 * 显示当前用户的地址
	 */
	private void showAddress() {
		// The user is fetched from the app only once and then reused by onClick and handleResult.
		if(user==null){
			user=getApp().getCurrentUser();
		}
		// This local variable shadows the addressDetail field, so the field stays null until
		// confirm is pressed and a new object is created there.
		UserAddressDetail addressDetail=user.getUserAddressDetail();
		if(addressDetail!=null){
			String addressString=StringUtil.formatArea(addressDetail);
			String detial=addressDetail.getAddress();
			detailEdit.setText(detial);
			placeText.setText(addressString);
			
		}else{
			// With no saved address the area text is cleared, so confirm will reject it until an
			// area is picked.
			placeText.setText("");
		}
		// Closes any progress dialog, though this method starts no request.
		dismissProgressDialog();
	}




	@Override
	protected void initListeners() {
	}

	//点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_head_tv_left:
			finish();
			break;
		case R.id.activity_contact_place_rl://所在地区
			placeText.setFocusable(true);
			placeText.requestFocus();
			if (cityDialog==null) {
				cityDialog=new AreaPickerDialog(this);
			}
			// The default area is set again every time, before the dialog is shown.
			cityDialog.setDefaultArea("四川", "成都");
			//从屏幕底部伸出
					Window window = cityDialog.getWindow();
					window.setGravity(Gravity.BOTTOM);
					window.setWindowAnimations(R.style.dialogAnimation);
			cityDialog.show();
			// Only province and city are kept, joined by one space, and the area argument is
			// dropped. The confirm branch depends on this format when it splits on a space.
			cityDialog.setOnAreaPickedListener(new AreaPickerDialog.AreaPickedListener() {
				@Override
				public void onClick(String province, String city, String area) {
					placeText.setText(province + " " + city);
				}
			});
			break;
		case R.id.right_confirm:
			// The object is created once and reused on later confirms, so values from an earlier
			// attempt stay in it.
			if (addressDetail==null) {
				addressDetail=new UserAddressDetail();
			}
			String areaString = placeText.getText().toString().trim();
			String detailString = detailEdit.getText().toString().trim();
			// An empty area and the literal "- - -" both count as no area chosen.
			if (!TextUtils.isEmpty(areaString)&&!"- - -".equals(areaString)) {
				if (TextUtils.isEmpty(detailString)) {
					// 17 is the value of Gravity.CENTER.
					ToastUtil.showRes(R.string.contact_detail_can_not_be_null, 17);
					break;
				}
				//包装成 UserAddressDetail 对象
				
				String[] areaArr = areaString.split(" ");
				// Fields are copied only when the area splits into exactly two parts. For example,
				// "Sichuan Chengdu" gives ["Sichuan", "Chengdu"]. A name containing a space would
				// give more parts, the copy would be skipped, and the object would still be
				// submitted.
				if (areaArr!=null&&areaArr.length==2) {
					addressDetail.setProvinceName(areaArr[0]);
					addressDetail.setCityName(areaArr[1]);
					addressDetail.setCountyName(areaArr[1]);
					addressDetail.setUserId(user.getUserId()+"");
					addressDetail.setAddress(detailString);
					addressDetail.setContactId(user.getContactId());
					addressDetail.setName(user.getRealName());
					addressDetail.setPhone(user.getTelNo());
				}
				// responseListener is inherited from the base activity. If it is null, nothing is
				// sent and the screen stays open.
				if (responseListener!=null) {
					// 1017 is the stamp that handleResult matches to recognise this reply.
					submitAddress(1017, responseListener, addressDetail);
				}
			}else{
				ToastUtil.showRes(R.string.province_city_can_not_be_null, 17);
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * 请求提交地址修改
	 */
	private void submitAddress(final int id,ResponseListener<JSONObject> listener,UserAddressDetail addressDetail){
		UserApi.updateAddress(id, listener, addressDetail);
	}

	@Override
	protected void handleResult(int respStamp, ServerResult result) {
		super.handleResult(respStamp, result);
		switch (respStamp) {
		case 1017:
				ToastUtil.show("更新成功", Gravity.CENTER);
				//修改成功后立即更新用户的地址
				if (user!=null) {
					// The data in the reply becomes the contact id on the stored object before
					// that object replaces the user's address.
					addressDetail.setContactId(result.data);
					user.setUserAddressDetail(addressDetail);
				}
				finish();
			break;

		default:
			break;
		}
	}
}
