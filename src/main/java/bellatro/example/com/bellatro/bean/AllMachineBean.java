/*
 * Holds a decoded machine-list reply: an int status code, a message and a list of DataBean
 * entries. Each entry carries a machine's text fields, BigDecimal amounts, int flags, paging
 * values and a start/end time pair, all stored and returned unchanged by plain getters and setters
 * with no checks. An entry reports its viewType as its item type, so a multi-type list adapter can
 * choose a layout for each entry. An entry can also be flattened into an Android Parcel and
 * rebuilt from it, field by field in one fixed order, so it can travel inside an Intent or Bundle.
 */
package bellatro.example.com.bellatro.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 全部机型返回bean
 */

public class AllMachineBean {

    /**
     * code : 200
     * msg : test
     * data : [{"id":9,"machineName":"test","machineInfo":"test","hashrateInfo":"test","selfCondition":"test","machinePeriod":10,"machineType":1,"machineHashrate":3.1,"machineImg":"test","yidldNum":6.2,"totalNum":6.2,"machineLevel":1,"machinePrice":125.51,"machineHaveNum":222,"moneyType":222,"moneyNum":1000,"versionNum":222,"flagDel":222,"page":0,"rows":"20"}]
     */

    private int code;
    /**
     * Message text from the reply; stays null if the reply has no msg.
     */
    private String msg;
    /**
     * Null, not an empty list, when the reply carries no data array, so callers iterating it must
     * check for null first.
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
     * One machine entry, usable both as a list row through getItemType and as a Parcelable that
     * can be passed between screens.
     */
    public static class DataBean implements MultiItemEntity,Parcelable {
        /**
         * id : 9
         * machineName : test
         * machineInfo : test
         * hashrateInfo : test
         * selfCondition : test
         * machinePeriod : 10
         * machineType : 1
         * machineHashrate : 3.1
         * machineImg : test
         * yidldNum : 6.2
         * totalNum : 6.2
         * machineLevel : 1
         * machinePrice : 125.51
         * machineHaveNum : 222
         * moneyType : 222
         * moneyNum : 1000
         * versionNum : 222
         * flagDel : 222
         * page : 0
         * rows : 20
         */

        private int pageNum;
        private int pageSize;
        /**
         * Kept as a String, while the sample above shows id as a number.
         */
        private String id;
        private String machineName;
        private String machineInfo;
        private String hashrateInfo;
        private String selfCondition;
        /**
         * Amounts use BigDecimal so values such as a price of 125.51 keep their exact decimal
         * digits instead of being rounded to the nearest binary double.
         */
        private BigDecimal machinePeriod;
        private int machineType;
        private BigDecimal machineHashrate;
        private String machineImg;
        private BigDecimal yidldNum;//日均收益(美元)
        private BigDecimal totalNum;//投资总收益(美元)
        private int machineLevel;//招商等级
        private BigDecimal machinePrice;//价格
        private int machineHaveNum;
        private int moneyType;
        private BigDecimal moneyNum;
        private int versionNum;
        private int flagDel;
        /**
         * page is an int while rows is a String, matching the sample above, where rows arrives
         * quoted as "20".
         */
        private int page;
        private String rows;
        /**
         * Start and end of a time range held as longs; their unit is not fixed by this class, and
         * both default to 0.
         */
        private long startTime;
        private long endTime;
        /**
         * Returned by getItemType, so whatever is stored here picks the row layout in a multi-type
         * adapter; it defaults to 0 until set.
         */
        private int viewType;
        private int machineStatus;//机器是否购买0 购买 1 没有买




        /**
         * Kept as raw text; any splitting of its contents happens outside this class.
         */
        private String machineTag;//1,限量|2,3,4,5
        private BigDecimal myAlreadyNun;//已赚取
        private BigDecimal myTotalNum;//总投入收益
        private BigDecimal myHashRate;//算力

        public String getMachineTag() {
            return machineTag;
        }

        public void setMachineTag(String machineTag) {
            this.machineTag = machineTag;
        }

        public int getMachineStatus() {
            return machineStatus;
        }

        public void setMachineStatus(int machineStatus) {
            this.machineStatus = machineStatus;
        }

        public BigDecimal getMyAlreadyNun() {
            return myAlreadyNun;
        }

        public void setMyAlreadyNun(BigDecimal myAlreadyNun) {
            this.myAlreadyNun = myAlreadyNun;
        }

        public BigDecimal getMyTotalNum() {
            return myTotalNum;
        }

        public void setMyTotalNum(BigDecimal myTotalNum) {
            this.myTotalNum = myTotalNum;
        }

        public BigDecimal getMyHashRate() {
            return myHashRate;
        }

        public void setMyHashRate(BigDecimal myHashRate) {
            this.myHashRate = myHashRate;
        }

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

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

        public String getMachineName() {
            return machineName;
        }

        public void setMachineName(String machineName) {
            this.machineName = machineName;
        }

        public String getMachineInfo() {
            return machineInfo;
        }

        public void setMachineInfo(String machineInfo) {
            this.machineInfo = machineInfo;
        }

        public String getHashrateInfo() {
            return hashrateInfo;
        }

        public void setHashrateInfo(String hashrateInfo) {
            this.hashrateInfo = hashrateInfo;
        }

        public String getSelfCondition() {
            return selfCondition;
        }

        public void setSelfCondition(String selfCondition) {
            this.selfCondition = selfCondition;
        }

        public BigDecimal getMachinePeriod() {
            return machinePeriod;
        }

        public void setMachinePeriod(BigDecimal machinePeriod) {
            this.machinePeriod = machinePeriod;
        }

        public int getMachineType() {
            return machineType;
        }

        public void setMachineType(int machineType) {
            this.machineType = machineType;
        }

        public BigDecimal getMachineHashrate() {
            return machineHashrate;
        }

        public void setMachineHashrate(BigDecimal machineHashrate) {
            this.machineHashrate = machineHashrate;
        }

        public String getMachineImg() {
            return machineImg;
        }

        public void setMachineImg(String machineImg) {
            this.machineImg = machineImg;
        }

        public BigDecimal getYidldNum() {
            return yidldNum;
        }

        public void setYidldNum(BigDecimal yidldNum) {
            this.yidldNum = yidldNum;
        }

        public BigDecimal getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(BigDecimal totalNum) {
            this.totalNum = totalNum;
        }

        public int getMachineLevel() {
            return machineLevel;
        }

        public void setMachineLevel(int machineLevel) {
            this.machineLevel = machineLevel;
        }

        public BigDecimal getMachinePrice() {
            return machinePrice;
        }

        public void setMachinePrice(BigDecimal machinePrice) {
            this.machinePrice = machinePrice;
        }

        public int getMachineHaveNum() {
            return machineHaveNum;
        }

        public void setMachineHaveNum(int machineHaveNum) {
            this.machineHaveNum = machineHaveNum;
        }

        public int getMoneyType() {
            return moneyType;
        }

        public void setMoneyType(int moneyType) {
            this.moneyType = moneyType;
        }

        public BigDecimal getMoneyNum() {
            return moneyNum;
        }

        public void setMoneyNum(BigDecimal moneyNum) {
            this.moneyNum = moneyNum;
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

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        /**
         * Mirrors viewType exactly, so setViewType must be called before the entry is handed to
         * the adapter if a non-default layout is wanted.
         */
        @Override
        public int getItemType() {
            return viewType;
        }

        /**
         * Leaves every field at its Java default: 0 for int and long fields, and null for every
         * String and BigDecimal field.
         */
        public DataBean() {
        }

        /**
         * Writes every field in one fixed order that the Parcel constructor below must read back
         * in exactly the same order and with the same types. Adding a field means adding a write
         * here and a read there at the same position; otherwise every later value is read from the
         * wrong bytes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.pageNum);
            dest.writeInt(this.pageSize);
            dest.writeString(this.id);
            dest.writeString(this.machineName);
            dest.writeString(this.machineInfo);
            dest.writeString(this.hashrateInfo);
            dest.writeString(this.selfCondition);
            // Parcel has no BigDecimal writer, so the value goes through Java serialization; this
            // works because BigDecimal implements Serializable, and a null field is written as
            // null.
            dest.writeSerializable(this.machinePeriod);
            dest.writeInt(this.machineType);
            dest.writeSerializable(this.machineHashrate);
            dest.writeString(this.machineImg);
            dest.writeSerializable(this.yidldNum);
            dest.writeSerializable(this.totalNum);
            dest.writeInt(this.machineLevel);
            dest.writeSerializable(this.machinePrice);
            dest.writeInt(this.machineHaveNum);
            dest.writeInt(this.moneyType);
            dest.writeSerializable(this.moneyNum);
            dest.writeInt(this.versionNum);
            dest.writeInt(this.flagDel);
            dest.writeInt(this.page);
            // rows goes out as a String between the int page and the long startTime; the reader
            // must keep that position.
            dest.writeString(this.rows);
            dest.writeLong(this.startTime);
            dest.writeLong(this.endTime);
            // viewType is parcelled too, so a rebuilt entry keeps the same item type and row
            // layout.
            dest.writeInt(this.viewType);
            dest.writeInt(this.machineStatus);
            dest.writeString(this.machineTag);
            dest.writeSerializable(this.myAlreadyNun);
            dest.writeSerializable(this.myTotalNum);
            dest.writeSerializable(this.myHashRate);
        }

        /**
         * Rebuilds an entry by reading values in the same sequence writeToParcel wrote them. For
         * example, the first two readInt calls restore pageNum and then pageSize, and the first
         * readString restores id, because that is the order they were written.
         */
        protected DataBean(Parcel in) {
            this.pageNum = in.readInt();
            this.pageSize = in.readInt();
            this.id = in.readString();
            this.machineName = in.readString();
            this.machineInfo = in.readString();
            this.hashrateInfo = in.readString();
            this.selfCondition = in.readString();
            // readSerializable returns Serializable, so each BigDecimal field needs this cast; a
            // field written as null comes back as null.
            this.machinePeriod = (BigDecimal) in.readSerializable();
            this.machineType = in.readInt();
            this.machineHashrate = (BigDecimal) in.readSerializable();
            this.machineImg = in.readString();
            this.yidldNum = (BigDecimal) in.readSerializable();
            this.totalNum = (BigDecimal) in.readSerializable();
            this.machineLevel = in.readInt();
            this.machinePrice = (BigDecimal) in.readSerializable();
            this.machineHaveNum = in.readInt();
            this.moneyType = in.readInt();
            this.moneyNum = (BigDecimal) in.readSerializable();
            this.versionNum = in.readInt();
            this.flagDel = in.readInt();
            this.page = in.readInt();
            this.rows = in.readString();
            this.startTime = in.readLong();
            this.endTime = in.readLong();
            this.viewType = in.readInt();
            this.machineStatus = in.readInt();
            this.machineTag = in.readString();
            this.myAlreadyNun = (BigDecimal) in.readSerializable();
            this.myTotalNum = (BigDecimal) in.readSerializable();
            this.myHashRate = (BigDecimal) in.readSerializable();
        }


        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this static field, which must be named CREATOR, when it rebuilds a
         * DataBean from a Parcel.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                // Delegates to the Parcel constructor, which consumes the values in write order.
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Supplies an array of the right length for a parcelled array of entries; its
                // slots start as null.
                return new DataBean[size];
            }
        };
    }
}
