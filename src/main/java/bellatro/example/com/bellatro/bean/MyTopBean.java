/*
 * Holds the reply that carries the user's referee phone. It has an int code, a msg string and a
 * nested data object whose only field is refereePhone. Fields left out of the reply keep Java
 * defaults, so code reads 0 and msg, data and refereePhone read null.
 */
package bellatro.example.com.bellatro.bean;

/**
 * 我的推荐人bean
 */
public class MyTopBean {

    /**
     * code : 0
     * data : {"refereePhone":"..."}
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

        private String refereePhone;//推荐人手机号

        public String getRefereePhone() {
            return refereePhone;
        }

        public void setRefereePhone(String refereePhone) {
            this.refereePhone = refereePhone;
        }
    }
}
