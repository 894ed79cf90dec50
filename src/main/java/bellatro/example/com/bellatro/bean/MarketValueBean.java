/*
 * Pairs a price text with a date text, both set by the constructor and replaceable through
 * setters.
 */
package bellatro.example.com.bellatro.bean;

public class MarketValueBean {


    /**
     * marketValuePirce : 81
     * date : 2017-06-02
     */

    private String marketValuePirce;
    /**
     * Both values stay plain Strings here, so no number or date parsing happens in this class.
     */
    private String date;

    public MarketValueBean(String marketValuePirce, String date) {
        this.marketValuePirce = marketValuePirce;
        this.date = date;
    }

    public String getMarketValuePirce() {
        return marketValuePirce;
    }

    public void setMarketValuePirce(String marketValuePirce) {
        this.marketValuePirce = marketValuePirce;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }


}
