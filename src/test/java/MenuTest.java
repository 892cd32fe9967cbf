/*
 * Tests the three menu items by clicking them on the event thread. Items that open modal dialogs
 * are clicked from a separate thread, so the test thread stays free to find and answer the
 * dialogs. Exit is tested in a child JVM that runs this class's main, because exiting would end
 * the test JVM.
 */
import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.junit.Test;

/** File > Exit, Options > Set Keys and Help > About, chosen as a user chooses them. */
public class MenuTest {

	/** In a child JVM: starts the program and chooses File > Exit. */
	public static void main(String[] args) throws Exception {
		// In the child, the program starts and Exit is clicked; the parent expects exit code 0.
		IsoMinxSim.main(args);
		Program.onEdt(() -> { item("Exit").doClick(); return null; });
	}

	@Test
	public void exitEndsTheProgram() throws Exception {
		// The child uses the current runtime's java and class path; inheritIO shows the child's
		// output.
		Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"-cp", System.getProperty("java.class.path"), "MenuTest").inheritIO().start();
		boolean ended = child.waitFor(30, TimeUnit.SECONDS);
		// A hung child is killed so that it cannot outlive the test.
		if (!ended)
			child.destroyForcibly();
		// ended is checked first because exitValue throws if the process has not terminated.
		assertTrue(ended);
		assertEquals(0, child.exitValue());
	}

	@Test
	public void aboutShowsTheTitle() throws Exception {
		Program.start();
		Thread chooser = choose("About", new AtomicReference<Throwable>());
		JDialog dialog = nextDialog(null);
		JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
		assertEquals("IsoMinxSim (c) Alex Sample 2009", pane.getMessage());
		// Hiding the modal dialog lets doClick return, so the chooser thread can finish.
		Program.onEdt(() -> { dialog.setVisible(false); return null; });
		chooser.join(10000);
	}

	@Test
	public void setKeysAsksForEachOperationAndRebinds() throws Exception {
		MinxComponent component = Program.start();
		String[] defaults = { "Shift key", "Ctrl key", "forward slash key", "space bar", "Escape key", "- key", "+ key", "m key" };
		// These are in the same order as the prompts. -1 leaves the third operation unanswered,
		// and index 3 rebinds the space-bar operation to X.
		int[] newKeys = { KeyEvent.VK_SHIFT, KeyEvent.VK_CONTROL, -1, KeyEvent.VK_X, KeyEvent.VK_ESCAPE,
				KeyEvent.VK_MINUS, KeyEvent.VK_EQUALS, KeyEvent.VK_M };
		AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
		Thread chooser = choose("Set Keys", failure);
		try {
			JDialog dialog = null;
			for (int i = 0; i < 8; i++) {
				// Passing the previous dialog makes this wait for the next prompt instead of
				// returning one that is still closing.
				dialog = nextDialog(dialog);
				JPanel panel = (JPanel) dialog.getContentPane().getComponent(0);
				assertTrue(((JLabel) panel.getComponent(1)).getText().contains("<b>" + defaults[i] + "</b>"));
				int keyCode = newKeys[i];
				if (keyCode < 0)
					continue;	// left alone: the dialog closes by itself after ten seconds
				JDialog asking = dialog;
				Program.onEdt(() -> {
					for (KeyListener l : asking.getKeyListeners())
						l.keyPressed(new KeyEvent(asking, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED));
					return null;
				});
			}
			// The chooser ends only after the last prompt is answered, so the rebinding is
			// complete before the keys are tried.
			chooser.join(5000);
			assertFalse(chooser.isAlive());
			assertNull(failure.get());

			// The space bar no longer scrambles, while X does and starts the main timer.
			Program.release(KeyEvent.VK_SPACE);
			assertTrue(component.isSolved());
			Program.release(KeyEvent.VK_X);
			assertFalse(component.isSolved());
			assertTrue(IsoMinxSim.mainTimer.isRunning());
			Program.release(KeyEvent.VK_SLASH);	// its binding stayed
			assertEquals(MinxComponent.FACE_B, component.view[MinxComponent.FACE_F]);
		} finally {
			// setKey is static, so without this the X binding would carry into later tests in the
			// same JVM.
			MinxKeyListener.setKey(3, KeyEvent.VK_SPACE);
		}
	}

	/**
	 * Every menu is searched and the first item with matching text is returned.
	 */
	private static JMenuItem item(String text) {
		for (int m = 0; m < IsoMinxSim.frame.getJMenuBar().getMenuCount(); m++) {
			JMenu menu = IsoMinxSim.frame.getJMenuBar().getMenu(m);
			for (int i = 0; i < menu.getItemCount(); i++)
				if (menu.getItem(i).getText().equals(text))
					return menu.getItem(i);
		}
		throw new AssertionError("no menu item " + text);
	}

	/** Chooses the item from another thread, since its dialogs are modal. */
	private static Thread choose(String text, AtomicReference<Throwable> failure) {
		Thread chooser = new Thread(() -> {
			try {
				Program.onEdt(() -> { item(text).doClick(); return null; });
			} catch (Throwable e) {
				failure.set(e);
			}
		});
		chooser.start();
		return chooser;
	}

	/** Waits up to fifteen seconds for a dialog other than the given one to show. */
	private static JDialog nextDialog(JDialog previous) throws Exception {
		// 300 tries at 50 ms each give the fifteen seconds.
		for (int tries = 0; tries < 300; tries++) {
			JDialog showing = Program.onEdt(() -> {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing() && w != previous)
						return (JDialog) w;
				return null;
			});
			if (showing != null)
				return showing;
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog showed");
	}
}
