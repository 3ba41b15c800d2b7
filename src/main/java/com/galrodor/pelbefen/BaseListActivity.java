/*
 * Drives a paged list screen: listCallback parses a server reply, hands the list from parseEntity
 * to showList, and always ends in onLoadFinished, which stops the loading view and reports through
 * onDataLoaded. Page 1 replaces the adapter contents, while later pages append only rows that
 * shouldRemove does not reject. Subclasses supply the adapter and, to show anything, override
 * parseEntity, which returns null here.
 */
package com.galrodor.pelbefen;

import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.galrodor.databeans.BaseData;
import com.galrodor.databeans.ListEntity;
import com.galrodor.databeans.ServerResult;
import com.galrodor.net.ResponseListener;
import com.galrodor.util.JsonUtil;
import com.galrodor.util.StringUtil;
import com.galrodor.pelbefen.adapter.BaseListAdapter;
import com.galrodor.pelbefen.ui.DialogHelper;

import java.util.List;

import org.json.JSONObject;

public abstract class BaseListActivity<T extends BaseData> extends BaseActivity {

    protected final String className = getClass().getSimpleName();

    /**
     * 适配器
     */
    protected BaseListAdapter<T> adapter;

    /**
     * 页数
     */
    protected int pageIndex = 1;

    /**
     * 单页大小
     */
    protected int pageSize;

    /**
     * 总数量
     */
    protected int totalCount;

    protected abstract BaseListAdapter<T> createAdapter();

    /**
     * 解释数据,JSONObject中的data节点
     */
    protected ListEntity<T> parseEntity(String json) {
        // Returning null makes listCallback skip showList, so rows appear only once a subclass
        // overrides this.
        return null;
    }

    protected void showList(List<T> list) {
        if (list != null) {
            // Page 1 clears existing rows so a reload replaces them; any other page is filtered
            // against rows already held.
            if (pageIndex == 1) {
                adapter.clear();
            } else {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    if (shouldRemove(adapter.getItems(), list.get(i))) {
                        // Removing shifts later entries left, so size and i both step back: with 3
                        // items and index 1 rejected, size becomes 2 and the loop rechecks index
                        // 1, now the former third item. The caller's list itself is modified.
                        list.remove(i);
                        size--;
                        i--;
                    }
                }
            }
            // A null list leaves the adapter untouched.
            adapter.addItems(list);
        }
    }

    protected boolean shouldRemove(List<T> lists, T entity) {
        // The base rule keeps every incoming row.
        return false;
    }

    /**
     * 请求完成，如果子类作一些操作可重写
     */
    protected void onLoadFinished(boolean hasCache, String errorInfo) {
        // The loading view is stopped before subclasses hear the outcome.
        stopLoading();
        onDataLoaded(hasCache, errorInfo);
    }

    /** After onLoadFinished: whether the list holds rows, and the error text if the load failed. */
    protected void onDataLoaded(boolean success, String errorInfo) {
    }

    /** The list screens' loading state; a state below 0 means loading stopped. */
    protected DialogHelper loadingHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the helper set by the parent's onCreate, so it is only available after
        // super.onCreate returns.
        loadingHelper = dialogHelper;
    }

    /** Requests whose replies the list screen handles; action tags which one. */
    protected ResponseListener<JSONObject> request = requestCallback;

    protected void showDefaultLoading() {
        showLoading();
    }

    public void stopLoading() {
        loadingView.hide();
    }

    /** Whether friend replaced an entry of the list; the base list replaces none and returns false. */
    protected boolean replaceFriend(List<T> oldFriends, T friend) {
        return false;
    }

    protected ResponseListener<JSONObject> listCallback = new ResponseListener<JSONObject>() {

        @Override
        public void onResponse(JSONObject jsonObject) {
            ServerResult result = JsonUtil.parseServerResult(jsonObject);
            // Only a successful reply with a data node is parsed; a failed one still reaches
            // onLoadFinished below.
            if (result.isOk && result.data != null) {
                ListEntity<T> entity = parseEntity(result.data);
                if (entity != null) {
                    showList(entity.getList());
                }
            }
            // The first argument is whether the adapter holds any rows after this reply, not
            // whether the request succeeded, so rows from earlier pages count.
            onLoadFinished(adapter.getCount() != 0, result.errorInfo);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            String info = "";
            if (error != null) {
                info = error.getMessage();
            }
            // A missing or empty message is reported as "unknow_error", so errorInfo is never
            // empty on this path.
            onLoadFinished(!(adapter.getCount() == 0), StringUtil.isEmpty(info) ? "unknow_error"
                    : info);
        }

    };

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initCallback() {
    }
}
