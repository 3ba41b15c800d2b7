/*
 * Lets the user pick a bank from the full list held by BankCardLookup and returns the choice to
 * the caller. A tap puts the chosen BankInfoBean into the launching intent under ".bank_info",
 * sets RESULT_OK and finishes; the title-bar back finishes without a result.
 */
package com.galrodor.pelbefen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrodor.databeans.BankInfoBean;
import com.galrodor.util.BankCardLookup;
import com.galrodor.pelbefen.adapter.BankListAdapter;

import java.util.List;

public class BankListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView bankListView;
    private BankListAdapter adapter;
    private List<BankInfoBean> bankList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void initTitleBar() {
        setupHead(findViewById(R.id.common_head_layout), 0, 0);
        findViewById(R.id.common_head_tv_left).setOnClickListener(this);
        ((TextView) findViewById(R.id.common_tv_title_in_head_layout)).setText(R.string.check_open_bank);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_head_tv_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews() {
        // The layout is set before initTitleBar runs, since the header views it looks up live in
        // that layout.
        setContentView(R.layout.bank_list_activity);
        bankListView = (ListView) findViewById(R.id.lv_bank_info);
        bankList = BankCardLookup.getAllBanks();
        adapter = new BankListAdapter(this, bankList);
        bankListView.setAdapter(adapter);
        bankListView.setOnItemClickListener(this);
        initTitleBar();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on positions outside the bank list are ignored.
        if (position < bankList.size()) {
            // The caller's own intent is returned, so any extras it sent come back together with
            // the chosen bank.
            Intent intent = getIntent();//重用同一个intent
            intent.putExtra(".bank_info", bankList.get(position));

            // Only this path sets RESULT_OK; leaving by the back button gives the caller no bank.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
