/*
 * Plain holder for one card: a caption and its value, both kept as strings, with no formatting
 * applied here.
 */
package bellatro.example.com.bellatro.bean;

/**
 * 首页矿场数据卡片(本地数据)
 */
public class BannerBean {

    private String tv;//说明文字
    private String number;//数值

    public String getTv() {
        return tv;
    }

    public void setTv(String tv) {
        this.tv = tv;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
