import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

// Class for listening for certain interval while dialog waits for key
// press.
class KeyGetTimerListener implements ActionListener
{
	private JDialog dialog;

	//	Set up the connection with the dialog.
	public KeyGetTimerListener (JDialog dialog)
	{
		this.dialog = dialog;
	}
	/**
	 * This hides the dialog when its timer fires, even if no key was pressed.
	 */
	public void actionPerformed (ActionEvent event)
	{
		dialog.hide();
	}
}
