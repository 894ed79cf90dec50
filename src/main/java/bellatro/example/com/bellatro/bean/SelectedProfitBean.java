/*
 * Holds one page of asset records: an int code, a msg string and a data object with the total page
 * count and that page's entries. Each entry pairs a remark and a millisecond time with a status
 * and an amount. The amount is labelled as income or expense only by its status, so the two are
 * read together.
 */
package bellatro.example.com.bellatro.bean;

import java.util.List;
import java.math.BigDecimal;

/**
 * 资产记录bean
 */
public class SelectedProfitBean {

    /**
     * code : 0
     * data : {"pageCount":1,"list":[{"profitRemark":"...","createTime":0,"profitStatus":1,"profitNum":1}]}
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

            private String profitRemark;//说明
            private long createTime;//毫秒
            /**
             * Only 1 and 2 have a meaning; an absent status reads as 0, which matches neither, so
             * a reader has to handle other values on its own.
             */
            private int profitStatus;//1 收益 2 支出
            /**
             * BigDecimal keeps the amount's decimal digits exactly, e.g. 0.1 stays 0.1 instead of
             * the nearest double, and reads null when the reply omits it.
             */
            private BigDecimal profitNum;//数量

            public String getProfitRemark() {
                return profitRemark;
            }

            public void setProfitRemark(String profitRemark) {
                this.profitRemark = profitRemark;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getProfitStatus() {
                return profitStatus;
            }

            public void setProfitStatus(int profitStatus) {
                this.profitStatus = profitStatus;
            }

            public BigDecimal getProfitNum() {
                return profitNum;
            }

            public void setProfitNum(BigDecimal profitNum) {
                this.profitNum = profitNum;
            }
        }
    }
}
