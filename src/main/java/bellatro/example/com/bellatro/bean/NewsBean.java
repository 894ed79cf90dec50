/*
 * Holds one page of news flashes: an int code, a msg string and a data object with the total page
 * count and that page's items, each a text and a creation time. Callers reach an item through
 * getData().getList(), so both data and list need a null check when the reply omits them.
 */
package bellatro.example.com.bellatro.bean;

import java.util.List;

/**
 * 快讯bean
 */
public class NewsBean {

    /**
     * code : 0
     * data : {"pageCount":1,"list":[{"newsContext":"...","createTime":0}]}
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

            private String newsContext;//内容
            /**
             * Held as long because millisecond counts pass the int limit of about 2.1 billion
             * after about 24.8 days' worth.
             */
            private long createTime;//毫秒

            public String getNewsContext() {
                return newsContext;
            }

            public void setNewsContext(String newsContext) {
                this.newsContext = newsContext;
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
