package com.lorsalix.mobileapps.mobilenumberfinder;

import android.content.Context;
import android.widget.ArrayAdapter;

public class UtilMethods {

	// Adapter for a spinner showing the given items
	public ArrayAdapter<String> creatSpinAdapter(String[] items, Context context) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				R.layout.simple_spinner_item, items);
		return adapter;
	}
}
