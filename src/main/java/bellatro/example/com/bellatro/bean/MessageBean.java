/*
 * Parsed unread counters: data holds two integers, one for messages and one for notices.
 */
package bellatro.example.com.bellatro.bean;

/**
 * 未读消息/公告数bean
 */
public class MessageBean {

    /**
     * code : 0
     * data : {"message":0,"notice":0}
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
         * Both counts fall back to 0 when their key is missing, which looks the same as nothing
         * unread. The combined total is message + notice.
         */
        private int message;//未读消息数
        private int notice;//未读公告数

        public int getMessage() {
            return message;
        }

        public void setMessage(int message) {
            this.message = message;
        }

        public int getNotice() {
            return notice;
        }

        public void setNotice(int notice) {
            this.notice = notice;
        }
    }
}
