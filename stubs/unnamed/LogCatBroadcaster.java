// Stand-in for the helper that the app's IDE adds to debug builds to forward the app's log; no registry serves it.
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class LogCatBroadcaster implements Runnable {

	static boolean mStarted = false;

	Context mContext;

	LogCatBroadcaster(Context context) {
		mContext = context;
	}

	public static synchronized void start(Context context) {
		if (mStarted) {
			return;
		}
		mStarted = true;
		Thread thread = new Thread(new LogCatBroadcaster(context.getApplicationContext()));
		thread.setDaemon(true);
		thread.start();
	}

	@Override
	public void run() {
		try {
			Process process = Runtime.getRuntime().exec("logcat");
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(process.getInputStream()));
			String line;
			while ((line = reader.readLine()) != null) {
				Intent intent = new Intent("unnamed.LOGCAT_LINE");
				intent.putExtra("line", line);
				mContext.sendBroadcast(intent);
			}
		} catch (Exception e) {
			// no log to read here: nothing to forward
		}
	}
}
