/*
 * Stores byte arrays and Java-serialized objects under string keys in a local SQLite table, with a
 * write time and a flag for each row. The singleton must get a Context through setContext before
 * any call, because every operation builds a new CacheDbHelper from that context and opens, uses
 * and closes its own database handle. Writes go through putBytes, which evicts the oldest unpinned
 * rows once 100 of them exist and then inserts or updates the row. Reads go through getBytes,
 * which applies a caller-given age limit. Every operation logs and swallows its exceptions instead
 * of throwing them.
 */
package com.syretec.workman.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 本地缓存管理
 * 
 */
public class CacheManager {
	/**
	 * Rows stored with this flag are never selected by the eviction step in putBytes, so only
	 * remove or clear deletes them.
	 */
	public static final int FLAG_PINNED = 1;
	public static final int FLAG_DEFAULT = 0;

	private static CacheManager instance = null;
	private Context context = null;
	/**
	 * Once the count of FLAG_DEFAULT rows reaches this limit, putBytes deletes the oldest ones
	 * before it writes.
	 */
	private static final int MAX_ROWS = 100;

	private static final String TABLE_NAME = "cache_share";

	/**
	 * Creates the shared instance on the first call and reuses it after that; the instance has no
	 * context until setContext is called.
	 */
	public static CacheManager getInstance() {
		if (instance == null) {
			instance = new CacheManager();
		}
		return instance;
	}

	/**
	 * Must run before any cache call, since a null context reaches the SQLiteOpenHelper
	 * constructor on every operation.
	 */
	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Serializes obj with ObjectOutputStream and stores the bytes through putBytes; if obj cannot
	 * be serialized, the exception is printed and nothing is written.
	 */
	public void putObject(String key, Object obj, int flag) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(obj);
			byte[] buf = baos.toByteArray();
			baos.close();
			oos.close();
			putBytes(key, buf, flag);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Eviction runs before the upsert, so the table can briefly hold 100 unpinned rows plus the
	 * one being written.
	 */
	public void putBytes(String key, byte[] buf, int flag) {
		SQLiteDatabase db = null;
		CacheDbHelper helper = null;
		Cursor cursor = null;

		try {
			helper = new CacheDbHelper(context);
			db = helper.getWritableDatabase();

			// 查找需要删除的记录(数量、最早时间)
			String sql = String
					.format("SELECT count(*),min(time) FROM %s WHERE flag=%d;",
							TABLE_NAME, FLAG_DEFAULT);

			// One aggregate query returns both the count and the oldest time of the unpinned rows,
			// so a second query is not needed.
			cursor = db.rawQuery(sql, null);
			if (cursor.moveToNext()) {
				int n = cursor.getInt(0);
				long minTime = cursor.getLong(1);
				// Every unpinned row whose time equals the minimum is deleted, so rows written in
				// the same millisecond go together; with 100 rows the count drops to 99 or fewer.
				if (n >= MAX_ROWS) {
					db.delete(TABLE_NAME, "time=? and flag=?",
							new String[] { String.valueOf(minTime),
									String.valueOf(FLAG_DEFAULT) });
				}
			}
			cursor.close();

			// 判断记录是否存在
			cursor = db.rawQuery(
					String.format("SELECT id FROM %s WHERE id=?;",
							TABLE_NAME), new String[] { String.valueOf(key) });
			// A row with this id already exists, so it is updated in place: its data, time and
			// flag are replaced, which also refreshes its age for getBytes.
			if (cursor.moveToNext()) {
				// 存在，更新
				ContentValues cv = new ContentValues();
				cv.put("data", buf);
				cv.put("time", System.currentTimeMillis());
				cv.put("flag", flag);
				db.update(TABLE_NAME, cv, "id=?", new String[] { key });
			} else {
				// 不存在，插入
				ContentValues cv = new ContentValues();
				cv.put("id", key);
				cv.put("data", buf);
				cv.put("time", System.currentTimeMillis());
				cv.put("flag", flag);
				db.insert(TABLE_NAME, null, cv);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				try {
					db.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns null when the key is missing, the entry is too old, or the bytes cannot be read back
	 * into an object; a stored null also comes back as null.
	 */
	public Object getObject(String key, long timeout) {
		Object obj = null;
		try {
			byte[] buf = getBytes(key, timeout);
			if (buf != null) {
				ByteArrayInputStream bais = new ByteArrayInputStream(buf);
				ObjectInputStream ois = new ObjectInputStream(bais);
				obj = ois.readObject();
				bais.close();
				ois.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return obj;
	}

	/**
	 * A negative timeout means entries never expire; an expired row is left in the table, and null
	 * is returned.
	 */
	public byte[] getBytes(String key, long timeout) {
		SQLiteDatabase db = null;
		CacheDbHelper helper = null;
		Cursor cursor = null;
		byte[] data = null;

		try {
			helper = new CacheDbHelper(context);
			db = helper.getWritableDatabase();

			// 查询记录是否存在
			cursor = db.rawQuery(
					String.format("SELECT id,data,time FROM %s WHERE id=?;",
							TABLE_NAME), new String[] { String.valueOf(key) });
			if (cursor.moveToNext()) {
				// For example, with timeout 60000, a row written 59999 ms ago returns its blob,
				// while one written 60000 ms ago returns null.
				long time = cursor.getLong(2);
				long now = System.currentTimeMillis();
				// 存在并判断是否超时
				if (timeout < 0 || (now - time) < timeout) {
					data = cursor.getBlob(1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				try {
					db.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}

		return data;
	}

	/**
	 * Deletes the row with this id whatever its flag, so pinned entries are removed too.
	 */
	public void remove(String key) {
		SQLiteDatabase db = null;
		CacheDbHelper helper = null;

		try {
			helper = new CacheDbHelper(context);
			db = helper.getWritableDatabase();

			db.delete(TABLE_NAME, "id=?", new String[] { key });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				try {
					db.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Deletes every row, pinned and unpinned alike.
	 */
	public void clear() {
		SQLiteDatabase db = null;
		CacheDbHelper helper = null;

		try {
			helper = new CacheDbHelper(context);
			db = helper.getWritableDatabase();
			db.delete(TABLE_NAME, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				try {
					db.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Opens the database file at version 1 and creates the single cache table the first time the
	 * file is opened.
	 */
	private class CacheDbHelper extends SQLiteOpenHelper {
		private static final String DB_NAME = "cache_share.db";
		private static final int DB_VERSION = 1;

		public CacheDbHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			try {
				// id is the primary key, which lets putBytes choose between update and insert;
				// time stores System.currentTimeMillis() values.
				String sql = String
						.format("CREATE TABLE %s(id TEXT PRIMARY KEY, data BLOB, time INTEGER, flag INTEGER);",
								TABLE_NAME);
				db.execSQL(sql);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}

	}
}
