/*
 * Room database implementation for the single login_information table. createOpenHelper builds the
 * table and its three indexes on first creation, checks on each open that the table on disk
 * matches the expected schema, and passes create, open and destructive-migration events on to any
 * registered callbacks. getLoginInfoDao lazily creates one shared LoginInfoDaoImpl bound to this
 * database, and clearAllTables empties the table and compacts the file.
 */
package com.privovio.loginlibrary.module.cache;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LoginCacheDatabase_Impl extends LoginCacheDatabase {

    /**
     * Holds the single DAO instance; volatile so that a thread which sees it as non-null also sees
     * it fully constructed.
     */
    public volatile LoginInfoDaoImpl dao;

    /**
     * Uses double-checked locking, so every caller gets the same DAO and the lock is taken only
     * until the first DAO exists.
     */
    @Override // com.privovio.loginlibrary.module.cache.LoginCacheDatabase
    public final LoginInfoDao getLoginInfoDao() {
        LoginInfoDao loginInfoDao;
        if (this.dao != null) {
            return this.dao;
        }
        synchronized (this) {
            // Checked again under the lock because two threads can both pass the unlocked check;
            // without this recheck each could build its own DAO.
            if (this.dao == null) {
                this.dao = new LoginInfoDaoImpl(this);
            }
            loginInfoDao = this.dao;
        }
        return loginInfoDao;
    }

    /**
     * Deletes every row rather than dropping the table, so the schema and indexes stay in place.
     */
    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Room rejects this call on the main thread, because the delete, checkpoint and VACUUM
        // below block on disk I/O.
        assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `login_information`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Runs after the transaction has ended. The full WAL checkpoint writes the deletions
            // into the main database file, and VACUUM then shrinks the file. SQLite refuses VACUUM
            // inside a transaction, so it is skipped while an enclosing transaction is still open.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // Tracks only login_information, with no shadow tables and no views, so observers are
        // notified only for writes to that table.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "login_information");
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Delegate(1) declares schema version 1. The two hash strings after the delegate are the
        // identity hashes that RoomOpenHelper compares with the one stored in room_master_table to
        // decide whether the schema on disk has changed.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase database) {
                // The columns and indexes created here must match onValidateSchema exactly, or
                // validation fails on the next open.
                database.execSQL("CREATE TABLE IF NOT EXISTS `login_information` (`id` INTEGER, `account` TEXT NOT NULL, `password` TEXT NOT NULL, `time_stamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_login_information_account` ON `login_information` (`account`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_login_information_password` ON `login_information` (`password`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_login_information_time_stamp` ON `login_information` (`time_stamp`)");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records this schema's identity hash, which RoomOpenHelper reads back when the
                // database is next opened.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a3c902028cdbff2a170ecabe7a8d4ab9')");
            }

            // Runs on a destructive migration: the table is dropped, and each callback is told so
            // it can react before the tables are created again.
            @Override
            public final void dropAllTables(SupportSQLiteDatabase database) {
                database.execSQL("DROP TABLE IF EXISTS `login_information`");
                if (mCallbacks != null) {
                    int size = mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        mCallbacks.get(i).onDestructiveMigration(database);
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase database) {
                if (mCallbacks != null) {
                    int size = mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        mCallbacks.get(i).onCreate(database);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase database) {
                // Stores the database and starts the invalidation tracker before the callbacks
                // run, so the tracker is already set up when they are called.
                mDatabase = database;
                internalInitInvalidationTracker(database);
                if (mCallbacks != null) {
                    int size = mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        mCallbacks.get(i).onOpen(database);
                    }
                }
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase database) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase database) {
                // Removes any full-text-search sync triggers before a migration; this schema
                // defines no FTS tables.
                DBUtil.dropFtsSyncTriggers(database);
            }

            // Builds the expected TableInfo and compares it with the schema read from disk. Each
            // Column takes the name, the type, whether it is NOT NULL, its position in the primary
            // key (0 when it is not part of it), a default value and where it was defined. For
            // example, if account were nullable on disk, equals fails and the result carries both
            // descriptions.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                HashMap<String, TableInfo.Column> columns = new HashMap<>(4);
                // id is the only primary-key column (position 1) and, unlike the other columns, it
                // may be null.
                columns.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                columns.put("account", new TableInfo.Column("account", "TEXT", true, 0, null, 1));
                columns.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, 1));
                columns.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(3);
                indices.add(new TableInfo.Index("index_login_information_account", false,
                        Arrays.asList(new String[]{"account"}), Arrays.asList(new String[]{"ASC"})));
                indices.add(new TableInfo.Index("index_login_information_password", false,
                        Arrays.asList(new String[]{"password"}), Arrays.asList(new String[]{"ASC"})));
                indices.add(new TableInfo.Index("index_login_information_time_stamp", false,
                        Arrays.asList(new String[]{"time_stamp"}), Arrays.asList(new String[]{"ASC"})));
                TableInfo expected = new TableInfo("login_information", columns, foreignKeys, indices);
                TableInfo existing = TableInfo.read(database, "login_information");
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "login_information(com.privovio.loginlibrary.module.cache.LoginInfoEntity).\n Expected:\n"
                            + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a3c902028cdbff2a170ecabe7a8d4ab9", "acc8808c51345a5fd0e3a421c81b03a2");
        // Passes the database name and this helper as the callback, so the factory's open helper
        // calls back into the delegate methods above.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context)
                .name(databaseConfiguration.name).callback(roomOpenHelper).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override // androidx.room.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Declares that the DAO needs no type converters.
        HashMap hashMap = new HashMap();
        hashMap.put(LoginInfoDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return Arrays.asList(new Migration[0]);
    }
}
