/*
 * Paged exchange history: data holds the total page count and one page of records. Each record has
 * a millisecond timestamp and two amounts kept as strings, one for each side of the exchange.
 * pageCount tells a caller that loads page after page when no more remain.
 */
package bellatro.example.com.bellatro.bean;

import java.util.List;

/**
 * 兑换记录bean
 */
public class ExchangeRecordBean {

    /**
     * code : 0
     * data : {"pageCount":1,"list":[{"createTime":0,"moneyNumString":"1","coinNumString":"1"}]}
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

        /**
         * Falls back to 0 if the key is missing, which a pager reads as no pages at all.
         */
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
             * Already in milliseconds, so it can go straight to java.util.Date or SimpleDateFormat
             * without multiplying by 1000.
             */
            private long createTime;//毫秒
            /**
             * Both amounts stay strings, so this class never rounds or reformats them.
             */
            private String moneyNumString;//对方数量
            private String coinNumString;//我方数量

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getMoneyNumString() {
                return moneyNumString;
            }

            public void setMoneyNumString(String moneyNumString) {
                this.moneyNumString = moneyNumString;
            }

            public String getCoinNumString() {
                return coinNumString;
            }

            public void setCoinNumString(String coinNumString) {
                this.coinNumString = coinNumString;
            }
        }
    }
}
