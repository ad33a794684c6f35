// Stand-in for androidx.appcompat's AppCompatActivity (served only as AARs): a platform Activity whose
// support action bar hands on to the platform action bar.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {

    /** The platform action bar wrapped, or null when the window has none. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        // Real AppCompat supplies its own bar, not a wrapper of the platform one.
        return bar == null ? null : new ActionBar(bar);
    }
}
