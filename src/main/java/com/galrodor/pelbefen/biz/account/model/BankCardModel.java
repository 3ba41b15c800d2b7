/*
 * Holds a list of bank cards that Jackson binds from the JSON key "dataList". Each BankCard
 * carries bank, card, account, customer and limit values as plain strings or ints. It also derives
 * three views of that data: an icon chosen from the bank code, and last-four-character short forms
 * of the card and account numbers. BankCard is Serializable, so a whole entry can be passed
 * wherever Java serialization is used.
 */
package com.galrodor.pelbefen.biz.account.model;

import android.graphics.drawable.Drawable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.model.BaseModel;
import com.galrodor.pelbefen.util.ResourceUtils;

import java.io.Serializable;
import java.util.List;

public class BankCardModel extends BaseModel {
    /**
     * The JSON name differs from the field name, so without this annotation Jackson would not bind
     * the "dataList" key to this field.
     */
    @JsonProperty("dataList")
    private List<BankCard> bankCards;

    public List<BankCard> getBankCards() {
        return bankCards;
    }

    public void setBankCards(List<BankCard> bankCards) {
        this.bankCards = bankCards;
    }

    /**
     * One card entry; its String fields start as null and custRole starts as 0 until a setter or
     * the JSON binding fills them.
     */
    public static class BankCard implements Serializable {
        private String bankNo;
        private String bankName;
        private String cardNo;
        private String acctNo;
        private String custName;
        /**
         * custRole is a primitive int, so an absent value reads as 0 rather than null.
         */
        private int custRole;
        private String companyMobile;
        /**
         * The three limit fields stay raw strings; nothing in this class parses them as numbers.
         */
        private String singleLimit;
        private String sailyLimit;
        private String monthlyLimit;

        public String getBankNo() {
            return bankNo;
        }

        public void setBankNo(String bankNo) {
            this.bankNo = bankNo;
        }

        /**
         * Maps bankNo to an icon with a switch on 17 exact, case-sensitive codes, each tied to its
         * own R.drawable resource loaded through ResourceUtils.getDrawable2. A null bankNo, or any
         * code not listed (for example lowercase "aboc"), matches no case, so the method returns
         * null and callers must cope with a missing icon.
         */
        public Drawable getBankIcon() {
            Drawable drawable = null;
            // This guard is needed because a switch on a null String throws NullPointerException.
            if (bankNo != null) {
                switch (bankNo) {
                    case "ABOC":
                        drawable = ResourceUtils.getDrawable2(R.drawable.ic_bank_aboc);
                        break;
                    case "BKCH":
                        drawable = ResourceUtils.getDrawable2(R.drawable.ic_bank_bkch);
                        break;
                    case "CIBK":
                        drawable = ResourceUtils.getDrawable2(R.drawable.ic_bank_cibk);
                        break;
                    case "EVER":
                        drawable = ResourceUtils.getDrawable2(R.drawable.ic_bank_ever);
                        break;
                    case "CMBC":
                        drawable = ResourceUtils.getDrawable2(R.drawable.ic_bank_cmbc);
                        break;
                    case "FJIB":
                        drawable = ResourceUtils.getDrawable2(R.drawable.ic_bank_fjib);
                        break;
                    case "GDBK":
                        drawable = ResourceUtils.getDrawable2(R.drawable.ic_bank_gdbk);
                        break;
                    case "HXBK":
                        drawable = ResourceUtils.getDrawable2(R.drawable.ic_bank_hxbk);
                        break;
                    case "ICBK":
                        drawable = ResourceUtils.getDrawable2(R.drawable.ic_bank_icbk);
                        break;
                    case "MSBC":
                        drawable = ResourceUtils.getDrawable2(R.drawable.ic_bank_msbc);
                        break;
                    case "PCBC":
                        drawable = ResourceUtils.getDrawable2(R.drawable.ic_bank_pcbc);
                        break;
                    case "PSBC":
                        drawable = ResourceUtils.getDrawable2(R.drawable.ic_bank_psbc);
                        break;
                    case "SZDB":
                        drawable = ResourceUtils.getDrawable2(R.drawable.ic_bank_szdb);
                        break;
                    case "SPDB":
                        drawable = ResourceUtils.getDrawable2(R.drawable.ic_bank_spdb);
                        break;
                    case "BJCN":
                        drawable = ResourceUtils.getDrawable2(R.drawable.ic_bank_bjcn);
                        break;
                    case "BOSH":
                        drawable = ResourceUtils.getDrawable2(R.drawable.ic_bank_bosh);
                        break;
                    case "COMM":
                        drawable = ResourceUtils.getDrawable2(R.drawable.ic_bank_comm);
                        break;
                }
            }
            return drawable;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCardNo() {
            return cardNo;
        }

        /**
         * Returns the last four characters, so cardNo "1234567890" gives "7890"; a null value or
         * one shorter than four characters is returned unchanged.
         */
        public String getCardNoShort() {
            return (cardNo != null && cardNo.length() >= 4) ? cardNo.substring(cardNo.length() - 4) : cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getAcctNo() {
            return acctNo;
        }

        /**
         * Same rule as getCardNoShort applied to acctNo: "12345" gives "2345", while "123" stays
         * "123" and null stays null.
         */
        public String getAcctNoShort() {
            return (acctNo != null && acctNo.length() >= 4) ? acctNo.substring(acctNo.length() - 4) : acctNo;
        }

        public void setAcctNo(String acctNo) {
            this.acctNo = acctNo;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public int getCustRole() {
            return custRole;
        }

        public void setCustRole(int custRole) {
            this.custRole = custRole;
        }

        public String getCompanyMobile() {
            return companyMobile;
        }

        public void setCompanyMobile(String companyMobile) {
            this.companyMobile = companyMobile;
        }

        public String getSingleLimit() {
            return singleLimit;
        }

        public void setSingleLimit(String singleLimit) {
            this.singleLimit = singleLimit;
        }

        public String getSailyLimit() {
            return sailyLimit;
        }

        public void setSailyLimit(String sailyLimit) {
            this.sailyLimit = sailyLimit;
        }

        public String getMonthlyLimit() {
            return monthlyLimit;
        }

        public void setMonthlyLimit(String monthlyLimit) {
            this.monthlyLimit = monthlyLimit;
        }
    }
}
