/*
 * Implements LikeeDAO on Room's RoomDatabase for the likeeMods table, whose columns file, buffetb,
 * title_name, description and is_favorite hold LikeSingleItem's mod file, image file name, title,
 * description and favorite flag. Writes go through two statement adapters built once in the
 * constructor, and each write runs in its own transaction. asyncGetAllMods reads on the calling
 * thread and returns a plain list. getAllMods and getDetailLikeeMod return LiveData whose query
 * reruns on the database's query executor whenever Room reports a change to likeeMods. Every read
 * maps a row to an item the same way.
 */
package ldld.shadow.lady.lux.mod.LikeData;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class LikeeDAO_Impl implements LikeeDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfLikeSingleItem;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLikeSingleItem;

  public LikeeDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLikeSingleItem = new EntityInsertionAdapter<LikeSingleItem>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts with a uniqueness constraint replace the existing
        // row instead of failing.
        return "INSERT OR REPLACE INTO `LikeeMods`(`file`,`buffetb`,`title_name`,`description`,`is_favorite`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LikeSingleItem value) {
        // Parameters are 1-based and follow the column order in the query; a null field binds SQL
        // NULL.
        if (value.getModFile() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getModFile());
        }
        if (value.getImageFileName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImageFileName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        // The boxed flag becomes 1, 0 or NULL: true binds 1 and reads back as true, and null comes
        // back as null.
        final Integer tmp = value.getFavorite() == null ? null : (value.getFavorite() ? 1 : 0);
        if (tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, tmp);
        }
      }
    };
    this.__deletionAdapterOfLikeSingleItem = new EntityDeletionOrUpdateAdapter<LikeSingleItem>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only on file, so every other field of the passed item is ignored; a
        // null file matches nothing, since NULL = NULL is not true in SQL.
        return "DELETE FROM `LikeeMods` WHERE `file` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LikeSingleItem value) {
        if (value.getModFile() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getModFile());
        }
      }
    };
  }

  @Override
  public void insert(LikeSingleItem likeSingleItem) {
    // The insert is kept only if setTransactionSuccessful runs before endTransaction; if insert
    // throws, the finally block ends the transaction without it and the change is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLikeSingleItem.insert(likeSingleItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(LikeSingleItem likeSingleItem) {
    int _result = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, so the result is 0 when no row has that file.
      _result += __deletionAdapterOfLikeSingleItem.handle(likeSingleItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _result;
  }

  @Override
  public List<LikeSingleItem> asyncGetAllMods() {
    // likeeMods here and LikeeMods in the write queries name the same table, because SQLite table
    // names ignore case.
    final String _sql = "SELECT * FROM likeeMods";
    // Runs on the calling thread and blocks until every row is read; the pooled statement is
    // released in finally together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up by name once, so the column order of SELECT * does not matter; a
      // missing column throws IllegalArgumentException.
      final int _cursorIndexOfModFile = _cursor.getColumnIndexOrThrow("file");
      final int _cursorIndexOfImageFileName = _cursor.getColumnIndexOrThrow("buffetb");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title_name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("is_favorite");
      // getCount is only a capacity hint; an empty table gives an empty list, not null.
      final List<LikeSingleItem> _result = new ArrayList<LikeSingleItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LikeSingleItem _item = new LikeSingleItem();
        _item.setModFile(_cursor.getString(_cursorIndexOfModFile));
        _item.setImageFileName(_cursor.getString(_cursorIndexOfImageFileName));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        // isNull is checked first because getInt reads NULL as 0, which would turn unknown into
        // false.
        // Any nonzero value reads as true; for example, 2 gives true.
        _item.setFavorite(_cursor.isNull(_cursorIndexOfFavorite) ? null : _cursor.getInt(_cursorIndexOfFavorite) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<LikeSingleItem>> getAllMods() {
    final String _sql = "SELECT * FROM likeeMods";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // compute runs on the query executor, first when the LiveData becomes active and again after
    // invalidate while it has active observers.
    return new ComputableLiveData<List<LikeSingleItem>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<LikeSingleItem> compute() {
        // The observer is created and registered on the first compute only; the tracker holds it
        // weakly, so this field keeps it alive for as long as this object lives.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("likeeMods") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // A write to likeeMods, including insert and delete above, leads to a fresh query
              // and a new list for observers.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same statement serves every recompute, so it is not released here.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfModFile = _cursor.getColumnIndexOrThrow("file");
          final int _cursorIndexOfImageFileName = _cursor.getColumnIndexOrThrow("buffetb");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title_name");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("is_favorite");
          final List<LikeSingleItem> _result = new ArrayList<LikeSingleItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LikeSingleItem _item = new LikeSingleItem();
            _item.setModFile(_cursor.getString(_cursorIndexOfModFile));
            _item.setImageFileName(_cursor.getString(_cursorIndexOfImageFileName));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _item.setFavorite(_cursor.isNull(_cursorIndexOfFavorite) ? null : _cursor.getInt(_cursorIndexOfFavorite) != 0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this object is garbage collected, because compute may
      // run again at any point before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<LikeSingleItem>> getDetailLikeeMod(String file) {
    // LIKE makes % and _ in file act as wildcards and ignores case for ASCII letters, so "a%"
    // matches every file starting with a or A.
    final String _sql = "SELECT * FROM likeeMods WHERE file LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null file binds NULL, and LIKE NULL matches no row, giving an empty list.
    if (file == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, file);
    }
    return new ComputableLiveData<List<LikeSingleItem>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<LikeSingleItem> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("likeeMods") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfModFile = _cursor.getColumnIndexOrThrow("file");
          final int _cursorIndexOfImageFileName = _cursor.getColumnIndexOrThrow("buffetb");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title_name");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("is_favorite");
          final List<LikeSingleItem> _result = new ArrayList<LikeSingleItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LikeSingleItem _item = new LikeSingleItem();
            _item.setModFile(_cursor.getString(_cursorIndexOfModFile));
            _item.setImageFileName(_cursor.getString(_cursorIndexOfImageFileName));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _item.setFavorite(_cursor.isNull(_cursorIndexOfFavorite) ? null : _cursor.getInt(_cursorIndexOfFavorite) != 0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
