package vision.util;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.annotation.RecentlyNonNull;

import text.TextUtils2;

/**
 * Logging helpers using the "Vision" tag.
 */
public final class VisionLog {
  /**
   * Logs an error message and exception if {@link Log#ERROR} is loggable for the tag.
   *
   * The exception's stack trace is included only if {@link Log#DEBUG} is loggable as well;
   * otherwise only its string form is appended to the message.
   *
   * @param exception An exception to log.
   * @param format Format string for the log message.
   * @param args Data to be inserted in the formatted string to be logged.
   */
  @SuppressLint("LogTagMismatch")
  public static void logError(
      @RecentlyNonNull Exception exception,
      @RecentlyNonNull String format, @RecentlyNonNull Object... args) {

    if (Log.isLoggable("Vision", Log.ERROR)) {
      // With DEBUG loggable, the exception is passed as the throwable, giving the full stack
      // trace. Otherwise only its string form is appended.
      if (Log.isLoggable("Vision", Log.DEBUG)) {
        Log.e("Vision", String.format(format, args), exception);
      } else {
        String message = String.format(format, args);
        String exceptionString = String.valueOf(exception);
        // Capacity is presized for the message, the two-character ": " separator and the exception
        // string.
        Log.e("Vision", new StringBuilder(TextUtils2.lengthPlus(message, 2) + exceptionString.length())
            .append(message).append(": ").append(exceptionString).toString());
      }
    }
  }
}
