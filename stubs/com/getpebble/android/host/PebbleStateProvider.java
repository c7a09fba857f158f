/*
 * Stand-in for the Pebble phone app's state provider (authority com.getpebble.android.provider),
 * which is not rebuilt. Registered, it stands for a connected watch: PebbleKit reads column 0 of
 * the first row, and 1 there means connected. Without it PebbleKit finds no watch.
 */
package com.getpebble.android.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public class PebbleStateProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only a connected column comes back, for any URI; the Pebble app's row also gives app
        // message support and firmware version.
        MatrixCursor state = new MatrixCursor(new String[] {"connected"});
        state.addRow(new Object[] {1});
        return state;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
