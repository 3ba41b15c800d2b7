package com.galrodor.databeans;

import org.codehaus.jackson.JsonNode;

/**
 * The bank's web form of a payment call: the address to post to and the form fields (a JSON object).
 */
public class EasyPayResponse {

	private String action_url;
	private JsonNode data;

	public String getAction_url() {
		return action_url;
	}

	public void setAction_url(String action_url) {
		this.action_url = action_url;
	}

	public JsonNode getData() {
		return data;
	}

	public void setData(JsonNode data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "EasyPayResponse [action_url=" + action_url + ", data=" + data + "]";
	}
}
