/*
 * Runs a bound service that talks to clients through a Messenger. Each start command broadcasts a
 * NOTIFIER_REGISTER_NEW intent. Binding hands out the binder of a Messenger built in the
 * constructor. That Messenger wraps a handler which answers request 1 through the sender's replyTo
 * Messenger.
 */
package com.motorola.notification.framework.service.notifier;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

public class NotifierService extends Service {

	
    private Messenger selfMessenger;
    


	@Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	Intent i;
    	i = new Intent();
    	// The broadcast goes out on every start, including repeated starts of a service that is
    	// already running.
    	i.setAction("com.motorola.android.intent.action.NOTIFIER_REGISTER_NEW");
    	sendBroadcast(i);
    	
    	return super.onStartCommand(intent, flags, startId);
    }

	@Override
	public IBinder onBind(Intent arg0) {
		return selfMessenger.getBinder();
	}

	public NotifierService() {

		// The no-argument Handler attaches to the constructing thread's Looper, which for a
		// service is the main thread.
		SelfReplyToHandler selfCallback = new SelfReplyToHandler();
		selfMessenger = new Messenger(selfCallback);
	}


    private class SelfReplyToHandler extends Handler{


		@Override
		public void handleMessage(Message msg) {
			String UUIDS = "UUID";
			String PLUGIN_DATAS ="PLUGIN_DATA"; 
			String PLUGIN_DETAILSS = "PLUGIN_DETAILS";
			super.handleMessage(msg);
			// The bundle unparcels app-defined Parcelable classes with this loader, so this call
			// must come before the getParcelable calls.
			msg.getData().setClassLoader(NotifierService.this.getClassLoader()); 
			msg.getData().keySet();
			if (msg.getData().containsKey(UUIDS))
				msg.getData().getString(UUIDS);
			if (msg.getData().containsKey(PLUGIN_DATAS))
				msg.getData().getParcelable(PLUGIN_DATAS);
			if (msg.getData().containsKey(PLUGIN_DETAILSS))
				msg.getData().getParcelable(PLUGIN_DETAILSS);
			switch (msg.what) {
			// request 1 is answered with messages 7 and 12
			case 1:
				try {
					// A null replyTo or a dead client throws here; the catch below logs it and the
					// remaining reply is skipped.
					msg.replyTo.send(Message.obtain(this,	7));
					msg.replyTo.send(Message.obtain(this,	12));
				} catch (Exception e) {
					// String.valueOf turns a null exception message into the text "null".
					Log.d(NotifierService.class.getName(),
							String.valueOf(e.getMessage()));
				}
				break;
			default:
				break;
			}
		}		
		    	
    }
    
}
