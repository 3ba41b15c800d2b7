package com.galrodor.pelbefen;

/** Addresses of the backend and of its H5 pages. */
public final class Constants {

    private Constants() {
    }

    public static final class ApiUrls {

        private ApiUrls() {
        }

        /** The backend; the system property pelbefen.baseUrl points it at another server. */
        public static final String BASE_URL = System.getProperty("pelbefen.baseUrl", "http://127.0.0.1:8090/");

        public static final String AGREEMENT_TYPE1_URL = BASE_URL + "h5/agreement/user";
        public static final String AGREEMENT_TYPE2_URL = BASE_URL + "h5/agreement/privacy";
        public static final String AUTO_BID_RULE_URL = BASE_URL + "h5/auto-bid-rule";
        public static final String INVITE_URL = BASE_URL + "h5/invite";
        /** %s: the item number. */
        public static final String INVEST_MON_ITEM_URL = BASE_URL + "h5/item/%s";
        /** %s: the pool number. */
        public static final String INVEST_MON_INSTR_URL = BASE_URL + "h5/pool/%s";
        /** %s: the investment number. */
        public static final String LOAN_AGREEMENT_URL = BASE_URL + "h5/loan-agreement/%s";
        /** %s: the investment number. */
        public static final String LOAN_AGREEMENT2_URL = BASE_URL + "h5/loan-agreement2/%s";
    }
}
