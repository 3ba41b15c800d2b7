package com.galrodor.pelbefen;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CommonWebViewActivity extends BaseWebViewActivity {
	/** The older screens' extras: the page's address, its form fields (JSON) and the title they came from. */
	protected String mActionUrl;
	protected String mParameters;
	protected String mFromTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mActionUrl = getUrl();
		mParameters = getIntent().getStringExtra("parameters");
		mFromTitle = getIntent().getStringExtra("form_title");
		super.onCreate(savedInstanceState);
	}

	@Override
	public String getUrl() {
		String url = getIntent().getStringExtra("com.galrodor.pelbefen.url");
		// The older screens (a bank's web form) name the address action_url.
		return url != null ? url : getIntent().getStringExtra("action_url");
	}

	@Override
	public String getContent() {
		return getIntent().getStringExtra("com.galrodor.pelbefen.content");
	}

	@Override
	public Map<String, String> getRequestParams() {
		Map<String, String> params = (Map<String, String>) getIntent().getSerializableExtra("com.galrodor.pelbefen.params");
		String form = getIntent().getStringExtra("parameters");
		// The older screens hand the form's fields as a JSON object under parameters; they are posted.
		if (params == null && form != null) {
			params = new HashMap<>();
			try {
				JSONObject fields = new JSONObject(form);
				for (Iterator<String> it = fields.keys(); it.hasNext(); ) {
					String key = it.next();
					params.put(key, fields.optString(key));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return params;
	}
}
