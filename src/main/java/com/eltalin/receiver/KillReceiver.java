/*
 * Broadcast receiver that finishes the activity it was built with. Unless the intent's
 * "finisheAll" extra is false, it also kills the whole process half a second later.
 */
package com.eltalin.receiver;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
public final class KillReceiver extends BroadcastReceiver{

	private Activity act;
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the receiver, so
	 * the kill runs on that thread once the delay thread posts its message.
	 */
	private Handler mHandler = new Handler() { 
		public void handleMessage(Message msg) {
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);   
			}  
		};
	
	public KillReceiver(Activity act) {
		this.act = act;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		boolean finishAll = intent.getBooleanExtra("finisheAll", true);//默认关闭其他窗口
		
		act.finish();
		if (finishAll) {
			new Thread() {

				@Override
				public void run() {
					try {
						sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					Message msg = Message.obtain();
					msg.obj = context;
					mHandler.sendMessage(msg);
				}

			}.start();
		}
	}

}
