/*
 * Maps annotated plain objects to SQLite tables by reflection: the class-level Identified
 * annotation supplies the table name, and each FieldTag field supplies a column name and a type
 * code. Every instance operation locks on the shared config object, opens the database through the
 * helper, and performs one delete, query, insert or update. It then closes the connection and
 * clears the database field, so no connection survives between calls. Reads build new objects from
 * cursor rows with readRow, and writes turn objects into ContentValues with toContentValues and
 * putField. getInstance keeps one config object per config class.
 */
package app.location;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Column type codes used by FieldTag#order():
 * 1 short, 2 int, 3 float, 4 double, 5 long, 6 String, 7 byte[].
 */
public final class DbManager {
	
	public DbOpenHelper helper;
	public DbConfig config;
	public SQLiteDatabase database;
	
	public static Map<Class<? extends DbConfig>,DbConfig> instances=new HashMap<Class<? extends DbConfig>,DbConfig>();
	
	/**
	 * Creates the config on the first request for a class and returns that same instance on later
	 * requests; instantiation exceptions propagate to the caller and nothing is cached on failure.
	 */
	public static synchronized DbConfig getInstance(Class<? extends DbConfig> dbConfigClass) throws IllegalAccessException, InstantiationException{
		if(instances.get(dbConfigClass)==null){
			instances.put(dbConfigClass, dbConfigClass.newInstance());
		}
		return instances.get(dbConfigClass);
	}
	
	/**
	 * If building the helper fails, the error is only printed and helper stays null; openWritable
	 * and openReadable then catch the resulting error and return a null database, so each
	 * operation returns without doing anything.
	 */
	public DbManager(Context context, DbConfig config){
		try{
			this.helper=new DbOpenHelper(context.getApplicationContext(), config.getDbName(), config.getDbVersion(), config);
		} catch(Throwable t) {
			t.printStackTrace();
		}
		this.config=config;
	}
	
	public final <T> void deleteRows(String selection, Class<T> type){
		// Locking on config instead of this manager serializes access across all managers built
		// with the same config object.
		synchronized(config){
		String tableName=getTableName(getTableInfo(type));
		
		if(TextUtils.isEmpty(tableName)) return;
		openWritable();
		if(database==null) return;
		try{
			database.delete(tableName, selection, null);
		}catch(Throwable t){
			ErrorReporter.report(t, "dbs", "dld");
		}finally{
			if(database!=null){
				database.close();
				database=null;
			}
		}
		}
	}
	
	/**
	 * Returns null when the class lacks Identified; getTableName then returns null and each caller
	 * stops early.
	 */
	public static <T> Identified getTableInfo(Class<T> type){
		Identified info=type.getAnnotation(Identified.class);
		if(info==null) return null;
		return info;
		
	}
	
	/**
	 * Creates an instance of the given type and fills its tagged fields from the current cursor row.
	 */
	public static <T> T readRow(Cursor cursor, Class<T> type, Identified tableInfo) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException{
		T obj;
		Field[] fields=getFields(type, tableInfo.required());
		
		
		// getDeclaredConstructor also finds a non-public no-argument constructor, which is made
		// accessible here; a class without one throws NoSuchMethodException.
		Constructor<T> constructor=type.getDeclaredConstructor();
		constructor.setAccessible(true);
		obj = constructor.newInstance();
		
		// Fields without FieldTag are skipped, and a code outside 1 to 7 leaves the field at its
		// constructor value; for example, a field tagged order 5 named lLocalLength is filled with
		// cursor.getLong for that column.
		for(Field field:fields){
			field.setAccessible(true);
			Annotation annotation=field.getAnnotation(FieldTag.class);
			if(annotation==null) continue;
			FieldTag tag=(FieldTag)annotation;
			int order=tag.order();
			int index=cursor.getColumnIndex(tag.name());
			switch(order){
			case 1:	field.set(obj, cursor.getShort(index)); break;
			case 2: field.set(obj, cursor.getInt(index)); break;
			case 3:	field.set(obj, cursor.getFloat(index)); break;
			case 4:	field.set(obj, cursor.getDouble(index)); break;
			case 5:	field.set(obj, cursor.getLong(index)); break;
			case 6:	field.set(obj, cursor.getString(index)); break;
			case 7: field.set(obj, cursor.getBlob(index)); break;
			}
		}
		
		return obj;
	}
	
	/**
	 * Returns the superclass's declared fields when required is set, otherwise the class's own declared fields.
	 */
	public static Field[] getFields(Class<?> type,boolean required){
		if(type==null) return null;
		// With required set, only the direct superclass's fields are read, so fields declared in
		// the subclass itself are ignored.
		return required?type.getSuperclass().getDeclaredFields():type.getDeclaredFields();
		
	}
	public static <T> String getTableName(Identified tableInfo){
		if(tableInfo==null) return null; 
		return tableInfo.key();
	}
	public final SQLiteDatabase openWritable(){
		try{
		// A connection opened read-only by openReadable is closed and replaced, so a write never
		// runs on a read-only handle.
		if(database==null||database.isReadOnly()){
			if(database!=null) database.close();
			database=helper.getWritableDatabase();
		}
		}catch(Throwable t){
			ErrorReporter.report(t, "dbs", "gwd");
		}
		return database;
	}
	public final SQLiteDatabase openReadable(){
		try{
		// Any existing handle, even a writable one, is reused as it is.
		if(database==null){
			database=helper.getReadableDatabase();
		}
		}catch(Throwable t){
			ErrorReporter.report(t, "dbs", "grd");
		}
		return database;
	}
	public static <T> void insertRecord(SQLiteDatabase database, T row){
		Identified tableInfo=getTableInfo(row.getClass());
		String tableName=getTableName(tableInfo);
		if(TextUtils.isEmpty(tableName)) return;
		if(database==null) return;
		database.insert(tableName, null, toContentValues(row, tableInfo));
	}
	
	/**
	 * Converts an object to ContentValues; {@link Identified#required()} decides
	 * whether the superclass's fields are used instead of the class's own.
	 */
	public static ContentValues toContentValues(Object obj, Identified tableInfo){
		ContentValues cv=new ContentValues();
		Field[] fields=getFields(obj.getClass(), tableInfo.required());
		for(Field field:fields){
			field.setAccessible(true);
			putField(obj, field, cv);
		}
		return cv;
	}
	
	/**
	 * Tip: if annotation not found, the column will be omitted in the ContentValues.
	 * @param field can be from superclass or derived class.
	 */
	public static void putField(Object obj, Field field, ContentValues cv) {
		
		Annotation annotation=field.getAnnotation(FieldTag.class);
		if(annotation==null) return;
		FieldTag tag=(FieldTag)annotation;
		try{
		// The type code picks the getter: a long field tagged 5 is put as a Long, and a String
		// field tagged 6 is put as a String; a code outside 1 to 7 leaves the column out.
		switch (tag.order()) {
		case 1:	cv.put(tag.name(), field.getShort(obj)); break;
		case 2: cv.put(tag.name(), field.getInt(obj)); break;
		case 3: cv.put(tag.name(), field.getFloat(obj)); break;
		case 4: cv.put(tag.name(), field.getDouble(obj)); break;
		case 5: cv.put(tag.name(), field.getLong(obj)); break;
		case 6: cv.put(tag.name(), (String) field.get(obj)); break;
		case 7: cv.put(tag.name(), (byte[])field.get(obj)); break;
		}
		}catch(IllegalAccessException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Synchronized on the config, and the database is closed before returning.
	 */
	public final <T> List<T> query(String selection,Class<T> type){
		synchronized(config){
		Cursor cursor=null;
		List<T> list=new ArrayList<T>();
		Identified tableInfo=getTableInfo(type);
		String tableName=getTableName(tableInfo);
		if(database==null) openReadable();
		// A null selection returns an empty list without querying, which saveOrUpdate treats as no
		// match.
		if(database==null||TextUtils.isEmpty(tableName)||selection==null) return list;
		try{
		cursor=database.query(tableName, null, selection, null, null, null, null);
		
		
			if (cursor == null) {
				database.close();
				database = null;
				return list ;
			}
			while (cursor.moveToNext()) {
				list.add(readRow(cursor, type, tableInfo));
			}
		}catch(Throwable t){
			ErrorReporter.report(t, "dbs", "sld");
		}finally{
			try{
			if(cursor!=null) cursor.close();
			}catch(Throwable th){
				ErrorReporter.report(th, "dbs", "sld");
			}
			try{
			if(database!=null){
				database.close();
				database=null;
			}
			}catch(Throwable th){
				ErrorReporter.report(th, "dbs", "sld");
			}
		}
		return  list ;
		}
	}
	
	public final <T> void insertAll(List<T> list){
		synchronized(config){
		if(list.size()==0) return;
		openWritable();
		if(database==null) return;
		try{
			// One transaction wraps all rows; if any insert throws, setTransactionSuccessful is
			// skipped and endTransaction rolls back every row of the batch.
			database.beginTransaction();
			for(T row:list){
				insertRecord(database, row);
			}
			database.setTransactionSuccessful();
		}catch(Throwable t){
			ErrorReporter.report(t, "dbs", "ild");
		}finally{
			try{
			if(database.inTransaction()) database.endTransaction();
			}catch(Throwable th){
				ErrorReporter.report(th, "dbs", "ild");
			}
			try{
				database.close();
				database=null;
			}catch(Throwable t){
				ErrorReporter.report(t, "dbs", "ild");
			}
		}
		}
	}
	
	public final <T> void insertObject(T row){
		
		synchronized(config){
		openWritable();
		if(database==null) return;
		try{
			insertRecord(database, row);
		}catch(Throwable t){
			ErrorReporter.report(t, "dbs", "itd");
		}finally{
			if(database!=null){
				database.close();
				database=null;
			}
		}
		
		}
	}
	

	public final <T> List<T> find(String selection,Class<T> type){
		return query(selection, type);
	}
	
	public final <T> void insert(T row){
		insertObject(row);
	}
	public final <T> void updateObject(String selection, Object obj){
		updateRow(selection, obj);
	}
	
	public final <T> void updateRow(String selection, Object obj){
		synchronized(config){
		if(obj==null) return;
		Identified tableInfo=getTableInfo(obj.getClass());
		String tableName=getTableName(tableInfo);
		if(TextUtils.isEmpty(tableName)) return;
		ContentValues cv=toContentValues(obj, tableInfo);
		openWritable();
		if(database==null) return;
		try{
			database.update(tableName, cv, selection, null);
		}catch(Throwable t){
			ErrorReporter.report(t, "dbs", "udd");
		}finally{
			if(database!=null){
				database.close();
				database=null;
			}
		}
		}
	}
	
	/**
	 * Updates the rows matching the selection, or inserts the object when none match.
	 */
	public final void saveOrUpdate(Object obj,String selection){
		synchronized(config){
		// find and the following insert or update lock the same config again, which works because
		// Java monitors are reentrant; holding the lock across both steps keeps other calls on
		// this config from writing between the lookup and the write.
		List<?> list=find(selection, obj.getClass());
		if(list==null||list.size()==0){
			insert(obj);
		}else {
			updateObject(selection,obj);
		}
		
		}
	}
	
}
