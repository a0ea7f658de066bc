/*
 * DAO for login_information in which every method is a suspend function run through
 * CoroutinesRoom.execute. Reads bind a pooled RoomSQLiteQuery and run it in a Callable that maps
 * the cursor, closing the cursor and releasing the query in a finally block. insert goes through
 * LoginInfoInsertionAdapter inside a transaction.
 */
package com.privovio.loginlibrary.module.cache;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class LoginInfoDaoImpl implements LoginInfoDao {
    public final RoomDatabase database;
    /**
     * Built once per DAO and shared by every insert, so its compiled statement can be reused.
     */
    public final LoginInfoInsertionAdapter insertionAdapter;

    public LoginInfoDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new LoginInfoInsertionAdapter(roomDatabase);
    }

    /**
     * Returns every row. The column indexes 0 to 3 follow the order of the SELECT list, so
     * reordering that list would mix up the fields.
     */
    @Override // com.privovio.loginlibrary.module.cache.LoginInfoDao
    public final Object queryAll(Continuation<? super List<LoginInfoEntity>> continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT `login_information`.`id` AS `id`, `login_information`.`account` AS `account`, `login_information`.`password` AS `password`, `login_information`.`time_stamp` AS `time_stamp` FROM login_information", 0);
        // Lets cancelling the calling coroutine abort the running query.
        CancellationSignal createCancellationSignal = DBUtil.createCancellationSignal();
        Callable<List<LoginInfoEntity>> callable = new Callable<List<LoginInfoEntity>>() {
            @Override
            public List<LoginInfoEntity> call() {
                Cursor cursor = DBUtil.query(database, acquire, false, null);
                ArrayList<LoginInfoEntity> list;
                try {
                    // Sized to the cursor's row count, so the list does not grow while rows are
                    // added.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Long id = cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0));
                        String account = cursor.isNull(1) ? null : cursor.getString(1);
                        String password = cursor.isNull(2) ? null : cursor.getString(2);
                        // time_stamp is NOT NULL in the schema, so it is read without a null
                        // check.
                        long timeStamp = cursor.getLong(3);
                        list.add(new LoginInfoEntity(id, account, password, timeStamp));
                    }
                } finally {
                    cursor.close();
                    // Returns the query to Room's pool, so it must not be used after this call.
                    acquire.release();
                }
                return list;
            }
        };
        // Passing false runs the read outside any transaction.
        return CoroutinesRoom.execute(this.database, false, createCancellationSignal, callable, continuation);
    }

    /**
     * Counts the rows whose account equals the argument; for example, two stored rows with account
     * "a" yield 2. A null argument binds NULL, and in SQL "= NULL" never matches, so the count is
     * 0.
     */
    @Override // com.privovio.loginlibrary.module.cache.LoginInfoDao
    public final Object querySameAccount(String str, Continuation<? super Integer> continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM login_information WHERE account = ?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        CancellationSignal createCancellationSignal = DBUtil.createCancellationSignal();
        Callable<Integer> callable = new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor cursor = DBUtil.query(database, acquire, false, null);
                try {
                    // COUNT(*) always returns one row; the 0 fallback covers only a cursor with no
                    // rows.
                    return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
                } finally {
                    cursor.close();
                    acquire.release();
                }
            }
        };
        return CoroutinesRoom.execute(this.database, false, createCancellationSignal, callable, continuation);
    }

    /**
     * Passing true makes CoroutinesRoom treat this as a transactional write; no cancellation
     * signal is passed here.
     */
    @Override // com.privovio.loginlibrary.module.cache.LoginInfoDao
    public final Object insert(LoginInfoEntity loginInfoEntity, Continuation<? super Unit> continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public Unit call() {
                // Wrapping the insert in a transaction makes it all-or-nothing, and endTransaction
                // in the finally block rolls it back if the adapter throws.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(loginInfoEntity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Same as querySameAccount, but it matches the password column, and null again gives 0.
     */
    @Override // com.privovio.loginlibrary.module.cache.LoginInfoDao
    public final Object querySamePassword(String str, Continuation<? super Integer> continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM login_information WHERE password = ?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        CancellationSignal createCancellationSignal = DBUtil.createCancellationSignal();
        Callable<Integer> callable = new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor cursor = DBUtil.query(database, acquire, false, null);
                try {
                    return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
                } finally {
                    cursor.close();
                    acquire.release();
                }
            }
        };
        return CoroutinesRoom.execute(this.database, false, createCancellationSignal, callable, continuation);
    }
}
