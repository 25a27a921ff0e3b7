/*
 * Connects a match navigator to the CPTT UEC callback interface and reports match statistics on
 * restart. The constructor creates and sets up the navigator only when Call UEC is enabled;
 * otherwise it shows an error dialog and leaves the field null. Loop passes each cycle's sent and
 * received arrays to the navigator. Restart prints a summary of four counters, and Finish ends the
 * navigator before logging.
 */
import DE.realthoughts.comprotware.testtool.CPTTNomMatchingSummary;
import DE.realthoughts.comprotware.testtool.jCPlibTDMessage;
import DE.realthoughts.comprotware.uec.CPUECV3Interface;
import DE.realthoughts.comprotware.uec.CPUECV3Support;
import DE.realthoughts.coreware.awt.RMessageDialog;
import DE.realthoughts.coreware.util.MessageClass;

public class UECV3_NomMatcher implements CPUECV3Interface {
    
    // Version management
    public static final String FVMId = "<$HeaderC: UECV3_NomMatcher.java\\-50\\-12-May-18 17:58:36$>";
    
    // module variables
    private static final int DiagnosisLevel = 0;           // 0 = no debug msgs active

    NomMatcherNavigator NomMatcherNAV;
    
    // Constructor
    public UECV3_NomMatcher() {
        CPUECV3Support.print (this.getClass().getName() + " instantiated");
        
        if (CPUECV3Support.isCallUECEnabled() == true) {
        	NomMatcherNAV = new NomMatcherNavigator();
        	NomMatcherNAV.Setup();
        }
        else {
        	RMessageDialog dlg = new RMessageDialog(CPUECV3Support.getMainFrame(),
        			MessageClass.ERROR, "Call UEC is not enabled");
        	dlg.showThreaded();
        	NomMatcherNAV = null;
        }
    }
    
    public void Restart() {
        // called after CPTT Restart
        // print statistics
    	CPTTNomMatchingSummary summary;
    	// The true argument is passed straight to the support call. If the call returns null,
    	// nothing is printed.
    	summary = CPUECV3Support.getNomMatchSummary(true);
    	if (summary != null) {
    		// The summary is printed only when the four counters add up to more than zero. For
    		// example, 3 matched, 1 expired, 0 and 0 gives 4, so the block prints; all zeros
    		// prints nothing.
    		if ((summary.nSuccessfullyMatched + summary.nExpired + 
    				summary.nConnectionLost + summary.nQueueFull) > 0) {
    			CPUECV3Support.print("-- Summary -------------------------------");
    			CPUECV3Support.print("Summary: " + summary.nSuccessfullyMatched + " matched, " + 
    					summary.nExpired + " expired, " + 
    					summary.nConnectionLost + " during connect.lost, " +
    					summary.nQueueFull + " queue full");
    			CPUECV3Support.print("------------------------------------------");
    		}
    		
    	}
    }
    
    public void Finish() {
    	// Finish is skipped for a navigator that was never created because Call UEC was disabled.
    	if (NomMatcherNAV != null) {
    		NomMatcherNAV.Finish();
    	}
        CPUECV3Support.print(this.getClass().getName() + " finished");
    }
  
    public void Loop(jCPlibTDMessage[] pSendMsgs, jCPlibTDMessage[] pRecMsgs) {
    	// this is called in CPTT event loop after processing messages

    	// call navigation function
    	NomMatcherNAV.UECLoop(pSendMsgs, pRecMsgs);
    }
}
