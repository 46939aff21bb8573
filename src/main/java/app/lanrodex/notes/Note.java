/*
 * Holds one note's text, password, creation timestamp and last-edit text, and defines the table
 * name, column names and CREATE statement that DBHandler uses for its schema and queries.
 */
package app.lanrodex.notes;

public class Note {

    public static final String TABLE_NAME="notes";

    public static final String COLUMN_NOTE="note";
    public static final String COLUMN_PASSWORD="password";
    public static final String COLUMN_TIMESTAMP="timestamp";
    public static final String COLUMN_LASTEDITTIME="lastedittime";


    private String note;
    private String password;
    private long timestamp;
    private String lastedittime;

    /**
     * The table has no primary key or unique constraint. DBHandler still treats the timestamp
     * column as the key, so one row per key depends on the seconds value chosen when a note is
     * inserted.
     */
    public static final String CREATE_TABLE=
            "CREATE TABLE " + TABLE_NAME + "("
                    + COLUMN_TIMESTAMP + " INTEGER,"+
                    COLUMN_NOTE + " TEXT,"
                    + COLUMN_PASSWORD + " TEXT,"
                    + COLUMN_LASTEDITTIME + " TEXT"
                    + ")";


    /**
     * This constructor is package-private. DBHandler.getAllNotes calls it and then fills each
     * field through the setters.
     */
    Note(){

    }

    public Note(String note, String password, long timestamp,String lastedittime) {
        this.note = note;
        this.password = password;
        this.timestamp = timestamp;
        this.lastedittime=lastedittime;
    }

    public void updatePassword(String password){
        this.password=password;
    }

    public void updateNote(String note){
        this.note=note;
    }

    public void updateTimestamp(long timestamp){
        this.timestamp=timestamp;
    }

    public String getNote() {
        return note;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getLastEditTime(){
        return lastedittime;
    }

    public void setLastEditTime(String lastEditTime){
        this.lastedittime=lastEditTime;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPassword(String password) {
        this.password=password;
    }

    public String getPassword(String password) {
        return this.password;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp=timestamp;
    }
}
