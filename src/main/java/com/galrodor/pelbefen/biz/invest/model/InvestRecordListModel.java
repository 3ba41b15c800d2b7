/*
 * Holds the investment-record list read from the "dataList" JSON key. The outer class exposes only
 * a getter, so Jackson writes the private field through its annotation. Each nested InvestRecord
 * is a Serializable row of rates, amounts, dates and int status codes. Its helpers cut the record
 * date to a day, choose a profit label from the project status and record type, and choose a
 * status icon. Status and type are compared against fixed values inside those helpers.
 */
package com.galrodor.pelbefen.biz.invest.model;

import android.graphics.drawable.Drawable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.model.BaseModel;
import com.galrodor.pelbefen.util.ResourceUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class InvestRecordListModel extends BaseModel
{
    /**
     * With no setter on the outer class, this annotation is what lets Jackson fill the list from
     * "dataList"; if the key is missing the getter returns null.
     */
    @JsonProperty("dataList")
    private List<InvestRecord> investList;

    public List<InvestRecord> getInvestList()
    {
        return investList;
    }

    /**
     * Serializable, so every field added here must stay serializable.
     */
    public static class InvestRecord implements Serializable {

        private double annualInterestRate;//预期年化利率

        private double investAmount;//投标金额

        private String itemDate;//投标时间

        private int itemType;//记录类型

        private double markingInterestRate;//加息利率

        private double profitAmount;//收益金额

        private String projectName;//标的名

        private String projectNo;//标的编号

        private int projectStatus;//标的状态

        private String projectStatusDesc;//标的状态描述

        private String repaymentWayText;//还款方式描述

        private int projectTerm;//项目期限

        private String investNo;

        public double getAnnualInterestRate()
        {
            return annualInterestRate;
        }

        public void setAnnualInterestRate(double annualInterestRate)
        {
            this.annualInterestRate = annualInterestRate;
        }

        public double getInvestAmount()
        {
            return investAmount;
        }

        public void setInvestAmount(double investAmount)
        {
            this.investAmount = investAmount;
        }

        public String getItemDate()
        {
            return itemDate;
        }

        public void setItemDate(String itemDate)
        {
            this.itemDate = itemDate;
        }

        public int getItemType()
        {
            return itemType;
        }

        public void setItemType(int itemType)
        {
            this.itemType = itemType;
        }

        public double getMarkingInterestRate()
        {
            return markingInterestRate;
        }

        public void setMarkingInterestRate(double markingInterestRate)
        {
            this.markingInterestRate = markingInterestRate;
        }

        public double getProfitAmount()
        {
            return profitAmount;
        }

        public void setProfitAmount(double profitAmount)
        {
            this.profitAmount = profitAmount;
        }

        public String getProjectName()
        {
            return projectName;
        }

        public void setProjectName(String projectName)
        {
            this.projectName = projectName;
        }

        public String getProjectNo()
        {
            return projectNo;
        }

        public void setProjectNo(String projectNo)
        {
            this.projectNo = projectNo;
        }

        public int getProjectStatus()
        {
            return projectStatus;
        }

        public void setProjectStatus(int projectStatus)
        {
            this.projectStatus = projectStatus;
        }

        public String getProjectStatusDesc()
        {
            return projectStatusDesc;
        }

        public void setProjectStatusDesc(String projectStatusDesc)
        {
            this.projectStatusDesc = projectStatusDesc;
        }

        public String getRepaymentWayText()
        {
            return repaymentWayText;
        }

        public void setRepaymentWayText(String repaymentWayText)
        {
            this.repaymentWayText = repaymentWayText;
        }

        public int getProjectTerm()
        {
            return projectTerm;
        }

        public void setProjectTerm(int projectTerm)
        {
            this.projectTerm = projectTerm;
        }

        public String getInvestNo() {
            return investNo;
        }

        public void setInvestNo(String investNo) {
            this.investNo = investNo;
        }

        /**
         * A null itemDate gives null. Otherwise a "yyyy-MM-dd HH:mm:ss" string is cut to its day,
         * so "2019-05-06 14:30:15" becomes "2019-05-06". A string that does not fit that pattern,
         * such as one without seconds, prints a stack trace and is returned as received.
         */
        public String getInvestTimeFormated() {

            if (itemDate == null) {
                return null;
            } else {
                SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                SimpleDateFormat sdfOutPut = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String date = itemDate;

                try {
                    date = sdfOutPut.format(sdfInput.parse(itemDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return date;

            }
        }

        /**
         * The switch on projectStatus takes precedence over itemType: 32 gives get_profit and 4
         * gives wait_profit whatever the type. Only other statuses look at itemType, where 2 gives
         * wait_profit and anything else expect_profit. For example, status 1 with type 2 shows
         * wait_profit, while status 1 with type 1 shows expect_profit.
         */
        public String getProjectStatusText()
        {
            switch (projectStatus)
            {
                case 32:
                    return ResourceUtils.getString(R.string.get_profit);
                case 4:
                    return ResourceUtils.getString(R.string.wait_profit);
            }
            if (itemType == 2)
            {
                return ResourceUtils.getString(R.string.wait_profit);
            }
            return ResourceUtils.getString(R.string.expect_profit);
        }

        /**
         * Status 1 maps to the financing icon and 2 or 4 to the repayment icon. Status 32 and
         * every unlisted status share the finish icon.
         */
        public Drawable getItemImage()
        {
            switch (projectStatus)
            {
                case 1:
                    return ResourceUtils.getDrawable(R.drawable.ic_invest_record_financing);
                case 2:
                case 4:
                    return ResourceUtils.getDrawable(R.drawable.ic_invest_record_repayment);
                case 32:
                    return ResourceUtils.getDrawable(R.drawable.ic_invest_record_finish);
                default:
                    return ResourceUtils.getDrawable(R.drawable.ic_invest_record_finish);
            }
        }
    }

}
