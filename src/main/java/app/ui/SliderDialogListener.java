/*
 * When the text size dialog is shown, reads the saved size from Main's prefs under key "s", using
 * 19 if it is unset. It applies that size to a preview text and to the slider, resizes the preview
 * as the slider moves, and saves the slider value back under "s" when the save button is pressed.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.alsalia.sahihmoslim.Main;
import com.alsalia.sahihmoslim.R;
import com.rey.material.widget.Slider;

public class SliderDialogListener implements DialogInterface.OnShowListener {
    public final Main activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public SliderDialogListener(Main activity, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The parameter named dialog hides the field and, as a plain DialogInterface, has no
        // findViewById, so this.dialog is needed.
        com.rey.material.widget.Slider slider = (com.rey.material.widget.Slider) this.dialog.findViewById(R.id.slider);
        com.rey.material.widget.TextView size = (com.rey.material.widget.TextView) this.dialog.findViewById(R.id.txt_size);
        com.rey.material.widget.Button btn_set = (com.rey.material.widget.Button) this.dialog.findViewById(R.id.btn_save);
        size.setTextSize(activity.prefs.getInt("s", 19));
        slider.setValue(activity.prefs.getInt("s", 19), true);


        slider.setOnPositionChangeListener(new Slider.OnPositionChangeListener() {
            @Override
            public void onPositionChanged(Slider slider, boolean b, float v, float v2, int i, int i2) {
                // The preview takes the last int argument as its size; moving the slider stores
                // nothing until the button is pressed.
                size.setTextSize(i2);
            }
        });

        btn_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply() updates the in-memory prefs at once and writes to disk in the
                // background, so the toast does not wait for the write.
                activity.prefs.edit().putInt("s", slider.getValue()).apply();

                Toast.makeText(activity, "تنظیمات با موفقیت ذخیره شد", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
