/*
 * Wraps a list of AccountInfo beans as dataList with a plain getter and setter; the list stays
 * null until it is set.
 */
package com.galrodor.pelbefen.biz.account.model;

import com.galrodor.pelbefen.db.bean.AccountInfo;
import com.galrodor.pelbefen.model.BaseModel;

import java.util.List;

public class AccountInfoModel extends BaseModel {
    private List<AccountInfo> dataList;

    public List<AccountInfo> getDataList() {
        return dataList;
    }

    public void setDataList(List<AccountInfo> dataList) {
        this.dataList = dataList;
    }
}
