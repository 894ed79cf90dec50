/*
 * Holds the reply that looks up the other side of a transfer: an int code, a msg string and a data
 * object with that account's number and phone.
 */
package bellatro.example.com.bellatro.bean;

/**
 * 转账对方账户bean
 */
public class OtherAccountBean {

    /**
     * code : 0
     * data : {"customerNumber":"...","customerPhone":"..."}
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
         * Both the account number and the phone are kept as strings, so leading zeros and any
         * non-digit characters survive exactly as sent.
         */
        private String customerNumber;//账号
        private String customerPhone;//手机号

        public String getCustomerNumber() {
            return customerNumber;
        }

        public void setCustomerNumber(String customerNumber) {
            this.customerNumber = customerNumber;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public void setCustomerPhone(String customerPhone) {
            this.customerPhone = customerPhone;
        }
    }
}
