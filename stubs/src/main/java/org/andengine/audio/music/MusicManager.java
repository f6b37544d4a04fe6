// AndEngine stand-in: the engine's music registry; no sound comes out.
package org.andengine.audio.music;

public class MusicManager {
}
