/*
 * Runs DisplayNotes under Robolectric against rows written straight through DBHandler, and checks
 * the list order, the row text, the add dialog, the share chooser and the intent a tapped row
 * starts. The helpers fetch the ListView and build row views from its adapter. Another helper taps
 * a row and returns the intent the activity then started. The addNote helper opens the dialog from
 * the options menu, types into it and presses a button. Notes are keyed by a timestamp in seconds,
 * which the adapter also gives as each row's item id.
 */
package app.lanrodex.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The list of notes, its menu, its "Add Note" dialog and its rows. */
@RunWith(RobolectricTestRunner.class)
public class DisplayNotesTest {

    /**
     * Shares the application context with the activity, so rows inserted here are the rows the
     * activity reads.
     */
    private final DBHandler db = new DBHandler(RuntimeEnvironment.getApplication());

    private static ListView listOf(DisplayNotes activity) {
        return activity.findViewById(R.id.listView);
    }

    /**
     * Passing no view to recycle makes the adapter inflate a fresh row from its current data.
     */
    private static TextView rowText(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return row.findViewById(id);
    }

    /**
     * performItemClick hands the list's click listener the position and the adapter's item id.
     * getNextStartedActivity then takes the intent that click started.
     */
    private static Intent tapRow(DisplayNotes activity, int position) {
        ListView list = listOf(activity);
        list.performItemClick(list.getAdapter().getView(position, null, list), position,
                list.getAdapter().getItemId(position));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the "Add Note" dialog, types the text and presses the given button. */
    private static void addNote(DisplayNotes activity, String text, int button) {
        // The latest dialog is the one this menu click just opened.
        shadowOf(activity).clickMenuItem(R.id.addnewnote);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's view, a LinearLayout around the EditText, sits in AppCompat's custom panel.
        ViewGroup custom = dialog.findViewById(android.support.v7.appcompat.R.id.custom);
        ((EditText) ((ViewGroup) custom.getChildAt(0)).getChildAt(0)).setText(text);
        ((AlertDialog) dialog).getButton(button).performClick();
        // Runs the work the button click queued on the main thread, so the toast, the store and
        // the list are up to date before the test checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsNotesNewestFirstWithEditTimeAndFirst25Characters() {
        // setup takes the activity through create, start and resume. With no notes stored, it
        // shows the empty-list toast.
        ActivityController<DisplayNotes> controller = Robolectric.buildActivity(DisplayNotes.class).setup();
        ListView list = listOf(controller.get());
        assertEquals("Looks like you don't have any notes", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getCount());

        db.insertNote("older", " ", 1700000000L, "2023-11-14 22:13");
        db.insertNote("a newer note that is longer than 25 characters", " ", 1700000100L, "2023-11-14 22:15");
        // The notes were inserted after setup, so the list only shows them if pausing and resuming
        // rereads the store.
        controller.pause().resume();

        assertEquals(2, list.getAdapter().getCount());
        // Newest first: the item id at position 0 is the later timestamp, 1700000100.
        assertEquals(1700000100L, list.getAdapter().getItemId(0));
        assertEquals("2023-11-14 22:15", rowText(list, 0, R.id.tvDateTime).getText().toString());
        // The row shows the first 25 characters of the note: "a newer note that is long" is
        // exactly 25. "older" is shorter and is shown whole.
        assertEquals("a newer note that is long", rowText(list, 0, R.id.tvANote).getText().toString());
        assertEquals("older", rowText(list, 1, R.id.tvANote).getText().toString());
    }

    @Test
    public void addNoteStoresTheTextAndItsRowOpensTheNote() {
        DisplayNotes activity = Robolectric.buildActivity(DisplayNotes.class).setup().get();

        // Empty text with the positive button, and any text with the negative button, both store
        // nothing.
        addNote(activity, "", DialogInterface.BUTTON_POSITIVE);
        addNote(activity, "discarded", DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, db.getNumberOfRows());

        // The stored timestamp is in seconds, so it must fall between these two readings of the
        // clock divided by 1000.
        long before = System.currentTimeMillis() / 1000;
        addNote(activity, "bread and milk", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Note Added Successfully", ShadowToast.getTextOfLatestToast());

        List<Note> notes = db.getAllNotes();
        assertEquals(1, notes.size());
        assertEquals("bread and milk", notes.get(0).getNote());
        assertTrue(notes.get(0).getTimestamp() >= before
                && notes.get(0).getTimestamp() <= System.currentTimeMillis() / 1000);
        // The last edit time is stored as "yyyy-MM-dd HH:mm".
        assertTrue(notes.get(0).getLastEditTime().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        assertEquals("bread and milk", rowText(listOf(activity), 0, R.id.tvANote).getText().toString());

        // A -1 default lets the assertion fail if the NOTE_TIMESTAMP extra is missing.
        Intent open = tapRow(activity, 0);
        assertEquals(ShowNote.class.getName(), open.getComponent().getClassName());
        assertEquals(notes.get(0).getTimestamp(), open.getLongExtra("NOTE_TIMESTAMP", -1));
    }

    @Test
    public void shareStartsAChooserForPlainText() {
        DisplayNotes activity = Robolectric.buildActivity(DisplayNotes.class).setup().get();

        // The share item shows a toast and starts a chooser around a plain-text ACTION_SEND
        // intent.
        shadowOf(activity).clickMenuItem(R.id.sharebutton);

        assertEquals("Share this app with your friends", ShadowToast.getTextOfLatestToast());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
    }

    @Test
    public void tappingARowOpensThatNoteWithTheCursorAtTheEnd() {
        db.insertNote("first note", " ", 1700000000L, "2023-11-14 22:13");
        db.insertNote("second note, the whole of it", " ", 1700000100L, "2023-11-14 22:15");
        DisplayNotes activity = Robolectric.buildActivity(DisplayNotes.class).setup().get();

        // Newest first, so position 1 holds the older note, 1700000000.
        Intent open = tapRow(activity, 1);
        assertEquals(1700000000L, open.getLongExtra("NOTE_TIMESTAMP", -1));

        open = tapRow(activity, 0);
        // Starting ShowNote with the tapped row's intent loads the full text, not the 25-character
        // preview. The cursor sits at the end, so the selection start equals the text length.
        ShowNote note = Robolectric.buildActivity(ShowNote.class, open).setup().get();
        EditText content = note.findViewById(R.id.etNewContent);
        assertEquals("second note, the whole of it", content.getText().toString());
        assertEquals(content.getText().length(), content.getSelectionStart());
    }
}
