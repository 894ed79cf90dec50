/*
 * Shows the modify-name layout on top of the status-bar base activity. It binds no views and
 * handles no input in this class.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import bellatro.example.com.bellatro.MyStatueBarActivity;
import bellatro.example.com.bellatro.R;

public class ModifyNameActivity extends MyStatueBarActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_name);
    }
}
