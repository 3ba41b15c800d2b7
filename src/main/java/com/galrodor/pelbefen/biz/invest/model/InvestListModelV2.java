/*
 * Models a second form of the investable-project list read from the "dataList" JSON key. Each
 * nested Invest holds one project's rates, amounts, status and progress. Beyond accessors, three
 * getters prepare values for display. One gives a rate string with a resized percent sign. One
 * builds an available-amount sentence that switches to a ten-thousand unit from 10000 upward and
 * colors the number. One returns a progress fraction with special cases at 0 and 100. The amount
 * sentence comes from string resources that receive the formatted number as an argument.
 */
package com.galrodor.pelbefen.biz.invest.model;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.model.BaseModel;
import com.galrodor.pelbefen.util.ResourceUtils;
import com.galrodor.pelbefen.util.StringUtils;

import java.util.List;

public class InvestListModelV2 extends BaseModel
{
    public List<Invest> getInvestList()
    {
        return investList;
    }

    public void setInvestList(List<Invest> investList)
    {
        this.investList = investList;
    }

    /**
     * Although declared after its accessors, the annotation still binds this field to the
     * "dataList" key during deserialization.
     */
    @JsonProperty("dataList")
    private List<Invest> investList;

    public static class Invest {

        private double annualInterestRate;

        private double canInvestAmount;

        private int couponType;

        private double itemAmount;

        private double markingInterestRate;

        private int progressPercentage;

        private String projectName;

        private String projectNo;

        private int projectStatus;

        private String projectStatusDesc;

        private String projectTerm;

        private int projectType;

        public double getAnnualInterestRate()
        {
            return annualInterestRate;
        }

        public void setAnnualInterestRate(double annualInterestRate)
        {
            this.annualInterestRate = annualInterestRate;
        }

        public double getCanInvestAmount()
        {
            return canInvestAmount;
        }

        public void setCanInvestAmount(double canInvestAmount)
        {
            this.canInvestAmount = canInvestAmount;
        }

        public int getCouponType()
        {
            return couponType;
        }

        public void setCouponType(int couponType)
        {
            this.couponType = couponType;
        }

        public double getItemAmount()
        {
            return itemAmount;
        }

        public void setItemAmount(double itemAmount)
        {
            this.itemAmount = itemAmount;
        }

        public double getMarkingInterestRate()
        {
            return markingInterestRate;
        }

        public void setMarkingInterestRate(double markingInterestRate)
        {
            this.markingInterestRate = markingInterestRate;
        }

        public int getProgressPercentage()
        {
            return progressPercentage;
        }

        public void setProgressPercentage(int progressPercentage)
        {
            this.progressPercentage = progressPercentage;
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

        public String getProjectTerm()
        {
            return projectTerm;
        }

        public void setProjectTerm(String projectTerm)
        {
            this.projectTerm = projectTerm;
        }

        public int getProjectType()
        {
            return projectType;
        }

        public void setProjectType(int projectType)
        {
            this.projectType = projectType;
        }

        /**
         * Same construction as a percent display but from annualInterestRate at the sp_18 size.
         * For example, 9.6 becomes "9.6%", and only the trailing '%' is resized.
         */
        public CharSequence getInterestDisplay()
        {
            SpannableStringBuilder builder = new SpannableStringBuilder("" + annualInterestRate + "%");
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(
                    ResourceUtils.getDimensionPixels(R.dimen.sp_18),
                    false);
            builder.setSpan(span,
                    builder.length() - 1,
                    builder.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            return builder;
        }


        /**
         * Picks the unit first, then colors the amount. For canInvestAmount 25000 the value is
         * divided to 2.5 and passed to can_invest_money_wan. For 800 it stays 800 and goes to
         * can_invest_money. Exactly 10000 takes the divided branch and becomes 1. Both branches
         * format with the pattern "0.##".
         */
        public CharSequence getCanInvestAmountDisplay()
        {
            String amountString ;
            String str;
            // 万元以上按“万”显示
            if (canInvestAmount >= 10000){
                amountString = StringUtils.formatWithPattern(canInvestAmount/10000, "0.##");
                str = ResourceUtils.getString2(R.string.can_invest_money_wan, amountString);
            }else{
                amountString = StringUtils.formatWithPattern(canInvestAmount, "0.##");
                str = ResourceUtils.getString2(R.string.can_invest_money, amountString);
            }

            SpannableStringBuilder ssb = new SpannableStringBuilder(str);
            // A fully opaque ARGB color applied only to the amount; the rest of the sentence keeps
            // the view's own color.
            ForegroundColorSpan fcs = new ForegroundColorSpan(0xFF151515);
            // The span starts at the first place the formatted amount appears in the sentence, so
            // the resource text must contain the amount exactly as passed in. If the same
            // characters occur earlier in the template's own wording, that earlier spot is colored
            // instead.
            int index = str.indexOf(amountString);
            ssb.setSpan(fcs, index , index + amountString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            return  ssb;
        }

        /**
         * Maps the integer percentage to a fraction, with two exceptions: 0 returns 0.01f instead
         * of zero, and 100 returns 0 instead of 1. For example, 45 gives 0.45f. Values outside
         * 0..100 go straight through the division, so 120 gives 1.2f.
         */
        public float getShowProgress()
        {

            return progressPercentage == 0 ? 0.01f :
                    progressPercentage == 100 ? 0:
                            progressPercentage / 100f;
        }

    }
}
