/*
 * Bridges Android and Unity. init() stores the activity and context and posts message 2, whose
 * handler waits one second on a Timer and then sends 0 to Unity's IsSMS and GetOperatorID and
 * requests ad flags 6-11. Message 0 shows an exit dialog and 104 shows a toast.
 */
package talravo.smsPack;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import csc.yyjj.nearme.gamecenter.UnityPlayerActivity;

import java.util.Timer;
import java.util.TimerTask;

public class JniTestHelper {
	static Activity instance;
	public static Context context;

	public static void init( Activity instance, Context context){
		JniTestHelper.instance = instance;
		JniTestHelper.context = context;
		try{
			mHandler.sendEmptyMessage(2);
		}catch(Exception e){

		}

	}




	/**
	 * Built with the no-argument Handler constructor when the class is first initialised, so
	 * messages run on that thread's Looper. Case 0 needs context to be an Activity for the dialog.
	 */
	public static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					new AlertDialog.Builder(context).setMessage("您就这么离开吗?").setPositiveButton("离开", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							instance.finish();
							System.exit(0);
						}
					}).setNegativeButton("继续", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

						}
					}).create().show();
					break ;

				case 2:
					Timer timer = new Timer();
					timer.schedule(new TimerTask() {
						public void run() {
							// Runs on the Timer's own thread, not the handler's.
							androidUnity();
						}
					},1000);
					break ;

				case 104:
					Toast.makeText(instance, "暂时无法购买", 100).show();
					break;
			}
		}
	};

	public static void androidUnity() {

		UnityPlayer.UnitySendMessage("SMSsuccess", "IsSMS", Integer.toString(0));
		UnityPlayer.UnitySendMessage("SMSsuccess", "GetOperatorID", Integer.toString(0));
		for (int i=6;i<12;i++){
		UnityPlayerActivity.GetAdFlag(i);
		}
	}






}
