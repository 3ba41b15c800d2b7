/*
 * Binds a record-list view model to a layout with a top selector, a sliding layer holding two
 * filter panels, a pull-to-refresh list, an empty-state block and a status text. Ten local
 * observables each own one bit in mDirtyFlags, and three of them are included bindings. Bit 0x400
 * marks a full invalidation and bit 0x200 a new view model; together they appear in every mask
 * except the one that attaches the click listener, which tests 0x400 alone. executeBindings passes
 * the model down to the included bindings, sets panel and divider visibility from selectedIndex,
 * and ends by running the included bindings' own pending updates. A click on the status text
 * reaches onItemClick, which calls exit on the view model.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.decoration.DividerDecoration;
import com.galrodor.pelbefen.ui.widget.slidinglayer.SlidingLayer;

/**
 * Implements the listener callback, so the status-text click listener can call onItemClick on this
 * binding.
 */
public class FragmentInvestRecordListBindingImpl extends FragmentInvestRecordListBinding implements com.galrodor.pelbefen.listener.IndexedClickListener.Callback{

    /**
     * Both tables are filled in the static block below, before any instance maps its views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    private final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    private final android.widget.RelativeLayout emptyLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    static {
        // The table has 13 slots, matching the slot count the constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The view in slot 6, the sliding layer, holds two included layouts, and mapBindings puts
        // their bindings in slots 8 and 9.
        sIncludes.setIncludes(6, 
            new String[] {"item_sliding_select_project", "item_sliding_select_status"},
            new int[] {8, 9},
            new int[] {com.galrodor.pelbefen.R.layout.item_sliding_select_project, com.galrodor.pelbefen.R.layout.item_sliding_select_status});
        // The root in slot 0 holds the top selector include, and its binding goes in slot 7.
        sIncludes.setIncludes(0, 
            new String[] {"item_top_select_two"},
            new int[] {7},
            new int[] {com.galrodor.pelbefen.R.layout.item_top_select_two});
        // These three views have ids but no bound expressions. They get slots 10 to 12 and are
        // passed to super as splitView, noDataImage and noDataText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.galrodor.pelbefen.R.id.view_split, 10);
        sViewsWithIds.put(com.galrodor.pelbefen.R.id.iv_no_data, 11);
        sViewsWithIds.put(com.galrodor.pelbefen.R.id.tv_no_data, 12);
    }

    public FragmentInvestRecordListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentInvestRecordListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of local ids, 0 to 9, that onFieldChange dispatches on.
        super(bindingComponent, root, 10
            , (ItemTopSelectTwoBinding) bindings[7]
            , (SlidingSelectProjectBinding) bindings[8]
            , (SlidingSelectStatusBinding) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (SlidingLayer) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[10]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.emptyLayout = (android.widget.RelativeLayout) bindings[3];
        this.emptyLayout.setTag(null);
        // The superclass constructor stored these three views, and their tags are cleared here
        // just like the views above.
        this.slidingLayer.setTag(null);
        this.statusText.setTag(null);
        this.filterDivider.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new com.galrodor.pelbefen.listener.IndexedClickListener(this, 1);
        // The click listener is created before invalidateAll, so the first bind pass, which tests
        // bit 0x400, has a listener to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only 0x400 is set here, and the three included bindings are invalidated as well, so
            // the first pass redraws them too.
            mDirtyFlags = 0x400L;
        }
        topSelectTwo.invalidateAll();
        slidingSelectProject.invalidateAll();
        slidingSelectStatus.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending updates in any included binding count as pending for this binding, because
        // executeBindings runs them at its end.
        if (topSelectTwo.hasPendingBindings()) {
            return true;
        }
        if (slidingSelectProject.hasPendingBindings()) {
            return true;
        }
        if (slidingSelectStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the only variable id accepted, and it routes to setViewModel. Any other id returns
        // false.
        if (12 == variableId) {
            setViewModel((com.galrodor.pelbefen.biz.invest.InvestRecordListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galrodor.pelbefen.biz.invest.InvestRecordListViewModel ViewModel) {
        // Registers the model under local id 9, which replaces any earlier registration for that
        // id.
        updateRegistration(9, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 is in every mask except the click-listener mask, so a new model re-reads
            // every bound value.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 2 and 7 are the included bindings. Their change notices set bits 0x1, 0x4 and
        // 0x80. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeSlidingSelectProject((SlidingSelectProjectBinding) object, fieldId);
            case 1 :
                return onChangeModelLoading((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeSlidingSelectStatus((SlidingSelectStatusBinding) object, fieldId);
            case 3 :
                return onChangeModelHasMore((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeModelFlag((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onChangeModelCount((android.databinding.ObservableField<Integer>) object, fieldId);
            case 6 :
                return onChangeModelRecords((android.databinding.ObservableList<com.galrodor.pelbefen.biz.invest.model.InvestRecordListModel.InvestRecord>) object, fieldId);
            case 7 :
                return onChangeTopSelectTwo((ItemTopSelectTwoBinding) object, fieldId);
            case 8 :
                return onChangeModelStatusFlag((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModel((com.galrodor.pelbefen.biz.invest.InvestRecordListViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object notice (field id 0) from the included binding sets its bit and returns true.
     * Any other field id returns false. The handlers below follow the same pattern with their own
     * bits.
     */
    private boolean onChangeSlidingSelectProject(SlidingSelectProjectBinding SlidingSelectProject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoading(android.databinding.ObservableField<Boolean> ModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSlidingSelectStatus(SlidingSelectStatusBinding SlidingSelectStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHasMore(android.databinding.ObservableField<Boolean> ModelHasMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFlag(android.databinding.ObservableField<Boolean> ModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCount(android.databinding.ObservableField<Integer> ModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRecords(android.databinding.ObservableList<com.galrodor.pelbefen.biz.invest.model.InvestRecordListModel.InvestRecord> ModelRecords, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopSelectTwo(ItemTopSelectTwoBinding TopSelectTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStatusFlag(android.databinding.ObservableField<Boolean> ModelStatusFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.galrodor.pelbefen.biz.invest.InvestRecordListViewModel ViewModel, int fieldId) {
        // A field-id-0 notice from the model sets the same 0x200 bit that setViewModel sets, so
        // every model-derived block re-runs.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a copy of the bits and clears them under the lock, so a change that arrives
            // during this pass schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<Boolean> modelLoading = null;
        android.databinding.ObservableField<Boolean> modelHasMore = null;
        android.databinding.ObservableField<Boolean> empty = null;
        android.databinding.ObservableField<Integer> modelCount = null;
        android.databinding.ObservableField<Boolean> emptyState = null;
        android.databinding.ObservableList<com.galrodor.pelbefen.biz.invest.model.InvestRecordListModel.InvestRecord> modelRecords = null;
        DividerDecoration viewModelAdapter = null;
        boolean modelLoadingJavaLangBooleanFalse = false;
        boolean modelHasMoreJavaLangBooleanFalse = false;
        boolean emptyJavaLangBooleanFalse = false;
        boolean emptyStateJavaLangBooleanFalse = false;
        int modelCountValue = 0;
        boolean modelCountNotNone = false;
        boolean modelCountOne = false;
        boolean modelCountZero = false;
        int emptyLayoutVisibility = 0;
        int filterDividerVisibility = 0;
        int slidingSelectStatusVisibility = 0;
        int slidingSelectProjectVisibility = 0;
        // The model is read once into a local, so every block uses the same instance.
        com.galrodor.pelbefen.biz.invest.InvestRecordListViewModel model = viewModel;

        // 0x77a is the union of the bits tested by the blocks that read from the model.
        if ((dirtyFlags & 0x77aL) != 0) {


            // 0x60a is loadingMore (0x2), hasNoMoreData (0x8), the model (0x200) and full
            // invalidation (0x400).
            if ((dirtyFlags & 0x60aL) != 0) {
                    if (model != null) {
                        modelLoading = model.loadingMore;
                        modelHasMore = model.hasNoMoreData;
                    }
                    updateRegistration(1, modelLoading);
                    updateRegistration(3, modelHasMore);

                    // safeUnbox maps a null field or a null value to false, so with no model
                    // neither loading state is shown.
                    modelLoadingJavaLangBooleanFalse = android.databinding.ViewDataBinding.safeUnbox(modelLoading != null ? modelLoading.get() : null);
                    modelHasMoreJavaLangBooleanFalse = android.databinding.ViewDataBinding.safeUnbox(modelHasMore != null ? modelHasMore.get() : null);
                }
            if ((dirtyFlags & 0x610L) != 0) {
                    if (model != null) {
                        empty = model.empty;
                    }
                    updateRegistration(4, empty);

                    // A null empty flag unboxes to false, and the empty layout is then hidden.
                    emptyJavaLangBooleanFalse = android.databinding.ViewDataBinding.safeUnbox(empty != null ? empty.get() : null);
                if((dirtyFlags & 0x610L) != 0) {
                    if(emptyJavaLangBooleanFalse) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // 0 is View.VISIBLE, 8 is View.GONE
                    emptyLayoutVisibility = ((emptyJavaLangBooleanFalse) ? (0) : (8));
            }
            // 0x620 adds the selectedIndex bit (0x20) to the model and full-invalidation bits.
            if ((dirtyFlags & 0x620L) != 0) {
                    if (model != null) {
                        modelCount = model.selectedIndex;
                    }
                    updateRegistration(5, modelCount);

                    // A null selectedIndex unboxes to 0, which selects the project panel.
                    modelCountValue = android.databinding.ViewDataBinding.safeUnbox(modelCount != null ? modelCount.get() : null);

                    modelCountNotNone = modelCountValue != -1;
                    modelCountOne = modelCountValue == 1;
                    modelCountZero = modelCountValue == 0;
                if((dirtyFlags & 0x620L) != 0) {
                    if(modelCountNotNone) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x620L) != 0) {
                    if(modelCountOne) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x620L) != 0) {
                    if(modelCountZero) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // Example: selectedIndex 1 makes the divider visible (0), the status panel
                    // visible (0) and the project panel gone (8). -1 hides all three. 0 shows the
                    // divider and the project panel. 2 shows only the divider.
                    filterDividerVisibility = ((modelCountNotNone) ? (0) : (8));
                    slidingSelectStatusVisibility = ((modelCountOne) ? (0) : (8));
                    slidingSelectProjectVisibility = ((modelCountZero) ? (0) : (8));
                }
            if ((dirtyFlags & 0x640L) != 0) {
                    if (model != null) {
                        modelRecords = model.items;
                    }
                    updateRegistration(6, modelRecords);
                }
            // model.adapter is read as a plain field and is not registered. It is re-read only
            // when the model or full-invalidation bit is set, and it stays null when there is no
            // model.
            if ((dirtyFlags & 0x600L) != 0 && model != null) {
                    viewModelAdapter = model.adapter;
            }
            // 0x700 adds bit 0x100, set from model.loading, to the model and full-invalidation
            // bits.
            if ((dirtyFlags & 0x700L) != 0) {
                    if (model != null) {
                        emptyState = model.loading;
                    }
                    updateRegistration(8, emptyState);

                    emptyStateJavaLangBooleanFalse = android.databinding.ViewDataBinding.safeUnbox(emptyState != null ? emptyState.get() : null);
                }
        }
        if ((dirtyFlags & 0x600L) != 0) {

                // The included bindings get the same model. Their views are updated when
                // executeBindingsOn runs them at the end of this method.
                this.topSelectTwo.setViewModel(model);
                this.slidingSelectProject.setViewModel(model);
                this.slidingSelectStatus.setViewModel(model);
                com.galrodor.pelbefen.mvvm.binding.RefreshBindingAdapters.setOnRefreshLoadMoreListener(this.refreshLayout, model);
                // The item decoration comes from model.adapter and is null when there is no model.
                com.galrodor.pelbefen.mvvm.binding.RecyclerBindingAdapters.setItemDecoration(this.recyclerView, viewModelAdapter);
                com.galrodor.pelbefen.mvvm.binding.RecyclerBindingAdapters.setItemClickListeners(this.recyclerView, model, null, null);
        }
        if ((dirtyFlags & 0x620L) != 0) {

                // Visibility is applied to the root views of the included bindings, so each whole
                // panel is shown or hidden.
                this.slidingSelectProject.getRoot().setVisibility(slidingSelectProjectVisibility);
                this.slidingSelectStatus.getRoot().setVisibility(slidingSelectStatusVisibility);
                this.filterDivider.setVisibility(filterDividerVisibility);
        }
        if ((dirtyFlags & 0x700L) != 0) {

                // The refreshing indicator follows the loading flag.
                com.galrodor.pelbefen.mvvm.binding.RefreshBindingAdapters.setRefreshing(this.refreshLayout, emptyStateJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x60aL) != 0) {

                com.galrodor.pelbefen.mvvm.binding.RefreshBindingAdapters.setLoadingMore(this.refreshLayout, modelLoadingJavaLangBooleanFalse, modelHasMoreJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x640L) != 0) {

                // Passes the records list with the item_invest_record_list row layout. This
                // re-runs on bit 0x40 or the model and full-invalidation bits.
                com.galrodor.pelbefen.mvvm.binding.RecyclerBindingAdapters.setRecyclerData(this.recyclerView, modelRecords, R.layout.item_invest_record_list, null);
        }
        if ((dirtyFlags & 0x610L) != 0) {

                this.emptyLayout.setVisibility(emptyLayoutVisibility);
        }
        // The listener object is created once in the constructor and never replaced, so it is
        // attached only on a full invalidation.
        if ((dirtyFlags & 0x400L) != 0) {

                this.statusText.setOnClickListener(clickListener);
        }
        // The included bindings run after this binding's own updates, so they see the model set on
        // them above.
        executeBindingsOn(topSelectTwo);
        executeBindingsOn(slidingSelectProject);
        executeBindingsOn(slidingSelectStatus);
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg) {
        // The field is read once into a local, so the null check and the exit call both act on the
        // same instance.
        com.galrodor.pelbefen.biz.invest.InvestRecordListViewModel viewModel = this.viewModel;
        // sourceId is not checked; this binding creates only one indexed listener, with id 1.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.exit();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): slidingSelectProject
        flag 1 (0x2L): viewModel.loadingMore
        flag 2 (0x4L): slidingSelectStatus
        flag 3 (0x8L): viewModel.hasNoMoreData
        flag 4 (0x10L): viewModel.empty
        flag 5 (0x20L): viewModel.selectedIndex
        flag 6 (0x40L): viewModel.items
        flag 7 (0x80L): topSelectTwo
        flag 8 (0x100L): viewModel.loading
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
        flag 11 (0x800L): selectedIndex != 0
        flag 12 (0x1000L): selectedIndex == 0
        flag 13 (0x2000L): selectedIndex != 1
        flag 14 (0x4000L): selectedIndex == 1
        flag 15 (0x8000L): selectedIndex == -1
        flag 16 (0x10000L): selectedIndex != -1
        flag 17 (0x20000L): !empty
        flag 18 (0x40000L): empty
    flag mapping end*/
}
