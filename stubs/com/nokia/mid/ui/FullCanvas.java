/*
 * Stands in for the phone's Nokia UI API (com.nokia.mid.ui.FullCanvas), written on MIDP 2.0:
 * a Canvas that takes the whole screen.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

	protected FullCanvas() {
		setFullScreenMode(true);
	}
}
