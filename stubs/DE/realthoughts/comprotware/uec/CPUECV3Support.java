// Stand-in for the host: the support calls a module makes. The start (CPTTGui.main) sets the state.
package DE.realthoughts.comprotware.uec;

import java.awt.Frame;
import java.util.Arrays;
import java.util.LinkedHashMap;

import DE.realthoughts.comprotware.testtool.CPTTNomMatchingSummary;
import DE.realthoughts.comprotware.testtool.jCPlibTDMessage;
import DE.realthoughts.coreware.util.Errorcode;

public class CPUECV3Support {

    // the host's state
    public static boolean CallUEC, Operating, LinkUp;
    // message lists in storage, in script order, with their running flag
    public static final LinkedHashMap<String, Boolean> MessageLists = new LinkedHashMap<>();
    // matched, expired, connection lost, queue full
    public static final int[] NomMatchCounters = new int[4];

    public static void print(String pText) {
        System.out.println(pText);
    }

    public static void print(String pTitle, String pIndent, jCPlibTDMessage[] pSend, jCPlibTDMessage[] pRec) {
        print(pTitle);
        if (null != pSend)
            for (jCPlibTDMessage lMsg : pSend)
                print(pIndent + "send " + lMsg);
        if (null != pRec)
            for (jCPlibTDMessage lMsg : pRec)
                print(pIndent + "rec " + lMsg);
    }

    public static boolean isCallUECEnabled() { return CallUEC; }
    public static boolean isOperating() { return Operating; }
    public static boolean isLinkUp() { return LinkUp; }

    // the stand-in has no main window
    public static Frame getMainFrame() { return null; }

    public static String getCPTTRelease() { return "stand-in 1.0"; }
    public static String getCPTTBuilddate() { return "2026-12-17"; }

    public static String[] getMessageListNames() {
        return MessageLists.keySet().toArray(new String[0]);
    }

    public static Errorcode startMessageList(String pName) {
        if (!Operating)
            return Errorcode.NOT_RUNNING;
        if (!LinkUp)
            return Errorcode.WRONG_LINK_STATE;
        if (!MessageLists.containsKey(pName))
            return Errorcode.NOT_FOUND;
        MessageLists.put(pName, true);
        return Errorcode.OK;
    }

    public static Errorcode stopMessageList(String pName) {
        Boolean lRunning = MessageLists.get(pName);
        if (null == lRunning)
            return Errorcode.NOT_FOUND;
        if (!lRunning)
            return Errorcode.NOT_RUNNING;
        MessageLists.put(pName, false);
        return Errorcode.OK;
    }

    public static CPTTNomMatchingSummary getNomMatchSummary(boolean pReset) {
        CPTTNomMatchingSummary lSummary = new CPTTNomMatchingSummary();
        lSummary.nSuccessfullyMatched = NomMatchCounters[0];
        lSummary.nExpired = NomMatchCounters[1];
        lSummary.nConnectionLost = NomMatchCounters[2];
        lSummary.nQueueFull = NomMatchCounters[3];
        if (pReset)
            Arrays.fill(NomMatchCounters, 0);
        return lSummary;
    }
}
