/*
 * Holds the sticker colors of an N-layer dodecahedral twisty puzzle, where N is IsoMinxSim.layers,
 * applies turns to them, and paints one face with its five neighbors plus status text. Each
 * sticker stores the number of the face it started on, so the solved state is every sticker equal
 * to its own face index. move is the entry point: slice 0 only relabels the view array, which both
 * painting and turning use to map physical faces to logical ones, while other slices go through
 * movelet, turnFace and the five-way cycles in cornerSwap and edgeSwap. The sticker arrays are
 * sized from layers when built, so reInitialize has to run after layers changes and before any
 * paint or move, because every loop reads the current count.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Random;

import javax.swing.JComponent;

public class MinxComponent extends JComponent {
  // Drawn Minx.
  /* 0      1      2      3      4      5      6      7      8      9     10     11
     U      F     LU     RU     LB     RB     LF     RF     LD     RD      B      D */
  
  private int[][][][] corners; // (face, touching face, row, column)
                               // (0->11, 0->4, 0->(layers-1), 0->(layers-1))
  private int[][][] edges;     // (face, touching face, edge #)
                               // (0->11, 0->4, 0->(layers-1))
  
  public int[] view;           // Maps physical faces to logical faces.
  
  // Constructor routine, initializes internal arrays.
  // Input: none
  // Output: none
  public MinxComponent() {   
    int size = IsoMinxSim.layers;
    corners = new int[12][5][size][size];
    edges = new int[12][5][size];
    view = new int[12];
    // view must be allocated before this call because setToSolved writes into it.
    setToSolved();
    // Creates the move list; without it move(..., true) and getMove would hit a null list.
    emptyMoves();
  }
  
  
  // Sets the private arrays to a solved configuration, and sets "shift"
  // and "ctrl" keys to be off.
  // Input: none
  // Output: none
  public void setToSolved() {
    int size = IsoMinxSim.layers;
    // Every sticker of face n and view[n] are set to n, which is exactly what isSolved tests, so
    // it returns true right after this.
    for (int n = 0; n < 12; n++) {
      for (int i = 0; i < 5; i++) {
        for (int j = 0; j < size; j++) {
          for(int k = 0; k < size; k++)
            corners[n][i][j][k] = n;
          edges[n][i][j] = n;
        }
      }
      view[n] = n;
    }
    IsoMinxSim.shift = false;
    IsoMinxSim.ctrl = false;
  }
  
  
  /**
   * Reallocates both sticker arrays at the current layer count, then resets them; view always has
   * 12 entries, so it is only reset, and the move list is left untouched.
   */
  public void reInitialize() {
    int size = IsoMinxSim.layers;
    corners = new int[12][5][size][size];
    edges = new int[12][5][size];
    setToSolved();
  }
  
  
  public void paintComponent(Graphics g) {
    // Recast Graphics as Graphics2D
    Graphics2D g2 = (Graphics2D) g;
    
    // Make and color the background.
    Rectangle2D.Double background = new Rectangle2D.Double(0, 0, IsoMinxSim.frameWidth, IsoMinxSim.frameHeight);
    g2.setColor(bgColor);
    g2.fill(background);
    
    // Find the center
    Point center = new Point(IsoMinxSim.frameHeight * Math.sqrt(3.0) / 2.0,
                             (IsoMinxSim.frameHeight / 2) - 20);
    int length = IsoMinxSim.length; // Scale of the drawing.
    // p1..p5 are the corners of a regular pentagon of circumradius length around the center,
    // starting straight below it since screen y grows downward; 0.95106/0.30902 and
    // 0.58779/0.80902 are the sine and cosine of 72 and 36 degrees.
    Point p1 = center.plus(new Point(0, 1).times(length));  
    Point p2 = center.plus(new Point(-.95106, .30902).times(length));
    Point p3 = center.plus(new Point(-.58779, -.80902).times(length));
    Point p4 = center.plus(new Point(.58779, -.80902).times(length));
    Point p5 = center.plus(new Point(.95106, .30902).times(length));
    // p6..p15 lie on a larger circle of radius 1.61803 * length, e.g. p8 at (1.53884, 0.5) has
    // squared distance 2.368 + 0.25 = 2.618; each outer face uses two inner corners and three of
    // these points.
    Point p6 = center.plus(new Point(0, 1.61803).times(length));
    Point p7 = center.plus(new Point(.95106, 1.30902).times(length));
    Point p8 = center.plus(new Point(1.53884, .5).times(length));
    Point p9 = center.plus(new Point(1.53884, -.5).times(length));
    Point p10 = center.plus(new Point(.95106, -1.30902).times(length));
    Point p11 = center.plus(new Point(0, -1.61803).times(length));
    Point p12 = center.plus(new Point(-.95106, -1.30902).times(length));
    Point p13 = center.plus(new Point(-1.53884, -.5).times(length));
    Point p14 = center.plus(new Point(-1.53884, .5).times(length));
    Point p15 = center.plus(new Point(-.95106, 1.30902).times(length));
    
    // Only F and the five faces around it are painted; each call passes the pentagon's corners in
    // order, the face to fill, then its five neighbors, where neighbor i picks the corner sector
    // drawn at corner i.
    drawPentagon(g2, p1, p5, p4, p3, p2, FACE_F, FACE_RF, 
                 FACE_RU, FACE_U, FACE_LU, FACE_LF);
    drawPentagon(g2, p1, p6,  p7,  p8, p5, FACE_RF, FACE_LF,
                 FACE_D, FACE_RD, FACE_RU,  FACE_F);
    drawPentagon(g2, p5, p8, p9, p10, p4, FACE_RU, FACE_RF,
                 FACE_RD, FACE_RB, FACE_U,  FACE_F);
    drawPentagon(g2, p4, p10, p11, p12, p3, FACE_U, FACE_RU, 
                 FACE_RB, FACE_LB, FACE_LU,  FACE_F);
    drawPentagon(g2, p3, p12, p13, p14, p2, FACE_LU, FACE_U,
                 FACE_LB, FACE_LD, FACE_LF,  FACE_F);
    drawPentagon(g2, p2, p14, p15, p6, p1, FACE_LF, FACE_LU,
                 FACE_LD, FACE_D, FACE_RF,  FACE_F);

    g2.setFont(new Font("Arial", Font.BOLD, 28));
    g2.setColor(Color.BLACK);
    g2.drawString("Minx Type:", 30, 220);
    // Names exist for 1 to 7 layers; above 7 the count itself is shown, and below 1 s stays empty.
    String s = "";
    if(IsoMinxSim.layers == 1)
      s = "Megaminx";
    if(IsoMinxSim.layers == 2)
      s = "Gigaminx";
    if(IsoMinxSim.layers == 3)
      s = "Teraminx";
    if(IsoMinxSim.layers == 4)
      s = "Petaminx";
    if(IsoMinxSim.layers == 5)
      s = "Examinx";
    if(IsoMinxSim.layers == 6)
      s = "Zettaminx";
    if(IsoMinxSim.layers == 7)
      s = "Yottaminx";
    if(IsoMinxSim.layers > 7)
      s = IsoMinxSim.layers + "-layer Minx";
    g2.drawString(s,50,260);
    g2.setColor(labelColor);
    g2.drawString(IsoMinxSim.getTime(), 30, 300);
    g2.setColor(Color.BLACK);
    g2.drawString("Moves: " + IsoMinxSim.moveCounter, 30, 340);
    g2.drawString("Moves/sec: " + IsoMinxSim.getTPS(), 30, 380);
    // The hand values come from resetHands or direct writes to the public fields.
    g2.drawString("Right hand: " + r1 + ", " + r2, 30, 420);
    g2.drawString("Left hand: " + l1 + ", " + l2, 30, 460);
  }
  
  
  // drawPentagon(Graphics2D g, p1, p2, p3, p4, p5, int face0, ..., int face5)
  // A program routine to draw large pentagons, given five points and the
  // six faces needed for the sticker colors.
  // Input: g (g2 object)
  //        the five side points
  //        various faces
  // Output: none
  private void drawPentagon(Graphics2D g,
                            Point p1, Point p2, Point p3, Point p4, Point p5,
                            int face0, int face1, int face2, 
                            int face3, int face4, int face5) {
    int size = IsoMinxSim.layers;
    // Place the points in an array (it's easier)
    ArrayList<Point> p = new ArrayList<Point>(0);
    p.add(p1);
    p.add(p2);
    p.add(p3);
    p.add(p4);
    p.add(p5);
    
    // Neighbors are mapped through view first, so face[i] is the logical id used with getIndex on
    // the logical face view[face0].
    int[] face = {view[face1],view[face2],view[face3],view[face4], view[face5]};
    
    // Find the vectors that correspond to one unit in a layer.
    ArrayList<Point> vec = new ArrayList<Point>(0);
    for(int i = 0; i < 5; i++) {
      // Each side is cut into 2*size+1 equal steps, size for the corner grid at each end and one
      // for the edge strip between them; with size 1 each side is split into thirds. vec[2i] steps
      // from corner i toward the next corner and vec[2i+1] toward the previous one.
      vec.add(p.get((i+1)%5).minus(p.get(i)).times(1.0/(2*size + 1)));
      vec.add(p.get((i+4)%5).minus(p.get(i)).times(1.0/(2*size + 1)));
    }
    
    for(int i = 0; i < 5; i++) {
      Point v0 = vec.get(2*i);
      Point v1 = vec.get(2*i + 1);
      // These are the step vectors of the previous corner (i+4)%5, whose v0 points back toward
      // corner i.
      Point v0next = vec.get(((i+4)%5) * 2);
      Point v1next = vec.get(((i+4)%5) * 2 + 1);
      for(int j = 0; j < size; j++) {
        for(int k = 0; k < size; k++) {
          // Cell (j,k) of corner i's grid is the parallelogram j steps along v0 and k along v1;
          // its color comes from the sector of face0 touching neighbor face[i].
          Point base = p.get(i).plus(v0.times(j)).plus(v1.times(k));
          drawPolygon4(base, base.plus(v0), base.plus(v0).plus(v1), base.plus(v1), 
                       IsoMinxSim.colors[corners[view[face0]][getIndex(view[face0], face[i % 5])][j][k]], g);
        }    
      }       
      for(int j = 0; j < size; j++) {
        // The edge strip between corner i and corner i-1 starts just past each corner's grid: j =
        // 0 is the sticker on the pentagon's rim and larger j move toward the center, colored from
        // the sector touching neighbor face[(i+4)%5].
        Point base1 = p.get(i).plus(v1.times(size)).plus(v0.times(j));
        Point base2 = p.get((i + 4)%5).plus(v0next.times(size)).plus(v1next.times(j));
        drawPolygon4(base1, base1.plus(v0), base2.plus(v1next), base2, 
                 IsoMinxSim.colors[edges[view[face0]][getIndex(view[face0], face[(i + 4) % 5])][j]], g);
      }
    }
    
    // Draw the center
    drawPolygon5(p.get(0).plus(vec.get(0).times(size)).plus(vec.get(1).times(size)),
                 p.get(1).plus(vec.get(2).times(size)).plus(vec.get(3).times(size)),
                 p.get(2).plus(vec.get(4).times(size)).plus(vec.get(5).times(size)),
                 p.get(3).plus(vec.get(6).times(size)).plus(vec.get(7).times(size)),
                 p.get(4).plus(vec.get(8).times(size)).plus(vec.get(9).times(size)), 
                 IsoMinxSim.colors[view[face0]], g);
  }



  /**
   * Rounds each vertex to whole pixels, fills with c, then outlines in black so adjacent stickers
   * stay visibly separate.
   */
  private void drawPolygon4(Point p1, Point p2, Point p3, Point p4, Color c, Graphics2D g) {
    Polygon sticker = new Polygon(new int[] { (int) Math.round(p1.getX()), (int) Math.round(p2.getX()),
                                              (int) Math.round(p3.getX()), (int) Math.round(p4.getX())},
                                  new int[] { (int) Math.round(p1.getY()), (int) Math.round(p2.getY()),
                                              (int) Math.round(p3.getY()), (int) Math.round(p4.getY())}, 4);
   g.setColor(c);
   g.fill(sticker);
   g.setColor(Color.BLACK);
   g.draw(sticker);
  }
  
  
  /**
   * Same as drawPolygon4 with five vertices; used for the center of each face.
   */
  private void drawPolygon5(Point p1, Point p2, Point p3, Point p4, Point p5, Color c, Graphics2D g) {
    Polygon sticker = new Polygon(new int[] { (int) Math.round(p1.getX()), (int) Math.round(p2.getX()),
                                              (int) Math.round(p3.getX()), (int) Math.round(p4.getX()), (int) Math.round(p5.getX())},
                                  new int[] { (int) Math.round(p1.getY()), (int) Math.round(p2.getY()),
                                              (int) Math.round(p3.getY()), (int) Math.round(p4.getY()), (int) Math.round(p5.getY())}, 5);
    g.setColor(c);
    g.fill(sticker);
    g.setColor(Color.BLACK);
    g.draw(sticker);
  }
  
  
  // Applies a Move to the Minx
  // Inputs: the Move to be done.
  //         addMove flag (true for the player's moves, which go into the move list)
  // Output: none
  public void move(Move theMove, boolean addMove) {
    // Only player moves are recorded; scramble passes false.
    if (addMove)
      moves.add(theMove);
    byte side = theMove.getFace();
    short slice = theMove.getSlice();
    byte amount = theMove.getAmount();
    int size = IsoMinxSim.layers;
    // Slices past the layer count are clamped, e.g. slice 5 on a 3-layer puzzle turns slice 3.
    if(slice > size)
      slice = (short) size;
    // In multi-layer mode every slice from 1 up to slice turns, otherwise just that one; e.g.
    // slice 3 gives min 1, max 3 with multiLayer and min 3, max 3 without.
    int min = multiLayer ? 1 : slice;
    int max = slice;
    // Slice 0 only changes view, so it starts no timer and is not counted in moveCounter.
    if(slice == 0) { // A rotation
      doRotation(side, amount);
    }
    else { // A move
      // The first real move starts whichever timers are not yet running.
      if (!IsoMinxSim.solveTimer.isRunning())
        IsoMinxSim.solveTimer.start();
      if (!IsoMinxSim.mainTimer.isRunning())
        IsoMinxSim.mainTimer.start();
      // Turns only the given slice, or layers 1..slice together in multi-slice mode; the face's
      // own stickers turn only with layer 1. The physical face is mapped to its logical face first.
      movelet(view[side], amount, min, max);
      IsoMinxSim.moveCounter++;
    }
  }
    

  // Rotates the whole Minx around a face by cycling the view of the
  // faces adjacent to it and of the faces opposite those.
  // Input: face to rotate around, amount of twist
  // Output: none
  private void doRotation(int face, int amount) {
    // Each pass shifts the view entries of the five neighbors one place and does the same for the
    // five faces at 11 minus each neighbor; 5 - amount passes are made, so amount 1 gives four
    // shifts, the same as one shift the other way. view[face] and view[11 - face] never change.
    for (int i = 0; i < 5 - amount; i++) {
      int temp = view[adjacency[face][0]];
      view[adjacency[face][0]] = view[adjacency[face][1]];
      view[adjacency[face][1]] = view[adjacency[face][2]];
      view[adjacency[face][2]] = view[adjacency[face][3]];
      view[adjacency[face][3]] = view[adjacency[face][4]];
      view[adjacency[face][4]] = temp;
      
      // 11 - n is taken as the face across from n; adjacency bears this out for faces 0 and 11,
      // whose rows are 11 minus each other's entries.
      temp = view[11 - adjacency[face][0]];
      view[11 - adjacency[face][0]] = view[11 - adjacency[face][1]];
      view[11 - adjacency[face][1]] = view[11 - adjacency[face][2]];
      view[11 - adjacency[face][2]] = view[11 - adjacency[face][3]];
      view[11 - adjacency[face][3]] = view[11 - adjacency[face][4]];
      view[11 - adjacency[face][4]] = temp;
    }
    
  }
  
  private void movelet(int face, int amount, int minSlice, int maxSlice) {
    int size = IsoMinxSim.layers;
    
    // i is the 0-based slice index; e.g. 3 layers, slice 2 without multi-layer gives i = 1 only,
    // and the face itself is left unturned.
    for(int i = minSlice-1; i < maxSlice; i++) {
      // Cycles the i-th edge sticker in each neighbor's sector that borders the turning face.
      edgeSwap(amount, new int[] {adjacency[face][0], getIndex(adjacency[face][0], face), i}, 
               new int[] {adjacency[face][1], getIndex(adjacency[face][1], face), i}, 
               new int[] {adjacency[face][2], getIndex(adjacency[face][2], face), i},
               new int[] {adjacency[face][3], getIndex(adjacency[face][3], face), i}, 
               new int[] {adjacency[face][4], getIndex(adjacency[face][4], face), i});
      for(int j = 0; j < size; j++) {
        // Cycles column i of the corner grid in each neighbor's sector that borders the turning
        // face.
        cornerSwap(amount, new int[] {adjacency[face][0], getIndex(adjacency[face][0], face), j, i}, 
                   new int[] {adjacency[face][1], getIndex(adjacency[face][1], face), j, i},
                   new int[] {adjacency[face][2], getIndex(adjacency[face][2], face), j, i}, 
                   new int[] {adjacency[face][3], getIndex(adjacency[face][3], face), j, i},
                   new int[] {adjacency[face][4], getIndex(adjacency[face][4], face), j, i});
        
        // Cycles row i of the corner grid in each neighbor's sector facing the next neighbor in
        // cyclic order.
        cornerSwap(amount, new int[] {adjacency[face][0], getIndex(adjacency[face][0], adjacency[face][1]), i, j},
                   new int[] {adjacency[face][1], getIndex(adjacency[face][1], adjacency[face][2]), i, j},
                   new int[] {adjacency[face][2], getIndex(adjacency[face][2], adjacency[face][3]), i, j},
                   new int[] {adjacency[face][3], getIndex(adjacency[face][3], adjacency[face][4]), i, j},
                   new int[] {adjacency[face][4], getIndex(adjacency[face][4], adjacency[face][0]), i, j});
      }
    }
    if(minSlice == 1)
      turnFace(face, amount);
  }
  
  // Scrambles the Minx performing the specified number of random Moves
  // Inputs: int number of Moves to do.
  public void scramble(int numMoves) {
    // A fresh Random per call, so successive scrambles differ.
    Random rndGen = new Random();
    for (int i = 0; i < numMoves; i++) {
      // The arguments fall in 1..4, 0..11, 1..layers and 0, and move is called with addMove false
      // so scramble turns stay out of the move list.
      Move newMove = new Move(
           1 + rndGen.nextInt(4), rndGen.nextInt(12),
           1 + rndGen.nextInt(IsoMinxSim.layers), 0);
      move(newMove, false);
    }
  }
  
  
  private void turnFace(int face, int direction) {
    int size = IsoMinxSim.layers;
    // Shifting every edge and corner cell across the face's five sectors turns the face by
    // sectors, with the step size and sense chosen by direction in the swap methods.
    for(int i = 0; i < size; i++) {
      edgeSwap(direction, new int [] {face, 0, i}, new int [] {face, 1, i}, 
               new int [] {face, 2, i}, new int [] {face, 3, i}, new int [] {face, 4, i});
      for(int j = 0; j < size; j++) {
        cornerSwap(direction, new int [] {face, 0, i, j}, new int[] {face, 1, i, j}, 
                   new int [] {face, 2, i, j}, new int[] {face, 3, i, j}, new int[] {face, 4, i, j});
      }
    }
  }
    
  
  // Determines if Minx is in solved position or not
  // Inputs: none
  // Outputs: true if solved, false otherwise
  public boolean isSolved() {
    // Compares against the physical face index n, not view, so whole-puzzle rotations, which only
    // change view, never affect the result.
    boolean isBadColor = false;
    int size = IsoMinxSim.layers;
    for (int n = 0; n < 12; n++) {
      for (int i = 0; i < 5; i++) {
        for (int j = 0; j < size; j++) {
          for (int k = 0; k < size; k++) {
            if (corners[n][i][j][k] != n) {
              isBadColor = true;
            }
          }
          if (edges[n][i][j] != n) {
            isBadColor = true; 
          }
        }
      }
    }
    if (isBadColor)  {
      return  false;
    }
    else {
      return true;
    }
  }
  
  /**
   * Cycles five corner cells, each given as {face, sector, row, column}: PLUS moves each value
   * from s_k to s_(k+1) with s5 wrapping to s1, PLUS_2 moves each two places (s1 to s3, s4 to s1),
   * MINUS_2 and MINUS move two and one places back. Any other direction leaves the cells
   * unchanged.
   */
  private void cornerSwap(int direction, int[] s1, int[] s2, int[] s3, int[] s4, int[] s5) {
    if(direction == PLUS) {
    int temp = corners[s1[0]][s1[1]][s1[2]][s1[3]];
    corners[s1[0]][s1[1]][s1[2]][s1[3]] = corners[s5[0]][s5[1]][s5[2]][s5[3]];
    corners[s5[0]][s5[1]][s5[2]][s5[3]] = corners[s4[0]][s4[1]][s4[2]][s4[3]];
    corners[s4[0]][s4[1]][s4[2]][s4[3]] = corners[s3[0]][s3[1]][s3[2]][s3[3]];
    corners[s3[0]][s3[1]][s3[2]][s3[3]] = corners[s2[0]][s2[1]][s2[2]][s2[3]];
    corners[s2[0]][s2[1]][s2[2]][s2[3]] = temp;
    }
    else if(direction == PLUS_2) {
      int temp = corners[s1[0]][s1[1]][s1[2]][s1[3]];
      corners[s1[0]][s1[1]][s1[2]][s1[3]] = corners[s4[0]][s4[1]][s4[2]][s4[3]];
      corners[s4[0]][s4[1]][s4[2]][s4[3]] = corners[s2[0]][s2[1]][s2[2]][s2[3]];
      corners[s2[0]][s2[1]][s2[2]][s2[3]] = corners[s5[0]][s5[1]][s5[2]][s5[3]];
      corners[s5[0]][s5[1]][s5[2]][s5[3]] = corners[s3[0]][s3[1]][s3[2]][s3[3]];
      corners[s3[0]][s3[1]][s3[2]][s3[3]] = temp;
    }
    else if (direction == MINUS_2) {
       int temp = corners[s1[0]][s1[1]][s1[2]][s1[3]];
       corners[s1[0]][s1[1]][s1[2]][s1[3]] = corners[s3[0]][s3[1]][s3[2]][s3[3]];
       corners[s3[0]][s3[1]][s3[2]][s3[3]] = corners[s5[0]][s5[1]][s5[2]][s5[3]];
       corners[s5[0]][s5[1]][s5[2]][s5[3]] = corners[s2[0]][s2[1]][s2[2]][s2[3]];
       corners[s2[0]][s2[1]][s2[2]][s2[3]] = corners[s4[0]][s4[1]][s4[2]][s4[3]];
       corners[s4[0]][s4[1]][s4[2]][s4[3]] = temp;
    }
    else if (direction == MINUS) {
      int temp = corners[s1[0]][s1[1]][s1[2]][s1[3]];
      corners[s1[0]][s1[1]][s1[2]][s1[3]] = corners[s2[0]][s2[1]][s2[2]][s2[3]];
      corners[s2[0]][s2[1]][s2[2]][s2[3]] = corners[s3[0]][s3[1]][s3[2]][s3[3]];
      corners[s3[0]][s3[1]][s3[2]][s3[3]] = corners[s4[0]][s4[1]][s4[2]][s4[3]];
      corners[s4[0]][s4[1]][s4[2]][s4[3]] = corners[s5[0]][s5[1]][s5[2]][s5[3]];
      corners[s5[0]][s5[1]][s5[2]][s5[3]] = temp;
    }
  }
      
  
  /**
   * Same four cycles as cornerSwap, on edge cells given as {face, sector, index}.
   */
  private void edgeSwap(int direction, int[] s1, int[] s2, int[] s3, int[] s4, int[] s5) {
    if(direction == PLUS) {
      int temp = edges[s1[0]][s1[1]][s1[2]];
      edges[s1[0]][s1[1]][s1[2]] = edges[s5[0]][s5[1]][s5[2]];
      edges[s5[0]][s5[1]][s5[2]] = edges[s4[0]][s4[1]][s4[2]];
      edges[s4[0]][s4[1]][s4[2]] = edges[s3[0]][s3[1]][s3[2]];
      edges[s3[0]][s3[1]][s3[2]] = edges[s2[0]][s2[1]][s2[2]];
      edges[s2[0]][s2[1]][s2[2]] = temp;
    }
    else if(direction == PLUS_2) {
      int temp = edges[s1[0]][s1[1]][s1[2]];
      edges[s1[0]][s1[1]][s1[2]] = edges[s4[0]][s4[1]][s4[2]];
      edges[s4[0]][s4[1]][s4[2]] = edges[s2[0]][s2[1]][s2[2]];
      edges[s2[0]][s2[1]][s2[2]] = edges[s5[0]][s5[1]][s5[2]];
      edges[s5[0]][s5[1]][s5[2]] = edges[s3[0]][s3[1]][s3[2]];
      edges[s3[0]][s3[1]][s3[2]] = temp;
    }
    else if(direction == MINUS_2) {
      int temp = edges[s1[0]][s1[1]][s1[2]];
      edges[s1[0]][s1[1]][s1[2]] = edges[s3[0]][s3[1]][s3[2]];
      edges[s3[0]][s3[1]][s3[2]] = edges[s5[0]][s5[1]][s5[2]];
      edges[s5[0]][s5[1]][s5[2]] = edges[s2[0]][s2[1]][s2[2]];
      edges[s2[0]][s2[1]][s2[2]] = edges[s4[0]][s4[1]][s4[2]];
      edges[s4[0]][s4[1]][s4[2]] = temp;  
    }
    else if(direction == MINUS) {
      int temp = edges[s1[0]][s1[1]][s1[2]];
      edges[s1[0]][s1[1]][s1[2]] = edges[s2[0]][s2[1]][s2[2]];
      edges[s2[0]][s2[1]][s2[2]] = edges[s3[0]][s3[1]][s3[2]];
      edges[s3[0]][s3[1]][s3[2]] = edges[s4[0]][s4[1]][s4[2]];
      edges[s4[0]][s4[1]][s4[2]] = edges[s5[0]][s5[1]][s5[2]];
      edges[s5[0]][s5[1]][s5[2]] = temp;
    }
  }
  
  
  /**
   * Position of otherFace in face's cyclic neighbor list, e.g. getIndex(0, 5) is 3; for faces that
   * are not neighbors it returns -1, and callers using that as an array index would throw.
   */
  private int getIndex(int face, int otherFace) {
    for(int i = 0; i < 5; i++) {
      if(adjacency[face][i] == otherFace)
        return i;
    }
    return -1;
  }

  
  /**
   * Flips whether move turns all slices up to the given one or only that slice.
   */
  public void changeMoveType() {
    multiLayer = !multiLayer;
  }
  
  
  public void setLabelColor(Color newColor) {
    labelColor = newColor;
  }
  
  
  public void emptyMoves() {
    moves = new ArrayList<Move>();
  }
  
  /**
   * Returns null instead of throwing for an index outside the list.
   */
  public Move getMove(int index) {
    if (index >= 0 && index < moves.size())
      return moves.get(index);
    else
      return null;
  }
  
  public void clearMoveList() {
    moves = new ArrayList<Move>();
  }
  
  public int getMoveListLength() {
    return moves.size();
  }
  
  /**
   * r2 and l2 are capped at the layer count, so with one layer all four values are 1.
   */
  public void resetHands() {
    r1 = 1;
    l1 = 1;
    r2 = Math.min(2, IsoMinxSim.layers);
    l2 = r2;
  }
  
  /**
   * Read by move to choose the lowest slice to turn.
   */
  private boolean multiLayer = false;
  private Color labelColor = Color.BLACK;
  private Color bgColor = new Color(255,228,196); // bisque
  private ArrayList<Move> moves;
  public int r1, r2, l1, l2;
  
  /**
   * Turn amounts understood by cornerSwap, edgeSwap and doRotation; 1..4 is also the range
   * scramble draws from.
   */
  public static final int PLUS = 1;
  public static final int PLUS_2 = 2;
  public static final int MINUS_2 = 3;
  public static final int MINUS = 4;
  
  /**
   * Face ids index view, both sticker arrays and adjacency.
   */
  public static final int FACE_U = 0;
  public static final int FACE_F = 1;
  public static final int FACE_LU = 2;
  public static final int FACE_RU = 3;
  public static final int FACE_LB = 4;
  public static final int FACE_RB = 5;
  public static final int FACE_LF = 6;
  public static final int FACE_RF = 7;
  public static final int FACE_LD = 8;
  public static final int FACE_RD = 9;
  public static final int FACE_B = 10;
  public static final int FACE_D = 11;
  
  // [FACE][0 -> 4] gives the adjacent faces in cyclic order.
  public static final int [][] adjacency = {{1,2,4,5,3}, {0,3,7,6,2}, {0,1,6,8,4}, {1,0,5,9,7}, {0,2,8,10,5}, 
                              {0,4,10,9,3}, {1,7,11,8,2}, {1,3,9,11,6}, {6,11,10,4,2}, {7,3,5,10,11},
                              {5,4,8,11,9}, {6,7,9,10,8}};

 

}
