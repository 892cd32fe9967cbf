import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Operations and moves act on key release. Key presses only set the Shift and Ctrl flags, which
 * stay set while the key is held.
 */
public class MinxKeyListener implements KeyListener {

	private MinxComponent component;		// this is the component of the IsoMinxSim window

	public MinxKeyListener (MinxComponent theComponent) {
		component = theComponent;
	}

	public void keyTyped (KeyEvent e) {
	}

	/**
	 * The else-if chain below checks the rebindable keys table in index order. If two operations
	 * share a key code, the lower index wins.
	 */
	public void keyReleased(KeyEvent e) {		// when a key is released

		int keyCode = e.getKeyCode();	// get the released key

		// set various states of the program
		if (keyCode == keys[0])
			IsoMinxSim.shift = false;
		else if (keyCode == keys[1])
			IsoMinxSim.ctrl = false;
		else if (keyCode == keys[2]) {
			// Two whole-puzzle rotations bring the back face to the front; doing it again undoes it.
			component.move(new Move(MinxComponent.PLUS_2, MinxComponent.FACE_LU, 0, 0), true);
			component.move(new Move(MinxComponent.PLUS, MinxComponent.FACE_LB, 0, 0), true);
		}
		else if (keyCode == keys[3]) {
			// A scramble is refused while a solve is being timed, but the hands are reset either
			// way.
			if(IsoMinxSim.solveTimer.isRunning() == false) {
				IsoMinxSim.startOK = true;
				IsoMinxSim.finishOK = true;
				IsoMinxSim.mainTimer.stop();
				IsoMinxSim.solveTimer.stop();
				IsoMinxSim.mainTimer.reset();
				IsoMinxSim.solveTimer.reset();

				component.clearMoveList();

				int numMoves = 3000;
				component.scramble(numMoves);
				// Reset again after scrambling so the solve timer reads zero afterwards.
				IsoMinxSim.solveTimer.reset();
				component.setLabelColor(Color.BLACK);
				IsoMinxSim.moveCounter = 0;
				IsoMinxSim.mainTimer.start();
			}
			component.resetHands();
		}
		else if (keyCode == keys[4]) {
			// Restoring and resizing both clear finishOK and the move count. In this listener only
			// a scramble sets finishOK again.
			IsoMinxSim.finishOK = false;
			component.setToSolved();
			IsoMinxSim.moveCounter = 0;
		}
		else if (keyCode == keys[5] && IsoMinxSim.layers > 1) {
			// The guard keeps layers at 1 or more. Increasing has no upper bound here.
			IsoMinxSim.changeSize(IsoMinxSim.layers-1);
			IsoMinxSim.finishOK = false;
			IsoMinxSim.moveCounter = 0;
		}
		else if (keyCode == keys[6]) {
			IsoMinxSim.changeSize(IsoMinxSim.layers+1);
			IsoMinxSim.finishOK = false;
			IsoMinxSim.moveCounter = 0;
		}
		else if (keyCode == keys[7])
			component.changeMoveType();

		// the user tried to do a move

		if (keyCode == KeyEvent.VK_SEMICOLON ) 								component.move(new Move(MinxComponent.PLUS, MinxComponent.FACE_U, 0, 0), true);
		// These move checks are separate from the chain above, so a key bound to an operation and
		// listed here does both; with the default bindings, M toggles and also turns. Keyboard
		// moves carry time 0, ignore Shift and Ctrl, and never start the solve timer.
		if (keyCode == KeyEvent.VK_A)	 									component.move(new Move(MinxComponent.MINUS, MinxComponent.FACE_U, 0, 0), true);
		if (keyCode == KeyEvent.VK_B) 										component.move(new Move(MinxComponent.PLUS, MinxComponent.FACE_LU, 0, 0), true);
		if (keyCode == KeyEvent.VK_D) 										component.move(new Move(MinxComponent.PLUS, MinxComponent.FACE_LU, component.l1, 0), true);
		if (keyCode == KeyEvent.VK_E)	 									component.move(new Move(MinxComponent.MINUS, MinxComponent.FACE_LU, component.l1, 0), true);
		if (keyCode == KeyEvent.VK_F) 	 									component.move(new Move(MinxComponent.MINUS, MinxComponent.FACE_U, 1, 0), true);
		if (keyCode == KeyEvent.VK_G) 	 									component.move(new Move(MinxComponent.MINUS, MinxComponent.FACE_F, 1, 0), true);
		if (keyCode == KeyEvent.VK_H) 	 									component.move(new Move(MinxComponent.PLUS, MinxComponent.FACE_F, 1, 0), true);
		if (keyCode == KeyEvent.VK_I)										component.move(new Move(MinxComponent.PLUS, MinxComponent.FACE_RU, component.r1, 0), true);
		if (keyCode == KeyEvent.VK_J)	 									component.move(new Move(MinxComponent.PLUS, MinxComponent.FACE_U, 1, 0), true);
		if (keyCode == KeyEvent.VK_K)	 									component.move(new Move(MinxComponent.MINUS, MinxComponent.FACE_RU, component.r1, 0), true);
		if (keyCode == KeyEvent.VK_L)	 									component.move(new Move(MinxComponent.MINUS, MinxComponent.FACE_RF, 1, 0), true);
		if (keyCode == KeyEvent.VK_M)	 									component.move(new Move(MinxComponent.MINUS, MinxComponent.FACE_RU, component.r2, 0), true);
		if (keyCode == KeyEvent.VK_N)	 									component.move(new Move(MinxComponent.MINUS, MinxComponent.FACE_RU, 0, 0), true);
		if (keyCode == KeyEvent.VK_P) 										component.move(new Move(MinxComponent.PLUS, MinxComponent.FACE_F, 0, 0), true);
		if (keyCode == KeyEvent.VK_Q)	 									component.move(new Move(MinxComponent.MINUS, MinxComponent.FACE_F, 0, 0), true);
		if (keyCode == KeyEvent.VK_R)	 									component.move(new Move(MinxComponent.MINUS, MinxComponent.FACE_LU, component.l2, 0), true);
		if (keyCode == KeyEvent.VK_S) 	 									component.move(new Move(MinxComponent.PLUS, MinxComponent.FACE_RF, 1, 0), true);
		if (keyCode == KeyEvent.VK_T)	 									component.move(new Move(MinxComponent.MINUS, MinxComponent.FACE_LU, 0, 0), true);
		if (keyCode == KeyEvent.VK_U)	 									component.move(new Move(MinxComponent.PLUS, MinxComponent.FACE_RU, component.r2, 0), true);
		if (keyCode == KeyEvent.VK_V)	 									component.move(new Move(MinxComponent.PLUS, MinxComponent.FACE_LU, component.l2, 0), true);
		if (keyCode == KeyEvent.VK_Y)	 									component.move(new Move(MinxComponent.PLUS, MinxComponent.FACE_RU, 0, 0), true);

		// special case of hitting the numbers on the keyboard
		if (!IsoMinxSim.shift) { // symmetric resizing (with the l and r keys)
			// l1..l2 and r1..r2 are the slice ranges passed by the D/E/R/V and I/K/M/U moves.
			// Without Shift the whole range moves and keeps its width. The guards stop l1 or r1
			// going below 1 and l2 or r2 going above layers.
			if (keyCode == KeyEvent.VK_3 && component.l1 > 1) { component.l1 -= 1; component.l2 -= 1; }			// if the user hits "3", shift the left button collection to the left
			if (keyCode == KeyEvent.VK_4 && component.l2 < IsoMinxSim.layers) { component.l1 += 1; component.l2 += 1; }	// if the user hits "4", shift the left button collection to the right
			if (keyCode == KeyEvent.VK_7 && component.r2 < IsoMinxSim.layers) { component.r1 += 1; component.r2 += 1; }	// if the user hits "7", shift the right button collection to the left
			if (keyCode == KeyEvent.VK_8 && component.r1 > 1) { component.r1 -= 1; component.r2 -= 1; }			// if the user hits "8", shift the right button collection to the right
		}
		else { // asymmetric resizing (with the l and r keys)
			// With Shift only the far end moves, and l2 - l1 stays at least 1. For example, l1 =
			// 2, l2 = 3 refuses a further shrink.
			if (keyCode == KeyEvent.VK_3 && component.l2 - component.l1 > 1) component.l2 -= 1;
			if (keyCode == KeyEvent.VK_4 && component.l2 < IsoMinxSim.layers) component.l2 += 1;
			if (keyCode == KeyEvent.VK_7 && component.r2 < IsoMinxSim.layers) component.r2 += 1;
			if (keyCode == KeyEvent.VK_8 && component.r2 - component.r1 > 1) component.r2 -= 1;
		}
	}

	public void keyPressed(KeyEvent e) {	// when a key is pressed....

		int keyCode = e.getKeyCode();		// get the pressed key

		// set controller vars based on the keycode
		if (keyCode == keys[0]) 			IsoMinxSim.shift = true;
		else if (keyCode == keys[1]) 		IsoMinxSim.ctrl = true;
	}

	// modal dialog that waits up to ten seconds for the new key of an operation
	public static void showKeyGetDialog (int index) {
		// The dialog is modal, so setVisible(true) below blocks until it closes. The timer is
		// started first so it counts while the dialog waits.
		JDialog waitForKeyDialog = new JDialog(IsoMinxSim.frame, "IsoMinxSim: Modify Keys", true);
		KeyGetTimerListener timerListener = new KeyGetTimerListener(waitForKeyDialog);
		final int DELAY = 10000;
		Timer t = new Timer(DELAY, timerListener);
		t.start();
		KeyGetListener kgl = new KeyGetListener(waitForKeyDialog, index);

		waitForKeyDialog.addKeyListener(kgl);

		// index selects the same entry in operations and defaults, so it must lie within 0..7.
		JLabel label1 = new JLabel("<html>Press the key that you wish to use to <b>" + operations[index] + "</b>.</html>");
		JLabel label2 = new JLabel("<html>The default key for that operation is the <b>" + defaults[index] + "</b>.</html>");
		JLabel label3 = new JLabel("If you wait ten seconds, that key will be set to that operation.");
		Font goodFont = new Font("Serif", Font.PLAIN, 14);
		label1.setFont(goodFont);
		label2.setFont(goodFont);
		label3.setFont(goodFont);
		JPanel panel = new JPanel();
		panel.setLayout(new GridLayout(3,1));
		panel.add(label1);
		panel.add(label2);
		panel.add(label3);
		waitForKeyDialog.add(panel);
		waitForKeyDialog.pack();
		waitForKeyDialog.setVisible(true);
	}

	/**
	 * There is no range or duplicate check: index must be 0..7, and a key code already used by
	 * another operation is accepted.
	 */
	public static void setKey(int index, int keyCode) {
		keys[index] = keyCode;
	}

	/**
	 * Index order is fixed and must match operations and defaults. keyReleased reads 2 to 7, and
	 * both listeners read 0 and 1 as Shift and Ctrl state.
	 */
	private static int keys[] = { KeyEvent.VK_SHIFT, KeyEvent.VK_CONTROL, KeyEvent.VK_SLASH, KeyEvent.VK_SPACE, KeyEvent.VK_ESCAPE, KeyEvent.VK_MINUS, KeyEvent.VK_EQUALS, KeyEvent.VK_M};

	private static String operations[] = {
		"do a half turn",
		"turn the whole cube",
		"view the back of the cube",
		"scramble the cube",
		"restore the cube",
		"decrease the cube size",
		"increase the cube size",
		"toggle multi-slice turns"
	};
	private static String defaults[] = {
		"Shift key",
		"Ctrl key",
		"forward slash key",
		"space bar",
		"Escape key",
		"- key",
		"+ key",
		"m key"
	};
}
