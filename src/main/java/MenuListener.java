import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

//...............................................................................
//	Class for Menu Listener
public class MenuListener implements ActionListener
{
	public void actionPerformed (ActionEvent e)
	{
		String name = e.getActionCommand();
		// These commands are ignored.
		if (name.equals("Save Pattern") || name.equals("Load Pattern") || 
			name.equals("Load Solve"))
			return;
		// Exit - file menu
		if (name.equals("Exit"))
			System.exit(0);				//	Exit, as the frame's close box does
		// Set Keys - option menu
		else if (name.equals("Set Keys"))
		{
			// Eight dialogs are shown in turn, one for each key index from 0 to 7.
			for (int i = 0; i < 8; i++)
				MinxKeyListener.showKeyGetDialog (i);
		}
		// Help Contents and About
		else if (name.equals("Help Contents") || name.equals("About"))
		{
			JOptionPane.showMessageDialog(IsoMinxSim.frame, IsoMinxSim.frame.getTitle(), name,
				JOptionPane.INFORMATION_MESSAGE);
		}
	}
}
