/*
 * Stand-in for the operator's billing SDK (cn.cmgame.billing.api), which cannot be had here.
 * Every purchase answers unpaid; only a test's own call to setPaidForTest makes it answer paid.
 * exit asks with a plain confirm dialog and viewMoreGames shows a short notice.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

public class GameInterface {
	/** The result code doBilling answers: 1 is paid, anything else unpaid. */
	private static int billingResult = 2;

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	/** For tests only: makes doBilling answer paid (true) or unpaid (false). */
	public static void setPaidForTest(boolean paid) {
		billingResult = paid ? 1 : 2;
	}

	public static void initializeApp(Activity activity) {
	}

	public static boolean isMusicEnabled() {
		return true;
	}

	public static void viewMoreGames(Context context) {
		Toast.makeText(context, "更多游戏，敬请期待", Toast.LENGTH_SHORT).show();
	}

	public static void doBilling(Context context, boolean isRepeated, boolean isUseSms, String billingIndex,
			String cpParam, IPayCallback callback) {
		callback.onResult(billingResult, billingIndex, null);
	}

	public static void exit(Context context, final GameExitCallback callback) {
		new AlertDialog.Builder(context).setTitle("退出游戏").setMessage("确认退出游戏吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				}).show();
	}
}
