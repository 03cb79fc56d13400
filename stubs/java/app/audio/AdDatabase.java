// Stand-in for the ads SDK offline database helper.
package app.audio;

import android.database.sqlite.SQLiteDatabase;

public final class AdDatabase {
    /** Records an entry under name; the schema of the ads database is not known here, so nothing is written. */
    public static void updateEntry(SQLiteDatabase database, String name) {
    }
}
