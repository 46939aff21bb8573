/*
 * Lists the saved notes newest first, adds notes through a dialog, opens a tapped note in
 * ShowNote, and offers a share action. The notes field holds the rows last read by
 * DBHandler.getAllNotes, and the inner CustomAdapter reads it directly, so each refresh reloads
 * the field and then sets a new adapter. The adapter reports each row's timestamp as its item id.
 * The click handlers pass that id to ShowNote as the NOTE_TIMESTAMP extra. A banner ad is
 * requested when the screen is created.
 */
package app.lanrodex.notes;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DisplayNotes extends AppCompatActivity   {

    /**
     * This list is replaced whole on each reload, and CustomAdapter reads it by position, so
     * assign it before setting a new adapter.
     */
    List <Note> notes =new ArrayList<Note>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");

        AdView adView=findViewById(R.id.adView);

        AdRequest adRequest =new AdRequest.Builder().build();
        adView.loadAd(adRequest);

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


        DBHandler db=new DBHandler(getApplicationContext());

        notes=db.getAllNotes();

        // With no notes, only a toast appears, and neither the adapter nor the click listener is
        // installed here.
        if (notes.isEmpty()){
            Toast.makeText(getApplicationContext(),"Looks like you don't have any notes",Toast.LENGTH_SHORT).show();
        }
        else {
            final ListView listView=findViewById(R.id.listView);


            listView.setAdapter(new CustomAdapter());
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // getItemId yields the note's timestamp, not a row id, and ShowNote uses it as
                    // the key for getNote, updateNote and deleteNote.
                    long timestamp=parent.getAdapter().getItemId(position);

                    Intent intent=new Intent(DisplayNotes.this,ShowNote.class);
                    intent.putExtra("NOTE_TIMESTAMP",timestamp);
                    startActivity(intent);

                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        DBHandler db=new DBHandler(getApplicationContext());

        // Reloading here picks up edits and deletions made in ShowNote when the user comes back to
        // this screen.
        notes=db.getAllNotes();

        final ListView listView=findViewById(R.id.listView);


        listView.setAdapter(new CustomAdapter());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.addnotebutton,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
        case R.id.addnewnote:
            AlertDialog.Builder builder=new AlertDialog.Builder(DisplayNotes.this);
            builder.setTitle("Add Note");
            final Context context=getApplicationContext();
            LinearLayout linearLayout=new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            final EditText note=new EditText(context);
            note.setTextColor(Color.BLACK);
            note.setHint("Type here");
            note.setHeight(250);
            note.setPadding(50,0,0,0);

            note.setHintTextColor(Color.rgb(128,128,128));


            linearLayout.addView(note);



            builder.setView(linearLayout);

            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // The key is in whole seconds, for example 12,345,678 ms gives 12,345.
                    // DBHandler and ShowNote look rows up by this value.
                    final long timestamp = System.currentTimeMillis()/1000;

                    DBHandler db=new DBHandler(getApplicationContext());

                    //setting datetime
                    Date currentDateTime=new Date(System.currentTimeMillis());
                    // This text is what each list row shows as its date. It is stored as a string
                    // and is never parsed back in this code.
                    final SimpleDateFormat dateStamp=new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String lastedittime=dateStamp.format(currentDateTime);



                    // Blank input adds no row, but the list is still reloaded and the listener set
                    // below. The password column receives a single space.
                    if (!note.getText().toString().isEmpty()){
                        db.insertNote(note.getText().toString()," ",timestamp,lastedittime);
                        Toast.makeText(getApplicationContext(),"Note Added Successfully",Toast.LENGTH_SHORT).show();
                    }

                    notes=db.getAllNotes();

                    final ListView listView=findViewById(R.id.listView);


                    listView.setAdapter(new CustomAdapter());
                    // The listener is set here because onCreate skips it when the list starts
                    // empty. Without this, the first note added would not respond to clicks.
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            long timestamp=parent.getAdapter().getItemId(position);


                            Intent intent=new Intent(DisplayNotes.this,ShowNote.class);
                            intent.putExtra("NOTE_TIMESTAMP",timestamp);
                            startActivity(intent);

                        }
                    });


                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            builder.show();


            break;
        case R.id.sharebutton:
            Toast.makeText(DisplayNotes.this,"Share this app with your friends",Toast.LENGTH_SHORT).show();

            try{

                // The message goes out as plain text through the system chooser, and any exception
                // thrown while starting it is caught.
                Intent sharingIntent=new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody="NoteWriter";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT,shareBody);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "\n"+"I recommend you to try this application"+"\n"+"\n" +
                        "https://play.google.com/store/apps/details?id=app.lanrodex.notes"+" \n\n");
                startActivity(Intent.createChooser(sharingIntent, "Share via"));

            }
            catch (Exception e){

            }

            break;


        default:
            break;
    }
    // Returning true for every item, including unmatched ids, reports each menu selection as
    // handled.
    return true;
}

/**
 * As an inner class, the adapter can read the activity's notes field and call getLayoutInflater.
 */
class CustomAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        return notes.size();
    }

    @Override
    public Object getItem(int i) {
        // This returns the position itself, boxed, not the Note at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        // The item id is the note timestamp, which the click listeners forward to ShowNote.
        return notes.get(i).getTimestamp();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row view is inflated on every call; the passed-in view is not reused.
        View v=getLayoutInflater().inflate(R.layout.notelayout,null);

        TextView tvDateTime=v.findViewById(R.id.tvDateTime);
        TextView tvNote=v.findViewById(R.id.tvANote);

        tvDateTime.setText(notes.get(i).getLastEditTime());
        // The preview shows at most 25 characters. A 30-character note shows characters 0 to 24,
        // and a note of 25 or fewer is shown whole.
        if (notes.get(i).getNote().length()<=25)
            tvNote.setText(notes.get(i).getNote());
        else
            tvNote.setText(notes.get(i).getNote().substring(0,25));

        return v;
    }
}
}
