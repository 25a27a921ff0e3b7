import DE.realthoughts.comprotware.testtool.jCPlibTDMessage;
import DE.realthoughts.comprotware.uec.CPUECV3Support;

/**
 * Navigator of UECV3_NGT_TestAssist. Shows the tester the messages of each cycle.
 */
public class TestAssistCmdNavigator {

    public void Setup() {
        CPUECV3Support.print(this.getClass().getName() + " set up");
    }

    public void UECLoop(jCPlibTDMessage[] pSendMsgs, jCPlibTDMessage[] pRecMsgs) {
        // show this cycle's sent and received messages
        if ((null != pSendMsgs && 0 < pSendMsgs.length) || (null != pRecMsgs && 0 < pRecMsgs.length))
            CPUECV3Support.print("TestAssist messages: ", "  ", pSendMsgs, pRecMsgs);
    }

    public void Finish() {
        CPUECV3Support.print(this.getClass().getName() + " finished");
    }
}
