import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

/**
 * A left-button drag turns a face. The press point picks pentagon, face and slice; the
 * press-to-release vector picks the direction.
 */
public class MinxMouseListener implements MouseListener {

	private MinxComponent component;		// this is the component of the IsoMinxSim window
	private int[] x;	// x coordinates of the press (index 0) and the release (index 1)
	private int[] y;	// y coordinates of the press (index 0) and the release (index 1)

	public MinxMouseListener (MinxComponent theComponent) {
		component = theComponent;
		x = new int[2];
		y = new int[2];
	}

	public void mouseClicked(MouseEvent e) {
	}
	
	public void mouseEntered(MouseEvent e) {
	}
	
	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {		// when a mouse button is pressed
		if (e.getButton() == MouseEvent.BUTTON1) {	// we only listen to left mouse clicks
			// Press and release subtract identical offsets, so the drag vector does not depend on
			// them. Only the press point is tested against the pentagons.
			x[0] = e.getX() - (int)Math.round(IsoMinxSim.frameHeight*Math.sqrt(3)/2) - 4;
			y[0] = e.getY() - IsoMinxSim.frameHeight/2 - 26;
		}
	}

	public void mouseReleased(MouseEvent e) {
		if (e.getButton() == MouseEvent.BUTTON1) {	// we only listen to left mouse clicks
			x[1] = e.getX() - (int)Math.round(IsoMinxSim.frameHeight*Math.sqrt(3)/2) - 4;
			y[1] = e.getY() - IsoMinxSim.frameHeight/2 - 26;
			
			int length = IsoMinxSim.length;
			
			// vertices of the drawn pentagons, scaled by the edge length
			Point p1 = new Point( 0.0, 1.0).times(length);
			// p1 to p5 lie on a circle of radius length, e.g. 0.95106² + 0.30902² ≈ 1.
			Point p2 = new Point(-0.95106, 0.30902).times(length);
			Point p3 = new Point(-0.58779, -0.80902).times(length);
			Point p4 = new Point(0.58779, -0.80902).times(length);
			Point p5 = new Point(0.95106, 0.30902).times(length);
			
			Point p6 = new Point(0.0, 1.61803).times(length);
			Point p7 = new Point(0.95106, 1.30902).times(length);
			Point p8 = new Point(1.53884, 0.5).times(length);
			Point p9 = new Point(1.53884, -0.5).times(length);
			Point p10 = new Point(0.95106, -1.30902).times(length);
			
			Point p11 = new Point(0.0, -1.61803).times(length);
			Point p12 = new Point(-0.95106, -1.30902).times(length);
			Point p13 = new Point(-1.53884, -0.5).times(length);
			Point p14 = new Point(-1.53884, 0.5).times(length);
			Point p15 = new Point(-0.95106, 1.30902).times(length);
			
			
			// check each of the six pentagons with its vertices and the faces next to its edges
			checkPentagon(p1, p5, p4, p3, p2, MinxComponent.FACE_RF, MinxComponent.FACE_RU,
					MinxComponent.FACE_U, MinxComponent.FACE_LU, MinxComponent.FACE_LF);
			// Vertices are listed in order, and face k is the face beyond the edge from vertex k
			// to vertex k+1. Reordering one without the other turns the wrong face.
			checkPentagon(p1, p6, p7, p8, p5, MinxComponent.FACE_LF, MinxComponent.FACE_D,
					MinxComponent.FACE_RD, MinxComponent.FACE_RU, MinxComponent.FACE_F);
			checkPentagon(p5, p8, p9, p10, p4, MinxComponent.FACE_RF, MinxComponent.FACE_RD,
					MinxComponent.FACE_RB, MinxComponent.FACE_U, MinxComponent.FACE_F);
			checkPentagon(p4, p10, p11, p12, p3, MinxComponent.FACE_RU, MinxComponent.FACE_RB,
					MinxComponent.FACE_LB, MinxComponent.FACE_LU, MinxComponent.FACE_F);
			checkPentagon(p3, p12, p13, p14, p2, MinxComponent.FACE_U, MinxComponent.FACE_LB,
					MinxComponent.FACE_LD, MinxComponent.FACE_LF, MinxComponent.FACE_F);
			checkPentagon(p2, p14, p15, p6, p1, MinxComponent.FACE_LU, MinxComponent.FACE_LD,
					MinxComponent.FACE_D, MinxComponent.FACE_RF, MinxComponent.FACE_F);
		}
	}
	
	// check if the mouse swipe started within this pentagon
	// if so, perform the appropriate Move
	private void checkPentagon(Point p1, Point p2, Point p3, Point p4, Point p5, int face1, int face2, int face3, int face4, int face5) {
		
		// for each edge, find whether the press point is outside (-1), in the inner part (0) or in the outer part (1)
		Point z = new Point(x[0], y[0]);
		// Each edge test uses the vertex after the edge to place the border of that edge's outer
		// part.
		int[] locations = { findPoint(p1, p2, p3, z), findPoint(p2, p3, p4, z), findPoint(p3, p4, p5, z), 
				findPoint(p4, p5, p1, z), findPoint(p5, p1, p2, z) };
		
		// count the number of 1s and -1s
		int num1 = 0;
		int numneg1 = 0;
		for(int i = 0; i < 5; i++) {
			if(locations[i] == 1) {
				num1++;
			}
			if(locations[i] == -1) {
				numneg1++;
			}
		}
		
		// the direction of the drag 
		Point dragDirection = new Point(x[1] - x[0], y[1] - y[0]);
		
		// store the vertices for ease of access
		ArrayList<Point> p = new ArrayList<Point>(0);
		p.add(p1);
		p.add(p2);
		p.add(p3);
		p.add(p4);
		p.add(p5);
		
		// store the faces for ease of access
		int[] face = { face1, face2, face3, face4, face5 };
		
		// Any -1 means outside and all 0 means the inner part. One 1 is an edge region, two
		// adjacent 1s a corner.
		if(!(numneg1 == 0 && num1 > 0)) {
			// the press was outside the pentagon or in its inner part; nothing to do
		} else if ( num1 == 1 ) {
			// the press is near exactly one edge; i is the index of that edge
			for(int i = 0; i < 5; i++) {
				if(locations[i] == 1) {
					// the turn direction depends on which side of the line from the edge's midpoint
					// to the opposite vertex the drag goes
					Point midpoint = p.get(i).plus(p.get((i+1) % 5)).times(0.5);
					// The reference line runs from the edge midpoint to the opposite vertex i+3.
					boolean isClockwise = isOnLeft(midpoint, p.get((i+3) % 5),
							midpoint.plus(dragDirection));
					
					// the slice is the distance from the edge, measured in slice widths
					Point nextEdge = p.get((i+2) % 5).minus(p.get((i+1) % 5));
					// Slice width is 1/(2·layers+1) of the adjacent edge. With layers = 2, a press
					// 0.3 of that edge away gives 1 + (int)1.5 = 2.
					int slice = 1 + (int)getSliceDistance(p.get(i), p.get((i+1) % 5),
							nextEdge.times(1.0 / (2*IsoMinxSim.layers + 1.0)), z);
					nativeMove(slice, (isClockwise)?MinxComponent.PLUS:MinxComponent.MINUS, face[i]);
				}
			}
		} else {
			// the press is near two adjacent edges, i.e. in a corner; i is the index of the first edge
			
			// If no two adjacent edges both report 1, no move is made.
			for(int i = 0; i < 5; i++) {
				if(locations[i] == 1 && locations[(i+1) % 5] == 1) {
					Point vec1 = p.get((i+1) % 5).minus(p.get(i));
					Point vec2 = p.get((i+4) % 5).minus(p.get(i));
					
					// the drag direction decides which of the two faces is turned and in which direction
					boolean one = isOnLeft(p.get(i), p.get(i).minus(vec1).minus(vec2), p.get(i).plus(dragDirection));
					boolean two = isOnLeft(p.get(i), p.get(i).plus(vec1).minus(vec2), p.get(i).plus(dragDirection));
					// If exactly one side test holds, face i+1 turns, with its slice measured from
					// edge i+1. Otherwise face i turns, with 1 and 4 swapped relative to one.
					if(one ^ two) {
						Point nextEdge = p.get((i+3) % 5).minus(p.get((i+2) % 5));
						int slice = 1 + (int)getSliceDistance(p.get((i+1) % 5), p.get((i+2) % 5),
								nextEdge.times(1.0 / (2*IsoMinxSim.layers + 1.0)), z);
						// i+1 is the moving face
						nativeMove(slice, (one) ? MinxComponent.PLUS : MinxComponent.MINUS, face[(i+1) % 5]);
					} else {
						Point nextEdge = p.get((i+2) % 5).minus(p.get((i+1) % 5));
						int slice = 1 + (int)getSliceDistance(p.get(i), p.get((i+1) % 5),
								nextEdge.times(1.0 / (2*IsoMinxSim.layers + 1.0)), z);
						// i is the moving face
						nativeMove(slice, (one) ? MinxComponent.MINUS : MinxComponent.PLUS, face[i]);
					}
				}
			}
		}
	}
	
	// distance of target from the line through line1 and line2,
	// in units of the perpendicular component of dist1vec
	private double getSliceDistance(Point line1, Point line2, Point dist1vec, Point target) {
		// Numerator and denominator are cross products of the edge with target - line1 and with
		// dist1vec. A dist1vec parallel to the edge gives a zero denominator.
		Point delta = line1.minus(line2);
		double perp_target = delta.getX()*target.getY() - delta.getY()*target.getX();
		double perp_line = delta.getX()*line1.getY() - delta.getY()*line1.getX();
		double perp_dist1 = delta.getX()*dist1vec.getY() - delta.getY()*dist1vec.getX();
		return (perp_target - perp_line) / perp_dist1;
	}
	
	// there are 3 possible states: z is outside the edge p1-p2 (-1),
	// in the inner part of the pentagon (0), or in the part next to the edge p1-p2 (1)
	private int findPoint(Point p1, Point p2, Point p3, Point z) {
		if(isOnLeft(p1, p2, z)) {
			return -1;
		}
		// move p3 towards p2 so that it marks the border of the part next to the edge
		p3 = p3.minus(p2).times(IsoMinxSim.layers/(2*IsoMinxSim.layers + 1.0)).plus(p2);
		
		// the point opposite p1 on that border
		Point p4 = p1.plus(p3.minus(p2));
		
		// p4 - p3 equals p1 - p2, so this border is parallel to the edge.
		if(isOnLeft(p4, p3, z)) return 1;
		return 0;
	}
	
	// whether target is on the left of the line from p1 to p2 (positive cross product)
	private boolean isOnLeft(Point p1, Point p2, Point target) {
		Point lineVec = p2.minus(p1);
		Point targetVec = target.minus(p1);
		// A zero cross product, i.e. a point on the line, counts as not on the left.
		return lineVec.getX()*targetVec.getY() - lineVec.getY()*targetVec.getX() > 0;
	}
	
	private void didMove (int theSlice) {
		// Whole-puzzle turns (slice 0) never start the solve timer.
		if (theSlice != 0) {
			if (!IsoMinxSim.solveTimer.isRunning())
				IsoMinxSim.solveTimer.start();
			if (!IsoMinxSim.mainTimer.isRunning())
				IsoMinxSim.mainTimer.start();
		}
	}
	
	private void nativeMove (int slice, int amount, int face) {
		int theSlice, theAmount;
		// Ctrl turns the whole puzzle. Shift doubles the amount mod 5, so 1 becomes 2 and 4
		// becomes 3.
		if (IsoMinxSim.ctrl) theSlice = 0; else theSlice = slice;
		if (IsoMinxSim.shift) theAmount = amount*2%5; else theAmount = amount;
		// The time is read before move or didMove can start a timer.
		Move theMove = new Move(theAmount, face, theSlice, IsoMinxSim.mainTimer.getTime());
		component.move(theMove, true);
		didMove(theSlice);
	}
}
