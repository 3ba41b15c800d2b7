/*
 * Carries a user's investment loan-detail records: the list from the "dataList" key, plus a total
 * invest amount and an item count sent alongside it. Each nested InvestLoanDetail is a
 * Serializable record with accessors and two display helpers. One normalizes the invest time
 * string; the other picks a status icon. Both helpers read fields already set by deserialization
 * and never write back to them.
 */
package com.galrodor.pelbefen.biz.invest.model;

import android.graphics.drawable.Drawable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.model.BaseModel;
import com.galrodor.pelbefen.util.ResourceUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class InvestLoanDetailRecordListModel extends BaseModel
{
    @JsonProperty("dataList")
    private List<InvestLoanDetail> investLoanList;

    /**
     * Both totals arrive from JSON next to the list; nothing here derives them from, or checks
     * them against, the list entries.
     */
    private double investAmount;

    private int investItemNum;

    public List<InvestLoanDetail> getInvestLoanList()
    {
        return investLoanList;
    }

    public void setInvestLoanList(List<InvestLoanDetail> investLoanList)
    {
        this.investLoanList = investLoanList;
    }

    public double getInvestAmount()
    {
        return investAmount;
    }

    public void setInvestAmount(double investAmount)
    {
        this.investAmount = investAmount;
    }

    public int getInvestItemNum()
    {
        return investItemNum;
    }

    public void setInvestItemNum(int investItemNum)
    {
        this.investItemNum = investItemNum;
    }

    /**
     * Serializable, so any field added here must itself be serializable.
     */
    public static class InvestLoanDetail implements Serializable {

        private String holderName;

        private String investTime;

        private double itemAmount;

        private int itemStageDays;

        private int itemStatus;

        private String itemStatusDesc;

        private String projectNo;

        private double annualInterestRate;

        private String investNo;

        private String itemName;

        public String getHolderName()
        {
            return holderName;
        }

        public void setHolderName(String holderName)
        {
            this.holderName = holderName;
        }

        public String getInvestTime()
        {
            return investTime;
        }

        public void setInvestTime(String investTime)
        {
            this.investTime = investTime;
        }

        public double getItemAmount()
        {
            return itemAmount;
        }

        public void setItemAmount(double itemAmount)
        {
            this.itemAmount = itemAmount;
        }

        public int getItemStageDays()
        {
            return itemStageDays;
        }

        public void setItemStageDays(int itemStageDays)
        {
            this.itemStageDays = itemStageDays;
        }

        public int getItemStatus()
        {
            return itemStatus;
        }

        public String getItemStatusDesc()
        {
            return itemStatusDesc;
        }

        public void setItemStatusDesc(String itemStatusDesc)
        {
            this.itemStatusDesc = itemStatusDesc;
        }

        public void setItemStatus(int itemStatus)
        {
            this.itemStatus = itemStatus;
        }

        public String getProjectNo() {
            return projectNo;
        }

        public void setProjectNo(String projectNo) {
            this.projectNo = projectNo;
        }

        public double getAnnualInterestRate() {
            return annualInterestRate;
        }

        public void setAnnualInterestRate(double annualInterestRate) {
            this.annualInterestRate = annualInterestRate;
        }

        public String getInvestNo() {
            return investNo;
        }

        public void setInvestNo(String investNo) {
            this.investNo = investNo;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        /**
         * Returns "" when investTime is null. Otherwise the string is parsed and printed again in
         * the "yyyy-MM-dd HH:mm" pattern. Because parse reads only the leading text it needs,
         * "2019-05-06 14:30:15" comes back as "2019-05-06 14:30". If parsing fails, the stack
         * trace is printed and the raw string is returned unchanged.
         */
        public String getReturnTimeFormated()
        {
            if (investTime == null)
            {
                return "";
            }
            // New formatters are built on each call, so no SimpleDateFormat instance, which keeps
            // mutable parsing state, is shared between calls or threads.
            SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            SimpleDateFormat sdfOutPut = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            String time = investTime;

            try
            {
                Date date = sdfInput.parse(investTime);
                time = sdfOutPut.format(date);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return time;
        }

        /**
         * Status 1 gives the financing icon and 2 or 4 the repayment icon. Every other value gives
         * the finish icon, including 0 when the field was never set.
         */
        public Drawable getItemImage()
        {
            switch (itemStatus)
            {
                case 1:
                    return ResourceUtils.getDrawable(R.drawable.ic_invest_record_financing);
                case 2:
                case 4:
                    return ResourceUtils.getDrawable(R.drawable.ic_invest_record_repayment);
                default:
                    return ResourceUtils.getDrawable(R.drawable.ic_invest_record_finish);
            }
        }
    }
}
