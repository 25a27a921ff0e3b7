// Stand-in for the host: one message or link layer frame.
package DE.realthoughts.comprotware.testtool;

public class jCPlibTDMessage {

    public int Direction;
    private final int[] Bytes;

    public jCPlibTDMessage(int pDirection, int[] pBytes) {
        Direction = pDirection;
        Bytes = pBytes;
    }

    public long len() { return Bytes.length; }

    public int[] asIntArray() { return Bytes.clone(); }

    // direction and bytes in two-digit hex, e.g. "1: 10 5A 05 5F 16"
    public String toString() {
        StringBuilder lText = new StringBuilder(Direction + ":");
        for (int lByte : Bytes)
            lText.append(String.format(" %02X", lByte));
        return lText.toString();
    }
}
