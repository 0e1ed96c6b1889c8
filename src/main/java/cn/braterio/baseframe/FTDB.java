/*
 * Wraps a LiteOrm cascade database behind a registry keyed by database name. Each static create
 * overload rejects a null Context and then calls getInstance, which reuses or builds one FTDB per
 * name and caches it in a shared static map. The instance methods pass saves, updates, deletes,
 * queries and counts to the held LiteOrm. When the argument or the LiteOrm is null, they return
 * -1, false or null instead of calling it. close() takes the instance out of the map before
 * closing LiteOrm, so a later create with the same name opens a fresh instance.
 */
package cn.braterio.baseframe;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import cn.braterio.baseframe.common.utils.logger.Logger;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.SQLStatement;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.io.File;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Braterio 的数据库封装类.
 */

public class FTDB {

    public static final String DB_PRIVATE = "braterio_";
    public static final String DB_PUBLIC = "braterio_public";
    /*默认的数据库名称*/
    private static String DBName = "BrateRio_DB.db";
    /*存放数据库的路径*/
    private String DB_FilePath;
    /*创建该数据库封装类的Context*/
    private Context mContext;
    /*是否调试*/
    private boolean isDebug = false;
    /*litorm的数据库操作类*/
    private LiteOrm mLiteOrm;
    /*所有数据库的列表*/
    private static HashMap<String, FTDB> dbMap = new HashMap<>();

    /**
     * 构造方法.
     *
     * @param context  上下文信息
     * @param liteOrm  数据库操作类实例
     * @param dbName   数据库名称
     * @param isDebug  是否调试
     * @param filePath 存放数据库的路径
     */
    private FTDB(Context context, LiteOrm liteOrm, String dbName, boolean isDebug, String filePath) {
        // dbName is not kept on the instance; only the map key in getInstance ties an instance to
        // its name.
        mContext = context;
        mLiteOrm = liteOrm;
        this.isDebug = isDebug;
        this.DB_FilePath = filePath;
    }

    /*通过数据库的名称和路径获得数据库操作类的实例,
    * path == null的时候会默认存入包名下*/
    private static synchronized FTDB getInstance(Context context, String dbName, String path, boolean isDebug) {
        // A null or empty name falls back to the default name, so create(context, "") and
        // create(context) share one instance.
        if (TextUtils.isEmpty(dbName)) {
            dbName = DBName;
        }
        // Lookup is by name only: if this name is already cached, the path and isDebug of this
        // call are ignored. For example, create(ctx, "a", "/x", true) after create(ctx, "a")
        // returns the instance opened without a path.
        FTDB ftdb = dbMap.get(dbName);
        if (ftdb == null) {
            String dbPath;
            // With no path, the bare name goes to LiteOrm. Otherwise it is joined under the
            // directory, so path "/sdcard/x" and name "a.db" give "/sdcard/x/a.db".
            if (path == null) {
                dbPath = dbName;
            } else
                dbPath = path + File.separator + dbName;
            Logger.d("数据库：" + dbPath);
            // newCascadeInstance makes LiteOrm follow mapped relations, so related objects are
            // saved, queried and deleted along with their owner.
            ftdb = new FTDB(context, LiteOrm.newCascadeInstance(context, dbPath), dbName, isDebug, path);
            ftdb.mLiteOrm.setDebugged(isDebug);
            // The instance stays cached under its name until close() removes it from the map.
            dbMap.put(dbName, ftdb);
        }
        // Logs the number of cached instances on every call, whether the lookup hit or missed.
        Log.d("debug_db", new Date() + "目前数据库实例数量是： " + dbMap.size());

        return ftdb;
    }

    /*建立默认数据库访问实例*/
    public static FTDB create(Context context) {
        // The Context is only used when a new instance is built, but it is required on every call.
        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }
        // Uses the default name with no path and debug off.
        return getInstance(context, DBName, null, false);
    }

    /*建立一个不是默认名称的数据库访问实例*/
    public static FTDB create(Context context, String dbName) {
        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }
        return getInstance(context, dbName, null, false);
    }

    /*在debug模式下初始化数据库，数据库存入SD卡*/
    public static FTDB create(Context context, String dbName, boolean isDebug) {
        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }
        if (isDebug) {
            // Debug builds write to "<external storage>/BrateRio/db/<name>" so the file can be
            // pulled from the device; this needs external storage to be available and writable.
            return getInstance(context, dbName, Environment.getExternalStorageDirectory().getAbsolutePath() + "/BrateRio/db", isDebug);
        } else {
            // Without debug, the database uses no path, the same as create(context, dbName).
            return getInstance(context, dbName, null, isDebug);
        }
    }

    /*构建一个新名称，新路径的数据库,无调试模式*/
    public static FTDB create(Context context, String path, String dbName) {
        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }

        // This overload takes (path, dbName), while the four-argument one takes (dbName, path);
        // both pass name then path to getInstance.
        return getInstance(context, dbName, path, false);
    }

    /*构建一个新名称，新路径的数据库,并设定调试模式*/
    public static FTDB create(Context context, String dbName, String path, boolean isDebug) {
        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }
        return getInstance(context, dbName, path, isDebug);
    }

    /*执行sql语句*/
    public boolean executeSql(String sql, Object[] bindArgs) {
        // Returns false without running anything when no LiteOrm is held. Otherwise it runs the
        // raw SQL on the writable database with bindArgs bound to its placeholders.
        if (mLiteOrm == null) {
            return false;
        }
        return mLiteOrm.execute(mLiteOrm.getWritableDatabase(), new SQLStatement(sql, bindArgs));
    }

    /*存储一个对象实例到数据库，如果数据库中不存在改表则新建一个，返回ID值*/
    public long save(Object object) {
        // Across the write methods, -1 means a null argument or no LiteOrm; any other value is
        // what LiteOrm returned.
        if (object == null) {
            return -1;
        }
        if (mLiteOrm == null) {
            return -1;
        }
        return mLiteOrm.save(object);
    }

    /*存储一批对象实例到数据库*/
    public <T> long saveAll(Collection<T> list) {
        if (list == null) {
            return -1;
        }
        if (mLiteOrm == null) {
            return -1;
        }
        // Resolves to LiteOrm's collection overload, so the whole list is stored in one call.
        return mLiteOrm.save(list);
    }

    /*更新一个对象实例到数据库，如果数据库不存在该表则新建一个*/
    public int update(Object object) {
        if (object == null) {
            return -1;
        }
        if (mLiteOrm == null) {
            return -1;
        }
        return mLiteOrm.update(object);
    }

    /*更新一批实例对象的数据到数据库，全部成功返回数据行数*/
    public <T> int updateAll(Collection<T> list) {
        if (list == null) {
            return -1;
        }
        if (mLiteOrm == null) {
            return -1;
        }
        return mLiteOrm.update(list);
    }

    /*删除某个对象实例在数据库中的数据*/
    public int delete(Object object) {
        if (object == null) {
            return -1;
        }
        if (mLiteOrm == null) {
            return -1;
        }
        return mLiteOrm.delete(object);
    }

    /*删除某个表中的所有数据*/
    public <T> int deleteAll(Class<T> clazz) {
        if (clazz == null) {
            return -1;
        }
        if (mLiteOrm == null) {
            return -1;
        }
        // Passing the Class deletes every row of the mapped table, not one object.
        return mLiteOrm.delete(clazz);
    }

    /*删除一批对象示例在数据库中的数据*/
    public <T> int deleteAll(Collection<T> list) {
        if (list == null) {
            return -1;
        }
        if (mLiteOrm == null) {
            return -1;
        }
        return mLiteOrm.delete(list);
    }

    /*删除Class表中某个字段column匹配value值的数据*/
    public <T> int deleteWhere(Class<T> cls, String column, String value) {
        if (cls == null) {
            return -1;
        }
        if (mLiteOrm == null) {
            return -1;
        }
        // Deletes only rows where column equals value. For example, deleteWhere(Foo.class, "name",
        // "a") removes each Foo row whose name is "a".
        return mLiteOrm.delete(new WhereBuilder(cls).equals(column, value));
    }

    /*获取某个表中的所有数据*/
    public <T> List<T> findAll(Class<T> cls) {
        // Queries return null, not an empty list, for a null class or no LiteOrm, so callers must
        // check for null.
        if (mLiteOrm == null || cls == null) {
            return null;
        }
        return mLiteOrm.query(cls);
    }

    /*获取某个表中的所有数据按某一项排序   的方法*/
    public <T> List<T> findAllAndOrderBy(Class<T> cls, String orderByField) {
        if (mLiteOrm == null || cls == null) {
            return null;
        }
        // orderBy sets no direction, so SQL's default ascending order applies.
        return mLiteOrm.query(new QueryBuilder(cls).orderBy(orderByField));
    }

    /*获取某个表中的所有数据按某一项反向排序   的方法*/
    public <T> List<T> findAllAndDesOrderBy(Class<T> cls, String orderByField) {
        if (mLiteOrm == null || cls == null) {
            return null;
        }
        return mLiteOrm.query(new QueryBuilder(cls).appendOrderDescBy(orderByField));
    }

    /*通过某个字段的值查询某个表中对应的对象实例*/
    public <T> List<T> findAllByWhere(Class<T> cls, String column, Object value) {
        if (mLiteOrm == null || cls == null) {
            return null;
        }
        // whereEquals builds "column = ?" with value as the bound argument.
        List<T> tList = mLiteOrm.query(new QueryBuilder(cls).whereEquals(column, value));

        return tList;
    }

    /*通过某个字段的值反向查询某个表中对应的对象实例*/
    public <T> List<T> findAllByWhereAndDesOrderBy(Class<T> cls, String column, Object value, String orderByField) {
        if (mLiteOrm == null || cls == null) {
            return null;
        }
        List<T> tList = mLiteOrm.query(new QueryBuilder(cls).whereEquals(column, value).
                appendOrderDescBy(orderByField));
        return tList;
    }

    /*通过某个字段的值查询某个表中对应的第一项数据*/
    public <T> T findFirstByWhere(Class<T> cls, String column, Object value) {
        if (mLiteOrm == null || cls == null) {
            return null;
        }
        // Fetches every match and keeps index 0. With no ORDER BY, which row comes first is up to
        // SQLite, and an empty or null result gives null.
        List<T> tList = mLiteOrm.query(new QueryBuilder(cls).whereEquals(column, value));
        if (tList != null && tList.size() > 0) {
            return tList.get(0);
        } else {
            return null;
        }
    }

    /*关闭数据库*/
    public void close() {
        // Locking on FTDB.class matches the synchronized static getInstance, so the map is never
        // changed by both at once. The removal goes through values() because close does not know
        // its key.
        synchronized (FTDB.class) {
            dbMap.values().remove(this);
        }
        // LiteOrm is closed only after removal, so a create that runs afterwards cannot be handed
        // this closed instance.
        if (mLiteOrm != null) {
            mLiteOrm.close();
        }
    }

    public <T> long queryCount(Class<T> clazz) {
        if (mLiteOrm == null || clazz == null) {
            return -1;
        }
        // Counts all rows of the mapped table; -1 marks a null class or no LiteOrm.
        return mLiteOrm.queryCount(clazz);
    }

    public <T> long queryCount(Class<T> clazz, String column, Object obj) {
        if (mLiteOrm == null || clazz == null) {
            return -1;
        }
        // Counts only rows where column equals obj.
        return mLiteOrm.queryCount(new QueryBuilder(clazz).whereEquals(column, obj));
    }

    public <T> List<T> findAllByWhereAndMoreThanAndDesOrderBy(Class<T> cls, String column, Object value, String orderByField) {
        if (mLiteOrm == null || cls == null) {
            return null;
        }
        // whereGreaterThan is strict, so rows equal to value are left out. For example, value 5
        // keeps 6 and up, sorted descending by orderByField.
        List<T> tList = mLiteOrm.query(new QueryBuilder(cls).whereGreaterThan(column, value).
                appendOrderDescBy(orderByField));
        return tList;
    }

    public <T> List<T> findAllByWhereAndMoreThanAndAscOrderBy(Class<T> cls, String column, Object value, String orderByField) {
        if (mLiteOrm == null || cls == null) {
            return null;
        }
        // Same strict greater-than filter, but sorted ascending.
        List<T> tList = mLiteOrm.query(new QueryBuilder(cls).whereGreaterThan(column, value).
                appendOrderAscBy(orderByField));
        return tList;
    }

    public <T> List<T> findAllByWhereAndLessThanAndDesOrderBy(Class<T> cls, String column, Object value, String orderByField) {
        if (mLiteOrm == null || cls == null) {
            return null;
        }
        // Strict less-than, so value 5 keeps 4 and below, sorted descending.
        List<T> tList = mLiteOrm.query(new QueryBuilder(cls).whereLessThan(column, value).
                appendOrderDescBy(orderByField));
        return tList;
    }

    public <T> List<T> findAllByWhereAndLessThanAndAscOrderBy(Class<T> cls, String column, Object value, String orderByField) {
        if (mLiteOrm == null || cls == null) {
            return null;
        }
        // Same strict less-than filter, sorted ascending.
        List<T> tList = mLiteOrm.query(new QueryBuilder(cls).whereLessThan(column, value).
                appendOrderAscBy(orderByField));
        return tList;
    }

    /**
     * Exposes the underlying LiteOrm for operations not wrapped here. It is the same object
     * close() shuts, so it must not be used after close.
     */
    public LiteOrm getmLiteOrm() {
        return mLiteOrm;
    }
}
