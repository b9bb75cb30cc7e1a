/*
 * Carries out the IMusicDao operations on a RoomDatabase. The constructor builds three statement
 * adapters that turn a MusicInfo into bound SQL for insert, delete by id and full-row update. Each
 * write method calls one adapter inside a transaction that commits only when
 * setTransactionSuccessful runs before endTransaction. The three read methods take a pooled
 * RoomSQLiteQuery and run it through DBUtil.query. They copy each cursor row into a new MusicInfo
 * column by column, then close the cursor and release the statement in finally. Every method first
 * checks that no suspending transaction is active.
 */
package com.jaldavia.service.api.music;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IMusicDao_Impl implements IMusicDao {
  /**
   * Shared by all three adapters and every method; each transaction and query here runs on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MusicInfo> __insertionAdapterOfMusicInfo;

  private final EntityDeletionOrUpdateAdapter<MusicInfo> __deletionAdapterOfMusicInfo;

  private final EntityDeletionOrUpdateAdapter<MusicInfo> __updateAdapterOfMusicInfo;

  public IMusicDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMusicInfo = new EntityInsertionAdapter<MusicInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `music` (`music_id`,`music_name`,`music_uri`,`year`,`duration`,`deleted`,`music_state`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MusicInfo value) {
        // Bind positions 1 to 7 follow the column list in createQuery; reordering one without the
        // other would put values in the wrong columns.
        stmt.bindLong(1, value.getMusicId());
        // Null strings are bound as SQL NULL, and the read methods turn them back into Java null.
        if (value.getMusicName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMusicName());
        }
        if (value.getMusicUri() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMusicUri());
        }
        if (value.getYear() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getYear());
        }
        stmt.bindLong(5, value.getDuration());
        final int _tmp;
        // The boolean is stored as 1 or 0; the readers treat any nonzero value as true.
        _tmp = value.isDeleted() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getMusicState());
      }
    };
    // Only the id of the passed object is bound, so its other fields do not affect which row is
    // removed.
    this.__deletionAdapterOfMusicInfo = new EntityDeletionOrUpdateAdapter<MusicInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `music` WHERE `music_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MusicInfo value) {
        stmt.bindLong(1, value.getMusicId());
      }
    };
    this.__updateAdapterOfMusicInfo = new EntityDeletionOrUpdateAdapter<MusicInfo>(__db) {
      @Override
      public String createQuery() {
        // Every column is overwritten, music_id included, in the row found by the id bound at
        // position 8.
        return "UPDATE OR ABORT `music` SET `music_id` = ?,`music_name` = ?,`music_uri` = ?,`year` = ?,`duration` = ?,`deleted` = ?,`music_state` = ? WHERE `music_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MusicInfo value) {
        stmt.bindLong(1, value.getMusicId());
        if (value.getMusicName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMusicName());
        }
        if (value.getMusicUri() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMusicUri());
        }
        if (value.getYear() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getYear());
        }
        stmt.bindLong(5, value.getDuration());
        final int _tmp;
        _tmp = value.isDeleted() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getMusicState());
        // Position 8 is the WHERE key and repeats position 1, so the update never moves a row to
        // another id.
        stmt.bindLong(8, value.getMusicId());
      }
    };
  }

  /**
   * Returns an empty list because MusicInfo's fields map to column types without any type
   * converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(final MusicInfo musicBean) {
    // Guard shared by every method: a blocking call like this one must not run inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMusicInfo.handle(musicBean);
      // Marks the transaction for commit only after handle returns; if handle throws,
      // endTransaction in finally rolls the delete back. A bean whose id matches no row deletes
      // nothing and raises no error.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMusicInfo(final MusicInfo musicBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Fails with a constraint exception when a nonzero id already exists, and the transaction
      // then rolls back.
      __insertionAdapterOfMusicInfo.insert(musicBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMusicInfos(final List<MusicInfo> musicBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows share one transaction, so if any insert fails, none of the list is kept; an empty
      // list commits with no change.
      __insertionAdapterOfMusicInfo.insert(musicBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MusicInfo> queryAll() {
    final String _sql = "SELECT * FROM music";
    // Pooled query with zero bind arguments; it has to be released to return to the pool, which
    // finally does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is used as returned, without copying and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once, before the loop; getColumnIndexOrThrow throws if the
      // result lacks a column, such as after a schema change.
      final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
      final int _cursorIndexOfMusicName = CursorUtil.getColumnIndexOrThrow(_cursor, "music_name");
      final int _cursorIndexOfMusicUri = CursorUtil.getColumnIndexOrThrow(_cursor, "music_uri");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfMusicState = CursorUtil.getColumnIndexOrThrow(_cursor, "music_state");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<MusicInfo> _result = new ArrayList<MusicInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MusicInfo _item;
        _item = new MusicInfo();
        _item.setMusicId(_cursor.getLong(_cursorIndexOfMusicId));
        final String _tmpMusicName;
        // The isNull check keeps a NULL column as Java null in the bean.
        if (_cursor.isNull(_cursorIndexOfMusicName)) {
          _tmpMusicName = null;
        } else {
          _tmpMusicName = _cursor.getString(_cursorIndexOfMusicName);
        }
        _item.setMusicName(_tmpMusicName);
        final String _tmpMusicUri;
        if (_cursor.isNull(_cursorIndexOfMusicUri)) {
          _tmpMusicUri = null;
        } else {
          _tmpMusicUri = _cursor.getString(_cursorIndexOfMusicUri);
        }
        _item.setMusicUri(_tmpMusicUri);
        final String _tmpYear;
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _cursor.getString(_cursorIndexOfYear);
        }
        _item.setYear(_tmpYear);
        _item.setDuration(_cursor.getLong(_cursorIndexOfDuration));
        final boolean _tmpDeleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
        // Any nonzero stored value reads as true, matching the 1 or 0 written by the adapters.
        _tmpDeleted = _tmp != 0;
        _item.setDeleted(_tmpDeleted);
        _item.setMusicState(_cursor.getInt(_cursorIndexOfMusicState));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor is closed and the pooled statement returned in
      // every case.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MusicInfo> queryLocalMusic() {
    // Same row mapping as queryAll, limited to rows whose music_state is 1.
    final String _sql = "SELECT * FROM music WHERE music_state=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
      final int _cursorIndexOfMusicName = CursorUtil.getColumnIndexOrThrow(_cursor, "music_name");
      final int _cursorIndexOfMusicUri = CursorUtil.getColumnIndexOrThrow(_cursor, "music_uri");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfMusicState = CursorUtil.getColumnIndexOrThrow(_cursor, "music_state");
      final List<MusicInfo> _result = new ArrayList<MusicInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MusicInfo _item;
        _item = new MusicInfo();
        _item.setMusicId(_cursor.getLong(_cursorIndexOfMusicId));
        final String _tmpMusicName;
        if (_cursor.isNull(_cursorIndexOfMusicName)) {
          _tmpMusicName = null;
        } else {
          _tmpMusicName = _cursor.getString(_cursorIndexOfMusicName);
        }
        _item.setMusicName(_tmpMusicName);
        final String _tmpMusicUri;
        if (_cursor.isNull(_cursorIndexOfMusicUri)) {
          _tmpMusicUri = null;
        } else {
          _tmpMusicUri = _cursor.getString(_cursorIndexOfMusicUri);
        }
        _item.setMusicUri(_tmpMusicUri);
        final String _tmpYear;
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _cursor.getString(_cursorIndexOfYear);
        }
        _item.setYear(_tmpYear);
        _item.setDuration(_cursor.getLong(_cursorIndexOfDuration));
        final boolean _tmpDeleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpDeleted = _tmp != 0;
        _item.setDeleted(_tmpDeleted);
        _item.setMusicState(_cursor.getInt(_cursorIndexOfMusicState));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MusicInfo queryMusicById(final long musicId) {
    final String _sql = "SELECT * FROM music WHERE music_id = ?";
    // Takes one bind argument; SQLite argument positions start at 1, so the id goes into position
    // 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, musicId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
      final int _cursorIndexOfMusicName = CursorUtil.getColumnIndexOrThrow(_cursor, "music_name");
      final int _cursorIndexOfMusicUri = CursorUtil.getColumnIndexOrThrow(_cursor, "music_uri");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfMusicState = CursorUtil.getColumnIndexOrThrow(_cursor, "music_state");
      final MusicInfo _result;
      // music_id is the primary key, so at most one row matches and only the first is read; no
      // match leaves the result null.
      if (_cursor.moveToFirst()) {
        _result = new MusicInfo();
        _result.setMusicId(_cursor.getLong(_cursorIndexOfMusicId));
        final String _tmpMusicName;
        if (_cursor.isNull(_cursorIndexOfMusicName)) {
          _tmpMusicName = null;
        } else {
          _tmpMusicName = _cursor.getString(_cursorIndexOfMusicName);
        }
        _result.setMusicName(_tmpMusicName);
        final String _tmpMusicUri;
        if (_cursor.isNull(_cursorIndexOfMusicUri)) {
          _tmpMusicUri = null;
        } else {
          _tmpMusicUri = _cursor.getString(_cursorIndexOfMusicUri);
        }
        _result.setMusicUri(_tmpMusicUri);
        final String _tmpYear;
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _cursor.getString(_cursorIndexOfYear);
        }
        _result.setYear(_tmpYear);
        _result.setDuration(_cursor.getLong(_cursorIndexOfDuration));
        final boolean _tmpDeleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpDeleted = _tmp != 0;
        _result.setDeleted(_tmpDeleted);
        _result.setMusicState(_cursor.getInt(_cursorIndexOfMusicState));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateMusicInfo(final MusicInfo musicBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates by id; a bean whose id matches no row changes nothing and raises no error.
      __updateAdapterOfMusicInfo.handle(musicBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMusicInfos(final MusicInfo... musicBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All beans are updated in one transaction, so a failure in any of them rolls back the whole
      // batch.
      __updateAdapterOfMusicInfo.handleMultiple(musicBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMusicInfos(final MusicInfo... musicBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Varargs form of the list insert: one transaction covers all rows, and either all are kept
      // or none.
      __insertionAdapterOfMusicInfo.insert(musicBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
