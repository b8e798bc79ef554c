/*
 * Stand-in for the device's SMS/MMS content provider (authorities "sms", "mms" and "mms-sms"). That provider is
 * part of the phone, not of the app, and is absent under Robolectric, so tests and the start example register
 * this class for all three authorities at once (one instance, so the tables are shared). It keeps what is
 * inserted in a real SQLite database with the column names of android.provider.Telephony and serves it back.
 *
 * Served: content://sms[/#|/inbox|/sent|/draft|/outbox],
 * content://mms[/#|/inbox|/outbox][/#], content://mms/part[/#] (its data through openFile),
 * content://mms/#/part,
 * content://mms/#/addr, content://mms-sms/threadID?recipient=..., content://mms-sms/conversations[/#] and
 * content://mms-sms/canonical-addresses, content://mms-sms/canonical-address/#.
 */
package com.android.providers.telephony;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.BaseColumns;
import android.provider.Telephony.CanonicalAddressesColumns;
import android.provider.Telephony.Mms;
import android.provider.Telephony.Sms;
import android.provider.Telephony.Threads;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class TelephonyProvider extends ContentProvider {
    private static final Uri MMS_SMS = Uri.parse("content://mms-sms/");
    private static final int SMS = 1, SMS_ID = 2, SMS_BOX = 10; // SMS_BOX + message type
    private static final int MMS = 20, MMS_ID = 21, MMS_PART = 22, MMS_PART_ID = 23, MMS_MSG_PART = 24,
            MMS_MSG_ADDR = 25, MMS_BOX_ID = 26, MMS_BOX = 30; // MMS_BOX + message box
    private static final int THREAD_ID = 40, CONVERSATIONS = 41, CONVERSATION_ID = 42, CANONICAL_ADDRESSES = 43,
            CANONICAL_ADDRESS_ID = 44;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI("sms", null, SMS);
        MATCHER.addURI("sms", "#", SMS_ID);
        MATCHER.addURI("sms", "inbox", SMS_BOX + Sms.MESSAGE_TYPE_INBOX);
        MATCHER.addURI("sms", "sent", SMS_BOX + Sms.MESSAGE_TYPE_SENT);
        MATCHER.addURI("sms", "draft", SMS_BOX + Sms.MESSAGE_TYPE_DRAFT);
        MATCHER.addURI("sms", "outbox", SMS_BOX + Sms.MESSAGE_TYPE_OUTBOX);
        MATCHER.addURI("mms", null, MMS);
        MATCHER.addURI("mms", "#", MMS_ID);
        MATCHER.addURI("mms", "part", MMS_PART);
        MATCHER.addURI("mms", "part/#", MMS_PART_ID);
        MATCHER.addURI("mms", "#/part", MMS_MSG_PART);
        MATCHER.addURI("mms", "#/addr", MMS_MSG_ADDR);
        MATCHER.addURI("mms", "inbox", MMS_BOX + Mms.MESSAGE_BOX_INBOX);
        MATCHER.addURI("mms", "outbox", MMS_BOX + Mms.MESSAGE_BOX_OUTBOX);
        for (String box : new String[] {"inbox", "outbox"}) MATCHER.addURI("mms", box + "/#", MMS_BOX_ID);
        MATCHER.addURI("mms-sms", "threadID", THREAD_ID);
        MATCHER.addURI("mms-sms", "conversations", CONVERSATIONS);
        MATCHER.addURI("mms-sms", "conversations/#", CONVERSATION_ID);
        MATCHER.addURI("mms-sms", "canonical-addresses", CANONICAL_ADDRESSES);
        MATCHER.addURI("mms-sms", "canonical-address/#", CANONICAL_ADDRESS_ID);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "standin_mmssms.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER,"
                        + " address TEXT, person INTEGER, date INTEGER, date_sent INTEGER DEFAULT 0,"
                        + " read INTEGER DEFAULT 0, seen INTEGER DEFAULT 0, status INTEGER DEFAULT -1, type INTEGER,"
                        + " body TEXT, service_center TEXT, locked INTEGER DEFAULT 0, error_code INTEGER DEFAULT 0,"
                        + " sub_id INTEGER DEFAULT -1, subject TEXT, creator TEXT, protocol INTEGER,"
                        + " reply_path_present INTEGER)");
                db.execSQL("CREATE TABLE pdu (_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER, date INTEGER,"
                        + " date_sent INTEGER DEFAULT 0, msg_box INTEGER, read INTEGER DEFAULT 0,"
                        + " seen INTEGER DEFAULT 0, sub TEXT, sub_cs INTEGER, ct_t TEXT, m_type INTEGER, m_id TEXT,"
                        + " tr_id TEXT, locked INTEGER DEFAULT 0, sub_id INTEGER DEFAULT -1,"
                        + " text_only INTEGER DEFAULT 0, st INTEGER, m_size INTEGER, exp INTEGER, pri INTEGER,"
                        + " rr INTEGER, d_rpt INTEGER, v INTEGER, m_cls TEXT, ct_l TEXT, ct_cls INTEGER, d_tm INTEGER,"
                        + " resp_st INTEGER, resp_txt TEXT, retr_st INTEGER, retr_txt TEXT, retr_txt_cs INTEGER,"
                        + " read_status INTEGER, rpt_a INTEGER, creator TEXT)");
                db.execSQL("CREATE TABLE part (_id INTEGER PRIMARY KEY AUTOINCREMENT, mid INTEGER, seq INTEGER"
                        + " DEFAULT 0, ct TEXT, name TEXT, chset INTEGER, cd TEXT, fn TEXT, cid TEXT, cl TEXT, _data TEXT, text TEXT)");
                db.execSQL("CREATE TABLE addr (_id INTEGER PRIMARY KEY AUTOINCREMENT, msg_id INTEGER,"
                        + " address TEXT, type INTEGER, charset INTEGER)");
                db.execSQL("CREATE TABLE canonical_addresses (_id INTEGER PRIMARY KEY AUTOINCREMENT, address TEXT)");
                db.execSQL("CREATE TABLE threads (_id INTEGER PRIMARY KEY AUTOINCREMENT, date INTEGER DEFAULT 0,"
                        + " message_count INTEGER DEFAULT 0, recipient_ids TEXT, snippet TEXT,"
                        + " snippet_cs INTEGER DEFAULT 0, read INTEGER DEFAULT 1, archived INTEGER DEFAULT 0,"
                        + " type INTEGER DEFAULT 0, error INTEGER DEFAULT 0, has_attachment INTEGER DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** A table and the rows of it a URI names, narrowed by the caller's selection. */
    private static final class Where {
        final String table;
        final StringBuilder sql = new StringBuilder();
        final List<String> args = new ArrayList<>();

        Where(String table) {
            this.table = table;
        }

        Where and(String clause, Object... values) {
            if (TextUtils.isEmpty(clause)) return this;
            if (sql.length() > 0) sql.append(" AND ");
            sql.append('(').append(clause).append(')');
            if (values != null) for (Object value : values) args.add(String.valueOf(value));
            return this;
        }

        String sql() {
            return sql.length() == 0 ? null : sql.toString();
        }

        String[] args() {
            return args.toArray(new String[0]);
        }
    }

    private static Where target(Uri uri) {
        int match = MATCHER.match(uri);
        List<String> path = uri.getPathSegments();
        switch (match) {
            case SMS: return new Where("sms");
            case SMS_ID: return new Where("sms").and(BaseColumns._ID + " = ?", path.get(0));
            case MMS: return new Where("pdu");
            case MMS_ID: return new Where("pdu").and(BaseColumns._ID + " = ?", path.get(0));
            case MMS_BOX_ID: return new Where("pdu").and(BaseColumns._ID + " = ?", path.get(1));
            case MMS_PART: return new Where("part");
            case MMS_PART_ID: return new Where("part").and(BaseColumns._ID + " = ?", path.get(1));
            case MMS_MSG_PART: return new Where("part").and(Mms.Part.MSG_ID + " = ?", path.get(0));
            case MMS_MSG_ADDR: return new Where("addr").and(Mms.Addr.MSG_ID + " = ?", path.get(0));
            case CONVERSATIONS: return new Where("threads");
            case CONVERSATION_ID: return new Where("threads").and(BaseColumns._ID + " = ?", path.get(1));
            case CANONICAL_ADDRESSES: return new Where("canonical_addresses");
            case CANONICAL_ADDRESS_ID: return new Where("canonical_addresses").and(BaseColumns._ID + " = ?", path.get(1));
        }
        if (match > SMS_BOX && match <= SMS_BOX + Sms.MESSAGE_TYPE_OUTBOX) {
            return new Where("sms").and(Sms.TYPE + " = ?", match - SMS_BOX);
        }
        if (match > MMS_BOX && match <= MMS_BOX + Mms.MESSAGE_BOX_OUTBOX) {
            return new Where("pdu").and(Mms.MESSAGE_BOX + " = ?", match - MMS_BOX);
        }
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (MATCHER.match(uri) == THREAD_ID) {
            MatrixCursor cursor = new MatrixCursor(new String[] {BaseColumns._ID});
            List<String> recipients = uri.getQueryParameters("recipient");
            if (!recipients.isEmpty()) cursor.addRow(new Object[] {threadIdFor(recipients)});
            return cursor;
        }
        Where where = target(uri).and(selection, (Object[]) selectionArgs);
        if (TextUtils.isEmpty(sortOrder)) {
            // The documented defaults: newest first for messages and threads, parts in their order.
            sortOrder = where.table.equals("part") ? Mms.Part.SEQ
                    : where.table.equals("addr") || where.table.equals("canonical_addresses") ? null
                    : Sms.DEFAULT_SORT_ORDER;
        }
        Cursor cursor = helper.getReadableDatabase().query(where.table, projection, where.sql(), where.args(),
                null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues initialValues) {
        int match = MATCHER.match(uri);
        ContentValues values = initialValues == null ? new ContentValues() : new ContentValues(initialValues);
        SQLiteDatabase db = helper.getWritableDatabase();
        Uri result;
        if (match == SMS || (match > SMS_BOX && match <= SMS_BOX + Sms.MESSAGE_TYPE_OUTBOX)) {
            if (match != SMS) values.put(Sms.TYPE, match - SMS_BOX);
            if (values.getAsLong(Sms.DATE) == null) values.put(Sms.DATE, System.currentTimeMillis());
            Long threadId = values.getAsLong(Sms.THREAD_ID);
            String address = values.getAsString(Sms.ADDRESS);
            if ((threadId == null || threadId == 0) && !TextUtils.isEmpty(address)) {
                values.put(Sms.THREAD_ID, threadIdFor(Collections.singletonList(address)));
            }
            result = ContentUris.withAppendedId(Sms.CONTENT_URI, db.insertOrThrow("sms", null, values));
            refreshThread(values.getAsLong(Sms.THREAD_ID));
        } else if (match == MMS || (match > MMS_BOX && match <= MMS_BOX + Mms.MESSAGE_BOX_OUTBOX)) {
            if (match != MMS) values.put(Mms.MESSAGE_BOX, match - MMS_BOX);
            if (values.getAsLong(Mms.DATE) == null) values.put(Mms.DATE, System.currentTimeMillis() / 1000);
            result = ContentUris.withAppendedId(Mms.CONTENT_URI, db.insertOrThrow("pdu", null, values));
            refreshThread(values.getAsLong(Mms.THREAD_ID));
        } else if (match == MMS_PART || match == MMS_MSG_PART) {
            if (match == MMS_MSG_PART) values.put(Mms.Part.MSG_ID, Long.parseLong(uri.getPathSegments().get(0)));
            result = Uri.parse("content://mms/part/" + db.insertOrThrow("part", null, values));
            for (Long threadId : threadsOf(target(result))) refreshThread(threadId);
        } else if (match == MMS_MSG_ADDR) {
            values.put(Mms.Addr.MSG_ID, Long.parseLong(uri.getPathSegments().get(0)));
            result = ContentUris.withAppendedId(uri, db.insertOrThrow("addr", null, values));
        } else {
            throw new IllegalArgumentException("Cannot insert into " + uri);
        }
        notifyChange(uri);
        return result;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (MATCHER.match(uri) == THREAD_ID) throw new IllegalArgumentException("Cannot update " + uri);
        Where where = target(uri).and(selection, (Object[]) selectionArgs);
        Set<Long> threads = threadsOf(where);
        int count = helper.getWritableDatabase().update(where.table, values, where.sql(), where.args());
        if (values != null && values.getAsLong(Sms.THREAD_ID) != null && !where.table.equals("threads")) {
            threads.add(values.getAsLong(Sms.THREAD_ID));
        }
        for (Long threadId : threads) refreshThread(threadId);
        notifyChange(uri);
        return count;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        if (MATCHER.match(uri) == THREAD_ID) throw new IllegalArgumentException("Cannot delete " + uri);
        SQLiteDatabase db = helper.getWritableDatabase();
        Where where = target(uri).and(selection, (Object[]) selectionArgs);
        Set<Long> threads = threadsOf(where);
        if (where.table.equals("threads")) {
            // A conversation goes together with all of its messages.
            try (Cursor c = db.query("threads", new String[] {BaseColumns._ID}, where.sql(), where.args(),
                    null, null, null)) {
                while (c.moveToNext()) {
                    String[] threadId = {c.getString(0)};
                    db.delete("sms", Sms.THREAD_ID + " = ?", threadId);
                    db.delete("pdu", Mms.THREAD_ID + " = ?", threadId);
                }
            }
            threads.clear();
        }
        int count = db.delete(where.table, where.sql(), where.args());
        // Parts and addresses of MMS that are gone.
        db.delete("part", Mms.Part.MSG_ID + " NOT IN (SELECT _id FROM pdu)", null);
        db.delete("addr", Mms.Addr.MSG_ID + " NOT IN (SELECT _id FROM pdu)", null);
        for (Long threadId : threads) refreshThread(threadId);
        notifyChange(uri);
        if (where.table.equals("threads")) {
            notifyChange(Sms.CONTENT_URI);
            notifyChange(Mms.CONTENT_URI);
        }
        return count;
    }

    /** A part's data: a file of its own, named in the part's _data column. */
    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (MATCHER.match(uri) != MMS_PART_ID) throw new FileNotFoundException(uri.toString());
        File file = new File(getContext().getDir("parts", 0), "PART_" + uri.getLastPathSegment());
        ContentValues values = new ContentValues();
        values.put(Mms.Part._DATA, file.getPath());
        helper.getWritableDatabase().update("part", values, BaseColumns._ID + " = ?", new String[] {uri.getLastPathSegment()});
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        // This gives null for every URI, whereas the platform's SMS and MMS providers return a
        // MIME type for the URIs they serve.
        return null;
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
        String authority = uri.getAuthority();
        if ("sms".equals(authority) || "mms".equals(authority)) {
            getContext().getContentResolver().notifyChange(MMS_SMS, null);
        }
    }

    /** The threads whose messages the given rows of sms, pdu or part belong to. */
    private Set<Long> threadsOf(Where where) {
        Set<Long> threads = new HashSet<>();
        String column;
        switch (where.table) {
            case "sms": case "pdu": column = "thread_id"; break;
            case "part": column = "(SELECT thread_id FROM pdu WHERE pdu._id = part.mid)"; break;
            default: return threads;
        }
        try (Cursor c = helper.getReadableDatabase().query(true, where.table, new String[] {column},
                where.sql(), where.args(), null, null, null, null)) {
            while (c.moveToNext()) if (!c.isNull(0)) threads.add(c.getLong(0));
        }
        return threads;
    }

    /** Recomputes a thread's date, message count, snippet, read and attachment flags from its messages. */
    private void refreshThread(Long threadId) {
        if (threadId == null || threadId == 0) return;
        SQLiteDatabase db = helper.getWritableDatabase();
        String[] args = {String.valueOf(threadId)};
        String messages = "SELECT date AS d, body AS s, 0 AS cs, read AS r FROM sms WHERE thread_id = ?1"
                + " UNION ALL SELECT date * 1000, COALESCE(NULLIF(sub, ''), (SELECT text FROM part"
                + " WHERE mid = pdu._id AND ct = 'text/plain' ORDER BY seq LIMIT 1)), sub_cs, read"
                + " FROM pdu WHERE thread_id = ?1";
        ContentValues values = new ContentValues();
        try (Cursor c = db.rawQuery("SELECT COUNT(*), MAX(d), TOTAL(r = 0), EXISTS(SELECT 1 FROM part"
                + " JOIN pdu ON part.mid = pdu._id WHERE pdu.thread_id = ?1"
                + " AND part.ct NOT IN ('text/plain', 'application/smil')) FROM (" + messages + ")", args)) {
            c.moveToFirst();
            values.put(Threads.MESSAGE_COUNT, c.getInt(0));
            if (c.getInt(0) > 0) values.put(Threads.DATE, c.getLong(1));
            values.put(Threads.READ, c.getInt(2) == 0 ? 1 : 0);
            values.put(Threads.HAS_ATTACHMENT, c.getInt(3));
        }
        values.putNull(Threads.SNIPPET);
        try (Cursor c = db.rawQuery("SELECT s, cs FROM (" + messages + ") ORDER BY d DESC LIMIT 1", args)) {
            if (c.moveToFirst()) {
                values.put(Threads.SNIPPET, c.getString(0));
                values.put(Threads.SNIPPET_CHARSET, c.isNull(1) ? 0 : c.getInt(1));
            }
        }
        db.update("threads", values, BaseColumns._ID + " = ?", args);
    }

    /** The thread for exactly this set of recipients, created (with their canonical addresses) when needed. */
    private synchronized long threadIdFor(List<String> recipients) {
        SQLiteDatabase db = helper.getWritableDatabase();
        Set<Long> ids = new TreeSet<>();
        for (String recipient : recipients) ids.add(canonicalAddressId(db, recipient));
        String recipientIds = TextUtils.join(" ", ids);
        try (Cursor c = db.query("threads", new String[] {BaseColumns._ID}, Threads.RECIPIENT_IDS + " = ?",
                new String[] {recipientIds}, null, null, null)) {
            if (c.moveToFirst()) return c.getLong(0);
        }
        ContentValues values = new ContentValues();
        values.put(Threads.RECIPIENT_IDS, recipientIds);
        values.put(Threads.DATE, System.currentTimeMillis());
        values.put(Threads.TYPE, ids.size() > 1 ? Threads.BROADCAST_THREAD : Threads.COMMON_THREAD);
        return db.insertOrThrow("threads", null, values);
    }

    private static long canonicalAddressId(SQLiteDatabase db, String address) {
        try (Cursor c = db.query("canonical_addresses", new String[] {BaseColumns._ID,
                CanonicalAddressesColumns.ADDRESS}, null, null, null, null, BaseColumns._ID)) {
            while (c.moveToNext()) if (sameAddress(c.getString(1), address)) return c.getLong(0);
        }
        ContentValues values = new ContentValues();
        values.put(CanonicalAddressesColumns.ADDRESS, address);
        return db.insertOrThrow("canonical_addresses", null, values);
    }

    /** Phone numbers match as PhoneNumberUtils.compare says (+15551234567 = 5551234567), anything else exactly. */
    private static boolean sameAddress(String a, String b) {
        if (a == null || b == null) return a == b;
        return a.equals(b) || (isPhoneNumber(a) && isPhoneNumber(b) && PhoneNumberUtils.compare(a, b));
    }

    private static boolean isPhoneNumber(String address) {
        return address.replaceAll("[\\s().-]", "").matches("\\+?[0-9]+");
    }
}
