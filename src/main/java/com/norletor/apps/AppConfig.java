package com.norletor.apps;

/**
 * Build settings. A debug build sends no stats.
 */
public class AppConfig {
	public static boolean debug;
}
