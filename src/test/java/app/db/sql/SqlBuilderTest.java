/*
 * Checks the SQL from SqlBuilder by running it on an in-memory SQLite database. setUp creates
 * table t and inserts three rows through buildInsert with bound values, so every test starts from
 * 1,x,old / 1,y,old / 2,x,old. rows flattens the table, ordered by a then b, into one string such
 * as "1xold;" per row, so a whole table compares in one assert.
 */
package app.db.sql;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the library stands apart from the app
public class SqlBuilderTest {
    private SQLiteDatabase db;

    @Before
    public void setUp() {
        // A null path gives a memory-only database that vanishes on close, so no test sees
        // another's rows.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE \"t\" (a INTEGER, b TEXT, c TEXT)");
        String insert = SqlBuilder.buildInsert("INSERT INTO ", "t", new String[]{"a", "b", "c"});
        // Values bind in the column order given to buildInsert: a, b, c.
        db.execSQL(insert, new Object[]{1, "x", "old"});
        db.execSQL(insert, new Object[]{1, "y", "old"});
        db.execSQL(insert, new Object[]{2, "x", "old"});
    }

    @After
    public void tearDown() {
        db.close();
    }

    private String rows() {
        StringBuilder sb = new StringBuilder();
        try (Cursor c = db.rawQuery("SELECT a, b, c FROM t ORDER BY a, b", null)) {
            while (c.moveToNext()) {
                sb.append(c.getInt(0)).append(c.getString(1)).append(c.getString(2)).append(';');
            }
        }
        return sb.toString();
    }

    @Test
    public void insertPutsTheBoundValuesInTheirColumns() {
        assertEquals("1xold;1yold;2xold;", rows());
    }

    @Test
    public void updateWithTwoWhereColumnsChangesOnlyTheRowMatchingBoth() {
        // The SET value binds first, then the WHERE columns in order: "new" for c, 1 for a, "x"
        // for b. Only the 1,x row matches both.
        db.execSQL(SqlBuilder.buildUpdate("t", new String[]{"c"}, new String[]{"a", "b"}), new Object[]{"new", 1, "x"});
        assertEquals("1xnew;1yold;2xold;", rows());
    }

    @Test
    public void deleteWithTwoWhereColumnsRemovesOnlyTheRowMatchingBoth() {
        // 1 binds to a and "y" to b, so the 1,x row sharing a=1 and the 2,x row sharing b=x both
        // stay.
        db.execSQL(SqlBuilder.buildDelete("t", new String[]{"a", "b"}), new Object[]{1, "y"});
        assertEquals("1xold;2xold;", rows());
    }

    @Test
    public void deleteWithoutWhereColumnsRemovesEveryRow() {
        // A null WHERE list yields a statement with no condition, and no arguments are bound.
        db.execSQL(SqlBuilder.buildDelete("t", null));
        assertEquals("", rows());
    }
}
