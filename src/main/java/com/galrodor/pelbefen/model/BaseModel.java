/*
 * Base for data models that are Serializable and data-binding observable and carry a reply
 * TransactionStatus. success() is the one place that turns that status into pass or fail: a
 * missing status counts as failure, otherwise the status's own success flag decides.
 * TransactionStatus is a plain bean of five reply strings and the flag, with a toString that lists
 * all six fields.
 */
package com.galrodor.pelbefen.model;

import java.io.Serializable;

public class BaseModel extends android.databinding.BaseObservable implements Serializable {
    /**
     * Null until set; success() treats null as failure rather than throwing.
     */
    private TransactionStatus transactionStatus;

    public TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(TransactionStatus transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    /**
     * Final, so subclasses cannot change how success is judged; a status with success false
     * returns false whatever errorCode or replyCode hold, and a null status also returns false.
     */
    public final boolean success() {
        return transactionStatus != null && transactionStatus.isSuccess();
    }

    /**
     * Must itself be Serializable, since serializing a BaseModel writes this non-transient field
     * too.
     */
    public static class TransactionStatus implements Serializable {
        private String errorCode;
        private String replyCode;
        private String replyText;
        private String memo;
        private String appName;
        private boolean success;

        public String getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public String getReplyCode() {
            return replyCode;
        }

        public void setReplyCode(String replyCode) {
            this.replyCode = replyCode;
        }

        public String getReplyText() {
            return replyText;
        }

        public void setReplyText(String replyText) {
            this.replyText = replyText;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        @Override
        public String toString() {
            return "TransactionStatus{" + "errorCode='" + errorCode + '\'' + ", replyCode='" + replyCode + '\'' + ", "
                    + "replyText='" + replyText + '\'' + ", memo='" + memo + '\'' + ", appName='" + appName + '\''
                    + ", success=" + success + '}';
        }
    }
}
