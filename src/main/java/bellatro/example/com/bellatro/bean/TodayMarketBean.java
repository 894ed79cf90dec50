/*
 * Holds a response made of a message, a code and one DataBean of rates and per-currency figures.
 * All of these are strings except one boolean flag. No parsing happens here, so callers convert
 * the text themselves and must handle null or non-numeric values.
 */
package bellatro.example.com.bellatro.bean;

/**
 * 今日行情
 */

public class TodayMarketBean {

    private String msg;
    /**
     * Boxed Integer, unlike the int code in the other beans. It can be null, and unboxing it into
     * an int then throws NullPointerException.
     */
    private Integer code;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Rates and figures are Strings, so they keep whatever digits were supplied and nothing
         * here rounds or validates them.
         */
        private String rmbRate;
        /**
         * The field is named isIncrease, but the accessors are isIncrease() and setIncrease().
         * JavaBeans-style introspection therefore sees a property called increase, while
         * field-based mapping sees isIncrease.
         */
        private boolean isIncrease;
        private String dollarRate;
        private String useCoin;
        private String useBtc;
        private String useEth;
        private String useXrp;
        private String useLtc;
        private String useBch;
        private String purse;

        public boolean isIncrease() {
            return isIncrease;
        }

        public void setIncrease(boolean increase) {
            isIncrease = increase;
        }

        public String getUseBtc() {
            return useBtc;
        }

        public void setUseBtc(String useBtc) {
            this.useBtc = useBtc;
        }

        public String getDollarRate() {
            return dollarRate;
        }

        public void setDollarRate(String dollarRate) {
            this.dollarRate = dollarRate;
        }

        public String getUseXrp() {
            return useXrp;
        }

        public void setUseXrp(String useXrp) {
            this.useXrp = useXrp;
        }

        public String getRmbRate() {
            return rmbRate;
        }

        public void setRmbRate(String rmbRate) {
            this.rmbRate = rmbRate;
        }

        public String getUseEth() {
            return useEth;
        }

        public void setUseEth(String useEth) {
            this.useEth = useEth;
        }

        public String getUseBch() {
            return useBch;
        }

        public void setUseBch(String useBch) {
            this.useBch = useBch;
        }

        public String getUseCoin() {
            return useCoin;
        }

        public void setUseCoin(String useCoin) {
            this.useCoin = useCoin;
        }

        public String getUseLtc() {
            return useLtc;
        }

        public void setUseLtc(String useLtc) {
            this.useLtc = useLtc;
        }

        public String getPurse() {
            return purse;
        }

        public void setPurse(String purse) {
            this.purse = purse;
        }
    }
}
