/*
 * Persists a single object as UTF-8 JSON: save overwrites the file, load parses it back and clear
 * deletes it. All three are synchronized on the store, so calls on one instance never interleave.
 */
package com.welnefen.cxh.core;

import android.content.Context;

import com.google.gson.Gson;
import com.welnefen.cxh.utils.common.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Store that keeps its object as JSON in one file under the app's files dir.
 */
public class GsonStore<T> implements Store<T> {
    private final File file;
    private final Gson gson;

    public GsonStore(Context context, Gson gson, String fileName) {
        this.file = new File(context.getFilesDir(), fileName);
        this.gson = gson;
    }

    @Override
    public synchronized T load(Class<T> type) {
        // A missing file returns before any stream is opened.
        if (!file.exists()) {
            return null;
        }
        Reader reader = null;
        try {
            reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
            // Gson returns null for an empty document, so a zero-length file also loads as null.
            return gson.fromJson(reader, type);
        } catch (IOException e) {
            // An unreadable file counts as nothing saved.
            return null;
        } finally {
            IoUtils.closeQuietly(reader);
        }
    }

    @Override
    public synchronized boolean save(T value) {
        Writer writer = null;
        try {
            // Opening the stream truncates any previous contents; the whole object is rewritten
            // each time.
            writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
            gson.toJson(value, writer);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // closeQuietly also flushes the buffered JSON out to the file.
            IoUtils.closeQuietly(writer);
        }
    }

    @Override
    public synchronized boolean clear() {
        // True when the file was already absent or is now deleted, so clearing twice still
        // succeeds.
        return !file.exists() || file.delete();
    }
}
