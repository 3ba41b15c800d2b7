/*
 * Declares a BaseModel subtype that adds no fields or methods.
 */
package com.galrodor.pelbefen.biz.account.model;

import com.galrodor.pelbefen.model.BaseModel;

public class AccountDetailModel extends BaseModel {
}
