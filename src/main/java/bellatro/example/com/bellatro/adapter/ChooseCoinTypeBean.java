/*
 * Immutable pairing of an integer type code with a display name, set once in the constructor and
 * never changed.
 */
package bellatro.example.com.bellatro.adapter;

/**
 * 资产记录里可选的钱包/币种(本地数据)
 */
public class ChooseCoinTypeBean {

    private int type;
    private String name;

    public ChooseCoinTypeBean(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
