/*
 * Opens a SQLite database named "dbs" at version 1, and before any open it fills that database by
 * copying a bundled asset file into the app's database path. onCreate and onUpgrade are empty, so
 * the schema and data come only from the copied file.
 */
package app.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {
    public Context context;

    public DatabaseHelper(Context context) {
        super(context, "dbs", null, 1);
        this.context = context;
        // FileOutputStream cannot create the file unless its folder exists; mkdir creates only
        // that one level.
        File d = context.getDatabasePath("dbs").getParentFile();
        if (!d.exists()) {
            d.mkdir();
        }
        // Copies the bundled database from the assets on first run
        File dir = context.getDatabasePath("dbs");
        // The copy runs in the constructor, before any getReadableDatabase or getWritableDatabase
        // call, so the helper opens the copied file instead of creating an empty one; an existing
        // file is never replaced.
        if (!dir.exists())
            try (InputStream in = context.getAssets().open("databases/dbs.sqlite");
                 OutputStream out = new FileOutputStream(dir)) {

                // Copies in 1024-byte chunks, writing only the len bytes read each time.
                byte[] buffer = new byte[1024];
                int len;
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
                out.flush();
            } catch (IOException e) {
                // A failed copy leaves no partial file behind, so the next start copies again.
                dir.delete();
                throw new RuntimeException(e);
            }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {

    }
}
