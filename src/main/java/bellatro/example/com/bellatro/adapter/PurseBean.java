/*
 * Holds a parsed deposit-address response. code and msg describe the outcome, and data holds the
 * address and tag. Each field name must match its JSON key, or that value is left unset after
 * parsing.
 */
package bellatro.example.com.bellatro.adapter;

/**
 * 充值钱包地址bean
 */
public class PurseBean {

    /**
     * code : 0
     * data : {"address":"...","tag":"..."}
     */
    private int code;
    private String msg;
    /**
     * Stays null when the parsed JSON has no data object, so check it before calling getAddress or
     * getTag.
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

        private String address;//钱包地址
        private String tag;//标签

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
