/*
 * Opens ShowNote on a stored note through a NOTE_TIMESTAMP extra and drives its save and delete
 * menu items. It checks the toasts, the rows left in DBHandler and the intent that leads back to
 * DisplayNotes. The open helper builds the same kind of intent a tapped list row carries, and save
 * types into the editor and then presses the save item.
 */
package app.lanrodex.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** One note, edited or deleted through ShowNote's menu. */
@RunWith(RobolectricTestRunner.class)
public class ShowNoteTest {

    private final DBHandler db = new DBHandler(RuntimeEnvironment.getApplication());

    private ShowNote open(long timestamp) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowNote.class);
        intent.putExtra("NOTE_TIMESTAMP", timestamp);
        return Robolectric.buildActivity(ShowNote.class, intent).setup().get();
    }

    private static void save(ShowNote activity, String text) {
        ((EditText) activity.findViewById(R.id.etNewContent)).setText(text);
        shadowOf(activity).clickMenuItem(R.id.savenote);
    }

    @Test
    public void saveStoresTheEditRefusesEmptyTextAndReportsAMissingRow() {
        db.insertNote("old text", "secret", 1700000000L, "2023-11-14 22:13");
        ShowNote activity = open(1700000000L);

        // Empty text is refused with a toast, and the stored text stays as it was.
        save(activity, "");
        assertEquals("Note cannot be empty", ShadowToast.getTextOfLatestToast());
        assertEquals("old text", db.getNote(1700000000L));

        save(activity, "new text");
        assertEquals("Edited Successfully", ShadowToast.getTextOfLatestToast());
        Note note = db.getAllNotes().get(0);
        assertEquals("new text", note.getNote());
        // Editing the text leaves the password stored at insert unchanged.
        assertEquals("secret", note.getPassword(null));
        assertTrue(note.getLastEditTime().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        // The fixed edit time given at insert is replaced by the time of the save.
        assertTrue(!note.getLastEditTime().equals("2023-11-14 22:13"));
        assertEquals(DisplayNotes.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The row vanishes under the open activity, so the save finds nothing to update. It
        // reports an error and does not add a row.
        db.deleteNote(1700000000L);
        save(activity, "lost text");
        assertEquals("Some error occured while updating", ShadowToast.getTextOfLatestToast());
        assertEquals(0, db.getNumberOfRows());
    }

    @Test
    public void deleteRemovesTheNoteAndGoesBackToTheList() {
        db.insertNote("to delete", " ", 1700000000L, "2023-11-14 22:13");
        db.insertNote("to keep", " ", 1700000100L, "2023-11-14 22:15");
        ShowNote activity = open(1700000000L);

        // The activity was opened on 1700000000, so only that note is removed and 1700000100
        // stays.
        shadowOf(activity).clickMenuItem(R.id.deletenote);

        assertEquals("Note Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.getNumberOfRows());
        assertEquals("to keep", db.getAllNotes().get(0).getNote());
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisplayNotes.class.getName(), back.getComponent().getClassName());
        // The intent back to DisplayNotes carries FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
