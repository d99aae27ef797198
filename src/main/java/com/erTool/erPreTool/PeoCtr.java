/*
 * One shared instance, sc, carries a single flag; nothing here sets it.
 */
package com.erTool.erPreTool;

/**
 * Character data switches: isLoadSpxdb says whether the sprite database is loaded.
 */
public class PeoCtr {
	public static PeoCtr sc = new PeoCtr();
	public boolean isLoadSpxdb;
}
