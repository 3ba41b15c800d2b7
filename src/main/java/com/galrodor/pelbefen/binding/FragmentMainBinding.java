/*
 * Declares the typed view holder for R.layout.fragment_main: a radio group with three tab buttons
 * and a NoPreloadViewPager, each exposed as a public final field. It has no bindable variables, so
 * callers only inflate or bind it and then use the views directly. Every inflate and bind overload
 * delegates to DataBindingUtil, which creates the concrete binding for that layout and returns it
 * cast to this type.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.ui.widget.NoPreloadViewPager;

public abstract class FragmentMainBinding extends ViewDataBinding {

    @NonNull
    public final RadioButton tabFirst;
    @NonNull
    public final RadioButton tabSecond;
    @NonNull
    public final RadioButton tabThird;
    @NonNull
    public final RadioGroup tabGroup;
    @NonNull
    public final NoPreloadViewPager viewPager;

    /**
     * The _localFieldCount goes to ViewDataBinding for its observed-slot table; the view arguments
     * are stored as given and never change afterwards.
     */
    protected FragmentMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RadioButton tabFirst, RadioButton tabSecond, RadioButton tabThird, RadioGroup tabGroup, NoPreloadViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabFirst = tabFirst;
        this.tabSecond = tabSecond;
        this.tabThird = tabThird;
        this.tabGroup = tabGroup;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which may be null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class registered for fragment_main, so the cast
        // depends on that layout mapping to a subclass of this type.
        return (FragmentMainBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_main, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching; layout params declared on the root are
        // not resolved against any container.
        return (FragmentMainBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_main, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps an already inflated fragment_main root view instead of creating new views.
        return (FragmentMainBinding) bind(bindingComponent, view, R.layout.fragment_main);
    }
}
