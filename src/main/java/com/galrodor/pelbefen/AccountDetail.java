/*
 * Shows a paged list of account records that the user can narrow by type and by year-month through
 * two drop-down popups. Every filter change resets to page 1 and calls loadRecords, which sends
 * the current page, the type and the date without dashes to the server. onResult parses the reply,
 * and showRecords appends rows to, or replaces, the records list that feeds the adapter.
 * Pull-to-refresh and load-more from XListView move pageIndex2 forward, and a failed load moves it
 * back. Views must exist before initData runs, because the popups and an optional restored filter
 * from the launching intent write into them.
 */
package com.galrodor.pelbefen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galrodor.app.ImageUrlBuilder;
import com.galrodor.databeans.AccountOPTRecord;
import com.galrodor.databeans.AccountOptRecordListBean;
import com.galrodor.databeans.ServerResult;
import com.galrodor.util.StringUtil;
import com.galrodor.util.JsonUtil;
import com.galrodor.pelbefen.util.LogUtil;
import com.galrodor.pelbefen.adapter.AccountRecordAdapter;
import com.galrodor.pelbefen.adapter.BaseListAdapter;
import com.galrodor.pelbefen.adapter.PopupListAdapter;
import com.galrodor.widget.EmptyLayout;
import com.galrodor.widget.XListView;
import com.galrodor.widget.popuwindows.PopupDownRelativeLayout;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 类描述：资金管理列表项展示
 */
public class AccountDetail extends BaseListActivity implements
		View.OnTouchListener, AdapterView.OnItemClickListener,
		XListView.XListViewListener {
	/** listView 的分页加载 */
	private XListView listView;// 分页加载组件
	/** 切换布局，项目列表与空白页面提示加载切换 */
	private ViewSwitcher viewSwitcher;
	/** 头部布局文件 */
	private View headLayout;
	private Context context;
	/** 筛选条件布局-选择类型 */
	private PopupDownRelativeLayout typePopup;
	/** 类型筛选项-下拉列表view */
	private View typePopupView;
	/** 类型筛选项-列表 */
	private ListView typeListView;
	/** 类型筛选项-适配器 */
	private PopupListAdapter typeAdapter;
	/** 筛选条件布局-选择月份 */
	private PopupDownRelativeLayout monthPopup;
	/** 月份筛选项-下拉列表viiew */
	private View monthPopupView;
	/** 月份筛选项-年 */
	private ListView monthParentListView;
	/** 月份筛选项-列表 */
	private ListView monthChildListView;
	/** 月份筛选项-适配器 */
	private PopupListAdapter monthParentAdapter;
	/** 月份筛选项-子列表适配器 */
	private PopupListAdapter monthChildAdapter;
	/** 月份筛选项-列表 */
	private List<List<String>> monthsByYear;
	/** 月份筛选项-列表 */
	private List<String> currentYearItems;
	/** 月份筛选项-列表 */
	private List<String> currentMonthItems;
	/** 资金管理项目集合 */
	private List<AccountOPTRecord> records;
	/** 总记录数 */
	private int totalCount2;
	private EmptyLayout emptyLayout;

	protected BaseListAdapter<AccountOPTRecord> adapter2;
	private TextView backButton;
	private TextView titleView;
	// 分页加载功能页号
	private int pageIndex2 = 1;
	boolean isLoading = false;
	boolean isRefreshing = false;
	boolean isLoadingMore = false;
	/**
	 * Either "All" or the decimal index of the chosen entry in typeNames, such as "3";
	 * restoreFilters relies on the numeric form.
	 */
	private String typeFilter = "All";// 类型过滤条件
	/**
	 * Either "All" or yearFilter joined to monthCode with a dash, such as "2015-03"; loadRecords
	 * strips the dash before sending.
	 */
	private String dateFilter = "All";// 时间过滤条件
	// 过滤--------月
	private String monthCode = "01";
	/** 过滤--------年 **/
	private String yearFilter = "All";

	/** 月份筛选项-全部月份-年份筛选条件步分 */
	List<String> yearOptions = new ArrayList<String>();
	String[] monthNames = StringUtil.getStringArray(R.array.account_detail_month_arr);
	/**
	 * An entry's index doubles as the type code: typeClickListener turns position 3 into "3", and
	 * restoreFilters turns "3" back into the label at index 3.
	 */
	String[] typeNames = StringUtil.getStringArray(R.array.account_detail_type_arr);
	private AdapterView.OnItemClickListener typeClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> myAdapter, View myView,
				int position, long mylng) {
			typeAdapter.setSelectedPosition(position);
			typeAdapter.notifyDataSetChanged();
			typePopup.setText(typeNames[position]);
			typePopup.dismissPopup();
			// Position 0 clears the type filter; any other position is sent as its own index.
			if (position == 0) {
				typeFilter = "All";
			} else {
				typeFilter = "" + position;
			}
			// The arguments are ignored by onFilterChanged, which reloads from page 1 using the
			// fields just updated.
			onFilterChanged(typeFilter, dateFilter);
		}
	};

	private AdapterView.OnItemClickListener monthClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> myAdapter, View myView,
				int position, long mylng) {
			// Row 0 is the fixed first entry of yearOptions, which clears both date filters and
			// reloads at once; a year row only opens the month list and waits for a month to be
			// picked.
			if (position == 0) {
				dateFilter = "All";
				yearFilter = "All";
				onFilterChanged(typeFilter, dateFilter);
				monthPopup.setText(yearOptions.get(0));
				monthChildListView.setVisibility(View.INVISIBLE);
				monthPopup.dismissPopup();
			} else {
				monthChildListView.setVisibility(View.VISIBLE);
				String yearText = yearOptions.get(position);
				// Keeps the digits before the year marker, so "2015年" gives "2015".
				yearFilter = yearText.substring(0, yearText.indexOf("年"));
			}
			// parent
			monthParentAdapter.setSelectedPosition(position);
			monthParentAdapter.notifyDataSetChanged();

			// child
			monthChildAdapter.notifyDataSetChanged();
			currentMonthItems.clear();
			// Row 0's list holds copies of the first entry; a year row's list holds "year-month"
			// labels that childClickListener later shows in the popup.
			currentMonthItems.addAll(monthsByYear.get(position));
			// 子项时，取消被选中状态
			monthChildAdapter.setSelectedPosition(-1);
			monthChildListView.setSelection(0);
		}
	};

	private AdapterView.OnItemClickListener childClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> myAdapter, View myView,
				int position, long mylng) {
			monthChildAdapter.setSelectedPosition(position);
			monthChildAdapter.notifyDataSetChanged();
			// Builds a two-digit month from the zero-based row: row 0 gives "01", row 8 gives
			// "09", row 9 gives "10".
			if (position < 9) {
				monthCode = "0" + (position + 1);
			} else {
				monthCode = "" + (position + 1);
			}
			monthPopup.setText(currentMonthItems.get(position));
			monthPopup.dismissPopup();
			// 按月
			if (!yearFilter.equals("All")) {
				dateFilter = yearFilter + "-" + monthCode;
				onFilterChanged(typeFilter, dateFilter);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this.getApplicationContext();
		// initViews must run first, because initData writes into the popups and title views it
		// looks up.
		initViews();
		initData();
	}

	protected void initViews() {
		setContentView(R.layout.activity_accountdetail);
		headLayout = findViewById(R.id.activity_mycount_headlayout);
		backButton = (TextView) headLayout
				.findViewById(R.id.common_head_tv_left);
		// setOnClickListener makes each view clickable; onClick dispatches on the view id.
		backButton.setOnClickListener(this);
		titleView = (TextView) headLayout
				.findViewById(R.id.common_tv_title_in_head_layout);
		titleView.setText(StringUtil.getString(R.string.account_details));
		typePopup = (PopupDownRelativeLayout) findViewById(R.id.activity_accountdetail_popupdown_type);
		typePopup.setOnClickListener(this);
		monthPopup = (PopupDownRelativeLayout) findViewById(R.id.activity_accountdetail_popupdown_month);
		monthPopup.setOnClickListener(this);
		viewSwitcher = (ViewSwitcher) findViewById(R.id.activity_accountdetail_view_switcher);
		emptyLayout = (EmptyLayout) findViewById(R.id.activity_accountdetail_layout_4_loading);
		emptyLayout.setOnLayoutClickListener(this);
		listView = (XListView) findViewById(R.id.activity_accountdetail_listview);
		listView.setXListViewListener(this);
		if (adapter2 != null) {
			listView.setAdapter(adapter2);
		} else {
			// createAdapter assigns adapter2, so the second setAdapter call gets a non-null
			// adapter.
			createAdapter();
			listView.setAdapter(adapter2);
		}
		listView.setOnItemClickListener(this);
	}

	private void initData() {
		// Must precede initPopups, which builds both month lists from yearOptions.
		buildYearOptions();
		records = new ArrayList<AccountOPTRecord>();
		initCallback();
		initPopups();
		Bundle b = getIntent().getBundleExtra("FromMyCountActivity");
		// When launched with a filter bundle, restoreFilters triggers the first load through
		// onFilterChanged; otherwise page 1 is loaded with both filters at "All".
		if (b != null) {
			restoreFilters(b);
		} else {
			loadRecords();
		}
	}

	/**
	 * 初始化两种不同类型的筛选条件---1、比如：全部类型 2、 全部月份
	 */
	@SuppressLint("InflateParams")
	private void initPopups() {
		LayoutInflater inflater = LayoutInflater.from(this);
		// 类型筛选项
		typePopupView = inflater.inflate(R.layout.popup_down_one_listview,
				null);
		typeListView = (ListView) typePopupView.findViewById(R.id.popup_down_lv);
		typeAdapter = new PopupListAdapter(AccountDetail.this,
				R.layout.popup_down_item, typeNames, R.drawable.popup_down_normal,
				R.drawable.popup_down_press);
		typeListView.setAdapter(typeAdapter);

		// 月份筛选项
		monthPopupView = inflater.inflate(R.layout.popup_down_two_listview, null);
		monthParentListView = (ListView) monthPopupView
				.findViewById(R.id.parent_lv);
		monthChildListView = (ListView) monthPopupView.findViewById(R.id.child_lv);
		List<String> monthItems = new ArrayList<String>();
		monthsByYear = new ArrayList<List<String>>();
		// Builds one child list per year option, each with monthNames.length entries; index 0
		// repeats the first option instead of pairing it with months.
		for (int i = 0; i < yearOptions.size(); i++) {
			String value = yearOptions.get(i);
			monthItems.add(value);
			currentYearItems = new ArrayList<String>();
			for (int j = 0; j < monthNames.length; j++) {
				if (i == 0) {
					currentYearItems.add(yearOptions.get(i));
				} else {
					currentYearItems.add(yearOptions.get(i) + "-" + monthNames[j]);
				}
			}
			monthsByYear.add(currentYearItems);
		}
		currentMonthItems = new ArrayList<String>();
		currentMonthItems.addAll(monthsByYear.get(0));

		monthParentAdapter = new PopupListAdapter(AccountDetail.this,
				R.layout.popup_down_item, monthItems,
				R.drawable.popup_down_normal,
				R.drawable.popup_down_press_two_listview);
		monthChildAdapter = new PopupListAdapter(AccountDetail.this,
				R.layout.popup_down_item, monthNames,
				R.drawable.popup_down_normal, R.drawable.popup_down_press);
		monthParentListView.setAdapter(monthParentAdapter);
		monthChildListView.setAdapter(monthChildAdapter);
		typeListView.setOnItemClickListener(typeClickListener);

		typePopup.setPopupView(typePopupView);
		monthParentListView.setOnItemClickListener(monthClickListener);
		monthChildListView.setOnItemClickListener(childClickListener);
		monthPopup.setPopupView(monthPopupView);

		// The month column stays hidden until a year row other than 0 is tapped.
		monthChildListView.setVisibility(View.INVISIBLE);
	}

	protected void loadRecords() {
		// onResult only handles request code 1, which is the code set here.
		jsonCallback.progressHelper = 1;
		// "2015-03" becomes "201503"; "All" is sent unchanged.
		String realCurDateStr = dateFilter.replace("-", "");
		LogUtil.log(className, "curDateStr=" + (dateFilter)
				+ ", realCurDateStr=" + realCurDateStr);
		// Asks for 20 records per page, using the 1-based page index and the current type filter.
		ImageUrlBuilder.getAccountRecords(20, pageIndex2, 0,
				typeFilter, realCurDateStr, jsonCallback);
	}

	@Override
	protected void onResult(int requst, ServerResult s) {
		super.onResult(requst, s);
		if (s.isOk) {
			if (requst == 1) {
				try {
					AccountOptRecordListBean bean = JsonUtil.fromJson(s.data,
							AccountOptRecordListBean.class);
					List<AccountOPTRecord> accountOPTRecordList = bean.getList();
					totalCount2 = bean.getTotalCountInServer();
					showRecords(accountOPTRecordList);
				} catch (IOException e) {
					e.printStackTrace();
					listView.stopRefresh();
					listView.stopLoadMore();
				}
				// The flag is true when the adapter holds rows; it also runs after a parse
				// failure, so an empty list still shows the empty layout.
				updateEmptyState(adapter2.getCount() != 0, s.errorInfo);
			}
		} else if (requst == 1) {
			// Steps the page back so the next load-more asks for the same page again: a failed
			// page 3 leaves pageIndex2 at 2, and onLoadMore raises it to 3 again.
			if (pageIndex2 > 1) {
				pageIndex2--;
			}
			listView.stopRefresh();
			listView.stopLoadMore();
		}
	}

	private void updateEmptyState(boolean isEmpty, String errorInfo) {
		// A false flag means the adapter has no rows: child 0 is shown with error type 1 when the
		// server gave error text, else type 3; a true flag shows child 1.
		if (!isEmpty) {
			switchView((byte) 0);
			if (!TextUtils.isEmpty(errorInfo)) {
				emptyLayout.setErrorType(1);
			} else {
				emptyLayout.setErrorType(3);
			}
		} else {
			switchView((byte) 1);
		}
	}

	/**
	 * 切换显示view
	 * 
	 * @param show
	 */
	private void switchView(byte show) {
		// A ViewSwitcher has two children, so showNext and showPrevious reach child 1 and child 0;
		// no step is taken when the wanted child is already shown.
		if (show != viewSwitcher.getDisplayedChild()) {
			if (show == 1) {
				viewSwitcher.showNext();
			} else if (show == 0) {
				viewSwitcher.showPrevious();
			}
		}
	}

	/**
	 * 显示列表项
	 * 
	 * @param list
	 */
	protected void showRecords(List<AccountOPTRecord> list) {
		if (adapter2 != null) {
			// Page 1 replaces the list, and later pages append to it.
			if (pageIndex2 == 1) {
				records.clear();
			}
			records.addAll(list);
			adapter2.setData(records);
			// Load-more stays on while fewer rows are held than the server total: 40 of 45 keeps
			// it on, 45 of 45 turns it off.
			if (records.size() < totalCount2) {
				listView.setPullLoadEnable(true);
			} else {
				listView.setPullLoadEnable(false);
			}
		}
		// Stops both spinners even when adapter2 is null, so the list never stays in a loading
		// state.
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/**
	 * 加载下一页页面
	 */
	private void loadNextPage() {
		pageIndex2++;
		loadRecords();
	}

	@Override
	protected BaseListAdapter<AccountOPTRecord> createAdapter() {
		if (adapter2 == null) {
			adapter2 = new AccountRecordAdapter(context, null);
		}
		return adapter2;
	}

	/**
	 * 创建可选择的年份月份
	 */
	private void buildYearOptions() {
		int fromYear = 2015;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		Date currDate = new Date(System.currentTimeMillis());
		int localYear = Integer.parseInt(sdf.format(currDate));
		yearOptions.add("所有月份");
		// After the fixed first entry, adds one "year年" label for each year from 2015 through the
		// current year.
		for (int i = fromYear; i <= localYear; i++) {
			yearOptions.add(i + "年");
		}
	}

	private void onFilterChanged(String curType, String curDateStr) {
		// Shows child 0 with error type 2 while the reload runs; onResult switches back once rows
		// arrive.
		switchView((byte) 0);
		emptyLayout.setErrorType(2);
		onRefresh();
	}

	/**
	 * 恢复到筛选条件
	 * 
	 * @param b
	 */
	private void restoreFilters(Bundle b) {
		titleView.setText(R.string.income_detail);
		dateFilter = b.getString("curDateStr");
		typeFilter = b.getString("curType");
		// "curType" must be a numeric string within the range of typeNames, or parseInt or the
		// array lookup throws.
		typePopup.setText(typeNames[Integer.parseInt(typeFilter)]);
		monthPopup.setText(yearOptions.get(0));
		onFilterChanged(typeFilter, dateFilter);
	}

	@Override
	protected void initExtra() {
	}

	@Override
	public void onClick(View v) {
		LogUtil.log(className, "点击到选择类型按钮");
		switch (v.getId()) {
		case R.id.activity_accountdetail_popupdown_type:
			System.out.println("点击进行类型的设置");
			break;
		case R.id.activity_accountdetail_layout_4_loading:
			emptyLayout.setErrorType(2);
			// Tapping the empty layout retries the current page without resetting it.
			loadRecords();
			break;
		case R.id.common_head_tv_left:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		LogUtil.log(className, "检测到触摸事件!");
		// Returning false leaves the touch event unconsumed.
		return false;
	}

	@Override
	public void onRefresh() {
		pageIndex2 = 1;
		loadRecords();
	}

	@Override
	public void onLoadMore() {
		loadNextPage();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AccountOPTRecord item = (AccountOPTRecord) parent
				.getItemAtPosition(position);
		// Positions with no record behind them are ignored.
		if (item != null) {
			Intent intent = new Intent(this, AccountDetialForMore.class);
			// AccountDetialForMore reads this key back with getSerializableExtra.
			intent.putExtra("accountOPTRecord", item);
			startActivity(intent);
		}
	}
}
