// Stand-in for an analytics SDK's text-field observer; only the members SwitchRunnable uses.
package views;

import android.view.View;

public class TextFieldTracker {
    public void attach(View view) {}
}
