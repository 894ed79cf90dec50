/*
 * Parsed currency-list response: code and msg describe the call, and data holds one entry per
 * coin. Each entry combines server fields (id, name, logo, price and the isin flag) with three
 * fields the client fills in later. Parsing a response shaped like the sample leaves those three
 * at 0.0, 0.0 and false until they are set.
 */
package bellatro.example.com.bellatro.bean;

import java.util.List;

/**
 * 币种列表bean
 */
public class CurrenciesBean {

    /**
     * code : 0
     * data : [{"id":"1","blockname":"BTC","logo":"...","usdt":"1.5","isin":1}]
     */
    private int code;
    private String msg;
    /**
     * Null when the response has no data key; an empty JSON array gives an empty list instead.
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

        private String id;
        private String blockname;//币种名称
        private String logo;
        /**
         * The price arrives as text such as "1.5", so it must be parsed, for example into a
         * BigDecimal, before any arithmetic.
         */
        private String usdt;//美元价格
        /**
         * Defaults to 0 when the key is missing from the JSON.
         */
        private int isin;//1 可兑换
        private double useCoin;//可用数量(本地计算)
        private double marketValue;//市值单价(本地计算)
        /**
         * Selection is stored on the bean itself, so every screen holding the same list instance
         * sees the same choice.
         */
        private boolean choose;//是否选中(本地)

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBlockname() {
            return blockname;
        }

        public void setBlockname(String blockname) {
            this.blockname = blockname;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getUsdt() {
            return usdt;
        }

        public void setUsdt(String usdt) {
            this.usdt = usdt;
        }

        public int getIsin() {
            return isin;
        }

        public void setIsin(int isin) {
            this.isin = isin;
        }

        public double getUseCoin() {
            return useCoin;
        }

        public void setUseCoin(double useCoin) {
            this.useCoin = useCoin;
        }

        public double getMarketValue() {
            return marketValue;
        }

        public void setMarketValue(double marketValue) {
            this.marketValue = marketValue;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
