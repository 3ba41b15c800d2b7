/*
 * Turns calls on an annotated interface into request objects. create wraps the interface in a JDK
 * dynamic proxy whose handler is an ApiProxy, and invoke routes each interface call to
 * buildRequest. buildRequest reads the method's @Url and parameter annotations and fills one
 * ApiClient with the URL, a JSON body built from @JsonParam arguments and a form map built from
 * @FormParam arguments. The DialogHost given to create becomes the owner of every request that
 * proxy builds. postForm is a separate static path that sends a ready map with no annotation
 * processing.
 */
package com.galrodor.pelbefen.http;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.galrodor.pelbefen.http.anno.FormParam;
import com.galrodor.pelbefen.http.anno.JsonParam;
import com.galrodor.pelbefen.http.anno.Url;
import com.galrodor.pelbefen.ui.DialogHost;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiProxy implements InvocationHandler {
    /**
     * Set as the owner of each ApiClient this handler builds; it is null when the one-argument
     * create is used.
     */
    private DialogHost callback;

    private ApiProxy(DialogHost  callback) {
        this.callback = callback;
    }

    public static <T> T create(Class<T> clz) {
        // Same as create(clz, callback) with no DialogHost, so every request it builds has a null
        // owner.
        return create(clz, null);
    }

    public static <T> T create(Class<T> clz, DialogHost callback) {
        // The cast is unchecked, and clz must be an interface because Proxy.newProxyInstance
        // rejects classes.
        return (T) Proxy.newProxyInstance(clz.getClassLoader(), new Class[]{clz}, new ApiProxy(callback));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            // equals is answered by reference identity with the proxy. hashCode, toString and
            // other Object methods run on this handler instead.
            return "equals".equals(method.getName()) ? proxy == args[0] : method.invoke(this, args);
        }
        // Every other interface method returns the ApiClient from buildRequest, whatever its
        // declared return type.
        return buildRequest(proxy, method, args);
    }

    // 创建请求对象并且初始化
    public RequestCall buildRequest(Object proxy, Method method, Object[] args) throws Throwable {
        ApiClient apiClient = new ApiClient();
        apiClient.setOwner(callback);
        // Without @Url the returned ApiClient carries only its owner, with no URL, body or params
        // set.
        if (method.isAnnotationPresent(Url.class)) {
            apiClient.setRequestType(RequestType.Json);
            Url url = method.getAnnotation(Url.class);
            apiClient.setUrl(url.value());
            // Both builders scan the same arguments, and each picks only the parameters that carry
            // its own annotation. A method that uses only @JsonParam therefore gets an empty form
            // map.
            apiClient.setBody(buildJsonBody(method, args));
            apiClient.setParams(buildFormBody(method, args));
        }
        return apiClient;
    }

    private Map<String, String> buildFormBody(Method method, Object[] args) {
        Annotation[][] annotationArray = method.getParameterAnnotations();
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < annotationArray.length; i++) {
            for (Annotation an : annotationArray[i]) {
                if (an instanceof FormParam) {
                    String key = ((FormParam) an).value();
                    // Null arguments are skipped, so their key is left out of the map rather than
                    // sent with no value.
                    if (args[i] != null) {
                        // Values are stored as toString text. A repeated key keeps the last
                        // argument's value, and an empty key is not rejected on this path.
                        params.put(key, args[i].toString());
                    }
                }
            }
        }
        return params;
    }

    private RequestBody buildJsonBody(Method method, Object[] args) {
        Annotation[][] annotationArray = method.getParameterAnnotations();
        RequestParams params = new JsonRequestParams();
        // args is read only inside this loop. A parameterless method, for which the proxy passes
        // null args, therefore yields a body with no entries.
        for (int i = 0; i < annotationArray.length; i++) {
            for (Annotation an : annotationArray[i]) {
                if (an instanceof JsonParam) {
                    String key = ((JsonParam) an).value();
                    // A null argument leaves its key out. For example, confirmUserLogin called
                    // with a null captcha sends no captcha field.
                    if (args[i] != null) {
                        // The proxy boxes primitive parameters, so an int parameter such as
                        // codeType takes the Integer branch and a double takes the Double branch.
                        if (args[i] instanceof String) {
                            // Each typed branch needs a non-empty key and throws
                            // IllegalArgumentException without one.
                            if (TextUtils.isEmpty(key)) {
                                throw new IllegalArgumentException("参数键值不能为空");
                            }
                            params.put(key, (String) args[i]);
                        } else if (args[i] instanceof Integer) {
                            if (TextUtils.isEmpty(key)) {
                                throw new IllegalArgumentException("参数键值不能为空");
                            }
                            params.put(key, ((Integer) args[i]).intValue());
                        } else if (args[i] instanceof Long) {
                            if (TextUtils.isEmpty(key)) {
                                throw new IllegalArgumentException("参数键值不能为空");
                            }
                            params.put(key, ((Long) args[i]).longValue());
                        } else if (args[i] instanceof Double) {
                            if (TextUtils.isEmpty(key)) {
                                throw new IllegalArgumentException("参数键值不能为空");
                            }
                            params.put(key, ((Double) args[i]).doubleValue());
                        } else if (args[i] instanceof Boolean) {
                            if (TextUtils.isEmpty(key)) {
                                throw new IllegalArgumentException("参数键值不能为空");
                            }
                            params.put(key, ((Boolean) args[i]).booleanValue());
                        } else if (args[i] instanceof List) {
                            if (TextUtils.isEmpty(key)) {
                                throw new IllegalArgumentException("参数键值不能为空");
                            }
                            params.put(key, (List) args[i]);
                        } else {
                            // Any other type, such as PageRequest, may have an empty key. In that
                            // case the object is passed to the one-argument put instead of under a
                            // key.
                            if (TextUtils.isEmpty(key)) {
                                params.put(args[i]);
                            } else {
                                params.put(key, args[i]);
                            }
                        }
                    }
                }
            }
        }
        // The collected entries are turned into the request body only after every parameter has
        // been visited.
        return params.toRequestBody();
    }

    /**
     * 通过指定地址和参数发起请求
     */
    public static void postForm(String url, Map<String, String> params, @NonNull retrofit2.Callback<ResponseBody> callback) {
        // Bypasses the proxy and annotations: url and params go straight to the service's
        // postForm, and the callback is handed to enqueue.
        ApiClient.getService().postForm(url, params).enqueue(callback);
    }
}
