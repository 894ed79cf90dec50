/*
 * Holds a response with an integer code, a message and one DataBean record of a single customer's
 * profile: identity and contact strings, bank details, several int flags and counters, and two
 * double values. Every member is a plain getter or setter with no validation or derived value, so
 * whatever a caller stores is returned unchanged.
 */
package bellatro.example.com.bellatro.bean;

/**
 *个人信息Bean
 */

public class PersonalInformationBean {

    /**
     * Primitive int, so it reads 0 when never set, and callers cannot tell an absent code from a
     * zero one.
     */
    private int code;
    private String msg;
    /**
     * A single object rather than a list; it stays null until setData is called, so callers should
     * check it before reading fields.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String customerNumber;
        private String customerName;
        private String customerHead;
        private String customerPhone;
        private String customerAlipay;
        /**
         * flagAuth, flagTrade and customerStatus are raw ints. No constants or checks here limit
         * their values, so their meaning is left to the callers that read them.
         */
        private int flagAuth;
        private int flagTrade;
        private String trueName;
        private String customerCard;
        private int customerStatus;
        /**
         * bankCard, bankInfo and bankAddress are independent strings; nothing here ties them
         * together or checks their format, so any one can be null while the others are set.
         */
        private String bankCard;
        private String bankInfo;
        private String bankAddress;
        private String levelName;
        /**
         * starNum, selfNum and teamNum are int counters with no range check, so zero or negative
         * values are stored as given.
         */
        private int starNum;
        private int selfNum;
        private int teamNum;
        /**
         * teamHash and kmToKmt are doubles, so they hold binary floating-point approximations; a
         * value such as 0.1 is not exact, and equality tests on computed values can fail.
         */
        private double teamHash;
        /**
         * Kept as plain text; no length or character check is made.
         */
        private String shareCode;
        private double kmToKmt;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCustomerNumber() {
            return customerNumber;
        }

        public void setCustomerNumber(String customerNumber) {
            this.customerNumber = customerNumber;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCustomerHead() {
            return customerHead;
        }

        public void setCustomerHead(String customerHead) {
            this.customerHead = customerHead;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public void setCustomerPhone(String customerPhone) {
            this.customerPhone = customerPhone;
        }

        public String getCustomerAlipay() {
            return customerAlipay;
        }

        public void setCustomerAlipay(String customerAlipay) {
            this.customerAlipay = customerAlipay;
        }

        public int getFlagAuth() {
            return flagAuth;
        }

        public void setFlagAuth(int flagAuth) {
            this.flagAuth = flagAuth;
        }

        public int getFlagTrade() {
            return flagTrade;
        }

        public void setFlagTrade(int flagTrade) {
            this.flagTrade = flagTrade;
        }

        public String getTrueName() {
            return trueName;
        }

        public void setTrueName(String trueName) {
            this.trueName = trueName;
        }

        public String getCustomerCard() {
            return customerCard;
        }

        public void setCustomerCard(String customerCard) {
            this.customerCard = customerCard;
        }

        public int getCustomerStatus() {
            return customerStatus;
        }

        public void setCustomerStatus(int customerStatus) {
            this.customerStatus = customerStatus;
        }

        public String getBankCard() {
            return bankCard;
        }

        public void setBankCard(String bankCard) {
            this.bankCard = bankCard;
        }

        public String getBankInfo() {
            return bankInfo;
        }

        public void setBankInfo(String bankInfo) {
            this.bankInfo = bankInfo;
        }

        public String getBankAddress() {
            return bankAddress;
        }

        public void setBankAddress(String bankAddress) {
            this.bankAddress = bankAddress;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public int getStarNum() {
            return starNum;
        }

        public void setStarNum(int starNum) {
            this.starNum = starNum;
        }

        public int getSelfNum() {
            return selfNum;
        }

        public void setSelfNum(int selfNum) {
            this.selfNum = selfNum;
        }

        public int getTeamNum() {
            return teamNum;
        }

        public void setTeamNum(int teamNum) {
            this.teamNum = teamNum;
        }

        public double getTeamHash() {
            return teamHash;
        }

        public void setTeamHash(double teamHash) {
            this.teamHash = teamHash;
        }

        public String getShareCode() {
            return shareCode;
        }

        public void setShareCode(String shareCode) {
            this.shareCode = shareCode;
        }

        public double getKmToKmt() {
            return kmToKmt;
        }

        public void setKmToKmt(double kmToKmt) {
            this.kmToKmt = kmToKmt;
        }
    }
}
