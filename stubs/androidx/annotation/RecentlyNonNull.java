// Stand-in for the SDK android.jar's RecentlyNonNull (no served jar has it); VisionLog uses it.
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {}
