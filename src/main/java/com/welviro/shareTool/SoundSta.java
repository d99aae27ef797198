/*
 * Numbers passed to SoundPlayer.aupStart; each one is the index of its resource in the effects
 * table, whose slot 0 stays empty.
 */
package com.welviro.shareTool;

/**
 * Sound effect numbers: AU_n plays res/raw/pplsound_n.
 */
public class SoundSta {
	public static final int AU_1 = 1;
	public static final int AU_2 = 2;
	public static final int AU_3 = 3;
	public static final int AU_4 = 4;
	public static final int AU_5 = 5;
	public static final int AU_6 = 6;
	public static final int AU_7 = 7;
	public static final int AU_8 = 8;
	public static final int AU_9 = 9;
}
