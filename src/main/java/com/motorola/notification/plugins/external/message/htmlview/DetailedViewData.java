/*
 * Base class holding a public Context that subclass parcelling leaves out.
 */
package com.motorola.notification.plugins.external.message.htmlview;

import android.content.Context;

public class DetailedViewData {
	
	 public Context mContext;
}
