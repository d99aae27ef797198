/*
 * Holds shared color tables as three-number entries, each number between 0 and 255, read straight
 * from public static arrays. None of the arrays is final, so a write from any class changes the
 * value for every reader.
 */
package com.welviro.shareTool;

public class GameData {
	/** 气泡颜色 */
	public static int colorsAIn[][] = { { 228, 255, 150 }, { 228, 255, 150 },
			{ 220, 225, 119 }, { 220, 225, 119 }, { 213, 255, 89 },
			{ 213, 255, 89 }, { 209, 255, 74 }, { 209, 255, 74 },
			{ 203, 255, 45 } };
	/** 气泡颜色 */
	public static int colorsAOut[] = { 79, 68, 68 };
	/**
	 * strRGBout_A, strRGBout_B, tipRGBout and shopSelRGBout hold equal but separate triples, so
	 * editing one leaves the others unchanged.
	 */
	public static int strRGB_A[] = { 255, 201, 38 };
	public static int strRGB_B[] = { 255, 225, 146 };
	public static int strRGBin_A[] = { 225, 198, 61 };
	public static int strRGBout_A[] = { 126, 29, 20 };
	public static int strRGBin_B[] = { 225, 225, 146 };
	public static int strRGBout_B[] = { 126, 29, 20 };

	public static int tipRGB[] = { 255, 238, 170 };
	public static int tipRGBin[] = { 225, 198, 61 };
	public static int tipRGBout[] = { 126, 29, 20 };

	/** 商店选择 */
	public static int shopSelRGBin[] = { 255, 255, 146 };
	public static int shopSelRGBout[] = { 126, 29, 20 };
	public static int shopNSelRGBin[] = { 115, 139, 113 };
	public static int shopNSelRGBout[] = { 38, 90, 13 };
	public static int bgShopSel[] = { 51, 114, 128 };

	public static int fontColorI[] = { 255, 200, 29 };
	public static int fontColorO[] = { 100, 0, 223 };
	/** 提示文字颜色 */
	public static int wordTip[][] = { { 255, 255, 255 }, { 255, 0, 0 } };
}
