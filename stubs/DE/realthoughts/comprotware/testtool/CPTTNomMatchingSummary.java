// Stand-in for the host: counters of its matching of received messages against nominal ones.
package DE.realthoughts.comprotware.testtool;

public class CPTTNomMatchingSummary {
    public int nSuccessfullyMatched, nExpired, nConnectionLost, nQueueFull;
}
