// Stand-in for the host: identifiers of the messages a module hands to the host.
package DE.realthoughts.comprotware.testtool;

public enum CPTTMetaMsgIdent {
    LlFrmTrans(1);                                     // link layer frame to transmit

    private final int NativeLibCode;

    CPTTMetaMsgIdent(int pCode) { NativeLibCode = pCode; }

    public int getNativeLibCode() { return NativeLibCode; }
}
