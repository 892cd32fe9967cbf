/**
 * A point or vector in the drawing plane with double coordinates. It is immutable: plus, minus
 * and times return new points.
 */
public class Point {

	private double x;
	private double y;

	public Point (double theX, double theY) {
		x = theX;
		y = theY;
	}

	public Point plus (Point other) { return new Point(x + other.x, y + other.y); }

	public Point minus (Point other) { return new Point(x - other.x, y - other.y); }

	public Point times (double factor) { return new Point(x * factor, y * factor); }

	public double getX () { return x; }

	public double getY () { return y; }
}
