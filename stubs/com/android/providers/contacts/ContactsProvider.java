/*
 * Stand-in for the device's contacts content provider (authority "com.android.contacts"). That provider is part
 * of the phone, not of the app, and is absent under Robolectric, so tests and the start example register this
 * class. It keeps contacts and their phone numbers in a real SQLite database with the column names of
 * ContactsContract and serves back what was inserted.
 *
 * Seeding: the real provider takes new contacts as raw contacts and data rows; here a test inserts a
 * ContentValues with display_name, data1 (the number) and optionally data2 (type) into Phone.CONTENT_URI. That
 * creates the contact of that display_name, or reuses it, adds the number and returns
 * content://com.android.contacts/data/<id>.
 *
 * Served: data/phones, data/#, phone_lookup/<number>, contacts/#, and contacts/#/photo (always empty: no photo
 * blobs are kept).
 */
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactsProvider extends ContentProvider {
    private static final int PHONES = 1, DATA_ID = 3, PHONE_LOOKUP = 4, CONTACT_ID = 6, CONTACT_PHOTO = 7;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        String authority = ContactsContract.AUTHORITY;
        MATCHER.addURI(authority, "data/phones", PHONES);
        MATCHER.addURI(authority, "data/#", DATA_ID);
        MATCHER.addURI(authority, "phone_lookup/*", PHONE_LOOKUP);
        MATCHER.addURI(authority, "contacts/#", CONTACT_ID);
        MATCHER.addURI(authority, "contacts/#/photo", CONTACT_PHOTO);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "standin_contacts.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT,"
                        + " lookup TEXT, photo_uri TEXT)");
                db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
                        + " data1 TEXT, data2 INTEGER)");
                db.execSQL("CREATE VIEW phone_view AS SELECT phones._id AS _id, contact_id, lookup, display_name,"
                        + " data1, data2, photo_uri FROM phones JOIN contacts ON contacts._id = phones.contact_id");
                db.execSQL("CREATE VIEW lookup_view AS SELECT contact_id AS _id, display_name, lookup, photo_uri,"
                        + " _id AS data_id FROM phone_view");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = helper.getReadableDatabase();
        String table;
        List<String> where = new ArrayList<>();
        List<String> args = new ArrayList<>();
        switch (MATCHER.match(uri)) {
            case PHONES: table = "phone_view"; break;
            case DATA_ID: table = "phone_view"; where.add("_id = ?"); args.add(uri.getLastPathSegment()); break;
            case CONTACT_ID: table = "contacts"; where.add("_id = ?"); args.add(uri.getLastPathSegment()); break;
            case CONTACT_PHOTO: return new MatrixCursor(projection != null ? projection : new String[] {Photo.PHOTO});
            case PHONE_LOOKUP: {
                // Numbers match as PhoneNumberUtils.compare says, so the matching rows are picked here.
                table = "lookup_view";
                String number = uri.getLastPathSegment();
                List<String> marks = new ArrayList<>();
                try (Cursor c = db.query("phone_view", new String[] {BaseColumns._ID, Phone.NUMBER},
                        null, null, null, null, null)) {
                    while (c.moveToNext()) {
                        if (PhoneNumberUtils.compare(number, c.getString(1))) {
                            marks.add("?");
                            args.add(c.getString(0));
                        }
                    }
                }
                where.add("data_id IN (" + TextUtils.join(", ", marks) + ")");
                break;
            }
            default: throw new IllegalArgumentException("Unknown URI " + uri);
        }
        if (!TextUtils.isEmpty(selection)) where.add(selection);
        if (selectionArgs != null) for (String arg : selectionArgs) args.add(arg);
        String sql = where.isEmpty() ? null : "(" + TextUtils.join(") AND (", where) + ")";
        Cursor cursor = db.query(table, projection, sql, args.toArray(new String[0]), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        if (MATCHER.match(uri) != PHONES) throw new IllegalArgumentException("Cannot insert into " + uri);
        SQLiteDatabase db = helper.getWritableDatabase();
        String name = values.getAsString(Phone.DISPLAY_NAME);
        long contactId;
        try (Cursor c = db.query("contacts", new String[] {BaseColumns._ID}, Contacts.DISPLAY_NAME + " = ?",
                new String[] {name}, null, null, null)) {
            contactId = c.moveToFirst() ? c.getLong(0) : -1;
        }
        if (contactId == -1) {
            ContentValues contact = new ContentValues();
            contact.put(Contacts.DISPLAY_NAME, name);
            contactId = db.insertOrThrow("contacts", null, contact);
            contact.clear();
            contact.put(Contacts.LOOKUP_KEY, "standin-" + contactId);
            db.update("contacts", contact, "_id = ?", new String[] {String.valueOf(contactId)});
        }
        ContentValues phone = new ContentValues();
        phone.put(Phone.CONTACT_ID, contactId);
        phone.put(Phone.NUMBER, values.getAsString(Phone.NUMBER));
        phone.put(Phone.TYPE, values.getAsInteger(Phone.TYPE));
        long id = db.insertOrThrow("phones", null, phone);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(Data.CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
