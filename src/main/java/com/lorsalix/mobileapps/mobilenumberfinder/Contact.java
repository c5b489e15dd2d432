/*
 * Plain value object for one lookup result: a number key, operator name, state name, icon index
 * and two strings _lat and _lang, each with a getter and setter and no checks.
 */
package com.lorsalix.mobileapps.mobilenumberfinder;

public class Contact {
	
	/**
	 * Held as an int, so leading zeros of a numeric key are not kept.
	 */
	int _mobilenumber;
	String _operatorname,_statename, _lat, _lang;
	/**
	 * Used as an index into the call-log screen's operator icons, where 0 is the not-found icon.
	 */
	int _iconval;

	public Contact(){ 
		
	}
	public Contact(int mobile,String operator,String state,int icon,String lat, String lang){ 
		this._mobilenumber = mobile; 
		this._operatorname = operator; 
		this._statename = state; 
		this._iconval=icon;
		this._lat = lat; 
		this._lang = lang;
	}
	/**
	 * Leaves _mobilenumber at 0 and the operator name, _lat and _lang null.
	 */
	public Contact(String state, int icon){ 
			this._statename = state; 
			this._iconval=icon;
		}
	
    public int getMobilenumber() {
        return _mobilenumber;
    }
     public void setMobilenumber(int mobilenumber) {
        this._mobilenumber = mobilenumber;
    }
    public String getOperatorname() {
        return _operatorname;
    }
     public void setOperatorname(String operatorname) {
        this._operatorname = operatorname;
    }
    public String getStatename() {
        return _statename;
    }
     public void setStatename(String statename) {
        this._statename = statename;
    }
     public int getIconVal() {
        return _iconval;
    }
     public void setIconVal(int iconval) {
        this._iconval = iconval;
    }
     public String getLat() {
         return _lat;
     }
      public void setLat(String lat) {
         this._lat = lat;
     }
      public String getLang() {
          return _lang;
      }
       public void setLang(String lang) {
          this._lang = lang;
      }
   }
