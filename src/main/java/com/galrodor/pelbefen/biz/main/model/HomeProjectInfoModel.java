/*
 * Plain data holder for one project's summary: three interest rates, investment count and amount
 * limits, name and number, status, term, and progress. Each field has a getter and setter. The
 * only derived value is getProgress, which turns the stored whole-number percentage into a float
 * fraction.
 */
package com.galrodor.pelbefen.biz.main.model;

import com.galrodor.pelbefen.model.BaseModel;

public class HomeProjectInfoModel extends BaseModel {

    /**
     * The three rates are stored as separate doubles. This class never combines, rounds or checks
     * them.
     */
    private double annualInterestRate;
    private double investInterestRate;
    private double markingInterestRate;

    //累计出借笔数
    private int investCount;
    //最大出借金额
    private double investMaxAmount;
    //最小出借金额
    private double investMinAmount;
    //项目名称
    private String projectName;
    //项目编号
    private String projectNo;
    //项目投资状态
    private int projectStatus;
    //项目期限
    private int projectTerm;
    //项目期限描述
    private String projectTermDesc;
    //完成百分比
    private int progressPercentage;
    //项目类型
    private int projectType;

    public double getAnnualInterestRate() {
        return annualInterestRate;
    }

    public void setAnnualInterestRate(double annualInterestRate) {
        this.annualInterestRate = annualInterestRate;
    }

    public double getInvestInterestRate() {
        return investInterestRate;
    }

    public void setInvestInterestRate(double investInterestRate) {
        this.investInterestRate = investInterestRate;
    }

    public double getMarkingInterestRate() {
        return markingInterestRate;
    }

    public void setMarkingInterestRate(double markingInterestRate) {
        this.markingInterestRate = markingInterestRate;
    }

    public int getInvestCount() {
        return investCount;
    }

    public void setInvestCount(int investCount) {
        this.investCount = investCount;
    }

    /**
     * The maximum and minimum amounts are set independently. Nothing here enforces that the
     * minimum is at most the maximum, and both stay 0.0 if never set.
     */
    public double getInvestMaxAmount() {
        return investMaxAmount;
    }

    public void setInvestMaxAmount(double investMaxAmount) {
        this.investMaxAmount = investMaxAmount;
    }

    public double getInvestMinAmount() {
        return investMinAmount;
    }

    public void setInvestMinAmount(double investMinAmount) {
        this.investMinAmount = investMinAmount;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectNo() {
        return projectNo;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }

    public int getProjectStatus() {
        return projectStatus;
    }

    public void setProjectStatus(int projectStatus) {
        this.projectStatus = projectStatus;
    }

    public int getProjectTerm() {
        return projectTerm;
    }

    public void setProjectTerm(int projectTerm) {
        this.projectTerm = projectTerm;
    }

    public String getProjectTermDesc() {
        return projectTermDesc;
    }

    public void setProjectTermDesc(String projectTermDesc) {
        this.projectTermDesc = projectTermDesc;
    }

    /**
     * Returns the raw whole-number percentage. Use getProgress when a fraction is needed.
     */
    public int getProgressPercentage() {
        return progressPercentage;
    }

    /**
     * Multiplying by 1.0f forces float division. For example, 45 gives 0.45f, whereas the integer
     * expression 45/100 would give 0. The value is not clamped, so 120 gives 1.2f and -5 gives
     * -0.05f.
     */
    public float getProgress(){
        return progressPercentage * 1.0f/100;
    }

    public void setProgressPercentage(int progressPercentage) {
        this.progressPercentage = progressPercentage;
    }

    public int getProjectType() {
        return projectType;
    }

    public void setProjectType(int projectType) {
        this.projectType = projectType;
    }
}
