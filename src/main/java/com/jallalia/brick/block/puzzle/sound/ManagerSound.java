/*
 * Loads the game's sound effects and music tracks from the Music asset folder and plays or pauses
 * them on demand. Two on/off flags, saved in shared preferences, gate the playback. load must be
 * called before anything else, because it stores the engine, creates the preference store and
 * reads the saved flags. Effect methods pass through soundPlay, while music methods pass through
 * musicPlay, musicTypeSoundPlay or musicStop, which queue their work on the shared single-thread
 * executor.
 */
package com.jallalia.brick.block.puzzle.sound;

import admob.libs.SharePref;

import com.baselib.base.BaseGame;
import com.baselib.mylog.Log;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;

public class ManagerSound {

	Music gameover, music, music_menu;
	Sound click_button, popup, touchItemNext, swapItem, deleteBgGrid,
			newScore;
	BaseGame mBaseGame;

	SharePref mSharePref;
	Engine mEngine;
	public boolean musicOn;
	public boolean soundOn;
	/**
	 * Sound effects run on a new thread each time, so they return before playback starts. Music
	 * play and stop calls run in call order on this one thread, so a stop never overtakes its play.
	 */
	static final ExecutorService musicThread = Executors.newSingleThreadExecutor();
	public final int TOTAL_BRICKSTAR =14;
	/**
	 * Does nothing, so assets, engine and preference store stay null and both flags stay false
	 * until load runs.
	 */
	public ManagerSound() {

	}

	// Load tat cac am thanh duoc su dung trong game la do
	public void load(Engine mEngine, BaseGame mBaseGame) {
		this.mEngine = mEngine;
		this.mBaseGame = mBaseGame;		
		mSharePref = new SharePref(mBaseGame);
		SoundFactory.setAssetBasePath("Music/");
		MusicFactory.setAssetBasePath("Music/");

		// All assets load inside one try block, so an IOException stops at the failing file. Later
		// assets stay null, and both flags stay false because the preference reads come last.
		try {
			click_button = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), mBaseGame, "click_button.mp3");

			popup = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), mBaseGame, "popup.ogg");

			touchItemNext = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), mBaseGame, "touchItemNext.ogg");

			swapItem = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), mBaseGame, "swapItem.ogg");

			deleteBgGrid = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), mBaseGame, "deleteBgGrid.ogg");

			newScore = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), mBaseGame, "newScore.ogg");

			music = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), mBaseGame, "music.ogg");

			music_menu = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), mBaseGame, "music_menu.ogg");
			gameover = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), mBaseGame, "gameover.mp3");

			// Defaults to true, so a first run has sound and music on. The keys match the ones
			// written by setSound and setMusic.
			soundOn = mSharePref.getBoolean("sound", true);
			musicOn = mSharePref.getBoolean("music", true);

		} catch (IOException e) {
			Log.e("", "==================================== e = "
					+ e.toString());
		}

	}

	public void newScore_Play() {
		soundPlay(newScore);
	}

	public void deleteBgGrid_Play() {
		soundPlay(deleteBgGrid);
	}

	public void click_button() {
		soundPlay(click_button);
	}

	public void swapItem_Play() {
		soundPlay(swapItem);
	}

	public void touchItemNext_Play() {
		soundPlay(touchItemNext);
	}

	public void popup_Play() {
		soundPlay(popup);
	}

	public void gameover_play() {
		musicPlay(gameover);
	}

	/**
	 * Checks soundOn here, and musicPlay then checks musicOn, so the track starts only when both
	 * are true. Looping and a 0.6 volume are set before the play is queued.
	 */
	public void music_Play() {
		if (soundOn) {
			music.setLooping(true);
			music.setVolume(0.6f);
			musicPlay(music);
		}
	}

	public void music_Stop() {
		musicStop(music);
	}

	public void music_menu_Play() {
		if (soundOn) {
			music_menu.setLooping(true);
			music_menu.setVolume(0.6f);
			musicPlay(music_menu);
		}
	}

	public void music_menu_Stop() {
		musicStop(music_menu);
	}

	private void soundPlay(final Sound sound) {
		// A null effect is skipped, which covers effects left unloaded after a failed load.
		if (sound != null && soundOn) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					sound.play();
				}
			}).start();
		}

	}

	public void musicPlay(final Music music) {
		if (music != null && musicOn) {
			musicThread.execute(new Runnable() {

				@Override
				public void run() {
					music.play();
				}
			});
		}
	}

	/**
	 * Queues playback the same way as musicPlay, but is gated by the sound flag instead of the
	 * music flag.
	 */
	public void musicTypeSoundPlay(final Music music) {
		if (music != null && soundOn) {
			musicThread.execute(new Runnable() {

				@Override
				public void run() {
					music.play();
				}
			});
		}
	}

	/**
	 * Not gated by either flag, so turning music off still lets a playing track be paused. It
	 * pauses rather than releases the track, so the track can be played again.
	 */
	public void musicStop(final Music music) {
		if (music != null) {
			musicThread.execute(new Runnable() {

				@Override
				public void run() {
					music.pause();
				}
			});
		}
	}

	/**
	 * Updates the flag and saves it under the key that load reads, so the choice carries over to
	 * the next load.
	 */
	public void setSound(boolean sound) {
		this.soundOn = sound;
		mSharePref.set("sound", soundOn);
	}

	public boolean getSound() {
		return soundOn;
	}

	public void setMusic(boolean music) {
		this.musicOn = music;
		mSharePref.set("music", musicOn);
	}

	public boolean getMusic() {
		return musicOn;
	}

}
