/*
 * Adapts any view to the j interface of the refresh layout: when the wrapped view is itself a j,
 * each call is delegated to it. Otherwise the calls do nothing, a(l, boolean) returns 0 and a()
 * returns false. Only getSpinnerStyle has its own fallback, derived from the view's layout params
 * and cached in b. c_2 extends this class and reads the view field a directly.
 */
package com.scwang.smartrefresh.layout.c;

import android.annotation.SuppressLint;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.a.k;
import com.scwang.smartrefresh.layout.a.l;

/**
 * 刷新视图封装
 */
@SuppressLint("RestrictedApi")
public class d implements j {

    private com.scwang.smartrefresh.layout.b.c_2 b;
    View a;

    d(View wrapperView) {
        this.a = wrapperView;
    }

    @Override
    @NonNull
    public View getView() {
        return a;
    }

    @Override
    public int a(@NonNull l layout, boolean success) {
        if (a instanceof j) {
            return ((j)a).a(layout, success);
        }
        return 0;
    }

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int ... colors) {
        if (a instanceof j) {
            ((j)a).setPrimaryColors(colors);
        }
    }

    @Override
    @NonNull
    public com.scwang.smartrefresh.layout.b.c_2 getSpinnerStyle() {
        if (a instanceof j) {
            return ((j)a).getSpinnerStyle();
        } else {
            // Computed only while b is null; once it is set, later calls return the cached value.
            if (b == null) {
                ViewGroup.LayoutParams lp = a.getLayoutParams();
                if (lp instanceof SmartRefreshLayout.LayoutParams) {
                    SmartRefreshLayout.LayoutParams refreshLayoutLp = (SmartRefreshLayout.LayoutParams) lp;
                    // A style set in SmartRefreshLayout.LayoutParams wins; if that style is null,
                    // the height decides.
                    b = refreshLayoutLp.b;
                    if (b != null) {
                        return b;
                    }
                }

                // No layout params or a fixed height gives Translate, e.g. a height of 120 px; a
                // height of MATCH_PARENT or 0 gives Scale.
                if (lp == null || lp.height != ViewGroup.LayoutParams.MATCH_PARENT && lp.height != 0) {
                    b = com.scwang.smartrefresh.layout.b.c_2.Translate;
                } else {
                    b = com.scwang.smartrefresh.layout.b.c_2.Scale;
                }
            }
        }
        return b;
    }

    @Override
    public void a(@NonNull k kernel, int height, int extendHeight) {
        if (a instanceof j) {
            ((j)a).a(kernel, height, extendHeight);
        }
    }

    @Override
    public boolean a() {
        return (a instanceof j)
                && ((j)a).a();
    }

    @Override
    public void a(float percent, int offset, int height) {
        if (a instanceof j) {
            ((j)a).a(percent, offset, height);
        }
    }

    @Override
    public void a(float percent, int offset, int height, int extendHeight) {
        if (a instanceof j) {
            ((j)a).a(percent, offset, height, extendHeight);
        }
    }

    @Override
    public void b(float percent, int offset, int height, int extendHeight) {
        if (a instanceof j) {
            ((j)a).b(percent, offset, height, extendHeight);
        }
    }

    @Override
    public void a(l layout, int height, int extendHeight) {
        if (a instanceof j) {
            ((j)a).a(layout, height, extendHeight);
        }
    }

    @Override
    public void b(@NonNull l layout, int height, int extendHeight) {
        if (a instanceof j) {
            ((j)a).b(layout, height, extendHeight);
        }
    }

    @Override
    public void a(l layout, com.scwang.smartrefresh.layout.b.b_2 oldState, com.scwang.smartrefresh.layout.b.b_2 newState) {
        if (a instanceof j) {
            ((j)a).a(layout, oldState, newState);
        }
    }

}
