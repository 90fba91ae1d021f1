package org.apache.http.client;

/** Imported by {@link com.google.app.Upd8Chck}; it calls no member of this class. */
public final class _u6dfu6e7u6e2u6e1u6e3 {
}
