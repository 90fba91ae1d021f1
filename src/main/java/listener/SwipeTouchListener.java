package listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Base touch listener for swipe handling: it passes every event to a gesture detector, which claims
 * the gesture at ACTION_DOWN, so the view's own click handling does not also run. Subclasses
 * override onTouch and return super.onTouch.
 */
public class SwipeTouchListener implements View.OnTouchListener {
  private final GestureDetector gestureDetector;

  public SwipeTouchListener(Context context) {
    gestureDetector =
        new GestureDetector(
            context,
            new GestureDetector.SimpleOnGestureListener() {
              @Override
              public boolean onDown(MotionEvent e) {
                return true;
              }
            });
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return gestureDetector.onTouchEvent(event);
  }
}
