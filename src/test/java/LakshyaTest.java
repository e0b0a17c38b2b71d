/*
 * Tests that boot the Lakshya MIDlet headless in MicroEmulator before each test, then play it from
 * the test thread by handing key codes to its canvases and polling its package-visible fields
 * until they reach a wanted state. Each test first reaches the menu or a running game through menu
 * or play. Timing checks such as still, runs and banner rest on whether m.oc moves. Tune and Texts
 * replace the sound and the drawing surface so a test can count tunes played and read the strings
 * a paint draws.
 */
import static org.junit.Assert.*;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com.nokia.mid.sound.Sound;

/** Starts the real MIDlet headless in MicroEmulator for each test and plays it by its keys. */
public class LakshyaTest {

	/**
	 * Reassigned before each test; its fields change while the test thread polls them, so helpers
	 * wait with until instead of reading once.
	 */
	Lakshya m;

	@Before
	public void start() {
		// Record stores live in memory, and the system class loader is chosen so the MIDlet's
		// class is the same Lakshya class the test sees; otherwise the cast below would throw
		// ClassCastException.
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "--resizableDevice", "128", "128", "Lakshya"});
		m = (Lakshya) MIDletBridge.getCurrentMIDlet();
	}

	/** Counts the tunes that the game plays. */
	static class Tune extends Sound {
		/**
		 * Raised on each play call, whatever the loop count.
		 */
		int plays;

		Tune() {
			super(new byte[0], Sound.FORMAT_TONE);
		}

		public void play(int loop) {
			plays++;
		}
	}

	/** Keeps the strings that a paint draws. */
	static class Texts extends Graphics {
		/**
		 * Each string is followed by '|', so a contains check cannot match across two adjacent
		 * strings, e.g. "Start" then "2play" never reads as "Start2play".
		 */
		final StringBuilder drawn = new StringBuilder();

		public void drawString(String s, int x, int y, int anchor) {
			drawn.append(s).append('|');
		}

		/**
		 * The drawing calls below do nothing, so a paint can run without a screen; getColor
		 * answers 0 for any colour a paint saves.
		 */
		public void drawImage(Image img, int x, int y, int anchor) {
		}

		public void fillRect(int x, int y, int width, int height) {
		}

		public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
		}

		public int getColor() {
			return 0;
		}

		public void setColor(int rgb) {
		}

		public void setClip(int x, int y, int width, int height) {
		}

		public void setFont(Font font) {
		}
	}

	/**
	 * Runs the paint on the test thread against a fresh Texts and returns every string drawn, in
	 * order.
	 */
	static String shown(Consumer<Graphics> paint) {
		Texts g = new Texts();
		paint.accept(g);
		return g.drawn.toString();
	}

	/**
	 * The condition is tested before the deadline, so a state reached right at 20 s still passes;
	 * between tries it sleeps 5 ms.
	 */
	static void until(String what, BooleanSupplier ok) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 20000; !ok.getAsBoolean(); Thread.sleep(5))
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
	}

	/** Checks that play stands still for a while and returns where it stands. */
	int still(String what) throws InterruptedException {
		// Samples m.oc 30 ms in, then requires it unchanged after another 300 ms; any change fails
		// with the given label.
		Thread.sleep(30);
		int oc = m.oc;
		Thread.sleep(300);
		assertEquals(what + " holds play", oc, m.oc);
		return oc;
	}

	void runs(int oc) throws InterruptedException {
		// Waits for m.oc to differ from the value still returned.
		until("play to run", () -> m.oc != oc);
	}

	/** Checks that a banner holds play for its run, then that play runs again. */
	void banner(String what) throws InterruptedException {
		// The order matters: still must sample while the banner shows, because once m.active is 0,
		// m.oc moves again and still would fail.
		int oc = still(what);
		until(what + " to leave", () -> m.active == 0);
		runs(oc);
	}

	/** Hands the host's key code for a game action to a canvas's keyPressed or keyReleased. */
	void press(IntConsumer keys, int action) {
		// The intro canvas does the lookup even when the code goes to the game canvas.
		keys.accept(m.intro.getKeyCode(action));
	}

	/** Grabs the wire again if a shot left the player hanging, then presses a direction. */
	void walk(Lakshya.GameCanvas c, int action) throws InterruptedException {
		// UP comes first, and the wait for m.mfr at most 1 precedes the direction, so a direction
		// is never pressed while m.mfr is above 1.
		press(c::keyPressed, Canvas.UP);
		until("the wire", () -> m.mfr <= 1);
		press(c::keyPressed, action);
	}

	void fire(int screen) throws InterruptedException {
		press(m.intro::keyPressed, Canvas.FIRE);
		// Waits for m.fire to return to 0 as well, so the next key is not sent while the previous
		// FIRE is still being handled.
		until("screen " + screen, () -> m.screen == screen && m.fire == 0);
	}

	void menu() throws InterruptedException {
		// Waits for screen 1 before FIRE, which then leads to the menu, screen 2.
		until("the title", () -> m.screen == 1);
		fire(2);
	}

	void choose(int rights, int screen) throws InterruptedException {
		// Counts from wherever m.menuSel was left: from item 6, three RIGHTs go 7, 8, then wrap to
		// 1, and FIRE there gives screen 10, the game.
		for (int i = 0; i < rights; i++)
			press(m.intro::keyPressed, Canvas.RIGHT);
		fire(screen);
	}

	void play() throws InterruptedException {
		menu();
		// FIRE on item 1 starts the game; fire is not used because inGame does the waiting.
		press(m.intro::keyPressed, Canvas.FIRE);
		inGame();
	}

	/** Waits for the game canvas, past its opening banner. */
	void inGame() throws InterruptedException {
		// m.active must also be 0, so the opening banner has gone.
		until("the game", () -> m.display.getCurrent() == m.gameCanvas && m.active == 0);
	}

	/** The target within the grenade's reach, or -1. */
	int under() {
		// A target counts only when its d field is 0 and its x lies in 52..64 inclusive; the first
		// match in the order 1, 2, 3 is returned.
		int[] x = {m.t1x, m.t2x, m.t3x}, d = {m.t1d, m.t2d, m.t3d};
		for (int i = 0; i < 3; i++)
			if (d[i] == 0 && x[i] >= 52 && x[i] <= 64)
				return i;
		return -1;
	}

	boolean open(int i) {
		int o = i == 0 ? m.t1o : i == 1 ? m.t2o : m.t3o;
		// An o value in 1..85 counts as open; 0 and anything above 85 do not.
		return o >= 1 && o <= 85;
	}

	/** Walks right until a target is below, hangs and drops a grenade, until one hits. */
	void bomb() throws InterruptedException {
		Lakshya.GameCanvas c = m.gameCanvas;
		int score = m.score;
		// Ends as soon as m.score differs from its value at entry, so one hit is enough.
		for (int tries = 0; m.score == score; tries++) {
			// Checked before each try, so at most 20 tries run.
			assertTrue("a grenade hits", tries < 20);
			walk(c, Canvas.RIGHT);
			until("a target below", () -> under() >= 0);
			// Releasing RIGHT before DOWN stops the walk while the target is still in reach.
			press(c::keyReleased, Canvas.RIGHT);
			press(c::keyPressed, Canvas.DOWN);
			until("hanging", () -> m.mfr == 2);
			until("the target open", () -> under() < 0 || open(under()));
			// The target may scroll out while the test waits for it to open; then no grenade is
			// dropped and the loop tries again.
			if (under() >= 0) {
				c.keyPressed(Canvas.KEY_NUM5);
				// m.bombStep back to 0 means the grenade has finished, so the next score check
				// sees its result.
				until("the grenade", () -> m.bombStep == 0);
			}
		}
	}

	static byte stored() throws Exception {
		// Opens with create set, so an absent store is made; with no records the top score reads
		// as 0, otherwise as the first byte of record 1.
		RecordStore db = RecordStore.openRecordStore(Lakshya.DBNAME, true);
		try {
			return db.getNumRecords() == 0 ? 0 : db.getRecord(1)[0];
		} finally {
			// Closing in finally keeps a failed read from leaving the store open for the next
			// call.
			db.closeRecordStore();
		}
	}

	void gameOver() throws InterruptedException {
		// Setting m.life to 0 directly ends the game without waiting for shots.
		m.life = 0;
		until("the game-over screen", () -> m.screen == 15 && m.display.getCurrent() == m.gameover);
	}

	@Test
	public void startShowsSplashThenTitleWithTuneThenMenu() throws Exception {
		Tune intro = new Tune();
		// Replaced before the title appears, so the one title tune is counted.
		m.intros = intro;
		assertEquals(0, m.screen);
		until("the title", () -> m.screen == 1);
		assertEquals(1, intro.plays);
		fire(2);
		assertTrue(shown(m.intro::paint).contains("Start2play"));
	}

	@Test
	public void menuWrapsBothWaysAndSoundToggles() throws Exception {
		menu();
		// Each RIGHT from item 1 raises the selection by one, up to 8.
		for (int i = 2; i <= 8; i++) {
			press(m.intro::keyPressed, Canvas.RIGHT);
			assertEquals(i, m.menuSel);
		}
		// RIGHT wraps 8 to 1, then LEFT wraps 1 back to 8.
		press(m.intro::keyPressed, Canvas.RIGHT);
		assertEquals(1, m.menuSel);
		press(m.intro::keyPressed, Canvas.LEFT);
		assertEquals(8, m.menuSel);
		// Two more LEFTs go from 8 to 6, the sound item.
		press(m.intro::keyPressed, Canvas.LEFT);
		press(m.intro::keyPressed, Canvas.LEFT);
		assertTrue(shown(m.intro::paint).contains("Sound(on)"));
		press(m.intro::keyPressed, Canvas.FIRE);
		until("Sound(off)", () -> m.sound == 1 && m.fire == 0);
		assertTrue(shown(m.intro::paint).contains("Sound(off)"));
		press(m.intro::keyPressed, Canvas.FIRE);
		until("Sound(on)", () -> m.sound == 0 && m.fire == 0);
	}

	@Test
	public void start2playShowsTheGameBehindItsOpeningBanner() throws Exception {
		menu();
		press(m.intro::keyPressed, Canvas.FIRE);
		until("the game canvas", () -> m.display.getCurrent() == m.gameCanvas);
		// m.active is already 1 as soon as the game canvas shows, which is the opening banner.
		assertEquals(1, m.active);
		banner("the opening banner");
	}

	@Test
	public void movingScrollsTheFieldWithinBack() throws Exception {
		play();
		Lakshya.GameCanvas c = m.gameCanvas;
		int t1x = m.t1x;
		press(c::keyPressed, Canvas.LEFT);
		until("back at its end", () -> m.back == 0);
		Thread.sleep(200);
		// Holding LEFT to m.back 0 moves t1x by 172 = 43 × 4; the 200 ms sleep proves it goes no
		// further.
		assertEquals("43 steps of 4 px", t1x + 172, m.t1x);
		press(c::keyReleased, Canvas.LEFT);
		assertEquals(0, m.lf);
		press(c::keyPressed, Canvas.LEFT);
		// At m.back 0, pressing LEFT again leaves m.lf at 0.
		assertEquals("no further back", 0, m.lf);
		walk(c, Canvas.RIGHT);
		until("the field to scroll", () -> m.back >= 10);
		press(c::keyReleased, Canvas.RIGHT);
		assertEquals(0, m.rt);
		Thread.sleep(100);
		int x = m.t1x;
		// Worked case: m.back 10 gives t1x + 172 − 40 = t1x + 132.
		assertEquals("4 px a step", t1x + 172 - 4 * m.back, x);
		Thread.sleep(200);
		assertEquals("stopped", x, m.t1x);
	}

	@Test
	public void hangDropOneGrenadeDestroyAndGrabTheWire() throws Exception {
		play();
		Lakshya.GameCanvas c = m.gameCanvas;
		c.keyPressed(Canvas.KEY_NUM5);
		// On the wire, KEY_NUM5 leaves m.bombStep at 0.
		assertEquals("no grenade from the wire", 0, m.bombStep);
		press(c::keyPressed, Canvas.RIGHT);
		// Index 1 is the second target, t2.
		until("a trench below", () -> under() == 1);
		press(c::keyReleased, Canvas.RIGHT);
		press(c::keyPressed, Canvas.DOWN);
		until("hanging", () -> m.mfr == 2);
		c.keyPressed(Canvas.KEY_NUM5);
		until("the grenade to fall", () -> m.bombStep >= 2);
		c.keyPressed(Canvas.KEY_NUM5);
		// A second KEY_NUM5 while a grenade falls must not restart it at step 1.
		assertNotEquals("one grenade at a time", 1, m.bombStep);
		until("the grenade", () -> m.bombStep == 0);
		// The first grenade fell on a closed trench, so the score stayed 0.
		assertEquals("the trench was closed", 0, m.t2o);
		assertEquals("a closed trench is not hit", 0, m.score);
		bomb();
		assertEquals(10, m.score);
		press(c::keyPressed, Canvas.UP);
		until("the wire", () -> m.mfr <= 1 && m.hang == 0);
	}

	@Test
	public void shotsCostOneLifeAndBlink() throws Exception {
		play();
		Lakshya.GameCanvas c = m.gameCanvas;
		press(c::keyPressed, Canvas.RIGHT);
		until("a gun below", () -> m.t2x <= 56);
		press(c::keyReleased, Canvas.RIGHT);
		until("a shot", () -> m.life < 3);
		assertEquals(2, m.life);
		assertTrue("blinks", m.hitc > 0);
		until("the blink to end", () -> m.hitc == 0);
	}

	@Test
	public void zapsFromLevelTwoCostOneLifeAndBlink() throws Exception {
		play();
		m.level = 2;
		// An array so the lambda can write to it; m.life is read before m.zh, so the life saved is
		// the one just before the zap.
		int[] life = new int[1];
		until("a zap", () -> {
			int now = m.life;
			if (m.zh == 1)
				return true;
			life[0] = now;
			return false;
		});
		assertEquals("a zap costs one life", life[0] - 1, m.life);
		assertTrue("blinks", m.hitc > 0);
	}

	@Test
	public void zeroJumpsOnTheGunAndBackFromLevelTwo() throws Exception {
		play();
		Lakshya.GameCanvas c = m.gameCanvas;
		c.keyPressed(Canvas.KEY_NUM0);
		// At level 1, KEY_NUM0 leaves m.jp at 0.
		assertEquals("no jump in level 1", 0, m.jp);
		m.level = 2;
		c.keyPressed(Canvas.KEY_NUM0);
		until("on the gun", () -> m.mfr == 5 && m.jp == 2);
		c.keyPressed(Canvas.KEY_NUM0);
		until("back on the wire", () -> m.mfr == 1 && m.jp == 0);
	}

	@Test
	public void scoreTargetsChangeLevelAndWinTheGame() throws Exception {
		play();
		Lakshya.GameCanvas c = m.gameCanvas;
		// One hit of 10 takes 90 to 100, which here moves the game to level 2.
		m.score = 90;
		bomb();
		until("the level card", () -> m.levelch >= 1);
		assertEquals(2, m.level);
		assertEquals("lives restored", 3, m.life);
		assertTrue(m.checkPause);
		assertTrue(shown(c::paint).contains("Level 2"));
		until("level 2", () -> m.levelch == 0 && m.active == 0);
		// As when the grenade that reached 300 hit while the player ran on, out of its target's view
		m.score = 300;
		bomb();
		until("level 3 past its target score", () -> m.level == 3 && m.levelch == 0 && m.active == 0);
		m.level = 4;
		// One hit takes 790 to 800, which ends level 4 with a win.
		m.score = 790;
		bomb();
		until("the game-over screen", () -> m.display.getCurrent() == m.gameover);
		assertTrue("won, not captured", m.life > 0);
		assertTrue(shown(m.gameover::paint).contains("Lakshya Prapt Hua!"));
	}

	@Test
	public void fromLevelThreeTheGunsDriftLeftAndKeepTheirSpacing() throws Exception {
		play();
		m.level = 3;
		int t1x = m.t1x;
		// t1x rising shows a gun passed the left edge and came back at the right; the spacing is
		// then checked at 84 px.
		until("the guns to drift past the left edge", () -> m.t1x > t1x);
		Thread.sleep(30);
		assertEquals(84, m.t1x - m.t3x);
		assertEquals(84, m.t3x - m.t2x);
	}

	@Test
	public void bannersHoldPlayForTheirRun() throws Exception {
		play();
		Lakshya.GameCanvas c = m.gameCanvas;
		// KEY_NUM1 sets m.active at once, so the score banner holds play.
		c.keyPressed(Canvas.KEY_NUM1);
		assertEquals(1, m.active);
		assertTrue(m.bottomState >= 1);
		banner("the score banner");
		c.keyPressed(Canvas.KEY_NUM3);
		assertTrue(m.topState >= 1);
		banner("the view banner");
	}

	@Test
	public void softKeysPauseAndReturnToTheMenuThenContinue() throws Exception {
		play();
		Lakshya.GameCanvas c = m.gameCanvas;
		// Raw soft-key codes, sent without getKeyCode.
		c.keyPressed(-7);
		assertTrue(m.checkPause);
		int oc = still("the pause");
		assertTrue(shown(c::paint).contains("PAUSED"));
		c.keyPressed(-7);
		runs(oc);
		walk(c, Canvas.LEFT);
		until("a step back", () -> m.back < 44);
		press(c::keyReleased, Canvas.LEFT);
		Thread.sleep(100);
		int back = m.back;
		c.keyPressed(-6);
		// m.screen is 2 at once, while the display changes later.
		assertEquals(2, m.screen);
		until("the menu", () -> m.display.getCurrent() == m.intro);
		assertTrue(shown(m.intro::paint).contains("Continue2play"));
		press(m.intro::keyPressed, Canvas.FIRE);
		until("the game", () -> m.display.getCurrent() == m.gameCanvas);
		// m.back kept means Continue2play resumed the same game.
		assertEquals("the same game", back, m.back);
		runs(m.oc);
	}

	@Test
	public void hidingTheGamePausesIt() throws Exception {
		play();
		// Showing a Form hides the game canvas, which sets m.checkPause.
		m.display.setCurrent(new Form("call"));
		until("the pause", () -> m.checkPause);
		m.display.setCurrent(m.gameCanvas);
		m.score = 30;
		// Pausing and restarting the MIDlet through its lifecycle must keep screen 10 and the
		// score.
		MIDletBridge.getMIDletAccess(m).pauseApp();
		MIDletBridge.getMIDletAccess(m).startApp();
		assertEquals("resumed, not restarted", 10, m.screen);
		assertEquals(30, m.score);
	}

	@Test
	public void gameOverStoresOnlyANewTopScoreAndPlaysAgain() throws Exception {
		menu();
		new Lakshya.Gameover(m);
		new Lakshya.FieldMover(m).run(); // a tick before End() has set the field
		press(m.gameover::keyPressed, Canvas.FIRE);
		press(m.intro::keyPressed, Canvas.FIRE);
		inGame();
		// Score over 10 is what gets stored: with a stored top of 3, score 80 stores 8.
		int top = stored();
		m.score = (top + 5) * 10;
		gameOver();
		until("the top score stored", () -> !m.highscorecheck);
		assertEquals(top + 5, stored());
		assertTrue(shown(m.gameover::paint).contains("Mission Failed!"));
		press(m.gameover::keyPressed, Canvas.FIRE);
		until("the menu", () -> m.screen == 2 && m.display.getCurrent() == m.intro);
		assertTrue(shown(m.intro::paint).contains("Play Again"));
		press(m.intro::keyPressed, Canvas.FIRE);
		until("a fresh game", () -> m.display.getCurrent() == m.gameCanvas && m.score == 0 && m.life == 3);
		m.score = 10;
		gameOver();
		m.gameover.keyPressed(-6);
		until("the menu", () -> m.screen == 2);
		// Score 10 stores 1, below top + 5, so the record is not overwritten.
		assertEquals("a lower score is not stored", top + 5, stored());
	}

	@Test
	public void storyAndHelpPageToTheirEnds() throws Exception {
		menu();
		choose(1, 3);
		press(m.intro::keyPressed, Canvas.UP);
		// UP on page 0 stays on page 0, and four DOWNs stop at page 3, the last.
		assertEquals(0, m.page);
		for (int i = 0; i < 4; i++)
			press(m.intro::keyPressed, Canvas.DOWN);
		assertEquals(3, m.page);
		assertTrue(shown(m.intro::paint).contains(m.story[22]));
		for (int i = 0; i < 4; i++)
			press(m.intro::keyPressed, Canvas.UP);
		assertEquals(0, m.page);
		fire(2);
		choose(1, 4);
		for (int i = 0; i < 6; i++)
			press(m.intro::keyPressed, Canvas.DOWN);
		assertEquals(5, m.page);
		assertTrue(shown(m.intro::paint).contains(m.help[34]));
		press(m.intro::keyPressed, Canvas.UP);
		assertEquals(4, m.page);
		fire(2);
	}

	@Test
	public void castTopScoreAndAboutOpenAndClose() throws Exception {
		menu();
		// Called directly so the top score screen has a known value to show.
		m.HighScore(7);
		choose(3, 14);
		assertTrue(shown(m.intro::paint).contains("The Cast"));
		fire(2);
		choose(1, 5);
		assertTrue(shown(m.intro::paint).contains("eliminated 7"));
		fire(2);
		choose(2, 6);
		assertTrue(shown(m.intro::paint).contains("About"));
		fire(2);
	}

	@Test
	public void soundOffSilencesTunesAndSoundOnPlaysThem() throws Exception {
		menu();
		// Item 6 is the sound toggle, and FIRE on it stays on the menu.
		choose(5, 2);
		assertEquals(1, m.sound);
		Tune blast = new Tune(), intro = new Tune();
		m.blast = blast;
		m.intros = intro;
		choose(3, 10);
		inGame();
		bomb();
		// Score one above the stored top, so this game-over stores a new top.
		m.score = (stored() + 1) * 10;
		gameOver();
		until("the top score stored", () -> !m.highscorecheck);
		assertEquals(0, blast.plays + intro.plays);
		press(m.gameover::keyPressed, Canvas.FIRE);
		until("the menu", () -> m.screen == 2);
		press(m.intro::keyPressed, Canvas.FIRE);
		inGame();
		assertEquals(0, m.sound);
		bomb();
		assertTrue(blast.plays > 0);
		m.score = (stored() + 1) * 10;
		gameOver();
		until("the top score stored", () -> !m.highscorecheck);
		Thread.sleep(200);
		// The sleep lets the second game-over, with sound on, play the intro tune, counted here as
		// one.
		assertEquals(1, intro.plays);
	}

	@Test
	public void exitDestroysTheMidlet() throws Exception {
		menu();
		// LEFT from item 1 wraps to item 8; FIRE there destroys the MIDlet, so its context becomes
		// null.
		press(m.intro::keyPressed, Canvas.LEFT);
		press(m.intro::keyPressed, Canvas.FIRE);
		until("the MIDlet destroyed", () -> MIDletBridge.getMIDletContext(m) == null);
	}

	@Test
	public void hexToBytesReadsBothCases() {
		// Digits are read in pairs, and upper and lower case letters give the same byte.
		assertArrayEquals(new byte[] {0x0a, (byte) 0xff, 0x10, (byte) 0xab}, Lakshya.hexToBytes("0aFF10aB"));
	}
}
