/*
 * Holds a response made of a message, a code and a DataBean that combines per-currency double
 * values and two rates with a nested AccountBean of balances and account settings. The DataBean
 * fields and the AccountBean fields with similar names, such as BTC and useBtc, are separate
 * values. No method copies one into the other or reconciles them. Every member is a plain accessor
 * with no derived value.
 */
package bellatro.example.com.bellatro.bean;

/**
 * 用户信息Bean
 */
public class UserAccountBean {

    private String msg;
    /**
     * Primitive int, so it reads 0 until set.
     */
    private int code;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Upper-case names are kept as written. Under JavaBeans naming, getBTC maps back to a
         * property named BTC, because a name whose first two letters are capitals is not
         * decapitalized. Each double reads 0.0 until set, so an absent value looks the same as a
         * zero balance.
         */
        private double BTC ;
        private double ETH ;
        private double XRP ;
        private double LTC ;
        private double BCH ;
        /**
         * These rates are doubles here, while the rate fields in TodayMarketBean are Strings, so
         * the same figure can appear as text in one bean and as a binary approximation in the
         * other.
         */
        private double dollarRate ;
        private double rmbRate ;

        public double getBTC() {
            return BTC;
        }

        public void setBTC(double BTC) {
            this.BTC = BTC;
        }

        public double getDollarRate() {
            return dollarRate;
        }

        public void setDollarRate(double dollarRate) {
            this.dollarRate = dollarRate;
        }

        public double getRmbRate() {
            return rmbRate;
        }

        public void setRmbRate(double rmbRate) {
            this.rmbRate = rmbRate;
        }

        public double getBCH() {
            return BCH;
        }

        public void setBCH(double BCH) {
            this.BCH = BCH;
        }

        public double getXRP() {
            return XRP;
        }

        public void setXRP(double XRP) {
            this.XRP = XRP;
        }

        public double getETH() {
            return ETH;
        }

        public void setETH(double ETH) {
            this.ETH = ETH;
        }

        public double getLTC() {
            return LTC;
        }

        public void setLTC(double LTC) {
            this.LTC = LTC;
        }

        /**
         * Stays null until setAccount is called, so callers reading balances through getAccount
         * need a null check.
         */
        private AccountBean account;

        public AccountBean getAccount() {
            return account;
        }

        public void setAccount(AccountBean account) {
            this.account = account;
        }

        /**
         * Nested record of balances and account settings. Every amount is a double, so sums such
         * as useCoin plus lockCoin can show rounding error in the last digits.
         */
        public static class AccountBean {

            /**
             * pageNum, pageSize, page and rows are carried alongside the balances; page is an int
             * while rows is a String.
             */
            private int pageNum;
            private int pageSize;
            private String id;
            private double useCoin;
            private double secureCoin;
            private double lockCoin;
            private double useMoney;
            private double lockMoney;
            private double useBtc;
            private double useEth;
            private double  useXrp;
            private double useLtc;
            private double useBch;
            /**
             * payPass and purseAdress are plain Strings that are stored and returned unchanged.
             * purseAdress is spelled as shown, so renaming the field also renames the accessors
             * that callers use.
             */
            private String payPass;
            private String purseAdress;
            /**
             * versionNum and flagDel are ints with no meaning enforced here; both read 0 until
             * set.
             */
            private int versionNum;
            private int flagDel;
            private int page;
            private String rows;

            public int getPageNum() {
                return pageNum;
            }

            public void setPageNum(int pageNum) {
                this.pageNum = pageNum;
            }

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public  double getUseCoin() {
                return useCoin;
            }

            public void setUseCoin(double useCoin) {
                this.useCoin = useCoin;
            }

            public double getSecureCoin() {
                return secureCoin;
            }

            public void setSecureCoin(double secureCoin) {
                this.secureCoin = secureCoin;
            }

            public double getLockCoin() {
                return lockCoin;
            }

            public void setLockCoin(double lockCoin) {
                this.lockCoin = lockCoin;
            }

            public double getUseMoney() {
                return useMoney;
            }

            public void setUseMoney(double useMoney) {
                this.useMoney = useMoney;
            }

            public double getLockMoney() {
                return lockMoney;
            }

            public void setLockMoney(double lockMoney) {
                this.lockMoney = lockMoney;
            }

            public  double getUseBtc() {
                return useBtc;
            }

            public void setUseBtc(double useBtc) {
                this.useBtc = useBtc;
            }

            public double getUseEth() {
                return useEth;
            }

            public void setUseEth(double useEth) {
                this.useEth = useEth;
            }

            public double getUseXrp() {
                return useXrp;
            }

            public void setUseXrp(double useXrp) {
                this.useXrp = useXrp;
            }

            public double getUseLtc() {
                return useLtc;
            }

            public void setUseLtc(double useLtc) {
                this.useLtc = useLtc;
            }

            public double getUseBch() {
                return useBch;
            }

            public void setUseBch(double useBch) {
                this.useBch = useBch;
            }

            public String getPayPass() {
                return payPass;
            }

            public void setPayPass(String payPass) {
                this.payPass = payPass;
            }

            public String getPurseAdress() {
                return purseAdress;
            }

            public void setPurseAdress(String purseAdress) {
                this.purseAdress = purseAdress;
            }

            public int getVersionNum() {
                return versionNum;
            }

            public void setVersionNum(int versionNum) {
                this.versionNum = versionNum;
            }

            public int getFlagDel() {
                return flagDel;
            }

            public void setFlagDel(int flagDel) {
                this.flagDel = flagDel;
            }

            public int getPage() {
                return page;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public String getRows() {
                return rows;
            }

            public void setRows(String rows) {
                this.rows = rows;
            }
        }
    }
}
