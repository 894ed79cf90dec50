/*
 * Parsed list of selectable feedback categories, each pairing a display name with an integer code.
 */
package bellatro.example.com.bellatro.bean;

import java.util.List;

/**
 * 反馈类型bean
 */
public class FeedBackTypeBean {

    /**
     * code : 0
     * data : [{"name":"...","type":1}]
     */
    private int code;
    private String msg;
    /**
     * Null when data is absent; entries keep the order of the JSON array.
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

        private String name;//类型名称
        /**
         * A missing key leaves this at 0, so a real code of 0 cannot be told apart from an absent
         * one.
         */
        private int type;//类型

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
