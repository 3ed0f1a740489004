/*
 * Holds one process-wide mutable flag, isAdDisabled, which starts false.
 */
package com.oblafen.chong.wy.common;

public class AppConfig {

	public static boolean isAdDisabled = false;
}
