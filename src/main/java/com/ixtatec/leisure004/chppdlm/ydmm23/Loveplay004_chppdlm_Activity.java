/*
 * Main activity that ties the game's canvases, sensors and billing together. onCreate builds the
 * full-screen CanvasView, the accelerometer listener and the billing interface; the first onStart
 * then sets up display statics, creates the four canvases once and opens the menu. Each screen
 * change calls setLoad, shows the load canvas and runs preData on a new thread that frees every
 * screen's data, loads the one named by LoadCanvas.status and then clears isLoading. Purchases
 * pass from setMessage to the handler, then to checkFees and GameInterface.doBilling, whose
 * callback grants items by the static indexOfSmsType and saves GDataBase.
 */
package com.ixtatec.leisure004.chppdlm.ydmm23;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;
import android.widget.VideoView;

import cn.cmgame.billing.api.GameInterface;

import com.erTool.erDisplay.WELVIRO;
import com.erTool.erDisplay.MainCanvas;
import com.erTool.erDisplay.MainDisplay;
import com.erTool.erPreTool.BitGame;
import com.erTool.erPreTool.PeoCtr;
import com.erTool.erTouch.CanvasView;
import com.welviro.canvasMain.erMain.GameCanvas;
import com.welviro.canvasMain.erMain.LoadCanvas;
import com.welviro.canvasMain.erMain.LogoCanvas;
import com.welviro.canvasMain.erMain.MenuCanvas;
import com.welviro.shareTool.GDataBase;
import com.welviro.shareTool.GameSta;
import com.welviro.shareTool.PreSta;
import com.welviro.shareTool.SoundPlayer;
import com.welviro.sunData.MenuData;
import com.welviro.sunData.PreData;
import com.norvino.chppdlm.rsgf.R;

/**
 * Activity启动入口
 */
public class Loveplay004_chppdlm_Activity extends Activity {
	/**
	 * Static handle to the current activity, set in both the constructor and onCreate, because the
	 * static billing callbacks, Toasts and dialogs have no instance of their own.
	 */
	public static Loveplay004_chppdlm_Activity eracti;
	private static Context context;
	/**
	 * Created only inside onCreate's null check, together with sm; onResume and onPause use both,
	 * so onCreate must run first.
	 */
	private SensorEventListener myAccelerometerListener = null;
	private SensorManager sm = null;
	/**
	 * Set by showMainView so that later onStart calls, such as returning from the background, do
	 * not rebuild the view.
	 */
	private boolean isStarted = false;
	public static VideoView videoView;

	// 移动基地计费
	private static boolean isFree = false;
	/**
	 * Used by onKeyUp when billing is active: confirming ends the process, and cancelling leaves
	 * the game running.
	 */
	private static final GameInterface.GameExitCallback cmExitCallBack = new GameInterface.GameExitCallback() {
		public void onConfirmExit() {
			System.exit(0);
		}

		public void onCancelExit() {
		}
	};

	/**
	 * Sets eracti before onCreate runs, so static code sees this instance from construction on.
	 */
	public Loveplay004_chppdlm_Activity() {
		eracti = this;
	}

	public void moreGameYD() {
		GameInterface.viewMoreGames(eracti);
	}

	public boolean setMusicForCCMM() {
		return GameInterface.isMusicEnabled();
	}

	/**
	 * Result code 1 counts as success; 2 and every other code go to onBillingFail. billingIndex
	 * and obj are ignored, so the grant depends only on indexOfSmsType as it stands when the
	 * callback fires.
	 */
	private static final GameInterface.IPayCallback cmPayResult = new GameInterface.IPayCallback() {
		public void onResult(int resultCode, String billingIndex, Object obj) {
			switch (resultCode) {
			case 1:
				onBillingSuccess();
				break;
			case 2:
				onBillingFail();
				break;

			default:
				onBillingFail();
				break;
			}
		}
	};

	/**
	 * Selects the pending purchase. setMessage sets it before billing starts; generatePayCode,
	 * onBillingSuccess and onBillingFail read it. Only 0 to 8 grant anything.
	 */
	public static int indexOfSmsType = 0;
	/**
	 * True while a preData thread is loading. The show methods set it, and runEr1, runEr2 and
	 * runEr3 clear it.
	 */
	public static boolean isLoading = false;

	/**
	 * Static so that the static showGameMenu can start it; runEr1 and runEr3 have the same body as
	 * instance fields.
	 */
	public static Runnable runEr2 = new Runnable() {
		public void run() {
			preData();
			isLoading = false;
		}
	};

	/**
	 * Grants by indexOfSmsType. 0 adds 3 to each of props 0 to 3 and sets gmode 1. 1 to 4 add
	 * MenuData.prop[index-1] to one prop; for example, index 2 adds prop[1]=1 to prop 1. 5 adds 5
	 * to each prop. 6 raises layerc for PreData's current gmode by one. 7 and 8 set game mode 1
	 * and 2 to 1. Any other index grants nothing but still saves and shows a Toast.
	 */
	public static void onBillingSuccess() {
		switch (indexOfSmsType) {
		case 0:
			for (int i = 0; i < 4; i++) {
				GDataBase.db.setProp(i,
						GDataBase.db.getProp(i) + 3);
			}
			GDataBase.db.setGmode(1);
			break;
		case 1:
		case 2:
		case 3:
		case 4:
			GDataBase.db.setProp(indexOfSmsType - 1, GDataBase.db
					.getProp(indexOfSmsType - 1)
					+ MenuData.prop[indexOfSmsType - 1]);
			break;
		case 5:
			for (int i = 0; i < 4; i++) {
				GDataBase.db.setProp(i, GDataBase.db.getProp(i) + 5);
			}
			break;
		case 6:
			GDataBase.db.setLayerc(PreData.pd.getGmode(),
					GDataBase.db.getLayerc(PreData.pd.getGmode()) + 1);
			break;
		case 7:
		case 8:
			GDataBase.db.setGameMode(indexOfSmsType - 6, 1);
			break;
		}
		String num = "支付成功";
		// Only index 5 gets the longer message, which lists the four bubble items at 5 each.
		if (indexOfSmsType == 5) {
			num = "支付成功,恭喜你获得爆弹泡泡X5,冻结泡泡X5,双倍泡泡X5,魔术泡泡X5";
		}
		// Saves before the Toast so the grant is persisted even if the app is closed right after.
		GDataBase.db.saveDB();
		Toast.makeText(eracti, num, Toast.LENGTH_LONG).show();
	}

	/**
	 * A failed purchase at index 0 resets GameSta.MENU and reloads the menu. Every failure shows
	 * the failure Toast.
	 */
	public static void onBillingFail() {
		if (indexOfSmsType == 0) {
			GameSta.MENU = 0;
			showGameMenu();
		}
		Toast.makeText(Loveplay004_chppdlm_Activity.eracti, "支付失败",
				Toast.LENGTH_LONG).show();
	}

	/**
	 * Turns a zero-based index into a three-character code: payId 0 gives "001", 8 gives "009",
	 * and 9 gives "010".
	 */
	private String generatePayCode(int payId) {
		int numPayId = payId + 1;
		String appendCode = "0" + numPayId;
		if (numPayId < 10) {
			appendCode = "00" + numPayId;
		}
		return appendCode;
	}

	/**
	 * With isFree set, it skips payment and grants at once. Otherwise it asks GameInterface to
	 * bill the generated code. Exceptions are only printed, so then neither callback runs.
	 */
	void checkFees() {
		try {
			if (!isFree) {
				String billingIndex = generatePayCode(indexOfSmsType);
				GameInterface.doBilling(eracti, true, true, billingIndex, "",
						cmPayResult);
			} else {
				onBillingSuccess();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Created on the thread that builds the activity, so checkFees runs there whatever thread
	 * called setMessage; msg.what is not read.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			checkFees();
		}
	};

	/**
	 * Stores the index before posting, so the handler's checkFees sees it; repeat only fills
	 * msg.what.
	 */
	public void setMessage(int repeat, int index) {
		Message msg = new Message();
		msg.what = repeat;
		indexOfSmsType = index;
		handler.sendMessage(msg);
	}

	/**
	 * Static canvases are created once in initData and kept across activity instances; preData and
	 * the show methods expect all four to be non-null.
	 */
	public static LoadCanvas gameLoad;
	public static LogoCanvas gameLogo;
	public static MenuCanvas gameMenu;
	public static GameCanvas gameCanvas;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		eracti = this;
		// Set false again in disApp before resources are freed.
		WELVIRO.isAlive = true;
		// Must run before any doBilling, exit or viewMoreGames call on GameInterface.
		GameInterface.initializeApp(this);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Allowed here because setContentView is not called until the first onStart.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(null);
		// 初始化主显示画布
		WELVIRO.cv = new CanvasView(this);
		// Focusable in both modes so the canvas view can take key and touch focus once it is the
		// content view.
		WELVIRO.cv.setFocusable(true);
		WELVIRO.cv.setFocusableInTouchMode(true);

		// 重力感应
		if (myAccelerometerListener == null) {
			// Copies the raw x, y and z acceleration into WELVIRO statics for game code to read;
			// other sensor types are ignored.
			myAccelerometerListener = new SensorEventListener() {
				public void onSensorChanged(SensorEvent sensorEvent) {
					if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
						WELVIRO.SENSOR_X = sensorEvent.values[0];
						WELVIRO.SENSOR_Y = sensorEvent.values[1];
						WELVIRO.SENSOR_Z = sensorEvent.values[2];
					}
				}

				public void onAccuracyChanged(Sensor sensor, int accuracy) {
				}
			};
			sm = (SensorManager) getSystemService(SENSOR_SERVICE);
		}
	}

	// 视图控制
	private void showViewCtrl() {
		showMainView();
	}

	// 显示主视图
	private void showMainView() {
		// Order matters: initActivity sets the fixed screen size and allocates systemA before the
		// display is set up, and initData must create gameLoad and gameMenu before showGameMenu
		// uses them.
		setContentView(WELVIRO.cv);
		isStarted = true;
		initActivity();
		// 初始化显示
		MainDisplay.INSTANCE.init();
		MainDisplay.INSTANCE.setFPS(PreSta.gameFPS);
		initData();
		PreSta.initDebug();

		showGameMenu();
	}

	// 状态改变
	@Override
	protected void onStart() {
		super.onStart();
		if (!isStarted) {
			showViewCtrl();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers the listener while the activity is in front; onPause unregisters it.
		sm.registerListener(myAccelerometerListener, sm
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
		// Each resume starts a thread; isKeyListening keeps only one keyListen loop running at a
		// time.
		new Thread(runKeyListen).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// gameCanvas is null only before initData has run.
		if (gameCanvas != null) {
			gameCanvas.pauseGame();
		}
		sm.unregisterListener(myAccelerometerListener);
		// Stops music and effects and frees audio data; runKeyListen reloads it once the screen
		// is unlocked.
		SoundPlayer.muaup.mupStop();
		SoundPlayer.muaup.aupStopAll();
		SoundPlayer.muaup.disMAData();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		disApp();
	}

	// 回收资源
	private void disData() {
		// Frees audio, the offscreen bitmap and image sources, then drops the view; WELVIRO.cv is
		// null afterwards.
		SoundPlayer.muaup.disMAData();
		BitGame.systemA = null;
		BitGame.clearSrcs();
		WELVIRO.cv.destroyDrawingCache();
		WELVIRO.cv = null;
	}

	private void disApp() {
		WELVIRO.isAlive = false;
		disData();
		// Ending the process also resets all static state, including the canvases and eracti, for
		// the next launch.
		System.exit(0);
	}

	// 外部应用返回
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	// 震动
	public void vibrator(long millis) {
		Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		vib.vibrate(millis);
	}

	@Override
	@SuppressLint("NewApi")
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// While billing is active, GameInterface shows the exit confirmation. In free mode the
		// activity shows its own dialog; the themed Builder constructor needs API 11, hence the
		// NewApi suppression.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!isFree) {
				GameInterface.exit(eracti, cmExitCallBack);
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(eracti,
						AlertDialog.THEME_HOLO_LIGHT);
				builder.setTitle("提示");
				builder.setMessage("尊敬的用户，您确认退出吗？");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						System.exit(0);
					}
				});
				// A null listener just dismisses the dialog and keeps the game running.
				builder.setNegativeButton("取消", null);
				builder.create().show();
			}
			// Handled here: passing Back on would finish the activity behind the dialog.
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Builds an exit dialog whose positive button saves GDataBase before ending the process; the
	 * Button is only used to turn R.string.app_name into text.
	 */
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder ab = new AlertDialog.Builder(this);
		ab.setIcon(R.drawable.icon);

		Button but = new Button(this);
		but.setText(R.string.app_name);

		ab.setTitle("\ufffd\u02f3\ufffd" + but.getText().toString() + "?");
		ab.setPositiveButton("\u0237\ufffd\ufffd", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				GDataBase.db.saveDB();
				System.exit(0);
			}
		});

		ab.setNegativeButton("\u0221\ufffd\ufffd", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		return ab.create();
	}

	protected void onPrepareDialog(int id, Dialog dialog) {

	}

	// 锁屏解除后恢复音乐
	private boolean isKeyListening;

	public Runnable runKeyListen = new Runnable() {
		public void run() {
			if (!isKeyListening) {
				isKeyListening = true;
				keyListen();
			}
		}
	};

	/**
	 * Polls the keyguard in a tight loop until input is no longer restricted. It then reloads
	 * audio and restarts music only if both sound flags are on, and clears isKeyListening so the
	 * next onResume can start a new loop.
	 */
	private void keyListen() {
		KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		while (isKeyListening) {
			if (keyguardManager.inKeyguardRestrictedInputMode()) {
			} else {
				if (PreSta.IS_SoundMU && PreSta.IS_SoundAU) {
					SoundPlayer.muaup.loadMAData();
					SoundPlayer.muaup.mupStart();
				}
				isKeyListening = false;
				break;
			}
		}
	}

	public static ProgressDialog mProgressDialog;

	private void initYD() {
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setMessage("\ufffd\ufffd\ufffd\u053a\ufffd...");
		context = this;
	}

	/**
	 * Safe to call when the dialog was never created or is already hidden.
	 */
	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * Creates the dialog lazily on eracti and shows it only if it is not already visible.
	 */
	public void showProgressDialog() {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(eracti);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("\ufffd\ufffd\ufffd\u053a\ufffd.....");
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	/**
	 * Same exit dialog as onCreateDialog, but built and shown directly.
	 */
	private void finishYD() {
		AlertDialog.Builder ab = new AlertDialog.Builder(this);
		ab.setIcon(R.drawable.icon);

		Button but = new Button(this);
		but.setText(R.string.app_name);

		ab.setTitle("\ufffd\u02f3\ufffd" + but.getText().toString() + "?");
		ab.setPositiveButton("\u0237\ufffd\ufffd", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				GDataBase.db.saveDB();
				System.exit(0);
			}
		});

		ab.setNegativeButton("\u0221\ufffd\ufffd", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		ab.create().show();
	}

	/**
	 * Copies PreSta settings into the display and tool statics; w_fixed and h_fixed must be set
	 * before systemA is allocated from them.
	 */
	private void initActivity() {
		WELVIRO.setResources(getResources());
		MainCanvas.screenType = PreSta.screenType;
		MainCanvas.w_fixed = PreSta.screenw;
		MainCanvas.h_fixed = PreSta.screenh;
		WELVIRO.isDebug = PreSta.IS_DEBUG;
		BitGame.imageSrcsNoDis = PreSta.imageSrcsNoDis;
		// 0:不加密;1:全部加密;2:指定加密
		// 上述类型需要设置ERGAME.EP.setEncryption(Types,data);
		switch (0) {
		// Both cases call setEncryption; with the switch value fixed at 0, neither runs.
		case 1:
		case 2:
			WELVIRO.EP.setEncryption(0, PreSta.picEnData);
		}
		WELVIRO.fontSize = PreSta.FONTSIZE;
		WELVIRO.EF.linew = PreSta.FONT_LINEW;
		WELVIRO.EF.offsetW = PreSta.FONT_OFFSETW;
		WELVIRO.EF.offsetH = PreSta.FONT_OFFSETH;
		PeoCtr.sc.isLoadSpxdb = PreSta.IS_LOADSPXDB;
		WELVIRO.isLoadDefFont = PreSta.IS_LOADDEFFONT;
		WELVIRO.isAdaTouchPoint = PreSta.IS_ADATOUCHPOINT;

		// Offscreen RGB_565 buffer at the fixed screen size; disData releases it.
		BitGame.systemA = Bitmap.createBitmap(MainCanvas.w_fixed,
				MainCanvas.h_fixed, Bitmap.Config.RGB_565);
		
	}
	
	

	/**
	 * The null checks reuse canvases left by an earlier instance, since the fields are static.
	 */
	private void initData() {
		if (gameLoad == null) {
			gameLoad = new LoadCanvas();
		}
		if (gameLogo == null) {
			gameLogo = new LogoCanvas();
		}
		if (gameMenu == null) {
			gameMenu = new MenuCanvas();
		}
		if (gameCanvas == null) {
			gameCanvas = new GameCanvas();
		}
	}

	/**
	 * Frees logo, menu and game data plus the VS font, then loads only the screen in
	 * LoadCanvas.status; any other status loads nothing. The gameLoad canvas is not freed, so it
	 * stays drawable during loading.
	 */
	private static void preData() {
		WELVIRO.EF.clearVSFont();
		gameLogo.disingData();
		gameMenu.disingData();
		gameCanvas.disingData();
		
		switch (LoadCanvas.status) {
		case LoadCanvas.LOGO:
			gameLogo.loadingData();
			break;
		case LoadCanvas.MENU:
			gameMenu.loadingData();
			break;
		case LoadCanvas.GAME:
			gameCanvas.loadingData();
			break;
		}
	}

	public void showGameLogo() {
		// setLoad runs before status is overwritten because it compares the requested screen with
		// the previous LoadCanvas.status.
		setLoad(LoadCanvas.LOGO);
		isLoading = true;
		LoadCanvas.status = LoadCanvas.LOGO;
		showGameLoad();
		new Thread(runEr1).start();
	}

	public Runnable runEr1 = new Runnable() {
		public void run() {
			preData();
			isLoading = false;
		}
	};

	public void showLogoEr() {
		gameLogo.show();
	}

	/**
	 * Static so onBillingFail can return to the menu.
	 */
	public static void showGameMenu() {
		setLoad(LoadCanvas.MENU);
		isLoading = true;
		LoadCanvas.status = LoadCanvas.MENU;
		showGameLoad();
		new Thread(runEr2).start();
	}

	public void showMenuEr() {
		gameMenu.show();
	}

	public void showGameCanvas() {
		setLoad(LoadCanvas.GAME);
		isLoading = true;
		LoadCanvas.status = LoadCanvas.GAME;
		showGameLoad();
		new Thread(runEr3).start();
	}

	public Runnable runEr3 = new Runnable() {
		public void run() {
			preData();
			isLoading = false;
		}
	};

	public void showGameEr() {
		gameCanvas.show();
	}

	/**
	 * Chooses loadSta: GAME while GameSta.GAME is 0 gives 0; asking for the current screen gives 2
	 * for MENU (after setColor) or 1 otherwise; any other change gives 0. For example, LOGO then
	 * MENU gives 0, and MENU then MENU gives 2.
	 */
	private static void setLoad(int status) {
		if (status == LoadCanvas.GAME && GameSta.GAME == 0) {
			LoadCanvas.loadSta = 0;
		} else if (LoadCanvas.status == status) {
			if (status == LoadCanvas.MENU) {
				LoadCanvas.setColor();
				LoadCanvas.loadSta = 2;
			} else {
				LoadCanvas.loadSta = 1;
			}
		} else {
			LoadCanvas.loadSta = 0;
		}
	}

	public Runnable runEr4 = new Runnable() {
		public void run() {
		}
	};

	/**
	 * Needs gameLoad from initData.
	 */
	public static void showGameLoad() {
		gameLoad.show();
	}


}
