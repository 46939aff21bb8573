package app.lanrodex.notes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {

    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Don't show window bar at the top
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash_activity);

        // Splash screen shown for 2000 ms. TimerTask runs on a background timer thread, not the UI
        // thread.
        timer=new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Finishing the splash first keeps Back from returning to it.
                finish();
                Intent intent=new Intent(MainActivity.this,DisplayNotes.class);
                startActivity(intent);
            }
        },2000);
    }

    @Override
    protected void onDestroy() {
        // A splash left or recreated within the 2000 ms opens no list of its own.
        timer.cancel();
        super.onDestroy();
    }
}
