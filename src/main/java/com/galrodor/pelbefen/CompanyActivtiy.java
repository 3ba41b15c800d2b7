/*
 * Work-information editor covering company location, name, position, level, salary and entry date.
 * The form is filled from the current user on create and again on resume. The company list is
 * requested under code 3 to feed the name autocomplete and a name-to-id map. Picking a location
 * submits it at once under code 1013, with a loading dialog and a 60-second timeout. The title-bar
 * button validates the fields and sends the full update under code 1015. onResult dispatches on
 * the request code, copies the updated values from updateInfo into the in-memory user, and
 * finishes after a 1015 success.
 */
package com.galrodor.pelbefen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.galrodor.app.CubeApp;
import com.galrodor.app.ImageUrlBuilder;
import com.galrodor.app.UserApi;
import com.galrodor.databeans.Company;
import com.galrodor.databeans.CompanyListBean;
import com.galrodor.databeans.PersonUpdataInfo;
import com.galrodor.databeans.ServerResult;
import com.galrodor.databeans.User;
import com.galrodor.util.ActivityUtil;
import com.galrodor.util.JsonUtil;
import com.galrodor.pelbefen.util.LogUtil;
import com.galrodor.util.StringUtil;
import com.galrodor.util.ToastUtil;
import com.galrodor.widget.dialog.AreaPickerDialog;
import com.galrodor.widget.dialog.DateWheelDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 *         工作信息界面
 */

public class CompanyActivtiy extends BaseActivity {

	// 上面显示栏部分
	private TextView backView;
	private TextView titleView;
	private TextView moreButton;

	// 公司所在地
	private TextView placeView;
	//公司名称
	private AutoCompleteTextView companyView;
	//职位
	private EditText positionView;
	//级别
	private EditText levelView;
	//工资
	private EditText salaryView;
	//入职时间
	private TextView entryTimeView;
	
	/**
	 * The last update sent; onResult copies values out of it, so it is set before each request
	 * goes out.
	 */
	private PersonUpdataInfo updateInfo;

	private User user;
	private CompanyListBean companyList;
	private AreaPickerDialog placeDialog;

	/**
	 * Companies from the latest list response; companyNames feeds the autocomplete without
	 * duplicates, and companyIds maps each name to the first id seen for it.
	 */
	private List<Company> companies;
	private ArrayList<String> companyNames = new ArrayList<String>();
	private HashMap<String, String> companyIds = new HashMap<String, String>();
	private InputMethodManager inputMethodManager;
	
	private boolean fieldFlagB = true;
	private boolean fieldFlagC = true;
	private boolean fieldFlagD = true;
	private boolean fieldFlagE = true;
	private boolean fieldFlagF = true;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// initViews runs first, because initData calls fillForm, which writes into the views found
		// there.
		initViews();
		initData();
		bindListeners();
	}

	protected void initViews() {
		setContentView(R.layout.activity_company);

		// 初始化头部标题
		backView = (TextView) findViewById(R.id.common_head_tv_left);
		backView.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.common_tv_title_in_head_layout);
		moreButton = (TextView) findViewById(R.id.common_tv_more_functions);
		//公司所在地
		placeView = (TextView) findViewById(R.id.activity_company_place_actv);
		placeView.setOnClickListener(this);
		
		moreButton.setVisibility(View.VISIBLE);
		moreButton.setOnClickListener(this);
		//公司名称 
		companyView = (AutoCompleteTextView) findViewById(R.id.activity_company_company_actv);
		//职位
		positionView = (EditText) findViewById(R.id.activity_company_position_et);
		//级别
		levelView = (EditText) findViewById(R.id.activity_company_level_et);
		//工资
		salaryView = (EditText) findViewById(R.id.activity_company_salary_et);
		salaryView.setInputType(InputType.TYPE_CLASS_PHONE);
		//入职时间
		entryTimeView = (TextView) findViewById(R.id.activity_company_entrytime_tv);

	}

	private void initData() {
		user = CubeApp.initImageLoader().getCurrentUser();
		// handleNoUser does not stop this method; fillForm, requestUpdate and submitUpdate each
		// check user for null themselves.
		if (user == null) {
			ActivityUtil.handleNoUser(this);
		}
		fillForm();
		initCommon();
		initHandler();
		requestCompanies("");

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	private void bindListeners() {
		entryTimeView.setOnClickListener(this);
		companyView.setOnClickListener(this);
		positionView.setOnClickListener(this);
		levelView.setOnClickListener(this);
		salaryView.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {
		int id = msg.what;

	}

	/**
	 * Reloads the user and refills the form, but fillForm only overwrites fields whose user value
	 * is non-null.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		user = CubeApp.initImageLoader().getCurrentUser();
		fillForm();
	}

	private void requestCompanies(String companyName) {
		// 3: 获取公司列表
		requestCallback.requestCode = 3;
        ImageUrlBuilder.requestAllCompanies(companyName, requestCallback);
	}

	@SuppressLint("NewApi")
	private void parseCompanies(String jsonStr) {
		try {
			companyList = JsonUtil.fromJson(jsonStr, CompanyListBean.class);
			companies = (ArrayList<Company>) companyList.getAllCompanys();

			// 清空ArrayList
			if (companies != null) {
				// Clearing or recreating the collections keeps a repeated list response from
				// piling onto the earlier one.
				if (companyNames != null && companyIds != null) {
					companyNames.clear();
					companyIds.clear();
				} else {
					companyIds = new HashMap<String, String>();
					companyNames = new ArrayList<String>();
				}
				for (int i = 0; i < companies.size(); ++i) {
					Company company = companies.get(i);
					String companyName = company.getCompanyName();
					String companyCode = company.getCompanyCode();
					String companyId = company.getCompanyId() + "";
					LogUtil.log("CompanyActivtiy", "company.getName() =" + companyName);
					// Example: companies "X" with id 7 and "X" with id 9 give a single "X" entry
					// that maps to "7".
					if (!companyNames.contains(companyName)) {
						companyNames.add(companyName);
					}
					if (!companyIds.containsKey(companyName)) {
						companyIds.put(companyName, companyId);
					}
				}
				LogUtil.log("CompanyActivtiy", "companyNames = " + companyNames.toString());
				String[] aNames = companyNames.toArray(new String[companyNames.size()]);
				ArrayAdapter<String> companyAdapter = new ArrayAdapter<String>(this, R.layout.item_simple_text, aNames);
				companyView.setAdapter(companyAdapter);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike submitUpdate, this sends the request with no loading dialog and no timeout.
	 */
	protected void requestUpdate(int code, PersonUpdataInfo updateInfo) {
		if (user != null) {
			UserApi.updatePersonInfo(code, requestCallback, updateInfo);
		}
	}

	/**
	 * Set true by every result and read by the timeout runnable, which stays silent once a result
	 * has arrived.
	 */
	boolean uploadDone;

	@Override
	protected void onResult(int requestCode, ServerResult result) {
		super.onResult(requestCode, result);
		// This is set before isOk is checked, so a failed reply also keeps the timeout toast from
		// appearing.
		uploadDone = true;
		loadingDialog.close();
		if (result.isOk) {
			switch (requestCode) {
			// 公司列表
			case 3:
				parseCompanies(result.data);
				break;
			// 公司所在地修改
			case 1013:

				if (updateInfo != null) {
					user.setCompanyLocal(updateInfo.getCompanyLocale());
					placeView.setText(updateInfo.getCompanyLocale());
				}

				break;
			// 工作信息修改
			case 1015:
				if (updateInfo != null) {
					user.SetCompanyName(updateInfo.getCompanyName());
					user.setPositionCode(updateInfo.getPositionCode());
					user.setPositionLevel(updateInfo.getPositionLevel());
					user.setPayScope(updateInfo.getPayScope());
					user.setJoinDate(updateInfo.getJoinDateStr());
					ToastUtil.showText("个人信息修改成功", Gravity.CENTER);
					finish();
				}

				break;

			default:
				break;
			}

		}
	}

	// 填写用户共享数据
	protected void fillForm() {
		if (user != null) 
		{
			String palce = user.getCompanyLocal();
			String company = user.getCompanyName();
			String level = user.getPositionLevel();
			String position = user.getPositionCode();
			String salary = user.getPayScope();
			String joinDate = user.getJoinDate();

			if (palce != null) {
				placeView.setText(palce);
			}
			if (joinDate != null) {
				// Keeps only the part before "T"; for example, "2015-03-29T00:00:00" shows as
				// "2015-03-29".
				String[] datebeforeT = joinDate.split("T");
				String date = null;
				if (datebeforeT != null) {
					date = datebeforeT[0];
					if (date != null) {
						entryTimeView.setText(date);
					}
				}
			}
			if (company != null) {
				companyView.setText(company);
			}
			if (position != null) {
				positionView.setText(position);
			}
			if (level != null) {
				levelView.setText(level);
			}
			if (salary != null) {
				salaryView.setText(salary);
			}

		}
	}

	
	@Override
	public void onClick(View v) {
		String company, position, place, level, salary, entryTime;
		switch (v.getId()) {
		case R.id.common_head_tv_left:
			finish();
			break;

		case R.id.common_tv_more_functions:
			company = companyView.getText().toString();
			// A field that still shows the must-write placeholder counts as empty, just like blank
			// text.
			String s_NotWrite = getString(R.string.must_write);
			if (!StringUtil.isEmpty(company) && !s_NotWrite.equals(company)) {

				position = positionView.getText().toString();
				if (!StringUtil.isEmpty(position) && !s_NotWrite.equals(position)) {

					place = placeView.getText().toString().trim();
					// The location is required, and whitespace-only text counts as empty after
					// trim.
					if (TextUtils.isEmpty(place)) {
						ToastUtil.showRes(R.string.company_local_not_null, Gravity.CENTER);
						break;
					}
					level = levelView.getText().toString();
					salary = salaryView.getText().toString();

					entryTime = entryTimeView.getText().toString();
					// The entry date is optional, but when it is non-empty it must pass
					// isValidDate.
					if (!isValidDate(entryTime) && !TextUtils.isEmpty(entryTime)) {
						ToastUtil.showRes(R.string.joindate_error);
						return;
					}
					
					// A name found in the company list also sends that company's id as the company
					// code; a typed-in name sends only the name.
					String companyId = companyIds.get(company);
					updateInfo = null;
					updateInfo = new PersonUpdataInfo();
					updateInfo.setPersonalId(user.getPersonalId());
					updateInfo.setCompanyName(company.toString());
					if (companyId != null) {
						updateInfo.setCompanyCode("" + companyId);
					} else {
						updateInfo.setCompanyName(company);
					}
					updateInfo.setPositionCode(position.toString());
					updateInfo.setPositionLevel(level);
					updateInfo.setPayScope(salary);
					updateInfo.setJoinDateStr(entryTime);
					 requestUpdate(1015, updateInfo);

				} else {
					ToastUtil.showRes(R.string.position_code_not_null, Gravity.CENTER);
				}
			} else {
				ToastUtil.showRes(R.string.company_name_not_null, Gravity.CENTER);
			}
			break;

		case R.id.activity_company_place_actv:
			placeView.setFocusable(true);
			placeView.requestFocus();
			// 类似iOS风格，将滚轮显示在底部
			if (placeDialog == null) {
				placeDialog = new AreaPickerDialog(this);
			}
			placeDialog.setDefaultArea("四川", "成都");
			Window window = placeDialog.getWindow();
			// 将window放置在底部,并设置动画
			window.setGravity(Gravity.BOTTOM);
			window.setWindowAnimations(R.style.dialogAnimation);
			placeDialog.show();
			// 进行赋值
			placeDialog.setOnAreaPickedListener(new AreaPickerDialog.AreaPickedListener() {

				@Override
				public void onClick(String city, String district, String time) {
					// A fresh update that carries only the location, joined as "city district", is
					// submitted right away; the picker's third argument is not used.
					updateInfo = null;
					updateInfo = new PersonUpdataInfo();
					updateInfo.setCompanyLocale(city + " " + district);
					submitUpdate(1013, updateInfo);

				}
			});
			break;

		case R.id.activity_company_entrytime_tv:

			entryTimeView.setFocusable(true);
			entryTimeView.requestFocus();
			if (StringUtil.getResString(R.string.choose_write).equals(entryTimeView.getText())) {
				entryTimeView.setText("");
			}
			final DateWheelDialog dateDialog = new DateWheelDialog(this);
			// 默认选中的时间
			dateDialog.setDefaultDate(2015, 3, 29);
			Window w = dateDialog.getWindow();
			// 将window放置在底部,并设置动画
			w.setGravity(Gravity.BOTTOM);
			w.setWindowAnimations(R.style.dialogAnimation);
			dateDialog.show();
			// 进行赋值
			dateDialog.setOnDatePickedListener(new DateWheelDialog.DatePickedListener() {

				@Override
				public void onClick(String year, String month, String day) {
					String format0 = dateFormat.format(new Date(System.currentTimeMillis()));
					// The parts are joined with "-"; a month or day without a leading zero would
					// fail isValidDate when the form is confirmed.
					String time = year + "-" + month + "-" + day;
					entryTimeView.setText(time);
				}
			});

			break;
		default:
			break;
		}
	}


    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
	private boolean isValidDate(String str) 
	{
		// Accepts yyyy-MM-dd with two-digit month and day. Months 01, 03, 05, 07, 08, 10 and 12
		// allow days up to 31, months 04, 06, 09 and 11 allow up to 30, and February allows up to
		// 29 in any year. For example, "2015-02-29" passes and "2015-04-31" fails.
		String regex = "^[0-9]{4}-(((0[13578]|(10|12))-(0[1-9]|[1-2][0-9]|3[0-1]))|(02-(0[1-9]|[1-2][0-9]))|((0[469]|11)-(0[1-9]|[1-2][0-9]|30)))$";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(str);
		return matcher.matches();

	}

	/**
	 * Shows the loading dialog and arms the timeout before sending, so onResult closes the dialog
	 * and marks the upload done.
	 */
	protected void submitUpdate(int code, PersonUpdataInfo updateInfo) {
		if (user != null) 
		{
			startUpload("个人更新信息中。。。");
			UserApi.updatePersonInfo(code, requestCallback, updateInfo);
		}
	}


	private void startUpload(String msg) {
		// Reset first so the timeout can tell that no result has arrived for this upload yet.
		uploadDone = false;
		showLoading(msg);
		startTimeout(60);
	}

	private void startTimeout(int delaySeconds) {
		if (handler == null) {
			initHandler();
		}
		// The delay is given in milliseconds, so 60 seconds becomes 60000. If no result has
		// arrived by then, the dialog is closed and the failure toast is shown.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (!uploadDone) {
					loadingDialog.close();
					ToastUtil.showRes(R.string.upload_failure, Gravity.CENTER);
				}

			}
		}, 1000 * delaySeconds);

	}

	@Override
	protected void initHeader() {

	}
}
