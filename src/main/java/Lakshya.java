/*
 * Runs a side-scrolling grenade game on a MIDP phone: a figure crawls along a wire and drops
 * grenades on trench soldiers in level 1 and on tanks from level 2. One MIDlet object keeps the
 * game state in public fields, and three canvases (menu, play field, game-over screen) read and
 * change those fields directly. A Timer fires FieldMover every 60 ms. FieldMover picks a canvas by
 * the screen code and asks it to advance, and the play canvas runs the game rules (activity, then
 * level) inside its own paint before it draws. Screen codes, the pending-fire flag and the gameend
 * and game flags pass control between menu, game and game over, and one top score is kept as a
 * single byte in a record store.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Lakshya extends MIDlet {

    Display display;
    Intro intro;
    GameCanvas gameCanvas;
    Gameover gameover;
    /**
     * Built during field initialisation and scheduled in startApp. It holds this MIDlet so its run
     * method can read the current screen code and reach the three canvases.
     */
    FieldMover mover = new FieldMover(this);
    /**
     * A single Timer drives all animation. startApp schedules the mover on it with a 60 ms period,
     * so each tick and frame counter below is measured in steps of about 60 ms.
     */
    Timer timer = new Timer();
    /**
     * A fresh Random is created on each activity call and again for the zap roll. Only the value
     * drawn right after each creation is used.
     */
    private Random mRandom;
   
   	/*GAME VARIABLES START HERE*/
   	
	public int menuPos,bt,blastStep,gamePaint,bg1x,bg2x,bgy,zh,tr,mfr,ct;
	/**
	 * For target i, tix is its x and tio its occupant timer (0 hidden, 1..99 running). tim is 1
	 * while its gun may fire, and tid is its destruction step (0 intact, 1..8 shaking, 9 wrecked).
	 * back limits left scrolling, and oc is a 0..60 cycle that staggers when occupants appear.
	 */
	public int t1x,t2x,t3x,t1o,t2o,t3o,back,oc,t1m,t2m,t3m,t1d,t2d,t3d;
	/**
	 * zx is the zap's x, advanced 3 per tick from level 2 on. zfr flips between 0 and 1 each tick
	 * and picks which way the zap image is drawn.
	 */
	public int zfr,zx; 
	/**
	 * Three enemy shots. gix and giy hold the position, and a giy of -30 means idle and ready to
	 * fire. gid is the direction: 0 up, 1 up-left, 2 up-right, 3 left, 4 right, 5 spent. hitc runs
	 * 1..8 after a wound, and paint hides the figure on odd values so it blinks.
	 */
	public int g1,g2,g3,g3x,g3y,g1x,g2x,g1y,g2y,g1d,g2d,g3d,hitc;
	/**
	 * Nonzero while the between-levels card shows. It is set to 1 on a level change, counted up
	 * once per paint and cleared after 45.
	 */
	public int levelch;
	
	/**
	 * True while paused or while the level card shows. It blocks most game keys and the game
	 * rules, and paint then draws the card or PAUSED instead of the field.
	 */
	public boolean checkPause;
	
	public Image s1,s2,s3,s4,s5,s6,tankanim,tanki,tankdi,b1,b2,b3,b4,b5,b6;
	public Image zig,topen1,topen2,tm1,tm2,tm3,bomb;
	/**
	 * rt and lf are 1 while right or left is held. hang is 1 to hang and 2 to climb back. jp is
	 * the jump phase: 0 none, 1 going down, 2 standing on the gun, 3 going back up. bombStep is
	 * the grenade phase.
	 */
	public byte rt,lf,hang,jp,bombStep;
	
	/**
	 * Advanced by 3 on each game-over frame and wrapped from 550 back to -70.
	 */
	public int textOffset=0;
	/**
	 * Frame counter for the menu and info pages. It blinks the menu arrows and times the text
	 * reveal on the story and help pages, where paint caps it at 90 and each page turn resets it
	 * to 0.
	 */
	int menuTick;
	public Image trench,trenchd;
	 String story[] = {
	 		
	 	"Radio Message: Karan ",
	 	"Shergill (Hrithik Roshan)",
	 	"is the army\u2019s toughest ",
	 	"soldier. He has to halt",
	 	"the enemy\u2019s heavy ",
	 	"artillery movement. ",
	 	"Help him crawl along ",
	 	"the high-wire over the",
	 	"enemy guns and drop",
	 	"grenades on them. ",
	 	"Shergill\u2019s success will",
	 	"be the turning point in",
	 	"the war. His progress ",
	 	"report is brought to ",
	 	"you by News Anchor ",
	 	"Romilla Dutta (Preity ",
	 	"Zinta). She loves him, ",
	 	"so bring him back ", 
	 	"safely and that\u2019s an ",
	 	"order\u2026 over and out!",
	 	"Brigade Commander- ",
	 	"Colonel Sunil Damle ", 
	 	"(Amitabh Bachhan)"
	 
	 		};
	 /**
	  * 35 lines, paged six at a time over pages 0 to 5. Page 5 shows only the last five (30 to
	  * 34), and DOWN stops at page 5.
	  */
	 String[] help = {
		 		
			 	"Right or 6: Move ",
			 	"Ahead",
			 	"Left or 4: Move ",
			 	"Back",
			 	"Down or 8: Hang ",
			 	"by your feet ",
			 	"5: Drop Grenade",
			 	"Up or 2: Grab the",
			 	"wire again",
			 	"0: Jump on the ",
			 	"gun or back on ",
			 	"the wire",
			 	"Press 1 and Romilla",
			 	"Dutta will report",
			 	"Shergill's score.",
			 	"Press 3 for",
			 	"Shergill's view.",
			 	"TIP: Drop your grenade",
			 	"on the guns just ",
			 	"before or right after",
			 	"the commander shows ",
			 	"his head. Drop a",
			 	"grenade on the ",
			 	"soldiers only when ",
			 	"they surface from ",
			 	"the trenches. ",
			 	"In level 3 the enemy",
			 	"will spot the high-",
			 	"wire and will send an",
			 	"electric jolt down the",
			 	"wire. Jump off the ",
			 	"wire when you see it ",
			 	"coming, and climb back",
			 	"again when it passes ", 
			 	"you. "

			 
			 		};

	/**
	 * topState and bottomState are slide timers for the top and bottom panels (0 retracted or
	 * retracting, 1..29 showing), and topY and bottomY are their current y. active is 1 while a
	 * panel holds the game still and 0 while the rules run.
	 */
	int bottomState,bottomY,topState,topY,active;
	public Image preity,hritik,amit;
	/**
	 * One 200-byte buffer is shared by the five loads below. Each load copies the bytes it read
	 * into its own array before the next load overwrites the buffer. A tone file is read only up
	 * to 200 bytes.
	 */
	byte[] soundData = new byte[200];
	/**
	 * Instance field initialisers run before the constructor body. So these sounds exist before
	 * the constructor builds GameCanvas, whose constructor sets the blast sound's gain. loadSound
	 * returns null when a load fails.
	 */
	Sound intros = loadSound(this,"/intro.ott",soundData);
	Sound ring = loadSound(this,"/ring.ott",soundData);
	Sound over = loadSound(this,"/over.ott",soundData);
	Sound blast = loadSound(this,"/blast.ott",soundData);
	Sound gshot = loadSound(this,"/gunshot.ott",soundData);
	
	/*GAME VARIABLES END HERE*/
	
	/*INTRO VARIABLES START HERE*/
	
	public Image bullet,imgmenu,loading,m2w;
	public Image imggameover;
	 public Image imgintro;
	public Image imgbg;
	/**
	 * screen selects what the timer drives and what Intro paints: 0 splash, 1 title, 2 menu, 3
	 * story, 4 help, 5 top score, 6 about, 7 exit, 10 game, 14 cast, 15 game over. sound 0 means
	 * on, fire is a pending menu press, menuSel runs 1..8, and gameend 1 means the last game
	 * finished.
	 */
	int screen, count, introStep, selectx, selecty, selectno, up, down,right,left, fire,sound=0, width, height, introcnt, game, menuSel, page, gameend,score,life,level;
		
	/**
	 * Record store that holds the top hit count as one byte in record 1.
	 */
	final static String DBNAME = "Test";
	
	/*INTRO VARIABLES END HERE*/
	
	public boolean highscorecheck=true,highscoretext=false;
	
  
  /**
   * Builds only the menu and play canvases and fetches the Display. Images, counters and the timer
   * are set up in startApp.
   */
  public Lakshya() {
    	
        intro = new Intro(this);
        // GameCanvas's constructor copies its own full-screen size into width and height, so these
        // are set before any drawing or rule code reads them.
        gameCanvas = new GameCanvas(this);
        
        display = Display.getDisplay(this);

    }
    
    /**
     * Resets the menu cursor and the gameplay counters for a fresh game. startApp calls it, and so
     * does Intro on entering the game after a finished one (gameend 1).
     */
    public void PlayAgain()
	{
    	imggameover=null;
    	
       /*---INTRO VARIABLES START HERE---*/
    			
    			count = 0;
    			up = 0;
    			down = 0;
    			fire = 0;
    			sound=0;
    			selectx = 0;
    			selecty = 30;
    			selectno = 1;
    			menuSel = 1;
    			
           /*---INTRO VARIABLES END HERE---*/
        	/*---GAME VARIABLES START HERE---*/
    			bg1x=0;
    			// The three targets start 84 pixels apart (0, 84, 168), the spacing that the wrap
    			// code in activity keeps.
    			t1x=0;t2x=84;t3x=168;t1d=0;t2d=0;t3d=0;t1m=0;t2m=0;t3m=0;t1o=0;t2o=0;t3o=0;
    			mfr=0;
    			// back starts at its cap of 44, so the player can scroll left for 44 ticks before
    			// moving right has to earn budget back.
    			back=44;
    		
    			zh=0;bt=0;
    			
    			// -30 marks each enemy shot as idle, the value the fire test in activity waits
    			// for.
    			g1y=-30;g2y=-30;g3y=-30;
    			
    			score=0;
    			life=3;
    			// A zx of -200 keeps the zap off screen. At 3 pixels per tick from level 2, it
    			// needs about 67 ticks to reach x 0.
    			zx=-200;
    			level=1;
    			levelch=0;
    			lf=0;rt=0;bombStep=0;jp=0;
    			hitc=0;
    			tr=0;
    			textOffset=0;
    			// highscorecheck true lets the game-over screen compare this game's score with the
    			// stored top score once.
    			checkPause=false;
    			highscorecheck=true;
    			blastStep=0;
    			// The bottom panel is parked below at y 129 and the top panel above at y -50.
    			// topState 1 with active 1 slides the top panel in at the start and keeps the
    			// rules frozen until it retracts.
    			bottomState=0;bottomY=129;topState=1;topY=-50;
    			active=1;
    	}
    
	/**
	 * Builds a fresh game-over canvas and shows it. The canvas's constructor switches the timer's
	 * routing to it.
	 */
	public void End()
	{
		gameover=new Gameover(this);
		display.setCurrent(gameover);
	}
	
    // Converts a string of hex digit pairs into bytes
    public static byte[] hexToBytes(String sHex)
    {
            // Upper-casing first lets the letter branch handle a-f too. For example, 'a' becomes
            // 'A', and 'A' - 0x41 + 10 gives 10.
            sHex = sHex.toUpperCase();
            // Only length/2 pairs are read, so an odd-length string loses its last character.
            byte[]  bytes = new byte[sHex.length() / 2];
            int     j = 0;
            int idx =0;


            for(int i = sHex.length() / 2; i > 0; i--)
            {
                    int index =0;

                    if(sHex.charAt(idx) >= 48 &&sHex.charAt(idx) <= 57)
                    {
                            // Example: "3F" gives (0x33 - 0x30) * 16 = 48 for the high digit, then
                            // 'F' adds 15, so the byte value is 63.
                            index = (sHex.charAt(idx) - 0x30) * 16;
                    }
                    else
                    {
                            index = (sHex.charAt(idx) - 0x41 + 10) * 16;
                    }

                    if(sHex.charAt(idx + 1) >= 48 &&sHex.charAt(idx + 1) <= 57)
                    {
                            index +=sHex.charAt(idx + 1) - 0x30;
                    }
                    else
                    {
                            index +=sHex.charAt(idx + 1) - 0x41 + 10;
                    }

                    // Values above 127 wrap in the cast: "FF" gives 255, which is stored as byte
                    // -1.
                    bytes[j] =(byte) index;
                    idx += 2;
                    j++;
            }
            return bytes;
    }
    
    /**
     * Reads a tone resource through the shared buffer and wraps the bytes in a Sound. It returns
     * null if anything in the load throws.
     */
    public static Sound loadSound(MIDlet midlet, String resource,byte[] soundData)
	{
		Sound s = null;
		try
		{ 
			DataInputStream dis = new DataInputStream(midlet.getClass().getResourceAsStream(resource));
			// A single read fills at most soundData.length bytes. length is what this read
			// returned, and only that many bytes go into the Sound.
			int length = dis.read(soundData);
			// On an empty stream read returns -1, so this allocation throws and the catch returns
			// null. A missing resource also ends in the catch.
			byte[] data = new byte[length];
			
			System.arraycopy(soundData, 0, data, 0, data.length);
			// FORMAT_TONE tells Sound to parse the bytes as a tone sequence. The stream is closed
			// only when this line succeeds.
			s = new Sound(data,Sound.FORMAT_TONE);			
			dis.close();
			return s;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
    
    /**
     * Stores hScore as the new top count. The caller compares against the old value first. Store
     * errors are caught and ignored, and the result is true either way.
     */
    public boolean HighScore(int hScore)
	{
		RecordStore db = null;
		
		byte data[] = new byte[1];
	
		try
		{
			db = RecordStore.openRecordStore(DBNAME, true);
		
			try
			{
				data = db.getRecord(1);
			}
			catch (InvalidRecordIDException e)
			{
				data[0] = 0;
			}
		
			db.closeRecordStore();
			db = null;
		
			// Deleting and reopening the store starts record IDs over at 1. So the single
			// addRecord below lands in record 1, the record HighScoreDisplayDB reads.
			RecordStore.deleteRecordStore(DBNAME);
			
			// Save the high score as a byte array on the first record
			db = RecordStore.openRecordStore(DBNAME, true);
			byte[] scoreTmp = new byte[1];
			
				// Only the low 8 bits are kept. The caller passes score/10, so a count of 80 reads
				// back as 80, while counts above 127 read back negative.
				scoreTmp[0] = (byte)hScore;
				db.addRecord(scoreTmp, 0, scoreTmp.length);
			
			db.closeRecordStore();
			db = null;
		
			scoreTmp = null;
		}
		catch (RecordStoreException rse)
		{
		}
	
		return true;
	}
  
    /**
     * Returns record 1 as a signed byte. Opening with create true makes an empty store on first
     * use. A missing record gives 0, and so does any store error.
     */
    public byte HighScoreDisplayDB()
    {
    	
    	RecordStore db = null;
		
		byte data[] = new byte[1];
		
			try {
				db = RecordStore.openRecordStore(DBNAME, true);
			
				try
				{
					data = db.getRecord(1);
				}
				catch (InvalidRecordIDException e)
				{
					data[0] = 0;
				}
			
				db.closeRecordStore();
				db = null;
				return data[0];
			} catch (RecordStoreException e) {
				return 0;
			}
    }
  
	// Advances to the next level once the score target is reached and a destroyed target is in view
	public void level()
	{
		// With no lives left, the bottom panel slides in with the capture message and the rules
		// freeze. When that panel finishes, paint calls End.
		if(life<=0)
		{
			bottomState=1;active=1;
		}
		// levelch must be 0, so a second level change cannot start while the card from the
		// previous one is still counting.
		if(levelch<=0)
		{
		// A level ends only when a wrecked target (step 9) sits between x 11 and 79, so a ruin is
		// in view before the card appears.
		if( (t1d==9 && t1x>10 && t1x<80) || (t2d==9 && t2x>10 && t2x<80) || (t3d==9 && t3x>10 && t3x<80))
		{
		// These are separate ifs, not else-ifs, so after one raises the level the next is tested
		// in the same call. Example: at level 1 with score 300, the call moves to level 2 and then
		// straight to level 3.
		if(level==1 && score>=100) 
		{
			bombStep=0;blastStep=0;
			// Each change clears the grenade, the explosion, the wrecks, the held direction and
			// all shots, and restores 3 lives. It then starts the card (levelch 1) with the game
			// paused.
			t1d=0;t2d=0;t3d=0;level=2;rt=0;lf=0;life=3;g1y=-30;g2y=-30;g3y=-30;levelch=1;checkPause=true;
		}
		if(level==2 && score>=300) { 
	 		bombStep=0;blastStep=0;
    		t1d=0;t2d=0;t3d=0;level=3;rt=0;lf=0;life=3;g1y=-30;g2y=-30;g3y=-30;levelch=1;checkPause=true;
		  }
		if(level==3 && score>=500) { 
			bombStep=0;blastStep=0;
    		t1d=0;t2d=0;t3d=0;level=4;rt=0;lf=0;life=3;g1y=-30;g2y=-30;g3y=-30;levelch=1;checkPause=true;
    		}
		// Level 4 leads to no further level. Reaching 800 ends the game, and Gameover shows its
		// success line for scores of 800 or more.
		if(level==4 && score>=800) { 
		End();
    		}
	
		}
		}
	}
	
	/**
	 * Advances one game tick: cooldowns, enemy fire, shot movement and hits on the figure, the
	 * zap, occupant timers, the grenade, wrecks, scrolling, and then the figure's pose. Paint
	 * calls it only while active is 0, with level() right after.
	 */
	public void activity() {
		// Once any gun fires, bt counts 1..15 and blocks all three guns until it wraps back to 0.
		if(bt>=1)
			bt++;
		if(bt>15)
			bt=0;	
		if(hitc>=1)
			hitc++;
		if(hitc>8)
			hitc=0;
		// The blast sound plays when a grenade reaches its impact step, whether or not it hits.
		// Each sound here first stops all five sounds, so only one plays at a time.
		if(sound==0 && bombStep==6)
		{
			intros.stop();ring.stop();over.stop();gshot.stop();blast.stop();blast.play(1);
		}
		//enemy fire A->control================================================
		mRandom = new Random();
		// Java's % keeps the sign of nextInt(), so gunRoll ranges from -9 to 9. That is why the third
		// gun can test for -7. Each gun fires on its own single value, so no two guns start a shot
		// on the same tick.
		int gunRoll = mRandom.nextInt()%10;
		// A gun fires only when four things hold: its occupant is raised (tim 1), its own shot is
		// idle, the roll picks it, and the shared cooldown is clear.
		if(t1m==1 && g1y==-30 && gunRoll==9 && bt==0) {
			if(sound==0)
			{
				gshot.setGain(50);intros.stop();ring.stop();over.stop();gshot.stop();blast.stop();gshot.play(1);
			}
			// Later ifs overwrite earlier ones, so boundary cases follow the last match. With t1x
			// = 90 and no mfr 5, the shot ends with direction 0 (up). With t1x = 30 and mfr 5,
			// four of the five lines match and the last leaves direction 4 (right) at y 73.
			if(t1x>=90) {g1d=1;g1y=65;g1x=t1x+10;bt=1;}
			if(t1x<=30) {g1d=2;g1y=65;g1x=t1x+14;bt=1;}
			if(t1x>=30 && t1x<=90) {g1d=0;g1y=65;g1x=t1x+14;bt=1;}
			// When the figure stands on a gun (mfr 5), the shot travels sideways at y 73, level
			// with it, instead of upward toward the wire.
			if(t1x>=30 && mfr==5) {g1d=3;g1y=73;g1x=t1x-10;bt=1;}
			if(t1x<=30 && mfr==5) {g1d=4;g1y=73;g1x=t1x+10;bt=1;}
		}
		if(t2m==1 && g2y==-30 && gunRoll==1 && bt==0) {
			if(sound==0)
			{
				gshot.setGain(50);intros.stop();ring.stop();over.stop();gshot.stop();blast.stop();gshot.play(1);
			}
			if(t2x>=90) {g2d=1;g2y=65;g2x=t2x+10;bt=1;}
			if(t2x<=30) {g2d=2;g2y=65;g2x=t2x+14;bt=1;}
			if(t2x>=30 && t2x<=90) {g2d=0;g2y=65;g2x=t2x+14;bt=1;}
			if(t2x>=30 && mfr==5) {g2d=3;g2y=73;g2x=t2x;bt=1;}
			if(t2x<=30 && mfr==5) {g2d=4;g2y=73;g2x=t2x+10;bt=1;}
		}if(t3m==1 && g3y==-30 && gunRoll==-7 && bt==0) {
			if(sound==0)
			{
	 			gshot.setGain(50);intros.stop();ring.stop();over.stop();gshot.stop();blast.stop();gshot.play(1);
			}
			if(t3x>=90) {g3d=1;g3y=65;g3x=t3x+10;bt=1;}
			if(t3x<=30) {g3d=2;g3y=65;g3x=t3x+14;bt=1;}
			if(t3x>=30 && t3x<=90) {g3d=0;g3y=65;g3x=t3x+14;bt=1;}
			if(t3x>=30 && mfr==5) {g3d=3;g3y=73;g3x=t3x;bt=1;}
			if(t3x<=30 && mfr==5) {g3d=4;g3y=73;g3x=t3x-10;bt=1;}
		}
		//enemy fire B->action=================================================
			if(g1y>= -20 && g1x>= -20 && g1y<=128 && g1d==1) {g1y=g1y-5;g1x=g1x-5;}
			else if(g1y>=-20 && g1x>= -20 && g1x<=148 && g1d==2) {g1y=g1y-5;g1x=g1x+5;}
			else if(g1y >=-20&& g1x >=-20&& g1x <=148 && g1d==3) {g1x=g1x-5;}
			else if(g1y >=-20&& g1x >=-20&& g1x <=148 && g1d==4) {g1x=g1x+5;}			
			else if(g1y >=-20&& g1x >=-20&& g1x <=148 && g1d==0) {g1y=g1y-5;
				
				// Shots move 5 pixels a tick. A straight-up shot also shifts 2 pixels the same way
				// the field scrolls while a direction key is held, half the 4-pixel scroll of the
				// targets.
				if(rt==1) 
					g1x=g1x-2;
				if(lf==1) 
					g1x=g1x+2;
			}
			else {g1y=-30;g1x=-30;g1=0;g1d=5;}
			// As with the first shot above, a shot that leaves its bounds is parked at -30,-30
			// with direction 5, which frees its gun to fire again.
			if(g2y>= -20 && g2x>= -20 && g2y<=128 && g2d==1) {g2y=g2y-5;g2x=g2x-5;}
			else if(g2y>=-20 && g2x>= -20 && g2x<=148 && g2d==2) {g2y=g2y-5;g2x=g2x+5;}
			else if(g2y >=-20 && g2x>= -20 && g2x<=148 && g2d==3) {g2x=g2x-5;}
			else if(g2y >=-20 && g2x>= -20 && g2x<=148 && g2d==4) {g2x=g2x+5;}
			else if(g2y >=-20&& g2x >=-20&& g2x <=148 && g2d==0) {g2y=g2y-5;
			
			if(rt==1)
				g2x=g2x-2;
			if(lf==1)
				g2x=g2x+2;
			}
			else {g2y=-30;g2x=-30;g2=0;g2d=5;}
			if(g3y>= -20 && g3x>= -20 && g3y<=128 && g3d==1) {g3y=g3y-5;g3x=g3x-5;}
			else if(g3y>=-20 && g3x>= -20 && g3x<=148 && g3d==2) {g3y=g3y-5;g3x=g3x+5;}
			else if(g3y >=-20&& g3x >=-20&& g3x <=148 && g3d==3) {g3x=g3x-5;}
			else if(g3y >=-20&& g3x >=-20&& g3x <=148 && g3d==4) {g3x=g3x+5;}
			else if(g3y >=-20&& g3x >=-20&& g3x <=148 && g3d==0) {g3y=g3y-5;
			
			if(rt==1) 
				g3x=g3x-2;
			if(lf==1) 
				g3x=g3x+2;
			}
			else {g3y=-30;g3x=-30;g3=0;g3d=5;}
			// Hits on the wire apply while the figure crawls or hangs (mfr 0..2). A shot within x
			// width/2-13..width/2+15 and y 10..20 wounds it; with width 128 that is x 51..79. A
			// wound parks the shot, takes a life, starts the blink and forces the hanging pose.
			if(mfr<=2 && (g1d<=2 || g2d<=2 || g3d<=2))
			{
			if(g1x<=width/2+15 && g1x>=width/2-13 && g1y>=10 && g1y<=20) {g1y=-30;life--;zh=0;hitc=1;mfr=2;}
			if(g2x<=width/2+15 && g2x>=width/2-13 && g2y>=10 && g2y<=20) {g2y=-30;life--;zh=0;hitc=1;mfr=2;}
			if(g3x<=width/2+15 && g3x>=width/2-13 && g3y>=10 && g3y<=20) {g3y=-30;life--;zh=0;hitc=1;mfr=2;}	
			}
			// On a gun (mfr 5), a shot counts when it is within 5 pixels of the screen centre;
			// width 128 gives x 59..69. Only directions above 2 are tested here.
			if(mfr==5 && (g1d>2 || g2d>2 || g3d>2))
			{
			if(g1d>2 && g1x<=width/2+5 && g1x>=width/2-5) {g1y=-30;life--;zh=0;hitc=1;}
			if(g2d>2 && g2x<=width/2+5 && g2x>=width/2-5) {g2y=-30;life--;zh=0;hitc=1;}
			if(g3d>2 && g3x<=width/2+5 && g3x>=width/2-5) {g3y=-30;life--;zh=0;hitc=1;}	
			}
			if(level>=2)
			{
				mRandom = new Random();
				// zapRoll runs from -20 to 20, so a finished zap restarts only on the rare tick when
				// it is 0. This randomly delays the next zap in levels 2 and 3. Level 4 restarts
				// it as soon as zx passes 200.
				int zapRoll = mRandom.nextInt()%21;
				// zfr alternates 0 and 1 each tick, which flips the drawn zap image.
				zfr++;
				if(zfr>1) zfr=0;
				zx+=3;
				// Each restart moves the zap back left, clears zh so it can wound again, and plays
				// the ring sound if sound is on. Restart thresholds shrink with the level (400,
				// 300, 200) and the reset point moves closer (-200, -100), so zaps come more
				// often.
				if(zx>400 && zapRoll==0 && level==2) {zx=-200;zh=0;if(sound==0){intros.stop();ring.stop();over.stop();gshot.stop();blast.stop();ring.play(1);}}
				if(zx>300 && zapRoll==0 && level==3) {zx=-100;zh=0;if(sound==0){intros.stop();ring.stop();over.stop();gshot.stop();blast.stop();ring.play(1);}}
				if(zx>200 && level==4) {zx=-100;zh=0;if(sound==0){intros.stop();ring.stop();over.stop();gshot.stop();blast.stop();ring.play(1);}}
				// The zap wounds only a figure on the wire (mfr 0..2) within 30 pixels of centre.
				// It can wound once per pass (zh) and not during the blink (hitc). zh 1 also makes
				// paint print the zap message instead of the shot message.
				if(mfr<=2 && zx>=width/2-30 && zx<=width/2+30 && zh==0 && hitc==0) {life--;zh=1;hitc=1;mfr=2;}
			}
			// oc cycles 0..60, and the three targets wake at different points of it (5, 25, 45),
			// so occupants appear staggered. A target wakes only while its x is in 0..140.
			oc++;
			if(oc>60) oc=0;
			if(t1x<=140 && t1x>=0 && oc==5 && t1o==0) t1o=1;
			if(t2x<=140 && t2x>=0 && oc==25 && t2o==0) t2o=1;
			if(t3x<=140 && t3x>=0 && oc==45 && t3o==0) t3o=1;
			// Once awake, an occupant's timer runs to 99 and then back to 0. tim is 1 only for
			// timer values 30..70, the window in which the gun may fire and the occupant is drawn
			// raised. A wrecked target's timer stops.
			if(t1o>=1 && t1d==0){t1o++;if(t1o==100) t1o=0;}
			if(t2o>=1 && t2d==0){
			t2o++;if(t2o==100) t2o=0;}
			if(t3o>=1 && t3d==0){
			t3o++;if(t3o==100) t3o=0;}
			if(t1o>=30 && t1o<=70 && t1d==0) t1m=1;else t1m=0;
			if(t2o>=30 && t2o<=70 && t2d==0) t2m=1;else t2m=0;
			if(t3o>=30 && t3o<=70 && t3d==0) t3m=1;else t3m=0;
			// bombStep 1..5 is the fall (drawn at y 40+step*7, so 47 to 75), 6 is the impact test,
			// and 7..12 is the explosion. A hit resets bombStep to 0 and hands the explosion to
			// blastStep so it still plays.
			if(bombStep>=1){
			bombStep++;if(bombStep>12) bombStep=0;
			}if(t1d==0 && bombStep==6 && t1o!=0 && ((t1x+10)>=width/2-6 && (t1x+10)<=width/2+10)) {bombStep=0;blastStep=1;t1d=1;score+=10;
			if(sound==0)
			{
				intros.stop();ring.stop();over.stop();gshot.stop();blast.stop();blast.play(1);				
			}
			}
			if(t2d==0 && bombStep==6 && t2o!=0 && ((t2x+10)>=width/2-6 && (t2x+10)<=width/2+10)) {bombStep=0;blastStep=1;t2d=1;score+=10;	
			if(sound==0)
			{
				intros.stop();ring.stop();over.stop();gshot.stop();blast.stop();blast.play(1);				
			}
			}if(t3d==0 && bombStep==6 && t3o!=0 && ((t3x+10)>=width/2-6 && (t3x+10)<=width/2+10)) {bombStep=0;blastStep=1;t3d=1;score+=10;
			if(sound==0)
			{
				intros.stop();ring.stop();over.stop();gshot.stop();blast.stop();blast.play(1);				
			}
			}
		
			// ct cycles 0..3. Crawl poses change when it is 3, jump steps happen on 0 and 2, and
			// the level 3+ target overlay blinks on 1 and 3.
			ct++;
			if(ct>3) 
				ct=0;
			// A hit target's step counts 1..8 and then holds at 9, the wrecked state that the
			// level test waits for.
			if(t1d>=1) 
				t1d++;
			if(t1d>8) 
				t1d=9;
			if(t2d>=1) 
				t2d++;
			if(t2d>8) 
				t2d=9;
			if(t3d>=1) 
				t3d++;
			if(t3d>8) 
				t3d=9;
			// From level 3 on, targets also creep left 1 pixel every tick on their own.
			if(level>=3)
			{
				t1x--;t2x--;t3x--;
				// A wrapping target is placed 84 pixels behind its ring neighbour (1 after 3, 2
				// after 1, 3 after 2) and comes back intact. This keeps the three targets evenly
				// spaced. Example: t1x reaching -74 with t3x at 94 sets t1x to 178.
				if(t1x<=-74){ t1x=t3x+84;t1d=0;}if(t2x<=-74){ t2x=t1x+84;t2d=0;}if(t3x<=-74){ t3x=t2x+84;t3d=0;}
			}
			// Holding right scrolls the field 4 pixels a tick and refills the left-scroll budget
			// up to 44.
			if(rt==1) {
			back++;
			if(back>=44) 
				back=44;
			bg1x=bg1x-4;
			t1x=t1x-4;
			t2x=t2x-4;
			t3x=t3x-4;
			// Once the first background copy is a full 128 pixels off the left edge it jumps right
			// by 128. bg2x is set 128 past it afterwards, so the pair covers the screen.
			if(bg1x<=-128) 
				bg1x=bg1x+128;
			// Each wrap while moving right also adds 1 to tr.
			if(t1x<=-74){ t1x=t3x+84;t1d=0;if(t1d==0) tr++;}
			if(t2x<=-74){ t2x=t1x+84;t2d=0;if(t2d==0) tr++;}
			if(t3x<=-74){ t3x=t2x+84;t3d=0;if(t3d==0) tr++;}
			}
			// Left scrolling spends one unit of back per tick and moves nothing once back reaches
			// 0.
			if(lf==1) { 
			back--;
			if(back<=0) 
				back=0;
			if(back>=1)
			{
			bg1x=bg1x+4;
			t1x=t1x+4;
			t2x=t2x+4;
			t3x=t3x+4;
			if(bg1x>=-8) 
				bg1x=bg1x-128;
			// Moving left, a target past x 180 wraps to 84 before its ring neighbour.
			if(t1x>=180){ t1x=t2x-84;}if(t2x>=180){ t2x=t3x-84;}if(t3x>=180){ t3x=t1x-84;}
			}
			}
			bg2x=bg1x+128;
		
	// hang 1 holds the hanging pose on every tick. hang 2, set by UP while hanging, returns to the
	// crawl pose once and clears the request.
	if(hang==1)
		mfr=2;
	if(hang==2)
	{	
		mfr=0;
		hang=0;
	}
	// While a direction is held, the crawl alternates poses 0 and 1 on each ct value of 3, once
	// every four ticks.
	if((rt==1) || (lf==1)) {
		if(ct==3)
			{
			mfr++;
			if(mfr>1) mfr=0;
			}
	  }
	  // Climbing back (jp 3) steps the pose 5 to 4 to 3 to 1 on ct 0 and 2, then clears jp.
	  if(jp==3 && (ct==0 || ct==2))
		{	switch(mfr) {
				case 3:
						mfr=1;
						jp=0;
				break;
				case 4:
						mfr=3;
				break;
				case 5:
						mfr=4;
				break;
				default:break;
		    }
		}
	  // Going down (jp 1) steps the pose from 0 or 1 to 3, 4 and 5 on ct 0 and 2, two steps every
	  // four ticks. At 5, jp becomes 2 so NUM0 can start the way back, and zh is cleared.
	  if(jp==1 && (ct==0 || ct==2))
		{
			switch(mfr) {
				case 0:
						mfr=3;						
				break;
				case 1:
						mfr=3;
				break;
				case 3:
						mfr=4;
				break;
				case 4:
						mfr=5;
				break;
				case 5:
					mfr=5;
					jp=2;
					zh=0;
				break;
				default:break;
			}
		}
				
	}

    public void startApp() {
		// A resume after pauseApp calls this again. The game and its timer are already running.
		if(display.getCurrent()!=null) return;
		// Sprites are loaded once here. The background, intro and game-over images are instead
		// loaded on demand by the canvases and dropped when another canvas paints.
		try
		{
        	s1 = Image.createImage("/s1.png");
        	s2 = Image.createImage("/s2.png");
        	s3 = Image.createImage("/s3.png");
			s4 = Image.createImage("/s4.png");
        	s5 = Image.createImage("/s5.png");
        	s6 = Image.createImage("/s6.png");
        	tanki = Image.createImage("/tank.png");
        	tankanim = Image.createImage("/tankanim.png");
        	tankdi = Image.createImage("/tank1.png");
        	b1 = Image.createImage("/b1.png");
        	b2 = Image.createImage("/b2.png");
        	b3 = Image.createImage("/b3.png");
        	b4 = Image.createImage("/b4.png");
        	b5 = Image.createImage("/b5.png");
        	b6 = Image.createImage("/b6.png");
        	zig = Image.createImage("/zigzag.png");
        	topen1 = Image.createImage("/tankopen1.png");
        	topen2 = Image.createImage("/tankopen2.png");
        	trench = Image.createImage("/trench.png");
        	trenchd = Image.createImage("/trench1.png");
        	tm1 = Image.createImage("/tankman1.png");
        	tm2 = Image.createImage("/tankman2.png");
        	tm3 = Image.createImage("/tankman3.png");
        	bomb = Image.createImage("/bom.png");
        	amit = Image.createImage("/amitabh.png");
        	preity = Image.createImage("/preity.png");
        	hritik = Image.createImage("/hritik.png");
        	
		}
		catch (Exception e)
		{
		}
		// These defaults are set first, but PlayAgain runs afterwards and overrides the fields
		// both touch: bg1x ends at 0 and the shot y values at -30. screen 0 and menuPos keep the
		// values from here.
		screen=0;
		count=0;
		up=0;
		down=0;
		fire=0;
		sound=0;
		selectx = 0;
		selecty = 30;
		selectno = 1;
		menuSel = 1;
		bg1x=-128;
		t1x=0;t2x=84;t3x=168;
		
		back=44;
		
		g1y=-20;g2y=-20;g3y=-20;
		score=0;
		life=3;
		zx=-200;
		level=1;
		levelch=0;
		menuPos=130;
		zh=0;tr=0;textOffset=0;checkPause=false;highscorecheck=true;bt=0;blastStep=0;
		PlayAgain();
		
    					// The first tick runs at once and then every 60 ms. With screen 0, the
    					// ticks go to the intro canvas and start the splash.
    					timer.schedule(mover,0,60);
		display.setCurrent(intro);
    }

    public void pauseApp() {
    	
	}

    public void destroyApp(boolean unconditional) {
    	
    }

		
    /**
     * Play canvas. While screen is 10, FieldMover calls scroll each tick and scroll requests a
     * repaint. Paint advances the rules before drawing, and the key handlers only set flags that
     * activity reads.
     */
    public static class GameCanvas extends FullCanvas {
    								
    	private final Lakshya lakshya;
    	
		public GameCanvas(Lakshya lakshya)
		{
			this.lakshya = lakshya;
		
			lakshya.highscorecheck = true;
			lakshya.highscoretext = false;
		
		
			// FullCanvas covers the whole display, so these are the full screen size that every
			// centre-based position (width/2) uses.
			lakshya.width = this.getWidth();						// Initialize the width variable here
			lakshya.height = this.getHeight();						// Initialize the height variable here
			lakshya.blast.setGain(50); 			
		}
		
		/* Override the paint method and draw the action field */
		
	 	public void paint(Graphics g) {
	 		// Dropping the other screens' images frees memory. The background is reloaded on the
	 		// first paint after it was dropped.
	 		lakshya.imggameover = null;
	 		lakshya.imgintro = null;
	 		if(lakshya.imgbg==null){
	 			try{
		 		lakshya.imgbg = Image.createImage("/bg.png");
	 			}catch(Exception e){}}
	 		// The level card lasts 45 paints. On the last one it unpauses and slides in the top
	 		// panel, which keeps the rules frozen until it retracts.
	 		if(lakshya.levelch>=1) {lakshya.levelch++;if(lakshya.levelch>45){lakshya.levelch=0;lakshya.checkPause=false;lakshya.topState=1;lakshya.active=1;}}
			if (lakshya.checkPause==false && lakshya.levelch==0)
			{	
				// game 1 makes the menu label its first item as a continue option.
				lakshya.game=1;
				DirectGraphics dgx=DirectUtils.getDirectGraphics(g);
					// Rules advance once per painted frame and only while active is 0. Drawing
					// below still runs while a panel holds the game.
					if(lakshya.active==0)
					{
						lakshya.activity();
						lakshya.level();
					}
					g.drawImage(lakshya.imgbg,lakshya.bg1x,0,Graphics.LEFT|Graphics.TOP);
					g.drawImage(lakshya.imgbg,lakshya.bg2x,0,Graphics.LEFT|Graphics.TOP);
					g.drawLine(0,14,lakshya.width,14);
					g.setColor(0,0,0);
					g.fillArc(lakshya.g1x,lakshya.g1y,3,3,0,360);
					g.fillArc(lakshya.g2x,lakshya.g2y,3,3,0,360);
					g.fillArc(lakshya.g3x,lakshya.g3y,3,3,0,360);
					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
					// zh separates the two messages. A zap wound shows "Zapped" on frames where
					// zfr is 0, and a shot wound shows "Arghh" on even hitc frames.
					if(lakshya.zh==1 && lakshya.hitc!=0 && lakshya.zfr==0 )
						g.drawString("Zapped.....",10,2,Graphics.LEFT|Graphics.TOP);
					if(lakshya.hitc!=0 && lakshya.zh==0 && (lakshya.hitc%2)==0 )
						g.drawString("Arghh......",10,2,Graphics.LEFT|Graphics.TOP);
				/* Draw the man */
					if( (lakshya.hitc%2)==0)
						switch(lakshya.mfr) {
							// The figure is drawn only on even hitc, so it blinks for 8 ticks
							// after a wound. mfr picks the crawl, hang and three jump poses, each
							// at its own y.
							case 0:	g.drawImage(lakshya.s1, lakshya.width/2, 10, Graphics.HCENTER|Graphics.TOP);
									break;
							case 1:	g.drawImage(lakshya.s2, lakshya.width/2, 10, Graphics.HCENTER|Graphics.TOP);
									break;
							case 2:	g.drawImage(lakshya.s3, lakshya.width/2, 9, Graphics.HCENTER|Graphics.TOP);
									break;
							case 3:	g.drawImage(lakshya.s4, lakshya.width/2, 25, Graphics.HCENTER|Graphics.TOP);
									break;
							case 4:	g.drawImage(lakshya.s5, lakshya.width/2-5, 58, Graphics.HCENTER|Graphics.TOP);
									break;
							case 5:	g.drawImage(lakshya.s6, lakshya.width/2, 55, Graphics.HCENTER|Graphics.TOP);
									break;
			
							default:break;
				}
				// Level 1 draws trenches with soldiers, and level 2 and up draw tanks with a
				// hatch. Both use the same tix, tio, tim and tid fields.
				if(lakshya.level==1)
				{	
				// A hit trench shakes 2 pixels on odd steps 1..8, then shows the wrecked image at
				// step 9.
				if(lakshya.t1d>=1)
				{
					if(lakshya.t1d<9)
					{
						if(lakshya.t1d%2==0)
							g.drawImage(lakshya.trench,lakshya.t1x,80, Graphics.HCENTER|Graphics.TOP);
						else
							g.drawImage(lakshya.trench,lakshya.t1x+2,80, Graphics.HCENTER|Graphics.TOP);
					}
					else
						g.drawImage(lakshya.trenchd, lakshya.t1x,80, Graphics.HCENTER|Graphics.TOP);					
				}
				else
				{
					// An occupant is drawn only while awake (tio not 0) and is raised only while
					// tim is 1. Its pose depends on its x band (up to 30, 31..60, 61..89, 90 and
					// beyond) and on whether the figure stands on a gun (mfr 5). The trench is
					// drawn afterwards, over its lower part.
					if(lakshya.t1o!=0)
					{
						dgx.drawImage(lakshya.tm1,lakshya.t1x+13,77, Graphics.HCENTER|Graphics.TOP,DirectGraphics.FLIP_HORIZONTAL);
						if(lakshya.t1m==1)
						{
						if(lakshya.t1x<=30)
						{	if(lakshya.mfr==5)
								dgx.drawImage(lakshya.tm2,lakshya.t1x+11,62, Graphics.HCENTER|Graphics.TOP,DirectGraphics.FLIP_HORIZONTAL);
							else
								dgx.drawImage(lakshya.tm1,lakshya.t1x+11,62, Graphics.HCENTER|Graphics.TOP,DirectGraphics.FLIP_HORIZONTAL);
						}
						else if(lakshya.t1x>30 && lakshya.t1x<=60)
							if(lakshya.mfr==5)
								dgx.drawImage(lakshya.tm2,lakshya.t1x+11,62, Graphics.HCENTER|Graphics.TOP,DirectGraphics.FLIP_HORIZONTAL);
							else
								g.drawImage(lakshya.tm3,lakshya.t1x+14,55, Graphics.HCENTER|Graphics.TOP);
						else if(lakshya.t1x>60 && lakshya.t1x<90 )
							if(lakshya.mfr==5)
								g.drawImage(lakshya.tm2,lakshya.t1x+11,62, Graphics.HCENTER|Graphics.TOP);
							else
								g.drawImage(lakshya.tm3,lakshya.t1x+14,55, Graphics.HCENTER|Graphics.TOP);
						else
							if(lakshya.mfr==5)
								g.drawImage(lakshya.tm2,lakshya.t1x+14,62, Graphics.HCENTER|Graphics.TOP);
							else
								g.drawImage(lakshya.tm1,lakshya.t1x+14,62, Graphics.HCENTER|Graphics.TOP);						
						}
					}
					g.drawImage(lakshya.trench,lakshya.t1x,80, Graphics.HCENTER|Graphics.TOP);
					// From level 3 on, the target overlay image blinks on ct 1 and 3.
					if(lakshya.level>=3 && (lakshya.ct==3 || lakshya.ct==1))
						g.drawImage(lakshya.tankanim,lakshya.t1x+14,99,Graphics.HCENTER|Graphics.TOP);
				}
				// The second and third trenches repeat the same drawing with their own fields.
				if(lakshya.t2d>=1)
				{
					if(lakshya.t2d<9)
					{
						if(lakshya.t2d%2==0)
							g.drawImage(lakshya.trench,lakshya.t2x,80, Graphics.HCENTER|Graphics.TOP);
						else
							g.drawImage(lakshya.trench,lakshya.t2x+2,80, Graphics.HCENTER|Graphics.TOP);
					}
					else
						g.drawImage(lakshya.trenchd, lakshya.t2x,80, Graphics.HCENTER|Graphics.TOP);
					
				}
				else
				{
					if(lakshya.t2o!=0)
					{	
						dgx.drawImage(lakshya.tm1,lakshya.t2x+13,77, Graphics.HCENTER|Graphics.TOP,DirectGraphics.FLIP_HORIZONTAL);
						if(lakshya.t2m==1)
						{
						if(lakshya.t2x<=30)
							if(lakshya.mfr==5)
								dgx.drawImage(lakshya.tm2,lakshya.t2x+11,62, Graphics.HCENTER|Graphics.TOP,DirectGraphics.FLIP_HORIZONTAL);
							else
								dgx.drawImage(lakshya.tm1,lakshya.t2x+11,62, Graphics.HCENTER|Graphics.TOP,DirectGraphics.FLIP_HORIZONTAL);
						else if(lakshya.t2x>30 && lakshya.t2x<=60)
							if(lakshya.mfr==5)
								dgx.drawImage(lakshya.tm2,lakshya.t2x+11,62, Graphics.HCENTER|Graphics.TOP,DirectGraphics.FLIP_HORIZONTAL);
							else
								g.drawImage(lakshya.tm3,lakshya.t2x+14,55, Graphics.HCENTER|Graphics.TOP);
						else if(lakshya.t2x>60 && lakshya.t2x<90)
							if(lakshya.mfr==5)
								g.drawImage(lakshya.tm2,lakshya.t2x+11,62, Graphics.HCENTER|Graphics.TOP);
							else
								g.drawImage(lakshya.tm3,lakshya.t2x+14,55, Graphics.HCENTER|Graphics.TOP);
						else
							if(lakshya.mfr==5)
								g.drawImage(lakshya.tm2,lakshya.t2x+11,62, Graphics.HCENTER|Graphics.TOP);
							else
								g.drawImage(lakshya.tm1,lakshya.t2x+11,62, Graphics.HCENTER|Graphics.TOP);						
						}
					}
					g.drawImage(lakshya.trench,lakshya.t2x,80, Graphics.HCENTER|Graphics.TOP);
					if(lakshya.level>=3 && (lakshya.ct==3 || lakshya.ct==1))
						g.drawImage(lakshya.tankanim,lakshya.t2x+14,99,Graphics.HCENTER|Graphics.TOP);
				}
				if(lakshya.t3d>=1)
				{
					if(lakshya.t3d<9)
					{
						if(lakshya.t3d%2==0)
							g.drawImage(lakshya.trench,lakshya.t3x,80, Graphics.HCENTER|Graphics.TOP);
						else
							g.drawImage(lakshya.trench,lakshya.t3x+2,80, Graphics.HCENTER|Graphics.TOP);
					}
					else
						g.drawImage(lakshya.trenchd, lakshya.t3x,80, Graphics.HCENTER|Graphics.TOP);
				}
				else
				{
					if(lakshya.t3o!=0)
					{
						dgx.drawImage(lakshya.tm1,lakshya.t3x+13,77, Graphics.HCENTER|Graphics.TOP,DirectGraphics.FLIP_HORIZONTAL);
						if(lakshya.t3m==1)
						{
						if(lakshya.t3x<=30){
							if(lakshya.mfr==5)
								dgx.drawImage(lakshya.tm2,lakshya.t3x+14,62, Graphics.HCENTER|Graphics.TOP,DirectGraphics.FLIP_HORIZONTAL);
							else
								dgx.drawImage(lakshya.tm1,lakshya.t3x+14,62, Graphics.HCENTER|Graphics.TOP,DirectGraphics.FLIP_HORIZONTAL);
						}else if(lakshya.t3x>30 && lakshya.t3x<=60){
							if(lakshya.mfr==5)
								dgx.drawImage(lakshya.tm2,lakshya.t3x+11,62, Graphics.HCENTER|Graphics.TOP,DirectGraphics.FLIP_HORIZONTAL);
							else
								g.drawImage(lakshya.tm3,lakshya.t3x+14,55, Graphics.HCENTER|Graphics.TOP);
						}else if(lakshya.t3x>60 && lakshya.t3x<90){
							if(lakshya.mfr==5)
								g.drawImage(lakshya.tm2,lakshya.t3x+11,62, Graphics.HCENTER|Graphics.TOP);
							else
								g.drawImage(lakshya.tm3,lakshya.t3x+14,55, Graphics.HCENTER|Graphics.TOP);
						}else
							if(lakshya.mfr==5)
								g.drawImage(lakshya.tm2,lakshya.t3x+14,62, Graphics.HCENTER|Graphics.TOP);
							else
								g.drawImage(lakshya.tm1,lakshya.t3x+14,62, Graphics.HCENTER|Graphics.TOP);						
						}
					}
					g.drawImage(lakshya.trench,lakshya.t3x,80, Graphics.HCENTER|Graphics.TOP);
					if(lakshya.level>=3 && (lakshya.ct==3 || lakshya.ct==1))
						g.drawImage(lakshya.tankanim,lakshya.t3x+14,99,Graphics.HCENTER|Graphics.TOP);
				}
			}
				if(lakshya.level>=2)
				{
				// A hit tank shakes like a trench, with its open hatch moving with it, and shows
				// the wrecked tank image at step 9.
				if(lakshya.t1d>=1)
				{
					if(lakshya.t1d<9)
					{
						if(lakshya.t1d%2==0)
						{
							g.drawImage(lakshya.tanki,lakshya.t1x,75, Graphics.HCENTER|Graphics.TOP);
							g.drawImage(lakshya.topen2,lakshya.t1x+18,62, Graphics.HCENTER|Graphics.TOP);
						}
						else
						{
							g.drawImage(lakshya.tanki,lakshya.t1x+2,75, Graphics.HCENTER|Graphics.TOP);
							g.drawImage(lakshya.topen2,lakshya.t1x+18+2,62, Graphics.HCENTER|Graphics.TOP);
						}
					}
					else
						g.drawImage(lakshya.tankdi,lakshya.t1x,75, Graphics.HCENTER|Graphics.TOP);
					
				}
				else
				{
					// The closed hatch shows while the occupant is asleep. Once awake, the open
					// hatch and the raised occupant's pose follow the same rules as in trenches,
					// and the tank body is drawn last.
					if(lakshya.t1o==0)
					{
						g.drawImage(lakshya.topen1,lakshya.t1x+13,63, Graphics.HCENTER|Graphics.TOP);
					}
					else
					{
						g.drawImage(lakshya.topen2,lakshya.t1x+18,63, Graphics.HCENTER|Graphics.TOP);
						if(lakshya.t1m==1)
						{
						if(lakshya.t1x<=30){
							if(lakshya.mfr==5)
								dgx.drawImage(lakshya.tm2,lakshya.t1x+11,62, Graphics.HCENTER|Graphics.TOP,DirectGraphics.FLIP_HORIZONTAL);
							else
								dgx.drawImage(lakshya.tm1,lakshya.t1x+11,62, Graphics.HCENTER|Graphics.TOP,DirectGraphics.FLIP_HORIZONTAL);
						}else if(lakshya.t1x>30 && lakshya.t1x<=60){
							if(lakshya.mfr==5)
								dgx.drawImage(lakshya.tm2,lakshya.t1x+11,62, Graphics.HCENTER|Graphics.TOP,DirectGraphics.FLIP_HORIZONTAL);
							else
								g.drawImage(lakshya.tm3,lakshya.t1x+14,55, Graphics.HCENTER|Graphics.TOP);
						}else if(lakshya.t1x>60 && lakshya.t1x<90){
							if(lakshya.mfr==5)
								g.drawImage(lakshya.tm2,lakshya.t1x+11,62, Graphics.HCENTER|Graphics.TOP);
							else
								g.drawImage(lakshya.tm3,lakshya.t1x+14,55, Graphics.HCENTER|Graphics.TOP);
						}else
							if(lakshya.mfr==5)
								g.drawImage(lakshya.tm2,lakshya.t1x+14,62, Graphics.HCENTER|Graphics.TOP);
							else
								g.drawImage(lakshya.tm1,lakshya.t1x+14,62, Graphics.HCENTER|Graphics.TOP);						
						}
					}
					g.drawImage(lakshya.tanki,lakshya.t1x,75, Graphics.HCENTER|Graphics.TOP);
					if(lakshya.level>=3 && (lakshya.ct==3 || lakshya.ct==1))
						g.drawImage(lakshya.tankanim,lakshya.t1x,93,Graphics.HCENTER|Graphics.TOP);
				}
				if(lakshya.t2d>=1)
				{
					if(lakshya.t2d<9)
					{
						if(lakshya.t2d%2==0)
						{
							g.drawImage(lakshya.tanki,lakshya.t2x,75, Graphics.HCENTER|Graphics.TOP);								
							g.drawImage(lakshya.topen2,lakshya.t2x+18,62, Graphics.HCENTER|Graphics.TOP);
						}
						else
						{
							g.drawImage(lakshya.tanki,lakshya.t2x+2,75, Graphics.HCENTER|Graphics.TOP);
							g.drawImage(lakshya.topen2,lakshya.t2x+18+2,62, Graphics.HCENTER|Graphics.TOP);
						}
					}
					else
						g.drawImage(lakshya.tankdi,lakshya.t2x,75, Graphics.HCENTER|Graphics.TOP);
					
				}
				else
				{
					if(lakshya.t2o==0)
					{
						g.drawImage(lakshya.topen1,lakshya.t2x+13,63, Graphics.HCENTER|Graphics.TOP);
					}
					else
					{
						g.drawImage(lakshya.topen2,lakshya.t2x+18,63, Graphics.HCENTER|Graphics.TOP);
						if(lakshya.t2m==1)
						{
						if(lakshya.t2x<=30){
							if(lakshya.mfr==5)
								dgx.drawImage(lakshya.tm2,lakshya.t2x+11,62, Graphics.HCENTER|Graphics.TOP,DirectGraphics.FLIP_HORIZONTAL);
							else
								dgx.drawImage(lakshya.tm1,lakshya.t2x+11,62, Graphics.HCENTER|Graphics.TOP,DirectGraphics.FLIP_HORIZONTAL);
						}else if(lakshya.t2x>30 && lakshya.t2x<=60){
							if(lakshya.mfr==5)
								dgx.drawImage(lakshya.tm2,lakshya.t2x+11,62, Graphics.HCENTER|Graphics.TOP,DirectGraphics.FLIP_HORIZONTAL);
							else
								g.drawImage(lakshya.tm3,lakshya.t2x+14,55, Graphics.HCENTER|Graphics.TOP);
						}else if(lakshya.t2x>60 && lakshya.t2x<90){
							if(lakshya.mfr==5)
								g.drawImage(lakshya.tm2,lakshya.t2x+11,62, Graphics.HCENTER|Graphics.TOP);
							else
								g.drawImage(lakshya.tm3,lakshya.t2x+14,55, Graphics.HCENTER|Graphics.TOP);
						}else
							if(lakshya.mfr==5)
								g.drawImage(lakshya.tm2,lakshya.t2x+11,62, Graphics.HCENTER|Graphics.TOP);
							else
								g.drawImage(lakshya.tm1,lakshya.t2x+11,62, Graphics.HCENTER|Graphics.TOP);						
						}
					}
					g.drawImage(lakshya.tanki,lakshya.t2x,75, Graphics.HCENTER|Graphics.TOP);
					if(lakshya.level>=3 && (lakshya.ct==3 || lakshya.ct==1))
						g.drawImage(lakshya.tankanim,lakshya.t2x,93,Graphics.HCENTER|Graphics.TOP);
				}
				if(lakshya.t3d>=1)
				{
					if(lakshya.t3d<9)
					{
						if(lakshya.t3d%2==0)
						{
							g.drawImage(lakshya.tanki,lakshya.t3x,75, Graphics.HCENTER|Graphics.TOP);
							g.drawImage(lakshya.topen2,lakshya.t3x+18,62, Graphics.HCENTER|Graphics.TOP);
						}
						else
						{
							g.drawImage(lakshya.tanki,lakshya.t3x+2,75, Graphics.HCENTER|Graphics.TOP);
							g.drawImage(lakshya.topen2,lakshya.t3x+18+2,62, Graphics.HCENTER|Graphics.TOP);
						}
					}
					else
						g.drawImage(lakshya.tankdi,lakshya.t3x,75, Graphics.HCENTER|Graphics.TOP);
					
				}
				else
				{
					if(lakshya.t3o==0)
					{
						g.drawImage(lakshya.topen1,lakshya.t3x+13,63, Graphics.HCENTER|Graphics.TOP);
					}
					else
					{
						g.drawImage(lakshya.topen2,lakshya.t3x+18,63, Graphics.HCENTER|Graphics.TOP);
						if(lakshya.t3m==1)
						{
						if(lakshya.t3x<=30){
							if(lakshya.mfr==5)
								dgx.drawImage(lakshya.tm2,lakshya.t3x+14,62, Graphics.HCENTER|Graphics.TOP,DirectGraphics.FLIP_HORIZONTAL);
							else
								dgx.drawImage(lakshya.tm1,lakshya.t3x+14,62, Graphics.HCENTER|Graphics.TOP,DirectGraphics.FLIP_HORIZONTAL);
						}else if(lakshya.t3x>30 && lakshya.t3x<=60){
							if(lakshya.mfr==5)
								dgx.drawImage(lakshya.tm2,lakshya.t3x+11,62, Graphics.HCENTER|Graphics.TOP,DirectGraphics.FLIP_HORIZONTAL);
							else
								g.drawImage(lakshya.tm3,lakshya.t3x+14,55, Graphics.HCENTER|Graphics.TOP);
						}else if(lakshya.t3x>60 && lakshya.t3x<90){
							if(lakshya.mfr==5)
								g.drawImage(lakshya.tm2,lakshya.t3x+11,62, Graphics.HCENTER|Graphics.TOP);
							else
								g.drawImage(lakshya.tm3,lakshya.t3x+14,55, Graphics.HCENTER|Graphics.TOP);
						}else
							if(lakshya.mfr==5)
								g.drawImage(lakshya.tm2,lakshya.t3x+14,62, Graphics.HCENTER|Graphics.TOP);
							else
								g.drawImage(lakshya.tm1,lakshya.t3x+14,62, Graphics.HCENTER|Graphics.TOP);						
						}
					}
					g.drawImage(lakshya.tanki,lakshya.t3x,75, Graphics.HCENTER|Graphics.TOP);
					if(lakshya.level>=3 && (lakshya.ct==3 || lakshya.ct==1))
						g.drawImage(lakshya.tankanim,lakshya.t3x,93,Graphics.HCENTER|Graphics.TOP);
				}
			}
				// A missed grenade plays its explosion from bombStep 7..12, at the same place
				// (width/2+5, y 50) and with the same frames as a hit's blastStep explosion.
				if(lakshya.bombStep>0)
				{
				if(lakshya.bombStep<6) 
					g.drawImage(lakshya.bomb, lakshya.width/2+6, 40+lakshya.bombStep*7, Graphics.HCENTER|Graphics.TOP);
				if(lakshya.bombStep>6) {
				switch (lakshya.bombStep) {
				case 7: g.drawImage(lakshya.b1, lakshya.width/2+5, 50, Graphics.HCENTER|Graphics.TOP);break;
				case 8: g.drawImage(lakshya.b2, lakshya.width/2+5, 50, Graphics.HCENTER|Graphics.TOP);break;
				case 9: g.drawImage(lakshya.b3, lakshya.width/2+5, 50, Graphics.HCENTER|Graphics.TOP);break;
				case 10: g.drawImage(lakshya.b4, lakshya.width/2+5, 50, Graphics.HCENTER|Graphics.TOP);break;
				case 11: g.drawImage(lakshya.b5, lakshya.width/2+5, 50, Graphics.HCENTER|Graphics.TOP);break;
				case 12: g.drawImage(lakshya.b6, lakshya.width/2+5, 50, Graphics.HCENTER|Graphics.TOP);break;
				default: break;
				}
				}
				}
				// blastStep advances here in paint, not in activity, so a hit's explosion keeps
				// playing while a panel freezes the rules. Steps 2..6 draw nothing, so the first
				// frame appears five paints after the hit.
				if(lakshya.blastStep>=1) {
					lakshya.blastStep++;
					if(lakshya.blastStep>12) {
						lakshya.blastStep=0;
					}
					switch (lakshya.blastStep) {
					case 7: g.drawImage(lakshya.b1, lakshya.width/2+5, 50, Graphics.HCENTER|Graphics.TOP);break;
					case 8: g.drawImage(lakshya.b2, lakshya.width/2+5, 50, Graphics.HCENTER|Graphics.TOP);break;
					case 9: g.drawImage(lakshya.b3, lakshya.width/2+5, 50, Graphics.HCENTER|Graphics.TOP);break;
					case 10: g.drawImage(lakshya.b4, lakshya.width/2+5, 50, Graphics.HCENTER|Graphics.TOP);break;
					case 11: g.drawImage(lakshya.b5, lakshya.width/2+5, 50, Graphics.HCENTER|Graphics.TOP);break;
					case 12: g.drawImage(lakshya.b6, lakshya.width/2+5, 50, Graphics.HCENTER|Graphics.TOP);break;
					default: break;
					}
				}
				// In level 1 zx never advances, so the zap stays off screen at its starting x.
				if(lakshya.zfr==0)
					g.drawImage(lakshya.zig,lakshya.zx,7, Graphics.HCENTER|Graphics.TOP);
				else
					dgx.drawImage(lakshya.zig,lakshya.zx,7, Graphics.HCENTER|Graphics.TOP,DirectGraphics.ROTATE_180);					
				
		/* OK, GRAPHICS IS DONE. NOW COMES THE LAYERS FOR OUR CHARACTERS */
				
				if(lakshya.topState>=1)
					lakshya.topState++;
				// topState counts up each frame while set. Meanwhile the panel slides down 5
				// pixels a frame and holds at y 0; from y -50 it is fully in after 10 frames. At
				// 30 it resets to 0, the rules resume, and if no lives remain the game ends.
				if(lakshya.topState>=30){
					if(lakshya.life<=0)
					{
						lakshya.End();
					}
					lakshya.topState=0;lakshya.active=0;}
				if(lakshya.topState>=1)
					lakshya.topY+=5;
				if(lakshya.topState==0)
					lakshya.topY-=5;
				if(lakshya.topY>=0 && lakshya.topState>=1)
					lakshya.topY=0;
				// While retracting, the panel rises 5 pixels a frame and stops once it is the
				// bottom portrait's height plus 2 above the top edge.
				if(lakshya.topY<=0-lakshya.preity.getHeight()-2 && lakshya.topState==0)
					lakshya.topY=0-lakshya.preity.getHeight()-2;
				
				g.setColor(0,0,0);
				g.fillRect(0,lakshya.topY,lakshya.width,50);
				g.drawImage(lakshya.hritik,0,lakshya.topY,Graphics.LEFT|Graphics.TOP);
				g.setColor(255,255,255);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
				// Text exists only for levels 1 to 3, so level 4 shows an empty panel.
				if(lakshya.level==1)
				{
					g.drawString("Shergill's view:",45,lakshya.topY+5,Graphics.LEFT|Graphics.TOP);
					g.drawString("I see enemy",45,lakshya.topY+17,Graphics.LEFT|Graphics.TOP);
					g.drawString("trenches.",45,lakshya.topY+29,Graphics.LEFT|Graphics.TOP);
				}
				if(lakshya.level==2)
				{
					g.drawString("Shergill's view:",45,lakshya.topY+5,Graphics.LEFT|Graphics.TOP);
					g.drawString("Electric zaps and",45,lakshya.topY+17,Graphics.LEFT|Graphics.TOP);
					g.drawString("heavy ammo in ",45,lakshya.topY+29,Graphics.LEFT|Graphics.TOP);
					g.drawString("sight.",45,lakshya.topY+41,Graphics.LEFT|Graphics.TOP);
					
				}
				if(lakshya.level==3)
				{
					g.drawString("Shergill's view:",45,lakshya.topY+5,Graphics.LEFT|Graphics.TOP);
					g.drawString("The enemy guns ",45,lakshya.topY+17,Graphics.LEFT|Graphics.TOP);
					g.drawString("are moving",45,lakshya.topY+29,Graphics.LEFT|Graphics.TOP);
					
				}
				
				// The bottom panel works the same way in the other direction. It rises from 129 to
				// the screen height minus its portrait's height, holds there, then sinks and parks
				// at 129.
				if(lakshya.bottomState>=1)
					lakshya.bottomState++;
				if(lakshya.bottomState>=30){
					if(lakshya.life<=0)
					{
						lakshya.End();
					}
					lakshya.bottomState=0;lakshya.active=0;}
				if(lakshya.bottomState>=1)
					lakshya.bottomY-=5;
				if(lakshya.bottomState==0)
					lakshya.bottomY+=5;
				if(lakshya.bottomY<=lakshya.height-lakshya.preity.getHeight() && lakshya.bottomState>=1)
					lakshya.bottomY=lakshya.height-lakshya.preity.getHeight();
				if(lakshya.bottomY>=128 && lakshya.bottomState==0)
					lakshya.bottomY=129;
				
				g.setColor(0,0,0);
				g.fillRect(0,lakshya.bottomY,lakshya.width,70);
				g.drawImage(lakshya.preity,-3,lakshya.bottomY,Graphics.LEFT|Graphics.TOP);
				g.setColor(255,255,255);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
				// The capture message takes priority. Otherwise score/10 is the hit count, since
				// each hit scores 10, and it carries over between levels. Wounds are shown as 3 -
				// life.
				if(lakshya.life<=0)
				{
					g.drawString("Lt. Shergill has ",40,lakshya.bottomY+5,Graphics.LEFT|Graphics.TOP);
					g.drawString("been captured!",40,lakshya.bottomY+17,Graphics.LEFT|Graphics.TOP);
				}
				else if(lakshya.level==1 && lakshya.score/10>0)
				{
					g.drawString("Lt.Shergill has ",40,lakshya.bottomY+5,Graphics.LEFT|Graphics.TOP);
					g.drawString("killed "+lakshya.score/10+" enemy",40,lakshya.bottomY+17,Graphics.LEFT|Graphics.TOP);
					g.drawString("soldier(s).",40,lakshya.bottomY+29,Graphics.LEFT|Graphics.TOP);
					if(lakshya.life<3)
						g.drawString("Wounded "+(3-lakshya.life)+" time(s)",35,lakshya.bottomY+41,Graphics.LEFT|Graphics.TOP);
				}
				else if(lakshya.level>=2 && lakshya.score/10>0)
				{
					g.drawString("Lt. Shergill has",40,lakshya.bottomY+2,Graphics.LEFT|Graphics.TOP);
					g.drawString("destroyed "+lakshya.score/10+" gun(s)",35,lakshya.bottomY+12,Graphics.LEFT|Graphics.TOP);
					if(lakshya.life<3)
						g.drawString("Wounded "+(3-lakshya.life)+" time(s)",35,lakshya.bottomY+41,Graphics.LEFT|Graphics.TOP);
				}
				else{
					g.drawString("LAKSHYA ko ",40,lakshya.bottomY+5,Graphics.LEFT|Graphics.TOP);
					g.drawString("paana hai.",40,lakshya.bottomY+15,Graphics.LEFT|Graphics.TOP);
					if(lakshya.life<3)
						g.drawString("Wounded "+(3-lakshya.life)+" time(s)",35,lakshya.bottomY+41,Graphics.LEFT|Graphics.TOP);
					}
				
						// gamePaint stops at 2. scroll needs 2 to know play has been painted at
						// least twice before it pauses the game on hiding.
						lakshya.gamePaint++;
						if(lakshya.gamePaint>=2)
							lakshya.gamePaint=2;
			}
			else
			{
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				g.setColor(255,255,255);
					// Card text exists only for levels 2 and 3.
					if(lakshya.levelch>=1)
					{	
					g.setColor(0,0,0);
					g.fillRect(10,10,lakshya.width-20,lakshya.height-20);
					g.setColor(255,255,255);
					g.drawImage(lakshya.amit,lakshya.width-10,lakshya.height-10,Graphics.RIGHT|Graphics.BOTTOM);
					if(lakshya.level==2)
					{
						g.drawString("Level 2",lakshya.width/2,12, Graphics.HCENTER|Graphics.TOP);
						g.drawString("Good Show! Lekin",lakshya.width/2,22, Graphics.HCENTER|Graphics.TOP);
						g.drawString("Khatra aur bhi",lakshya.width/2,32, Graphics.HCENTER|Graphics.TOP);
						g.drawString("badh gaya hai.",lakshya.width/2,42, Graphics.HCENTER|Graphics.TOP);
					}
					else if(lakshya.level==3)
					{
						g.drawString("Level 3",lakshya.width/2,12, Graphics.HCENTER|Graphics.TOP);
						g.drawString("Desh ki suraksha",lakshya.width/2,22, Graphics.HCENTER|Graphics.TOP);
						g.drawString("tumhaare haath",lakshya.width/2,32, Graphics.HCENTER|Graphics.TOP);
						g.drawString("mein hai.",lakshya.width/2,42, Graphics.HCENTER|Graphics.TOP);
						
					}
				}
					else
					g.drawString("PAUSED",lakshya.width/2,lakshya.height/2-5, Graphics.HCENTER|Graphics.TOP);
									
			}

	    }
		
		
		 /**
		  * The four directions come from the game action. Any other key, including FIRE, falls to
		  * the raw key-code switch in default.
		  */
		 public void keyPressed(int key) {

				switch(this.getGameAction(key)) {
					// Climbing back up is possible only from the hanging pose.
					case Canvas.UP :	if(lakshya.checkPause==false) {
											if(lakshya.mfr==2)
												lakshya.hang=2;}
								break;
					// Movement starts only from the crawl poses (mfr 0 or 1), and left also needs
					// scroll budget.
					case Canvas.LEFT :	if(lakshya.checkPause==false)
									if(lakshya.mfr<=1 && lakshya.back>=1)
									lakshya.lf=1;
								break;
					case Canvas.RIGHT :	if(lakshya.checkPause==false)
											if(lakshya.mfr<=1)
											lakshya.rt=1;
										break;
					// Hanging starts only from a crawl pose. activity sets the pose on its next
					// tick.
					case Canvas.DOWN :	if(lakshya.checkPause==false)
											if(lakshya.mfr<=1)
												lakshya.hang=1;
										break;
					default:
				switch(key) {
							// Soft key -6 returns to the menu without resetting the game. game
							// stays 1, so the menu's first item continues this game unchanged.
							case -6 : 	if(lakshya.checkPause==false)
															{ 
															lakshya.gamePaint=0;
										                    lakshya.screen = 2;
										                    lakshya.menuPos=130;
										                    lakshya.display.setCurrent(lakshya.intro);
									                   		}
									break;
							// -7 toggles the pause either way and repaints at once so PAUSED
							// shows.
							case -7 : 	lakshya.checkPause=!lakshya.checkPause;
									   this.repaint();
									break;
							 // Jumping is allowed from level 2 on. The first press starts the
							 // descent from the wire, a press while standing on the gun (jp 2)
							 // starts the climb back, and presses during a jump are ignored.
							 case Canvas.KEY_NUM0 : if(lakshya.checkPause==false) {
								 	if(lakshya.level>1)
								 	{
								 		if(lakshya.jp==0 && lakshya.mfr<=1)
								 			lakshya.jp=1;
								 		if(lakshya.jp==2)
								 			lakshya.jp=3;
								 	}
								 	 }
								 break;
							 case Canvas.KEY_NUM5 : if(lakshya.checkPause==false) {
								 	// A grenade can be dropped only while hanging and only when
								 	// none is in flight.
								 	if(lakshya.mfr==2 && lakshya.bombStep==0) lakshya.bombStep=1; 
								 	 }
								 break;
							 // NUM1 slides in the bottom report panel if it is idle and freezes
							 // the rules until it retracts.
							 case Canvas.KEY_NUM1 : if(lakshya.checkPause==false) {
								     if(lakshya.bottomState==0)
								     {
								    	 lakshya.bottomState=1;
								    	 lakshya.active=1;
								     }
								 	 }
								 break;
							 // NUM3 restarts the top panel even if it is already showing, which
							 // also freezes the rules again.
							 case Canvas.KEY_NUM3 : if(lakshya.checkPause==false) {
								 	
								 		lakshya.topState=1;
									    lakshya.active=1;
								 	}
							 break;
							 case Canvas.KEY_NUM7 : if(lakshya.checkPause==false) {
							 	}
						 break;
							
							default:	break;
						}
					break;
				}

		}
		
		
		/**
		 * Releasing a direction clears its flag. Releases are ignored while paused.
		 */
		public void keyReleased(int key) {

			switch(this.getGameAction(key)) {
				case Canvas.UP:
					if(lakshya.checkPause==false)	{
						
					}
				break;
				case Canvas.LEFT: 
					if(lakshya.checkPause==false)	lakshya.lf=0; 
				break;
				case Canvas.RIGHT:
					if(lakshya.checkPause==false)	lakshya.rt=0;
				break;
				default: 
				break;
			}			

}
		/**
		 * If the canvas is hidden after play has painted twice, this pauses the game. Otherwise it
		 * requests a repaint, and the resulting paint call advances the game.
		 */
		public void scroll()
	    {
	        if(!lakshya.gameCanvas.isShown() && lakshya.gamePaint==2)
	        {
	        	lakshya.checkPause=true;	
	        }
	        
	        else
	        {			
	            this.repaint();
						
	        }
	    }

    }
    
    /**
     * Game-over canvas. End builds a new one for each finished game.
     */
    public static class Gameover extends FullCanvas
    {
    	private final Lakshya lakshya;
    	public Gameover(Lakshya lakshya)
    	{
    		this.lakshya = lakshya;
    		// Setting screen to 15 makes the timer repaint this canvas, so the field is set first.
    		// gameend = 1 makes the menu offer "Play Again" and reset state before the next game.
    		lakshya.gameover=this;
    		lakshya.screen=15;
    		lakshya.gamePaint=0;
    		lakshya.gameend=1;
    		lakshya.game=0;
    	}
    	
    	public void paint(Graphics g)
    	{
    		// Frees the other screens' images and loads its own on demand.
    		lakshya.imgbg=null;
    		lakshya.imgintro=null;
    		if(lakshya.imggameover==null)
    		{
    			try 
    			{	
        			lakshya.imggameover = Image.createImage("/gameover.png");
			    }
    			catch (Exception e) 
        		{}
    		}
    		
    		// Runs once per game (highscorecheck). The store holds a count, so it is multiplied by
    		// 10 to compare with score. Example: stored 12 stands for 120, and a score of 130
    		// saves 13. On a new record the intro tune plays if sound is on.
    		if (lakshya.highscorecheck && lakshya.score>lakshya.HighScoreDisplayDB()*10)
    		{
    			
    			lakshya.highscoretext = lakshya.HighScore(lakshya.score / 10);
    			lakshya.highscorecheck = false;
    			if(lakshya.sound==0) lakshya.intros.play(1);
    			
    		}
    		
    		g.drawImage(lakshya.imggameover,0,0,Graphics.LEFT|Graphics.TOP);
    		
    		g.setColor(0,0,0);
    		g.fillRect(0,116,lakshya.width,24);
    		g.setColor(255,255,255);
    		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_LARGE));
			g.drawString("THE  END", lakshya.width/2, lakshya.height/2, Graphics.HCENTER|Graphics.TOP);
			
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
			// 800 is the level 4 target that ends the game from level().
			if(lakshya.score>=800){
				g.drawString("Lakshya Prapt Hua!", lakshya.width/2, 118, Graphics.HCENTER|Graphics.TOP);
    		 					// textOffset advances 3 per frame on either branch.
    		 					lakshya.textOffset+=3;
		 		if(lakshya.textOffset>=550) lakshya.textOffset=-70;
			}
			else{
				g.drawString("Mission Failed!", lakshya.width/2, 118, Graphics.HCENTER|Graphics.TOP);
				lakshya.textOffset+=3;
				if(lakshya.textOffset>=550) lakshya.textOffset=-70;
			}
    	}
    	
    	
    	/**
    	 * Timer tick while screen is 15: only repaints.
    	 */
    	public void scrollg()
	    {
    		
    		this.repaint();
	    }
    	
    	/**
    	 * FIRE or soft key -6 returns to the menu. The constructor set gameend, so the first menu
    	 * item then restarts through PlayAgain.
    	 */
    	public void keyPressed(int key)
        {
            switch(this.getGameAction(key))
            {
	            case Canvas.FIRE:
	                lakshya.screen = 2;
	                lakshya.display.setCurrent(lakshya.intro);
	                break;
	            default:
	    		if(key==-6)	
	    		{
	               lakshya.screen = 2;
	                lakshya.display.setCurrent(lakshya.intro);
	    		}
	                break;
            }

        }
    }
	    /**
	     * Runs on the Timer's thread and only routes each tick by screen code: 10 to the game, 15
	     * to game over, and any other code to the intro canvas, which also serves the splash,
	     * title and info screens.
	     */
	    static class FieldMover extends TimerTask
	    {
	    	private final Lakshya lakshya;
	    	FieldMover(Lakshya lakshya)
	    	{
	    		this.lakshya = lakshya;
	    	}
	    	
	        public void run()
	        {
	        	
	        	if(lakshya.screen==10)
	        		lakshya.gameCanvas.scroll();
	        	else if(lakshya.screen==15)
	        		lakshya.gameover.scrollg();
	        	else
	        		lakshya.intro.scroll1();

	        }
	    }
	
    
/**
 * Canvas for the splash, title, menu and info pages. paint draws by screen code and also acts on
 * two of them: 7 ends the MIDlet and 10 hands the display to the game. keyPressed only records
 * presses, and scroll1, called by the timer, applies them.
 */
public static class Intro extends FullCanvas
{
	private final Lakshya lakshya;
	
	public Intro(Lakshya lakshya)
    {
		this.lakshya = lakshya;
    }
	 /**
	  * count rises on every paint but is only read on the splash. PlayAgain clears it.
	  */
	 public void paint(Graphics g) {
		 	lakshya.imggameover=null;
	    	lakshya.imgbg=null;
	    			
	                   	if (lakshya.imgintro == null) {    		
	           			try {
	           					
	           			lakshya.imgintro = Image.createImage("/intro.png");
	           			
	               		} catch (Exception e) {
	               		}
	           		}
	    			DirectGraphics dgx=DirectUtils.getDirectGraphics(g);	    			
	               	lakshya.count++;
	               	
		                 if (lakshya.screen == 0) {
		                	
		                   	g.setColor(255, 0, 0);
		        			g.fillRect(0, 0, lakshya.width, lakshya.height);
		        		   	
		        			g.setColor(0, 0, 0);
		        			// The fill grows 5 pixels per paint. It reaches the 105-pixel frame at
		        			// count 21, the same paint on which the second splash card replaces
		        			// the first.
		        			g.fillRect(12, 118, lakshya.count*5, 5);
	                   
		        			g.setColor(255, 180, 0);
		        			g.drawRect(12, 118, 105, 5);
			                          
		                   	g.setColor(0xffffff);
		         	    	g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
		 					
		 					g.drawString("Brought to you by", lakshya.width/2, 30, Graphics.HCENTER|Graphics.TOP);
		     				g.drawString("Pixelforge", lakshya.width/2, 45, Graphics.HCENTER|Graphics.TOP);
		     				
		                   	if(lakshya.count>20){		 					
    					
		     					g.setColor(255, 255, 255);
		     					g.fillRect(0, 0, lakshya.width, lakshya.height);
		     					g.setColor(255, 0, 0);
		     					g.drawString("Brought to you by", lakshya.width/2, 30, Graphics.HCENTER|Graphics.TOP);
		     					g.drawString("BLUEWAVE", lakshya.width/2, 45, Graphics.HCENTER|Graphics.TOP);
		     					g.drawString("&", lakshya.width/2, 60, Graphics.HCENTER|Graphics.TOP);
		     					g.drawString("ORBIT", lakshya.width/2, 75, Graphics.HCENTER|Graphics.TOP);
		     					g.drawString("STUDIOS", lakshya.width/2, 90, Graphics.HCENTER|Graphics.TOP);    					
		     					}		

	                   		// At count 71, about 4 seconds of 60 ms ticks, the title screen takes
	                   		// over and the intro tune starts.
	                   		if(lakshya.count>70)
	                   		{
	                   			lakshya.screen=1;
	                   			lakshya.count=0;
	                   			lakshya.introStep=0;
	                            lakshya.intros.play(1);
	                   		}
		                 }
		                 else if (lakshya.screen == 1)
		                 {
		                	 // The title arrow is hidden when introcnt is a multiple of 5, and the
		                	 // counter wraps after 10. Setting introStep to 5 tells scroll1 that
		                	 // the title is up, so the next fire opens the menu.
		                	 lakshya.introcnt++;
		                   	g.drawImage(lakshya.imgintro,0,0,Graphics.LEFT|Graphics.TOP);
		                    g.setColor(0, 0, 0);
		 					g.fillRect(39, 162, 105, 8);
		 					g.setColor(255, 255, 255);
		                            					
		 					if(lakshya.introcnt % 5 != 0)dgx.fillTriangle(10, 125, 5, 115, 15, 115, 0xFFFF0000);
		 					if(lakshya.introcnt>10)lakshya.introcnt = 0;
		 					lakshya.introStep=5;
		                 }else if (lakshya.screen == 2) {
			                   	
		                 	g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
		                   	g.drawImage(lakshya.imgintro,0,0,Graphics.LEFT|Graphics.TOP);
		        			int menuY=115;
		                 	// The arrows are hidden whenever menuTick is a multiple of 6, so they
		                 	// blink. Only one menu item is shown at a time.
		                 	if(lakshya.menuTick % 6 != 0)
		        			{
		                 		dgx.fillTriangle(10,menuY+4,18,menuY,18,menuY+8,0xFFFF0000);
		                 		dgx.fillTriangle(118,menuY+4,110,menuY,110,menuY+8,0xFFFF0000);
		        			}	                 		
		                  	g.setColor(0xffffff);	                 	                 
		                   	
		                   	// The first item reads Play Again after a finished game, continue
		                   	// while a game is in progress, and start otherwise.
		                   	if(lakshya.menuSel==1)
		                   	{if(lakshya.gameend==1)
		                   		g.drawString("Play Again", lakshya.width/2, menuY, Graphics.HCENTER|Graphics.TOP);
		                   	else if(lakshya.game==1)
		                   		g.drawString("Continue2play", lakshya.width/2, menuY, Graphics.HCENTER|Graphics.TOP);
		                   	else
		                   		g.drawString("Start2play", lakshya.width/2, menuY, Graphics.HCENTER|Graphics.TOP);
		                   	}else if(lakshya.menuSel==2){
		                   		g.drawString("Game2play", lakshya.width/2, menuY, Graphics.HCENTER|Graphics.TOP);
		                   	}else if(lakshya.menuSel==3){
		                   		g.drawString("How2play", lakshya.width/2, menuY, Graphics.HCENTER|Graphics.TOP);
		                   	}else if(lakshya.menuSel==4){
		                   		g.drawString("The Cast", lakshya.width/2, menuY, Graphics.HCENTER|Graphics.TOP);
		                   	}else if(lakshya.menuSel==5){
		                   		g.drawString("Top Score", lakshya.width/2, menuY, Graphics.HCENTER|Graphics.TOP);
		                  	}else if(lakshya.menuSel==6){
		                  		if(lakshya.sound==0)
		                   		g.drawString("Sound(on)", lakshya.width/2, menuY, Graphics.HCENTER|Graphics.TOP);
		                  		else
		                       		g.drawString("Sound(off)", lakshya.width/2, menuY, Graphics.HCENTER|Graphics.TOP);
		   		                }else if(lakshya.menuSel==7){
		                  		g.drawString("About", lakshya.width/2, menuY, Graphics.HCENTER|Graphics.TOP);
		                	}else if(lakshya.menuSel==8){
		                		g.drawString("Exit", lakshya.width/2, menuY, Graphics.HCENTER|Graphics.TOP);
		                	}
		                  	
		                 }else if (lakshya.screen == 14){	                 	
		                	 	
		                    	g.drawImage(lakshya.imgintro,0,0,Graphics.LEFT|Graphics.TOP);
		                    	// A translucent black (alpha 0x50) over the title image darkens
		                    	// it. The second fill darkens it further.
		                    	dgx.setARGBColor(0x50000000);
		                    	g.fillRect(0,0,lakshya.width,lakshya.height);	
		                    	g.fillRect(0,0,lakshya.width,lakshya.height);
		                   		
		                    	
		                   		g.setColor(0xffffff);
		                   		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
		                   		g.drawString("The Cast", this.getWidth()/2, 5, Graphics.HCENTER|Graphics.TOP);
		                   		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
		                   		g.drawString("Amitabh Bachchan", this.getWidth()/2, 15, Graphics.HCENTER|Graphics.TOP);
		                   		g.drawString("Hrithik Roshan", this.getWidth()/2, 25, Graphics.HCENTER|Graphics.TOP);
		                   		g.drawString("Preity Zinta", this.getWidth()/2, 35, Graphics.HCENTER|Graphics.TOP);                   		
		                   		g.drawString("Om Puri", this.getWidth()/2, 45, Graphics.HCENTER|Graphics.TOP);
		                   		g.drawString("Sharad Kapoor", this.getWidth()/2, 55, Graphics.HCENTER|Graphics.TOP);                   		
		                   		g.drawString("Directed by:", this.getWidth()/2, 75, Graphics.HCENTER|Graphics.TOP);
		                   		g.drawString("Farhan Akhtar", this.getWidth()/2, 85, Graphics.HCENTER|Graphics.TOP);
		                   		g.drawString("Produced by:", this.getWidth()/2, 105, Graphics.HCENTER|Graphics.TOP);
		                   		g.drawString("Ritesh Sidhwani", this.getWidth()/2, 115, Graphics.HCENTER|Graphics.TOP);                   		
		                  	
		                 }
		                 else if (lakshya.screen == 3) {
		                	 g.setColor(0, 0, 0);
			        		 g.fillRect(0, 0, lakshya.width, lakshya.height);
			        		 g.drawImage(lakshya.amit, lakshya.width,lakshya.height+10,Graphics.RIGHT|Graphics.BOTTOM);
			        		 
			        		 // The clip grows 2 pixels per tick from the top and reveals the lines
			        		 // gradually. With menuTick capped at 90 it stops at 180 pixels.
			        		 g.setClip(0,0,lakshya.width,lakshya.menuTick*2);
	                		 g.setColor(255, 255, 255);
	                		 g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));

	              		 	 if(lakshya.page==0)
	              		 	 {
	              		 		 
	              		 		 for (int i = 0; i<6; i++) {
	              		 			 
	              		 				 g.drawString(lakshya.story[i], 5, 10+i*10, Graphics.LEFT|Graphics.TOP);
	              		 		 }	              		 		 
	              		 		
	              		 		if(lakshya.menuTick >= 90) lakshya.menuTick = 90;
	              		 		
	              		 		// The red marker hints that another page follows, so page 3, the
	              		 		// last, draws none.
	              		 		dgx.fillTriangle(30, 85, 30-4, 80, 30+4, 80, 0xFFFF0000);
	              		 	 }
	              		 	 else if(lakshya.page==1)
	              		 	 {

	              		 		 for (int i = 0; i<6; i++) {
	              		 			 
	            		 				 g.drawString(lakshya.story[i+6], 5, 10+i*10, Graphics.LEFT|Graphics.TOP);
	            		 		 }
	              		 		
	              		 		if(lakshya.menuTick >= 90) lakshya.menuTick = 90;
	              		 		
	              		 		dgx.fillTriangle(30, 85, 30-4, 80, 30+4, 80, 0xFFFF0000);
	              		 		
	              		 	 }
	              		 	 else if(lakshya.page==2)
	              		 	 {
	            		 		for (int i = 0; i<6; i++) {
	              		 			 
		           		 				 g.drawString(lakshya.story[i+12], 5, 10+i*10, Graphics.LEFT|Graphics.TOP);
	           		 			}
	              		 		
	              		 		if(lakshya.menuTick >= 90) lakshya.menuTick = 90;
	              		 		
	              		 		dgx.fillTriangle(30, 85, 30-4, 80, 30+4, 80, 0xFFFF0000);
	            		 		
	              		 	 }
	              		 	 else if(lakshya.page==3)
	              		 	 {
	                		 	 for (int i = 0; i<5; i++) {
	              		 			 
	                 		 				 g.drawString(lakshya.story[i+18], 5, 10+i*10, Graphics.LEFT|Graphics.TOP);
	                 		 		}
	              		 		
	              		 		if(lakshya.menuTick >= 90) lakshya.menuTick = 90;
	              		 		
	              		 	 }
	             
	                }
		                 else if (lakshya.screen == 4) {
		                		 g.setColor(0, 0, 0);
		                		 g.fillRect(0, 0, lakshya.width, lakshya.height);
		                		 g.drawImage(lakshya.amit, lakshya.width,lakshya.height+10,Graphics.RIGHT|Graphics.BOTTOM);
		                		 g.setColor(255, 255, 255);
	                		 	 g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
	                		 	 
	                		 	 g.setClip(0,0,lakshya.width,lakshya.menuTick*2);


			              		 if(lakshya.page==0)
			          		 	 {
			          		 		
			          		 		 for (int i = 0; i<6; i++) {
			          		 			 
			        		 				 g.drawString(lakshya.help[i], 5, 10+i*10, Graphics.LEFT|Graphics.TOP);
			        		 		 }
			          		 		
			          		 		if(lakshya.menuTick >= 90) lakshya.menuTick = 90;
			          		 		
			          		 		dgx.fillTriangle(30, 85, 30-4, 80, 30+4, 80, 0xFFFF0000);
			          		 	 }
			          		 	 else if(lakshya.page==1)
			          		 	 {
			          		 	
			          		 		 for (int i = 0; i<6; i++) {
			          		 			 
			        		 				 g.drawString(lakshya.help[i+6], 5, 10+i*10, Graphics.LEFT|Graphics.TOP);
			        		 		 }
			          		 		
			          		 		if(lakshya.menuTick >= 90) lakshya.menuTick = 90;
			          		 		
			          		 		dgx.fillTriangle(30, 85, 30-4, 80, 30+4, 80, 0xFFFF0000);
			          		 		
			          		 	 }
			          		 	 else if(lakshya.page==2)
			          		 	 {
			            		 		 for (int i = 0; i<6; i++) {
			              		 			 
				           		 				 g.drawString(lakshya.help[i+12], 5, 10+i*10, Graphics.LEFT|Graphics.TOP);
			           		 			}
				              		 		
				              		 		if(lakshya.menuTick >= 90) lakshya.menuTick = 90;
				              		 		
				              		 		dgx.fillTriangle(30, 85, 30-4, 80, 30+4, 80, 0xFFFF0000);
			          		 	}
			          		 	 else if(lakshya.page==3)
			          		 	 {
			                		 	 for (int i = 0; i<6; i++) {
			              		 			 
			                 		 				 g.drawString(lakshya.help[i+18], 5, 10+i*10, Graphics.LEFT|Graphics.TOP);
			                 		 		}
			              		 		
			              		 		if(lakshya.menuTick >= 90) lakshya.menuTick = 90;
			              		 		
			              		 		dgx.fillTriangle(30, 85, 30-4, 80, 30+4, 80, 0xFFFF0000);
			              		 	
			              		 	 }else if(lakshya.page==4)
			          		 	 {
			                		 	 for (int i = 0; i<6; i++) {
			              		 			 
			                 		 				 g.drawString(lakshya.help[i+24], 5, 10+i*10, Graphics.LEFT|Graphics.TOP);
			                 		 		}
			              		 		
			              		 		if(lakshya.menuTick >= 90) lakshya.menuTick = 90;
			              		 		
			              		 		dgx.fillTriangle(30, 85, 30-4, 80, 30+4, 80, 0xFFFF0000);
			              		 		
			              		 	 }else if(lakshya.page==5)
			          		 	 {
			                		 	 for (int i = 0; i<5; i++) {
			              		 			 
			                 		 				 g.drawString(lakshya.help[i+30], 5, 10+i*10, Graphics.LEFT|Graphics.TOP);
			                 		 		}
			              		 		
			              		 		if(lakshya.menuTick >= 90) lakshya.menuTick = 90;
			              		 		
			              		 	 }
			                  	
			                }
		                 else if (lakshya.screen == 5) {
		                	 
		                   	g.drawImage(lakshya.imgintro,0,0,Graphics.LEFT|Graphics.TOP);
		                   	dgx.setARGBColor(0x50000000);
		                	g.fillRect(0,0,lakshya.width,lakshya.height);	
		                	g.fillRect(0,0,lakshya.width,lakshya.height);
		               		
		                	
		               		g.setColor(0xffffff);
		               		
		                	 	g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
		                	 	g.drawString("Lt. Shergil has", this.getWidth()/2, 50, Graphics.HCENTER|Graphics.TOP);
		                	 	// The store is read on every paint of this screen.
		                	 	g.drawString("eliminated " + lakshya.HighScoreDisplayDB(), this.getWidth()/2, 65, Graphics.HCENTER|Graphics.TOP);
	                		 	g.drawString("enemie(s)", this.getWidth()/2, 80, Graphics.HCENTER|Graphics.TOP);
		                  	
		                }
		                 else if (lakshya.screen == 6) {
		                 	   
		                	 	g.drawImage(lakshya.imgintro,0,0,Graphics.LEFT|Graphics.TOP);
		                    	dgx.setARGBColor(0x50000000);
		                    	g.fillRect(0,0,lakshya.width,lakshya.height);	
		                    	g.fillRect(0,0,lakshya.width,lakshya.height);
		                   		
		                    	
		                   		g.setColor(0xffffff);
		                 	   
		                   		 g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
		                   		 g.drawString("About", lakshya.width/2, 5, Graphics.HCENTER|Graphics.TOP);
		                   		 g.drawString("\u00a9 2004 Orbit ", 3, 15, Graphics.LEFT|Graphics.TOP);
		                   		 g.drawString("Studios Ltd. ", 3, 25, Graphics.LEFT|Graphics.TOP);
		                   		 g.drawString("All Rights Reserved. ", 3, 35, Graphics.LEFT|Graphics.TOP);
		                   		 g.drawString("Game technology and ", 3, 45, Graphics.LEFT|Graphics.TOP);
		                   		 g.drawString("Game development \u00a9 ", 3, 55, Graphics.LEFT|Graphics.TOP);
		                   		 g.drawString("Pixelforge Ltd. For ", 3, 65, Graphics.LEFT|Graphics.TOP);
		                   		 g.drawString("any enquiries, send ", 3, 75, Graphics.LEFT|Graphics.TOP);
		                   		 g.drawString("an email to ", 3, 85, Graphics.LEFT|Graphics.TOP);
		                   		 g.drawString("games@pixelforge.example. ", 3, 95, Graphics.LEFT|Graphics.TOP);
		                   		 g.drawString("Visit us at ", 3, 105, Graphics.LEFT|Graphics.TOP);
		                   		 g.drawString("www.pixelforge.example", 3, 115, Graphics.LEFT|Graphics.TOP);
		                  	
		                }
		                 else if (lakshya.screen == 7) {
		                 	  
		                 	 // Reached on the paint that follows the Exit choice.
		                 	 lakshya.destroyApp(false);
		                 	 lakshya.notifyDestroyed();
		                	 
		                 }
		                 else if (lakshya.screen == 10) {
				           	 // gamePaint resets so scroll cannot pause before play has painted
				           	 // twice. PlayAgain runs only after a finished game, so a continue
				           	 // keeps the state. The timer already routes ticks to the game, since
				           	 // screen is 10.
				           	 lakshya.gamePaint = 0;
				           	 		if(lakshya.gameend==1)
		           			 			{
		           			 				lakshya.PlayAgain();
		           			 				lakshya.gameend=0;
		           			 			}
				           	         lakshya.display.setCurrent(lakshya.gameCanvas);
				          } 
		    	}


    /**
     * UP and DOWN turn pages only on the story (pages 0..3) and help (0..5) screens, and each turn
     * restarts the reveal. LEFT and RIGHT cycle the menu through 1..8 with wrap. FIRE and -6 only
     * set fire for scroll1.
     */
    public void keyPressed(int key) {
        switch(this.getGameAction(key)) {
        case UP: 
        	if(lakshya.screen == 3 && lakshya.page>0)
        	{		
        		lakshya.page--;
        		if(lakshya.page<=0) lakshya.page=0;
        		
        		lakshya.menuTick = 0;
        		
        	}
        	if(lakshya.screen == 4 && lakshya.page>0)
        	{		
        		lakshya.page--;
        		if(lakshya.page<=0) lakshya.page=0;
        		
        		lakshya.menuTick = 0;
        		
        	}
        break;
    	case LEFT: 
          						
            if(lakshya.screen==2 )
            {	
            	lakshya.menuSel--;
            	// Wrapping also drops any pending fire press.
            	if(lakshya.menuSel<1){	lakshya.fire = 0;lakshya.menuSel =8;}
           	
            }	
        break;
        case RIGHT: 
          	
            if(lakshya.screen==2 )
            {	
            	lakshya.menuSel++;
            	if(lakshya.menuSel>8){	lakshya.fire = 0;lakshya.menuSel =1; }
            }
            
    	break;
        case DOWN: 
        	if(lakshya.screen == 3 && lakshya.page<3)
        	{		
        		lakshya.page++;
        		if(lakshya.page>3) lakshya.page=3;
        		
        		lakshya.menuTick = 0;
        		
        	}
        	if(lakshya.screen == 4 && lakshya.page<5)
        	{		
        		lakshya.page++;
        		if(lakshya.page>5) lakshya.page=5;
        		
        		lakshya.menuTick = 0;
        		
        	}
          	break;
        case FIRE:
        	// A second press before scroll1 consumes the first is ignored.
        	if(lakshya.fire == 0)
        	{
        	lakshya.fire = 1;						
        	}		
        	break;
        default:
        	if (key == -6 && lakshya.fire == 0)
        	{
        		lakshya.fire = 1;	
        	}
        	break;
        }
   }  

// Menu state machine: a pending fire press moves between the menu and its screens
public void scroll1()
{
	// menuTick wraps after 100. On the info pages, paint caps it at 90 before that.
	this.lakshya.menuTick++;
	if(this.lakshya.menuTick > 100)
		this.lakshya.menuTick = 0;
	 // introStep is 5 only after the title has been painted. A fire press during the splash stays
	 // pending, so the title shows for a single frame before the menu opens.
	 if (lakshya.fire == 1 && lakshya.introStep==5)
	  {
		   lakshya.screen = 2;
		   lakshya.introStep=0;
		   lakshya.fire = 0;						
		 } 
	 else if (lakshya.fire == 1 && lakshya.screen==2 && lakshya.menuSel==1)
	  {
		   // Screen 10 takes effect in the repaint at the end of this method, where Intro.paint
		   // switches the display to the game.
		   lakshya.screen = 10; 
		   lakshya.fire = 0;
		   }
	 
	 else if (lakshya.fire == 1 && lakshya.screen==2 && lakshya.menuSel==2)
	  {
	    	lakshya.screen = 3; 
	    	lakshya.fire = 0;
	    	lakshya.menuTick = 0;
	    	lakshya.page=0;
	    	
	     }
		else if (lakshya.fire == 1 && lakshya.screen==3 && lakshya.menuSel==2)
	     {
			
	    	  // Each info screen returns to the menu on fire. menuSel cannot change while it is
	    	  // open, because LEFT and RIGHT act only on screen 2, so the return tests also match
	    	  // on menuSel.
	    	  lakshya.screen = 2;
	    	   lakshya.fire = 0;						
	     } 
	     else if (lakshya.fire == 1 && lakshya.screen==2 && lakshya.menuSel==3)
	     {
	    	 lakshya.screen = 4; 
	    	 lakshya.fire = 0;
	    	 lakshya.menuTick = 0;
	    	 lakshya.page=0;
	    	 
	     }
		else if (lakshya.fire == 1 && lakshya.screen==4 && lakshya.menuSel==3)
	     {
	    	  lakshya.screen = 2;
	    	   lakshya.fire = 0;						
	     } 
		else if (lakshya.fire == 1 && lakshya.screen==2 && lakshya.menuSel==4)
        {
        	lakshya.screen = 14; 
        	lakshya.fire = 0;
        	
        }
   		else if (lakshya.fire == 1 && lakshya.screen==14 && lakshya.menuSel==4)
        {
      	    	lakshya.screen = 2;
      	    	lakshya.fire = 0;						
        } 
		else if (lakshya.fire == 1 && lakshya.screen==2 && lakshya.menuSel==5)
        {
      		lakshya.screen = 5;
      		lakshya.fire = 0;
      		
        }
   		else if (lakshya.fire == 1 && lakshya.screen==5 && lakshya.menuSel==5)
        {
      	    	lakshya.screen = 2;
      	    	lakshya.fire = 0;						
        } 
		else if (lakshya.fire == 1 && lakshya.screen==2 && lakshya.menuSel==6  && lakshya.sound==0 )
        {
			// sound 0 means on. Each press flips it, and the game's sound calls test for 0.
			lakshya.sound=1;
			lakshya.fire = 0;						
        } 
		else if (lakshya.fire == 1 && lakshya.screen==2 && lakshya.menuSel==6  && lakshya.sound==1 )
        {
			lakshya.sound=0; 
			lakshya.fire = 0;
		}
		else if (lakshya.fire == 1 && lakshya.screen==2 && lakshya.menuSel==7)
        {
    	    lakshya.screen = 6;
    	    lakshya.fire = 0;
    	   
         }
		else if (lakshya.fire == 1 && lakshya.screen==6 && lakshya.menuSel==7)
        {
      	    lakshya.screen = 2;
      	    lakshya.fire = 0;						
      	  
       } 
		else if (lakshya.fire == 1 && lakshya.screen==2 && lakshya.menuSel==8)
        {
      	   // fire stays set. The paint requested below runs screen 7 and ends the MIDlet.
      	   lakshya.screen = 7;
       } 

	// Repainting on every tick drives the splash counter and the blinking on each intro screen.
	this.repaint();
}
}
}
