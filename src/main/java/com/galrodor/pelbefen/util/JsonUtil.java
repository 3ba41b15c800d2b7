/*
 * Gathers JSON conversion helpers around one shared Jackson ObjectMapper, which the static block
 * configures once, plus a few helpers built on org.json. Serialization leaves out null properties
 * and null map values, and deserialization ignores unknown properties. Most methods catch failures
 * and return null, an empty string or a fallback. toJsonObject, writeNamedJson, readTree and
 * jsonToMap pass their exceptions to the caller.
 */
package com.galrodor.pelbefen.util;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtil {

    /**
     * Every method shares this single mapper, so any setting changed here affects all callers.
     */
    private static ObjectMapper mapper = null;

    static {
        mapper = new ObjectMapper();
        mapper.getDeserializationConfig().without(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        // Null bean properties are left out of the output. For example, an object with name "a"
        // and a null age becomes {"name":"a"}.
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        // Map entries whose value is null are dropped as well.
        mapper.configure(SerializationFeature.WRITE_NULL_MAP_VALUES, false);
        // JSON properties with no matching field are skipped instead of making the read fail.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    private JsonUtil() {
    }

    /**
     * Wraps the object under one key: name "user" with a user object gives {"user":{...}}. A write
     * failure yields an empty string, not null.
     */
    public static String toNamedJson(String name, Object paramObject) {
        ObjectNode node = mapper.createObjectNode();
        node.putPOJO(name, paramObject);
        String jsonString = "";
        try {
            jsonString = mapper.writeValueAsString(node);
        } catch (IOException e) {
        }
        return jsonString;
    }

    /**
     * Returns null when writing fails.
     */
    public static String toJson(Object paramObject) {
        String jsonString = null;
        try {
            jsonString = mapper.writeValueAsString(paramObject);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    /**
     * Writes the same one-key wrapper as toNamedJson straight to the stream. Jackson's default
     * settings close the target stream after writing.
     */
    public static void writeNamedJson(String name, Object paramObject, OutputStream outsStream) throws IOException {
        ObjectNode node = mapper.createObjectNode();
        node.putPOJO(name, paramObject);
        mapper.writeValue(outsStream, node);
    }

    /**
     * Gives the same result as toJson, including null on failure.
     */
    public static String toJsonString(Object paramObject) {
        String jsonString = null;
        try {
            jsonString = mapper.writeValueAsString(paramObject);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    /**
     * Goes through a JSON string, so the mapper's settings, such as leaving out nulls, apply
     * before org.json parses it. Both write and parse errors are thrown.
     */
    public static JSONObject toJsonObject(Object object) throws IOException, JSONException {
        String jsonString = mapper.writeValueAsString(object);
        JSONObject jsonObject = new JSONObject(jsonString);
        return jsonObject;
    }

    /**
     * Jackson's parse and mapping errors are IOExceptions, so unreadable text or a shape that
     * doesn't fit clas gives null.
     */
    public static <T> T fromJson(String json, Class<T> clas) {
        T t = null;
        try {
            t = mapper.readValue(json, clas);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Looks up a method declared on JsonUtil itself by name and parameter types. For example,
     * getDeclaredReturnType("fromJsonList", String.class, TypeReference.class) gives the generic
     * type List<T>. An unknown signature gives null.
     */
    public static Type getDeclaredReturnType(String methodName, Class<?>... parameterTypes) {
        try {
            Method m = JsonUtil.class.getDeclaredMethod(methodName, parameterTypes);
            return m.getGenericReturnType();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The TypeReference keeps the element type that erasure would lose, e.g. new
     * TypeReference<List<User>>(){}. Any failure gives null.
     */
    public static <T> List<T> fromJsonList(String jsonString, TypeReference<List<T>> type) {
        List<T> jsonList = null;
        try {
            jsonList = mapper.readValue(jsonString, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonList;
    }

    /**
     * Builds the type List<cl> at run time, so a Class object is enough and no TypeReference is
     * needed. On failure the warning goes to LogUtil, whose methods have empty bodies, and null is
     * returned.
     */
    public static <T> List<T> fromJsonToList(String jsonString, Class<T> cl) {
        JavaType javaType = mapper.getTypeFactory().constructParametricType(List.class, cl);
        List<T> list = null;
        try {
            list = mapper.readValue(jsonString, javaType);
        } catch (Exception e) {
            LogUtil.warning("info", "stringToListObject() occur exception..." + e);
        }
        return list;
    }

    public static JsonNode readTree(InputStream in) throws IOException {
        // The parser is built by hand so that AUTO_CLOSE_SOURCE can be turned off. The caller
        // keeps ownership of the stream and must close it.
        @SuppressWarnings("deprecation")
        JsonParser jp = mapper.getJsonFactory().createJsonParser(in);
        jp.disable(JsonParser.Feature.AUTO_CLOSE_SOURCE);
        return mapper.readTree(jp);
    }

    /**
     * Parses with org.json only to test the shape. Object text such as {"a":1}, or malformed text,
     * gives false.
     */
    public static boolean isJsonArray(String content) {
        try {
            if (content != null)
                new JSONArray(content);
        } catch (JSONException ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns isUse when the key is present and 0 otherwise; malformed JSON also gives 0. Because
     * the value is cast to Integer, isUse must be a whole JSON number that fits in an int.
     */
    public static int getIsUseFlag(String str) {
        int result = 0;
        try {
            JSONObject jsonObject = new JSONObject(str);
            if (jsonObject.has("isUse")) {
                result = (Integer) jsonObject.get("isUse");
            }
        } catch (JSONException e) {
            result = 0;
        }
        return result;
    }

    /**
     * Builds {"param":{...},"bizResult":{...}} from two JSON object strings. Both strings are
     * parsed before anything is put, so if either one fails to parse the result is {}.
     */
    public static String wrapParamAndResult(String paramString, String resultString) {
        JSONObject back = new JSONObject();
        String resultJSON = null;
        try {
            JSONObject paramJSONObject = new JSONObject(paramString);
            JSONObject resultJSONObject = new JSONObject(resultString);
            back.put("param", paramJSONObject);
            back.put("bizResult", resultJSONObject);
            resultJSON = back.toString();
        } catch (JSONException e) {
            resultJSON = back.toString();
        }
        return resultJSON;
    }

    /**
     * Every value is turned into text with optString. A number 2 becomes "2", and a nested object
     * or array becomes its JSON text. Content that isn't a JSON object throws.
     */
    public static HashMap<String, String> jsonToMap(String content) throws JSONException {
        JSONObject jsonObject = new JSONObject(content);
        HashMap<String, String> data = new HashMap<String, String>();
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = jsonObject.optString(key);
            data.put(key, value);
        }
        return data;
    }

}
