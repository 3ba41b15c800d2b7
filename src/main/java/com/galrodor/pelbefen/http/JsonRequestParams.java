/*
 * Builds a JSON request body: the constructor turns an optional object into a JSONObject and adds
 * a sessionContext holding the user id, token, one timestamp and one fresh reference id. The put
 * methods then add or merge keys, and each returns this for chaining. toRequestBody serializes
 * whatever the object holds at that moment. Conversion errors are printed and leave the affected
 * key unchanged, so building never throws a checked exception.
 */
package com.galrodor.pelbefen.http;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.galrodor.pelbefen.util.JsonUtil;
import com.galrodor.pelbefen.util.StringUtils;
import com.galrodor.pelbefen.util.UserSession;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json request params
 */
public class JsonRequestParams implements RequestParams {
    /**
     * Content type of every body from toRequestBody; the JSON text is encoded as UTF-8.
     */
    public static final MediaType MEDIA_TYPE_JSON
            = MediaType.parse("application/json; charset=utf-8");

    /**
     * Never null once the constructor finishes.
     */
    private JSONObject json;

    public JsonRequestParams() {
        this(null);
    }

    /**
     * The timestamp and reference id are fixed here, not at send time, so sending one instance
     * twice repeats the same reference numbers.
     */
    public JsonRequestParams(Object object) {
        try {
            json = object == null ? new JSONObject() : JsonUtil.toJsonObject(object);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Covers both a null result from JsonUtil and an exception, so the puts below always have
        // an object.
        if (json == null) {
            json = new JSONObject();
        }
        // Gives 14 digits of local time; the locale only fixes the digit symbols, and the time
        // zone is the device default.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        final String uuid = StringUtils.generateUuid();
        final String time = sdf.format(new Date());
        SessionContext sessionContext = new SessionContext();
        //value date and posting date
        //时间规范
        String custId = UserSession.getCustId();
        // A missing customer id is sent as an empty string; the token is passed as it is.
        sessionContext.setUserId(custId == null ? "" : custId);
        sessionContext.setAuthorizationReason(UserSession.getToken());
        sessionContext.setPostingDateText(time);
        sessionContext.setValueDateText(time);
        //本地交易参数
        sessionContext.setLocalDateTimeText(time);
        //每次独立请求流水号
        sessionContext.setExternalReferenceNo(uuid);
        // All three reference fields share the one uuid generated above.
        sessionContext.setUserReferenceNumber(uuid);
        sessionContext.setOriginalReferenceNo(uuid);
        try {
            // Added after the object's own fields, so it replaces any sessionContext key the
            // object had; a later put with that key would replace it in turn.
            json.put("sessionContext", JsonUtil.toJsonObject(sessionContext));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public RequestBody toRequestBody() {
        // Serializes at call time, so puts made after this call are not in the returned body.
        return RequestBody.create(MEDIA_TYPE_JSON, json.toString());
    }

    /**
     * With a null value, org.json's put removes the key instead of storing null.
     */
    public JsonRequestParams putString(String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }


    public JsonRequestParams putLong(String key, long value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * org.json rejects NaN and infinite values with a JSONException, which is printed, and the key
     * is not set.
     */
    @Override
    public RequestParams put(String key, double value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Delegates so that both put and putLong write the same way.
     */
    @Override
    public RequestParams put(String key, long value) {
        return putLong(key, value);
    }

    @Override
    public RequestParams put(String key, String value) {
        return putString(key, value);
    }

    @Override
    public RequestParams put(String key, boolean value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Each item becomes a JSONObject unless it already is one; if any conversion fails, the array
     * is dropped and the key is left unset.
     */
    @Override
    public RequestParams put(String key, List tmpList) {
        try {
            JSONArray jsonArray = new JSONArray();
            for (Object item : tmpList) {
                JSONObject child = (item instanceof JSONObject) ? (JSONObject) item : JsonUtil.toJsonObject(item);
                jsonArray.put(child);
            }
            json.put(key, jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Nests the converted object under key, replacing any earlier value there.
     */
    @Override
    public RequestParams put(String key, Object object) {
        try {
            JSONObject child = JsonUtil.toJsonObject(object);
            json.put(key, child);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Copies the object's top-level keys into the root, overwriting same-named keys such as
     * sessionContext; if a copy fails partway, the keys already copied stay.
     */
    @Override
    public RequestParams put(Object object) {
        try {
            JSONObject child = JsonUtil.toJsonObject(object);
            Iterator<String> iterator = child.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = child.get(key);
                json.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return this;
    }
}
