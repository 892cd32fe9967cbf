import static org.junit.Assert.*;

import java.awt.Polygon;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import org.junit.Before;
import org.junit.Test;

/** The "view the back" key and the multi-slice toggle. */
public class ViewAndMultiSliceTest {

	private MinxComponent component;

	@Before
	public void start() throws Exception {
		component = Program.start();
	}

	@Test
	public void slashShowsTheBackAndShowsTheFrontAgain() throws Exception {
		Program.release(KeyEvent.VK_SLASH);
		assertArrayEquals(new int[] {11, 10, 8, 9, 6, 7, 4, 5, 2, 3, 1, 0}, component.view);
		assertEquals(MinxComponent.FACE_B, component.view[MinxComponent.FACE_F]);
		Program.settle();
		assertEquals(0, IsoMinxSim.moveCounter);
		assertFalse(IsoMinxSim.solveTimer.isRunning());
		Program.release(KeyEvent.VK_SLASH);
		assertArrayEquals(new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11}, component.view);
	}

	@Test
	public void sliceTwoTurnsTheFaceItselfOnlyInMultiSliceMode() throws Exception {
		Program.release(KeyEvent.VK_J);	// U turns, so RU's own stickers are no longer one colour
		BufferedImage before = Program.paint();
		Program.release(KeyEvent.VK_U);	// RU, slice r2 = 2, multi-slice off
		BufferedImage single = Program.paint();
		assertTrue(samePentagon(before, single));
		try {
			Program.release(KeyEvent.VK_M);	// multi-slice on; M also turns RU, slice r2, back
			assertFalse(samePentagon(single, Program.paint()));
		} finally {
			component.changeMoveType();
		}
	}

	/** Whether the two paintings agree inside the RU pentagon. */
	private static boolean samePentagon(BufferedImage a, BufferedImage b) {
		double[][] corners = { {.95106, .30902}, {1.53884, .5}, {1.53884, -.5}, {.95106, -1.30902}, {.58779, -.80902} };
		double centerX = IsoMinxSim.frameHeight * Math.sqrt(3.0) / 2.0, centerY = IsoMinxSim.frameHeight / 2 - 20;
		Polygon ru = new Polygon();
		for (double[] c : corners)
			ru.addPoint((int) Math.round(centerX + c[0] * IsoMinxSim.length), (int) Math.round(centerY + c[1] * IsoMinxSim.length));
		for (int x = 0; x < a.getWidth(); x++)
			for (int y = 0; y < a.getHeight(); y++)
				if (ru.contains(x, y) && a.getRGB(x, y) != b.getRGB(x, y))
					return false;
		return true;
	}
}
