package b.b.c;

import androidx.appcompat.app.ActionBar;

/**
 * Thin class: the short name for the support action bar, passing on to it.
 */
public class a_2 {
    public final ActionBar actionBar;

    public a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void m(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void p(boolean showHome) {
        actionBar.setDisplayShowHomeEnabled(showHome);
    }
}
