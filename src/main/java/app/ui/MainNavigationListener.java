package app.ui;

import com.alsalia.sahihmoslim.Main;
import com.google.android.material.navigation.NavigationView;

/**
 * Holds the Main activity so DialogDismissListener can finish it.
 */
public class MainNavigationListener implements NavigationView.a_2 {
    public final Main activity;

    public MainNavigationListener(Main activity) {
        this.activity = activity;
    }
}
