/*
 * Parsed login reply; besides the usual code and msg, data carries a single token string.
 */
package bellatro.example.com.bellatro.bean;

/**
 * 登录返回bean
 */
public class LoginBean {

    /**
     * code : 0
     * msg : 登录成功
     * data : {"token":"..."}
     */
    private int code;
    private String msg;
    /**
     * Null when the reply has no data object, so guard getData() before calling getToken().
     */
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

        private String token;//登录令牌

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
