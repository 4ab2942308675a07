// Stand-in for the support library's action-bar activity, which MainActivity extends. The
// manifest's theme gives the action bar; this class adds nothing to android.app.Activity.
package android.support.v7.a;

import android.app.Activity;

public class f extends Activity {
}
