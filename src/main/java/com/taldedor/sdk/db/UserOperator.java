package com.taldedor.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.taldedor.sdk.entity.SDKUser;
import com.taldedor.sdk.manager.SDKControler;

import java.util.ArrayList;
import java.util.List;

/**
 * The local account cache (SQLite): each account signed in on this device, under the name it
 * signs in with (the phone number for a phone passport), its password and its last sign-in time,
 * newest first; and the game account chosen for the next change of account.
 */
public class UserOperator {

    /**
     * A different name opens a separate, empty database.
     */
    private static final String DB_NAME = "pyw_users.db";
    private static final String TABLE_USER = "user";
    private static final String TABLE_CHANGE = "change_account";

    private static UserOperator instance;

    private final Context mContext;
    private final SQLiteOpenHelper mHelper;

    private UserOperator(Context context) {
        mContext = context;
        // Version 1 with an empty onUpgrade: a schema change needs both a higher version and
        // upgrade code.
        mHelper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // user_name is the primary key, so saving an existing name replaces its row.
                db.execSQL("CREATE TABLE " + TABLE_USER + " (user_name TEXT PRIMARY KEY, pwd TEXT, phone TEXT, account_type INTEGER, login_time INTEGER)");
                // This table has no key. updateChangeAccountInfo clears it first, so it keeps at
                // most one row.
                db.execSQL("CREATE TABLE " + TABLE_CHANGE + " (phone TEXT, account TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * The cache of the app the SDK runs in: started again on another Context, the SDK opens that
     * one's database.
     */
    public static synchronized UserOperator getInstance() {
        // Compared by identity: any other Context instance, even of the same app, builds a new
        // helper.
        if (instance == null || instance.mContext != SDKControler.getContext()) {
            instance = new UserOperator(SDKControler.getContext());
        }
        return instance;
    }

    /**
     * Saves the signed-in user, or brings its entry up to date, as the newest.
     */
    public void saveUser(SDKUser user) {
        ContentValues values = new ContentValues();
        // Account type 1 is stored under the phone number; every other type is stored under the
        // user name.
        values.put("user_name", user.getAccountType() == 1 ? user.getPhoneNo() : user.getUserName());
        values.put("pwd", user.getPwd());
        values.put("phone", user.getPhoneNo());
        values.put("account_type", user.getAccountType());
        // The current time, so the saved user comes first in getUserInfos.
        values.put("login_time", System.currentTimeMillis());
        // REPLACE overwrites every column: a null pwd clears the stored password.
        mHelper.getWritableDatabase().insertWithOnConflict(TABLE_USER, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Every cached account, newest first. */
    public List<SDKUser> getUserInfos() {
        ArrayList<SDKUser> users = new ArrayList<SDKUser>();
        Cursor cursor = mHelper.getReadableDatabase().query(TABLE_USER, null, null, null, null, null, "login_time DESC");
        try {
            while (cursor.moveToNext()) {
                SDKUser user = new SDKUser();
                user.setUserName(cursor.getString(cursor.getColumnIndexOrThrow("user_name")));
                user.setPwd(cursor.getString(cursor.getColumnIndexOrThrow("pwd")));
                user.setPhoneNo(cursor.getString(cursor.getColumnIndexOrThrow("phone")));
                user.setAccountType(cursor.getInt(cursor.getColumnIndexOrThrow("account_type")));
                user.setLoginTime(cursor.getLong(cursor.getColumnIndexOrThrow("login_time")));
                users.add(user);
            }
        } finally {
            cursor.close();
        }
        return users;
    }

    /** The newest cached account, or null when there is none. */
    public SDKUser getLastLoginUserInfo() {
        List<SDKUser> users = getUserInfos();
        return users.isEmpty() ? null : users.get(0);
    }

    /** Removes the account from the cache; gives the number of entries removed. */
    public long deleteUser(SDKUser user) {
        // Matches on getUserName(). For a phone account that must be the phone number, as
        // getUserInfos returns it.
        return mHelper.getWritableDatabase().delete(TABLE_USER, "user_name = ?", new String[]{user.getUserName()});
    }

    /** Keeps the game account to sign in to, under the phone passport, for the next sign-in. */
    public void updateChangeAccountInfo(String phone, String account) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // Clearing first keeps a single row, which getChangeAccountInfo reads.
        db.delete(TABLE_CHANGE, null, null);
        ContentValues values = new ContentValues();
        values.put("phone", phone);
        values.put("account", account);
        db.insert(TABLE_CHANGE, null, values);
    }

    /** The game account kept by updateChangeAccountInfo, or null. */
    public String getChangeAccountInfo() {
        Cursor cursor = mHelper.getReadableDatabase().query(TABLE_CHANGE, new String[]{"account"}, null, null, null, null, null);
        try {
            // Only the first row is read; null when there is none. The phone column is not
            // returned.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
