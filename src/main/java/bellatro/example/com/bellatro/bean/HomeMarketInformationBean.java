/*
 * Parsed home-screen payload, with four groups under data: banner images, one notice, a block of
 * mining-farm statistics and a list of currency quotes. Large or fractional amounts use
 * BigDecimal, so Gson reads a JSON number such as 1.5 exactly, without binary rounding. Counts use
 * long, and the change rate stays a double. Each nested class maps one JSON object, so the nesting
 * must follow the server's layout key for key.
 */
package bellatro.example.com.bellatro.bean;

import java.util.List;
import java.math.BigDecimal;

/**
 * 首页行情数据bean
 */
public class HomeMarketInformationBean {

    /**
     * code : 0
     * data : {"banner":[{"bannerImage":"..."}],"notice":{"noticeContext":"..."},"mineData":{"blockHeight":1,"totalUser":1,"tradeAmount":1,"totalYield":1,"machineAmount":1},"currency":[{"logo":"...","blockname":"BTC","volume":1,"usdt":1.5,"change":-0.5}]}
     */
    private int code;
    private String msg;
    /**
     * Null when absent. Each of its four members can also be null on its own, so every section of
     * the screen must check its own part.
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

        /**
         * Null or empty when there are no images; otherwise items keep the order of the JSON
         * array.
         */
        private List<BannerBean> banner;//轮播图
        /**
         * A single object rather than a list, so each response carries only one notice text.
         */
        private NoticeBean notice;//滚动公告
        private MineDataBean mineData;//矿场数据
        private List<CurrencyBean> currency;//币种行情

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public NoticeBean getNotice() {
            return notice;
        }

        public void setNotice(NoticeBean notice) {
            this.notice = notice;
        }

        public MineDataBean getMineData() {
            return mineData;
        }

        public void setMineData(MineDataBean mineData) {
            this.mineData = mineData;
        }

        public List<CurrencyBean> getCurrency() {
            return currency;
        }

        public void setCurrency(List<CurrencyBean> currency) {
            this.currency = currency;
        }

        public static class BannerBean {

            private String bannerImage;//图片地址

            public String getBannerImage() {
                return bannerImage;
            }

            public void setBannerImage(String bannerImage) {
                this.bannerImage = bannerImage;
            }
        }

        public static class NoticeBean {

            private String noticeContext;//公告内容

            public String getNoticeContext() {
                return noticeContext;
            }

            public void setNoticeContext(String noticeContext) {
                this.noticeContext = noticeContext;
            }
        }

        public static class MineDataBean {

            /**
             * long rather than int, so heights and counts above 2,147,483,647 still parse.
             */
            private long blockHeight;//区块高度
            private long totalUser;//矿场总人数
            /**
             * BigDecimal keeps a value such as 1234.5678 exact. For display, setScale(2,
             * RoundingMode.DOWN) turns it into 1234.56.
             */
            private BigDecimal tradeAmount;//KMT求购总量
            /**
             * Left null when the key is missing, unlike the long fields, which fall back to 0.
             */
            private BigDecimal totalYield;//累计产量
            private long machineAmount;//矿机数量

            public long getBlockHeight() {
                return blockHeight;
            }

            public void setBlockHeight(long blockHeight) {
                this.blockHeight = blockHeight;
            }

            public long getTotalUser() {
                return totalUser;
            }

            public void setTotalUser(long totalUser) {
                this.totalUser = totalUser;
            }

            public BigDecimal getTradeAmount() {
                return tradeAmount;
            }

            public void setTradeAmount(BigDecimal tradeAmount) {
                this.tradeAmount = tradeAmount;
            }

            public BigDecimal getTotalYield() {
                return totalYield;
            }

            public void setTotalYield(BigDecimal totalYield) {
                this.totalYield = totalYield;
            }

            public long getMachineAmount() {
                return machineAmount;
            }

            public void setMachineAmount(long machineAmount) {
                this.machineAmount = machineAmount;
            }
        }

        public static class CurrencyBean {

            private String logo;
            private String blockname;//币种名称
            private BigDecimal volume;//24h量
            /**
             * A JSON number here, while CurrenciesBean carries usdt as a string, so price code
             * shared by the two beans needs a conversion.
             */
            private BigDecimal usdt;//美元价格
            /**
             * A percentage, so -0.5 means a fall of half a percent, and a sign test on change
             * separates falling quotes from rising ones.
             */
            private double change;//涨跌幅(%)

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getBlockname() {
                return blockname;
            }

            public void setBlockname(String blockname) {
                this.blockname = blockname;
            }

            public BigDecimal getVolume() {
                return volume;
            }

            public void setVolume(BigDecimal volume) {
                this.volume = volume;
            }

            public BigDecimal getUsdt() {
                return usdt;
            }

            public void setUsdt(BigDecimal usdt) {
                this.usdt = usdt;
            }

            public double getChange() {
                return change;
            }

            public void setChange(double change) {
                this.change = change;
            }
        }
    }
}
