import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JDialog;

/**
 * This class handles the key listener while the <code>KeyGetDialog</code> is
 * visible.
 */
public class KeyGetListener implements KeyListener
{
	JDialog dialog;
	int index;

	public KeyGetListener (JDialog dialog, int index)
	{
		this.dialog = dialog;
		this.index = index;
	}

	/**
	 * The first key pressed is stored at this index, and the dialog then closes, so each dialog
	 * takes one key.
	 */
	public void keyPressed (KeyEvent e)
	{
		int keyCode = e.getKeyCode();
		MinxKeyListener.setKey (index, keyCode);
        dialog.hide();
	}

	public void keyReleased (KeyEvent e) {}

	public void keyTyped (KeyEvent e) {}
}
