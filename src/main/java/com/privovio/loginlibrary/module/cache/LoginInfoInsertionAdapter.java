/*
 * Binds each LoginInfoEntity to the four placeholders of the INSERT statement from createQuery.
 * Room's EntityInsertionAdapter prepares that statement and then calls bind for each entity it
 * inserts.
 */
package com.privovio.loginlibrary.module.cache;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LoginInfoInsertionAdapter extends EntityInsertionAdapter<LoginInfoEntity> {
    public LoginInfoInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, LoginInfoEntity loginInfoEntity) {
        // A null id binds NULL, and because id is an INTEGER PRIMARY KEY, SQLite then assigns the
        // next rowid.
        if (loginInfoEntity.getId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindLong(1, loginInfoEntity.getId().longValue());
        }
        if (loginInfoEntity.getAccount() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, loginInfoEntity.getAccount());
        }
        if (loginInfoEntity.getPassword() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, loginInfoEntity.getPassword());
        }
        // The timestamp is a primitive, so it is always bound as a number.
        supportSQLiteStatement.bindLong(4, loginInfoEntity.getTimeStamp());
    }

    /**
     * OR REPLACE makes an insert with an existing id overwrite that row instead of failing.
     */
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `login_information` (`id`,`account`,`password`,`time_stamp`) VALUES (?,?,?,?)";
    }
}
