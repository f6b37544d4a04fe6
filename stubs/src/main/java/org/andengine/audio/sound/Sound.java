// AndEngine stand-in: a sound effect that counts its plays; no sound comes out.
package org.andengine.audio.sound;

public class Sound {
	private volatile int mPlayCount;

	public synchronized void play() { mPlayCount++; }

	public int getPlayCount() { return mPlayCount; }
}
