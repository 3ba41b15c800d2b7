// Stand-in for KJFrame's org.kymjs.kjframe.http.HttpCallBack (KJFrame is not served by any registry),
// named as some callers name it; the loaders call it through the obfuscated methods of
// org.kymjs.kjframe.b.k, which end here.
package org.kymjs.kjframe.http;

import java.util.Map;

public class HttpCallBack extends org.kymjs.kjframe.b.k {

    public void onSuccess(Map<String, String> headers, byte[] t) {
    }

    public void onFailure(int errorNo, String strMsg) {
    }

    @Override
    public void a(Map<String, String> headers, byte[] t) {
        onSuccess(headers, t);
    }

    @Override
    public void a(int errorNo, String strMsg) {
        onFailure(errorNo, strMsg);
    }
}
