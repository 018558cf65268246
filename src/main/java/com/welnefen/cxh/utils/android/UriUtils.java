/*
 * Picks a path strategy by the Uri's scheme. A file Uri already holds its path. A content Uri is
 * queried through the content resolver for the single MediaStore DATA column, and its first row is
 * read.
 */
package com.welnefen.cxh.utils.android;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Resolves a Uri to a file system path.
 */
public final class UriUtils {
    private UriUtils() {
    }

    /**
     * @return the path of a file:// uri, the _data column of a content:// uri, else null.
     */
    public static String getFilePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equals(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            // The resolver can return a null cursor, for example when no provider answers; that
            // case falls through to the final null.
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        // getColumnIndexOrThrow throws IllegalArgumentException when the provider
                        // has no DATA column, and the finally block still closes the cursor.
                        return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                    }
                } finally {
                    // Running in finally, the close also happens after the return above, so the
                    // cursor is released on every path out.
                    cursor.close();
                }
            }
        }
        return null;
    }
}
