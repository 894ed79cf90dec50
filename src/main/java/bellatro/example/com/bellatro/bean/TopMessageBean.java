/*
 * Holds the pinned home notice reply: an int code, a msg string and a data object with the
 * notice's title and body text. Title and body are independent fields, so either can be null on
 * its own when the reply leaves it out.
 */
package bellatro.example.com.bellatro.bean;

/**
 * 首页置顶公告bean
 */
public class TopMessageBean {

    /**
     * code : 0
     * data : {"noticeTitle":"...","noticeContext":"..."}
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
         * Both strings are stored exactly as received; nothing here interprets markup in the body.
         */
        private String noticeTitle;//公告标题
        private String noticeContext;//公告内容

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public void setNoticeTitle(String noticeTitle) {
            this.noticeTitle = noticeTitle;
        }

        public String getNoticeContext() {
            return noticeContext;
        }

        public void setNoticeContext(String noticeContext) {
            this.noticeContext = noticeContext;
        }
    }
}
