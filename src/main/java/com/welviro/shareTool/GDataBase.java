/*
 * Keeps the player's saved progress in memory and mirrors it to one row of a local SQLite table.
 * Scalar fields map to their own columns. The level arrays are packed into the text column other
 * by setSAnalysis and unpacked by getSAnalysis. Creating the static instance opens the database
 * and either loads the stored row or inserts a zeroed one. Callers then use the accessors and call
 * saveDB to write, or delDB to reset both memory and the row.
 */
package com.welviro.shareTool;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.erTool.erDisplay.WELVIRO;
import com.ixtatec.leisure004.chppdlm.ydmm23.Loveplay004_chppdlm_Activity;

public class GDataBase {
	/** 单列 */
	public static GDataBase db = new GDataBase();
	/** 标 */
	public final String LOGKEY = "GDataBase";
	/** 当前key */
	private int layer = 0;
	/** 刷新层数 */
	private int layers = 0;
	/** 钱 */
	private int money = 0;
	/** 模式 */
	private int gmode = 0;
	/** 是否有存档 */
	private int isold = 0;
	/** 分数 */
	private int score = 0;
	/** 游戏模式 1:游戏类型0 2:主角类型 3:鸟类型 */
	private int gameMode[] = { 1, 0, 0 };
	/** 0:当前通关  1:已经获得奖杯 */
	private int layerc[] = new int[2];

	/**
	 * Each array has two rows, chosen by the type argument, with one slot per level. A load
	 * replaces them with parsed arrays, whose lengths then follow the saved text.
	 */
	private int stars[][] = { new int[LayerData.layero], new int[LayerData.layero] };
	private int scorec[][] = { new int[LayerData.layero], new int[LayerData.layero] };
	private int scoreo[][] = { new int[LayerData.layero], new int[LayerData.layero] };
	private int prop[] = new int[4];

	// 数据库信息
	private final String DB_NAME = "MHCHPPTYDchppdlm.db";
	/**
	 * Changing this makes MyHelper.onUpgrade drop and recreate the table, which loses stored
	 * progress.
	 */
	private final int VERSION = 1;
	private final String TB_NAME = "MHCHPPTYDchppdlm";
	/**
	 * saveDB and delDB both target the row whose _id is 1. That is the rowid SQLite gives the
	 * first insert into the empty table in initDB.
	 */
	private final String ID = "_id";
	private final String LAYER = "layer";
	private final String LAYERS = "layers";
	private final String MONEY = "money";
	private final String SCORE = "score";
	private final String GMODE = "gmode";
	private final String ISOLD = "isold";
	private final String OTHER = "other";
	// 本地字段
	private String other = "";

	private SQLiteDatabase dbsql;
	private MyHelper m_Helper;

	public int getGameMode(int pos) {
		return gameMode[pos];
	}

	public void setGameMode(int pos, int i) {
		gameMode[pos] = i;
	}

	public int getLayerc(int pos) {
		return layerc[pos];
	}

	public void setLayerc(int pos, int i) {
		layerc[pos] = i;
	}

	public int getStars(int type, int pos) {
		return stars[type][pos];
	}

	public void setStars(int type, int pos, int i) {
		stars[type][pos] = i;
	}

	public int getScorec(int type, int pos) {
		return scorec[type][pos];
	}

	public void setScorec(int type, int pos, int i) {
		scorec[type][pos] = i;
	}

	public int getScoreo(int type, int pos) {
		return scoreo[type][pos];
	}

	public void setScoreo(int type, int pos, int i) {
		scoreo[type][pos] = i;
	}

	public int getProp(int pos) {
		return prop[pos];
	}

	public void setProp(int pos, int i) {
		prop[pos] = i;
	}

	public boolean getIsold() {
		return isold == 1;
	}

	public int getLayer() {
		return layer;
	}

	public void setLayer(int layer) {
		this.layer = layer;
	}

	public int getLayers() {
		return layers;
	}

	public void setLayers(int layers) {
		this.layers = layers;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getGmode() {
		return gmode;
	}

	public void setGmode(int gmode) {
		this.gmode = gmode;
	}

	/**
	 * Reads sections in the order setSAnalysis writes them: 0 is layerc, 1–2 stars, 3–4 scorec,
	 * 5–6 scoreo, 7 prop and 8 gameMode. A blank string, as stored by delDB, leaves the current
	 * arrays untouched.
	 */
	private void getSAnalysis(String x) {
		if (x.trim().equals("")) {
			return;
		}
		String sp[] = WELVIRO.ES.split(x, "|");
		this.layerc = WELVIRO.ES.getInts(sp[0], ",");

		for (int i = 0; i < stars.length; i++) {
			stars[i] = WELVIRO.ES.getInts(sp[i + 1], ",");
		}
		for (int i = 0; i < scorec.length; i++) {
			scorec[i] = WELVIRO.ES.getInts(sp[i + 1 + stars.length], ",");
		}
		for (int i = 0; i < scoreo.length; i++) {
			scoreo[i] = WELVIRO.ES.getInts(sp[i + 1 + stars.length + scorec.length], ",");
		}
		prop = WELVIRO.ES.getInts(sp[1 + stars.length + scorec.length + scoreo.length], ",");
		gameMode = WELVIRO.ES.getInts(sp[1 + stars.length + scorec.length + scoreo.length + 1], ",");
	}

	/**
	 * Rebuilds other from scratch; isND true first resets every array to its starting value. Each
	 * section ends with '|', so this order and the indexes in getSAnalysis must change together.
	 */
	private void setSAnalysis(boolean isND) {
		other = "";
		if (isND) {
			layerc = new int[2];
			stars = new int[][] { new int[LayerData.layero], new int[LayerData.layero] };
			scorec = new int[][] { new int[LayerData.layero], new int[LayerData.layero] };
			scoreo = new int[][] { new int[LayerData.layero], new int[LayerData.layero] };
			prop = new int[4];
			gameMode = new int[] { 1, 0, 0 };
		}
		other += WELVIRO.ES.getStrs(layerc, ",") + "|";
		for (int i = 0; i < stars.length; i++) {
			other += WELVIRO.ES.getStrs(stars[i], ",") + "|";
		}
		for (int i = 0; i < scorec.length; i++) {
			other += WELVIRO.ES.getStrs(scorec[i], ",") + "|";
		}
		for (int i = 0; i < scoreo.length; i++) {
			other += WELVIRO.ES.getStrs(scoreo[i], ",") + "|";
		}
		other += WELVIRO.ES.getStrs(prop, ",") + "|";
		other += WELVIRO.ES.getStrs(gameMode, ",") + "|";
	}

	/**
	 * Goes through getValue(false), which also sets isold to 1, so getIsold reports a save from
	 * then on.
	 */
	public void saveDB() {
		dbsql.update(TB_NAME, getValue(false), ID + " = 1", null);
	}

	/**
	 * When rows exist, each is read in turn, so the last row's values stay, and other is parsed
	 * once at the end. An empty table gets a zeroed row instead.
	 */
	private void initDB() {
		Cursor mCursor = dbsql.query(TB_NAME, null, null, null, null, null,
				null);
		if (!mCursor.isAfterLast()) {
			int indexLAYER = mCursor.getColumnIndexOrThrow(LAYER);
			int indexLAYERS = mCursor.getColumnIndexOrThrow(LAYERS);
			int indexMONEY = mCursor.getColumnIndexOrThrow(MONEY);
			int indexSCORE = mCursor.getColumnIndexOrThrow(SCORE);
			int indexGMODE = mCursor.getColumnIndexOrThrow(GMODE);
			int indexISOLD = mCursor.getColumnIndexOrThrow(ISOLD);
			int indexOTHER = mCursor.getColumnIndexOrThrow(OTHER);
			mCursor.moveToFirst();
			while (!mCursor.isAfterLast()) {
				layer = mCursor.getInt(indexLAYER);
				layers = mCursor.getInt(indexLAYERS);
				money = mCursor.getInt(indexMONEY);
				score = mCursor.getInt(indexSCORE);
				gmode = mCursor.getInt(indexGMODE);
				isold = mCursor.getInt(indexISOLD);
				other = mCursor.getString(indexOTHER);
				mCursor.moveToNext();
			}
			getSAnalysis(other);
		} else {
			dbsql.insert(TB_NAME, ID, getValue(true));
		}
		mCursor.close();
	}

	public void delDB() {
		dbsql.update(TB_NAME, getValue(true), ID + " = 1", null);
	}

	/**
	 * With isND true, every scalar field is zeroed in memory as well as in the values, the arrays
	 * are reset, and other is stored as empty text. With false, the current values are copied and
	 * isold becomes 1.
	 */
	private ContentValues getValue(boolean isND) {
		ContentValues cv = new ContentValues();
		if (isND) {
			layer = 0;
			cv.put(LAYER, layer);
			layers = 0;
			cv.put(LAYERS, layers);
			money = 0;
			cv.put(MONEY, money);
			score = 0;
			cv.put(SCORE, score);
			gmode = 0;
			cv.put(GMODE, gmode);
			isold = 0;
			cv.put(ISOLD, isold);
			setSAnalysis(isND);
			other = "";
			cv.put(OTHER, other);
		} else {
			cv.put(LAYER, layer);
			cv.put(LAYERS, layers);
			cv.put(MONEY, money);
			cv.put(SCORE, score);
			cv.put(GMODE, gmode);
			isold = 1;
			cv.put(ISOLD, isold);
			setSAnalysis(isND);
			cv.put(OTHER, other);
		}
		return cv;
	}

	@Override
	public String toString() {
		return layer + " " + layers + " " + money + " " + score + " " + gmode
				+ " " + isold + " " + other;
	}

	/**
	 * Uses Loveplay004_chppdlm_Activity.eracti as the Context, so that field must be set before
	 * GDataBase is first used.
	 */
	private void initData() {
		m_Helper = new MyHelper(Loveplay004_chppdlm_Activity.eracti, DB_NAME,
				null, VERSION);
		dbsql = m_Helper.getWritableDatabase();
		initDB();
	}

	class MyHelper extends SQLiteOpenHelper {
		public MyHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
				int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			WELVIRO.logTag(LOGKEY, "onCreate");
			String sql = "CREATE TABLE IF NOT EXISTS " + TB_NAME + " ("
					+ ID + " INTEGER PRIMARY KEY," + LAYER + " INTEGR,"
					+ LAYERS + " INTEGR," + MONEY + " INTEGR," + SCORE
					+ " INTEGR," + GMODE + " INTEGR," + ISOLD + " INTEGR,"
					+ OTHER + " VARCHAR )";
			db.execSQL(sql);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			WELVIRO.logTag(LOGKEY, "onUpgrade");
			String sql = "DROP TABLE IF EXISTS " + TB_NAME + "";
			db.execSQL(sql);
			onCreate(db);
		}
	}

	/**
	 * Runs while the static field db is initialized, so loading the class opens the database and
	 * reads the save.
	 */
	public GDataBase() {
		db = this;
		initData();
	}
}
