/*
 * Shows the user's messages in a paged XListView: onCreate builds the title bar and adapter and
 * asks for page 1, and refresh and load-more set pageNo and loadingMore before asking again. Ok 18
 * replies are parsed into MyMessagesListBean, merged into messageList by message id and given to
 * the adapter. Failed replies and parse errors roll back a pending load-more and stop both list
 * spinners. Pausing cancels the request and sends a local updateMsgStatus broadcast.
 */
package com.galrodor.pelbefen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrodor.app.AccountApi;
import com.galrodor.databeans.MyMessages;
import com.galrodor.databeans.MyMessagesListBean;
import com.galrodor.databeans.ServerResult;
import com.galrodor.util.JsonUtil;
import com.galrodor.pelbefen.adapter.BaseListAdapter;
import com.galrodor.pelbefen.adapter.MessageAdapter;
import com.galrodor.widget.XListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表界面
 * 
 */
public class MessageActivity extends BaseListActivity implements
		AdapterView.OnItemClickListener,
		XListView.IXListViewListener {
	/**
	 * Created once by createAdapter and reused when already set.
	 */
	protected BaseListAdapter<MyMessages> adapter3;
	/**
	 * 1-based page to request: onRefresh resets it, onLoadMore raises it and undoLoadMore lowers
	 * it again.
	 */
	private int pageNo = 1;
	private int pageSize2 = 20;
	/**
	 * True while a load-more page is outstanding, so undoLoadMore knows to step pageNo back.
	 */
	private boolean loadingMore;
	private List<MyMessages> messageList;
	private XListView listView;
	/**
	 * Server's total message count from the last parsed reply; load-more stays on while fewer
	 * messages are shown.
	 */
	private int totalCount3;
	private Context context;
	private RelativeLayout titleLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化数据
		context = getApplicationContext();
		initView();
		initData();
	}

	private void initView() {
		setContentView(R.layout.activity_message);
		listView = (XListView) findViewById(R.id.activity_data_listview);

		titleLayout = (RelativeLayout) findViewById(R.id.activity_message_title);
		TextView middleTitle = (TextView) titleLayout
				.findViewById(R.id.common_tv_title_in_head_layout);
		middleTitle.setText(getResources().getString(R.string.message_title));
		TextView backTitle = (TextView) titleLayout
				.findViewById(R.id.common_head_tv_left);

		backTitle.setOnClickListener(this);
		if (adapter3 != null) {
			listView.setAdapter(adapter3);
		} else {
			createAdapter();
			listView.setAdapter(adapter3);
		}
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
	}

	private void initData() {
		messageList = new ArrayList<MyMessages>();
		showLoading();
		requestMessages();
	}

	protected void requestMessages() {
		// Asks for pageSize2 (20) messages of page pageNo; the reply comes back through
		// onServerResult.
		AccountApi.getMessages(pageSize2 , pageNo, 0, responseHandler);
	}

	protected void cancelRequest(){
		AccountApi.cancelMessages(responseHandler);
	}
	
	@Override
	protected void onServerResult(int requestCode, ServerResult result) {
		// Base handling runs first for every result.
		super.onServerResult(requestCode, result);
		if(result.isOk){
			switch (requestCode) {
			case 18:
				parseMessages(result.data);
				break;
			case 19:
				handleMessagesError(result.data);
			break;
			default:
				break;
			}
		} else {
			undoLoadMore();
			listView.stopRefresh();
			listView.stopLoadMore();
		}
	}

	/**
	 * Steps back only when a load-more was outstanding. For example, if page 3 fails, pageNo
	 * returns to 2, so the next load-more asks for page 3 again.
	 */
	private void undoLoadMore() {
		if (loadingMore) {
			loadingMore = false;
			pageNo--;
			listView.stopLoadMore();
		}
	}
	
	protected void parseMessages(String json){
		try {
			MyMessagesListBean messages = JsonUtil.fromJson(json, MyMessagesListBean.class);
			
			if (messages != null) {
				totalCount3 = messages.getTotalCountInServer();
				showMessages(messages.getAllMsgList());
			}
		} catch ( IOException e) {
			undoLoadMore();
			listView.stopRefresh();
			listView.stopLoadMore();
		}
	}
	protected void handleMessagesError(String json){
	}
	
	protected void showMessages(List<MyMessages> messages){
		loadingMore = false;
		if (adapter3 != null) {
			// On page 1 the fetched list replaces messageList, and merging it with itself adds
			// nothing, so a refresh drops older pages.
			if (pageNo == 1) {
				messageList = messages;
			}
			messageList = mergeMessages(messageList, messages);

			adapter3.setItems(messageList);
			// For example, 38 shown of 45 keeps load-more on, and 45 of 45 turns it off.
			if (messageList.size() < totalCount3) {
				listView.setPullLoadEnable(true);
			} else {
				listView.setPullLoadEnable(false);
			}
		}
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/**
	 * 把additional中id未出现过的消息追加到first中
	 */
	private List<MyMessages> mergeMessages(
			List<MyMessages> first,
			List<MyMessages> additional) {
		List<Object> ids = new ArrayList<Object>();
		for (int i = 0; i < first.size(); i++) {
			MyMessages item = first.get(i);
			ids.add(item.getMsgId());
		}

		// Example: first holds ids 1–20 and a page returns 19–38; 19 and 20 are skipped and 21–38
		// are appended, giving 38. Added ids join the list too, so repeats within one page are
		// dropped.
		for (int i = 0; i < additional.size(); i++) {
			MyMessages m = additional.get(i);
			if (!ids.contains(m.getMsgId())) {
				first.add(m);
				ids.add(m.getMsgId());
			}
		}

		// first is changed in place and returned.
		return first;
	}

	@Override
	protected BaseListAdapter<MyMessages> createAdapter() {
		if (adapter3 == null) {
			this.adapter3 = new MessageAdapter(
					context, null);
		}
		return this.adapter3;
	}

	@Override
	protected void initCloseButton() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	protected void onPause() {
		super.onPause();
		// A cancelled page never replies, so undoLoadMore puts pageNo back.
		cancelRequest();
		undoLoadMore();
		broadcastReadStatus();
	}

	private void broadcastReadStatus() {
		// Local broadcast with noRed=true, sent each time the screen pauses.
		Intent commentIntent = new Intent("updateMsgStatus");
		commentIntent.putExtra("noRed", true);
		LocalBroadcastManager lbm = LocalBroadcastManager
				.getInstance(getApplicationContext());
		lbm.sendBroadcast(commentIntent);
	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		loadingMore = false;
		requestMessages();
	}

	@Override
	public void onLoadMore() {
		// pageNo rises before the request; undoLoadMore reverses it if the page fails or is
		// cancelled.
		pageNo++;
		loadingMore = true;
		requestMessages();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_head_tv_left:
			this.finish();
			break;
		}
	}
}
