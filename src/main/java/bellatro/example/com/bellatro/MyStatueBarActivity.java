/*
 * Applies BaseActivity setup, then uses ImmersionBar to paint the status bar white with dark text
 * and icons, so subclasses get a light, readable bar without repeating this code.
 */
package bellatro.example.com.bellatro;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.gyf.barlibrary.ImmersionBar;

/**
 * <p>
 * 描述：修改status bar的文字颜色
 * <p>
 */
public class MyStatueBarActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //statusbar文字当色修改
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();  //所有子类都将继承这些相同的属性

    }
}
