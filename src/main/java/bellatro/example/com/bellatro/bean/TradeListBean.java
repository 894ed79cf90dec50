/*
 * Holds one page of C2C listings: an int code, a msg string and a data object with the total page
 * count and that page's listings. Each listing carries a string id, the lister's name, a unit
 * price, a quantity and a creation time in milliseconds.
 */
package bellatro.example.com.bellatro.bean;

import java.util.List;
import java.math.BigDecimal;

/**
 * C2C挂单列表bean
 */
public class TradeListBean {

    /**
     * code : 0
     * data : {"pageCount":1,"list":[{"id":"1","mallCustomerName":"...","tradePrice":0.5,"moneyNum":10,"createTime":0}]}
     */
    private int code;
    private String msg;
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

        private int pageCount;//总页数
        private List<ListBean> list;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * The id is a string, as in the sample reply's "1", so two ids compare with equals
             * rather than ==.
             */
            private String id;
            private String mallCustomerName;//挂单人
            /**
             * Price and quantity are BigDecimal so their product stays exact: the sample's 0.5 and
             * 10 multiply to 5.0, with scale 1 from 0.5 plus scale 0 from 10.
             */
            private BigDecimal tradePrice;//单价
            private BigDecimal moneyNum;//数量
            /**
             * Held as long, since millisecond counts pass the int limit after about 24.8 days'
             * worth.
             */
            private long createTime;//毫秒

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMallCustomerName() {
                return mallCustomerName;
            }

            public void setMallCustomerName(String mallCustomerName) {
                this.mallCustomerName = mallCustomerName;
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
        }
    }
}
