package b.b.c;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Thin class: the short name the screens extend, passing on to AppCompatActivity.
 */
public class j extends AppCompatActivity {
    public void t(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /**
     * The support action bar, or null when there is none.
     */
    public a_2 p() {
        ActionBar actionBar = getSupportActionBar();
        return actionBar == null ? null : new a_2(actionBar);
    }
}
