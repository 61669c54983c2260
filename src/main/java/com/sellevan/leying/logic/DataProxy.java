/*
 * Stores the Context passed at construction in a private field and offers no other behaviour.
 */
package com.sellevan.leying.logic;

import android.content.Context;

public class DataProxy {

	private Context mContext;

	public DataProxy(Context context) {
		this.mContext = context;
	}

}
