/*
 * Holds one financing project as read from JSON. The @JsonProperty annotations map server keys
 * such as "totalAmount", "leftAmount" and "productStatus" onto fields with other names, and the
 * constructor tags every instance with dataType 22. Most members are plain accessors. The derived
 * getters turn stored codes into display values: the state constants drive two status-text
 * getters, repaymentType picks a repayment wording, projectMoney is scaled by 10000 into a text,
 * and productType with amountUse picks a drawable. These getters read only fields, so they give
 * meaningful results only after deserialization or the setters have filled those fields.
 */
package com.galrodor.databeans;

import com.galrodor.util.StringUtil;
import com.galrodor.pelbefen.R;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 融资信息
 *
 */
public class BusinessProject extends NetMessage {
    /**
     * Byte codes compared against projectState in the status getters; there is no constant for 4,
     * so a state of 4 falls to the default branch and yields empty text.
     */
    public final static byte PROJECT_STATE_COLLECTING = 0;//募集中
    public final static byte PROJECT_STATE_REPAYMENT = 1;//还款中
    public final static byte PROJECT_STATE_FINISHED = 2;//已完成
    public final static byte PROJECT_STATE_APPLING = 3;//审核中
    public final static byte PROJECT_STATE_CANCELED = 5; // 已取消
    /**
     * Matched as exact text against localized strings in getMoneyUseTypeResID, so any difference
     * in wording selects the general icon.
     */
    private String amountUse;
    private int amountUseType;//融资用途类型
    private int productType;//融资产品类型

    private int borrowMonth;//借款月数

    private double extraRate;

    /**
     * Filled from the JSON key "alreadyAmount", not from the field name.
     */
    @JsonProperty("alreadyAmount")
    private int hasSupportMoney;//已支持金额

    /**
     * Filled from the JSON key "alreadyUserCount".
     */
    @JsonProperty("alreadyUserCount")
    private int hasSupportedUsers;//支持人数

    private int isBonusAvailable;//红包可用标识符

    private int isCouponAvailable;

    private int isSecurity;//是否担保标识

    /**
     * Filled from "leftAmount"; while the project is collecting, a value of exactly 0 makes the
     * status getters return the full text.
     */
    @JsonProperty("leftAmount")
    private int leftNeedMoney;//每个项目目前还需要融资金额

    /**
     * Filled from "maxAmount"; the class does not check it against minCanSupportMoney.
     */
    @JsonProperty("maxAmount")
    private int maxCanSupportMoney;

    /**
     * Filled from "minAmount".
     */
    @JsonProperty("minAmount")
    private int minCanSupportMoney;

    private List<VisibilityUser> nameVisibles;

    private int pictureBatchId; //图片array

    /**
     * Filled from "proRateTrue", a different JSON key from the "proRate" behind rateOfMoney, so
     * the two rates arrive separately.
     */
    @JsonProperty("proRateTrue")
    private double platformRate;

    private String productCode;//理财产品标示

    private String productDesc;//理财产品描述
    // 产品所有图片
    private ArrayList<AttachmentVO> productPics;

    /**
     * Read through getCompanyName, which tolerates this being null.
     */
    private User productPublisher;//项目发布者信息

    private int productId;//理财产品ID

    private String productTitle;//理财产品名称

    private String productTitle2;


    private BorrowProjectType projectType;//融资类型标示

    /**
     * Filled from "totalAmount"; an int, so getFloatProjectMoney produces any fractional display
     * itself.
     */
    @JsonProperty("totalAmount")
    private int projectMoney;//借款项目金额

    /**
     * Filled from "borrowDay".
     */
    @JsonProperty("borrowDay")
    private int projectPeriod;//借款天数

    /**
     * Filled from "productStatus"; held as a byte so it switches directly on the PROJECT_STATE
     * constants.
     */
    @JsonProperty("productStatus")
    private byte projectState;//融资产品状态

    @JsonProperty("proRate")
    private double rateOfMoney;

    private int repaymentType;//还款方式

    private int returnAuto;

    private long startDateLong;

    private long endDateLong;

    private long interestStartDateLong;//理财起息日

    public BusinessProject() {
        // dataType is inherited from NetMessage; every BusinessProject starts with 22.
        dataType = 22;
    }

    public double getExtraRate() {
        return extraRate;
    }

    public void setExtraRate(double extraRate) {
        this.extraRate = extraRate;
    }

    public int getIsBonusAvailable() {
        return isBonusAvailable;
    }

    public void setIsBonusAvailable(int isBonusAvailable) {
        this.isBonusAvailable = isBonusAvailable;
    }

    public int getIsCouponAvailable() {
        return isCouponAvailable;
    }

    public void setIsCouponAvailable(int isCouponAvailable) {
        this.isCouponAvailable = isCouponAvailable;
    }

    public String getProjectStateDesc() {
        // Starts as empty text, so an unknown state returns "" rather than null.
        String projectStateDesc = "";
        switch (projectState) {
            case PROJECT_STATE_COLLECTING:
                // A collecting project shows text only when nothing is left to raise; with any
                // remaining amount the result is empty.
                projectStateDesc = ((leftNeedMoney == 0) ? "已融满" : "");

                break;
            case PROJECT_STATE_REPAYMENT:
                projectStateDesc = "还款中";
                break;
            case PROJECT_STATE_FINISHED:
                projectStateDesc = "已完成";
                break;
            case PROJECT_STATE_APPLING:
                projectStateDesc = "审核中";
                break;
            case PROJECT_STATE_CANCELED:
                projectStateDesc = "已取消";
                break;
            default:
        }
        return projectStateDesc;
    }

    public String getProductTitle2() {
        return productTitle2;
    }

    public void setProductTitle2(String productTitle2) {
        this.productTitle2 = productTitle2;
    }

    /**
     * Maps states to text exactly as getProjectStateDesc does, but as a separate copy, so an edit
     * to one mapping does not change the other.
     */
    public String getProjectStateDescMoney() {
        String projectStateDesc = "";
        switch (projectState) {
            case PROJECT_STATE_COLLECTING:
                projectStateDesc = ((leftNeedMoney == 0) ? "已融满" : "");

                break;
            case PROJECT_STATE_REPAYMENT:
                projectStateDesc = "还款中";
                break;
            case PROJECT_STATE_FINISHED:
                projectStateDesc = "已完成";
                break;
            case PROJECT_STATE_APPLING:
                projectStateDesc = "审核中";
                break;
            case PROJECT_STATE_CANCELED:
                projectStateDesc = "已取消";
                break;
            default:
        }
        return projectStateDesc;
    }


    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public int getProjectMoney() {
        return projectMoney;
    }

    /**
     * Divides projectMoney by 10000 and appends the R.string.million_yuan text. For example, 50000
     * divides evenly and gives "5" plus the suffix, while 15000 takes the float branch and gives
     * "1.5" plus the suffix.
     */
    public String getFloatProjectMoney() {
        if (projectMoney % 10000 == 0) {// 是10000的倍数
            // Integer division here keeps whole multiples free of a trailing ".0".
            return projectMoney / 10000 + StringUtil.getResString(R.string.million_yuan);
        } else {
            // Float division keeps the fraction, so 12345 prints as 1.2345.
            return projectMoney / 10000f + StringUtil.getResString(R.string.million_yuan);
        }
    }

    public void setProjectMoney(int projectMoney) {
        this.projectMoney = projectMoney;
    }

    public int getHasSupportMoney() {
        return hasSupportMoney;
    }

    public void setHasSupportMoney(int hasSupportMoney) {
        this.hasSupportMoney = hasSupportMoney;
    }

    public int getHasSupportedUsers() {
        return hasSupportedUsers;
    }

    public void setHasSupportedUsers(int hasSupportedUsers) {
        this.hasSupportedUsers = hasSupportedUsers;
    }

    public int getLeftNeedMoney() {
        return leftNeedMoney;
    }

    public void setLeftNeedMoney(int leftNeedMoney) {
        this.leftNeedMoney = leftNeedMoney;
    }

    public int getMinCanSupportMoney() {
        return minCanSupportMoney;
    }

    public void setMinCanSupportMoney(int minCanSupportMoney) {
        this.minCanSupportMoney = minCanSupportMoney;
    }

    public int getMaxCanSupportMoney() {
        return maxCanSupportMoney;
    }

    public void setMaxCanSupportMoney(int maxCanSupportMoney) {
        this.maxCanSupportMoney = maxCanSupportMoney;
    }

    public double getRateOfMoney() {
        return rateOfMoney;
    }

    public void setRateOfMoney(double rateOfMoney) {
        this.rateOfMoney = rateOfMoney;
    }

    public double getPlatformRate() {
        return platformRate;
    }

    public void setPlatformRate(double platformRate) {
        this.platformRate = platformRate;
    }

    public int getProjectPeriod() {
        return projectPeriod;
    }

    public void setProjectPeriod(int projectPeriod) {
        this.projectPeriod = projectPeriod;
    }

    public long getStartDateLong() {
        return startDateLong;
    }

    public void setStartDateLong(long startDateLong) {
        this.startDateLong = startDateLong;
    }

    public long getEndDateLong() {
        return endDateLong;
    }

    public void setEndDateLong(long endDateLong) {
        this.endDateLong = endDateLong;
    }

    public long getInterestStartDateLong() {
        return interestStartDateLong;
    }

    public void setInterestStartDateLong(long interestStartDateLong) {
        this.interestStartDateLong = interestStartDateLong;
    }

    public int getRepaymentType() {
        return repaymentType;
    }

    /**
     * 获取还款方式
     */
    public String getRepaymentTypeInfo() {
        String typeInfo = "";
        // Codes 1 and 2 and every unlisted value share the same wording, so the result is never
        // empty. Only codes 3, 4 and 5 have their own text.
        switch (repaymentType) {
            case 1:
                typeInfo = "按月付息到期还本";
                break;
            case 2:
                typeInfo = "按月付息到期还本";
                break;
            case 3:
                typeInfo = "一次性还本付息";
                break;
            case 4:
                typeInfo = "等额本息";
                break;
            case 5:
                typeInfo = "等额本金";
                break;
            default:
                typeInfo = "按月付息到期还本";
                break;
        }
        return typeInfo;
    }

    public void setRepaymentType(int repaymentType) {
        this.repaymentType = repaymentType;
    }

    public byte getProjectState() {
        return projectState;
    }

    public void setProjectState(byte projectState) {
        this.projectState = projectState;
    }

    public ArrayList<AttachmentVO> getProductPics() {
        return productPics;
    }

    public void setProductPics(ArrayList<AttachmentVO> productPics) {
        this.productPics = productPics;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getAmountUse() {
        return amountUse;
    }

    public void setAmountUse(String amountUse) {
        this.amountUse = amountUse;
    }

    /**
     * 图片array
     */
    public int getPictureBatchId() {
        return pictureBatchId;
    }

    public void setPictureBatchId(int pictureBatchId) {
        this.pictureBatchId = pictureBatchId;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public User getProductPublisher() {
        return productPublisher;
    }

    public String getCompanyName() {
        // Returns null when no publisher is set, rather than throwing.
        return getProductPublisher() != null ? getProductPublisher()
                .getCompanyName() : null;
    }

    public void setProductPublisher(User productPublisher) {
        this.productPublisher = productPublisher;
    }

    /**
     * 获取融资用途的图标res ID
     */
    public int getMoneyUseTypeResID() {
        // A productType of 4 wins over amountUse. Otherwise each localized label is compared
        // against amountUse, and because equals is called on the label, a null amountUse simply
        // matches nothing and yields the general icon.
        if (4 == productType) {
            return R.drawable.project_type_wen;
        } else {
            if (StringUtil.getString(R.string.manage_money).equals(amountUse)) {// 理财
                return R.drawable.licai;
            } else if (StringUtil.getString(R.string.medical).equals(amountUse)) { // 就医
                return R.drawable.yiliao;
            } else if (StringUtil.getString(R.string.house_building)
                    .equals(amountUse)) { // 装修
                return R.drawable.zhuangxiu;
            } else if (StringUtil.getString(R.string.money_for_baby).equals(amountUse)) { // 添丁
                return R.drawable.xiaohai;
            } else if (StringUtil.getString(R.string.education).equals(amountUse)) { // 教育
                return R.drawable.jiaoyu;
            } else if (StringUtil.getString(R.string.marry).equals(amountUse)) { // 婚庆
                return R.drawable.jiezhi;
            } else if (StringUtil.getString(R.string.travel).equals(amountUse)) { // 旅游
                return R.drawable.lvyou;
            } else if (StringUtil.getString(R.string.shopping).equals(amountUse)) { // 海淘
                return R.drawable.wanggou;
            } else if (StringUtil.getString(R.string.buy_car).equals(amountUse)) { // 汽车
                return R.drawable.qiche;
            } else if (StringUtil.getString(R.string.buy_house).equals(amountUse)) { // 购房
                return R.drawable.fangzi;
            } else { // 一般
                return R.drawable.yiban;
            }
        }
    }

    public int getReturnAuto() {
        return returnAuto;
    }

    public void setReturnAuto(int returnAuto) {
        this.returnAuto = returnAuto;
    }

    public List<VisibilityUser> getNameVisibles() {
        return nameVisibles;
    }

    public void setNameVisibles(List<VisibilityUser> nameVisibles) {
        this.nameVisibles = nameVisibles;
    }

    public int getAmountUseType() {
        return amountUseType;
    }

    public void setAmountUseType(int amountUseType) {
        this.amountUseType = amountUseType;
    }

    public int getBorrowMonth() {
        return borrowMonth;
    }

    public void setBorrowMonth(int borrowMonth) {
        this.borrowMonth = borrowMonth;
    }

    public int getIsSecurity() {
        return isSecurity;
    }

    public void setIsSecurity(int isSecurity) {
        this.isSecurity = isSecurity;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of the fields; nested objects and lists appear through their own
        // toString.
        return "BusinessProject [productId=" + productId + ", productTitle="
                + productTitle + ", productCode=" + productCode
                + ", productDesc=" + productDesc + ", productPublisher="
                + productPublisher + ", projectType=" + projectType
                + ", extraRate=" + extraRate + ", isBonusAvailable="
                + isBonusAvailable + ", isCouponAvailable=" + isCouponAvailable
                + ", projectMoney=" + projectMoney + ", hasSupportMoney="
                + hasSupportMoney + ", projectPeriod=" + projectPeriod
                + ", borrowMonth=" + borrowMonth + ", hasSupportedUsers="
                + hasSupportedUsers + ", returnAuto=" + returnAuto
                + ", startDateLong=" + startDateLong + ", endDateLong="
                + endDateLong + ", interestStartDateLong="
                + interestStartDateLong + ", repaymentType=" + repaymentType
                + ", rateOfMoney=" + rateOfMoney + ", platformRate="
                + platformRate + ", leftNeedMoney=" + leftNeedMoney
                + ", minCanSupportMoney=" + minCanSupportMoney
                + ", maxCanSupportMoney=" + maxCanSupportMoney
                + ", projectState=" + projectState + ", isSecurity="
                + isSecurity + ", productPics=" + productPics
                + ", nameVisibles=" + nameVisibles + ", productType="
                + productType + ", amountUse=" + amountUse
                + ", amountUseType=" + amountUseType + ", pictureBatchId="
                + pictureBatchId + "]";
    }
}
