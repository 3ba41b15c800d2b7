/*
 * Binds the home screen layout to a HomeViewModel. The model's observable fields are registered
 * under local ids 0 to 10, and each change notification sets a matching bit in mDirtyFlags.
 * executeBindings later takes and clears those bits, rereads only the affected model values,
 * derives text, visibility, backgrounds and progress from them, and pushes the results into the
 * views. Bit 0x800 stands for a full refresh from invalidateAll and 0x400 for a new or changed
 * view model, so most masks tested there include both. Clicks on seven views come back through
 * IndexedClickListener instances into onItemClick, which forwards each to a HomeViewModel handler.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gongwen.marqueen.SimpleMarqueeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.main.HomeViewModel;
import com.galrodor.pelbefen.biz.main.model.HomeProjectInfoModel;
import com.galrodor.pelbefen.biz.main.model.NoticeModel;
import com.galrodor.pelbefen.listener.IndexedClickListener;
import com.galrodor.pelbefen.mvvm.binding.MarqueeBindingAdapters;
import com.galrodor.pelbefen.mvvm.binding.RefreshBindingAdapters;
import com.galrodor.pelbefen.ui.widget.ArcProgressView;
import com.galrodor.pelbefen.ui.widget.NumberFontTextView;

/**
 * Also serves as the callback target of the seven IndexedClickListener fields below, receiving
 * their click ids in onItemClick.
 */
public class HomeFragmentBindingImpl extends HomeFragmentBinding implements IndexedClickListener.Callback {

    /**
     * The layout has no included sub-layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These views have an id but no binding expression; they land at indexes 26 to 30 of the
        // bindings array, after the bound views at 0 to 25, and are only passed on to the base
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_banner, 26);
        sViewsWithIds.put(R.id.ll_indicator, 27);
        sViewsWithIds.put(R.id.tv_rate_title, 28);
        sViewsWithIds.put(R.id.ll_already, 29);
        sViewsWithIds.put(R.id.tv_tjj_reports, 30);
    }

    /**
     * Views written only by this class, each taken from a fixed slot of the bindings array in the
     * private constructor.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView tvProjectTerm;
    @NonNull
    private final TextView tvAmount;
    @NonNull
    private final TextView tvSubtitle;
    @NonNull
    private final View dividerTop;
    @NonNull
    private final View dividerMiddle;
    @NonNull
    private final ConstraintLayout layoutNotice;
    @NonNull
    private final TextView tvMore;
    @NonNull
    private final TextView tvBalance;
    @NonNull
    private final TextView tvNoticeDate;
    @NonNull
    private final View dividerNoticeTop;
    @NonNull
    private final View dividerNoticeBottom;
    @NonNull
    private final ImageView ivBanner1;
    @NonNull
    private final ImageView ivBanner2;
    @NonNull
    private final ImageView ivBanner3;
    @NonNull
    private final SmartRefreshLayout refreshLayout;
    @NonNull
    private final TextView tvProjectName;
    @NonNull
    private final TextView tvDetail;
    @NonNull
    private final ConstraintLayout layoutProject;
    @NonNull
    private final TextView tvProjectType;
    @NonNull
    private final ArcProgressView progressView;
    /**
     * Created once in the constructor and attached in executeBindings only when the full-refresh
     * bit 0x800 is set.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback7;
    /**
     * Bits 0x1 to 0x400 match local field ids 0 to 10, and 0x800 means rebind everything. Starting
     * at -1 sets every bit, so hasPendingBindings is true until the constructor's invalidateAll
     * narrows it to 0x800. Every method reads and writes it under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public HomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the inflated view tree and fills a 31-slot array, one slot per view
        // this binding refers to, which the private constructor then unpacks.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 31, sIncludes, sViewsWithIds));
    }

    private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 11 is the number of observed local fields, ids 0 to 10 as dispatched in onFieldChange;
        // the cast views go to the base class.
        super(bindingComponent, view, 11
                , (LinearLayout) bindings[29]
                , (LinearLayout) bindings[27]
                , (SimpleMarqueeView) bindings[4]
                , (RecyclerView) bindings[26]
                , (TextView) bindings[14]
                , (TextView) bindings[9]
                , (NumberFontTextView) bindings[10]
                , (TextView) bindings[28]
                , (TextView) bindings[18]
                , (TextView) bindings[30]
        );
        // Clearing each tag removes the binding marker the layout put on the view, now that the
        // reference is held here.
        this.marqueeView.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.tvProjectTerm = (TextView) bindings[11];
        this.tvProjectTerm.setTag(null);
        this.tvAmount = (TextView) bindings[12];
        this.tvAmount.setTag(null);
        this.tvSubtitle = (TextView) bindings[13];
        this.tvSubtitle.setTag(null);
        this.dividerTop = (View) bindings[15];
        this.dividerTop.setTag(null);
        this.dividerMiddle = (View) bindings[16];
        this.dividerMiddle.setTag(null);
        this.layoutNotice = (ConstraintLayout) bindings[17];
        this.layoutNotice.setTag(null);
        this.tvMore = (TextView) bindings[19];
        this.tvMore.setTag(null);
        this.tvBalance = (TextView) bindings[2];
        this.tvBalance.setTag(null);
        this.tvNoticeDate = (TextView) bindings[20];
        this.tvNoticeDate.setTag(null);
        this.dividerNoticeTop = (View) bindings[21];
        this.dividerNoticeTop.setTag(null);
        this.dividerNoticeBottom = (View) bindings[22];
        this.dividerNoticeBottom.setTag(null);
        this.ivBanner1 = (ImageView) bindings[23];
        this.ivBanner1.setTag(null);
        this.ivBanner2 = (ImageView) bindings[24];
        this.ivBanner2.setTag(null);
        this.ivBanner3 = (ImageView) bindings[25];
        this.ivBanner3.setTag(null);
        this.tvProjectName = (TextView) bindings[3];
        this.tvProjectName.setTag(null);
        this.tvDetail = (TextView) bindings[5];
        this.tvDetail.setTag(null);
        this.layoutProject = (ConstraintLayout) bindings[6];
        this.layoutProject.setTag(null);
        this.tvProjectType = (TextView) bindings[7];
        this.tvProjectType.setTag(null);
        this.progressView = (ArcProgressView) bindings[8];
        this.progressView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.amountText.setTag(null);
        this.valueText.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(view);
        // Field numbers do not match click ids; the number given here is the id onItemClick
        // switches on.
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback2 = new IndexedClickListener(this, 4);
        mCallback3 = new IndexedClickListener(this, 2);
        mCallback4 = new IndexedClickListener(this, 6);
        mCallback5 = new IndexedClickListener(this, 5);
        mCallback6 = new IndexedClickListener(this, 7);
        mCallback7 = new IndexedClickListener(this, 3);
        // Schedules the first full bind; the views show no model data until executeBindings runs
        // with bit 0x800.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR drops any pending partial bits, which is harmless because
            // 0x800 is in every mask that reads a model value.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the flags, and again after any
            // change notification.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 12 is the id of the viewModel variable, the same id setViewModel reports through
        // notifyPropertyChanged; any other id is rejected with false.
        if (12 == variableId) {
            setViewModel((HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeViewModel viewModel) {
        // Registers the new model under local id 10, replacing any previous one, before storing
        // it, so its own change notifications reach onChangeViewModel.
        updateRegistration(10, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x400 is part of nearly every mask in executeBindings, so a new model makes every
            // block reread its field and re-register it.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each object arrives from the registration made under that localFieldId in
        // executeBindings or setViewModel, which is why each cast matches; unknown ids return
        // false and request no rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeTitle((ObservableField<CharSequence>) object, fieldId);
            }
            case 1: {
                return onChangeProjectName((ObservableField<CharSequence>) object, fieldId);
            }
            case 2: {
                return onChangeNotice((ObservableField<NoticeModel.Notice>) object, fieldId);
            }
            case 3: {
                return onChangeProject((ObservableField<HomeProjectInfoModel>) object, fieldId);
            }
            case 4: {
                return onChangeProjectModel((HomeProjectInfoModel) object, fieldId);
            }
            case 5: {
                return onChangeBalance((ObservableField<CharSequence>) object, fieldId);
            }
            case 6: {
                return onChangeLoading((ObservableField<Boolean>) object, fieldId);
            }
            case 7: {
                return onChangeTagText((ObservableField<CharSequence>) object, fieldId);
            }
            case 8: {
                return onChangeFooterText((ObservableField<CharSequence>) object, fieldId);
            }
            case 9: {
                return onChangeList((ObservableList<CharSequence>) object, fieldId);
            }
            case 10: {
                return onChangeViewModel((HomeViewModel) object, fieldId);
            }
        }
        return false;
    }

    /**
     * fieldId 0 is the whole-object notification an ObservableField sends on set(); only that id
     * marks bit 0x1 and returns true so a rebind follows. The other onChange methods follow the
     * same pattern with bits 0x2 to 0x400 for ids 1 to 10.
     */
    private boolean onChangeTitle(ObservableField<CharSequence> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProjectName(ObservableField<CharSequence> ProjectName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNotice(ObservableField<NoticeModel.Notice> Notice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProject(ObservableField<HomeProjectInfoModel> Project, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Listens to the HomeProjectInfoModel itself rather than the field holding it, so a
     * whole-object change inside the current project sets 0x10 and reruns the 0xc18 project block.
     */
    private boolean onChangeProjectModel(HomeProjectInfoModel ProjectModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBalance(ObservableField<CharSequence> Balance, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(ObservableField<Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTagText(ObservableField<CharSequence> TagText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFooterText(ObservableField<CharSequence> FooterText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 drives only the marquee data, tested through mask 0xe00.
     */
    private boolean onChangeList(ObservableList<CharSequence> List, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(HomeViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String projectTypeText = null;
        float projectProgress = 0;
        boolean tagTextIsEmpty = false;
        double markingInterestRate = 0;
        boolean projectIsEmpty = false;
        boolean loading = false;
        double investMaxAmount = 0;
        ObservableList<CharSequence> list = null;
        String noticeDate = null;
        boolean balanceIsEmpty = false;
        int projectProgressViewVisibility = 0;
        String noticeTitle = null;
        ObservableField<CharSequence> balance = null;
        CharSequence projectName = null;
        ObservableField<CharSequence> tagText = null;
        boolean noticeIsEmpty = false;
        boolean projectModelIsEmpty = false;
        int projectType = 0;
        boolean markingInterestRateIsEmpty = false;
        int noticeViewVisibility = 0;
        HomeViewModel viewModel = this.viewModel;
        ObservableField<CharSequence> title = null;
        ObservableField<HomeProjectInfoModel> project = null;
        ObservableField<NoticeModel.Notice> notice = null;
        ObservableField<CharSequence> footerText = null;
        String projectTermDesc = null;
        HomeProjectInfoModel projectModel = null;
        ObservableField<CharSequence> projectName1 = null;
        ObservableField<Boolean> loading1 = null;
        int balanceViewVisibility = 0;
        CharSequence titleValue = null;
        NoticeModel.Notice noticeValue = null;
        boolean projectTypeIsPuhuibao = false;
        String markingInterestRateText = null;
        int markingInterestRateVisibility = 0;
        Drawable titleBackground = null;
        CharSequence balanceValue = null;
        Boolean loadingValue = null;
        CharSequence tagTextValue = null;
        CharSequence footerTextValue = null;
        // Taking and clearing under the lock means a change arriving while bindings run sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Each block below runs when its own field bit, the view model bit 0x400 or the full bit
        // 0x800 is set; for example, 0xc01 is 0x800 | 0x400 | 0x1.
        if ((dirtyFlags & 0xfffL) != 0) {
            if ((dirtyFlags & 0xc01L) != 0) {
                if (viewModel != null) {
                    //read ViewModel.Title
                    title = viewModel.title;
                }
                // Registering under id 0 after the read moves the listener to the current
                // ObservableField, or drops it when the model or field is null.
                updateRegistration(0, title);
                if (title != null) {
                    //read ViewModel.Title.get()
                    titleValue = title.get();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                if (viewModel != null) {
                    //read ViewModel.ProjectName
                    projectName1 = viewModel.projectName;
                }
                updateRegistration(1, projectName1);
                if (projectName1 != null) {
                    //read ViewModel.ProjectName.get()
                    projectName = projectName1.get();
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                if (viewModel != null) {
                    //read ViewModel.Notice
                    notice = viewModel.notice;
                }
                updateRegistration(2, notice);
                if (notice != null) {
                    //read ViewModel.Notice.get()
                    noticeValue = notice.get();
                }
                //read ViewModel.Notice.get() == null
                noticeIsEmpty = (noticeValue) == (null);
                // Bits from 0x1000 upward are set only in the local copy to record which branch
                // was taken; of these, only 0x200000 is read later in this method.
                if ((dirtyFlags & 0xc04L) != 0) {
                    if (noticeIsEmpty) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // With no notice, title and date stay null, so the date and title views are
                // cleared and the notice area and its dividers are hidden.
                if (noticeValue != null) {
                    //read ViewModel.Notice.get().getNoticeTitle()
                    noticeTitle = noticeValue.getNoticeTitle();
                    //read ViewModel.Notice.get().getPublishDate()
                    noticeDate = noticeValue.getPublishDate();
                }
                //read ViewModel.Notice.get() == null ? View.GONE : View.VISIBLE
                noticeViewVisibility = ((noticeIsEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            // Reruns when the project field is replaced (0x8) or the current project object
            // reports a change (0x10).
            if ((dirtyFlags & 0xc18L) != 0) {
                if (viewModel != null) {
                    //read ViewModel.Project
                    project = viewModel.project;
                }
                updateRegistration(3, project);
                if (project != null) {
                    //read ViewModel.Project.get()
                    projectModel = project.get();
                }
                // Registers the project object itself under id 4, so replacing the field's value
                // also moves this listener to the new object.
                updateRegistration(4, projectModel);
                // When the project is null the numbers keep their defaults of 0. Below, that gives
                // the shape_rectangle_cccccc_corner_5 background, the wenlibao label, a hidden
                // rate and a hidden project layout.
                if (projectModel != null) {
                    //read ViewModel.Project.get().getProjectTermDesc()
                    projectTermDesc = projectModel.getProjectTermDesc();
                    //read ViewModel.Project.get().getProgress()
                    projectProgress = projectModel.getProgress();
                    //read ViewModel.Project.get().getInvestMaxAmount()
                    investMaxAmount = projectModel.getInvestMaxAmount();
                    //read ViewModel.Project.get().getProjectType()
                    projectType = projectModel.getProjectType();
                    //read ViewModel.Project.get().getMarkingInterestRate()
                    markingInterestRate = projectModel.getMarkingInterestRate();
                }
                //read ViewModel.Project.get() == null
                projectModelIsEmpty = (projectModel) == (null);
                // project_term is a format string that takes the term description; it is still
                // formatted when there is no project and the description is null.
                if ((dirtyFlags & 0xc18L) != 0) {
                    if (projectModelIsEmpty) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                //read ViewModel.Project.get().getProjectTermDesc()
                //read @string/project_term
                projectTermDesc = tvProjectTerm.getResources()
                        .getString(R.string.project_term, projectTermDesc);
                //read ViewModel.Project.get().getInvestMaxAmount() == 0D
                projectIsEmpty = (investMaxAmount) == (0D);
                //read ViewModel.Project.get().getProjectType() == 2
                projectTypeIsPuhuibao = (projectType) == (2);
                //read ViewModel.Project.get().getMarkingInterestRate() == 0D
                markingInterestRateIsEmpty = (markingInterestRate) == (0D);
                //read "+" + ViewModel.Project.get().getMarkingInterestRate() + "%"
                markingInterestRateText = "+" + markingInterestRate + "%";
                //read ViewModel.Project.get() == null ? View.GONE : View.VISIBLE
                projectProgressViewVisibility = ((projectModelIsEmpty) ? (View.GONE) : (View.VISIBLE));
                // An investMaxAmount of exactly 0 selects shape_rectangle_cccccc_corner_5 as the
                // titleText background; any other value selects shape_rectangle_247aea_corner_5.
                if ((dirtyFlags & 0xc18L) != 0) {
                    if (projectIsEmpty) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // projectType 2 labels tvProjectType with the puhuibao string; every other type,
                // including 0 for a missing project, gets wenlibao.
                if ((dirtyFlags & 0xc18L) != 0) {
                    if (projectTypeIsPuhuibao) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                // For a rate of 1.5 the subtitle reads "+1.5%" and is visible. A rate of exactly
                // 0.0 hides it. Whole numbers keep Java's double formatting, so 2 becomes "+2.0%".
                if ((dirtyFlags & 0xc18L) != 0) {
                    if (markingInterestRateIsEmpty) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                //read ViewModel.Project.get().getInvestMaxAmount() == 0D ? R.drawable.name : R.drawable.name
                titleBackground = ((projectIsEmpty)
                        ? (getDrawableFromResource(this.titleText, R.drawable.shape_rectangle_cccccc_corner_5))
                        : (getDrawableFromResource(this.titleText, R.drawable.shape_rectangle_247aea_corner_5)));
                //read ViewModel.Project.get().getProjectType() == 2 ? @string/puhuibao : @string/wenlibao
                projectTypeText = ((projectTypeIsPuhuibao) ? (tvProjectType.getResources()
                        .getString(R.string.puhuibao)) : (tvProjectType.getResources()
                        .getString(R.string.wenlibao)));
                //read ViewModel.Project.get().getMarkingInterestRate() == 0D ? View.GONE : View.VISIBLE
                markingInterestRateVisibility = ((markingInterestRateIsEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            // Mask 0xc22 also reacts to a project name change (0x2), because the rootLayout
            // visibility below depends on both the balance and the name.
            if ((dirtyFlags & 0xc22L) != 0) {
                if (viewModel != null) {
                    //read ViewModel.Balance
                    balance = viewModel.balance;
                }
                updateRegistration(5, balance);
                if (balance != null) {
                    //read ViewModel.Balance.get()
                    balanceValue = balance.get();
                }
                //read ViewModel.Balance.get() == null
                balanceIsEmpty = (balanceValue) == (null);
                // 0x200000 marks a null balance and is what gates the project name read after this
                // block.
                if ((dirtyFlags & 0xc22L) != 0) {
                    if (balanceIsEmpty) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                if (viewModel != null) {
                    //read ViewModel.Loading
                    loading1 = viewModel.loading;
                }
                updateRegistration(6, loading1);
                if (loading1 != null) {
                    //read ViewModel.Loading.get()
                    loadingValue = loading1.get();
                }
                // null counts as false
                loading = safeUnbox(loadingValue);
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                if (viewModel != null) {
                    //read ViewModel.TagText
                    tagText = viewModel.tagText;
                }
                updateRegistration(7, tagText);
                if (tagText != null) {
                    //read ViewModel.TagText.get()
                    tagTextValue = tagText.get();
                }
            }
            // 0xd00 is 0x800 | 0x400 | 0x100, so the footer text is reread only for its own field,
            // the model or a full refresh.
            if ((dirtyFlags & 0xd00L) != 0) {
                if (viewModel != null) {
                    //read ViewModel.FooterText
                    footerText = viewModel.footerText;
                }
                updateRegistration(8, footerText);
                if (footerText != null) {
                    //read ViewModel.FooterText.get()
                    footerTextValue = footerText.get();
                }
            }
            // Only the field reference is needed here, since the marquee adapter receives the list
            // itself.
            if ((dirtyFlags & 0xe00L) != 0) {
                if (viewModel != null) {
                    //read ViewModel.List
                    list = viewModel.list;
                }
                updateRegistration(9, list);
            }
        }
        // Runs only when the balance is null. tagTextIsEmpty then records whether the project name
        // is null; otherwise it stays false. So with a null balance and the name "A" the result is
        // false and rootLayout stays visible, while a null balance and a null name give GONE.
        if ((dirtyFlags & 0x200000L) != 0) {
            if (viewModel != null) {
                //read ViewModel.ProjectName
                projectName1 = viewModel.projectName;
            }
            updateRegistration(1, projectName1);
            if (projectName1 != null) {
                //read ViewModel.ProjectName.get()
                projectName = projectName1.get();
            }
            //read ViewModel.ProjectName.get() == null
            tagTextIsEmpty = (projectName) == (null);
        }
        if ((dirtyFlags & 0xc22L) != 0) {
            //read ViewModel.Balance.get() == null ? ViewModel.ProjectName.get() == null : false
            balanceIsEmpty = balanceIsEmpty && tagTextIsEmpty;
            if ((dirtyFlags & 0xc22L) != 0) {
                if (balanceIsEmpty) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            // hidden only when both balance and project name are missing
            balanceViewVisibility = ((balanceIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // Pushes the ObservableList into the marquee when the list field, the model or everything
        // is refreshed.
        if ((dirtyFlags & 0xe00L) != 0) {
            MarqueeBindingAdapters.setMarqueeData(this.marqueeView, list);
        }
        // The view model itself is the marquee item click listener and the refresh listener, so a
        // null model passes null to both.
        if ((dirtyFlags & 0xc00L) != 0) {
            this.marqueeView.setOnItemClickListener(viewModel);
            RefreshBindingAdapters.setOnRefreshListener(this.refreshLayout, viewModel);
        }
        // Drives the refresh indicator from loading, which is false when the model, the field or
        // its value is null.
        if ((dirtyFlags & 0xc40L) != 0) {
            RefreshBindingAdapters.setRefreshing(this.refreshLayout, loading);
        }
        // rootLayout visibility follows the combined balance and project name check above.
        if ((dirtyFlags & 0xc22L) != 0) {
            this.rootLayout.setVisibility(balanceViewVisibility);
        }
        // layoutProject and the top and middle dividers share one visibility. titleText and
        // subtitleText take the background and rate text derived from the project.
        if ((dirtyFlags & 0xc18L) != 0) {
            TextViewBindingAdapter.setText(this.tvProjectTerm, projectTermDesc);
            this.dividerTop.setVisibility(projectProgressViewVisibility);
            this.dividerMiddle.setVisibility(projectProgressViewVisibility);
            this.layoutProject.setVisibility(projectProgressViewVisibility);
            TextViewBindingAdapter.setText(this.tvProjectType, projectTypeText);
            this.progressView.setProgress(projectProgress);
            ViewBindingAdapter.setBackground(this.titleText, titleBackground);
            TextViewBindingAdapter.setText(this.subtitleText, markingInterestRateText);
            this.subtitleText.setVisibility(markingInterestRateVisibility);
        }
        // The view model's title text goes into tvAmount.
        if ((dirtyFlags & 0xc01L) != 0) {
            TextViewBindingAdapter.setText(this.tvAmount, titleValue);
        }
        // footerText goes into tvSubtitle.
        if ((dirtyFlags & 0xd00L) != 0) {
            TextViewBindingAdapter.setText(this.tvSubtitle, footerTextValue);
        }
        // The notice title is written into valueText, whose click reports notice id 3.
        if ((dirtyFlags & 0xc04L) != 0) {
            this.layoutNotice.setVisibility(noticeViewVisibility);
            TextViewBindingAdapter.setText(this.tvNoticeDate, noticeDate);
            this.dividerNoticeTop.setVisibility(noticeViewVisibility);
            this.dividerNoticeBottom.setVisibility(noticeViewVisibility);
            TextViewBindingAdapter.setText(this.valueText, noticeTitle);
        }
        // Listeners are attached only on a full refresh. They look up this.viewModel at click
        // time, so a later setViewModel needs no reattachment.
        if ((dirtyFlags & 0x800L) != 0) {
            this.tvMore.setOnClickListener(mCallback2);
            this.ivBanner1.setOnClickListener(mCallback5);
            this.ivBanner2.setOnClickListener(mCallback4);
            this.ivBanner3.setOnClickListener(mCallback6);
            this.tvDetail.setOnClickListener(mCallback1);
            this.titleText.setOnClickListener(mCallback3);
            this.valueText.setOnClickListener(mCallback7);
        }
        // Mask 0xc20 leaves out the name bit, so a project name change alone recomputes
        // balanceValue but does not rewrite tvBalance.
        if ((dirtyFlags & 0xc20L) != 0) {
            TextViewBindingAdapter.setText(this.tvBalance, balanceValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            TextViewBindingAdapter.setText(this.tvProjectName, projectName);
        }
        // tagText fills amountText.
        if ((dirtyFlags & 0xc80L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, tagTextValue);
        }
    }

    /**
     * Reads the current model at click time and calls its matching handler. With no model, or an
     * id outside 1 to 7, the click does nothing.
     */
    @Override
    public final void onItemClick(int ClickId, View YourCallbackArg0) {
        // viewModel
        HomeViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        switch (ClickId) {
            // The ids come from the listeners attached in executeBindings: 1 tvDetail, 2
            // titleText, 3 valueText, 4 tvMore, 5 ivBanner1, 6 ivBanner2, 7 ivBanner3.
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onDetailClick();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTitleTextClick();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onNoticeClick();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onMoreClick();
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onBanner1Click();
                }
                break;
            }
            case 6: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onBanner2Click();
                }
                break;
            }
            case 7: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onBanner3Click();
                }
                break;
            }
        }
    }
}
