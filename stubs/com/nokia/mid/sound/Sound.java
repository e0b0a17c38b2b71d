/*
 * Stands in for the phone's Nokia UI API (com.nokia.mid.sound.Sound): a plain stand-in for the
 * phone's tone player that takes the tone data and plays nothing.
 */
package com.nokia.mid.sound;

public class Sound {

	public static final int FORMAT_TONE = 1;

	public Sound(byte[] data, int type) {
	}

	public void play(int loop) {
	}

	public void stop() {
	}

	public void setGain(int gain) {
	}
}
