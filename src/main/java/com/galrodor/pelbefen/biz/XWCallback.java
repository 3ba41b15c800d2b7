/*
 * Handles a response carrying an XWModel. On success it converts the raw JSON body into a string
 * map and opens a web view at the model's URL with that map. In every outcome, error or not, it
 * then calls hideError() on the view model if that still exists. Holding the view model through a
 * WeakReference keeps this callback, which may run after the screen is gone, from keeping it in
 * memory.
 */
package com.galrodor.pelbefen.biz;

import com.galrodor.pelbefen.biz.account.model.XWModel;
import com.galrodor.pelbefen.util.JsonUtil;
import com.galrodor.pelbefen.http.ResponseCallback;
import com.galrodor.pelbefen.http.ApiResponse;
import com.galrodor.pelbefen.mvvm.BaseViewModel;
import com.galrodor.pelbefen.ui.UiHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;

public class XWCallback implements ResponseCallback<XWModel> {

    private WeakReference<BaseViewModel> viewReference;

    public XWCallback(BaseViewModel viewModel) {
        this.viewReference = new WeakReference<>(viewModel);
    }

    @Override
    public boolean onResponse(String tag, ApiResponse<XWModel> response) {
        final XWModel model = response.getModel();
        if (model != null && model.success()) {
            try {
                // A body that is not valid JSON is caught and printed, and the web view is then
                // not opened.
                HashMap<String, String> bodyMap = JsonUtil.jsonToMap(response.getRawBody());
                UiHelper.openWebView(model.getUrl(), null, bodyMap);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (viewReference != null && viewReference.get() != null) {
            viewReference.get().hideError();
        }
        return false;
    }

    @Override
    public boolean onError(Throwable t) {
        if (viewReference != null && viewReference.get() != null) {
            viewReference.get().hideError();
        }
        return false;
    }
}
