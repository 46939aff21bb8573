/*
 * Shows one note for editing and lets the user save or delete it. The note is found by the
 * NOTE_TIMESTAMP extra set by DisplayNotes. onCreate loads the note's text into the editor through
 * DBHandler.getNote. The menu handler reads the same extra again to call updateNote or deleteNote,
 * then returns to DisplayNotes.
 */
package app.lanrodex.notes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShowNote extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showeditnote);

        // The listener is attached before loadAd, so it is in place before the request is sent.
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest =new AdRequest.Builder().build();

        adView.setAdListener(new AdListener(){

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        adView.loadAd(adRequest);

        DBHandler db=new DBHandler(getApplicationContext());

        EditText tvNoteDescription=findViewById(R.id.etNewContent);

        // A missing extra falls back to timestamp 0, which is then queried like any other key. A key
        // that no row has shows empty text.
        tvNoteDescription.setText(db.getNote(getIntent().getLongExtra("NOTE_TIMESTAMP",0)));
        // The cursor goes after the last character, so typing continues at the end of the note.
        tvNoteDescription.setSelection(tvNoteDescription.getText().length());
        tvNoteDescription.clearFocus();

    }
    protected void onResume(){
        super.onResume();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.addsavebutton,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        DBHandler db=new DBHandler(getApplicationContext());
        // This defaults to 0 as in onCreate, so without the extra, both methods use the same key.
        long timestamp=getIntent().getLongExtra("NOTE_TIMESTAMP",0);
        switch (item.getItemId()){
            case R.id.deletenote:
                db.deleteNote(timestamp);
                // The toast appears whatever deleteNote returns.
                Toast.makeText(getApplicationContext(),"Note Deleted",Toast.LENGTH_SHORT).show();
                Intent intent=new Intent(ShowNote.this,DisplayNotes.class);
                // CLEAR_TOP finishes the activities above an existing DisplayNotes in the task,
                // including this one, so Back does not return to the deleted note.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.savenote:

                Date currentDateTime=new Date(System.currentTimeMillis());
                final SimpleDateFormat dateStamp=new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // The new minute-precision edit time replaces the stored lastedittime, while the
                // timestamp key stays the same.
                String lastedittime=dateStamp.format(currentDateTime);

                EditText tvNoteDescription=findViewById(R.id.etNewContent);
                if (tvNoteDescription.getText().toString().isEmpty())
                    Toast.makeText(getApplicationContext(),"Note cannot be empty",Toast.LENGTH_SHORT).show();
                else{
                    // Saving keeps the stored password. Success means exactly one row with this
                    // timestamp was updated.
                    if (db.updateNote(tvNoteDescription.getText().toString(),null,timestamp,lastedittime)){
                        Toast.makeText(getApplicationContext(),"Edited Successfully",Toast.LENGTH_SHORT).show();
                        Intent i=new Intent(ShowNote.this,DisplayNotes.class);
                        startActivity(i);
                    }
                    else{
                        // This branch runs when updateNote returns false, meaning zero rows or
                        // several rows matched the timestamp.
                        Toast.makeText(getApplicationContext(),"Some error occured while updating",Toast.LENGTH_SHORT).show();
                    }

                }


        }
        // Every selection, including items with no matching case, is reported as handled.
        return true;
    }
}
