/*
 * Parsed header summary for the machine page: three totals held as BigDecimal, so decimal amounts
 * from the JSON stay exact.
 */
package bellatro.example.com.bellatro.bean;

import java.math.BigDecimal;

/**
 * 我的矿机头部数据bean
 */
public class MachineTopBean {

    /**
     * code : 0
     * data : {"alreadyNun":1,"totalNum":1,"hashRate":1}
     */
    private int code;
    private String msg;
    /**
     * Null when the response has no data object.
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

        /**
         * The field name must match its JSON key exactly; renaming it leaves the value null after
         * parsing.
         */
        private BigDecimal alreadyNun;//已赚取
        private BigDecimal totalNum;//总投入收益
        /**
         * Compare these values with compareTo, not equals, because equals also compares scale: 1.0
         * and 1.00 are not equal under equals.
         */
        private BigDecimal hashRate;//算力

        public BigDecimal getAlreadyNun() {
            return alreadyNun;
        }

        public void setAlreadyNun(BigDecimal alreadyNun) {
            this.alreadyNun = alreadyNun;
        }

        public BigDecimal getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(BigDecimal totalNum) {
            this.totalNum = totalNum;
        }

        public BigDecimal getHashRate() {
            return hashRate;
        }

        public void setHashRate(BigDecimal hashRate) {
            this.hashRate = hashRate;
        }
    }
}
