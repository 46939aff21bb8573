/*
 * Checks that DBHandler's row count follows inserts and matches getAllNotes, and that updateNote
 * and deleteNote, both keyed by the note's timestamp, answer true only when exactly one row holds
 * that key. Each test expects the store to start empty.
 */
package app.lanrodex.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Counting the notes, and the one-row rule that editing and deleting rest on. */
@RunWith(RobolectricTestRunner.class)
public class DBHandlerTest {

    /**
     * Built on the Robolectric application, so it works on the same database the activities use.
     */
    private final DBHandler db = new DBHandler(RuntimeEnvironment.getApplication());

    @Test
    public void countsTheStoredNotes() {
        assertEquals(0, db.getNumberOfRows());
        db.insertNote("one", " ", 1700000000L, "2023-11-14 22:13");
        db.insertNote("two", " ", 1700000100L, "2023-11-14 22:15");
        assertEquals(2, db.getNumberOfRows());
        // The count must agree with the size of the list that getAllNotes builds.
        assertEquals(db.getAllNotes().size(), db.getNumberOfRows());
    }

    @Test
    public void updateAndDeleteAnswerTrueOnlyWhenExactlyOneRowHasTheKey() {
        // With no row under the key, both calls answer false.
        assertFalse(db.updateNote("none", " ", 1700000000L, "2023-11-14 22:13"));
        assertFalse(db.deleteNote(1700000000L));

        db.insertNote("one", " ", 1700000000L, "2023-11-14 22:13");
        assertTrue(db.updateNote("edited", " ", 1700000000L, "2023-11-14 22:20"));
        assertEquals("edited", db.getNote(1700000000L));

        // Two notes added within the same second share a key.
        db.insertNote("same second", " ", 1700000000L, "2023-11-14 22:13");
        // With two rows under one key, update answers false, and so does delete. The count of 0
        // after the delete shows that it still removed both rows.
        assertFalse(db.updateNote("both", " ", 1700000000L, "2023-11-14 22:30"));
        assertFalse(db.deleteNote(1700000000L));
        assertEquals(0, db.getNumberOfRows());

        // Back to one row under the key, delete answers true and leaves the table empty.
        db.insertNote("one", " ", 1700000000L, "2023-11-14 22:13");
        assertTrue(db.deleteNote(1700000000L));
        assertEquals(0, db.getNumberOfRows());
    }
}
