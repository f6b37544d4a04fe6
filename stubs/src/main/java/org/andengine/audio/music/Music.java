// AndEngine stand-in: a music track keeping its play, pause, looping and volume state; no sound comes out.
package org.andengine.audio.music;

public class Music {
	private volatile boolean mPlaying, mLooping;
	private volatile float mVolume = 1;

	public void play() { mPlaying = true; }

	public void pause() { mPlaying = false; }

	public boolean isPlaying() { return mPlaying; }

	public void setLooping(boolean pLooping) { mLooping = pLooping; }

	public boolean isLooping() { return mLooping; }

	public void setVolume(float pVolume) { mVolume = pVolume; }

	public float getVolume() { return mVolume; }
}
