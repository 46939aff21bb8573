/*
 * Starts the app the way the launcher does, by resolving the manifest's launch intent instead of
 * naming a class. It then checks the splash screen: no action bar, the app name as its title, and
 * no navigation straight away. Next it waits on real time until the splash starts DisplayNotes and
 * finishes, then sets up that list screen from the intent it received.
 */
package app.lanrodex.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app as its user starts it, from the manifest's launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsTheSplashAndOpensTheListAfterTwoSeconds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // asSubclass throws if the launcher activity is not an AppCompatActivity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends AppCompatActivity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(AppCompatActivity.class);
        AppCompatActivity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        assertNull(splash.getSupportActionBar());
        // The splash's content view is expected to have the title TextView as its first child.
        TextView title = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(context.getString(R.string.app_name), title.getText().toString());
        // Right after setup, nothing has been started and the splash is not finishing, so the
        // hand-over is delayed.
        assertTrue(shadowOf(splash).peekNextStartedActivity() == null && !splash.isFinishing());

        // The splash's Timer runs on real time.
        long deadline = System.currentTimeMillis() + 10000;
        // Polls every 100 ms for up to 10 seconds. peek leaves the intent queued, so
        // getNextStartedActivity below can still take it. If the deadline passes, the isFinishing
        // assertion fails.
        while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
        }
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DisplayNotes.class.getName(), next.getComponent().getClassName());

        DisplayNotes list = Robolectric.buildActivity(DisplayNotes.class, next).setup().get();
        assertNotNull(list.findViewById(R.id.listView));
    }
}
