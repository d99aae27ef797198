package com.welviro.shareTool;

public class LayerData {
	/**
	 * The number of levels in a mode, and so the length of each row of stars, scorec and scoreo in
	 * GDataBase.
	 */
	public final static int layero = 40;
	/** 移动层数 */
	public static int shock1[] = { 0, 0, 0, 1, 1, 1, 2, 2, 2, 1, 1, 1, 0, 0, 0,
			-1, -1, -1, -2, -2, -2, -1, -1, -1 };
	/** 震动偏移 */
	public static int shock2[][] = { { 0, 0 }, { -2, -2 }, { 2, 2 }, { -2, 2 },
			{ 2, -2 }, { -2, -2 }, { 2, 2 }, { -2, 2 }, { 2, -2 } };
}
