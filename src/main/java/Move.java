/**
 * Fields are set only in the constructors; there are no setters.
 */
public class Move {

	private byte amount;	// amount that the face is rotated
	private byte face;		// the face that is rotated
	private short slice;	// which slices are rotated (0 is the whole puzzle)
	private long time;		// the time the move was done

	public Move (byte theAmount, byte theFace, short theSlice, long theTime) {
		amount = theAmount;
		face = theFace;
		slice = theSlice;
		time = theTime;
	}

	/**
	 * Narrowing casts are unchecked, so out-of-range values wrap, e.g. a slice of 40000 becomes
	 * -25536.
	 */
	public Move (int theAmount, int theFace, int theSlice, long theTime) {
		amount = (byte)theAmount;
		face = (byte)theFace;
		slice = (short)theSlice;
		time = theTime;
	}

	public byte getAmount () { return amount; }

	public byte getFace () { return face; }

	public short getSlice () { return slice; }

	public long getTime () { return time; }

	public String toString () {
		// The time divisors are 64^5 down to 64, so each character receives the time divided by a
		// further factor of 64.
		return ("" + IsoMinxSim.getNiceChar(8*amount + face) + IsoMinxSim.getNiceChar(slice/64) + IsoMinxSim.getNiceChar(slice) +
		IsoMinxSim.getNiceChar(time/1073741824) + IsoMinxSim.getNiceChar(time/16777216) + IsoMinxSim.getNiceChar(time/262144) + IsoMinxSim.getNiceChar(time/4096) + IsoMinxSim.getNiceChar(time/64) +
		IsoMinxSim.getNiceChar(time));
	}
}
