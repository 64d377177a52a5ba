/*
 * Builds and manages the SQLite store behind LikeeDatabase: one LikeeMods table keyed by file,
 * whose schema, version 1 and identity hash are handed to RoomOpenHelper. createOpenHelper wires
 * the create, drop, open and validation callbacks into an open helper made by the configured
 * factory. createInvalidationTracker registers LikeeMods so observers are told of writes to it.
 * clearAllTables empties the table, and likeeDAO lazily hands out one shared LikeeDAO_Impl bound
 * to this database.
 */
package ldld.shadow.lady.lux.mod.LikeData;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class LikeeDatabase_Impl extends LikeeDatabase {
    /**
     * Volatile so that a DAO assigned inside the synchronized block in likeeDAO is seen by threads
     * reading it on the unsynchronized fast path.
     */
    private volatile LikeeDAO _likeeDAO;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // Delegate(1) sets schema version 1; RoomOpenHelper compares the hash kept in
        // room_master_table with the two strings passed at the end to detect a schema that no
        // longer matches.
        SupportSQLiteOpenHelper.Callback openHelperCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // file is the only primary key, so two rows can never share a file value; every
                // column is NOT NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LikeeMods` (`file` TEXT NOT NULL, `buffetb` TEXT NOT NULL, `title_name` TEXT NOT NULL, `description` TEXT NOT NULL, `is_favorite` INTEGER NOT NULL, PRIMARY KEY(`file`))");

                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY," +
                        "identity_hash TEXT)");

                // Stores the same identity hash that is passed to RoomOpenHelper, so later opens
                // find a match; OR REPLACE keeps a single row under the fixed id when tables are
                // re-created.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"339799adb0ea44fcffdd5870b61b7d86\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only LikeeMods is dropped; room_master_table is left in place.
                db.execSQL("DROP TABLE IF EXISTS `LikeeMods`");

            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                // The null check covers a database built with no extra callbacks.
                if (mCallbacks != null) {
                    final int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set and the invalidation tracker initialised before user callbacks
                // run, so a callback that queries or observes tables already finds them working.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    final int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
                // Expected shape of LikeeMods: each column's type and NOT NULL flag, with primary
                // key position 1 for file and 0 (not part of the key) for the rest; no foreign
                // keys and no indices.
                final HashMap<String, TableInfo.Column> _columnsLikeeMods = new HashMap<String, TableInfo.Column>(5);
                _columnsLikeeMods.put("file", new TableInfo.Column("file", "TEXT", true, 1));
                _columnsLikeeMods.put("buffetb", new TableInfo.Column("buffetb", "TEXT", true, 0));
                _columnsLikeeMods.put("title_name", new TableInfo.Column("title_name", "TEXT", true, 0));
                _columnsLikeeMods.put("description", new TableInfo.Column("description", "TEXT", true, 0));
                _columnsLikeeMods.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLikeeMods = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLikeeMods = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLikeeMods = new TableInfo("LikeeMods", _columnsLikeeMods, _foreignKeysLikeeMods, _indicesLikeeMods);
                // Reads the real schema from the opened file; any difference, such as a missing
                // column or a changed type, aborts with both shapes printed.
                final TableInfo _existingLikeeMods = TableInfo.read(db, "LikeeMods");
                if (!_infoLikeeMods.equals(_existingLikeeMods)) {
                    throw new IllegalStateException("Migration didn't properly handle LikeeMods(ldld.shadow.lady.lux.mod.LikeData.LikeSingleItem).\n"
                            + " Expected:\n" + _infoLikeeMods + "\n"
                            + " Found:\n" + _existingLikeeMods);
                }
            }
        }, "339799adb0ea44fcffdd5870b61b7d86", "be2ee94e7ce062ee34a00e4d4fcd722a");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openHelperCallback)
                .build();

        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only LikeeMods is tracked, so LiveData queries on it re-run after writes made through
        // this database.
        return new InvalidationTracker(this, "LikeeMods");
    }

    @Override
    public void clearAllTables() {
        // Refuses the main thread, because the delete, checkpoint and VACUUM below all block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `LikeeMods`");

            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even when the delete failed; the full WAL checkpoint writes pending pages into
            // the main file before VACUUM compacts it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();

            // SQLite cannot VACUUM inside a transaction, so if the caller still holds an outer
            // transaction the rows are deleted but the file is not compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public LikeeDAO likeeDAO() {

        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // null check inside the lock stops two threads from each creating one.
        if (_likeeDAO != null) {
            return _likeeDAO;
        } else {
            synchronized (this) {
                if (_likeeDAO == null) {
                    _likeeDAO = new LikeeDAO_Impl(this);

                }
                return _likeeDAO;
            }
        }
    }
}
