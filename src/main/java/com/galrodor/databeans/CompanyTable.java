/*
 * Names the company database table and its column keys as string constants.
 */
package com.galrodor.databeans;

public interface CompanyTable {
    public final static String _TABLENAME = "company";
    public final static String _ID = "id";//公司包含的字段
    public static final String _CODE = "companycode";
    public static final String _NAME = "companyname";
}
