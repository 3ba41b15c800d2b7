/*
 * Names the contact database table and its columns as string constants, and defines integer
 * relation codes: colleague 1, friend 2 and all 3.
 */
package com.galrodor.databeans;

/**
 * 表名称：contact
 *
 */
public interface ContactTable {
    public static final int COLLEAGUE = 1;// 同事
    public static final int FRIEND = 2;// 朋友
    public static final int ALL = 3;// 同事 全部
    public final static String _TABLENAME = "contact";// 联系人表名称
    public final static String _ID = "id";// 联系人包含的字段
    public static final String _NAME = "name";
    public static final String _PHONE = "phonenumber";
    public static final String _SORTLETTERS = "sortLetters";
    public static final String _FRIENDTYPE = "relation";
    public static final String _SHOWURL = "showUrl";
}
