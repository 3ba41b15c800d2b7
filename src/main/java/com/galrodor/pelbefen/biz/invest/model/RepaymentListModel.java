/*
 * Holds a list of repayment rows and turns each row's raw codes into display values. Data stores
 * the server fields, and three derived getters build on them: one maps codStatus to a status
 * label, one cuts returnTime down to a date-only string, and one picks an interest or principal
 * icon, bright or gray depending on whether the row has been repaid. The derived getters read only
 * the row's own fields and create new formatters on each call, so they can be called in any order
 * once the fields are set.
 */
package com.galrodor.pelbefen.biz.invest.model;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.model.BaseModel;
import com.galrodor.pelbefen.util.ResourceUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class RepaymentListModel extends BaseModel {

    private List<Data> dataList;

    public List<Data> getDataList() {
        return dataList;
    }

    public void setDataList(List<Data> dataList) {
        this.dataList = dataList;
    }

    public static class Data implements Serializable {

        private double amtRecovery; // 收回金额
        private int codStatus; // 回款状态。0表示待回款、1表示已回款
        private String txtItemName; // 标号
        private String profitClass; // 回款类别
        private String instalNo; // 回款期数对 如：02/012
        private String returnTime; // 回款时间
        private int repaymentType; //回款类型。1表示利息、2表示本金
        /**
         * Used by none of the derived getters; it is only read and written through its accessors.
         */
        private int position;

        public double getAmtRecovery() {
            return amtRecovery;
        }

        public void setAmtRecovery(double amtRecovery) {
            this.amtRecovery = amtRecovery;
        }

        public int getCodStatus() {
            return codStatus;
        }

        /**
         * Maps 0 to "待回款" (awaiting repayment) and 1 to "已回款" (repaid). Any other code, including
         * a negative one, yields an empty string rather than null.
         */
        public String getCodStatusDesc() {
            String result = "";
            switch (codStatus) {
                case 0:
                    result = "待回款";
                    break;
                case 1:
                    result = "已回款";
                    break;
                default:
                    break;
            }
            return result;
        }

        public void setCodStatus(int codStatus) {
            this.codStatus = codStatus;
        }

        public String getInstalNo() {
            return instalNo;
        }

        public void setInstalNo(String instalNo) {
            this.instalNo = instalNo;
        }

        public String getProfitClass() {
            return profitClass;
        }

        public void setProfitClass(String profitClass) {
            this.profitClass = profitClass;
        }

        public String getReturnTime() {
            return returnTime;
        }

        public String getReturnTimeFormated() {
            // Null or empty input returns "" before any formatter is built.
            if (TextUtils.isEmpty(returnTime))
                return "";
            // The input must begin with the full date-time pattern. parse(String) ignores text
            // after it, but a date-only value has no time part, throws, and lands in the catch.
            SimpleDateFormat inputSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            // Keeps only year, month and day, so the time of day is dropped from the result.
            SimpleDateFormat outputSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            String output = "";
            try {
                output = outputSdf.format(inputSdf.parse(returnTime));
            } catch (ParseException e) {
                e.printStackTrace();
                // When parsing fails, the original string is returned unchanged, so the caller
                // still gets text to display.
                output = returnTime;
            }
            return output;
        }

        public void setReturnTime(String returnTime) {
            this.returnTime = returnTime;
        }

        public String getTxtItemName() {
            return txtItemName;
        }

        public void setTxtItemName(String txtItemName) {
            this.txtItemName = txtItemName;
        }

        public int getRepaymentType() {
            return repaymentType;
        }

        public void setRepaymentType(int repaymentType) {
            this.repaymentType = repaymentType;
        }

        public Drawable getRepaymentTypeIcon() {
            Drawable returnValue = null;
            switch (repaymentType) {
                case 1:
                    // codStatus 1 (repaid) selects the bright icon, and 0 or any other status
                    // selects gray. For example, repaymentType 1 with codStatus 0 gives the gray
                    // interest icon.
                    returnValue = ResourceUtils.getDrawable(codStatus == 1 ? R.drawable.ic_interest_bright : R.drawable.ic_interest_gray);
                    break;
                case 2:
                    returnValue = ResourceUtils.getDrawable(codStatus == 1 ? R.drawable.ic_principal_bright : R.drawable.ic_principal_gray);
                    break;
                // An unknown repayment type returns null, so callers must handle a missing icon.
                default:
                    returnValue = null;
                    break;
            }
            return returnValue;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }


}
