package com.lorsalix.mobileapps.mobilenumberfinder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the app database holding three tables; every row is returned as a Contact. In stdcodes and
 * isdcodes, Contact's statename carries the city or country and iconVal carries the code.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	// All Static variables
	// Database Version
	
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "mobileNumberfinderdatabase";

	// Table names
	private static final String TABLE_MOBILENUMBERFINDER = "mobileNumberfinder";
	private static final String TABLE_STDCODES = "stdcodes";
	private static final String TABLE_ISDCODES = "isdcodes";
	
	// Contacts Table Columns names
	private static final String KEY_MOBILENUMBER = "mobilenumber";
	private static final String KEY_OPERATORNAME = "operatorname";
	private static final String KEY_STATENAME = "statename";
	private static final String KEY_ICONVAL = "iconval";
	private static final String KEY_LAT = "lat";
	private static final String KEY_LANG = "lang";
	
	private static final String KEY_STDCODE = "stdcode";
	private static final String KEY_CITY = "city";
	
	private static final String KEY_ISDCODE = "isdcode";
	private static final String KEY_COUNTRY = "country";
	

	public DatabaseHandler(Context context) {
		// Raising DATABASE_VERSION makes onUpgrade drop every table, so all stored rows must be
		// loaded again afterwards.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// mobilenumber is INTEGER PRIMARY KEY, so each number prefix can appear only once; a
		// duplicate insert fails and insert returns -1 instead of throwing. The getAll methods use
		// SELECT * and read columns by position, so keep this column order.
		String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_MOBILENUMBERFINDER + "("
				+ KEY_MOBILENUMBER + " INTEGER PRIMARY KEY," + KEY_OPERATORNAME + " TEXT,"
				+ KEY_STATENAME + " TEXT," + KEY_ICONVAL + " INTEGER, " + KEY_LAT + " TEXT," + KEY_LANG + " TEXT)";
		db.execSQL(CREATE_CONTACTS_TABLE);
		
		// No key here, so the same city or code may be stored more than once; lookups then return
		// several rows.
		String CREATE_STDCODES_TABLE = "CREATE TABLE " + TABLE_STDCODES + "("
				+ KEY_CITY + " TEXT," + KEY_STDCODE + " INTEGER )";
		db.execSQL(CREATE_STDCODES_TABLE);
		
		
		String CREATE_ISDCODES_TABLE = "CREATE TABLE " + TABLE_ISDCODES + "("
				+ KEY_COUNTRY + " TEXT," + KEY_ISDCODE + " INTEGER )";
		db.execSQL(CREATE_ISDCODES_TABLE);
		
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_MOBILENUMBERFINDER);
		// Every table is dropped, including the code tables filled from the spreadsheet, so an
		// upgrade loses all data.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_STDCODES);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ISDCODES);

		// Create tables again
		onCreate(db);
	}

	/**
	 * All CRUD(Create, Read, Update, Delete) Operations
	 */

	// Adding new contact
	void addContact(Contact contact) {
		// Each add opens the database and closes it after a single insert. Bulk loads pay that
		// cost once per row.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_MOBILENUMBER, contact.getMobilenumber());
		values.put(KEY_OPERATORNAME, contact.getOperatorname());
		values.put(KEY_STATENAME, contact.getStatename());
		values.put(KEY_ICONVAL, contact.getIconVal());
		values.put(KEY_LAT, contact.getLat());
		values.put(KEY_LANG, contact.getLang());

		// Inserting Row
		db.insert(TABLE_MOBILENUMBERFINDER, null, values);
		db.close(); // Closing database connection
	}
	
	
	// Adding STD codes
		void addStdValue(Contact contact) {
			SQLiteDatabase db = this.getWritableDatabase();

			ContentValues values = new ContentValues();
			// City comes from statename and the STD code from iconVal, matching how
			// getAllSTDContacts reads them back.
			values.put(KEY_CITY, contact.getStatename());
			values.put(KEY_STDCODE, contact.getIconVal());

			// Inserting Row
			db.insert(TABLE_STDCODES, null, values);
			db.close(); // Closing database connection
		}
	
	 // Adding ISD codes
				void addIsdValue(Contact contact) {
					SQLiteDatabase db = this.getWritableDatabase();

					ContentValues values = new ContentValues();
					// Country comes from statename and the ISD code from iconVal.
					values.put(KEY_COUNTRY, contact.getStatename());
					values.put(KEY_ISDCODE, contact.getIconVal());

					// Inserting Row
					db.insert(TABLE_ISDCODES, null, values);
					db.close(); // Closing database connection
				}
	
	
	

	// Getting single contact
	Contact getContact(int id) {
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query(TABLE_MOBILENUMBERFINDER, new String[] {
				KEY_MOBILENUMBER, KEY_OPERATORNAME, KEY_STATENAME, KEY_ICONVAL, KEY_LAT, KEY_LANG}, KEY_MOBILENUMBER + "=?",
				new String[] { String.valueOf(id) }, null, null, null, null);
		// A row with this number must exist. With no match, moveToFirst leaves the cursor
		// unpositioned and getString throws.
		if (cursor != null)
			cursor.moveToFirst();

		// Integer columns are read as text and parsed, so a NULL iconval throws
		// NumberFormatException.
		Contact contact = new Contact(Integer.parseInt(cursor.getString(0)),
				cursor.getString(1), cursor.getString(2), Integer.parseInt(cursor.getString(3)), cursor.getString(4), cursor.getString(5));
		cursor.close();
		// return contact
		return contact;
	}

	// Getting All Contacts
	public List<Contact> getAllContacts() {
		// Returns an empty list when the table is empty.
		List<Contact> contactList = new ArrayList<Contact>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_MOBILENUMBERFINDER;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Contact contact = new Contact();
				contact.setMobilenumber(Integer.parseInt(cursor.getString(0)));
				contact.setOperatorname(cursor.getString(1));
				contact.setStatename(cursor.getString(2));
				contact.setIconVal(Integer.parseInt((cursor.getString(3))));
				contact.setLat(cursor.getString(4));
				contact.setLang(cursor.getString(5));
				// Adding contact to list
				contactList.add(contact);
			} while (cursor.moveToNext());
		}

		cursor.close();
		// return contact list
		return contactList;
	}
	
	
	// Getting All STD Codes
		public List<Contact> getAllSTDContacts() {
			// Column 0 is city and column 1 is stdcode, following the CREATE TABLE order.
			List<Contact> contactList = new ArrayList<Contact>();
			// Select All Query
			String selectQuery = "SELECT  * FROM " + TABLE_STDCODES;

			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);

			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					Contact contact = new Contact();
					contact.setStatename(cursor.getString(0));
					contact.setIconVal(Integer.parseInt((cursor.getString(1))));
					// Adding contact to list
					contactList.add(contact);
				} while (cursor.moveToNext());
			}

			cursor.close();
			// return contact list
			return contactList;
		}
	 // Getting operator details for a number prefix
		public List<Contact> getContactVal(String mobileno) {
			// mobileno must equal a stored prefix exactly. For example, the receiver passes "9845"
			// for "+919845012345". Returns an empty list when nothing matches.
			List<Contact> contactList = new ArrayList<Contact>();
			// Select Operator Query
				String selectQuery = "SELECT operatorname, statename,iconval,lat,lang FROM " + TABLE_MOBILENUMBERFINDER + " WHERE "
						+ KEY_MOBILENUMBER + " =?";

			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(mobileno) });

			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					Contact contact = new Contact();
					contact.setOperatorname(cursor.getString(0));
					contact.setStatename(cursor.getString(1));
					contact.setIconVal(Integer.parseInt((cursor.getString(2))));
					contact.setLat(cursor.getString(3));
					contact.setLang(cursor.getString(4));
					
					// Adding contact to list
					contactList.add(contact);
				} while (cursor.moveToNext());
			}
 
			cursor.close();
			// return contact list
			return contactList;
		}

		
		// Getting STD Code Values
		public List<Contact> getSTDCODEVal(String cityval) {
			// The argument goes to LIKE unchanged. Without % it matches the whole name, ignoring
			// ASCII case only; callers add wildcards for partial matches.
			List<Contact> contactList = new ArrayList<Contact>();
			// Select STD Code Query
				String selectQuery = "SELECT stdcode FROM " + TABLE_STDCODES + " WHERE "
						+ KEY_CITY + " LIKE ?";

			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(cityval) });

			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					Contact contact = new Contact();
					contact.setIconVal(Integer.parseInt((cursor.getString(0))));
					// Adding contact to list
					contactList.add(contact);
				} while (cursor.moveToNext());
			}
			cursor.close();
			// return contact list
			return contactList;
		}
		
			
		// Getting City	
		public List<Contact> getCity(String stdcode) {
			List<Contact> contactList = new ArrayList<Contact>();
			// Select City Query
			String selectQuery = "SELECT city FROM " + TABLE_STDCODES + " WHERE "
						+ KEY_STDCODE + " =?";

			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(stdcode) });

			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					Contact contact = new Contact();
					contact.setStatename(cursor.getString(0));
					// Adding contact to list
					contactList.add(contact);
				} while (cursor.moveToNext());
			}
			cursor.close();
			// return contact list
			return contactList;
		}
	
	// Getting all city names
		public String[] getCityVal() {
			// Select All Query
			String selectQuery ="SELECT city FROM " + TABLE_STDCODES;

			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			String[] strarray =null;
			// Returns an empty array rather than null when the table has no rows.
			if(cursor.getCount() > 0)
			{
				strarray = new String[cursor.getCount()];
				// The cursor starts before the first row, so the first moveToNext lands on row 0
				// and i tracks the row index up to getCount() - 1.
				for (int i = 0; cursor.moveToNext(); i++) {
	
					strarray[i] = cursor.getString(cursor.getColumnIndex("city"));
				}	
			}
			else
			{
				String[] emptystrarray ={};
				strarray = emptystrarray;
			}

			cursor.close();
			return strarray;
		}
		
		
		// Getting All STD
		public String[] getStdCodes() {
			// Select All Query
			String selectQuery = "SELECT stdcode FROM " + TABLE_STDCODES;

			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			String[] strarray =null;
			if(cursor.getCount() > 0)
			{
				strarray = new String[cursor.getCount()];
				for (int i = 0; cursor.moveToNext(); i++) {
	
					// Codes come back as text; a NULL stdcode yields a null entry.
					strarray[i] = cursor.getString(cursor.getColumnIndex("stdcode"));
				}	
			}
			else
			{
				String[] emptystrarray ={};
				strarray = emptystrarray;
			}

			cursor.close();
			return strarray;
		}
		

		
	
	
	// Getting ISD Codes Values
			public List<Contact> getISDCODEVal(String countryval) {
				List<Contact> contactList = new ArrayList<Contact>();
				// Select ISD Code Query
					String selectQuery = "SELECT isdcode FROM " + TABLE_ISDCODES + " WHERE "
							+ KEY_COUNTRY + " LIKE ?";

				SQLiteDatabase db = this.getWritableDatabase();
				// As with STD codes, LIKE matches the whole country name unless the caller adds %.
				Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(countryval) });

				// looping through all rows and adding to list
				if (cursor.moveToFirst()) {
					do {
						Contact contact = new Contact();
						contact.setIconVal(Integer.parseInt((cursor.getString(0))));
						// Adding contact to list
						contactList.add(contact);
					} while (cursor.moveToNext());
				}
				cursor.close();
				// return contact list
				return contactList;
			}
			
				
			// Getting Country
			public List<Contact> getCountry(String isdcode) {
				List<Contact> contactList = new ArrayList<Contact>();
				// Select Country Query
				String selectQuery = "SELECT country FROM " + TABLE_ISDCODES + " WHERE "
							+ KEY_ISDCODE + " =?";

				SQLiteDatabase db = this.getWritableDatabase();
				Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(isdcode) });

				// looping through all rows and adding to list
				if (cursor.moveToFirst()) {
					do {
						Contact contact = new Contact();
						contact.setStatename(cursor.getString(0));
						// Adding contact to list
						contactList.add(contact);
					} while (cursor.moveToNext());
				}
				cursor.close();
				// return contact list
				return contactList;
			}
		
		// Getting all country names
			public String[] getCountryVal() {
				// Select All Query
				String selectQuery ="SELECT country FROM " + TABLE_ISDCODES;

				SQLiteDatabase db = this.getWritableDatabase();
				Cursor cursor = db.rawQuery(selectQuery, null);
				String[] strarray =null;
				if(cursor.getCount() > 0)
				{
					strarray = new String[cursor.getCount()];
					for (int i = 0; cursor.moveToNext(); i++) {
		
						// Entries follow table order, which is the order addIsdValue inserted
						// them.
						strarray[i] = cursor.getString(cursor.getColumnIndex("country"));
					}	
				}
				else
				{
					String[] emptystrarray ={};
					strarray = emptystrarray;
				}

				cursor.close();
				return strarray;
			}
			
			
			// Getting All ISD Codes
			public String[] getIsdCodes() {
				// Select All Query
				String selectQuery = "SELECT isdcode FROM " + TABLE_ISDCODES;

				SQLiteDatabase db = this.getWritableDatabase();
				Cursor cursor = db.rawQuery(selectQuery, null);
				String[] strarray =null;
				if(cursor.getCount() > 0)
				{
					strarray = new String[cursor.getCount()];
					for (int i = 0; cursor.moveToNext(); i++) {
		
						strarray[i] = cursor.getString(cursor.getColumnIndex("isdcode"));
					}	
				}
				else
				{
					String[] emptystrarray ={};
					strarray = emptystrarray;
				}

				cursor.close();
				return strarray;
			}
			

			
	// Updating single contact
	public int updateContact(Contact contact) {
		// Only operator, state and icon are changed; lat and lang keep their stored values.
		// Returns the number of rows updated, 0 if the number is not stored.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_OPERATORNAME, contact.getOperatorname());
		values.put(KEY_STATENAME, contact.getStatename());
		values.put(KEY_ICONVAL, contact.getIconVal());

		// updating row
		return db.update(TABLE_MOBILENUMBERFINDER, values, KEY_MOBILENUMBER + " = ?",
				new String[] { String.valueOf(contact.getMobilenumber()) });
	}

	// Deleting single contact
	public void deleteContact(Contact contact) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_MOBILENUMBERFINDER, KEY_MOBILENUMBER + " = ?",
				new String[] { String.valueOf(contact.getMobilenumber()) });
		db.close();
	}

	// Getting contacts Count
	public int getContactsCount() {
		// Counts by loading every row into a cursor.
		String countQuery = "SELECT  * FROM " + TABLE_MOBILENUMBERFINDER;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();

		// return count
		return count;
	}
	
	
	

}
