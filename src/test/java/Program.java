import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

/**
 * Test helper: starts IsoMinxSim.main once per test JVM and hands events to the listeners that main
 * registered on the frame, on the event thread.
 */
public class Program {

	/** The puzzle as main left it: layer count, solved, time label and move count. */
	static String atStart;

	static MinxComponent start() throws Exception {
		if (IsoMinxSim.frame == null) {
			IsoMinxSim.main(new String[0]);
			atStart = onEdt(() -> IsoMinxSim.layers + " " + IsoMinxSim.component.isSolved() + " "
					+ IsoMinxSim.getTime() + " " + IsoMinxSim.moveCounter);
		}
		onEdt(() -> {
			IsoMinxSim.changeSize(3);
			IsoMinxSim.mainTimer.reset();
			IsoMinxSim.solveTimer.reset();
			IsoMinxSim.moveCounter = 0;
			IsoMinxSim.startOK = IsoMinxSim.finishOK = false;
			IsoMinxSim.component.clearMoveList();
			IsoMinxSim.component.setLabelColor(Color.BLACK);
			return null;
		});
		settle();
		return IsoMinxSim.component;
	}

	static <T> T onEdt(Callable<T> task) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> failure = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try { result.set(task.call()); } catch (Exception e) { failure.set(e); }
		});
		if (failure.get() != null)
			throw failure.get();
		return result.get();
	}

	/** Lets the repaint timer's listener run a few ticks. */
	static void settle() throws Exception {
		Thread.sleep(150);
		onEdt(() -> null);
	}

	static void press(int keyCode) throws Exception {
		onEdt(() -> {
			for (KeyListener l : IsoMinxSim.frame.getKeyListeners())
				l.keyPressed(keyEvent(KeyEvent.KEY_PRESSED, keyCode));
			return null;
		});
	}

	static void release(int... keyCodes) throws Exception {
		for (int keyCode : keyCodes)
			onEdt(() -> {
				for (KeyListener l : IsoMinxSim.frame.getKeyListeners())
					l.keyReleased(keyEvent(KeyEvent.KEY_RELEASED, keyCode));
				return null;
			});
	}

	private static KeyEvent keyEvent(int id, int keyCode) {
		return new KeyEvent(IsoMinxSim.frame, id, System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED);
	}

	/** A left-button drag between two points given in MinxMouseListener's pentagon coordinates. */
	static void drag(double x0, double y0, double x1, double y1) throws Exception {
		onEdt(() -> {
			for (MouseListener l : IsoMinxSim.frame.getMouseListeners()) {
				l.mousePressed(mouseEvent(MouseEvent.MOUSE_PRESSED, x0, y0));
				l.mouseReleased(mouseEvent(MouseEvent.MOUSE_RELEASED, x1, y1));
			}
			return null;
		});
	}

	private static MouseEvent mouseEvent(int id, double x, double y) {
		int frameX = (int) Math.round(x) + (int) Math.round(IsoMinxSim.frameHeight * Math.sqrt(3) / 2) + 4;
		int frameY = (int) Math.round(y) + IsoMinxSim.frameHeight / 2 + 26;
		return new MouseEvent(IsoMinxSim.frame, id, System.currentTimeMillis(), 0, frameX, frameY, 1, false, MouseEvent.BUTTON1);
	}

	/** What the component paints, at the frame's size. */
	static BufferedImage paint() throws Exception {
		return onEdt(() -> {
			BufferedImage image = new BufferedImage(IsoMinxSim.frameWidth, IsoMinxSim.frameHeight, BufferedImage.TYPE_INT_RGB);
			IsoMinxSim.component.paintComponent(image.createGraphics());
			return image;
		});
	}
}
