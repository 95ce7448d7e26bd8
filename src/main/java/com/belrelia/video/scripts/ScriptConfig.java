package com.belrelia.video.scripts;

/**
 * State of the script the subtitle loaders fill into the voca database.
 */
public final class ScriptConfig {
	// set when loading has finished, with or without a script
	public static boolean scriptLoaded = false;
	public static int captionCount = 0;
	// 1, 12 or 123: the caption tracks the script holds
	public static int scriptType = 0;
}
