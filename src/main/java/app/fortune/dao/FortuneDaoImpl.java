/*
 * Reads and writes daily fortune rows in the FortuneEntity table through Room. Writes go through
 * FortuneEntityInsertAdapter inside a blocking transaction. The two reads are suspend-style
 * queries that pick the row whose created_at equals SQLite's date('now') or date('now', '+1 day'),
 * both computed in UTC. Each read builds a one-shot Callable that maps the first matching row,
 * column by column, into a FortuneEntity. CoroutinesRoom runs that Callable off the caller's
 * thread and resumes the Continuation with the entity or null.
 */
package app.fortune.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.privovio.godofwealth2.model.persistence.FortuneEntity;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class FortuneDaoImpl implements FortuneDao {
    /**
     * Shared by the insert path and both query callables; the callables reach it through
     * FortuneDaoImpl.this because they run later on Room's executor.
     */
    public final RoomDatabase database;

    /**
     * Holds one reusable compiled INSERT OR REPLACE statement, so repeated inserts bind fresh
     * values into it rather than recompiling the SQL.
     */
    public final FortuneEntityInsertAdapter insertAdapter;

    public FortuneDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new FortuneEntityInsertAdapter(__db);
    }

    @Override
    public long insert(final FortuneEntity fortune) {
        // Room throws here when this is called from inside a suspending transaction's coroutine,
        // where a blocking transaction on this thread is not allowed.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the write back; otherwise the row id from the insert is passed
            // to the caller.
            long j = this.insertAdapter.insertAndReturnId(fortune);
            this.database.setTransactionSuccessful();
            return j;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Object getTomorrowFortune(Continuation<? super FortuneEntity> continuation) {
        // date('now', '+1 day') yields the next UTC day as YYYY-MM-DD text, so only rows whose
        // created_at was stored in exactly that text form match; a local-time or full timestamp
        // string would never match. The query takes no bind arguments, hence the 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `FortuneEntity` WHERE created_at = date('now', '+1 day')", 0);
        // Passed to CoroutinesRoom.execute, which cancels it when the waiting coroutine is
        // cancelled.
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        Callable<FortuneEntity> callable = new Callable<FortuneEntity>() {
            @Override // java.util.concurrent.Callable
            public FortuneEntity call() throws Exception {
                FortuneEntity _result = null;
                // The false flag means the cursor is not copied into memory first, so it stays
                // tied to the database until it is closed in the finally block.
                Cursor _cursor = DBUtil.query(FortuneDaoImpl.this.database, _statement, false, null);
                try {
                    // All column indices are resolved before the cursor moves, so a missing column
                    // throws even when no row matches the date.
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    int _cursorIndexOfMoneyStar = CursorUtil.getColumnIndexOrThrow(_cursor, "money_star");
                    int _cursorIndexOfLoveTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "love_txt");
                    int _cursorIndexOfLuckyNum = CursorUtil.getColumnIndexOrThrow(_cursor, "lucky_num");
                    int _cursorIndexOfMoneyTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "money_txt");
                    int _cursorIndexOfSummaryStar = CursorUtil.getColumnIndexOrThrow(_cursor, "summary_star");
                    int _cursorIndexOfLoveStar = CursorUtil.getColumnIndexOrThrow(_cursor, "love_star");
                    int _cursorIndexOfLuckyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lucky_time");
                    int _cursorIndexOfLuckyColor = CursorUtil.getColumnIndexOrThrow(_cursor, "lucky_color");
                    int _cursorIndexOfWorkTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "work_txt");
                    int _cursorIndexOfLuckyDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "lucky_direction");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    int _cursorIndexOfGrxz = CursorUtil.getColumnIndexOrThrow(_cursor, "grxz");
                    int _cursorIndexOfGeneralTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "general_txt");
                    int _cursorIndexOfWorkStar = CursorUtil.getColumnIndexOrThrow(_cursor, "work_star");
                    int _cursorIndexOfDayNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "day_notice");
                    // Only the first row is read; with no row for that date, _result stays null
                    // and the Continuation receives null.
                    if (_cursor.moveToFirst()) {
                        // Arguments follow FortuneEntity's constructor order, not the column
                        // lookup order. The four int columns (money_star, summary_star, love_star,
                        // work_star) are read with getInt and no null check, while every text
                        // column maps SQL NULL to null.
                        _result = new FortuneEntity(_cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt), _cursor.getInt(_cursorIndexOfMoneyStar), _cursor.isNull(_cursorIndexOfLoveTxt) ? null : _cursor.getString(_cursorIndexOfLoveTxt), _cursor.isNull(_cursorIndexOfLuckyNum) ? null : _cursor.getString(_cursorIndexOfLuckyNum), _cursor.isNull(_cursorIndexOfMoneyTxt) ? null : _cursor.getString(_cursorIndexOfMoneyTxt), _cursor.getInt(_cursorIndexOfSummaryStar), _cursor.getInt(_cursorIndexOfLoveStar), _cursor.isNull(_cursorIndexOfLuckyTime) ? null : _cursor.getString(_cursorIndexOfLuckyTime), _cursor.isNull(_cursorIndexOfLuckyColor) ? null : _cursor.getString(_cursorIndexOfLuckyColor), _cursor.isNull(_cursorIndexOfWorkTxt) ? null : _cursor.getString(_cursorIndexOfWorkTxt), _cursor.isNull(_cursorIndexOfLuckyDirection) ? null : _cursor.getString(_cursorIndexOfLuckyDirection), _cursor.isNull(_cursorIndexOfTime) ? null : _cursor.getString(_cursorIndexOfTime), _cursor.isNull(_cursorIndexOfGrxz) ? null : _cursor.getString(_cursorIndexOfGrxz), _cursor.isNull(_cursorIndexOfGeneralTxt) ? null : _cursor.getString(_cursorIndexOfGeneralTxt), _cursor.getInt(_cursorIndexOfWorkStar), _cursor.isNull(_cursorIndexOfDayNotice) ? null : _cursor.getString(_cursorIndexOfDayNotice));
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the statement is released, so the
                    // RoomSQLiteQuery goes back to Room's shared pool only once nothing reads it.
                    // Because the release happens here, the callable must run at most once.
                    _cursor.close();
                    _statement.release();
                }
            }
        };
        // With inTransaction false, the read runs without a surrounding transaction. The Object
        // returned is either the FortuneEntity or null, or Kotlin's suspended marker when the
        // coroutine parks.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, callable, continuation);
    }

    @Override
    public Object getTodayFortune(Continuation<? super FortuneEntity> continuation) {
        // Same as the tomorrow query but matches date('now'), the current UTC day in YYYY-MM-DD
        // form.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `FortuneEntity` WHERE created_at = date('now')", 0);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        Callable<FortuneEntity> callable = new Callable<FortuneEntity>() {
            @Override // java.util.concurrent.Callable
            public FortuneEntity call() throws Exception {
                FortuneEntity _result = null;
                // Same steps as the callable in getTomorrowFortune; if FortuneEntity changes, keep
                // the column reads and the constructor order identical in both.
                Cursor _cursor = DBUtil.query(FortuneDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    int _cursorIndexOfMoneyStar = CursorUtil.getColumnIndexOrThrow(_cursor, "money_star");
                    int _cursorIndexOfLoveTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "love_txt");
                    int _cursorIndexOfLuckyNum = CursorUtil.getColumnIndexOrThrow(_cursor, "lucky_num");
                    int _cursorIndexOfMoneyTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "money_txt");
                    int _cursorIndexOfSummaryStar = CursorUtil.getColumnIndexOrThrow(_cursor, "summary_star");
                    int _cursorIndexOfLoveStar = CursorUtil.getColumnIndexOrThrow(_cursor, "love_star");
                    int _cursorIndexOfLuckyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lucky_time");
                    int _cursorIndexOfLuckyColor = CursorUtil.getColumnIndexOrThrow(_cursor, "lucky_color");
                    int _cursorIndexOfWorkTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "work_txt");
                    int _cursorIndexOfLuckyDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "lucky_direction");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    int _cursorIndexOfGrxz = CursorUtil.getColumnIndexOrThrow(_cursor, "grxz");
                    int _cursorIndexOfGeneralTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "general_txt");
                    int _cursorIndexOfWorkStar = CursorUtil.getColumnIndexOrThrow(_cursor, "work_star");
                    int _cursorIndexOfDayNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "day_notice");
                    if (_cursor.moveToFirst()) {
                        _result = new FortuneEntity(_cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt), _cursor.getInt(_cursorIndexOfMoneyStar), _cursor.isNull(_cursorIndexOfLoveTxt) ? null : _cursor.getString(_cursorIndexOfLoveTxt), _cursor.isNull(_cursorIndexOfLuckyNum) ? null : _cursor.getString(_cursorIndexOfLuckyNum), _cursor.isNull(_cursorIndexOfMoneyTxt) ? null : _cursor.getString(_cursorIndexOfMoneyTxt), _cursor.getInt(_cursorIndexOfSummaryStar), _cursor.getInt(_cursorIndexOfLoveStar), _cursor.isNull(_cursorIndexOfLuckyTime) ? null : _cursor.getString(_cursorIndexOfLuckyTime), _cursor.isNull(_cursorIndexOfLuckyColor) ? null : _cursor.getString(_cursorIndexOfLuckyColor), _cursor.isNull(_cursorIndexOfWorkTxt) ? null : _cursor.getString(_cursorIndexOfWorkTxt), _cursor.isNull(_cursorIndexOfLuckyDirection) ? null : _cursor.getString(_cursorIndexOfLuckyDirection), _cursor.isNull(_cursorIndexOfTime) ? null : _cursor.getString(_cursorIndexOfTime), _cursor.isNull(_cursorIndexOfGrxz) ? null : _cursor.getString(_cursorIndexOfGrxz), _cursor.isNull(_cursorIndexOfGeneralTxt) ? null : _cursor.getString(_cursorIndexOfGeneralTxt), _cursor.getInt(_cursorIndexOfWorkStar), _cursor.isNull(_cursorIndexOfDayNotice) ? null : _cursor.getString(_cursorIndexOfDayNotice));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        };
        // Suspends the caller until the callable finishes on Room's executor.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, callable, continuation);
    }
}
