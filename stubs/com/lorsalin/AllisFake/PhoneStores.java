package com.lorsalin.AllisFake;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import org.robolectric.Robolectric;

/**
 * Stand-in for the phone's own stores, which belong to the device: the call log ("call_log"),
 * the SMS folders ("sms") and the contacts' phone rows ("com.android.contacts"). One small
 * SQLite-backed ContentProvider; the tests and the start register it for each authority with
 * Robolectric.setupContentProvider.
 */
public class PhoneStores extends ContentProvider {

	private SQLiteDatabase db;

	/** Registers a stand-in for each of the phone's stores. */
	public static void register() {
		for (String authority : new String[] {"call_log", "sms", "com.android.contacts"}) {
			Robolectric.setupContentProvider(PhoneStores.class, authority);
		}
	}

	@Override
	public boolean onCreate() {
		db = new SQLiteOpenHelper(getContext(), null, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, date INTEGER,"
						+ " duration INTEGER, new INTEGER, name TEXT, numbertype INTEGER, numberlabel TEXT,"
						+ " type INTEGER)");
				db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY, address TEXT, body TEXT,"
						+ " date INTEGER, folder TEXT)");
				db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, data1 TEXT, display_name TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
		return true;
	}

	/** content://call_log/calls, content://sms[/folder], content://com.android.contacts/data/phones */
	private static String table(Uri uri) {
		switch (uri.getAuthority()) {
		case "call_log":
			return "calls";
		case "sms":
			return "sms";
		default:
			return "phones";
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		ContentValues row = new ContentValues(values);
		if ("sms".equals(uri.getAuthority())) {
			row.put("folder", uri.getLastPathSegment());
		}
		return ContentUris.withAppendedId(uri, db.insertOrThrow(table(uri), null, row));
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return db.delete(table(uri), selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// The device's stores update rows; this stub never does.
		throw new UnsupportedOperationException("no form updates a row");
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
