/*
 * Connects a test-assist command navigator to the CPTT UEC callback interface. The constructor
 * creates and sets up the navigator only when Call UEC is enabled; otherwise it shows an error
 * dialog and leaves the field null. Each Loop call passes the sent and received message arrays to
 * the navigator, and Finish tells the navigator to finish before logging.
 */
import DE.realthoughts.comprotware.testtool.jCPlibTDMessage;
import DE.realthoughts.comprotware.uec.CPUECV3Interface;
import DE.realthoughts.comprotware.uec.CPUECV3Support;
import DE.realthoughts.coreware.awt.RMessageDialog;
import DE.realthoughts.coreware.util.MessageClass;

public class UECV3_NGT_TestAssist implements CPUECV3Interface {
    
	// Version Management 
    public static final String FVMId = "<$HeaderC: UECV3_NGT_TestAssist.java\\-86\\-09-Oct-19 12:41:49$>";
    public static final String Version = "<$Version: 86$>";
    
    private static final int DiagnosisLevel = 0;           // 0 = no debug msgs active

    TestAssistCmdNavigator TestAssistCmdNAV;
    
    // CTOR
    public UECV3_NGT_TestAssist() {
        CPUECV3Support.print (this.getClass().getName() + " "  + Version + " instantiated");
        
        // Setup runs here in the constructor, before any Loop call can reach the navigator.
        if (CPUECV3Support.isCallUECEnabled() == true) {
        	TestAssistCmdNAV = new TestAssistCmdNavigator();
        	TestAssistCmdNAV.Setup();
        }
        else {
        	RMessageDialog dlg = new RMessageDialog(CPUECV3Support.getMainFrame(),
        			MessageClass.ERROR, "Call UEC is not enabled");
        	// The dialog is shown threaded, so the constructor returns without waiting for the
        	// user. The null field then tells Finish that there is no navigator.
        	dlg.showThreaded();
        	TestAssistCmdNAV = null;
        }
    }
    
    public void Restart() {
        // called after CPTT Restart
        // no action required
    }
    
    public void Finish() {
    	// This check covers the case where Call UEC was disabled at construction.
    	if (TestAssistCmdNAV != null) {
    		TestAssistCmdNAV.Finish();
    	}
        CPUECV3Support.print(this.getClass().getName() + " finished");
    }
  
    public void Loop(jCPlibTDMessage[] pSendMsgs, jCPlibTDMessage[] pRecMsgs) {
    	// this is called in CPTT event loop after processing messages

    	// call navigation function
    	TestAssistCmdNAV.UECLoop(pSendMsgs, pRecMsgs);
    }
}
