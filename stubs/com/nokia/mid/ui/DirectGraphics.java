/*
 * Stands in for the phone's Nokia UI API (com.nokia.mid.ui.DirectGraphics), written on MIDP 2.0
 * Graphics: only the members the game calls. MIDP 2.0 draws no alpha with fills, so an ARGB
 * colour is drawn opaque.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DirectGraphics {

	public static final int FLIP_HORIZONTAL = 0x2000;
	public static final int ROTATE_180 = 180;

	private final Graphics g;

	DirectGraphics(Graphics g) {
		this.g = g;
	}

	public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
		int transform = Sprite.TRANS_NONE;
		if (manipulation == FLIP_HORIZONTAL)
			transform = Sprite.TRANS_MIRROR;
		else if (manipulation == ROTATE_180)
			transform = Sprite.TRANS_ROT180;
		g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor);
	}

	public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int argbColor) {
		int color = g.getColor();
		g.setColor(argbColor & 0xFFFFFF);
		g.fillTriangle(x1, y1, x2, y2, x3, y3);
		g.setColor(color);
	}

	public void setARGBColor(int argbColor) {
		g.setColor(argbColor & 0xFFFFFF);
	}
}
