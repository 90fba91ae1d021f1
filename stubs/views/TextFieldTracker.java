// Stand-in for an analytics SDK's text-field observer; only the members SwitchRunnable uses.
package views;

import android.view.View;

import java.util.HashMap;

public class TextFieldTracker {
    public static HashMap<?, ?> trackers;

    public void attach(View view) {}
}
