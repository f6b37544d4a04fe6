/*
 * Smoke run of the launcher. It prints the log, waits for the menu, runs 5 s of frames, then
 * prints the touch area count and whether menu music is playing. It asserts nothing beyond the
 * wait in startMenu.
 */
package com.jallalia.brick.block.puzzle;

import org.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app, Robolectric being its Android host: the launcher MenuGame loads its menu, then
 * its frames run for 5 s, with the app's log printed. Run with `mvn -q test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		MenuGame menu = Harness.startMenu();
		Harness.frames(5);
		Music music = Harness.field(menu.mManagerSound, "music_menu");
		System.out.println("MenuGame is running: " + menu.mainScene.getTouchAreas().size()
				+ " touch areas, menu music playing: " + music.isPlaying());
	}
}
