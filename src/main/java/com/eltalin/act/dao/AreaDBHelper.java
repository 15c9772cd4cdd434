/*
 * Builds a local SQLite table of province, city and district names and answers the three levels of
 * an address picker from it. SQLiteOpenHelper calls onCreate the first time the database is
 * opened, which creates the table and inserts one row per line of the raw resource; onUpgrade
 * drops and rebuilds it when the version passed to super rises. All three getters go through
 * names(), whose grouped query returns each name once.
 */
package com.eltalin.act.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zswk.miaoxin.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Province, city and district names for the address picker. The table is filled from
 * res/raw/area.txt ("province city district" per line) when the database is first opened, so
 * the constructor stays cheap. Lists keep the file's order.
 */
public class AreaDBHelper extends SQLiteOpenHelper {
	private Context context;

	public AreaDBHelper(Context context) {
		// Version 1; raising this number makes onUpgrade rebuild the table from the resource.
		super(context, "area.db", null, 1);
		// Kept for onCreate, which runs later, on the first getReadableDatabase call, and needs it
		// to open the raw resource.
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE area (province TEXT, city TEXT, district TEXT)");
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(context
					.getResources().openRawResource(R.raw.area), "UTF-8"));
			String line;
			while ((line = br.readLine()) != null) {
				// Fields are split on single spaces, so the line "A B C" gives province A, city B
				// and district C.
				String[] a = line.split(" ");
				ContentValues cv = new ContentValues();
				cv.put("province", a[0]);
				cv.put("city", a[1]);
				cv.put("district", a[2]);
				db.insert("area", null, cv);
			}
			br.close();
		} catch (IOException e) {
			// Rethrown unchecked because onCreate's signature declares no checked exceptions.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS area");
		onCreate(db);
	}

	public List<String> getProvinces() {
		return names("province", null);
	}

	public List<String> getCities(String province) {
		return names("city", "province=?", province);
	}

	public List<String> getDistricts(String province, String city) {
		return names("district", "province=? AND city=?", province, city);
	}

	private List<String> names(String column, String where, String... args) {
		// Grouping by the column collapses repeats, and ordering by MIN(rowid) puts each name
		// where it first appears: a city listed on five lines, one per district, comes back once,
		// at its first line. For provinces the where is null and args is an empty array, so every
		// row is grouped.
		Cursor c = getReadableDatabase().query("area", new String[] { column },
				where, args, column, null, "MIN(rowid)");
		List<String> list = new ArrayList<String>();
		while (c.moveToNext()) {
			list.add(c.getString(0));
		}
		c.close();
		return list;
	}
}
