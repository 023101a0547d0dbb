/*
 * Maps NewFriendInfo to a four-column SQLite table of id, name, content and state. The two
 * bindValues methods write an entity into a statement in column order. readKey and the two
 * readEntity methods read a cursor row back from a column offset. updateKeyAfterInsert copies the
 * new row id into the entity. A null id, name or content is stored as SQL NULL.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvatec.wallet.entity.NewFriendInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NEW_FRIEND_INFO".
 */
public class NewFriendInfoDao extends AbstractDao<NewFriendInfo, Long> {

    public static final String TABLENAME = "NEW_FRIEND_INFO";

    /**
     * Properties of entity NewFriendInfo, for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 match bind positions 1 to 4 and cursor offsets 0 to 3 below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property State = new Property(3, int.class, "state", false, "STATE");
    }

    public NewFriendInfoDao(DaoConfig config) {
        super(config);
    }

    public NewFriendInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is the row id, so an insert with no bound id gets a new one from SQLite, and
        // AUTOINCREMENT keeps deleted ids from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"NEW_FRIEND_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"CONTENT\" TEXT," + // 2: content
                "\"STATE\" INTEGER NOT NULL );"); // 3: state
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEW_FRIEND_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewFriendInfo entity) {
        // Clearing first makes any field skipped below bind as NULL rather than keep a value left
        // from an earlier use of the statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        // STATE is declared NOT NULL, so it is bound in every case.
        stmt.bindLong(4, entity.getState());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewFriendInfo entity) {
        // This binds exactly as the DatabaseStatement version does, for the framework's
        // SQLiteStatement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        stmt.bindLong(4, entity.getState());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this entity's columns start anywhere in a wider cursor, not only at column
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NewFriendInfo readEntity(Cursor cursor, int offset) {
        // The isNull checks keep NULL columns as Java null instead of the 0 that getLong would
        // give.
        NewFriendInfo entity = new NewFriendInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
                cursor.getInt(offset + 3) // state
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NewFriendInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // STATE is read without a null check because the column is NOT NULL.
        entity.setState(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(NewFriendInfo entity, long rowId) {
        // After an insert, the entity's id becomes the row id SQLite assigned, so later updates
        // and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NewFriendInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewFriendInfo entity) {
        // Unlike getKey, this does not accept a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates on these entities.
        return true;
    }
}
