/*
 * Shows the activity_already_verify layout with no further logic; onCreate calls the base class
 * first so that its setup runs before the content view is set.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import bellatro.example.com.bellatro.MyStatueBarActivity;
import bellatro.example.com.bellatro.R;

/*已经审核通过了*/
public class AlreadyVerifyActivity extends MyStatueBarActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_already_verify);
    }



}
