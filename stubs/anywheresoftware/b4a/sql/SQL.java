// Stand-in for the B4A runtime's SQL library, over android.database.sqlite.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SQL extends anywheresoftware.b4a.AbsObjectWrapper<SQLiteDatabase> {
    public static class ResultSetWrapper extends anywheresoftware.b4a.AbsObjectWrapper<Cursor> {
        public boolean NextRow() {
            return getObject().moveToNext();
        }

        public String GetString2(int index) {
            return getObject().getString(index);
        }

        public void Close() {
            getObject().close();
        }
    }

    public void Initialize(String dir, String fileName, boolean createIfNecessary) {
        setObject(SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).toString(), null,
                createIfNecessary ? SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE));
    }

    public Cursor ExecQuery2(String query, String[] args) {
        return getObject().rawQuery(query, args);
    }

    /** The first column of the first row, or null when there is no row. */
    public String ExecQuerySingleResult2(String query, String[] args) {
        Cursor c = ExecQuery2(query, args);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }
}
