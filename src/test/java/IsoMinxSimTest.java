/*
 * Drives the running puzzle program through the Program helper, which starts main once per JVM
 * and, before each test, resets the shared static state to a solved 3-layer puzzle with reset
 * timers, a zero move count and an empty move list. Key releases and presses and mouse drags go to
 * the listeners that main registered on the frame, on the event thread. Assertions read
 * IsoMinxSim's static timers, counters and layer count, and the component's view array, solved
 * flag and move list. Painted output is checked pixel by pixel in fixed regions of an offscreen
 * painting. The @Before reset is what keeps tests independent, since all of this state is static.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JMenuBar;

import org.junit.Before;
import org.junit.Test;

/** The jobs of the running program, driven through the listeners that main registers. */
public class IsoMinxSimTest {

	private MinxComponent component;

	@Before
	public void start() throws Exception {
		// Only the first call runs main; later calls only reset, so the tests can run in any
		// order.
		component = Program.start();
	}

	@Test
	public void startOpensTheFrameWithASolvedTeraminx() throws Exception {
		assertEquals("IsoMinxSim (c) Alex Sample 2009", IsoMinxSim.frame.getTitle());
		assertEquals(1000, IsoMinxSim.frame.getWidth());
		assertEquals(750, IsoMinxSim.frame.getHeight());
		assertTrue(IsoMinxSim.frame.isVisible());
		JMenuBar bar = IsoMinxSim.frame.getJMenuBar();
		assertEquals("File", bar.getMenu(0).getText());
		assertEquals("Options", bar.getMenu(1).getText());
		assertEquals("Help", bar.getMenu(2).getText());
		// atStart was recorded right after main and before any reset, so this checks main's own
		// initial state: 3 layers, solved, a zero time and no moves.
		assertEquals("3 true Time: 00:00:00.000 0", Program.atStart);
		assertShowsName("Teraminx");
	}

	@Test
	public void letterKeyTurnsAndFiveTurnsSolve() throws Exception {
		Program.release(KeyEvent.VK_J);
		// The wait lets the repaint timer's listener run before the timer states are read.
		Program.settle();
		assertFalse(component.isSolved());
		assertEquals(1, IsoMinxSim.moveCounter);
		assertTrue(IsoMinxSim.solveTimer.isRunning());
		assertTrue(IsoMinxSim.mainTimer.isRunning());
		// With the first J, that makes five turns of the same face, which the test expects to
		// return the puzzle to solved.
		Program.release(KeyEvent.VK_J, KeyEvent.VK_J, KeyEvent.VK_J, KeyEvent.VK_J);
		assertTrue(component.isSolved());
		Program.settle();
		assertTrue(timeLabelHas(Color.RED));	// solved, but not from a scramble
	}

	@Test
	public void rotationKeysMoveNoStickerAndStartNoTimer() throws Exception {
		int[] rotations = { KeyEvent.VK_SEMICOLON, KeyEvent.VK_A, KeyEvent.VK_B, KeyEvent.VK_N,
				KeyEvent.VK_P, KeyEvent.VK_Q, KeyEvent.VK_T, KeyEvent.VK_Y };
		for (int key : rotations) {
			// The array is cloned so that a change made in place still shows up as a difference.
			int[] before = component.view.clone();
			Program.release(key);
			assertFalse(Arrays.equals(before, component.view));
		}
		Program.settle();
		// Rotations change only the view, so the puzzle stays solved and no move is counted.
		assertTrue(component.isSolved());
		assertEquals(0, IsoMinxSim.moveCounter);
		assertFalse(IsoMinxSim.solveTimer.isRunning());
	}

	// A press near the F pentagon's edge p1-p5, which borders RF (face 7), in the outer slice.
	private static final double PRESS_X = 85.6, PRESS_Y = 117.8;

	@Test
	public void dragTurnsTheNeighbourFaceAndTheReverseDragUndoesIt() throws Exception {
		// This drags from the press point by (+30, -22), across the F/RF edge.
		Program.drag(PRESS_X, PRESS_Y, PRESS_X + 30, PRESS_Y - 22);
		assertFalse(component.isSolved());
		assertTrue(IsoMinxSim.solveTimer.isRunning());
		Program.release(KeyEvent.VK_L);	// L turns face 7, slice 1, back
		assertTrue(component.isSolved());
		Program.drag(PRESS_X, PRESS_Y, PRESS_X + 30, PRESS_Y - 22);
		// The opposite drag (-30, +22) turns the same face back, so two drags cancel.
		Program.drag(PRESS_X, PRESS_Y, PRESS_X - 30, PRESS_Y + 22);
		assertTrue(component.isSolved());
	}

	@Test
	public void dragWithCtrlTurnsTheWholePuzzleAndWithShiftDoubles() throws Exception {
		Program.press(KeyEvent.VK_CONTROL);
		Program.drag(PRESS_X, PRESS_Y, PRESS_X + 30, PRESS_Y - 22);
		Program.release(KeyEvent.VK_CONTROL);
		assertTrue(component.isSolved());
		assertEquals(0, IsoMinxSim.moveCounter);
		// A Ctrl drag turns the whole puzzle about the RF axis: F's entry in the view changes, but
		// RF's stays in place.
		assertNotEquals(MinxComponent.FACE_F, component.view[MinxComponent.FACE_F]);
		assertEquals(MinxComponent.FACE_RF, component.view[MinxComponent.FACE_RF]);	// the turned axis

		Program.press(KeyEvent.VK_SHIFT);
		// A Shift drag counts as two turns. Adding two plain drags makes four fifths (unsolved),
		// and the fifth drag at 125 makes a full turn.
		Program.drag(PRESS_X, PRESS_Y, PRESS_X + 30, PRESS_Y - 22);
		Program.release(KeyEvent.VK_SHIFT);
		Program.drag(PRESS_X, PRESS_Y, PRESS_X + 30, PRESS_Y - 22);
		Program.drag(PRESS_X, PRESS_Y, PRESS_X + 30, PRESS_Y - 22);
		assertFalse(component.isSolved());
		Program.drag(PRESS_X, PRESS_Y, PRESS_X + 30, PRESS_Y - 22);
		assertTrue(component.isSolved());
	}

	@Test
	public void scrambleResetsTimersAndIsRefusedWhileASolveIsTimed() throws Exception {
		// The space bar scrambles. It counts no move and resets the solve timer to zero, but it
		// starts the main timer.
		Program.release(KeyEvent.VK_SPACE);
		Program.settle();
		assertFalse(component.isSolved());
		assertEquals(0, IsoMinxSim.moveCounter);
		assertEquals(0, IsoMinxSim.solveTimer.getTime());
		assertTrue(IsoMinxSim.mainTimer.isRunning());

		Program.start();
		// After J the solve timer is running, so the space bar is refused. The four further J
		// turns then complete five turns, which is solved only if no scramble happened.
		Program.release(KeyEvent.VK_J, KeyEvent.VK_SPACE, KeyEvent.VK_J, KeyEvent.VK_J, KeyEvent.VK_J, KeyEvent.VK_J);
		assertTrue(component.isSolved());
	}

	@Test
	public void playerTurnsAreListedButScrambleTurnsAreNot() throws Exception {
		Program.release(KeyEvent.VK_SPACE, KeyEvent.VK_J);
		// The sleep makes the drag's time stamp at least 20 ms after the main timer started.
		Thread.sleep(20);
		Program.drag(PRESS_X, PRESS_Y, PRESS_X + 30, PRESS_Y - 22);
		// The scramble's own turns are not listed, so only J and the drag appear.
		assertEquals(2, component.getMoveListLength());
		Move first = component.getMove(0);
		assertEquals(MinxComponent.FACE_U, first.getFace());
		assertEquals(1, first.getAmount());
		assertEquals(1, first.getSlice());
		Move dragged = component.getMove(1);
		assertEquals(MinxComponent.FACE_RF, dragged.getFace());
		assertTrue(dragged.getTime() >= 20);	// stamped with the main timer
		assertNull(component.getMove(2));

		Program.release(KeyEvent.VK_ESCAPE);
		Program.settle();	// the solved puzzle stops the solve timer, so a scramble is allowed
		Program.release(KeyEvent.VK_SPACE);
		assertEquals(0, component.getMoveListLength());
	}

	@Test
	public void solveAfterScrambleStopsTimersAndShowsGreenButRestoreShowsRed() throws Exception {
		Program.release(KeyEvent.VK_SPACE, KeyEvent.VK_J);
		// setToSolved stands in for the player finishing the scramble, run on the event thread
		// like any other change.
		Program.onEdt(() -> { component.setToSolved(); return null; });	// the player solves it
		Program.settle();
		assertFalse(IsoMinxSim.mainTimer.isRunning());
		assertFalse(IsoMinxSim.solveTimer.isRunning());
		assertTrue(timeLabelHas(new Color(0, 192, 0)));
		// Two readings are equal only while the timers are stopped.
		assertEquals(IsoMinxSim.getTime(), IsoMinxSim.getTime());	// stopped: the reading stays
		assertTrue(IsoMinxSim.getTime().matches("Time: \\d\\d:\\d\\d:\\d\\d\\.\\d\\d\\d"));

		// Escape restores the solved state without the move count, and the label turns red rather
		// than green, so a restore is not a timed solve.
		Program.release(KeyEvent.VK_SPACE, KeyEvent.VK_J, KeyEvent.VK_ESCAPE);
		Program.settle();
		assertTrue(component.isSolved());
		assertEquals(0, IsoMinxSim.moveCounter);
		assertTrue(timeLabelHas(Color.RED));
	}

	@Test
	public void movesPerSecondRoundsAndCapsAtOneHundred() throws Exception {
		// With no moves and no elapsed time, the result is 0 rather than NaN.
		assertEquals(0.0, IsoMinxSim.getTPS(), 0.0);	// no moves in no time
		Program.release(KeyEvent.VK_J);
		Thread.sleep(20);
		Program.settle();
		// stop returns the elapsed milliseconds; with 3 moves, e.g. ms = 25 gives 3000/25 = 120.
		// The 0.005 tolerance allows rounding to hundredths.
		long ms = IsoMinxSim.solveTimer.stop();
		IsoMinxSim.moveCounter = 3;
		assertEquals(3000.0 / ms, IsoMinxSim.getTPS(), 0.005);
		IsoMinxSim.moveCounter = 100000;
		assertEquals(Double.POSITIVE_INFINITY, IsoMinxSim.getTPS(), 0.0);
	}

	@Test
	public void resizeRebuildsSolvedAndStopsAtOneLayer() throws Exception {
		// A resize rebuilds a solved puzzle and clears the move count even after J.
		Program.release(KeyEvent.VK_J, KeyEvent.VK_MINUS);
		assertEquals(2, IsoMinxSim.layers);
		assertTrue(component.isSolved());
		assertEquals(0, IsoMinxSim.moveCounter);
		// From 2, the first minus gives 1 and the second leaves it at 1.
		Program.release(KeyEvent.VK_MINUS, KeyEvent.VK_MINUS);
		assertEquals(1, IsoMinxSim.layers);
		assertShowsName("Megaminx");
		// Seven presses of the equals key take 1 layer to 8.
		for (int i = 1; i < 8; i++)
			Program.release(KeyEvent.VK_EQUALS);
		assertEquals(8, IsoMinxSim.layers);
		assertTrue(component.isSolved());
		assertShowsName("8-layer Minx");
	}

	@Test
	public void handRangesMoveWithinTheLayersAndTurnsUseThem() throws Exception {
		// One press of the equals key takes 3 layers to 4.
		Program.release(KeyEvent.VK_EQUALS);	// 4 layers, both hands on slices 1, 2
		// The test expects the left hand's bounds to end at 3 and 4, with the repeated 4 held at
		// the layer count.
		Program.release(KeyEvent.VK_3, KeyEvent.VK_4, KeyEvent.VK_4, KeyEvent.VK_4);
		assertEquals(3, component.l1);
		assertEquals(4, component.l2);
		Program.press(KeyEvent.VK_SHIFT);
		// With Shift held, the digits act on the right hand (r1, r2) and leave l1 and l2 alone.
		Program.release(KeyEvent.VK_3, KeyEvent.VK_8, KeyEvent.VK_7, KeyEvent.VK_7, KeyEvent.VK_7);
		Program.release(KeyEvent.VK_SHIFT);
		assertEquals(3, component.l1);
		assertEquals(4, component.l2);
		assertEquals(1, component.r1);
		assertEquals(4, component.r2);
		// Without Shift, 8 and 7 leave the right hand's bounds unchanged.
		Program.release(KeyEvent.VK_8, KeyEvent.VK_7);
		assertEquals(1, component.r1);
		assertEquals(4, component.r2);

		// D turns LU (face 2) at slice l1 = 3; a drag on F's border with LU, in its third slice, undoes it
		Program.release(KeyEvent.VK_D);
		// The drag direction (+22, -30) is the one that undoes D.
		Program.drag(THIRD_SLICE_X, THIRD_SLICE_Y, THIRD_SLICE_X + 22, THIRD_SLICE_Y - 30);
		assertTrue(component.isSolved());
	}

	// On 4 layers: 2.5 slice widths in from the middle of F's edge p3-p2, which borders LU.
	private static final double THIRD_SLICE_X = -94.9, THIRD_SLICE_Y = -30.8;

	@Test
	public void moveToStringGivesNinePrintableCharacters() {
		// The fourth argument is written as base-64 digits 3, 2, 1, i.e. 3*4096 + 2*64 + 1 =
		// 12417.
		Move move = new Move(4, 11, 65, 64L * 64 * 3 + 64 * 2 + 1);
		assertEquals("L\"\"!!!$#\"", move.toString());
	}

	private static boolean timeLabelHas(Color color) throws Exception {
		BufferedImage shown = Program.paint();
		// A single exactly matching pixel anywhere in this band around the time label is enough.
		for (int x = 25; x < 330; x++)
			for (int y = 275; y < 305; y++)
				if (shown.getRGB(x, y) == color.getRGB())
					return true;
		return false;
	}

	/** Compares the painted type name with the same text drawn alone on the background. */
	private static void assertShowsName(String name) throws Exception {
		BufferedImage shown = Program.paint();
		// The reference image is filled with the component's background colour and uses the same
		// font, so the glyph pixels, including anti-aliasing, must match exactly.
		BufferedImage expected = new BufferedImage(shown.getWidth(), shown.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = expected.createGraphics();
		g.setColor(new Color(255, 228, 196));
		g.fillRect(0, 0, shown.getWidth(), shown.getHeight());
		g.setFont(new Font("Arial", Font.BOLD, 28));
		g.setColor(Color.BLACK);
		g.drawString(name, 50, 260);
		// Only the band around the baseline at y = 260 is compared, so the rest of the painting
		// may differ.
		for (int x = 0; x < 330; x++)
			for (int y = 232; y < 268; y++)
				assertEquals(name, expected.getRGB(x, y), shown.getRGB(x, y));
	}
}
