/*
 * Fixed int ids, one per bindable property name, with _all as 0.
 */
package com.galrodor.pelbefen;

/** Ids of the bindable properties; the binding classes compare against these values. */
public class BR {
    public static final int _all = 0;
    public static final int authorizationItemTypeName = 1;
    public static final int coupons = 2;
    public static final int agreementInfo = 3;
    public static final int contentView = 4;
    /**
     * contentView and view share id 4, so a comparison against either one matches both.
     */
    public static final int view = 4;
    public static final int investTimeLimitName = 5;
    public static final int item = 6;
    public static final int callback = 7;
    public static final int maxInvestAmountName = 8;
    public static final int status = 9;
    public static final int surplus = 10;
    public static final int trans = 11;
    public static final int viewModel = 12;
}
