/*
 * Sends, through ACTION_SEND, the same text the copy action builds: Show's static title, bobText,
 * bodyText and faText, a fixed footer, and a store link ending in the package name.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.alsalia.sahihmoslim.Show;

public class ShareTextListener implements View.OnClickListener {
    public final Show activity;

    public ShareTextListener(Show activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent share_it = new Intent();
        share_it.setAction(Intent.ACTION_SEND);
        share_it.putExtra(Intent.EXTRA_TEXT, Show.title + '\n'
                + Show.bobText + "\n\n" + Show.bodyText + "\n\n" + Show.faText +
                "\n\n" + "ارسال شده از نرم افزار صحیح مسلم" + '\n' + "http://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // The text/plain type limits the offered targets to apps that accept plain text; no
        // chooser wraps the intent.
        share_it.setType("text/plain");
        activity.startActivity(share_it);
    }
}
