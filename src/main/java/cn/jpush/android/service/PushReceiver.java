/*
 * Routes each incoming broadcast to SDK helpers by comparing its action with entries of a string
 * table that is decoded once when the class loads. Nothing is handled for a null intent or when
 * the SDK configuration check fails. Package added or removed events send reports; an added
 * package can also trigger status reports and a launch from a stored record. Other actions open a
 * downloaded file, hand a triggered message to MessageHelper, show toasts or forward the extras as
 * a permission-guarded broadcast. Network changes update the shared ConnectionState flag, notify
 * ServiceInterface and persist the result.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.SdkConfig;
import cn.jpush.android.api.PackageLauncher;
import cn.jpush.android.data.DownloadEntity;
import cn.jpush.android.data.MessageEntity;
import cn.jpush.android.data.PackageRecord;
import cn.jpush.android.data.PushEntity;
import cn.jpush.android.helpers.MessageHelper;
import cn.jpush.android.helpers.ReportHelper;
import cn.jpush.android.util.Logger;
import cn.jpush.android.util.NetworkUtil;
import cn.jpush.android.util.StartupHelper;
import cn.jpush.android.util.StringUtil;

import java.io.File;

public class PushReceiver extends BroadcastReceiver {
	/**
	 * Action names, extra keys, log tags and toast text are read from this table by index, so
	 * reordering entries changes what each branch matches or reads.
	 */
	private static final String[] encodedStrings;
	public static PushEntity currentMessage = null;

	static {
		// onReceive reads indexes up to 51, so this literal must keep at least 52 entries (four
		// rows of 13).
		String[] encoded = {
				"", "", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "", "", "", ""
		};
		// The decoded values go into a fresh array that is assigned to the field only after every
		// entry has been processed.
		String[] decoded = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			decoded[index] = decode(encoded[index]);
		}
		encodedStrings = decoded;
	}

	// Reverses the XOR obfuscation of the string table.
	private static String decode(String value) {
		// Each char is XORed with a key picked by its position mod 5; for example, index 7 gives 7
		// % 5 = 2, which takes the default key 13. Running the same keys again returns the input,
		// and intern makes equal results share one instance.
		char[] chars = value.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 12;
					break;
				case 1:
					key = 25;
					break;
				case 3:
					key = 109;
					break;
				default:
					key = 13;
					break;
			}
			chars[index] = (char) (key ^ chars[index]);
		}
		return new String(chars).intern();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (null == intent) {
			Logger.warn(encodedStrings[50], encodedStrings[39]);
			return;
		}

		String appKey = null;
		String action;
		try {
			action = intent.getAction();
			Logger.debug(encodedStrings[50],
					new StringBuilder(encodedStrings[8]).append(action)
							.toString());
		} catch (NullPointerException e) {
			Logger.warn(encodedStrings[50], encodedStrings[48]);
			return;
		}
		// This gate covers every action branch below, so an invalid configuration drops every
		// broadcast without logging.
		if (!SdkConfig.isValid(context.getApplicationContext())) {
			return;
		}
		// Startup preparation runs before the service is scheduled, and the service start is
		// delayed by 500 ms.
		if (action.equals(encodedStrings[7])) {
			StartupHelper.prepare(context);
			ServiceInterface.startDelayed(context, 500);
		} else if (action.equals(encodedStrings[43])) {
			String data = intent.getDataString();
			if (null == data) {
				Logger.warn(encodedStrings[50], action + encodedStrings[10]);
				return;
			}

			// The length test uses the trimmed data, but substring(8) cuts the untrimmed string;
			// for a 20-char data string, the last 12 chars become appKey.
			if (data.trim().length() > 8
					&& data.startsWith(encodedStrings[13])) {
				appKey = data.substring(8);
			} else {
				Logger.warn(encodedStrings[50], encodedStrings[23] + data);
				return;
			}

			ReportHelper.sendReport(context, PackageReport.removed(appKey));
		} else if (action.equals(encodedStrings[18])) {
			String data = intent.getDataString();
			if (null == data) {
				Logger.warn(encodedStrings[50], action + encodedStrings[10]);
				return;
			}

			if (data.trim().length() > 8
					&& data.startsWith(encodedStrings[13])) {
				appKey = data.substring(8);
			} else {
				Logger.warn(encodedStrings[50], encodedStrings[23] + data);
				return;
			}

			// The stored record is looked up before the added report is sent. Its parts are read
			// as message id, then component, then an optional launch target.
			String record = PackageRecord.find(context, appKey);
			ReportHelper.sendReport(context, PackageReport.added(appKey));
			try {
				if (!TextUtils.isEmpty(record)) {
					String[] parts = record.split("");
					if (parts.length <= 0) {
						return;
					}
					String msgId = parts[0];
					ReportHelper.reportStatus(msgId, 1002, context);
					// If the record has fewer parts, the component defaults to an empty string and
					// the launch target stays empty.
					String component = parts.length >= 2 ? parts[1] : "";
					String launchTarget = "";
					if (parts.length >= 3) {
						launchTarget = parts[2];
					}
					Logger.error();
					// Status 1100 is reported only when the component differs from the table entry
					// and NetworkUtil does not find it for this package.
					if (!component.equals(encodedStrings[31])
							&& !NetworkUtil.hasComponent(context, appKey, component)) {
						Logger.debug();
						ReportHelper.reportStatus(msgId, 1100, context);
					}
					// A non-empty launch target is launched; otherwise the message id is passed
					// instead.
					PackageLauncher.launch(context,
							!StringUtil.isEmpty(launchTarget) ? launchTarget : msgId);
				}
			} catch (Exception e) {
				e.getMessage();
				Logger.error();
				return;
			}
		} else if (action.equals(encodedStrings[22])) {
			ServiceInterface.handleRequest(context);
		} else if (action.equals(encodedStrings[16])) {
			PushEntity message = (PushEntity) intent
					.getSerializableExtra(encodedStrings[34]);

			// Only downloaded messages continue; the cast below needs such a message to be a
			// DownloadEntity.
			if (null == message || !message.isDownloaded())
				return;
			ReportHelper.reportStatus(message.messageId, 1015, context);

			DownloadEntity downloadMsg = (DownloadEntity) message;

			Intent i = new Intent();
			// NEW_TASK is required because a receiver's context is not an Activity.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setAction(encodedStrings[41]);
			i.setDataAndType(Uri.fromFile(new File(downloadMsg.filePath)),
					encodedStrings[6]);
			context.startActivity(i);
		} else if (action.startsWith(encodedStrings[21])) {
			// A missing event type reads as 0. Only type 0 is dropped when the service is stopped
			// or the device is offline; other types skip both checks.
			int eventType = intent.getIntExtra(
					encodedStrings[38], 0);

			new StringBuilder(encodedStrings[15]).append(eventType);
			Logger.debug();
			if (0 == eventType) {
				if (ServiceInterface.isStopped(context)) {
					Logger.info();
					return;
				}

				if (!NetworkUtil.isConnected(context)) {
					Logger.info();
					return;
				}
			}

			String msgId = intent.getStringExtra(encodedStrings[30]);
			if (StringUtil.isEmpty(msgId)) {
				Logger.warn(encodedStrings[50], encodedStrings[35]);
				return;
			}

			String extra = intent.getStringExtra(encodedStrings[40]);
			String appPackageName = intent
					.getStringExtra(encodedStrings[0]);
			String intentExtra = intent
					.getStringExtra(encodedStrings[29]);

			MessageEntity msg = MessageHelper.parse(context, msgId, appPackageName, extra, intentExtra);

			if (null == msg) {
				Logger.warn();
				return;
			}
			// The triggered flag is set before MessageHelper.handle sees the message.
			msg.triggered = true;
			MessageHelper.handle(context, msg);
			// Aborting stops this ordered broadcast from reaching lower-priority receivers.
			abortBroadcast();
		} else if (action.startsWith(encodedStrings[12])) {
			// When the multi-process flag is set, a toast is shown and the method returns at the
			// end of this block. Otherwise handling falls through to the notification report and
			// forwarding.
			boolean mMultiProcess = intent.getBooleanExtra(encodedStrings[42], false);
			if (mMultiProcess) {
				String mContent = intent
						.getStringExtra(encodedStrings[19]);
				int mStatus = intent
						.getIntExtra(encodedStrings[51], -1);
				// A missing status reads as -1 and takes the plain toast path. Statuses 1 and 2
				// replace tips2 and tips4; any other status keeps the defaults.
				if (-1 != mStatus) {
					if (!StringUtil.isEmpty(mContent)) {
						String tips1 = encodedStrings[3];
						String tips2 = encodedStrings[28];
						String tips3 = encodedStrings[11];
						String tips4 = encodedStrings[26];
						switch (mStatus) {
							case 1:
								tips2 =  encodedStrings[37];
								tips3 =  encodedStrings[11];
								tips4 = encodedStrings[25];
								break;
							
							case 2:
								tips2 = encodedStrings[45];
								tips3 = encodedStrings[11];
								tips4 = encodedStrings[27];
								break;
						}
						StringBuilder tips = new StringBuilder();
						tips.append(tips1).append(mContent)
								.append(tips2).append(tips3).append(tips4)
								.append(encodedStrings[46]);

						// Three spans colour parts of tips1+content+tips2+tips3+tips4. With tips1
						// of length 4, content of 6 and tips2 of 8, the first span is [4,10). The
						// second is [12,18), which skips the first 2 chars of tips2. The third
						// starts after tips3 and covers tips4.
						SpannableStringBuilder spannable = new SpannableStringBuilder(
								tips);
						int tips1Len = tips1.length();
						int tipsContentLen = mContent
								.length();
						int start = tips1Len;
						int end = tips1Len + tipsContentLen;
						spannable.setSpan(new ForegroundColorSpan(
								0xFF3197FF), start, end,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

						int tips2Len = tips2.length();
						start = end + 2;
						end = start + tips2Len - 2;
						spannable.setSpan(new ForegroundColorSpan(
								0xFF3197FF), start, end,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

						int tips3Len = tips3.length();
						start = end + tips3Len;
						end = start + tips4.length();
						spannable.setSpan(new ForegroundColorSpan(
								0xFF3197FF), start, end,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

						// The coloured text replaces the toast's text only when its default view
						// is a LinearLayout whose first child is a TextView; otherwise the plain
						// content is shown.
						Toast toastView = Toast.makeText(context,
								mContent, Toast.LENGTH_LONG);
						View toastContent = toastView.getView();
						if (toastContent instanceof LinearLayout) {
							LinearLayout contentLinearLayout = (LinearLayout) toastContent;
							View linearChild = contentLinearLayout.getChildAt(0);

							if (linearChild instanceof TextView) {
								TextView toastText = (TextView) linearChild;
								if (null != spannable) {
									toastText.setText(spannable);
								}
								
								toastText.setTextSize(13);
							}
						}

						toastView.show();
					}
				} else {
					String jumpUri = intent
							.getStringExtra(encodedStrings[4]);
					Toast toastView = Toast.makeText(context, mContent,
							Toast.LENGTH_LONG);
					View toastContent = toastView.getView();
					if (toastContent instanceof LinearLayout) {
						LinearLayout contentLinearLayout = (LinearLayout) toastContent;
						View linearChild = contentLinearLayout.getChildAt(0);

						if (linearChild instanceof TextView) {
							TextView toastText = (TextView) linearChild;
							// In this path, the jump URI replaces the toast text only when it is
							// non-empty.
							if (!StringUtil.isEmpty(jumpUri)) {
								toastText.setText(jumpUri);
							}
							
							toastText.setTextSize(13);
						}
					}
					toastView.show();
				}
				return;
			}

			String notificationId = intent
					.getStringExtra(encodedStrings[47]);
			if (!StringUtil.isEmpty(notificationId)) {
				String requestId = intent.getStringExtra(encodedStrings[1]);
				new StringBuilder(encodedStrings[2])
						.append(requestId);
				Logger.debug();

				// Status 1000 is reported unless requestId is exactly the empty string; a null
				// requestId still reports.
				boolean unreachable = null == requestId ? false : ""
						.equals(requestId);
				if (!unreachable) {
					ReportHelper.reportStatus(notificationId, 1000, context);
				}
			}

			// Forwarding happens only when some receiver handles the delivery action. All extras
			// are copied, and the category is the target package, which defaults to this app's
			// package.
			boolean hasBroadcast = NetworkUtil.hasReceiver(
					context, encodedStrings[17], true);
			if (hasBroadcast) {
				Intent delivery = new Intent(encodedStrings[17]);
				Bundle extras = intent.getExtras();
				delivery.putExtras(extras);
				String mAppPackageName = intent
						.getStringExtra(encodedStrings[36]);
				if (StringUtil.isEmpty(mAppPackageName)) {
					mAppPackageName = context.getPackageName();
				}
				delivery.addCategory(mAppPackageName);
				
				new StringBuilder(
						encodedStrings[20])
						.append(mAppPackageName);
				Logger.info();
				// The broadcast requires the package name plus the table suffix as a permission,
				// so only receivers holding it get the delivery.
				context.sendBroadcast(
						delivery, mAppPackageName
								+ encodedStrings[14]);
			} else {
				Logger.debug(encodedStrings[50],
						encodedStrings[33]);

				// When no receiver is found, NetworkUtil is told instead of sending anything.
				NetworkUtil.onReceiverMissing(context);
			}
		} else if (action.equalsIgnoreCase(encodedStrings[32])) {
			NetworkInfo networkInfo = (NetworkInfo) intent
					.getParcelableExtra(encodedStrings[44]);
			if (null == networkInfo) {
				Logger.warn();
				return;
			}

			new StringBuilder(
					encodedStrings[5])
					.append(networkInfo.toString());
			Logger.debug();

			// MMS and SUPL network changes return before any state is changed or saved.
			if (ConnectivityManager.TYPE_MOBILE_MMS == networkInfo.getType()
					|| ConnectivityManager.TYPE_MOBILE_SUPL == networkInfo
							.getType()) {
				Logger.debug();
				return;
			}

			// The no-connectivity extra takes precedence over the reported state.
			boolean noConnectivity = intent.getBooleanExtra(encodedStrings[49], false);
			boolean connected = false;
			if (noConnectivity) {
				Logger.debug();
				// On disconnect the shared flag is cleared before ServiceInterface is notified,
				// while the connected branch notifies first and then sets it.
				ConnectionState.connected = false;
				ServiceInterface.onNetworkDisconnected(context);
			} else if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
				Logger.debug();
				// set current state & start connection service
				ServiceInterface.onNetworkConnected(context);
				ConnectionState.connected = true;

				// Pending downloads resume only after a connection is reported.
				if (DownloadService.hasPendingTasks())
					DownloadService.resumePending(context);
				connected = true;
			} else if (NetworkInfo.State.DISCONNECTED == networkInfo.getState()) {
				Logger.debug();

				ConnectionState.connected = false;
				ServiceInterface.onNetworkDisconnected(context);
			} else {
				new StringBuilder(
						encodedStrings[9])
						.append(networkInfo.getState()).append(
								encodedStrings[24]);
				Logger.debug();
			}

			// The saved value is true only in the CONNECTED branch; a disconnect or any other
			// state saves false.
			NetworkUtil.saveNetworkState(context, connected);
		}
	}

}
