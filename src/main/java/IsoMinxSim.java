/*
 * Builds the simulator window and keeps, in public static fields, the state that the other classes
 * read and change. A zero-delay Swing timer polls the component on every tick. While the puzzle is
 * solved, it stops both stopwatches and colours the label. When the puzzle goes from solved back
 * to unsolved, it resets the move counter. main must create the component before calling
 * changeSize, because changeSize calls into it. getTime and getTPS both work from the solve
 * stopwatch's elapsed milliseconds.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.Timer;
import javax.swing.WindowConstants;

public class IsoMinxSim
{
	// globals all over the place
	public static Stopwatch mainTimer;
	public static Stopwatch solveTimer;
	public static double recentRecord = 0.0;
	/**
	 * Move count that getTPS divides by the solve time; the timer listener resets it each time the
	 * puzzle leaves the solved state.
	 */
	public static int moveCounter = 0;
	public static Color [] colors;
	public static int layers = 1;
	public static boolean shift = false;	// is shift key pressed?
	public static boolean ctrl = false;	// is ctrl key pressed?
	/**
	 * Both flags must be true for the label to turn green on a solve; startOK is cleared once a
	 * timed solve has been coloured.
	 */
	public static boolean startOK = false, finishOK = false;
	/**
	 * Solved state seen on the previous timer tick, which lets the listener detect a change from
	 * solved to unsolved.
	 */
	public static boolean rememberSolved = false;
	public static MinxComponent component;
	public static JFrame frame;
	public static int frameWidth = 1000;
	public static int frameHeight = 750;
	public static int length = 200;
	
	public static void main(String [] args)
	{
		mainTimer = new Stopwatch();
		solveTimer = new Stopwatch();
		colors = new Color [] {Color.YELLOW, new Color (255, 130, 232), new Color (0, 0, 198), 
			Color.GREEN, Color.RED, new Color (255, 190, 40), new Color (7, 255, 230), 
			new Color (196, 131, 66), new Color (0, 185, 82), new Color (44, 138, 254), 
			new Color (210, 0, 150), Color.WHITE};
		//	frame........................................................................................
		frame = new JFrame();
		frame.setSize (frameWidth, frameHeight);
		frame.setTitle ("IsoMinxSim (c) Alex Sample 2009");
		frame.setDefaultCloseOperation (WindowConstants.EXIT_ON_CLOSE);
		//	component....................................................................................
		component = new MinxComponent();
		frame.add (component);
		//	timer........................................................................................
		//	Updates the label color and stops the timers once the puzzle is solved
		class TimerListener implements ActionListener
		{
			MinxComponent theComponent;
			public TimerListener (MinxComponent myComponent)
			{
				theComponent = myComponent;
			}
			public void actionPerformed (ActionEvent event)
			{
				if (mainTimer.isRunning())
					theComponent.setLabelColor (Color.BLACK);
				// True only on the first tick after the puzzle stops being solved; the counter
				// restarts at 0 if the start was valid, otherwise at 1.
				if (rememberSolved && (!theComponent.isSolved()))
					moveCounter = startOK ? 0 : 1;
				if (theComponent.isSolved())
				{
					// Only the first solved tick finds the timer running, because the stop calls
					// below halt it, so the label colour is set once per solve.
					if (mainTimer.isRunning())
					{
						// green only if both start and finish were valid, otherwise red
						if (finishOK && startOK)
							theComponent.setLabelColor (new Color (0, 192, 0));
						else
							theComponent.setLabelColor (Color.RED);
						startOK = false;
					}
					mainTimer.stop();
					solveTimer.stop();
				}
				// Stored after all the checks so that the next tick compares against this tick's
				// state.
				rememberSolved = theComponent.isSolved();
			// repaints frame every time, even if we might only need to update component
				frame.repaint();
			}
		}
		TimerListener timerListener = new TimerListener (component);
		// With zero delay the timer fires as often as the event queue allows, giving continuous
		// polling.
		final int DELAY = 0;
		Timer t = new Timer (DELAY, timerListener);
		t.start();
		//	keys.........................................................................................
		MinxKeyListener cubeKeyListener = new MinxKeyListener (component);
		//	mouse........................................................................................
		MinxMouseListener cubeMouseListener = new MinxMouseListener(component);
		//	.............................................................................................
		frame.addKeyListener (cubeKeyListener);
		frame.addMouseListener (cubeMouseListener);
		// Starts at three layers and leaves the component solved with its hands reset.
		changeSize (3);
		getMenus (frame);
		frame.setVisible (true);
	}
	public static char getNiceChar (long num)
	{
		// For a non-negative num the remainder is 0 to 63, giving characters 33 to 96; for
		// example, 70 gives 6 + 33 = 39.
		return ((char) (num % 64 + 33));
	}
// Initialize menus
	private static void getMenus(JFrame frame)
	{
		
		JMenuBar menuBar = new JMenuBar( );
		JMenu file = new JMenu("File");
		JMenu options = new JMenu("Options");
		JMenu help = new JMenu("Help");
		MenuListener listener = new MenuListener( );
		//	File.........................................................................................
		//	(actionCommand, listener, menu)
		makeMenuItem( "Exit", listener, file);
		//	Options......................................................................................
		makeMenuItem( "Set Keys", listener, options);
		//	Help.........................................................................................
		makeMenuItem( "About", listener, help);
		//	Add Menus....................................................................................
		menuBar.add(file);
		menuBar.add(options);
		menuBar.add(help);
		// Each item's text is its default action command, which is how the shared MenuListener
		// tells the items apart.
		frame.setJMenuBar(menuBar);
	}
	private static void makeMenuItem( String s, MenuListener listener, JMenu menu)
	{
		JMenuItem newJMenuItem = new JMenuItem(s);
		newJMenuItem.addActionListener(listener);
		menu.add(newJMenuItem);
	}
//	Solve time formatted as hh:mm:ss.mmm.....................................................................
	public static String getTime()
	{
		// Worked example: 3723456 ms gives 456 ms, 3723 % 60 = 3 s, 62 % 60 = 2 min and 1 h, which
		// formats as "Time: 01:02:03.456".
		long timeElapsed = solveTimer.getTime();
		int ms = (int) timeElapsed % 1000;
		String ms_str = String.valueOf (ms);
		while (ms_str.length() < 3)
			ms_str = '0' + ms_str;
		int s = (int) (timeElapsed / 1000) % 60;
		String s_str = String.valueOf (s);
		while (s_str.length() < 2)
			s_str = '0' + s_str;
		int m = (int) (timeElapsed / 60000) % 60;
		String m_str = String.valueOf (m);
		while (m_str.length() < 2)
			m_str = '0' + m_str;
		// Hours do not wrap, so they can run past two digits.
		int h = (int) timeElapsed / 3600000;
		String h_str = String.valueOf (h);
		while (h_str.length() < 2)
			h_str = '0' + h_str;

		return "Time: " + h_str + ":" + m_str + ":" + s_str + "." + ms_str;
	}
	public static void changeSize (int newSize)
	{
		layers = newSize;
		component.reInitialize();
		component.setToSolved();
		component.resetHands();
	}
	public static double getTPS()
	{
		double timeElapsed = solveTimer.getTime();
		// Moves per millisecond times 1000 gives turns per second; the extra factor of 100
		// followed by division by 100.0 keeps two decimals. For example, 50 moves in 20000 ms
		// gives 250 / 100 = 2.50. Zero elapsed time with at least one move gives infinity, and no
		// moves at all gives 0.0.
		double TPS = Math.round (100000 * moveCounter / timeElapsed) / 100.0;
		if (TPS > 100.0) TPS = Double.POSITIVE_INFINITY;
		return (TPS);
	}
}
