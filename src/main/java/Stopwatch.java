/*
 * Measures elapsed milliseconds from start until now while running, or until the last stop; a
 * second start while running is ignored, and reset brings the reading back to zero.
 */
import java.util.Date;

// class to make a stopwatch for solving

public class Stopwatch {

	private Date startTime;
	private Date endTime;
	private boolean running;

	public Stopwatch () {
		startTime = new Date();
		endTime = startTime;
		running = false;
	}

	public void start () {
		if (!running) {
			running = true;
			startTime = new Date();
			endTime = startTime;
		}
	}

	/**
	 * Refreshing endTime only while running means that, after stop, this keeps returning the last
	 * reading.
	 */
	public long getTime () {
		if (running)
			endTime = new Date();
		return endTime.getTime() - startTime.getTime();
	}

	public long stop () {
		long theTime = getTime();

		running = false;
		return theTime;
	}

	public void reset () {
		startTime = new Date();
		endTime = startTime;
		running = false;
	}

	public boolean isRunning () { return running; }
}
