/*
 * Stores notes in one SQLite table, using each note's creation timestamp in seconds as the key for
 * lookups, updates and deletes. The activities create a new handler for each action, call one
 * method, and pass timestamps between screens so the same row can be found again. Note supplies
 * the table name, the column names and the CREATE statement, so the schema and these queries must
 * change together.
 */
package app.lanrodex.notes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DBHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "notes_db";


    public DBHandler(Context context) {
        // The database opens at version 1, and onUpgrade runs only when this number is raised
        // above the version stored on the device.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(Note.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table with every stored note and recreates it empty through
        // onCreate.
        db.execSQL("DROP TABLE IF EXISTS " + Note.TABLE_NAME);
        onCreate(db);
    }

    public boolean insertNote(String note, String password, long timeStamp,String lastedittime){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues insertValues = new ContentValues();
        insertValues.put(Note.COLUMN_NOTE,note);
        insertValues.put(Note.COLUMN_PASSWORD,password);
        insertValues.put(Note.COLUMN_TIMESTAMP,timeStamp);
        insertValues.put(Note.COLUMN_LASTEDITTIME,lastedittime);
        db.insert(Note.TABLE_NAME,null,insertValues);

        return true;
    }

    public boolean updateNote(String note,String password,long timeStamp,String lastedittime){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues updateValues = new ContentValues();
        updateValues.put(Note.COLUMN_NOTE,note);
        // A null password leaves the stored one as it is.
        if (password!=null)
            updateValues.put(Note.COLUMN_PASSWORD,password);
        updateValues.put(Note.COLUMN_TIMESTAMP,timeStamp);
        updateValues.put(Note.COLUMN_LASTEDITTIME,lastedittime);

        // The timestamp is both the WHERE key and a value written back, so the key is unchanged.
        // The result is true only when exactly one row matched. It is false when no row matched,
        // and also false when several rows shared the timestamp, even though all of them were
        // updated.
        if(db.update(Note.TABLE_NAME,updateValues,Note.COLUMN_TIMESTAMP+"="+timeStamp,null)==1)
            return true;
        else
            return false;

    }

    public boolean deleteNote(long timeStamp){
        SQLiteDatabase db = this.getWritableDatabase();

         // The rule is the same as in updateNote: true only when exactly one row was deleted. Two
         // rows with one timestamp are both removed, yet false is returned.
         if (db.delete(Note.TABLE_NAME,Note.COLUMN_TIMESTAMP+"="+timeStamp,null)==1)
             return true;
         else
             return false;
    }

    /**
     * Returns the text of the first row whose timestamp matches, or null when none does.
     */
    public String getNote(long timeStamp){
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT "+Note.COLUMN_NOTE +" FROM "+Note.TABLE_NAME+" WHERE " +
                Note.COLUMN_TIMESTAMP+ "=" +timeStamp;

        Cursor c = db.rawQuery(selectQuery,null);

        String note=null;
        if (c.moveToFirst())
            note=c.getString(c.getColumnIndex(Note.COLUMN_NOTE));
        c.close();

        return note;

    }

    public int getNumberOfRows(){
        SQLiteDatabase db = this.getReadableDatabase();
        // queryNumEntries returns a long, and the cast to int holds only below 2^31 rows.
        return (int)DatabaseUtils.queryNumEntries(db,Note.TABLE_NAME);
    }


    public List<Note> getAllNotes() {
        List<Note> noteList = new ArrayList<Note>();

        SQLiteDatabase db = this.getWritableDatabase();
        Note n;

        // Rows come newest first, so list position 0 is the most recently created note.
        // DisplayNotes maps adapter positions to timestamps through this order.
        String selectAllNotes = "SELECT  * FROM " + Note.TABLE_NAME+" ORDER BY timestamp DESC";

        Cursor c = db.rawQuery(selectAllNotes, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                n =new Note();
                n.setNote(c.getString(c.getColumnIndex(Note.COLUMN_NOTE)));
                n.setTimestamp(c.getInt(c.getColumnIndex(Note.COLUMN_TIMESTAMP)));
                n.setLastEditTime(c.getString(c.getColumnIndex(Note.COLUMN_LASTEDITTIME)));
                n.setPassword(c.getString(c.getColumnIndex(Note.COLUMN_PASSWORD)));

                // adding to Note list
                noteList.add(n);
            } while (c.moveToNext());
        }

        c.close();
        db.close();

        return noteList;
    }
}
