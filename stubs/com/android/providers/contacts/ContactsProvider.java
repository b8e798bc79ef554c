/*
 * Stand-in for the device's contacts content provider (authority "com.android.contacts"). That provider is part
 * of the phone, not of the app, and is absent under Robolectric, so tests and the start example register this
 * class. It keeps contacts and their phone numbers in a real SQLite database with the column names of
 * ContactsContract and serves back what was inserted.
 *
 * Seeding: the real provider takes new contacts as raw contacts and data rows; here a test inserts a
 * ContentValues with display_name, data1 (the number) and optionally data2 (type), data3 (label), starred,
 * photo_uri and photo_thumb_uri into Phone.CONTENT_URI. That creates the contact of that display_name, or reuses
 * it, adds the number and returns content://com.android.contacts/data/<id>.
 *
 * Served: data/phones, data/phones/filter/<text>, data/#, phone_lookup/<number>, contacts, contacts/#, and
 * contacts/#/photo (always empty: no photo blobs are kept).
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
    private static final int PHONES = 1, PHONES_FILTER = 2, DATA_ID = 3, PHONE_LOOKUP = 4, CONTACTS = 5,
            CONTACT_ID = 6, CONTACT_PHOTO = 7;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        String authority = ContactsContract.AUTHORITY;
        MATCHER.addURI(authority, "data/phones", PHONES);
        MATCHER.addURI(authority, "data/phones/filter", PHONES_FILTER);
        MATCHER.addURI(authority, "data/phones/filter/*", PHONES_FILTER);
        MATCHER.addURI(authority, "data/#", DATA_ID);
        MATCHER.addURI(authority, "phone_lookup/*", PHONE_LOOKUP);
        MATCHER.addURI(authority, "contacts", CONTACTS);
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
                        + " lookup TEXT, photo_uri TEXT, photo_thumb_uri TEXT, starred INTEGER DEFAULT 0)");
                db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
                        + " mimetype TEXT, data1 TEXT, data2 INTEGER, data3 TEXT, data4 TEXT)");
                db.execSQL("CREATE VIEW contact_view AS SELECT contacts.*, EXISTS(SELECT 1 FROM phones"
                        + " WHERE contact_id = contacts._id) AS has_phone_number FROM contacts");
                db.execSQL("CREATE VIEW phone_view AS SELECT phones._id AS _id, contact_id, lookup, display_name,"
                        + " data1, data2, data3, data4, photo_uri, photo_thumb_uri, starred, mimetype"
                        + " FROM phones JOIN contacts ON contacts._id = phones.contact_id");
                db.execSQL("CREATE VIEW lookup_view AS SELECT contact_id AS _id, contact_id, display_name,"
                        + " data1 AS number, data2 AS type, data3 AS label, data4 AS normalized_number, lookup,"
                        + " photo_uri, photo_thumb_uri, starred, _id AS data_id FROM phone_view");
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
            case CONTACTS: table = "contact_view"; break;
            case CONTACT_ID: table = "contact_view"; where.add("_id = ?"); args.add(uri.getLastPathSegment()); break;
            case CONTACT_PHOTO: return new MatrixCursor(projection != null ? projection : new String[] {Photo.PHOTO});
            case PHONES_FILTER: {
                table = "phone_view";
                String text = uri.getPathSegments().size() > 3 ? uri.getLastPathSegment() : "";
                where.add(Phone.DISPLAY_NAME + " LIKE ? OR " + Phone.NUMBER + " LIKE ? OR "
                        + Phone.NORMALIZED_NUMBER + " LIKE ?");
                for (int i = 0; i < 3; i++) args.add("%" + text + "%");
                break;
            }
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
        ContentValues contact = new ContentValues();
        for (String key : new String[] {Contacts.PHOTO_URI, Contacts.PHOTO_THUMBNAIL_URI}) {
            if (values.containsKey(key)) contact.put(key, values.getAsString(key));
        }
        if (values.containsKey(Contacts.STARRED)) {
            contact.put(Contacts.STARRED, Boolean.TRUE.equals(values.getAsBoolean(Contacts.STARRED)) ? 1 : 0);
        }
        long contactId;
        try (Cursor c = db.query("contacts", new String[] {BaseColumns._ID}, Contacts.DISPLAY_NAME + " = ?",
                new String[] {name}, null, null, null)) {
            contactId = c.moveToFirst() ? c.getLong(0) : -1;
        }
        if (contactId == -1) {
            contact.put(Contacts.DISPLAY_NAME, name);
            contactId = db.insertOrThrow("contacts", null, contact);
            contact.clear();
            contact.put(Contacts.LOOKUP_KEY, "standin-" + contactId);
        }
        if (contact.size() > 0) db.update("contacts", contact, "_id = ?", new String[] {String.valueOf(contactId)});
        String number = values.getAsString(Phone.NUMBER);
        ContentValues phone = new ContentValues();
        phone.put(Phone.CONTACT_ID, contactId);
        phone.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        phone.put(Phone.NUMBER, number);
        phone.put(Phone.TYPE, values.getAsInteger(Phone.TYPE));
        phone.put(Phone.LABEL, values.getAsString(Phone.LABEL));
        String normalized = values.getAsString(Phone.NORMALIZED_NUMBER);
        phone.put(Phone.NORMALIZED_NUMBER, normalized != null || number == null ? normalized
                : PhoneNumberUtils.normalizeNumber(number));
        long id = db.insertOrThrow("phones", null, phone);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(Data.CONTENT_URI, id);
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (MATCHER.match(uri) != CONTACT_ID) throw new IllegalArgumentException("Cannot update " + uri);
        int count = helper.getWritableDatabase().update("contacts", values, where("_id = ?", selection),
                args(uri.getLastPathSegment(), selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int match = MATCHER.match(uri);
        if (match != CONTACT_ID && match != DATA_ID) throw new IllegalArgumentException("Cannot delete " + uri);
        String table = match == CONTACT_ID ? "contacts" : "phones";
        int count = db.delete(table, where("_id = ?", selection), args(uri.getLastPathSegment(), selectionArgs));
        db.delete("phones", Phone.CONTACT_ID + " NOT IN (SELECT _id FROM contacts)", null);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    private static String where(String own, String selection) {
        return TextUtils.isEmpty(selection) ? own : own + " AND (" + selection + ")";
    }

    private static String[] args(String own, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        args.add(own);
        if (selectionArgs != null) for (String arg : selectionArgs) args.add(arg);
        return args.toArray(new String[0]);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
