/*
 * Shows one project's details: a picture pager, funding progress, project terms, publisher and
 * verification info, and below them a paged list of support records. The project comes from the
 * launching intent or, if absent, is fetched by product id (request 2003) or by an in-checking
 * project id (2012); initViews then binds the header and starts the verification (2002) and
 * support-list (2011) requests. pendingRequests tracks the startup requests, and finishRequest
 * dismisses the shared loading dialog once it is empty. Each onResume after the first sends
 * request 2009, and a changed remaining amount updates the progress and reloads the support list
 * from page 1.
 */
package com.galrodor.pelbefen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galrodor.app.ApiRequests;
import com.galrodor.app.ImageUrlBuilder;
import com.galrodor.databeans.AttachmentVO;
import com.galrodor.databeans.BusinessProject;
import com.galrodor.databeans.ListEntity;
import com.galrodor.databeans.ProjectSupportedUsersList;
import com.galrodor.databeans.ServerResult;
import com.galrodor.databeans.SimpleProjectInfo;
import com.galrodor.databeans.User;
import com.galrodor.databeans.UsersSupportRecord;
import com.galrodor.databeans.VertifyInfo;
import com.galrodor.util.ActivityUtil;
import com.galrodor.util.StringUtil;
import com.galrodor.util.JsonUtil;
import com.galrodor.pelbefen.util.LogUtil;
import com.galrodor.util.NetworkUtil;
import com.galrodor.util.FileUtil2;
import com.galrodor.pelbefen.adapter.BaseListAdapter;
import com.galrodor.pelbefen.adapter.UsersSupportAdapter;
import com.galrodor.widget.CircleProgressBarView;
import com.galrodor.widget.EmptyLayout;
import com.galrodor.widget.JazzyViewPager;
import com.galrodor.widget.NetworkImageLoaderImageView;
import com.galrodor.widget.NumTextView;
import com.galrodor.widget.NumbetTextView;
import com.galrodor.widget.TweetTextView;
import com.galrodor.widget.popuwindows.AssetHealthPopup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 投资页面
 */
public class BusinessProjectDetailsUI extends
		BaseListActivity<UsersSupportRecord> {
	
	/**
	 * Serves at most the attachments it is given, one image view per page, and updates the
	 * "n/total" index label when a page is selected.
	 */
	private class PicturePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener{
		
		private List<AttachmentVO> attachments;
		private String attachmentDir;

		public PicturePagerAdapter(List<AttachmentVO> attachments) {
			super();
			this.attachments = attachments;
			attachmentDir=FileUtil2.getStorageDir(context, "/galrodor/.attachments/").getAbsolutePath();
		}

		@Override
		public int getCount() {
			// A null list counts as zero pages, so the pager shows nothing.
			return attachments==null?0:attachments.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the view itself as the page key, so a page's view and its
			// key are the same object.
			return arg0 == arg1;
		}
		
		public Object instantiateItem(ViewGroup container, int position) {
			AttachmentVO att=attachments.get(position);
			 NetworkImageLoaderImageView view=new NetworkImageLoaderImageView(context);
			 
			 // The page position is stored under this tag key because onClick reads it back to
			 // open the image browser at the same picture.
			 view.setTag(R.id.common_head_layout, position);
			 view.setOnClickListener(BusinessProjectDetailsUI.this);
			 
			 String picUrl=ImageUrlBuilder.buildUrl(att.getShowUrl());
			 
			 container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);			 
			 view.loadImage(picUrl,false);			 
			 
			 picViewPager.a(view, position);
			 
			 return view;
		}
		
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view that picViewPager returns for this position, which instantiateItem
			// passed to picViewPager.a along with that position.
			container.removeView(picViewPager.a(position));
		}

		
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int pos) {
			// Converts the 0-based page to a 1-based label; for example, page 0 of 4 shows "1/4".
			picIndexText.setText((pos+1)+"/"+getCount());
		}
		
	}
	
	NumTextView leftMoneyText;
	private TextView periodText,rateText;
	private ImageView moreDescArrow;
	/**
	 * Seeded from the project and replaced by request 2009's count; a value above zero is what
	 * triggers loading the support list.
	 */
	private int alreadyUserCount ;
	private int projectMoney;
	private BusinessProject project;
	/**
	 * totalSupportCount is the server's total number of records; onLoadFinished compares it with
	 * the adapter count to decide whether more pages remain.
	 */
	private int productId,totalSupportCount;
	private View headerView;
	private ListView detailsListView;
	private ViewSwitcher vertifySwitcher;
	private EmptyLayout userVertifyLayout;
	private  JazzyViewPager picViewPager;
	private TextView picIndexText;
	private ProgressBar progressBar;
	private TextView progressNumberText;
	private VertifyInfo verifyInfo;
	/**
	 * Each value is a pending request type stored under a small key; finishRequest removes entries
	 * by value, and the loading dialog closes only when none are left.
	 */
	private SparseIntArray pendingRequests=new SparseIntArray();
	private TextView supportButton;
	private EmptyLayout supportListEmptyLayout;
	/**
	 * The description's full line count, measured once before first draw and used to expand it
	 * again from three lines.
	 */
	private int maxDescLines;
	private TweetTextView descriptionText;
	private boolean descExpanded=false;
	AssetHealthPopup assetPopup;
	SimpleProjectInfo projectInfo;
	/**
	 * Set in onCreate so the onResume that follows creation does not send a refresh; onResume
	 * clears it, so later resumes do refresh.
	 */
	private boolean skipResumeRefresh;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// If a restart is needed, setup stops here, so no views are bound and no requests are
		// sent.
		if(ActivityUtil.needRestart(this)){
			return;
		}
		skipResumeRefresh=true;
		setContentView(R.layout.business_project_details);
		initHeadBar();
		if(getIntent()!=null){
			project = (BusinessProject) getIntent().getSerializableExtra(
					"cur_project");
		}
		
		// The verification request (2002) is registered up front because initViews always sends it
		// once a project is known.
		pendingRequests.put(0, 2002);
		
		initLoadingDialog();
		
		loadingDialog.setCancelable(true);
		
		showLoading(getString(R.string.loading_data_type));
		
		// Without a passed project, one of two fetches runs; its success handler calls initViews,
		// which otherwise runs right away.
		if (project == null && getIntent() != null) {	
			productId=getIntent().getIntExtra("cur_project_id", 0);				
			
			// A positive product id loads the published project; otherwise the in-checking id (0
			// if absent) is used with request 2012.
			if(productId>0){
				pendingRequests.put(1, 2003);
				setRequestType(2003,(byte)1);
				ApiRequests.getProductDetails(productId,requestCallback);
			}else{
				pendingRequests.put(1, 2012);
				
				int checkingProjectId=getIntent().getIntExtra("cur_in_checking_project_id", 0);
				setRequestType(2012,(byte)1);
				ApiRequests.getInPublishingProject(checkingProjectId, requestCallback);
			}
		}else {
			// A project from the intent is already complete, so views can be bound without waiting
			// for the network.
			productId=project.getProductId();
			initViews();
		}
	}

	private void initHeadBar() {
		TextView leftBtn = (TextView) findViewById(R.id.common_head_tv_left);
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView headTitleTextview = (TextView) findViewById(R.id.common_tv_title_in_head_layout);
		headTitleTextview.setText(getResources().getString(
				R.string.project_title));
	}
	
	@Override
	protected void initViews() {
		// The header is added as non-selectable, and the support list's status layout becomes the
		// footer; it shows the load state and is clicked to retry or to load more.
		detailsListView=(ListView) findViewById(R.id.lv_project_details);				
		headerView=getLayoutInflater().inflate(R.layout.listview_head_layout, null);
		
		detailsListView.addHeaderView(headerView, null, false);
		
		supportListEmptyLayout=new EmptyLayout(this);
		supportListEmptyLayout.setInAFullMode(false);
		supportListEmptyLayout.setOnLayoutClickListener(this);
		
		detailsListView.setFooterDividersEnabled(false);
		detailsListView.setHeaderDividersEnabled(false);
		
		detailsListView.addFooterView(supportListEmptyLayout);
		
		picIndexText=(TextView) headerView.findViewById(R.id.tv_pic_index_show);
		picViewPager=(JazzyViewPager) headerView.findViewById(R.id.pics_viewpager);
		
		supportButton=(TextView) findViewById(R.id.tv_btn_support);		
		supportButton.setOnClickListener(this);
		
		List<AttachmentVO> attachments= project.getProductPics();
		
		alreadyUserCount = project.getHasSupportedUsers();
		projectMoney=project.getProjectMoney();
		
		// Must run after projectMoney is set just above, since the percentage divides by it.
		showProgress(project.getHasSupportMoney());
		
		// At most six pictures are shown; for example, nine attachments give the label "1/6" and a
		// sublist of the first six.
		if(attachments!=null&&!attachments.isEmpty()){
			boolean tooManyImgs=false;
			int imgCount=attachments.size();
			if(imgCount>6){
				tooManyImgs=true;
				imgCount=6;
			}
			
			picIndexText.setText("1/"+imgCount);
			
			PicturePagerAdapter pagerAdapter=new PicturePagerAdapter(tooManyImgs?  attachments.subList(0, 6):attachments);
			
			picViewPager.setPageMargin(8);		
			picViewPager.setAdapter(pagerAdapter);
			picViewPager.addOnPageChangeListener(pagerAdapter);		
			picViewPager.setTransitionEffect(JazzyViewPager.b.CubeOut);	
		}else{
			((ViewGroup) picViewPager.getParent()).setVisibility(View.GONE);
		}
		bindPublisherInfo(project.getProductPublisher());
		bindProjectInfo();
		
		vertifySwitcher=(ViewSwitcher)headerView.findViewById(R.id.vs_4_get_user_vetify_info);
		userVertifyLayout=(EmptyLayout) headerView.findViewById(R.id.empty_layout_4_loading_user_vertify);
		userVertifyLayout.setOnLayoutClickListener(this);	
		userVertifyLayout.setInAFullMode(false);	
		// The verification area starts in type 2 if the device is online, or type 1 (the type
		// onRequestFailed sets) if it is not.
		userVertifyLayout.setErrorType(NetworkUtil.isConnected(context)?2:1);
		requestVertifyInfo(project.getProductPublisher().getUserId());
		
		// pageSize must be set before requestSupportUsers, which sends it with each page request.
		pageSize=5;
		createAdapter();
		detailsListView.setAdapter(adapter);
		
		// With no supporters, the list is never requested and the footer goes straight to type 3.
		if(alreadyUserCount>0){
			supportListEmptyLayout.setErrorType(2);
			requestSupportUsers();
		}else{
			supportListEmptyLayout.setErrorType(3);
		}
	}
	
	private void showProgress(int supportedMoney){
		// The views are looked up on first use, so headerView must already be inflated; initViews
		// calls this before anything else does.
		if(progressBar==null){
			progressBar=(ProgressBar) headerView.findViewById(R.id.pv_progress);
			progressNumberText=(TextView) headerView.findViewById(R.id.tv_progess_number);
		}
		// A zero project amount leaves the bar unchanged and avoids dividing by zero; for example,
		// 3000 raised of 10000 gives round(30.0) = 30, shown as "30%".
		if(projectMoney>0){			
			int progressNumber=StringUtil.round(supportedMoney*100f/projectMoney);
			progressBar.setProgress(progressNumber);
			progressNumberText.setText(progressNumber+"%");
		}
	}
	
	private void requestSupportUsers(){
		setRequestType(2011,(byte)1);
		// totalCount carries the last data id from the previous page (set in parseEntity), not a
		// count; the 2009 refresh resets it to 0 together with pageIndex.
		ApiRequests.getProductSupportUsers(pageIndex, pageSize, totalCount, productId, listCallback);
	}
	
	@Override
	protected ListEntity<UsersSupportRecord> parseEntity(String data) {
		// Null data or JSON that fails to parse yields null; a successful parse also stores the
		// paging cursor and the server's total for onLoadFinished.
		if(data==null) return null;
		
		ListEntity<UsersSupportRecord> result=null;
		
		try {
			ProjectSupportedUsersList entity=JsonUtil.fromJson(data, ProjectSupportedUsersList.class);
			result= entity;
			totalCount=entity.getLastDataID();
			totalSupportCount=entity.getTotalDataCount();
		} catch (IOException e) {
			result = null;
		}
		return result;
	}

	@Override
	protected boolean shouldRemove(List<UsersSupportRecord> list, UsersSupportRecord record) {
		int size = list.size();
		UsersSupportRecord UsersSupportRecord;
		if(record!=null){
			for (int i = 0; i < size; i++) {
				UsersSupportRecord = list.get(i);
				if (UsersSupportRecord.getSupportRecordID() == record.getSupportRecordID()) {
					return true;
				}
			}
		}
		return super.shouldRemove(list, record);
	}
	
	@Override
	protected void onLoadFinished(boolean isListInitializedWithData,String errorInfo) {
		// With nothing loaded, an error message gives type 1 and an empty result gives type 3;
		// with data, type 7 marks that more records remain and type 8 that all are loaded. For
		// example, a total of 12 and 5 rows loaded gives 7.
		if(!isListInitializedWithData){
			if(errorInfo!=null){
				supportListEmptyLayout.setErrorType(1);		    			
			}else{
				supportListEmptyLayout.setErrorType(3);	
			}
		}else{
			if(adapter.getCount()<totalSupportCount){
			    supportListEmptyLayout.setErrorType(7);
			}else{
				supportListEmptyLayout.setErrorType(8);
			}
		}
	}
	
	private void requestVertifyInfo(int userId){
		setRequestType(2002,(byte)1);
		// Both ids are sent as decimal strings.
		ApiRequests.getVertifyInfo(userId+"", productId+"", requestCallback);
	}
	
	@Override
	protected void onRequestSuccess(int requestType,ServerResult result) {
		// Runs before parsing, so the dialog is dismissed even when the payload can't be parsed.
		finishRequest(requestType);
		
		switch (requestType) {
		case 2002:
			if(result.isOk){
				try {
					verifyInfo = JsonUtil.fromJson(
							result.data,
							VertifyInfo.class);
				} catch (IOException e) {
				}
			}
			// Binding also runs when the response is not OK or fails to parse; verifyInfo then
			// keeps its earlier value, null at first, and every field falls back to its
			// placeholder.
			bindVertifyInfo(verifyInfo);
			break;
		case 2003:
		case 2012:
			if(result.isOk){
				try {
					project = JsonUtil.fromJson(result.data, BusinessProject.class);
					productId=project.getProductId();
					// initViews sends the verification request that onCreate already registered,
					// so the dialog stays up until that request finishes too.
					initViews();
				} catch (IOException e) {
				}
			}
			if(project==null){
				// If no project could be loaded, the verification request is never sent, so its
				// pending entry is dropped here to let the dialog close.
				finishRequest(2002);
			}
			break;
		case 2009:			
			//Refresh the project data from server.
			if (result.isOk) {
				try {
					projectInfo = JsonUtil.fromJson(result.data,SimpleProjectInfo.class);
					
				} catch (IOException e) {
					
				}
			}
			
			// Only a changed remaining amount updates the screen. For example, a project of 10000
			// with 4000 left shows 6000 raised, or 60%, and RESULT_OK tells the caller that data
			// changed.
			if(projectInfo!=null && projectInfo.getLeftAmount()!= project.getLeftNeedMoney()){
				
				setResult(Activity.RESULT_OK);
				
				showProgress(projectMoney -projectInfo.getLeftAmount());
				
				project.setLeftNeedMoney(projectInfo.getLeftAmount());
				updateLeftMoney(projectInfo.getLeftAmount());
			
				alreadyUserCount=projectInfo.getAlreadyUserCount();
				project.setHasSupportedUsers(alreadyUserCount);
				
				// The list is cleared and the page cursor reset so the reload starts from the
				// first page rather than appending.
				if(alreadyUserCount>0){		
					pageIndex=1;
					adapter.clear();
					supportListEmptyLayout.setErrorType(2);
					totalCount=0;
					requestSupportUsers();
				}
			}
			
			break;
		}
	}
	
	@Override
	protected void onRequestFailed(int requestType, String errorInfo) {
		LogUtil.info("info", " errorInfo = " + errorInfo + " requestDataType = "						
				+ requestType);
		finishRequest(requestType);
		
		switch (requestType) {
		case 2002:
			// The error state lets the user tap the verification area, which onClick handles by
			// sending the request again.
			userVertifyLayout.setErrorType(1);
			break;
		}
	}
	
	private void finishRequest(int requestType){
		// The stored index is a position, so remove by position rather than by key.
		int index=pendingRequests.indexOfValue(requestType);
		// Request 2009 is never registered, so for it no entry is removed and only the empty check
		// can dismiss the dialog.
		if(index>=0){
			pendingRequests.removeAt(index);
		}
		if(pendingRequests.size()==0){
			loadingDialog.dismiss();
		}
	}
	
	private void bindProjectInfo() {

		// These three views must be found before updateLeftMoney, which recolors them.
		leftMoneyText = (NumTextView) headerView
				.findViewById(R.id.num_tv_left_money);
		periodText = (TextView) headerView
				.findViewById(R.id.tv_project_period);

		rateText = (TextView) headerView
				.findViewById(R.id.tv_project_money_rate);

		updateLeftMoney(project.getLeftNeedMoney());

		int period= project.getProjectPeriod();
		periodText.setText(""+period);

		project.getProjectStateDesc();

		rateText.setText("" + project.getRateOfMoney());

		NumbetTextView addRatio = (NumbetTextView) headerView
				.findViewById(R.id.tv_add_project_ratio);		
	
		// The extra rate is shown only when positive; otherwise the view keeps its layout text.
		if(project.getExtraRate()>0){
			addRatio.setTextForNumeber(project.getExtraRate());
		}
		
		TextView projectExpireCase = (TextView) headerView
				.findViewById(R.id.tv_expire_case);
		TextView start_financing = (TextView) headerView
				.findViewById(R.id.tv_the_money_2borrow);
		projectMoney=project.getProjectMoney();		
		start_financing.setText(StringUtil.formatMoney(projectMoney + "", false, false)+"元");

		projectExpireCase.setText(project.getRepaymentTypeInfo());
		
		TextView safeTextView = (TextView)headerView.findViewById(R.id.tv_money_protected_case);
		String strSafe = "";
		// A security flag of exactly 1 shows the joined label; any other value shows the
		// not-joined label.
		if(project.getIsSecurity() ==1){
			strSafe = "已加入";
		}else{
			strSafe = "未加入";
		}
		safeTextView.setText(strSafe);
	}
	
	private void updateLeftMoney(int leftMoney) {

		// A non-empty state description disables the support button, puts the description on it,
		// and grays the amount, period and rate; with no description they are shown in red.
		String projectStateDesc = project.getProjectStateDesc();
		leftMoneyText.setText(StringUtil.formatMoney(leftMoney+"", false, false));
		if (!StringUtil.isEmpty(projectStateDesc)) {
			supportButton.setEnabled(false);

			supportButton.setText(projectStateDesc);
			int normalColor=context.getResources().getColor(R.color.txt_tips_gray);
			
			leftMoneyText.setTextColor(normalColor);
			periodText.setTextColor(normalColor);

			rateText.setTextColor(normalColor);
		
		} else {
			int normalColor=context.getResources().getColor(R.color.text_color_4_red);
			
			leftMoneyText.setTextColor(normalColor);
			periodText.setTextColor(normalColor);
			rateText.setTextColor(normalColor);			
		}
	}
	
	private void bindPublisherInfo(User userInfo) {

		TextView userAddress = (TextView) headerView
				.findViewById(R.id.tv_publisher_address_and_relation);
		// The project title is shown in this view, whatever its id suggests.
		userAddress.setText(project.getProductTitle());
		
		TextView publishTime=(TextView)headerView.findViewById(R.id.tv_publish_time);
		
		
		boolean bonusEnable=project.getIsBonusAvailable()==1?true:false;
		boolean couponEnable=project.getIsCouponAvailable()==1?true:false;
		
		// When both flags are set, the coupon branch runs second and its icon, text and color
		// replace the bonus ones.
		if(bonusEnable||couponEnable){
			Drawable leftDrawable=null;
			int color=0;
			String content="";
			if(bonusEnable){
				leftDrawable=getResources().getDrawable(R.drawable.bonus);
				content=StringUtil.getResString(R.string.red_packed);

				color=Color.parseColor("#e26158");				
			}
			if(couponEnable){
				leftDrawable=getResources().getDrawable(R.drawable.extra_coupon_icon);
				content=StringUtil.getResString(R.string.add_packed);
				color=Color.parseColor("#ff9331");		     	
			}
			
			publishTime.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null,null);
			publishTime.setText(content);
			publishTime.setTextColor(color);
		}

		descriptionText=(TweetTextView) headerView.findViewById(R.id.tv_project_description);
		
		final LinearLayout moreDescLayout=(LinearLayout) headerView.findViewById(R.id.ll_to_show_more_desc); 
		moreDescArrow=(ImageView) moreDescLayout.getChildAt(0);
		
		// The line count is only known after layout, so it is read in a one-shot pre-draw listener
		// that removes itself. Four or more lines are cut to three and keep the toggle; three or
		// fewer hide it.
		descriptionText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			
			@Override
			public boolean onPreDraw() {
				descriptionText.getViewTreeObserver().removeOnPreDrawListener(this);
				
				maxDescLines=descriptionText.getLineCount();
				if(maxDescLines<=3){
					moreDescLayout.setVisibility(View.GONE);
				}else{
					descriptionText.setMaxLines(3);
				}
				return true;
			}
		});
		
		moreDescLayout.setOnClickListener(this);
		// The text is set after the listener is registered, so the measured line count is for this
		// description.
		descriptionText.setText(project.getProductDesc());
	}

	private void bindVertifyInfo(VertifyInfo vertifyInfo) {
		
		// Switches from the loading child to the info content.
		vertifySwitcher.showNext();
		
		TextView dataCheckButton=(TextView) headerView.findViewById(R.id.tv_btn_lookup_vertify_data);
		
		// The click listener is set only when verification files exist, which is why onClick can
		// read verifyInfo without a null check.
		if(vertifyInfo==null||!vertifyInfo.hasVertifyData()){
			dataCheckButton.setVisibility(View.INVISIBLE);
		}else{
			dataCheckButton.setOnClickListener(this);
		}
		
		User userInfo = project.getProductPublisher();

		String userName = userInfo.getRealName();
		String isVetify = "";

		TextView userNameTextView = (TextView) headerView
				.findViewById(R.id.tv_user_real_name);
		// An empty real name shows the in-progress label and hides the name view.
		if (StringUtil.isEmpty(userName)) {
			isVetify = "认证中";
			((TextView) headerView.findViewById(R.id.tv_user_name_is_vetify))
					.setText(isVetify);
			userNameTextView.setVisibility(View.INVISIBLE);
		}
		
		userNameTextView.setText(userName + " " + (vertifyInfo==null?"":vertifyInfo.getSexStr()));

		// Set credit level info.
		String creditLevelInfo = "信用等级: "+ (vertifyInfo==null?"无":vertifyInfo.getCreditRating());

		((TextView) headerView.findViewById(R.id.tv_user_credit_level))
				.setText(creditLevelInfo);

		TextView userAgeTextView = (TextView) headerView
				.findViewById(R.id.tv_user_age);
		((TextView) userAgeTextView).setText(vertifyInfo==null?"":vertifyInfo.getAgeRange());

		String companyCity = vertifyInfo==null?"":vertifyInfo.getJobAddress();

		if (StringUtil.isEmpty(userInfo.getCompanyName())) {
			((TextView) headerView
					.findViewById(R.id.tv_user_company_is_vetify))
					.setText("认证中");
		}

		((TextView) headerView.findViewById(R.id.tv_user_company_name))
				.setText(userInfo.getCompanyName());
		((TextView) headerView.findViewById(R.id.tv_user_company_address))
				.setText(companyCity);

		String userJob = vertifyInfo==null?"": vertifyInfo.getOffice();
		
		if (vertifyInfo==null||StringUtil.isEmpty(vertifyInfo.getOffice())) {
			((TextView) headerView
					.findViewById(R.id.tv_user_job_title_is_vetify))
					.setText("认证中");
		}
		
		((TextView) headerView.findViewById(R.id.tv_user_job_title))
				.setText(userJob);

		String userEducationInfo = vertifyInfo == null ? ""
				: vertifyInfo.getDegrees();

		((TextView) headerView
				.findViewById(R.id.tv_user_education_background))
				.setText(userEducationInfo);

		if (vertifyInfo==null||StringUtil.isEmpty(vertifyInfo.getDegrees())) {
			((TextView) headerView
					.findViewById(R.id.tv_user_education_background_is_vetify))
					.setText("认证中");
		}

		TextView userIncomeCase=((TextView) headerView
				.findViewById(R.id.tv_user_income_case));
		String userIncome = vertifyInfo == null ? " " : vertifyInfo
				.getAnnualIncomeRange();
		userIncomeCase.setText(userIncome);

        if(vertifyInfo==null||StringUtil.isEmpty(userIncome)){			
			((TextView) headerView
					.findViewById(R.id.tv_user_income_is_vetify))
					.setText("认证中");
		}

		TextView userCreditCardCase=((TextView) headerView
				.findViewById(R.id.tv_user_credit_card));
		String userCreditCard = vertifyInfo == null ? "" : vertifyInfo
				.getCreditRecord();
		userCreditCardCase.setText(userCreditCard);

		if (vertifyInfo==null||StringUtil.isEmpty(userCreditCard)) {
			((TextView) headerView
					.findViewById(R.id.tv_user_credit_card_is_vetify))
					.setText("认证中");
		}
		
		headerView.findViewById(R.id.tv_user_asset_health_case).setOnClickListener(this);
		
		CircleProgressBarView circleProgress=(CircleProgressBarView)headerView.findViewById(R.id.circelprogress_4_debtratio);
		circleProgress.setArcProgressBarProgressColor(Color.parseColor("#eaa9a7"));
		
		// The debt ratio is debt as a whole percent of assets, truncated; for example, 30000 debt
		// on 120000 assets gives 25. Zero assets leave it at 0 and avoid dividing by zero.
		int progressIndex=0;
		
		double negativeEquity = vertifyInfo==null?0.0: vertifyInfo.getNegativeEquity();
		double ownerEquity = vertifyInfo==null?0.0: vertifyInfo.getAsset();

		((TextView) headerView.findViewById(R.id.tv_user_total_asset_case))
		.setText(getString(R.string.user_total_asset, ownerEquity));
		((TextView) headerView.findViewById(R.id.tv_user_debt_case))
		.setText(getString(R.string.user_debt_money, negativeEquity));
		((TextView) headerView.findViewById(R.id.tv_user_debt_note))
		.setText(vertifyInfo==null?"":vertifyInfo.getDebtNote());
		
		
		//思路，根据柱状图和圆环的最大值，得到当前比例，然后进行赋值。
		if(ownerEquity!=0){			
			 //转换为百分比的整数
			 progressIndex =(int) (100.0*negativeEquity/ownerEquity);			 
		}else {
			((ProgressBar)headerView.findViewById(R.id.pb_4_show_total_asset)).setProgress(0);
		}
		
		circleProgress.setProgress(progressIndex);
		((ProgressBar)headerView.findViewById(R.id.pb_user_debt_ratio)).setProgress(progressIndex);

		TextView debtNoteContentsTextView = (TextView) headerView
				.findViewById(R.id.tv_debt_note_contents);
		String debtNote = vertifyInfo == null ? "" : vertifyInfo
				.getRiskOpinions();

		// A missing or empty risk opinion is shown as the "none" text instead of a blank.
		if (vertifyInfo==null||StringUtil.isEmpty(debtNote)) {
			debtNote = "无";
		}
		((TextView) debtNoteContentsTextView).setText(debtNote);
	}
	
	@Override
	public void onBackClicked() {
		super.onBackClicked();
		// RESULT_OK is set on every back press, whether or not data changed.
		setResult(Activity.RESULT_OK);
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The refresh uses the cached productId and is not added to pendingRequests; see
		// finishRequest for how the dialog closes.
		if(!skipResumeRefresh){
			showLoading("正在更新数据,请稍候...");
			setRequestType(2009, (byte)1);
			ApiRequests.getSimpleProjectInfo(productId+"", requestCallback);
		}
		skipResumeRefresh=false;
	}

	protected void initData() {
	}
	
	@Override
	public void onClick(View v) {
		// Type 7 means more pages remain, so the page index moves forward; for any other type the
		// same page is requested again as a retry.
		if(v==supportListEmptyLayout){
			if(supportListEmptyLayout.getErrorState()==7){
				pageIndex+=1;
			}
			supportListEmptyLayout.setErrorType(2);
			requestSupportUsers();
			return;
		}else if(v instanceof NetworkImageLoaderImageView){
			//Show pic detail.
			int pos=(Integer) v.getTag(R.id.common_head_layout);
			// The browser gets the same first six pictures as the pager, so the tapped position
			// points to the same image.
			ArrayList<AttachmentVO> list = project.getProductPics();
			if(list.size()>6){
				//Only the first pictures are shown.
				List<AttachmentVO> showList=list.subList(0, 6);
				
				//此处需要new一个new ArrayList<>(list)，避免后续对list的操作造成数据异常
				list=new ArrayList<AttachmentVO>(showList);
			}
			
			ActivityUtil.showImageBrowser(context, list, pos,"");
			return;
		}else {
			switch (v.getId()) {
			case R.id.tv_btn_support:
				// Opens the investment screen with request code 3 and no transition, then closes
				// this screen.
				Intent intent = new Intent(this,LoanOutMoneyActivity.class);
				intent.putExtra("cur_project", project);
				ActivityUtil.startForResult(this, intent, 3);
				overridePendingTransition(0, 0);
				finish();
				break;
			case R.id.empty_layout_4_loading_user_vertify:
				userVertifyLayout.setErrorType(2);
				requestVertifyInfo(project.getProductPublisher().getUserId());
				break;
			case R.id.tv_btn_lookup_vertify_data:
				ActivityUtil.showImageBrowser(context, verifyInfo.getVerifyFiles(), 0,"认证资料");
				break;
			case R.id.tv_user_asset_health_case:
				if(assetPopup==null){
					assetPopup=new AssetHealthPopup(context);
				}
				assetPopup.showAsDropDown(v);
				break;
			case R.id.ll_to_show_more_desc:
				// Switches between the full measured length and three lines, with the arrow
				// flipped to match.
				if(!descExpanded){
					descriptionText.setMaxLines(maxDescLines);
					moreDescArrow.setBackgroundResource(R.drawable.ic_uparrow);
				}else {
					descriptionText.setMaxLines(3);
					moreDescArrow.setBackgroundResource(R.drawable.ic_downarrow);
				}
				descExpanded=!descExpanded;
				break;
			}
		}
	}
	
	@Override
	protected BaseListAdapter<UsersSupportRecord> createAdapter() {
		// The adapter is created once and reused, so calling this more than once keeps the same
		// list data.
		if(adapter==null){
			adapter=new UsersSupportAdapter(context, null);
		}
		return adapter;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
