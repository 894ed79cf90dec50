/*
 * Parsed list of the user's C2C orders, delivered whole in one array with no pageCount. Each order
 * has an id, serial number, unit price, quantity, millisecond timestamp and a side flag.
 */
package bellatro.example.com.bellatro.bean;

import java.util.List;
import java.math.BigDecimal;

/**
 * C2C我的订单bean
 */
public class MyOrderBean {

    /**
     * code : 0
     * data : [{"id":"1","tradeSerial":"...","tradePrice":0.5,"moneyNum":10,"createTime":0,"flagMerchant":0}]
     */
    private int code;
    private String msg;
    /**
     * Null when absent; orders keep the order of the JSON array.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String tradeSerial;//订单号
        /**
         * Unit price times quantity gives the order total. With the sample values 0.5 and 10,
         * tradePrice.multiply(moneyNum) gives exactly 5.0.
         */
        private BigDecimal tradePrice;//单价
        private BigDecimal moneyNum;//数量
        private long createTime;//毫秒
        /**
         * A missing key also gives 0, so an order without the flag reads as a buy.
         */
        private int flagMerchant;//0 买入

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTradeSerial() {
            return tradeSerial;
        }

        public void setTradeSerial(String tradeSerial) {
            this.tradeSerial = tradeSerial;
        }

        public BigDecimal getTradePrice() {
            return tradePrice;
        }

        public void setTradePrice(BigDecimal tradePrice) {
            this.tradePrice = tradePrice;
        }

        public BigDecimal getMoneyNum() {
            return moneyNum;
        }

        public void setMoneyNum(BigDecimal moneyNum) {
            this.moneyNum = moneyNum;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getFlagMerchant() {
            return flagMerchant;
        }

        public void setFlagMerchant(int flagMerchant) {
            this.flagMerchant = flagMerchant;
        }
    }
}
