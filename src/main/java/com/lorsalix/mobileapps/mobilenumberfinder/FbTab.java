package com.lorsalix.mobileapps.mobilenumberfinder;

/**
 * The Facebook page as Home's "Like Us on fb" tab.
 */
public class FbTab extends Facebook {

	@Override
	protected int getLayout() {
		return R.layout.fbtab;
	}
}
