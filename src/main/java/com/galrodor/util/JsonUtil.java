/*
 * Converts between JSON text and beans with one shared Jackson 1 mapper, and turns a raw reply
 * object into a ServerResult. The static block configures the mapper before any use: unknown
 * properties are ignored on reading and null fields are left out on writing. toServerResult counts
 * a reply as a success only when its code reads as "1". The parsing methods fail differently:
 * parseObject throws on bad text, while parseList and toJson return null.
 */
package com.galrodor.util;

import com.galrodor.databeans.ServerResult;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.type.JavaType;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

/**
 * JSON of the old API (Jackson 1, which reads the beans' org.codehaus annotations). A reply is
 * {"code":"1","msg":...,"data":...,"cookie":...}: code "1" is success, any other code names the error.
 */
public final class JsonUtil {

	private static final ObjectMapper mapper = new ObjectMapper();

	static {
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		mapper.setSerializationInclusion(JsonSerialize.Inclusion.NON_NULL);
	}

	private JsonUtil() {
	}

	public static ServerResult toServerResult(JSONObject json) {
		ServerResult result = new ServerResult();
		if (json == null) {
			result.responseCode = ServerResult.ERROR_API_RESPONSE_DATA_ILLEGAL;
			return result;
		}
		// optString gives null when the key is missing, so isOk is false. A numeric code such as 1
		// becomes the text "1" and still counts as success.
		String code = json.optString("code", null);
		result.isOk = "1".equals(code);
		result.responseCode = code;
		result.msg = json.optString("msg", null);
		result.errorInfo = result.isOk ? null : result.msg;
		Object data = json.opt("data");
		// A JSON null arrives as JSONObject.NULL, not as Java null, so both are checked. An object
		// or array is kept as its JSON text for parseObject or parseList later.
		result.data = data == null || data == JSONObject.NULL ? null : data.toString();
		result.cookie = json.optString("cookie", null);
		result.responseStr = json.toString();
		return result;
	}

	public static ServerResult parseServerResult(JSONObject json) {
		return toServerResult(json);
	}

	public static <T> T fromJson(String json, Class<T> type) throws IOException {
		return mapper.readValue(json, type);
	}

	/** null when the text is empty; text that does not parse throws. */
	public static <T> T parseObject(String json, Class<T> type) throws IOException {
		if (json == null || json.length() == 0) {
			return null;
		}
		return mapper.readValue(json, type);
	}

	public static <T> T parse(String json, Class<T> type) throws IOException {
		return parseObject(json, type);
	}

	/** null when the text is empty or does not parse. */
	public static <T> List<T> parseList(String json, Class<T> type) {
		if (json == null || json.length() == 0) {
			return null;
		}
		try {
			// The element class alone cannot tell Jackson what the list holds, so a collection
			// type is built from it.
			JavaType listType = mapper.getTypeFactory().constructCollectionType(List.class, type);
			return mapper.readValue(json, listType);
		} catch (IOException e) {
			return null;
		}
	}

	public static String toJson(Object value) {
		try {
			return mapper.writeValueAsString(value);
		} catch (IOException e) {
			return null;
		}
	}

	public static JSONObject toJsonObject(Object value) throws IOException, JSONException {
		return new JSONObject(mapper.writeValueAsString(value));
	}
}
