/*
 * Keeps a push connection alive as an Android service and turns incoming intents into connection,
 * heartbeat, message-sending and notification-settings work. A single-thread executor runs a
 * ConnectionWorker. The static callbacks below take the service as their first argument and update
 * the shared fields connected, retryCount, missedHeartbeats and lastActiveTime. Retries and
 * heartbeat checks are posted to the handler as numbered messages (1004, 1005, 1011, 1022), and
 * outgoing requests go through SenderThread, which is paused while the link is down and resumed
 * after login. onCreate must run before any other entry point because it creates the handler,
 * binder and sender thread, and the class's static initializer fills a string table used for log
 * tags, intent actions and bundle keys.
 */
package cn.jpush.android.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import cn.jpush.android.PushPrefs;
import cn.jpush.android.ServiceBinder;
import cn.jpush.android.SdkConfig;
import cn.jpush.android.api.NotificationUtil;
import cn.jpush.android.data.JPushLocalNotification;
import cn.jpush.android.helpers.ConnectingHelper;
import cn.jpush.android.helpers.InfoReporter;
import cn.jpush.android.helpers.NotificationIdQueue;
import cn.jpush.android.helpers.ServiceBinderImpl;
import cn.jpush.android.util.ConfigUtil;
import cn.jpush.android.util.Logger;
import cn.jpush.android.util.NetworkUtil;
import cn.jpush.android.util.ReportHelper;
import cn.jpush.android.util.StatsHelper;
import cn.jpush.android.util.StringUtil;
import cn.jpush.proto.common.builder.RequestFactory;
import cn.jpush.proto.common.request.ContentRequest;
import cn.jpush.proto.common.request.Request;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are package-visible and are read and written by the static callbacks below as well
 * as by instance methods, so they form one shared connection state.
 */
public class PushService extends Service{

	/**
	 * Runs the current ConnectionWorker; startConnection replaces it with a fresh executor each
	 * time, and it is shut down when the connection closes or the service is destroyed.
	 */
	ExecutorService executor;
	/**
	 * Worker most recently submitted to the executor; null until the first startConnection, and
	 * closed on failure, on heartbeat loss or in onDestroy.
	 */
	ConnectionWorker connectionTask;
	/**
	 * Created in onCreate before SdkConfig.init, so even the disabled-push path of onStartCommand
	 * can post to it; this class posts codes 1003, 1004, 1005, 1006, 1011 and 1022.
	 */
	PushHandler handler;
	/**
	 * Created only when onCreate finds push enabled, so it stays null otherwise; every use in
	 * onStartCommand is behind the pushEnabled check.
	 */
	SenderThread senderThread;
	/**
	 * Set once in onCreate; while false, onStartCommand skips all action handling and only posts
	 * message 1003.
	 */
	private boolean pushEnabled = false;
	/**
	 * True only between onLoginSucceeded and the next close; shouldReconnect and checkAndConnect
	 * combine it with the connection handle.
	 */
	boolean connected = false;
	/**
	 * Exponent of the retry backoff in scheduleRetry; reset to 0 on login and incremented on every
	 * close, whether or not a retry was scheduled.
	 */
	int retryCount = 0;
	/**
	 * Counted up by onHeartbeatTimeout and reset by a heartbeat reply or a login;
	 * hasMissedHeartbeats treats two or more as a dead link.
	 */
	int missedHeartbeats = 0;
	/**
	 * Wall-clock milliseconds of the last heartbeat reply; a non-forced sendHeartbeat does nothing
	 * within 30 seconds of it.
	 */
	long lastActiveTime = 0L;
	/**
	 * Assigned at the end of the static initializer and passed to InfoReporter after heartbeat
	 * replies.
	 */
	public static String pushTag;

	/**
	 * Id of the thread that ran onCreate.
	 */
	public static long mainThreadId;
	/**
	 * Returned by onBind; null until onCreate runs.
	 */
	private ServiceBinder binder = null;
	
	/**
	 * Set to false by the static initializer and passed on to InfoReporter together with
	 * traceFlag.
	 */
	public static boolean debugFlag;

	public static boolean traceFlag;
	
	
	 /**
	  * Holds 74 entries, filled once at class load; the code refers to entries only by index, so
	  * each index's meaning depends on the order in which the initializer fills the slots.
	  */
	 static final String[] stringTable;

	
	static {
		    	
		    	// The initializer is a small state machine: each pass transforms the current key,
		    	// stores the result at saveIndex, then sets the next key, slot and offset and
		    	// loops again with continue.
		    	String[] value = new String[74];//74个
		    	int saveIndex = 0;
		    	String key = "";
		    	int offset = -1;
		    	
		    	
		    	while(true){
		    		
		    		char[] ch = key.toCharArray();
		    			    		
		    		int i = 0;
		    		// every char is XORed with a five-step rotating key
		    		do{
		    			int k;
		    			switch(i % 5){
		    			
		    			case 0:
		    				k = 0x4e;
		    				break;
		    			case 1:
		    				k = 6;
		    				break;
		    			case 3:
		    				k = 12;
		    				break;
		    			default:
		    				k =  0x4b;
		    				break;
		    			}
		    			
		    			ch[i] = (char)(ch[i]^k);
		    			
		    			i ++;
		    		}while(i < ch.length);
		    			
		    			// Entries are compared with equals in onStartCommand, so interning only
		    			// lets equal strings share one instance.
		    			String decryStr = new String(ch).intern();
		    			
		    	    	// offset names the slot just produced: the first pass has offset -1 and
		    	    	// goes to default, filling slot 0, and each case n fills slot n + 1. Slots
		    	    	// 0 to 73 are therefore filled in order, each exactly once.
		    	    	switch(offset){
		    	    	
		    	    	case 0:
		    	    		value[saveIndex] = decryStr;//1
		    	    		saveIndex = 2;
		    				key = "";
		    				offset = 1;
		    				continue;
		    				
		    	    	case 1:
		    	    		value[saveIndex] = decryStr;//2
		    	    		saveIndex = 3;
		    	    		key = "";
		    	    		offset = 2;
		    	    		continue;
		    	    		
		    	    	case 2:
		    	    		value[saveIndex] = decryStr;//3
		    	    		saveIndex = 4;
		    	    		key = "";
		    	    		offset = 3;
		    	    		continue;
		    	    		
		    	    	case 3:
		    	    		value[saveIndex] = decryStr;//4
		    	    		saveIndex = 5;
		    	    		key = "";
		    	    		offset = 4;
		    	    		continue;
		    	    		
		    	    	case 4:
		    	    		value[saveIndex] = decryStr;//5
		    	    		saveIndex = 6;
		    	    		key = "";
		    	    		offset = 5;
		    	    		continue;
		    	    		
		    	    	case 5:
		    	    		value[saveIndex] = decryStr;//6
		    	    		saveIndex = 7;
		    	    		key = "";
		    	    		offset = 6;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 6:
		    	    		value[saveIndex] = decryStr;//7
		    	    		saveIndex = 8;
		    	    		key = "";
		    	    		offset = 7;
		    	    		continue;
		    	    		
		    	    	case 7:
		    	    		value[saveIndex] = decryStr;//8
		    	    		saveIndex = 9;
		    	    		key = "";
		    	    		offset = 8;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 8:
		    	    		value[saveIndex] = decryStr;//9
		    	    		saveIndex = 10;
		    	    		key = "";
		    	    		offset = 9;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 9:
		    	    		value[saveIndex] = decryStr;//10
		    	    		saveIndex = 11;
		    	    		key = "";
		    	    		offset = 10;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 10:
		    	    		value[saveIndex] = decryStr;//11
		    	    		saveIndex = 12;
		    	    		key = "";
		    	    		offset = 11;
		    	    		continue;
		    	    		
		    	    	case 11:
		    	    		value[saveIndex] = decryStr;//12
		    	    		saveIndex = 13;
		    	    		key = "";
		    	    		offset = 12;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 12:
		    	    		value[saveIndex] = decryStr;//13
		    	    		saveIndex = 14;
		    	    		key = "";
		    	    		offset = 13;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 13:
		    	    		value[saveIndex] = decryStr;//14
		    	    		saveIndex = 15;
		    	    		key = "";
		    	    		offset = 14;
		    	    		continue;
		    	    		
		    	    	case 14:
		    	    		value[saveIndex] = decryStr;//15
		    	    		saveIndex = 16;
		    	    		key = "";
		    	    		offset = 15;
		    	    		continue;
		    	    		
		    	    	case 15:
		    	    		value[saveIndex] = decryStr;//16
		    	    		saveIndex = 17;
		    	    		key = "";
		    	    		offset = 16;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 16:
		    	    		value[saveIndex] = decryStr;//17
		    	    		saveIndex = 18;
		    	    		key = "";
		    	    		offset = 17;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 17:
		    	    		value[saveIndex] = decryStr;//18
		    	    		saveIndex = 19;
		    	    		key = "";
		    	    		offset = 18;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 18:
		    	    		value[saveIndex] = decryStr;//19
		    	    		saveIndex = 20;
		    	    		key = "";
		    	    		offset = 19;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 19:
		    	    		value[saveIndex] = decryStr;//20
		    	    		saveIndex = 21;
		    	    		key = "";
		    	    		offset = 20;
		    	    		continue;
		    	    		
		    	    	case 20:
		    	    		value[saveIndex] = decryStr;//21
		    	    		saveIndex = 22;
		    	    		key = "";
		    	    		offset = 21;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 21:
		    	    		value[saveIndex] = decryStr;//22
		    	    		saveIndex = 23;
		    	    		key = "";
		    	    		offset = 22;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 22:
		    	    		value[saveIndex] = decryStr;//23
		    	    		saveIndex = 24;
		    	    		key = "";
		    	    		offset = 23;
		    	    		continue;
		    	    		
		    	    	case 23:
		    	    		value[saveIndex] = decryStr;//24
		    	    		saveIndex = 25;
		    	    		key = "";
		    	    		offset = 24;
		    	    		continue;
		    	    		
		    	    	case 24:
		    	    		value[saveIndex] = decryStr;//25
		    	    		saveIndex = 26;
		    	    		key = "";
		    	    		offset = 25;
		    	    		continue;
		    	    		
		    	    	case 25:
		    	    		value[saveIndex] = decryStr;//26
		    	    		saveIndex = 27;
		    	    		key = "";
		    	    		offset = 26;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 26:
		    	    		value[saveIndex] = decryStr;//27
		    	    		saveIndex = 28;
		    	    		key = "";
		    	    		offset = 27;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 27:
		    	    		value[saveIndex] = decryStr;//28
		    	    		saveIndex = 29;
		    	    		key = "";
		    	    		offset = 28;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 28:
		    	    		value[saveIndex] = decryStr;//29
		    	    		saveIndex = 30;
		    	    		key = "";
		    	    		offset = 29;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 29:
		    	    		value[saveIndex] = decryStr;//30
		    	    		saveIndex = 31;
		    	    		key = "";
		    	    		offset = 30;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 30:
		    	    		value[saveIndex] = decryStr;//31
		    	    		saveIndex = 32;
		    	    		key = "";
		    	    		offset = 31;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 31:
		    	    		value[saveIndex] = decryStr;//32
		    	    		saveIndex = 33;
		    	    		key = "";
		    	    		offset = 32;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 32:
		    	    		value[saveIndex] = decryStr;//33
		    	    		saveIndex = 34;
		    	    		key = "";
		    	    		offset = 33;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 33:
		    	    		value[saveIndex] = decryStr;//34
		    	    		saveIndex = 35;
		    	    		key = "";
		    	    		offset = 34;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 34:
		    	    		value[saveIndex] = decryStr;//35
		    	    		saveIndex = 36;
		    	    		key = "";
		    	    		offset = 35;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 35:
		    	    		value[saveIndex] = decryStr;//36
		    	    		saveIndex = 37;
		    	    		key = "";
		    	    		offset = 36;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 36:
		    	    		value[saveIndex] = decryStr;//37
		    	    		saveIndex = 38;
		    	    		key = "";
		    	    		offset = 37;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 37:
		    	    		value[saveIndex] = decryStr;//38
		    	    		saveIndex = 39;
		    	    		key = "";
		    	    		offset = 38;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 38:
		    	    		value[saveIndex] = decryStr;//39
		    	    		saveIndex = 40;
		    	    		key = "";
		    	    		offset = 39;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 39:
		    	    		value[saveIndex] = decryStr;//40
		    	    		saveIndex = 41;
		    	    		key = "";
		    	    		offset = 40;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 40:
		    	    		value[saveIndex] = decryStr;//41
		    	    		saveIndex = 42;
		    	    		key = "";
		    	    		offset = 41;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 41:
		    	    		value[saveIndex] = decryStr;//42
		    	    		saveIndex = 43;
		    	    		key = "";
		    	    		offset = 42;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 42:
		    	    		value[saveIndex] = decryStr;//43
		    	    		saveIndex = 44;
		    	    		key = "";
		    	    		offset = 43;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 43:
		    	    		value[saveIndex] = decryStr;//44 
		    	    		saveIndex = 45;
		    	    		key = "";
		    	    		offset = 44;
		    	    		continue;
		    	    		
		    	    	case 44:
		    	    		value[saveIndex] = decryStr;//45
		    	    		saveIndex = 46;
		    	    		key = "";
		    	    		offset = 45;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 45:
		    	    		value[saveIndex] = decryStr;//46
		    	    		saveIndex = 47;
		    	    		key = "";
		    	    		offset = 46;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 46:
		    	    		value[saveIndex] = decryStr;//47
		    	    		saveIndex = 48;
		    	    		key = "";
		    	    		offset = 47;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 47:
		    	    		value[saveIndex] = decryStr;//48
		    	    		saveIndex = 49;
		    	    		key = "";
		    	    		offset = 48;
		    	    		continue;
		    	    		
		    	    	case 48:
		    	    		value[saveIndex] = decryStr;//49
		    	    		saveIndex = 50;
		    	    		key = "";
		    	    		offset = 49;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 49:
		    	    		value[saveIndex] = decryStr;//50
		    	    		saveIndex = 51;
		    	    		key = "";
		    	    		offset = 50;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 50:
		    	    		value[saveIndex] = decryStr;//51
		    	    		saveIndex = 52;
		    	    		key = "";
		    	    		offset = 51;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 51:
		    	    		value[saveIndex] = decryStr;//52
		    	    		saveIndex = 53;
		    	    		key = "";
		    	    		offset = 52;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 52:
		    	    		value[saveIndex] = decryStr;//53
		    	    		saveIndex = 54;
		    	    		key = "";
		    	    		offset = 53;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 53:
		    	    		value[saveIndex] = decryStr;//54
		    	    		saveIndex = 55;
		    	    		key = "";
		    	    		offset = 54;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 54:
		    	    		value[saveIndex] = decryStr;//55
		    	    		saveIndex = 56;
		    	    		key = "";
		    	    		offset = 55;
		    	    		continue;
		    	    		
		    	    	case 55:
		    	    		value[saveIndex] = decryStr;//56
		    	    		saveIndex = 57;
		    	    		key = "";
		    	    		offset = 56;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 56:
		    	    		value[saveIndex] = decryStr;//57
		    	    		saveIndex = 58;
		    	    		key = "";
		    	    		offset = 57;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 57:
		    	    		value[saveIndex] = decryStr;//58
		    	    		saveIndex = 59;
		    	    		key = "";
		    	    		offset = 58;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 58:
		    	    		value[saveIndex] = decryStr;//59
		    	    		saveIndex = 60;
		    	    		key = "";
		    	    		offset = 59;
		    	    		continue;
		    	    		
		    	    	case 59:
		    	    		value[saveIndex] = decryStr;//60
		    	    		saveIndex = 61;
		    	    		key = "";
		    	    		offset = 60;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 60:
		    	    		value[saveIndex] = decryStr;//61
		    	    		saveIndex = 62;
		    	    		key = "";
		    	    		offset = 61;
		    	    		continue;
		    	    		
		    	    	case 61:
		    	    		value[saveIndex] = decryStr;//62
		    	    		saveIndex = 63;
		    	    		key = "";
		    	    		offset = 62;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 62:
		    	    		value[saveIndex] = decryStr;//63
		    	    		saveIndex = 64;
		    	    		key = "";
		    	    		offset = 63;
		    	    		continue;
		    	    		
		    	    	case 63:
		    	    		value[saveIndex] = decryStr;//64
		    	    		saveIndex = 65;
		    	    		key = "";
		    	    		offset = 64;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 64:
		    	    		value[saveIndex] = decryStr;//65
		    	    		saveIndex = 66;
		    	    		key = "";
		    	    		offset = 65;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 65:
		    	    		value[saveIndex] = decryStr;//66
		    	    		saveIndex = 67;
		    	    		key = "";
		    	    		offset = 66;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 66:
		    	    		value[saveIndex] = decryStr;//67
		    	    		saveIndex = 68;
		    	    		key = "";
		    	    		offset = 67;
		    	    		continue;
		    	    		
		    	    	case 67:
		    	    		value[saveIndex] = decryStr;//68
		    	    		saveIndex = 69;
		    	    		key = "";
		    	    		offset = 68;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 68:
		    	    		value[saveIndex] = decryStr;//69
		    	    		saveIndex = 70;
		    	    		key = "";
		    	    		offset = 69;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 69:
		    	    		value[saveIndex] = decryStr;//70
		    	    		saveIndex = 71;
		    	    		key = "";
		    	    		offset = 70;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 70:
		    	    		value[saveIndex] = decryStr;//71
		    	    		saveIndex = 72;
		    	    		key = "";
		    	    		offset = 71;
		    	    		continue;
		    	    		
		    	    		
		    	    	case 71:
		    	    		value[saveIndex] = decryStr;//72
		    	    		saveIndex = 73;
		    	    		key = "";
		    	    		offset = 72;
		    	    		continue;
		    	    		
		    	    		
		    	    	// The last case fills slot 73, derives pushTag with the same five-position
		    	    	// key, sets both flags and leaves the switch with break instead of
		    	    	// continue.
		    	    	case 72:
		    	    		{
		    	    		value[saveIndex] = decryStr;//73
		    	    		char[] ch2 = "".toCharArray();
		    	    		int l = 0;
		    	    		do{
		    	    			int k;
		    	    			switch(l % 5){
		    	    			case 0:
		    	    				k = 78;
		    	    				break;
		    	    			case 1:
		    	    				k = 6;
		    	    				break;
		    	    			case 3:
		    	    				k = 12;
		    	    				break;
		    	    			default:
		    	    				k = 75;
		    	    				break;
		    	    			}
		    	    			ch2[l] = (char)(ch2[l] ^ k);
		    	    			l++;
		    	    		}while(l < ch2.length);
		    	    		pushTag = new String(ch2).intern();
		    	    		debugFlag = false;
		    	    		traceFlag = false;
		    	    		break;
		    	    		}
		    	    		
		    	    	default:
		    	    		value[saveIndex] = decryStr;//0
		    	    		saveIndex = 1;
		    	    		key = "";
		    	    		offset = 0;
		    	    		continue;
		    	    	}
		    	    	// Reached only after case 72, and it ends the while loop.
		    	    	break;
		    	}
		    	// The table is published only after all 74 slots are filled.
		    	stringTable = value;
	}
	
	/**
	 * Has three outcomes. If a handle exists but login has not finished, it waits. If connected
	 * and at most one heartbeat was missed, it keeps the link. Otherwise it starts a fresh
	 * connection.
	 */
	final void checkAndConnect(){
        Logger.v(stringTable[3], stringTable[6]);
        if(shouldReconnect()){
            Logger.d(stringTable[3], stringTable[5]);
            return;
        }
        if(connected && !hasMissedHeartbeats()){
            Logger.d(stringTable[3], stringTable[7]);
        } else
        { 
            // Pending retry (1011) and heartbeat-check (1005) messages are dropped so they do not
            // fire against the connection started on the next line.
            handler.removeMessages(1011);
            handler.removeMessages(1005);
            startConnection();
        }
    }
	/**
	 * Each call starts a new plain thread running DelayedWorker with the given value; onCreate
	 * passes 0 and every heartbeat reply passes 3600 when SdkConfig.workerEnabled is set.
	 */
	private void startWorker(long l1)
    {
		Logger.d();
        Thread thread = new Thread(new DelayedWorker(this, l1));
        thread.start();
    }

	/**
	 * Marks the link live by resetting both counters, broadcasts ConnectionState.a, arms the first
	 * heartbeat check 15 seconds later, and only then lets the sender thread send again.
	 */
	static void onLoginSucceeded(PushService service, long connection){
		Logger.d(stringTable[3], new StringBuilder(stringTable[16]).append(connection).toString());
		service.connected = true;
		service.retryCount = 0;
		service.missedHeartbeats = 0;
		ConnectingHelper.sendConnectionChanged(service.getApplicationContext(), ConnectionState.a);
		service.handler.sendEmptyMessageDelayed(1005, 15000L);
		service.senderThread.resumeSending();
	}

	/**
	 * Only logs the connection handle and code; it changes neither the connected flag, the
	 * counters nor any handler message.
	 */
	static void onLoginFailed(PushService service, long connection, int code){
		Logger.d(stringTable[3], new StringBuilder(stringTable[73]).append(connection).append(stringTable[72]).append(code).toString());
	}

	/**
	 * The service argument is not used; the call delegates directly to shutdownExecutor.
	 */
	static void stopExecutor(PushService service, ExecutorService executorservice){
		shutdownExecutor(executorservice);
	}

	/**
	 * Sends one heartbeat on the current connection and arms a reply timeout. Callers pass force
	 * to bypass the 30-second spacing check.
	 */
	static void sendHeartbeat(PushService service, boolean force){
		// Example: with lastActiveTime 100000 and a current time of 125000, the gap of 25000 ms is
		// under 30000, so only a forced call proceeds.
		if(force || System.currentTimeMillis() - service.lastActiveTime >= 30000L){
			Logger.d(stringTable[3], stringTable[67]);
			service.handler.removeMessages(1005);
			// Message 1005 is already removed at this point, so if the worker is closing or not
			// connected, the method only logs and sends nothing.
			if(!ConnectionWorker.closing.get() && service.connected){
				Long uid = PushPrefs.getUid();
				int sid = PushPrefs.getSid();
				long stamp = PushPrefs.getHeartbeatStamp();
				short imLoginFlag = ConnectingHelper.getIMLoginFlag();
				new StringBuilder(stringTable[68]).append(stamp).append(stringTable[69]).append(imLoginFlag);
				Logger.d();
				// The heartbeat uses the handle stored by ConnectionWorker at this moment,
				// together with uid, sid and stamp from PushPrefs.
				PushProtocol.HbJPush(ConnectionWorker.connectionHandle.get(), uid, sid, stamp, imLoginFlag);
				// The 10-second reply timeout is armed only if none is pending, so a second
				// heartbeat before a reply does not push the deadline back.
				if(!service.handler.hasMessages(1022)){
					service.handler.sendEmptyMessageDelayed(1022, 10000L);
				}
				return;
			}
		}
		Logger.v();
	}

	/**
	 * Logs the reason and the app key, then always tears the connection down in finally: it drops
	 * the heartbeat check, broadcasts ConnectionState.b, closes the worker, pauses sending and
	 * stops the service. Any exception thrown while logging is swallowed.
	 */
	private void handleFailure(String s, String s1)
    {
		try
        {
            (new StringBuilder(stringTable[66])).append(s1);
            Logger.d();
            if(StringUtil.isEmpty(s) || StringUtil.isEmpty(s1))
            {
                String.format(stringTable[65], s, s1);
                Logger.e();
            }
        }
        catch(Exception ee){
        }
        finally
        {
            if(handler.hasMessages(1005))
            {
                Logger.v();
                handler.removeMessages(1005);
            }
            ConnectingHelper.sendConnectionChanged(getApplicationContext(), ConnectionState.b);
            if(connectionTask != null)
            {
                connectionTask.close();
            } else
            {
                Logger.w();
            }
            senderThread.pauseSending();
            stopSelf();
        }
      }
	
	/**
	 * Returns the binder created in onCreate.
	 */
	@Override
	public IBinder onBind(Intent intent){
		Logger.d();
		return binder;
	}
	
	/**
	 * Waits at most about 200 ms. It first requests an orderly shutdown, then a forced one if
	 * tasks remain after 100 ms, then waits another 100 ms; a null executor is ignored.
	 */
	private static void shutdownExecutor(ExecutorService executorservice){
		Logger.v();
		if(executorservice != null){
			executorservice.shutdown();
			
			try{
				if(!executorservice.awaitTermination(100L, TimeUnit.MILLISECONDS)){
					executorservice.shutdownNow();
					if(!executorservice.awaitTermination(100L, TimeUnit.MILLISECONDS))
					{
						Logger.v();
					}
				}
			}catch(InterruptedException interruptedexception){
						// If interrupted while waiting, it forces shutdown and restores the
						// thread's interrupt flag so callers can still see it.
						executorservice.shutdownNow();
						Logger.v();
						java.lang.Thread.currentThread().interrupt();
			}
			
			Logger.v();
		}
	}
	
	/**
	 * Synchronized so two callers cannot each replace the executor and worker at the same time. It
	 * does nothing without network, and the next call must come from a later intent or message.
	 */
	private synchronized void startConnection(){
		Logger.d(stringTable[3], (new StringBuilder(stringTable[70])).append(android.os.Process.myPid()).toString());
		if(NetworkUtil.isConnected(getApplicationContext()))
        {
			// The previous executor is asked to stop before a new one is created, so an older
			// worker is not left queued behind the new one.
			if(executor != null && !executor.isShutdown()) {
				Logger.d();
				shutdownExecutor(executor);
			}
            executor = Executors.newSingleThreadExecutor();
            connectionTask = new ConnectionWorker(getApplicationContext(), handler, false);
            executor.execute(connectionTask);
            return;
		}else{
			 Logger.i(stringTable[3], stringTable[71]);
	         return;
		}	
	}

	/**
	 * Handles a dropped connection: unless the service was deliberately stopped, it pauses
	 * sending, clears the live state, broadcasts ConnectionState.b, stops the executor and
	 * schedules a retry when the network is up.
	 */
	static void onConnectionClosed(PushService service, long connection){
		Logger.d(stringTable[3], new StringBuilder(stringTable[20]).append(connection).toString());
		// Any positive stored value counts as stopped.
		int stopped = PushPrefs.getServiceStopped(service.getApplicationContext()) <= 0 ? 0 : 1;
		// The callback returns early only when no handle remains and the service is marked
		// stopped; in that case no retry is scheduled and the fields are left as they are.
		if(ConnectionWorker.connectionHandle.get() == 0L && stopped != 0){
			Logger.d();
			return;
		}
		service.senderThread.pauseSending();
		service.connected = false;
		service.missedHeartbeats = 0;
		ConnectingHelper.sendConnectionChanged(service.getApplicationContext(), ConnectionState.b);
		shutdownExecutor(service.executor);
		if(NetworkUtil.isConnected(service.getApplicationContext())){
			service.scheduleRetry();
		}
		// Incremented even when no retry was scheduled because the network was down, so the next
		// retry waits longer.
		service.retryCount++;
	}
	
	/**
	 * Posts one reconnect message (1011) after an exponential delay. It gives up after five
	 * failures unless the network type is 1, and it never queues a second retry while one is
	 * pending.
	 */
	final void scheduleRetry(){
		Logger.d(stringTable[3], (new StringBuilder(stringTable[19])).append(retryCount).toString());
		
		int i = NetworkUtil.getNetworkType(getApplicationContext());
		
		// exponential backoff, capped at half the heartbeat interval
		int j = (int)(Math.pow(2D, retryCount) * 3D * 1000D);
		int k = PushPrefs.getHeartbeatInterval();
		if(j > k * 1000 / 2)
			j = k * 1000 / 2;
		
		// Example: on the sixth consecutive failure (retryCount 5) with a network type other than
		// 1, nothing is posted.
		if(retryCount >= 5 && i != 1){
			Logger.d();
			return;
			
		}
		
		if(handler.hasMessages(1011)){
			Logger.d();
			return;
	    }else{
	        Logger.d(stringTable[3], (new StringBuilder(stringTable[18])).append(j).toString());
	        handler.sendEmptyMessageDelayed(1011, j);
	        
	        return;
	    }
	    	
	}

	/**
	 * Accepts a reply only from the current connection handle. It cancels the reply timeout,
	 * refreshes lastActiveTime and the miss counter, then runs the periodic side work: local
	 * notifications, enabled reports and the worker thread.
	 */
	static void onHeartbeatReplied(PushService service, long connection){
		Logger.d(stringTable[3], new StringBuilder(stringTable[17]).append(connection).toString());
		// A reply carrying an older handle is ignored, so it cannot reset the counters of the
		// current link.
		if(connection != ConnectionWorker.connectionHandle.get()){
			Logger.d();
			return;
		}
		if(service.handler.hasMessages(1022)){
			service.handler.removeMessages(1022);
		}
		service.lastActiveTime = System.currentTimeMillis();
		service.missedHeartbeats = 0;
		LocalNotificationManager.getInstance(service.getApplicationContext()).triggerPending(service.getApplicationContext());
		if(PushPrefs.isReportEnabled()){
			ReportHelper.report(service.getApplicationContext());
		}
		if(PushPrefs.isStatsEnabled()){
			StatsHelper.report(service.getApplicationContext());
		}
		// Info reporting needs both the due check and the enabled flag.
		if(PushPrefs.isInfoReportDue(service.getApplicationContext()) && PushPrefs.isInfoReportEnabled()){
			InfoReporter.report(service.getApplicationContext(), true, pushTag, traceFlag, debugFlag);
		}
		if(SdkConfig.workerEnabled){
			service.startWorker(3600L);
		}
	}

	/**
	 * Called when a heartbeat check or reply timeout fires. It counts the miss, then waits,
	 * reconnects or schedules the next check depending on the link state.
	 */
	static void onHeartbeatTimeout(PushService service){
		service.missedHeartbeats++;
		Logger.d(stringTable[3], new StringBuilder(stringTable[1]).append(service.missedHeartbeats).toString());
		Logger.v(stringTable[3], stringTable[0]);
		// A handle without a finished login is treated as a connection in progress, so the check
		// simply repeats in 10 seconds.
		if(service.shouldReconnect()){
			Logger.d(stringTable[3], stringTable[4]);
			service.handler.sendEmptyMessageDelayed(1005, 10000L);
			return;
		}
		// Example: the first miss leaves missedHeartbeats at 1, so the link is kept and checked
		// again in 5 seconds. A second miss makes it 2, so the worker is closed and a retry is
		// scheduled.
		if(!service.connected || service.hasMissedHeartbeats()){
			if(service.connectionTask != null){
				service.connectionTask.close();
			}
			service.scheduleRetry();
			return;
		}
		Logger.d(stringTable[3], stringTable[2]);
		service.handler.sendEmptyMessageDelayed(1005, 5000L);
	}
	
	/**
	 * Returns true from the second consecutive missed heartbeat onward.
	 */
	final boolean hasMissedHeartbeats(){
		return missedHeartbeats > 1;
	}

    /**
     * True when ConnectionWorker holds a nonzero handle but login has not yet set connected;
     * callers use it to wait rather than start another connection.
     */
    final boolean shouldReconnect()
    {
        return ConnectionWorker.connectionHandle.get() != 0L && !connected;
    }
    
    
    /**
     * Sets the running flags, the binder and the handler before SdkConfig.init, then sets up
     * sending and checks the saved app key when push is enabled. Whatever the result, it ends by
     * arming a repeating alarm and possibly the worker thread.
     */
    @Override
    public void onCreate(){
    	Logger.i();
    	new StringBuilder(stringTable[9]).append(Thread.currentThread().getId());
    	Logger.v();
    	SdkConfig.serviceRunning = true;
    	binder = new ServiceBinderImpl(this);
    	mainThreadId = Thread.currentThread().getId();
    	ServiceInterface.setServiceStarted(getApplicationContext(), true);
    	super.onCreate();
    	 handler = new PushHandler(this);
         Logger.d(stringTable[3], stringTable[13]);
    	// If init fails, pushEnabled stays false and senderThread stays null, so onStartCommand
    	// only posts message 1003.
    	if(SdkConfig.init(getApplicationContext())){
    		pushEnabled = NetworkUtil.isServiceEnabled(getApplicationContext());
    		if(pushEnabled){
    			
    			senderThread = new SenderThread(getApplicationContext(), handler);
    			
    			Context context = getApplicationContext();
    			
    			 final String presetKey = PushPrefs.getSavedAppKey();
    			 // Saved data is cleared only when a saved key exists, differs from table entry
    			 // 14, and differs from the current app key ignoring case.
    			 if (!StringUtil.isEmpty(presetKey) && !stringTable[14].equals( presetKey)
    			                    && !SdkConfig.appKey.equalsIgnoreCase( presetKey)) {
    			                Logger.d(stringTable[11], stringTable[10]);
    			                PushPrefs.clearSavedData();
    			                ConfigUtil.reset(context);
    			 }
    			 NetworkUtil.onServiceCreated(getApplicationContext());
                
                
    		}else{
                

                    Logger.w(stringTable[3], stringTable[8]);
    		}
    		
    	}
    	
    	Logger.v();
        // Example: an interval of 280 s gives a period of 280000 ms, with the first alarm at now
        // plus 280000. Type 0 is RTC_WAKEUP, and reusing an equal PendingIntent replaces any
        // earlier alarm rather than adding another.
        long l1 = 1000L * PushPrefs.getHeartbeatInterval();
        long l2 = System.currentTimeMillis() + l1;
        PendingIntent pendingintent = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), 0);
        AlarmManager alarmmanager = (AlarmManager)getSystemService(stringTable[12]);
        alarmmanager.setInexactRepeating(0, l2, l1, pendingintent);
        if(SdkConfig.workerEnabled){
        	startWorker(0L);
        }
        
    }
    
    @Override
    public void onDestroy(){
    	// Clears every queued handler message first, so no retry or heartbeat fires after
    	// teardown, then stops the sender, the connection and the executor.
    	super.onDestroy();
    	 (new StringBuilder(stringTable[15])).append(android.os.Process.myPid());
    	 Logger.d();        
         SdkConfig.serviceRunning = false;
         if(handler != null)
         {
             handler.removeCallbacksAndMessages(null);
         }
         NetworkUtil.onServiceDestroyed(getApplicationContext());
         if(senderThread != null)
         {
             // quitSafely exists only from API 18, so older devices fall back to quit, which drops
             // queued messages.
             if(Build.VERSION.SDK_INT < 18)
             {
                 senderThread.quit();
             } else
             {
                 senderThread.quitSafely();
             }
         }
         // The worker is closed only while a connection handle exists.
         if(connectionTask != null && ConnectionWorker.connectionHandle.get() != 0L)
         {
             connectionTask.close();
         }
         if(executor != null && !executor.isShutdown())
         {
             shutdownExecutor(executor);
         }
    }
    
    /**
     * Dispatches the intent action, read from the string table, to its handler. Nothing happens
     * when the action or the extras are missing, and the disabled-push case is handled in the
     * final else.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId){
    	
    	String s = null;
    	 Logger.d(stringTable[3], (new StringBuilder(stringTable[38])).append(intent).append(stringTable[63]).append(SdkConfig.initState).append(stringTable[37]).append(ConnectionWorker.connectionHandle.get()).toString());
    	 if(pushEnabled){
    		 Bundle bundle = null;
    		 if(intent != null){
    			 s = intent.getAction();
    			 bundle = intent.getExtras();
    		 }
    		 if(bundle != null){
    			 (new StringBuilder(stringTable[46])).append(bundle.toString());
    			 Logger.v();
    		 }
    		
    		 if(s != null && bundle != null)
             {
    			 Logger.d(stringTable[3], (new StringBuilder(stringTable[23])).append(s).toString());
                 
    			 // Builds a protocol request from a string and a nonzero type; a null string or a
    			 // type of 0 is only logged as an error.
    			 if(stringTable[55].equals(s)){
    				 
                     String s2 = bundle.getString(stringTable[44]);
                     int type = bundle.getInt(stringTable[28]);
                     if(s2 != null && type != 0)
                     {
                         Request request = RequestFactory.create(s2, type).build(SdkConfig.appKey);
                         int k = 0;
                         // Types 3 and 4 get a 300000 ms send timeout and all other types 60000
                         // ms.
                         if(type == 3 || type == 4)
                             k = 300000;
                         else
                             k = 60000;
                         // Type 1 re-enables and restarts the service when it is allowed to start,
                         // otherwise marks push disabled; in both cases the request is still
                         // queued to the sender thread.
                         if(type == 1)
                         {
                             if(ServiceInterface.canStartService(getApplicationContext()))
                             {
                            	 PushPrefs.setPushEnabled(getApplicationContext(), true);
                            	 PushPrefs.setServiceStopped(getApplicationContext(), 0);
                            	 ServiceInterface.setServiceStarted(getApplicationContext(), true);
                                 startConnection();
                             }else{
                            	 PushPrefs.setPushEnabled(getApplicationContext(), false);
                             }
                             
                         }
                         senderThread.send(request, k);
                     } else
                     {
                         Logger.e(stringTable[3], stringTable[29]);
                     }
    				 
    			 }else if(stringTable[21].equals(s)){
    					 
    				 // Heartbeat trigger. With no handle it runs checkAndConnect. Otherwise it
    				 // posts a heartbeat check now, or after the given delay as message 1004,
    				 // replacing any pending one.
    				 NetworkUtil.acquireWakeLock(this);
    				 if(ConnectionWorker.connectionHandle.get() == 0L){
    					 checkAndConnect();
    				 }else{
    					 int delay = bundle.getInt(stringTable[36], 0);
                         // An empty string under key 22 posts message 1005 at once. A nonzero
                         // delay replaces pending 1005 and 1004 with one delayed 1004. Otherwise
                         // 1005 is reposted unless a 1004 is still pending.
                         if(StringUtil.isEmpty(bundle.getString(stringTable[22])))
                         {
                        	 handler.sendEmptyMessage(1005);
                             
                         } else
                         if(delay != 0)
                         {
                             handler.removeMessages(1005);
                             handler.removeMessages(1004);
                             handler.sendEmptyMessageDelayed(1004, delay);
                         } else
                         {
                             handler.removeMessages(1005);
                             if(!handler.hasMessages(1004))
                             	handler.sendEmptyMessage(1005);
                             
                         }
    				 }
    				 
    				 // The wake lock is held only while these messages are queued, not while they
    				 // run.
    				 NetworkUtil.releaseWakeLock();
    					 
    			 }else if (stringTable[60].equals(s)) {
    				 // Connectivity-change action: state a either starts a connection or, when a
    				 // handle exists, posts message 1006; any other state is only logged.
    				 NetworkUtil.acquireWakeLock(this);
    				 String conState = bundle.getString( stringTable[61]);
            		 if (!StringUtil.isEmpty(conState)) {
                         if (conState.equals(ConnectionState.a.name())) {
                             Logger.d();
                             if (ConnectionWorker.connectionHandle.get() == 0L) {
                                 checkAndConnect();
                             } else {
                            	 handler.sendEmptyMessage(1006);
                             }
                         } else {
                        	 conState.equals(ConnectionState.b.name());
                        	 Logger.d();
                         }
                     } else {
                    	 Logger.d( );
                     }
            		 NetworkUtil.releaseWakeLock();
    			 }else if (stringTable[43].equals(s)) {
    				 PushPrefs.setServiceStopped(getApplicationContext(), 0);
    				 if (ConnectionWorker.connectionHandle.get() == 0L) {
    					 startConnection();
                     } else {
	                     Logger.d();
                     }
    			 }else if (stringTable[41].equals(s)) {
                	 PushPrefs.setServiceStopped(getApplicationContext(), 1);
                	 handleFailure(bundle.getString(stringTable[31]), SdkConfig.appKey);
    			 }else if(stringTable[48].equals(s)){
    				 bundle.getString(stringTable[30]);
    			 }else if (stringTable[52].equals(s)) {
					 int s5 = bundle.getInt(stringTable[57], -1);
                     if (s5 != -1) {
                    	 Logger.d();
                     }
    			 }else if (stringTable[53].equals(s)) {
					 if (ConnectionWorker.connectionHandle.get() == 0L) {
                         startConnection();
                     }
				 
					 String notify_msg = bundle.getString(stringTable[25]);
					 String custom_content = bundle.getString(stringTable[50]);
					 long msgid = bundle.getLong(stringTable[32], 0L);
					 if (notify_msg != null || custom_content != null) {
                         JSONObject json = new JSONObject();
                         try {
                             if (notify_msg != null)
                                 json.put(stringTable[25], notify_msg);
                             if (custom_content != null)
                                 json.put(stringTable[50], custom_content);
                             String s14 = json.toString();
							 ContentRequest msg = new ContentRequest(msgid, SdkConfig.appKey, s14);
                             senderThread.send(msg, 20000);
                         } catch (JSONException e) {
                        	 new StringBuilder(stringTable[56]).append(e.getMessage());
                        	 Logger.w();
                         }
                     }
    			 }else if (stringTable[33].equals(s)) {
    				 PushPrefs.setServiceStopped(getApplicationContext(), 0);
    				 if (ConnectionWorker.connectionHandle.get() == 0L) {
    					 startConnection();
                     } else {
	                     Logger.d();
                     }
    			 }else if (stringTable[58].equals(s) || stringTable[24].equals(s)) {
    				 // these actions need no handling here
    			 }else if (stringTable[35].equals(s)) {
    				 int settingType = bundle.getInt(stringTable[40]);
    				 new StringBuilder(stringTable[54]).append(settingType);
    				 Logger.v();
    				 switch (settingType) {
    				 case 1:
    				 {
    					 String first = bundle.getString(stringTable[26]);
    					 String second = bundle.getString(stringTable[64]);
    					 PushPrefs.savePushTimes(getApplicationContext(), first, second);
    					 break;
    				 }
    				 case 2:
    				 {
    					 // Example: with a new maximum of 3 and 5 queued ids, 2 of the oldest
    					 // notifications are removed before the maximum is stored.
    					 int maxCount = bundle.getInt(stringTable[51]);
    					 int current = NotificationIdQueue.size();
    					 if (maxCount < current) {
    						 int excess = current - maxCount;
    						 new StringBuilder(stringTable[45]).append(excess);
    						 Logger.v();
    						 NotificationUtil.removeOldest(getApplicationContext(), excess);
    					 }
    					 PushPrefs.setMaxNotificationCount(getApplicationContext(), maxCount);
    					 break;
    				 }
    				 case 3:
    				 {
    					 String setting = bundle.getString(stringTable[42]);
    					 PushPrefs.saveQuietPeriod(getApplicationContext(), setting);
    					 break;
    				 }
    				 case 4:
    				 {
    					 String setting = bundle.getString(stringTable[27]);
    					 PushPrefs.saveConfigString(getApplicationContext(), setting);
    					 break;
    				 }
    				 case 5:
    				 {
    					 boolean enabled = bundle.getBoolean(stringTable[47]);
    					 PushPrefs.setPushEnabled(getApplicationContext(), enabled);
    					 break;
    				 }
    				 case 6:
    				 {
    					 JPushLocalNotification notification = (JPushLocalNotification) bundle.getSerializable(stringTable[62]);
    					 LocalNotificationManager.getInstance(getApplicationContext()).addNotification(getApplicationContext(), notification);
    					 break;
    				 }
    				 case 7:
    				 {
    					 long notificationId = bundle.getLong(stringTable[39]);
    					 LocalNotificationManager.getInstance(getApplicationContext()).removeNotification(getApplicationContext(), notificationId);
    					 break;
    				 }
    				 case 8:
    					 LocalNotificationManager.getInstance(getApplicationContext()).clearNotifications(getApplicationContext());
    					 break;
    				 case 9:
    				 {
    					 // Records a shown notification id once, and when the queue grows past the
    					 // stored maximum, cancels the oldest; a polled id of 0 is not cancelled.
    					 int notificationId = bundle.getInt(stringTable[49]);
    					 if (!NotificationIdQueue.contains(notificationId)) {
    						 NotificationIdQueue.add(notificationId);
    					 }
    					 if (NotificationIdQueue.size() > PushPrefs.getMaxNotificationCount(getApplicationContext())) {
    						 int oldest = NotificationIdQueue.poll();
    						 if (oldest != 0) {
    							 NotificationUtil.cancel(getApplicationContext(), oldest);
    						 }
    					 }
    					 break;
    				 }
    				 case 10:
    					 NotificationUtil.clearAll(getApplicationContext());
    					 break;
    				 default:
    					 break;
    				 }
    			 }else{
    				 new StringBuilder(stringTable[34]).append(s);
    				 Logger.w();
    			 }
            }
    	 }else{
    		 // With push disabled, every start only posts message 1003 after 100 ms.
    		 Logger.d(stringTable[3], stringTable[59]);
             handler.sendEmptyMessageDelayed(1003, 100L);
    	 }    	 
    	// Returns 1, which is START_STICKY, so the system may recreate the service after it is
    	// killed.
    	return 1;
    	
    }
    /**
     * Logs and defers to the default behaviour.
     */
    @Override
    public boolean onUnbind(Intent intent){
    	Logger.e();
    	return super.onUnbind(intent);
    }
}
