// Stand-in for KJFrame's HttpCallBack under its obfuscated name org.kymjs.kjframe.b.k (KJFrame is not
// served by any registry): the callback of a download or an upload. a(Map, byte[]) = onSuccess,
// a(int, String) = onFailure, a(long, long) = onLoading, a() = onFinish; all do nothing by default.
package org.kymjs.kjframe.b;

import java.util.Map;

public class k {

    public void a(Map<String, String> headers, byte[] t) {
    }

    public void a(int errorNo, String strMsg) {
    }

    public void a(long count, long current) {
    }

    public void a() {
    }
}
