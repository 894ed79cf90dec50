/*
 * Holds a response made of a message, an integer code and a list of DataBean records, where each
 * record carries one trade's identifiers, amounts, status codes, times and two parallel sets of
 * party details. Only the nested DataBean implements Parcelable, so a single record can be put in
 * an Android Intent or Bundle while the outer holder cannot. Inside DataBean, writeToParcel and
 * the Parcel constructor form a pair. The constructor must read the fields back in exactly the
 * order writeToParcel wrote them, and nothing else keeps the two in step.
 */
package bellatro.example.com.bellatro.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

public class MyTrandingBean {

    private String msg;
    /**
     * Primitive int, so an instance whose code is never set reads 0, and an absent code cannot be
     * told apart from a real 0.
     */
    private int code;
    /**
     * Stays null until setData is called, so a missing list and an empty list are different cases
     * for any caller that iterates it.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One trade record. Adding, removing or reordering a field needs the same change in both
     * writeToParcel and the Parcel constructor, or records rebuilt on the other side get shifted
     * values.
     */
    public static class DataBean implements Parcelable{

        /**
         * pageNum, pageSize, page and rows sit in every record next to the trade data and are
         * parcelled like any other field; page is an int while rows is a String.
         */
        private int pageNum;
        private int pageSize;
        private String id;
        private String tradeSerial;
        private String customerId;
        /**
         * tradeType, tradeStatus, applyStatus and flagMerchant are raw ints with no constants or
         * checks here, so any value is stored and parcelled unchanged.
         */
        private int tradeType;
        /**
         * BigDecimal keeps decimal amounts exact, so 0.1 stays 0.1 instead of the nearest binary
         * double. Parcel has no BigDecimal primitive, so tradePrice and moneyNum travel as
         * Serializable objects.
         */
        private BigDecimal tradePrice;
        private BigDecimal moneyNum;
        private int tradeStatus;
        /**
         * tradeMatchTime and createTime are longs and tradeMatchTimeString is a separate text
         * field; nothing here derives one from another, so setting one leaves the others as they
         * were.
         */
        private long tradeMatchTime;
        private int applyStatus;
        private long createTime;
        /**
         * The mall-prefixed and buy-prefixed groups share the same eight suffixes but not the same
         * order. The mall group ends BankNumber, BankInfo, BankAddress, while the buy group ends
         * BankInfo, BankAddress, BankNumber, and the parcel code follows each group's own order.
         */
        private String mallCustomerName;
        private String mallCustomerPhone;
        private String mallTrueName;
        private String mallCustomerAlipay;
        private String mallCustomerHead;
        private String mallBankNumber;
        private String mallBankInfo;
        private String mallBankAddress;
        private String buyCustomerName;
        private String buyCustomerPhone;
        private String buyTrueName;
        private String buyCustomerAlipay;
        private String buyCustomerHead;
        private String buyBankInfo;
        private String buyBankAddress;
        private String buyBankNumber;
        private int flagMerchant;
        private String tradeMatchTimeString;
        private int page;
        private String rows;
        /**
         * Parcelled with writeStringList and rebuilt with createStringArrayList, so the restored
         * list is a new ArrayList rather than the instance that was written.
         */
        private List<String> voucherImg;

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

        public String getTradeSerial() {
            return tradeSerial;
        }

        public void setTradeSerial(String tradeSerial) {
            this.tradeSerial = tradeSerial;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public int getTradeType() {
            return tradeType;
        }

        public void setTradeType(int tradeType) {
            this.tradeType = tradeType;
        }

        public  BigDecimal getTradePrice() {
            return tradePrice;
        }

        public void setTradePrice(BigDecimal tradePrice) {
            this.tradePrice = tradePrice;
        }

        public BigDecimal getMoneyNum() {
            return moneyNum;
        }

        public void setMoneyNum(BigDecimal moneyNum) {
            this.moneyNum = moneyNum;
        }

        public int getTradeStatus() {
            return tradeStatus;
        }

        public void setTradeStatus(int tradeStatus) {
            this.tradeStatus = tradeStatus;
        }

        public long getTradeMatchTime() {
            return tradeMatchTime;
        }

        public void setTradeMatchTime(long tradeMatchTime) {
            this.tradeMatchTime = tradeMatchTime;
        }

        public int getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(int applyStatus) {
            this.applyStatus = applyStatus;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getMallCustomerName() {
            return mallCustomerName;
        }

        public void setMallCustomerName(String mallCustomerName) {
            this.mallCustomerName = mallCustomerName;
        }

        public String getMallCustomerPhone() {
            return mallCustomerPhone;
        }

        public void setMallCustomerPhone(String mallCustomerPhone) {
            this.mallCustomerPhone = mallCustomerPhone;
        }

        public String getMallTrueName() {
            return mallTrueName;
        }

        public void setMallTrueName(String mallTrueName) {
            this.mallTrueName = mallTrueName;
        }

        public String getMallCustomerAlipay() {
            return mallCustomerAlipay;
        }

        public void setMallCustomerAlipay(String mallCustomerAlipay) {
            this.mallCustomerAlipay = mallCustomerAlipay;
        }

        public String getMallCustomerHead() {
            return mallCustomerHead;
        }

        public void setMallCustomerHead(String mallCustomerHead) {
            this.mallCustomerHead = mallCustomerHead;
        }

        public String getMallBankNumber() {
            return mallBankNumber;
        }

        public void setMallBankNumber(String mallBankNumber) {
            this.mallBankNumber = mallBankNumber;
        }

        public String getMallBankInfo() {
            return mallBankInfo;
        }

        public void setMallBankInfo(String mallBankInfo) {
            this.mallBankInfo = mallBankInfo;
        }

        public String getMallBankAddress() {
            return mallBankAddress;
        }

        public void setMallBankAddress(String mallBankAddress) {
            this.mallBankAddress = mallBankAddress;
        }

        public String getBuyCustomerName() {
            return buyCustomerName;
        }

        public void setBuyCustomerName(String buyCustomerName) {
            this.buyCustomerName = buyCustomerName;
        }

        public String getBuyCustomerPhone() {
            return buyCustomerPhone;
        }

        public void setBuyCustomerPhone(String buyCustomerPhone) {
            this.buyCustomerPhone = buyCustomerPhone;
        }

        public String getBuyTrueName() {
            return buyTrueName;
        }

        public void setBuyTrueName(String buyTrueName) {
            this.buyTrueName = buyTrueName;
        }

        public String getBuyCustomerAlipay() {
            return buyCustomerAlipay;
        }

        public void setBuyCustomerAlipay(String buyCustomerAlipay) {
            this.buyCustomerAlipay = buyCustomerAlipay;
        }

        public String getBuyCustomerHead() {
            return buyCustomerHead;
        }

        public void setBuyCustomerHead(String buyCustomerHead) {
            this.buyCustomerHead = buyCustomerHead;
        }

        public String getBuyBankInfo() {
            return buyBankInfo;
        }

        public void setBuyBankInfo(String buyBankInfo) {
            this.buyBankInfo = buyBankInfo;
        }

        public String getBuyBankAddress() {
            return buyBankAddress;
        }

        public void setBuyBankAddress(String buyBankAddress) {
            this.buyBankAddress = buyBankAddress;
        }

        public String getBuyBankNumber() {
            return buyBankNumber;
        }

        public void setBuyBankNumber(String buyBankNumber) {
            this.buyBankNumber = buyBankNumber;
        }

        public int getFlagMerchant() {
            return flagMerchant;
        }

        public void setFlagMerchant(int flagMerchant) {
            this.flagMerchant = flagMerchant;
        }

        public String getTradeMatchTimeString() {
            return tradeMatchTimeString;
        }

        public void setTradeMatchTimeString(String tradeMatchTimeString) {
            this.tradeMatchTimeString = tradeMatchTimeString;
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

        public List<String> getVoucherImg() {
            return voucherImg;
        }

        public void setVoucherImg(List<String> voucherImg) {
            this.voucherImg = voucherImg;
        }

        /**
         * Android finds this public static final field by the exact name CREATOR when it rebuilds
         * records. createFromParcel delegates to the Parcel constructor, and newArray only
         * allocates an array whose slots are null.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Returns 0 because no field holds a file descriptor, which is the special content this
         * bitmask reports.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes every field in declaration order and ignores the flags argument i. Ints and longs
         * use writeInt and writeLong, strings use writeString, which also accepts null, and the
         * image list uses writeStringList. For example, tradePrice is the seventh value written
         * and the constructor reads it seventh. Swapping only the tradePrice and moneyNum writes
         * would silently exchange the two amounts on the receiving side, because parcel values
         * carry no names.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(this.pageNum);
            parcel.writeInt(this.pageSize);
            parcel.writeString(this.id);
            parcel.writeString(this.tradeSerial);
            parcel.writeString(this.customerId);
            parcel.writeInt(this.tradeType);
            // Serializable values are written as Java-serialized bytes, which take more space and
            // time than a plain int or string.
            parcel.writeSerializable(this.tradePrice);
            parcel.writeSerializable(this.moneyNum);
            parcel.writeInt(this.tradeStatus);
            parcel.writeLong(this.tradeMatchTime);
            parcel.writeInt(this.applyStatus);
            parcel.writeLong(this.createTime);
            parcel.writeString(this.mallCustomerName);
            parcel.writeString(this.mallCustomerPhone);
            parcel.writeString(this.mallTrueName);
            parcel.writeString(this.mallCustomerAlipay);
            parcel.writeString(this.mallCustomerHead);
            parcel.writeString(this.mallBankNumber);
            parcel.writeString(this.mallBankInfo);
            parcel.writeString(this.mallBankAddress);
            parcel.writeString(this.buyCustomerName);
            parcel.writeString(this.buyCustomerPhone);
            parcel.writeString(this.buyTrueName);
            parcel.writeString(this.buyCustomerAlipay);
            parcel.writeString(this.buyCustomerHead);
            parcel.writeString(this.buyBankInfo);
            parcel.writeString(this.buyBankAddress);
            parcel.writeString(this.buyBankNumber);
            parcel.writeInt(this.flagMerchant);
            parcel.writeString(this.tradeMatchTimeString);
            parcel.writeInt(this.page);
            parcel.writeString(this.rows);
            parcel.writeStringList(this.voucherImg);
        }

        /**
         * Declared explicitly because adding the Parcel constructor removes Java's implicit
         * no-argument constructor. Without it, new DataBean() elsewhere would not compile, and
         * tools that create objects through a no-argument constructor would fail.
         */
        public DataBean() {
        }

        /**
         * Reads fields in the same sequence writeToParcel wrote them, so a read out of order takes
         * the bytes of a different field. It is protected so that subclasses can reuse it, while
         * outside code goes through CREATOR.
         */
        protected DataBean(Parcel in) {
            this.pageNum = in.readInt();
            this.pageSize = in.readInt();
            this.id = in.readString();
            this.tradeSerial = in.readString();
            this.customerId = in.readString();
            this.tradeType = in.readInt();
            // readSerializable returns Object, hence the cast. The cast only holds while the
            // matching write stays a BigDecimal; otherwise it throws ClassCastException.
            this.tradePrice = (BigDecimal) in.readSerializable();
            this.moneyNum = (BigDecimal) in.readSerializable();
            this.tradeStatus = in.readInt();
            this.tradeMatchTime = in.readLong();
            this.applyStatus = in.readInt();
            this.createTime = in.readLong();
            this.mallCustomerName = in.readString();
            this.mallCustomerPhone = in.readString();
            this.mallTrueName = in.readString();
            this.mallCustomerAlipay = in.readString();
            this.mallCustomerHead = in.readString();
            this.mallBankNumber = in.readString();
            this.mallBankInfo = in.readString();
            this.mallBankAddress = in.readString();
            this.buyCustomerName = in.readString();
            this.buyCustomerPhone = in.readString();
            this.buyTrueName = in.readString();
            this.buyCustomerAlipay = in.readString();
            this.buyCustomerHead = in.readString();
            this.buyBankInfo = in.readString();
            this.buyBankAddress = in.readString();
            this.buyBankNumber = in.readString();
            this.flagMerchant = in.readInt();
            this.tradeMatchTimeString = in.readString();
            this.page = in.readInt();
            this.rows = in.readString();
            // Pairs with writeStringList, and a null list written on one side comes back as null.
            this.voucherImg = in.createStringArrayList();
        }
    }
}
