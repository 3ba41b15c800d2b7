package com.galrodor.pelbefen;

import java.util.Map;

public class CommonWebViewActivity extends BaseWebViewActivity {
	@Override
	public String getUrl() {
		return getIntent().getStringExtra("com.galrodor.pelbefen.url");
	}

	@Override
	public String getContent() {
		return getIntent().getStringExtra("com.galrodor.pelbefen.content");
	}

	@Override
	public Map<String, String> getRequestParams() {
		return (Map<String, String>) getIntent().getSerializableExtra("com.galrodor.pelbefen.params");
	}
}
