/*
 * Holds the borrower disclosure for an investment detail and turns its coded fields into localized
 * display text. Raw codes and amounts are stored through plain setters. The *Str helpers map each
 * code to a string resource and fall back to an unknown resource for unlisted values. The
 * composite getters getAssetsInfo, getBorrowerInfo and getCreditInfo pass those helpers' results
 * and formatted amounts into format-string resources. Building text changes no state, so the
 * composite getters can be called in any order once the setters have run.
 */
package com.galrodor.pelbefen.biz.invest.model;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.model.BaseModel;
import com.galrodor.pelbefen.util.ResourceUtils;
import com.galrodor.pelbefen.util.StringUtils;

/**
 * 投资详情-借款人信息披露
 */

public class BorrowerInformationDisclosureModel extends BaseModel {

    /**
     * 年收入
     */
    private double annualIncome;

    /**
     * 银行贷款情况
     */
    private int bankLoan;

    /**
     * 征信情况
     * 1-无征信记录；2-征信良好；3-有逾期
     */
    private int creditHistory;

    /**
     * 授信额度
     */
    private double creditQuota;

    /**
     * 客户年龄
     */
    private int custAge;

    /**
     * 有无车子
     * 0-无 1-1辆 2-2辆 3-3辆 4-4辆 5-5辆及以上
     */
    private int custCar;

    /**
     * 有无房子
     * 0-无 1-1套 2-2套 3-3套 4-4套 5-5套及以上
     */
    private int custHouse;

    /**
     * 客户身份证号
     */
    private String custIcNo;

    /**
     * 客户姓名
     */
    private String custName;

    /**
     * 客户性别
     * M-男；F-女；N-未知
     */
    private String custSex;

    /**
     * 产品简介
     */
    private String itemDesc;

    /**
     * 借款用途描述
     */
    private String loanDesc;

    /**
     * 婚姻状况
     * 1-未婚；2-已婚；4-离异；8-离异已婚；16-丧偶；32-丧偶已婚
     */
    private int maritalStatus;

    /**
     * 逾期总金额
     */
    private double overdueAmount;

    /**
     * 逾期笔数
     */
    private int pastDueNumber;

    /**
     * 还款来源
     */
    private String repaymentSource;

    /**
     * 成功借款笔数
     */
    private int successfulBorrowing;

    /**
     * 总借款金额
     */
    private double totalBorrowingAmount;

    /**
     * 担保方式
     */
    private String assureType;

    /**
     * 法人名称
     */
    private String legalName;
    /**
     * 统一信用代码
     */
    private String unifiedCode;
    /**
     * 借款人类型
     * 2-机构；其他-个人
     */
    private int custType;
    public double getAnnualIncome() {
        return annualIncome;
    }

    public void setAnnualIncome(double annualIncome) {
        this.annualIncome = annualIncome;
    }

    public int getBankLoan() {
        return bankLoan;
    }

    public void setBankLoan(int bankLoan) {
        this.bankLoan = bankLoan;
    }

    public int getCreditHistory() {
        return creditHistory;
    }

    /**
     * Maps the credit history code to text. The values 1, 2 and 3 each have their own resource;
     * any other value, including the default 0 of an unset field, yields the unknown resource.
     */
    public String getCreditHistoryStr() {
        String creditHistoryStr;
        switch (creditHistory) {
        case 1:
            creditHistoryStr = ResourceUtils.getString(R.string.not_have_credit_history);
            break;
        case 2:
            creditHistoryStr = ResourceUtils.getString(R.string.credit_history_good);
            break;
        case 3:
            creditHistoryStr = ResourceUtils.getString(R.string.have_overdue);
            break;
        default:
            creditHistoryStr = ResourceUtils.getString(R.string.unknown);
            break;
        }
        return creditHistoryStr;
    }

    public void setCreditHistory(int creditHistory) {
        this.creditHistory = creditHistory;
    }

    public double getCreditQuota() {
        return creditQuota;
    }

    public void setCreditQuota(double creditQuota) {
        this.creditQuota = creditQuota;
    }

    public int getCustAge() {
        return custAge;
    }

    public void setCustAge(int custAge) {
        this.custAge = custAge;
    }

    /**
     * Fills the assets format resource with four values: the annual income formatted to two
     * decimals, the house text, the car text and the repayment source. A null source is passed as
     * an empty string so the formatted text does not show "null".
     */
    public String getAssetsInfo(){
        return ResourceUtils.getString(R.string.assets_info_value, StringUtils.formatTwoDecimals(annualIncome),
            getCustHouseStr(), getCustCarStr(), repaymentSource == null ? "" : repaymentSource);
    }

    public int getCustCar() {
        return custCar;
    }

    /**
     * Uses three bands. Zero or negative gives the not-have resource. 1 to 4 prints the count
     * followed by the vehicle unit, so 3 gives "3" plus the unit. 5 or more prints a fixed "5"
     * with the unit and the more-than suffix, so 7 shows the same as 5.
     */
    public String getCustCarStr() {
        return custCar <= 0 ? ResourceUtils.getString(R.string.not_have) :
            (custCar > 0 && custCar < 5 ? custCar + ResourceUtils.getString(R.string.liang) :
                "5" + ResourceUtils.getString(R.string.liang) + ResourceUtils.getString(R.string.more_than));
    }

    public void setCustCar(int custCar) {
        this.custCar = custCar;
    }

    public int getCustHouse() {
        return custHouse;
    }

    /**
     * Uses the same three bands as getCustCarStr with the housing unit: 0 gives not-have, 2 gives
     * "2" plus the unit, and 9 gives "5" plus the unit plus more-than.
     */
    public String getCustHouseStr() {
        return custHouse <= 0 ? ResourceUtils.getString(R.string.not_have) :
            (custHouse > 0 && custHouse < 5 ? custHouse + ResourceUtils.getString(R.string.tao) :
                "5" + ResourceUtils.getString(R.string.tao) + ResourceUtils.getString(R.string.more_than));
    }

    public void setCustHouse(int custHouse) {
        this.custHouse = custHouse;
    }

    /**
     * custType 2 selects the organization format with the name, legal representative name and
     * unified code. Every other value, including an unset 0, selects the personal format with the
     * name, sex text, marital status text and ID number.
     */
    public String getBorrowerInfo(){
        if(custType == 2){
            return ResourceUtils.getString(R.string.borrower_info_company_value, custName,legalName,unifiedCode);
        }else{
            return ResourceUtils.getString(R.string.borrower_info_value, custName, getCustSexStr(),
                getMaritalStatusStr(), custIcNo);
        }

    }
    public String getCustIcNo() {
        return custIcNo;
    }

    public void setCustIcNo(String custIcNo) {
        this.custIcNo = custIcNo;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustSex() {
        return custSex;
    }

    /**
     * Null maps to unknown. Otherwise the code is upper-cased first, so "m" and "M" both give
     * male. "N" and any unlisted code give unknown.
     */
    public String getCustSexStr() {
        String custSexStr ;
        if (custSex == null) {
            custSexStr = ResourceUtils.getString(R.string.unknown);
        } else {
            switch (custSex.toUpperCase()) {
            case "M":
                custSexStr = ResourceUtils.getString(R.string.male);
                break;
            case "F":
                custSexStr = ResourceUtils.getString(R.string.female);
                break;
            case "N":
            default:
                custSexStr = ResourceUtils.getString(R.string.unknown);
                break;
            }

        }
        return custSexStr;
    }

    public void setCustSex(String custSex) {
        this.custSex = custSex;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public String getLoanDesc() {
        return loanDesc;
    }

    public void setLoanDesc(String loanDesc) {
        this.loanDesc = loanDesc;
    }

    public int getMaritalStatus() {
        return maritalStatus;
    }

    /**
     * Matches only the exact single values 1, 2, 4, 8, 16 and 32. A combination such as 3, or any
     * other number, falls through to unknown.
     */
    public String getMaritalStatusStr() {
        String maritalStatusStr ;
        switch (maritalStatus) {
        case 1:
            maritalStatusStr = ResourceUtils.getString(R.string.spinsterhood);
            break;
        case 2:
            maritalStatusStr = ResourceUtils.getString(R.string.married);
            break;
        case 4:
            maritalStatusStr = ResourceUtils.getString(R.string.divorced);
            break;
        case 8:
            maritalStatusStr = ResourceUtils.getString(R.string.divorced_married);
            break;
        case 16:
            maritalStatusStr = ResourceUtils.getString(R.string.bereft);
            break;
        case 32:
            maritalStatusStr = ResourceUtils.getString(R.string.bereft_married);
            break;
        default:
            maritalStatusStr = ResourceUtils.getString(R.string.unknown);
            break;
        }
        return maritalStatusStr;
    }

    public void setMaritalStatus(int maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public double getOverdueAmount() {
        return overdueAmount;
    }

    public void setOverdueAmount(double overdueAmount) {
        this.overdueAmount = overdueAmount;
    }

    public int getPastDueNumber() {
        return pastDueNumber;
    }

    public void setPastDueNumber(int pastDueNumber) {
        this.pastDueNumber = pastDueNumber;
    }

    public String getRepaymentSource() {
        return repaymentSource;
    }

    public void setRepaymentSource(String repaymentSource) {
        this.repaymentSource = repaymentSource;
    }

    public int getSuccessfulBorrowing() {
        return successfulBorrowing;
    }

    public void setSuccessfulBorrowing(int successfulBorrowing) {
        this.successfulBorrowing = successfulBorrowing;
    }

    public double getTotalBorrowingAmount() {
        return totalBorrowingAmount;
    }

    public void setTotalBorrowingAmount(double totalBorrowingAmount) {
        this.totalBorrowingAmount = totalBorrowingAmount;
    }

    /**
     * Amounts of 10000 or more are divided by 10000, formatted to two decimals and followed by the
     * ten-thousand unit; for example, 25000 becomes 2.5 before formatting. Smaller amounts use
     * Java's default double text plus the yuan unit, so 800 shows as "800.0". The format is filled
     * in this order: borrowing count, borrowed amount, the fixed literal "否", overdue count,
     * overdue amount and credit history text.
     */
    public String getCreditInfo(){
        String borrowerAmount;
        if(totalBorrowingAmount >= 10000){
            borrowerAmount = StringUtils.formatTwoDecimals(totalBorrowingAmount / 10000)+ResourceUtils.getString(R.string.wan);
        }else{
            borrowerAmount = totalBorrowingAmount+ResourceUtils.getString(R.string.yuan);
        }

        String overdueStr;
        if(overdueAmount >= 10000){
            overdueStr =  StringUtils.formatTwoDecimals(overdueAmount / 10000)+ResourceUtils.getString(R.string.wan);
        }else{
            overdueStr = overdueAmount+ResourceUtils.getString(R.string.yuan);
        }

        return ResourceUtils.getString(R.string.credit_info_value, successfulBorrowing,
            borrowerAmount, "否", pastDueNumber, overdueStr, getCreditHistoryStr());
    }

    public String getAssureType() {
        return assureType;
    }

    public void setAssureType(String assureType) {
        this.assureType = assureType;
    }

    public String getLegalName() {
        return legalName;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public String getUnifiedCode() {
        return unifiedCode;
    }

    public void setUnifiedCode(String unifiedCode) {
        this.unifiedCode = unifiedCode;
    }

    /**
     * Read by getBorrowerInfo, where only the value 2 switches to organization output.
     */
    public int getCustType() {
        return custType;
    }

    public void setCustType(int custType) {
        this.custType = custType;
    }
}
