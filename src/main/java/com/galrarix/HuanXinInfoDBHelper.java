/*
 * Stores chat contacts (user name, nickname, avatar path) in a local SQLite table and reads them
 * back as EaseUser objects. SQLiteOpenHelper runs onCreate, which creates the table, the first
 * time the database is opened. insert, update and query each reopen it with getWritableDatabase.
 * getUserList turns every row into an EaseUser, and insertUserInfo uses that list to choose
 * between update and insert for one user name.
 */
package com.galrarix;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

public class HuanXinInfoDBHelper  extends SQLiteOpenHelper {
    private static final int DB_VERSION = 2;
    private static final String DB_NAME="huanxinuser.db";
    private static final String TABLE_NAME = "huanxin";

    /**
     * user_name is the primary key, so insert rejects a second row with the same name instead of
     * adding a duplicate.
     */
    private static final String CREATE_INFO = "create table if not exists huanxin(" +
            "user_name varchar(20) primary key," +
            "nick varchar(20)," +
            "img_path varchar(20)" +
            ")";
    /**
     * Every public method reassigns this before use, so they do not depend on onCreate having run
     * in this instance.
     */
    private SQLiteDatabase db;

    public HuanXinInfoDBHelper(Context context){
        super(context, DB_NAME,null, DB_VERSION);

    }
    public HuanXinInfoDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        this.db = sqLiteDatabase;

        sqLiteDatabase.execSQL(CREATE_INFO);

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
    public boolean insert(String user_name,String nick,String img_path){
        ContentValues values =new ContentValues();
        values.put("nick",nick);
        values.put("user_name",user_name);
        values.put("img_path",img_path);
        db =getWritableDatabase();
        // SQLiteDatabase.insert returns the new row id, or -1 on failure such as a duplicate
        // user_name; -1 maps to false.
        int i=(int)db.insert(TABLE_NAME,null,values);
        if(i==-1){
            return false;
        }else{
            return  true;
        }

    }
    public boolean update(String user_name,String nick,String img_path){
        ContentValues values =new ContentValues();
        values.put("user_name",user_name);
        values.put("nick",nick);
        values.put("img_path",img_path);
        db =getWritableDatabase();
       // The match is on the primary key, so the count is 0 or 1. A user_name with no stored row
       // gives 0 and the method returns false.
       int i= db.update(TABLE_NAME,values,"user_name=?",new String[]{user_name});

        if(i>=1){
            return true;
        }else{

            return false;
        }
    }

    // Returns null when the table holds no rows.
    public Cursor query(){
        db  = getWritableDatabase();
        Cursor cursor  = db.query(TABLE_NAME,null,null,null,null,null,null);
        // On a fresh cursor, moveToNext lands on the first row. A returned cursor is still open,
        // and the caller must close it.
        if(cursor.moveToNext()){
           return  cursor;
        }else{
            cursor.close();
            return null;
        }
    }
    public List<EaseUser> getUserList(){
        Cursor cursor = query();
        List<EaseUser> easeUserList=null;
        // moveToFirst rewinds to the row query already reached, so the first row is not skipped.
        // For an empty table query returns null, so this method returns null rather than an empty
        // list.
        if(cursor!=null&&cursor.moveToFirst()){
            easeUserList  =new ArrayList<>();
            do{
                String user_name = cursor.getString(cursor.getColumnIndex("user_name"));
                String nick = cursor.getString(cursor.getColumnIndex("nick"));
                String img_path = cursor.getString(cursor.getColumnIndex("img_path"));
                EaseUser easeUser =new EaseUser(user_name);
                easeUser.setNick(nick);
                easeUser.setAvatar(img_path);
                easeUserList.add(easeUser);
            }while(cursor.moveToNext());
            cursor.close();
        }
        return easeUserList;

    }
    // Updates the user if already stored, otherwise inserts it.
    public boolean insertUserInfo(String user_name,String nick,String img_path){
        boolean result=false;
        boolean isinsert=false;
        // Loads every stored row and scans for a matching name. A null list means the table is
        // empty, so the user is inserted directly. Example: with rows "a" and "b", a call for "b"
        // finds a match and returns the result of update.
        List<EaseUser> easeUsers=getUserList();
        if(easeUsers==null){
            result=insert(user_name,nick,img_path);
        }else{
            for(EaseUser easeUser:easeUsers){
                if(easeUser.getUsername().equals(user_name)){
                    isinsert=true;
                   result= update(user_name,nick,img_path);
                }
            }
            if(!isinsert){
                result=insert(user_name,nick,img_path);

            }
        }
        return  result;
    }

}
