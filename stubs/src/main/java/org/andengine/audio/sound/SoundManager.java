// AndEngine stand-in: the engine's sound registry; no sound comes out.
package org.andengine.audio.sound;

public class SoundManager {
}
