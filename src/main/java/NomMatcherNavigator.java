import DE.realthoughts.comprotware.testtool.jCPlibTDMessage;
import DE.realthoughts.comprotware.uec.CPUECV3Support;

/**
 * Navigator of UECV3_NomMatcher. Shows the received messages that CPTT matches against nominal
 * messages; CPTT itself keeps the matching counters.
 */
public class NomMatcherNavigator {

    public void Setup() {
        // clear counters left from before, so the summary at Restart counts only what comes after
        CPUECV3Support.getNomMatchSummary(true);
        CPUECV3Support.print(this.getClass().getName() + " set up");
    }

    public void UECLoop(jCPlibTDMessage[] pSendMsgs, jCPlibTDMessage[] pRecMsgs) {
        // show this cycle's received messages
        if (null != pRecMsgs && 0 < pRecMsgs.length)
            CPUECV3Support.print("NomMatcher received: ", "  ", null, pRecMsgs);
    }

    public void Finish() {
        CPUECV3Support.print(this.getClass().getName() + " finished");
    }
}
