/*
 * Base class holding a public Context that subclass parcelling leaves out.
 */
package com.motorola.notification.plugins.detaildeview;

import android.content.Context;

public class DetailedViewDataPckt {
	
	public Context mContext;


}
