/*
 * Wraps a view for the refresh layout like its parent d, but when the view is itself a j, it hands
 * that view a proxy of k in place of the kernel. The proxy, handled by invoke, learns three k
 * methods from calls made before the kernel is stored, then reroutes those three to other kernel
 * methods and passes every other call straight to the kernel.
 */
package com.scwang.smartrefresh.layout.c;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.a.k;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 刷新视图封装
 */
public class c_2 extends d
        implements i, InvocationHandler {

    private Method d;
    private Method c;
    private Method e;
    private k b;

    public c_2(View wrapperView) {
        super(wrapperView);
    }

    @Override
    public void a(@NonNull k kernel, int height, int extendHeight) {
        if (a instanceof j) {
            // While b is still null, these three calls return the proxy and fill c, d and e in
            // call order, as long as each of them returns k.
            k kernelProxy = (k) Proxy.newProxyInstance(
                    k.class.getClassLoader(),
                    new Class<?>[]{k.class},
                    this);
            // 在设置kernel之前调用代理，记录需要转发的三个方法
            kernelProxy.c(0);
            kernelProxy.e();
            kernelProxy.c(false);
            // Stored only after the recording calls, so those calls are not forwarded to the
            // kernel.
            this.b = kernel;
            ((j) a).a(kernelProxy, height, extendHeight);
        } else {
            ViewGroup.LayoutParams params = a.getLayoutParams();
            if (params instanceof SmartRefreshLayout.LayoutParams) {
                kernel.b(((SmartRefreshLayout.LayoutParams)params).a);
            }
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object result = null;
        if (b != null) {
            if (method.equals(c)) {
                b.b((Integer) args[0]);
            } else if (method.equals(d)) {
                b.d();
            } else if (method.equals(e)) {
                b.b((Boolean) args[0]);
            } else {
                result = method.invoke(b, args);
            }
        }
        // Results of methods that do not return k are passed back as they are; a method returning
        // k gives back the proxy, so chained calls stay on it.
        if (!method.getReturnType().equals(k.class)) {
            return result;
        }
        if (b == null && k.class.equals(method.getDeclaringClass())) {
            if (c == null) {
                c = method;
            } else if (d == null) {
                d = method;
            } else if (e == null) {
                e = method;
            }
        }
        return proxy;
    }
}
