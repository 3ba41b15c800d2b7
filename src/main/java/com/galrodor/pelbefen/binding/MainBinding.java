/*
 * Binds the main-screen layout: a tab RadioGroup with three RadioButtons and a NoPreloadViewPager,
 * with no bindable variables or observed fields. The constructor maps the views into six slots,
 * hands them to FragmentMainBinding, then calls invalidateAll. The executeBindings pass that
 * follows turns off the pager's scrolling. Nothing else sets mDirtyFlags, so that is the only work
 * it does until invalidateAll is called again.
 */
package com.galrodor.pelbefen.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galrodor.pelbefen.R;

public class MainBinding extends FragmentMainBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to binding slots 2 to 5. Slot 0, the root LinearLayout, and slot 1, the
        // pager, are not in this table but are cast from the same array in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rg_tabs, 2);
        sViewsWithIds.put(R.id.rb_home, 3);
        sViewsWithIds.put(R.id.rb_discover, 4);
        sViewsWithIds.put(R.id.rb_me, 5);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    // 0x1: initial binding, the pager's scrolling
    private long mDirtyFlags = -1;

    public MainBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MainBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[2]
            , (com.galrodor.pelbefen.ui.widget.NoPreloadViewPager) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewPager.setTag(null);
        // Stores this binding on the root view, so later bind or getBinding calls on that view
        // return this object instead of building another.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared together under the lock, so a request made during this
            // pass sets a fresh bit for the next one.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                this.viewPager.setCanScroll(false);
        }
    }
}
