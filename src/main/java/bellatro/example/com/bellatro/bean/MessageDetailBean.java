/*
 * Paged list of messages or notices: data holds pageCount and one page of items. Each item has an
 * id, title, body, millisecond timestamp and read flag. pageCount lets a caller that appends page
 * after page tell when it has reached the last one.
 */
package bellatro.example.com.bellatro.bean;

import java.util.List;

/**
 * 消息/公告列表bean
 */
public class MessageDetailBean {

    /**
     * code : 0
     * data : {"pageCount":1,"list":[{"id":"1","messageTitle":"...","messageContext":"...","createTime":0,"flagRead":1}]}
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
         * Falls back to 0 when the key is missing, the same as an empty result.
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
             * A string even when it looks numeric, such as "1", so compare ids with equals, not
             * ==.
             */
            private String id;
            private String messageTitle;//标题
            private String messageContext;//内容
            private long createTime;//毫秒
            /**
             * A missing key also gives 0, so an item without the flag counts as already read.
             */
            private int flagRead;//0 已读

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMessageTitle() {
                return messageTitle;
            }

            public void setMessageTitle(String messageTitle) {
                this.messageTitle = messageTitle;
            }

            public String getMessageContext() {
                return messageContext;
            }

            public void setMessageContext(String messageContext) {
                this.messageContext = messageContext;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getFlagRead() {
                return flagRead;
            }

            /**
             * Lets the client change an item's read state on its own copy, for example to 0 after
             * opening it, without fetching the page again.
             */
            public void setFlagRead(int flagRead) {
                this.flagRead = flagRead;
            }
        }
    }
}
