/*
 * Holds one selection flag, false until setChoose stores true or false.
 */
package bellatro.example.com.bellatro.bean;

public class ChooseCoinBean {

    private boolean isChoose;

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
