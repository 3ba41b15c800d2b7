/*
 * Holds a list of a user's investments read from the "dataList" JSON key. Each entry is an Invest
 * that Android can write to and read back from a Parcel. Invest combines plain accessors, date
 * getters that cut timestamps to a day, and status getters that turn the int itemStatus into a
 * label, an icon and a text color. Parcel support is split across writeToParcel, the protected
 * Parcel constructor and CREATOR. The first two must handle the same fields in the same order.
 */
package com.galrodor.pelbefen.biz.invest.model;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.model.BaseModel;
import com.galrodor.pelbefen.util.ResourceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 投资记录Model
 */
public class InvestRecordModel extends BaseModel
{

    @JsonProperty("dataList")
    private List<Invest> investList;

    /**
     * Returns the list as held; it is null when the JSON carried no "dataList", so callers should
     * check before iterating.
     */
    public List<Invest> getInvestList()
    {
        return investList;
    }

    public void setInvestList(List<Invest> investList)
    {
        this.investList = investList;
    }

    /**
     * Implements Parcelable rather than Serializable. Every field below travels through the parcel
     * methods, so a new field must be added to both writeToParcel and the Parcel constructor, at
     * the same position in each.
     */
    public static class Invest implements Parcelable
    {
        private String contractUrl;
        private double investAmount;
        private String investEnd;
        private String investNo;
        private String investTime;
        private String itemName;
        private String itemNo;
        private int itemStatus;

        private double notReceivedPrincipal;
        private double notReceivedProfit;
        private double profitShow;
        private double investProfitShow;
        private double markingProfitShow;
        private double receivedProfit;
        private String repaymentWay;
        private String repaymentWayTxt;
        private int stageDays;
        private double totalProfit;

        public String getContractUrl()
        {
            return contractUrl;
        }

        public void setContractUrl(String contractUrl)
        {
            this.contractUrl = contractUrl;
        }

        public double getInvestAmount()
        {
            return investAmount;
        }

        public void setInvestAmount(double investAmount)
        {
            this.investAmount = investAmount;
        }

        public String getInvestEnd()
        {
            return investEnd;
        }

        /**
         * A null investEnd gives null. A "yyyy-MM-dd HH:mm:ss" value is shortened to its date, so
         * "2019-05-06 14:30:15" becomes "2019-05-06". On a ParseException the trace is printed and
         * the unchanged string is returned, so callers may receive either form.
         */
        public String getInvestEndFormated()
        {
            if (investEnd == null)
            {
                return null;
            }
            else
            {
                // Formatters are created on each call, so no SimpleDateFormat state is shared
                // between calls.
                SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                SimpleDateFormat sdfOutPut = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String date = investEnd;

                try
                {
                    date = sdfOutPut.format(sdfInput.parse(investEnd));
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }
                return date;

            }
        }

        public void setInvestEnd(String investEnd)
        {
            this.investEnd = investEnd;
        }

        public String getInvestTime()
        {
            return investTime;
        }

        /**
         * Applies the getInvestEndFormated rules to investTime. Null stays null, a parsable
         * timestamp loses its time part, and anything else passes through as received.
         */
        public String getInvestTimeFormated()
        {

            if (investTime == null)
            {
                return null;
            }
            else
            {
                SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                SimpleDateFormat sdfOutPut = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String date = investTime;

                try
                {
                    date = sdfOutPut.format(sdfInput.parse(investTime));
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }
                return date;

            }
        }

        public void setInvestTime(String investTime)
        {
            this.investTime = investTime;
        }

        public String getItemName()
        {
            return itemName;
        }

        public void setItemName(String itemName)
        {
            this.itemName = itemName;
        }

        public String getItemNo()
        {
            return itemNo;
        }

        public void setItemNo(String itemNo)
        {
            this.itemNo = itemNo;
        }

        public int getItemStatus()
        {
            return itemStatus;
        }

        /**
         * Only the exact codes 1, 2, 4, 8, 16 and 32 have labels. The switch compares whole
         * values, so an unlisted code, or one combining these values such as 3, returns the
         * initial empty string.
         */
        public String getItemStatusDesc()
        {
            String itemStatusDesc = "";
            switch (itemStatus)
            {
                case 1:
                    itemStatusDesc = "融资中";
                    break;
                case 2:
                    itemStatusDesc = "已融满";
                    break;
                case 4:
                    itemStatusDesc = "还款中";
                    break;
                case 8:
                    itemStatusDesc = "业务取消";
                    break;
                case 16:
                    itemStatusDesc = "交易失败";
                    break;
                case 32:
                    itemStatusDesc = "已完成";
                    break;
            }
            return itemStatusDesc;

        }

        /**
         * Status 1 gives the financing icon and 4 the repayment icon. Status 32 and every other
         * code, 2 included, fall through to the finish icon.
         */
        public Drawable getItemImage()
        {
            switch (itemStatus)
            {
                case 1:
                    return ResourceUtils.getDrawable(R.drawable.ic_invest_record_financing);
                case 4:
                    return ResourceUtils.getDrawable(R.drawable.ic_invest_record_repayment);
                case 32:
                    return ResourceUtils.getDrawable(R.drawable.ic_invest_record_finish);
                default:
                    return ResourceUtils.getDrawable(R.drawable.ic_invest_record_finish);
            }
        }

        /**
         * Starts from the opaque color 0xFF333333, which is kept for any code not listed. Codes 2,
         * 8 and 32 share one color, 1 and 4 another, and 16 a third. Color.parseColor turns each
         * six-digit hex string into a fully opaque color, so status 4 returns the value for
         * "#FF9739".
         */
        public int getItemStatusDescColor()
        {
            int result = 0xFF333333;
            switch (itemStatus)
            {
                case 2:
                case 32:
                case 8:
                    result = Color.parseColor("#888888");
                    break;
                case 1:
                case 4:
                    result = Color.parseColor("#FF9739");
                    break;
                case 16:
                    result = Color.parseColor("#666666");
                    break;
            }
            return result;
        }

        public void setItemStatus(int itemStatus)
        {
            this.itemStatus = itemStatus;
        }

        public double getProfitShow()
        {
            return profitShow;
        }

        public void setProfitShow(double profitShow)
        {
            this.profitShow = profitShow;
        }

        public double getInvestProfitShow()
        {
            return investProfitShow;
        }

        public void setInvestProfitShow(double investProfitShow)
        {
            this.investProfitShow = investProfitShow;
        }

        public double getMarkingProfitShow()
        {
            return markingProfitShow;
        }

        public void setMarkingProfitShow(double markingProfitShow)
        {
            this.markingProfitShow = markingProfitShow;
        }

        public String getRepaymentWay()
        {
            return repaymentWay;
        }

        public void setRepaymentWay(String repaymentWay)
        {
            this.repaymentWay = repaymentWay;
        }

        public int getStageDays()
        {
            return stageDays;
        }

        public void setStageDays(int stageDays)
        {
            this.stageDays = stageDays;
        }

        public String getInvestNo() {
            return investNo;
        }

        public void setInvestNo(String investNo) {
            this.investNo = investNo;
        }

        public double getNotReceivedPrincipal() {
            return notReceivedPrincipal;
        }

        public void setNotReceivedPrincipal(double notReceivedPrincipal) {
            this.notReceivedPrincipal = notReceivedPrincipal;
        }

        public double getNotReceivedProfit() {
            return notReceivedProfit;
        }

        public void setNotReceivedProfit(double notReceivedProfit) {
            this.notReceivedProfit = notReceivedProfit;
        }

        public double getReceivedProfit() {
            return receivedProfit;
        }

        public void setReceivedProfit(double receivedProfit) {
            this.receivedProfit = receivedProfit;
        }

        public String getRepaymentWayTxt() {
            return repaymentWayTxt;
        }

        public void setRepaymentWayTxt(String repaymentWayTxt) {
            this.repaymentWayTxt = repaymentWayTxt;
        }

        public double getTotalProfit() {
            return totalProfit;
        }

        public void setTotalProfit(double totalProfit) {
            this.totalProfit = totalProfit;
        }

        /**
         * Returns 0 to tell Android the parcel holds no file descriptors. That holds here because
         * only strings and numbers are written.
         */
        @Override
        public int describeContents()
        {
            return 0;
        }

        /**
         * Writes all 18 fields in declaration order. A parcel carries no field names, so the
         * reader depends on this exact order and on each field's type. Swapping two writeDouble
         * calls would silently exchange their values, and misplacing a string among doubles would
         * misread every later field. The flags argument is not consulted.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i)
        {
            parcel.writeString(this.contractUrl);
            parcel.writeDouble(this.investAmount);
            parcel.writeString(this.investEnd);
            parcel.writeString(this.investNo);
            parcel.writeString(this.investTime);
            parcel.writeString(this.itemName);
            parcel.writeString(this.itemNo);
            parcel.writeInt(this.itemStatus);
            parcel.writeDouble(this.notReceivedPrincipal);
            parcel.writeDouble(this.notReceivedProfit);
            parcel.writeDouble(this.profitShow);
            parcel.writeDouble(this.investProfitShow);
            parcel.writeDouble(this.markingProfitShow);
            parcel.writeDouble(this.receivedProfit);
            parcel.writeString(this.repaymentWay);
            parcel.writeString(this.repaymentWayTxt);
            parcel.writeInt(this.stageDays);
            parcel.writeDouble(this.totalProfit);

        }

        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument constructor. This
         * empty one is kept for code that creates an Invest and fills it through setters, such as
         * Jackson when it builds the "dataList" entries.
         */
        public Invest()
        {

        }

        /**
         * Reads fields back in exactly the order writeToParcel wrote them, contractUrl first and
         * totalProfit last. It is protected, so outside code reaches it through CREATOR.
         */
        protected Invest(Parcel in)
        {
            this.contractUrl = in.readString();
            this.investAmount = in.readDouble();
            this.investEnd = in.readString();
            this.investNo = in.readString();
            this.investTime = in.readString();
            this.itemName = in.readString();
            this.itemNo = in.readString();
            this.itemStatus = in.readInt();
            this.notReceivedPrincipal = in.readDouble();
            this.notReceivedProfit = in.readDouble();
            this.profitShow = in.readDouble();
            this.investProfitShow = in.readDouble();
            this.markingProfitShow = in.readDouble();
            this.receivedProfit = in.readDouble();
            this.repaymentWay = in.readString();
            this.repaymentWayTxt = in.readString();
            this.stageDays = in.readInt();
            this.totalProfit = in.readDouble();
        }

        /**
         * Android looks up this public static field by the name CREATOR when reading an Invest
         * from a Parcel. Renaming it or narrowing its access stops unparceling from finding it.
         */
        public static final Parcelable.Creator<Invest> CREATOR = new Parcelable.Creator<Invest>()
        {
            @Override
            public Invest createFromParcel(Parcel source)
            {
                return new Invest(source);
            }

            @Override
            public Invest[] newArray(int size)
            {
                // Only allocates an array of the requested size with null entries; the elements
                // are filled in afterwards through createFromParcel.
                return new Invest[size];
            }
        };

    }
}
