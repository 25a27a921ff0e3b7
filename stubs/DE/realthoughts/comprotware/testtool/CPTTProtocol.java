// Stand-in for the host: the protocols it can run.
package DE.realthoughts.comprotware.testtool;

public enum CPTTProtocol {
    IEC60870_5_103
}
