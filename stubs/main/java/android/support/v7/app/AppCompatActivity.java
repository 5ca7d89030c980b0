// Stand-in for the support library's AppCompatActivity (not served): a plain Activity.
package android.support.v7.app;

import android.app.Activity;

/**
 * Adds nothing to Activity, unlike the library class with its support action bar.
 */
public class AppCompatActivity extends Activity {
}
