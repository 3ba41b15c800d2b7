/*
 * Holds a list of transactions that Jackson binds from the JSON key
 * "wmsTransQueryResponseSubDTOs". Each Trans keeps the raw string and int fields of one
 * transaction. It adds two display helpers: a text color chosen from typeCode, and a date-only
 * form of the time string. Trans implements Parcelable, so writeToParcel, the Parcel constructor
 * and CREATOR must stay in step for a Trans to pass between Android components intact.
 */
package com.galrodor.pelbefen.biz.account.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.ColorInt;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.galrodor.pelbefen.model.BaseModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class TransListModel extends BaseModel {
    /**
     * Maps the long JSON key to transList; without it Jackson would not bind that key to this
     * field.
     */
    @JsonProperty("wmsTransQueryResponseSubDTOs")
    private List<Trans> transList;

    public List<Trans> getTransList() {
        return transList;
    }

    public void setTransList(List<Trans> transList) {
        this.transList = transList;
    }

    public static class Trans implements Parcelable {
        private String amount;
        private String mobile;
        private String name;
        private String no;
        private String obj;
        private String payWay;
        private String status;
        /**
         * Both int codes default to 0 when absent; typeCode alone decides getAmountColor.
         */
        private int statusCode;
        private String time;
        private String type;
        private int typeCode;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        @ColorInt
        public int getAmountColor() {
            int color;
            switch (typeCode) {
                case 1:
                {
                    color = Color.parseColor("#096FE3");
                }
                break;
                case 2:
                {
                    color = Color.parseColor("#D7645C");
                }
                break;
                case 3:
                {
                    color = Color.parseColor("#1377E2");
                }
                break;
                case 4:
                {
                    color = Color.parseColor("#0099CC");
                }
                break;
                case 5:
                {
                    color = Color.parseColor("#CC5650");
                }
                break;
                case 6:
                {
                    color = Color.parseColor("#CC6666");
                }
                break;
                case 7:
                {
                    color = Color.parseColor("#CC6666");
                }
                break;
                default:
                {
                    color = Color.parseColor("#333333");
                }
                break;
            }
            return color;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getObj() {
            return obj;
        }

        public void setObj(String obj) {
            this.obj = obj;
        }

        public String getPayWay() {
            return payWay;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }

        public String getTime() {
            return time;
        }

        /**
         * Parses time with the pattern "yyyy-MM-dd HH:mm:ss" and reformats it as "yyyy-MM-dd",
         * dropping the time of day. If parsing throws ParseException, for example when time holds
         * only a date with no time part, the raw time string is returned instead. Both formatters
         * are built on each call, so no SimpleDateFormat instance is shared between calls or
         * threads.
         */
        public String getShortTime() {
            String ost;
            // Fixing Locale.CHINA keeps parsing and output independent of the device's default
            // locale.
            SimpleDateFormat inSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            SimpleDateFormat outSDF = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            try {
                ost = outSDF.format(inSDF.parse(time));
            } catch (ParseException e) {
                e.printStackTrace();
                ost = time;
            }
            return ost;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(int typeCode) {
            this.typeCode = typeCode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.amount);
            dest.writeString(this.mobile);
            dest.writeString(this.name);
            dest.writeString(this.no);
            dest.writeString(this.obj);
            dest.writeString(this.payWay);
            dest.writeString(this.status);
            dest.writeInt(this.statusCode);
            dest.writeString(this.time);
            dest.writeString(this.type);
            dest.writeInt(this.typeCode);
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit no-arg constructor, so this one
         * keeps plain construction available, for example for Jackson binding followed by setters.
         */
        public Trans() {
        }

        /**
         * Mirrors writeToParcel field by field; any field added there must be read here at the
         * same position.
         */
        protected Trans(Parcel in) {
            this.amount = in.readString();
            this.mobile = in.readString();
            this.name = in.readString();
            this.no = in.readString();
            this.obj = in.readString();
            this.payWay = in.readString();
            this.status = in.readString();
            this.statusCode = in.readInt();
            this.time = in.readString();
            this.type = in.readString();
            this.typeCode = in.readInt();
        }

        /**
         * Android reads this static CREATOR field to rebuild Trans objects and arrays from a
         * Parcel; createFromParcel delegates to the Parcel constructor.
         */
        public static final Creator<Trans> CREATOR = new Creator<Trans>() {
            @Override
            public Trans createFromParcel(Parcel source) {
                return new Trans(source);
            }

            @Override
            public Trans[] newArray(int size) {
                return new Trans[size];
            }
        };
    }
}
