/*
 * Shows a friend's profile in two passes. Fields from the FriendBean in the "friendBean" extra are
 * drawn at once; then getFriendDetail is requested, and its result, code 17, is parsed as a User
 * to fill nickname, place, counts, company and avatar. The friend type decides both the label of
 * addButton in fillFriend and what a press on it does in onClick: invite, send a request through
 * FriendConfirm, or accept directly. The screens it opens report back through onActivityResult,
 * where request codes 0 and 1 switch the button to a grey invited or waiting state.
 */
package com.galrodor.pelbefen;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import com.galrodor.app.ImageUrlBuilder;
import com.galrodor.databeans.FriendBean;
import com.galrodor.databeans.ServerResult;
import com.galrodor.databeans.User;
import com.galrodor.util.StringUtil;
import com.galrodor.util.JsonUtil;
import com.galrodor.widget.KjbitMapImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * 好友详情
 */

public class FriendDetail extends BaseActivity {
	private TextView titleText;
	private TextView backView;
	private KjbitMapImageView headImage;
	private TextView nicknameText;
	private TextView realNameText;
	private TextView sourceText;
	private TextView investText;
	private TextView fundraisingText;
	private TextView placeText;
	private TextView companyNameText;
	private TextView addButton;
	private FriendBean friendBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		loadData();
	}

	private void initView() {
		setContentView(R.layout.activity_friends_detail);
		 View headView = findViewById(R.id.activity_friends_detail_headlayout);
		 titleText= (TextView) headView.
		 findViewById(R.id.common_tv_title_in_head_layout);
		 backView = (TextView) headView.
		 findViewById(R.id.common_head_tv_left);
		headImage = (KjbitMapImageView) findViewById(R.id.activity_friends_detail_headpic);
		nicknameText = (TextView) findViewById(R.id.activity_friends_detail_nickname);
		realNameText = (TextView) findViewById(R.id.contact_item_tv_namedetail);
		sourceText = (TextView) findViewById(R.id.activity_friends_detail_src);
		investText = (TextView) findViewById(R.id.activity_friend_detail_invest_tv);
		fundraisingText = (TextView) findViewById(R.id.activity_friend_detail_Fundraising_tv);
		placeText = (TextView) findViewById(R.id.activity_friend_detail_place);
		companyNameText = (TextView) findViewById(R.id.activity_friend_detail_company_name);
		addButton = (TextView) findViewById(R.id.tv_btn_login);
		titleText.setText(R.string.detail_info);
		backView.setOnClickListener(this);
		addButton.setOnClickListener(this);
	}

	private void loadData() {
		// The callback is set up before any request below is made.
		initCallback();
		friendBean = (FriendBean) getIntent().getSerializableExtra("friendBean");

		if (friendBean != null) {
			fillFriend(friendBean);
		}
		int friendId = friendBean.getFriendId();
		// A zero id skips the detail request, leaving only the intent's data on screen.
		if (friendId != 0) {
			requestFriendInfo("" + friendId);
		}

	}

	private void requestFriendInfo(String friendId) {
		ImageUrlBuilder.getFriendDetail(requestCallback, friendId);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_head_tv_left:
			finish();
			break;
		case R.id.tv_btn_login:
			int friendType = friendBean.getFriendType();
			switch (friendType) {
			// Types -2, -1 and 0 open the invite screen (request 0), types 1, 2, 3 and 6 open
			// FriendConfirm (request 1), and type 5 accepts at once. Type 4 and any other type do
			// nothing here.
			case -2:
			case -1:
			case 0:
				// 发送到邀请页面。
				Intent intent = new Intent(this, InventFriends.class);
			   intent.putExtra("intent_key_invent_friend", friendBean);
				startActivityForResult(intent, 0);
				break;
			case 1:
			case 2:
			case 3:
			case 6:
				Intent intent2 = new Intent(this, FriendConfirm.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("friendBean", friendBean);
				intent2.putExtras(bundle);
				startActivityForResult(intent2, 1);
				break;
			case 5:
				requestFriendAction(""+friendBean.getFriendId());
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}

	}

	private void requestFriendAction(String... friendIds) {
		// Result code 2 in handleResult is the accept branch for this call.
		requestCallback.requestCode = 2;
		ImageUrlBuilder.doFriendAction((byte) 2, requestCallback, friendIds);
	}

	@Override
	protected void handleResult(int resultCode, ServerResult data) {
		super.handleResult(resultCode, data);
		if (data.isOk)
			switch (resultCode) {
			case 2:
				// Type 4 is the state that fillFriend shows with a hidden button; the screen then
				// closes with RESULT_OK.
				friendBean.setFriendType(4);
				addButton.setText(R.string.have_added);
				addButton.setBackgroundResource(R.drawable.rounded_graywhite_shape);
				setResult(RESULT_OK);
				finish();
				break;
			
			case 17:
				 try {
					// A parse failure is only printed, leaving the first-pass fields on screen.
					fillUser(JsonUtil.fromJson(data.data, User.class));
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
	}

	private void fillFriend(FriendBean bean) {
		nicknameText.setText(bean.getNickName());
		realNameText.setText(bean.getRealName() + " " + bean.getFriendMobile());
		String sourceName;
		// Maps source codes 1 to 6 to labels; any other code shows the same label as 1
		// (mail_list).
		switch (bean.getFriendSrc()) {
		case 1:
			sourceName = StringUtil.getResString(R.string.mail_list);
			break;
		case 2:
			sourceName = StringUtil.getResString(R.string.friend_invent);
			break;
		case 3:
			sourceName = StringUtil.getResString(R.string.scanning);
			break;
		case 4:
			sourceName = StringUtil.getResString(R.string.nearBy);
			break;
		case 5:
			sourceName = StringUtil.getResString(R.string.relationship);
			break;
		case 6:
			sourceName = StringUtil.getResString(R.string.colleague);
			break;
		default:
			sourceName = StringUtil.getResString(R.string.mail_list);
			break;
		}
		sourceText.setText(sourceName);
		String uriPath = bean.getUriPath();
		// A set uriPath is read as a contacts URI, and the contact's photo is decoded from it; the
		// stream is closed after decoding, and fillUser later loads the server avatar into the
		// same view.
		if (uriPath != null) {
			Uri uri = Uri.parse(uriPath);
			ContentResolver cr = context.getContentResolver();
			InputStream inputStream = ContactsContract.Contacts.openContactPhotoInputStream(cr, uri);
			Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			headImage.setImageBitmap(bitmap);
		}

		int type = bean.getFriendType();
		// Labels match onClick's actions: invite for -2 to 0 and for unknown types, add for 1, 2,
		// 3 and 6, and accept for 5. INVISIBLE for 4 keeps the button's space in the layout.
		switch (type) {
		case -2:
		case -1:
		case 0:
			addButton.setText(R.string.invite);
			break;
		case 1:
		case 2:
		case 3:
			addButton.setText(R.string.add);
			break;
		case 4:
			addButton.setVisibility(View.INVISIBLE);
			break;
		case 5:
			addButton.setText(R.string.accept);
			break;
		case 6:
			addButton.setText(R.string.add);
			break;
		default:
			addButton.setText(R.string.invite);
			break;
		}
		// White text and the yellow background are applied for every type after the label is
		// chosen.
		addButton.setTextColor(context.getResources().getColor(R.color.white));
		addButton.setBackgroundResource(R.drawable.selector_4_support_or_add_btn_yellow);
	}


	private void fillUser(User userDetail) {
		nicknameText.setText(userDetail.getNickName());
		placeText.setText(userDetail.getCompanyLocal());
		// Appending "" turns the count into text; if the count is an int, passing it directly
		// would make setText look it up as a string resource id.
		investText.setText(userDetail.getInvestCount() + "");
		fundraisingText.setText(userDetail.getBorrowCount() + "");
		companyNameText.setText(userDetail.getCompanyName());
		headImage.loadImage(userDetail.getUserAvatarUrl(), R.drawable.widget_bar_me_nor, null, new org.kymjs.kjframe.a_2());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK changes the button; a cancelled screen leaves it as it was.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case 0:// 从邀请好友界面返回
				// 成功之后你的好友状态改变了
				addButton.setText(R.string.have_invited);
				addButton.setBackgroundResource(R.drawable.rounded_graywhite_shape);
				break;
			case 1:
				// 从好友请求界面返回
				addButton.setText(R.string.wait_for_confrim);
				addButton.setBackgroundResource(R.drawable.rounded_graywhite_shape);
				break;
			default:
				break;
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void initHead() {

	}
}
