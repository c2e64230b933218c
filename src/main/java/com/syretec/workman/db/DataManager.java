package com.syretec.workman.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syretec.workman.model.BeanContactModel;
import com.syretec.workman.model.BeanWorkExperienceSkill;
import com.syretec.workman.model.Poi;
import com.syretec.workman.model.UserInfos;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库：技能搜索历史、地点搜索历史、聊天用户资料和通讯录
 *
 * setContext must be called before any read or write. Lists come back in the order the rows were
 * added; the history screens reverse them to show the newest first.
 */
public class DataManager {

	private static final String TABLE_SKILL = "skill";
	private static final String TABLE_POI = "poi";
	private static final String TABLE_USER_INFO = "user_info";
	private static final String TABLE_CONTACT = "contact";

	private static DataManager instance = null;
	private Context context = null;

	public static synchronized DataManager getInstance() {
		if (instance == null) {
			instance = new DataManager();
		}
		return instance;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	private synchronized SQLiteDatabase open() {
		return new DbHelper(context).getWritableDatabase();
	}

	/**
	 * Runs a query with its values as parameters and closes the cursor and the database.
	 */
	private <T> List<T> query(String sql, String[] args, RowReader<T> reader) {
		List<T> list = new ArrayList<T>();
		SQLiteDatabase db = open();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql, args);
			while (cursor.moveToNext()) {
				list.add(reader.read(cursor));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		return list;
	}

	private void insert(String table, ContentValues cv) {
		SQLiteDatabase db = open();
		try {
			db.insertWithOnConflict(table, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
		} finally {
			db.close();
		}
	}

	private void delete(String table, String where, String[] args) {
		SQLiteDatabase db = open();
		try {
			db.delete(table, where, args);
		} finally {
			db.close();
		}
	}

	private interface RowReader<T> {
		T read(Cursor c);
	}

	// ---- 技能搜索历史

	public List<BeanWorkExperienceSkill> getSkills() {
		return query("SELECT skillCode, skillName FROM " + TABLE_SKILL + " ORDER BY id", null,
				new RowReader<BeanWorkExperienceSkill>() {
					public BeanWorkExperienceSkill read(Cursor c) {
						BeanWorkExperienceSkill skill = new BeanWorkExperienceSkill();
						skill.setSkillCode(c.getString(0));
						skill.setSkillName(c.getString(1));
						return skill;
					}
				});
	}

	public void addSkill(BeanWorkExperienceSkill skill) {
		ContentValues cv = new ContentValues();
		cv.put("skillCode", skill.getSkillCode());
		cv.put("skillName", skill.getSkillName());
		insert(TABLE_SKILL, cv);
	}

	public void deleteSkillByCode(String skillCode) {
		delete(TABLE_SKILL, "skillCode=?", new String[] { skillCode });
	}

	public void deleteAllSkills() {
		delete(TABLE_SKILL, null, null);
	}

	// ---- 地点搜索历史

	public List<Poi> getPois() {
		return query("SELECT name, address, city, latitude, longitude, createTime FROM " + TABLE_POI + " ORDER BY id", null,
				new RowReader<Poi>() {
					public Poi read(Cursor c) {
						Poi poi = new Poi();
						poi.setName(c.getString(0));
						poi.setAddress(c.getString(1));
						poi.setCity(c.getString(2));
						poi.setLatitude(c.getString(3));
						poi.setLongitude(c.getString(4));
						poi.setCreateTime(c.getLong(5));
						return poi;
					}
				});
	}

	public void addPoi(Poi poi) {
		ContentValues cv = new ContentValues();
		cv.put("name", poi.getName());
		cv.put("address", poi.getAddress());
		cv.put("city", poi.getCity());
		cv.put("latitude", poi.getLatitude());
		cv.put("longitude", poi.getLongitude());
		cv.put("createTime", poi.getCreateTime());
		insert(TABLE_POI, cv);
	}

	public void deletePoiByName(String name) {
		delete(TABLE_POI, "name=?", new String[] { name });
	}

	// ---- 聊天用户资料缓存

	/**
	 * Null when the user is not cached. createTime is when the entry was saved.
	 */
	public UserInfos getUserInfo(String userId) {
		List<UserInfos> list = query("SELECT userId, name, portraitUri, createTime FROM " + TABLE_USER_INFO + " WHERE userId=?",
				new String[] { userId }, new RowReader<UserInfos>() {
					public UserInfos read(Cursor c) {
						UserInfos info = new UserInfos(c.getString(0), c.getString(1), c.getString(2));
						info.setCreateTime(c.getLong(3));
						return info;
					}
				});
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Replaces any entry of the same user and stamps it with the current time.
	 */
	public void saveUserInfo(UserInfos userInfos) {
		userInfos.setCreateTime(System.currentTimeMillis());
		ContentValues cv = new ContentValues();
		cv.put("userId", userInfos.getUserId());
		cv.put("name", userInfos.getName());
		cv.put("portraitUri", userInfos.getPortraitUri());
		cv.put("createTime", userInfos.getCreateTime());
		insert(TABLE_USER_INFO, cv);
	}

	public void upsertUserInfo(String userId, String name, String portrait) {
		saveUserInfo(new UserInfos(userId, name, portrait));
	}

	public void deleteAllUserInfos() {
		delete(TABLE_USER_INFO, null, null);
	}

	// ---- 通讯录

	public List<BeanContactModel> getContacts() {
		return query("SELECT contactId, name, phone, sortLetters, portrait, realName, hav FROM " + TABLE_CONTACT + " ORDER BY id", null,
				new RowReader<BeanContactModel>() {
					public BeanContactModel read(Cursor c) {
						BeanContactModel contact = new BeanContactModel();
						contact.setContactId(c.getLong(0));
						contact.setName(c.getString(1));
						contact.setPhone(c.getString(2));
						contact.setSortLetters(c.getString(3));
						contact.setPortrait(c.getString(4));
						contact.setRealName(c.getString(5));
						contact.setHav(c.getInt(6) == 1);
						return contact;
					}
				});
	}

	/**
	 * Replaces the stored contacts with a copy of the list, on a background thread.
	 */
	public void saveContactsAsync(List<BeanContactModel> contacts) {
		final List<BeanContactModel> copy = new ArrayList<BeanContactModel>(contacts);
		new Thread() {
			@Override
			public void run() {
				saveContacts(copy);
			}
		}.start();
	}

	private void saveContacts(List<BeanContactModel> contacts) {
		SQLiteDatabase db = open();
		try {
			db.beginTransaction();
			db.delete(TABLE_CONTACT, null, null);
			for (BeanContactModel c : contacts) {
				ContentValues cv = new ContentValues();
				cv.put("contactId", c.getContactId());
				cv.put("name", c.getName());
				cv.put("phone", c.getPhone());
				cv.put("sortLetters", c.getSortLetters());
				cv.put("portrait", c.getPortrait());
				cv.put("realName", c.getRealName());
				cv.put("hav", c.isHav() ? 1 : 0);
				db.insert(TABLE_CONTACT, null, cv);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	public void deleteContact(BeanContactModel contact) {
		delete(TABLE_CONTACT, "contactId=? AND phone=?",
				new String[] { String.valueOf(contact.getContactId()), contact.getPhone() });
	}

	public void deleteAllContacts() {
		delete(TABLE_CONTACT, null, null);
	}

	private class DbHelper extends SQLiteOpenHelper {
		private static final String DB_NAME = "workman.db";
		private static final int DB_VERSION = 1;

		public DbHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE_SKILL + "(id INTEGER PRIMARY KEY AUTOINCREMENT, skillCode TEXT, skillName TEXT);");
			db.execSQL("CREATE TABLE " + TABLE_POI + "(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, address TEXT, city TEXT,"
					+ " latitude TEXT, longitude TEXT, createTime INTEGER);");
			db.execSQL("CREATE TABLE " + TABLE_USER_INFO + "(userId TEXT PRIMARY KEY, name TEXT, portraitUri TEXT, createTime INTEGER);");
			db.execSQL("CREATE TABLE " + TABLE_CONTACT + "(id INTEGER PRIMARY KEY AUTOINCREMENT, contactId INTEGER, name TEXT,"
					+ " phone TEXT, sortLetters TEXT, portrait TEXT, realName TEXT, hav INTEGER);");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
