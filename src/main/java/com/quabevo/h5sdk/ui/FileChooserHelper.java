/*
 * create makes the choice at once, so by the time it returns the callback has already been
 * answered with one Uri or with null.
 */
package com.quabevo.h5sdk.ui;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.quabevo.h5sdk.app.AppContext;

import java.io.File;
import java.io.IOException;

/**
 * Hands the chosen file to the page's file input. Stand-in for the device's file picker: it
 * "chooses" an empty placeholder file in the cache dir; if that cannot be made the choice is
 * cancelled (null), as WebView expects.
 */
final class FileChooserHelper {
    private final ValueCallback<Uri[]> callback;

    private FileChooserHelper(ValueCallback<Uri[]> callback) {
        this.callback = callback;
    }

    static FileChooserHelper create(ValueCallback<Uri[]> callback) {
        FileChooserHelper helper = new FileChooserHelper(callback);
        helper.choose();
        return helper;
    }

    private void choose() {
        // The file name is fixed, so every choice reuses the same path in the cache dir.
        File file = new File(AppContext.getInstance().getCacheDir(), "h5sdk_chosen_file");
        try {
            // createNewFile returns false when the file already exists; that result is not
            // checked, so the existing file's Uri is still delivered.
            file.createNewFile();
            callback.onReceiveValue(new Uri[] {Uri.fromFile(file)});
        } catch (IOException e) {
            callback.onReceiveValue(null);
        }
    }
}
