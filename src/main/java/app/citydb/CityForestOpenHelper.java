/*
 * Opens the greenDAO database and handles schema versions: creation defers to the generated
 * DaoMaster helper, while a version upgrade hands the work to MigrationHelper. The anonymous
 * callback lets that helper drop and recreate every DaoMaster table when it needs to, and the DAO
 * classes passed after it name the tables the migration is asked to handle.
 */
package app.citydb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evvofen.yumeng.bean.CityForestListBeanDao;
import com.evvofen.yumeng.bean.DaoMaster;
import com.evvofen.yumeng.bean.PhotoInfoDao;
import com.evvofen.yumeng.bean.UserInfoDao;
import com.evvofen.yumeng.bean.YunInfoDao;

import org.greenrobot.greendao.database.Database;

public class CityForestOpenHelper extends DaoMaster.OpenHelper {
    public CityForestOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onCreate(Database db) {
        super.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        MigrationHelper.migrate(db, new MigrationHelper.MigrationCallback() {
            @Override
            public void createTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void dropTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, UserInfoDao.class, PhotoInfoDao.class, YunInfoDao.class, CityForestListBeanDao.class);
    }
}
