/*
 * Screen for choosing one of four real-name display scopes, each shown as a row whose first child
 * is its check mark. The extra "a" (default 1) sets the initial mark, and any value other than 1
 * to 3 marks the all-workmates row. Tapping a row moves the mark and records its index 1 to 4;
 * rows 2 and 3 also start TestHttpsActivity with request code 100. The title-bar label returns the
 * current index under "a".
 */
package com.galrodor.pelbefen;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 选择实名显示范围
 */
public class ChooseShowRealNameAreaActivity extends BaseActivity {

	private RelativeLayout allItem;
	private RelativeLayout visibleItem;
	private RelativeLayout invisibleItem;
	private RelativeLayout allWorkmateItem;

	/**
	 * Holds 1 to 4 after a row tap; before any tap it keeps whatever value came in through "a".
	 */
	private int selectedIndex = -1;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_real_name_area_layout);
		initHeader();

		allItem = (RelativeLayout) findViewById(R.id.rl_choose_all);
		visibleItem = (RelativeLayout) findViewById(R.id.rl_choose_visible);
		invisibleItem = (RelativeLayout) findViewById(R.id.rl_choose_invisible);
		allWorkmateItem = (RelativeLayout) findViewById(R.id.rl_choose_all_workmate);

		allItem.setOnClickListener(this);
		visibleItem.setOnClickListener(this);
		invisibleItem.setOnClickListener(this);
		allWorkmateItem.setOnClickListener(this);

		// 1: 全部, 2: 可见, 3: 不可见, 其他: 全部同事
		selectedIndex = getIntent().getIntExtra("a", 1);
		if (selectedIndex == 1) {

			// Each row's child 0 is treated as its check mark; clearChecks hides the same child on
			// every row.
			allItem.getChildAt(0).setVisibility(View.VISIBLE);

		} else if (selectedIndex == 2) {

			visibleItem.getChildAt(0).setVisibility(View.VISIBLE);

		} else if (selectedIndex == 3) {

			invisibleItem.getChildAt(0).setVisibility(View.VISIBLE);

		} else {
			allWorkmateItem.getChildAt(0).setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void initHeader() {
		TextView title = (TextView) findViewById(R.id.common_tv_title_in_head_layout);
		title.setText("实名范围");
		TextView rightMenuTV = (TextView) findViewById(R.id.common_tv_more_functions);
		rightMenuTV.setText("确定");
		rightMenuTV.setOnClickListener(this);

		LayoutInflater inflater = LayoutInflater.from(this);
		inflater.inflate(R.layout.relativelayout_item_in_choose_realname_ui, null);
	}

	@Override
	public void onClick(View view) {
		// The cast fails for the title-bar TextView and the exception is swallowed, so only taps
		// on a RelativeLayout row move the mark.
		RelativeLayout clickContainer = null;
		try {
			clickContainer = (RelativeLayout) view;
		} catch (Exception e) {
		}
		if (clickContainer != null) {
			this.clearChecks();
			clickContainer.getChildAt(0).setVisibility(View.VISIBLE);
		}
		Intent intent = null;
		switch (view.getId()) {

		case R.id.rl_choose_all:
			selectedIndex = 1;
			break;
		case R.id.rl_choose_visible:
			selectedIndex = 2;
			intent = new Intent(this, TestHttpsActivity.class);
			break;
		case R.id.rl_choose_invisible:
			selectedIndex = 3;
			intent = new Intent(this, TestHttpsActivity.class);
			break;
		case R.id.rl_choose_all_workmate:
			selectedIndex = 4;
			break;
		case R.id.common_tv_more_functions:
			// The confirm label hands the selection back under the starting intent's extra "a".
			setResult(RESULT_OK, new Intent().putExtra("a", selectedIndex));
			finish();
			break;

		default:
			break;
		}
		// Runs after the switch, so rows 2 and 3 have already recorded their index and moved the
		// mark before the next screen opens.
		if (intent != null)
			startActivityForResult(intent, 100);
	}

	/**
	 * Hides the mark on all four rows so that only the tapped row shows one.
	 */
	private void clearChecks() {
		allItem.getChildAt(0).setVisibility(View.INVISIBLE);

		visibleItem.getChildAt(0).setVisibility(View.INVISIBLE);

		invisibleItem.getChildAt(0).setVisibility(View.INVISIBLE);

		allWorkmateItem.getChildAt(0).setVisibility(View.INVISIBLE);
	}
}
