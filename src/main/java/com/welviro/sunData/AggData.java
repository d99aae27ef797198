/*
 * Declares an empty public class with no fields or methods.
 */
package com.welviro.sunData;

public class AggData {
	
}
