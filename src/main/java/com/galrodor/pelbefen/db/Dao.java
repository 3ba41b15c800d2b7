/*
 * Wraps ORMLite DAOs, one per entity class. Factory.init must run first, since it opens the single
 * shared helper that get relies on. Factory.get then creates one wrapper per class on first use
 * and caches it. SQLException is rethrown as IllegalStateException, so callers never handle
 * checked exceptions. On a version change the helper drops and recreates its tables.
 */
package com.galrodor.pelbefen.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galrodor.pelbefen.db.bean.AccountInfo;
import com.galrodor.pelbefen.db.bean.Role;
import com.galrodor.pelbefen.db.bean.User;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 数据库访问：每个表一个 Dao，由 Factory 取得
 */
public class Dao<T> {

    /**
     * The id type is Object, so findById takes whatever key type the entity uses.
     */
    private final com.j256.ormlite.dao.Dao<T, Object> dao;

    private Dao(com.j256.ormlite.dao.Dao<T, Object> dao) {
        this.dao = dao;
    }

    /**
     * Inserts the row, or updates it when its id is already stored. A null row is ignored.
     */
    public void save(T data) {
        if (data == null) {
            return;
        }
        try {
            dao.createOrUpdate(data);
        } catch (SQLException e) {
            // Failures come out as an unchecked exception, so callers must not expect a checked
            // one.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Null when no row has this id.
     */
    public T findById(Object id) {
        try {
            return dao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }

    public static class Factory {

        /**
         * Stays null until init; every later get uses this one helper.
         */
        private static DatabaseHelper helper;
        /**
         * Caches wrappers by entity class. Only the synchronized methods touch it, so one wrapper
         * exists per class.
         */
        private static final Map<Class<?>, Dao<?>> daos = new HashMap<>();

        /**
         * Opens the database; the application calls this before any screen runs.
         */
        public static synchronized void init(Context context) {
            if (helper == null) {
                // The application context keeps the helper from holding an activity. Later init
                // calls keep the first helper.
                helper = new DatabaseHelper(context.getApplicationContext());
            }
        }

        @SuppressWarnings("unchecked")
        public static synchronized <T> Dao<T> get(Class<T> clazz) {
            Dao<T> dao = (Dao<T>) daos.get(clazz);
            if (dao == null) {
                try {
                    // Requires init to have run; otherwise helper is null here. Failures are not
                    // cached, so the next call tries again.
                    dao = new Dao<>(helper.<com.j256.ormlite.dao.Dao<T, Object>, T>getDao(clazz));
                } catch (SQLException e) {
                    throw new IllegalStateException(e);
                }
                daos.put(clazz, dao);
            }
            return dao;
        }
    }

    private static class DatabaseHelper extends OrmLiteSqliteOpenHelper {

        private static final String DATABASE_NAME = "pelbefen.db";
        private static final int DATABASE_VERSION = 1;
        /**
         * Each entity to be stored must be listed here, or no table is created for it.
         */
        private static final Class<?>[] TABLES = {User.class, Role.class, AccountInfo.class};

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
            try {
                for (Class<?> table : TABLES) {
                    // IfNotExists makes this harmless when a table already exists.
                    TableUtils.createTableIfNotExists(connectionSource, table);
                }
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
            try {
                for (Class<?> table : TABLES) {
                    // Every stored row is lost on any version change. The true flag ignores
                    // errors, such as a table that is missing.
                    TableUtils.dropTable(connectionSource, table, true);
                }
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
            // Rebuilds the empty tables with the current schema.
            onCreate(database, connectionSource);
        }
    }
}
