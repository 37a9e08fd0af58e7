/*
 * On a click, puts a plain-text ClipData into the activity's clip field and onto its clipboard,
 * then shows a short toast. The text joins Show's static title, bobText, bodyText and faText, then
 * adds a fixed footer and a store link ending in the package name.
 */
package app.ui;

import android.content.ClipData;
import android.view.View;
import android.widget.Toast;

import com.alsalia.sahihmoslim.Show;

public class CopyTextListener implements View.OnClickListener {
    public final Show activity;

    public CopyTextListener(Show activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clip = ClipData.newPlainText("text", Show.title + '\n'
                + Show.bobText + "\n\n" + Show.bodyText
                + "\n\n" + Show.faText + "\n\n" + "ارسال شده از نرم افزار صحیح مسلم"
                + '\n' + "http://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // activity.clipboard has to be set by the time of the first click, because it is
        // dereferenced here.
        activity.clipboard.setPrimaryClip(activity.clip);
        Toast.makeText(activity, "متن کپی شد", Toast.LENGTH_SHORT).show();
    }
}
