/*
 * Maps layout resources to the data binding classes that bind them, for the data binding runtime.
 * A static block fills a name-to-class table. It then derives an id-to-name table by reading each
 * name's int field on R.layout, so loading the class fails if any registered name has no layout
 * resource. getDataBinder checks the root view's tag against the expected "layout/<name>_0" form
 * and builds the binding through its (DataBindingComponent, View) constructor. getLayoutId turns a
 * tag back into an id over the same tables, and convertBrIdToString maps a BR field value back to
 * its field name.
 */
package android.databinding;

import android.view.View;

import com.galrodor.pelbefen.BR;
import com.galrodor.pelbefen.R;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * What the data binding compiler would generate: it maps each binding layout to its binding
 * class. The runtime (DataBindingUtil) calls it; the binding is constructed here directly.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 15;

    /**
     * Maps a layout file name to its binding class. Its key set drives the reflection that fills
     * LAYOUTS, so every name added here must exist as a field of R.layout.
     */
    private static final Map<String, Class<? extends ViewDataBinding>> BINDINGS = new HashMap<>();
    /**
     * Reverse index from the int resource id to the layout name, filled only by the static block
     * after all put calls have run.
     */
    private static final Map<Integer, String> LAYOUTS = new HashMap<>();

    /**
     * A second put under the same name replaces the earlier class, leaving one entry per layout.
     */
    private static void put(String layout, Class<? extends ViewDataBinding> binding) {
        BINDINGS.put(layout, binding);
    }

    static {
        // dialogs (ui)
        put("dialog_confirm_invest", com.galrodor.pelbefen.binding.ConfirmInvestDialogBindingImpl.class);
        put("dialog_select_coupon", com.galrodor.pelbefen.binding.CouponDialogBindingImpl.class);
        put("item_select_coupon", com.galrodor.pelbefen.binding.CouponItemBindingImpl.class);

        // main screen and tabs
        put("fragment_main", com.galrodor.pelbefen.binding.MainBinding.class);
        put("fragment_home", com.galrodor.pelbefen.binding.HomeFragmentBindingImpl.class);
        put("fragment_invest_list", com.galrodor.pelbefen.binding.InvestListBinding.class);
        put("fragment_me", com.galrodor.pelbefen.binding.MeBindingImpl.class);
        put("item_investment_v2", com.galrodor.pelbefen.binding.ItemInvestmentV2BindingImpl.class);

        // account
        put("fragment_login", com.galrodor.pelbefen.binding.FragmentLoginBindingImpl.class);
        put("fragment_register", com.galrodor.pelbefen.binding.RegisterBinding.class);
        put("fragment_forget_password", com.galrodor.pelbefen.binding.ForgetPasswordBindingImpl.class);
        put("fragment_top_up", com.galrodor.pelbefen.binding.TopUpFragmentBindingImpl.class);
        put("fragment_withdraw", com.galrodor.pelbefen.binding.FragmentWithdrawBindingImpl.class);

        // invest
        put("fragment_invest_detail", com.galrodor.pelbefen.binding.InvestDetailBindingImpl.class);
        put("item_investment_record", com.galrodor.pelbefen.binding.ItemInvestmentRecordBindingImpl.class);
        put("fragment_phb_detail", com.galrodor.pelbefen.binding.PhbDetailBindingImpl.class);
        put("header_phb_detail", com.galrodor.pelbefen.binding.PHBDetailHeaderBindingImpl.class);
        put("item_phb_invest_record", com.galrodor.pelbefen.binding.PhbInvestRecordBindingImpl.class);
        put("fragment_borrower_list", com.galrodor.pelbefen.binding.BorrowerListBindingImpl.class);
        put("item_borrower", com.galrodor.pelbefen.binding.ItemBorrowerBindingImpl.class);
        put("fragment_borrowing_requirement_info", com.galrodor.pelbefen.binding.FragmentBorrowingRequirementInfoBindingImpl.class);
        put("header_borrowing_requirement_info", com.galrodor.pelbefen.binding.BorrowingRequirementBindingImpl.class);
        put("item_borrower_info", com.galrodor.pelbefen.binding.ItemBorrowerInfoBindingImpl.class);
        put("fragment_auto_invest", com.galrodor.pelbefen.binding.AutoInvestBindingImpl.class);

        // records and lists
        put("fragment_invest_record", com.galrodor.pelbefen.binding.InvestRecordBindingImpl.class);
        put("item_invest_record", com.galrodor.pelbefen.binding.ItemInvestRecordBindingImpl.class);
        put("fragment_invest_record_list", com.galrodor.pelbefen.binding.FragmentInvestRecordListBindingImpl.class);
        put("item_invest_record_list", com.galrodor.pelbefen.binding.ItemInvestRecordListBindingImpl.class);
        put("item_sliding_select_project", com.galrodor.pelbefen.binding.SlidingSelectProjectBindingImpl.class);
        put("item_sliding_select_status", com.galrodor.pelbefen.binding.InvestRecordFilterBindingImpl.class);
        put("fragment_invest_record_detail", com.galrodor.pelbefen.binding.InvestRecordDetailBindingImpl.class);
        put("item_repayment", com.galrodor.pelbefen.binding.RepaymentItemBindingImpl.class);
        put("fragment_invest_info", com.galrodor.pelbefen.binding.FragmentInvestLoanDetailBindingImpl.class);
        put("item_invest_info", com.galrodor.pelbefen.binding.ItemInvestInfoBindingImpl.class);
        put("fragment_invest_record_scatter_detail", com.galrodor.pelbefen.binding.FragmentInvestRecordScatterDetailBindingImpl.class);
        put("item_repayment_phb", com.galrodor.pelbefen.binding.RepaymentPhbItemBindingImpl.class);
        put("activity_coupon", com.galrodor.pelbefen.binding.CouponActivityBindingImpl.class);
        put("fragment_coupon_child", com.galrodor.pelbefen.binding.CouponChildBindingImpl.class);
        put("item_coupon", com.galrodor.pelbefen.binding.ItemCouponBindingImpl.class);
        put("fragment_notice_list", com.galrodor.pelbefen.binding.NoticeListBindingImpl.class);
        put("item_notice", com.galrodor.pelbefen.binding.NoticeItemBindingImpl.class);
        put("fragment_media_report_list", com.galrodor.pelbefen.binding.MediaReportListBindingImpl.class);
        put("item_media_report", com.galrodor.pelbefen.binding.MoneyingNoticeBinding.class);
        put("fragment_notification", com.galrodor.pelbefen.binding.NotificationBindingImpl.class);
        put("item_notification", com.galrodor.pelbefen.binding.NotificationItemBindingImpl.class);
        put("fragment_transaction", com.galrodor.pelbefen.binding.TransactionFragmentBindingImpl.class);
        put("item_transaction", com.galrodor.pelbefen.binding.ItemTransactionBindingImpl.class);
        put("item_transaction_select", com.galrodor.pelbefen.binding.ItemTransactionSelectBindingImpl.class);
        put("activity_transaction_detail", com.galrodor.pelbefen.binding.TransactionDetailBindingImpl.class);
        put("item_top_select_two", com.galrodor.pelbefen.binding.ItemTopSelectTwoBindingImpl.class);

        // Runs after every put, so the key set is complete. A name with no R.layout field raises
        // IllegalStateException from the static initializer, which Java surfaces as
        // ExceptionInInitializerError on first use of the class.
        for (String name : BINDINGS.keySet()) {
            try {
                Field field = R.layout.class.getField(name);
                // The R.layout fields are static, so getInt takes a null receiver.
                LAYOUTS.put(field.getInt(null), name);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No layout " + name, e);
            }
        }
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Unregistered ids return null without inspecting the view.
        String name = LAYOUTS.get(layoutId);
        if (name == null) {
            return null;
        }
        Object tag = view.getTag();
        // The root view must carry the tag written for the layout: for layout fragment_home the
        // tag has to equal "layout/fragment_home_0". A null or any other tag throws.
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        try {
            // getConstructor only finds a public constructor taking exactly (DataBindingComponent,
            // View). A binding class without one, or a constructor that throws, ends in
            // IllegalStateException with the cause attached.
            return BINDINGS.get(name).getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(component, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot bind " + name, e);
        }
    }

    /**
     * Returns null for every layout id, so no binding is built from several root views through
     * this mapper.
     */
    ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        // Only tags shaped "layout/<name>_0" are considered; null or any other shape gives 0.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // Strips the 7-character prefix and the 2-character suffix: "layout/item_coupon_0" yields
        // "item_coupon".
        String name = tag.substring("layout/".length(), tag.length() - 2);
        // Linear scan of the reverse table by value. The first id whose name matches is returned,
        // and an unregistered name falls through to 0.
        for (Map.Entry<Integer, String> entry : LAYOUTS.entrySet()) {
            if (entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        // Scans the public fields of BR for one whose int value equals id and returns that field's
        // name. Fields whose value cannot be read are skipped, and no match gives null.
        for (Field field : BR.class.getFields()) {
            try {
                if (field.getInt(null) == id) {
                    return field.getName();
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        return null;
    }
}
