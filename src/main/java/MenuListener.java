import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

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
			IsoMinxSim.frame.hide();				//	Exit
		// Set Keys - option menu
		else if (name.equals("Set Keys"))
		{
			// Nine dialogs are shown in turn, one for each key index from 0 to 8.
			for (int i = 0; i < 9; i++)
				MinxKeyListener.showKeyGetDialog (i);
		}
		// Help Contents and About
		else if (name.equals("Help Contents") || name.equals("About"))
		{
		}
	}
}
