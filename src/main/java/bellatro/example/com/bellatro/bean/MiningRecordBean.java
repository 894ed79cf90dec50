/*
 * Paged mining-income history: data holds pageCount and one page of entries, each an amount earned
 * and a millisecond timestamp.
 */
package bellatro.example.com.bellatro.bean;

import java.util.List;
import java.math.BigDecimal;

/**
 * 挖矿(收益)记录bean
 */
public class MiningRecordBean {

    /**
     * code : 0
     * data : {"pageCount":1,"list":[{"profitNum":1.5,"createTime":0}]}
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
        /**
         * Null when the key is absent; an empty page arrives as an empty list instead.
         */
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
             * BigDecimal keeps sums over a page exact, so 1.5 plus 0.25 gives exactly 1.75. Adding
             * a null entry throws NullPointerException, so check each value first.
             */
            private BigDecimal profitNum;//收益KMT
            private long createTime;//毫秒

            public BigDecimal getProfitNum() {
                return profitNum;
            }

            public void setProfitNum(BigDecimal profitNum) {
                this.profitNum = profitNum;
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
