/*
 * Parsed list of the user's tickets, delivered in one list without paging. Each ticket has a type
 * code, a millisecond timestamp, the user's text and the reply.
 */
package bellatro.example.com.bellatro.bean;

import java.util.List;

/**
 * 我的工单(反馈记录)bean
 */
public class FeedBackBean {

    /**
     * code : 0
     * data : [{"feedbackType":"1","createTime":0,"feedbackContext":"...","feedbackRemark":"..."}]
     */
    private int code;
    private String msg;
    /**
     * The whole history arrives in one list; unlike the paged beans, there is no pageCount.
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

        /**
         * The type is a string here but an int in FeedBackTypeBean.DataBean, so matching a ticket
         * to its type name needs a conversion such as Integer.parseInt.
         */
        private String feedbackType;//反馈类型
        private long createTime;//毫秒
        private String feedbackContext;//反馈内容
        /**
         * Null whenever the JSON leaves this key out.
         */
        private String feedbackRemark;//回复

        public String getFeedbackType() {
            return feedbackType;
        }

        public void setFeedbackType(String feedbackType) {
            this.feedbackType = feedbackType;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getFeedbackContext() {
            return feedbackContext;
        }

        public void setFeedbackContext(String feedbackContext) {
            this.feedbackContext = feedbackContext;
        }

        public String getFeedbackRemark() {
            return feedbackRemark;
        }

        public void setFeedbackRemark(String feedbackRemark) {
            this.feedbackRemark = feedbackRemark;
        }
    }
}
