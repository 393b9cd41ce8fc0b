/*
 * Opens the app database with greenDAO's helper and, on upgrade, creates only the tables that are
 * missing. Because the statements use IF NOT EXISTS, tables already present keep their rows and
 * their columns as they are.
 */
package com.i61.module.base.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.i61.module.base.database.entity.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the app database; on a schema upgrade it adds the tables a newer version brings and keeps
 * the rows already stored.
 */
public class MyOpenHelper extends DaoMaster.OpenHelper {

    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.createAllTables(db, true);
    }
}
