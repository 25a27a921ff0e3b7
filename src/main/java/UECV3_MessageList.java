import DE.realthoughts.comprotware.testtool.jCPlibTDMessage;
import DE.realthoughts.comprotware.uec.CPUECV3Interface;
import DE.realthoughts.comprotware.uec.CPUECV3Support;
import DE.realthoughts.coreware.util.Diagnosis;
import DE.realthoughts.coreware.util.Errorcode;

/**
 * Runs a fixed set of message-list API checks once per state: not operating, operating with the
 * link down, and operating with the link up. Each set has its own done flag. Nothing resets
 * these flags, so each set runs at most once per instance.
 */
public class UECV3_MessageList implements CPUECV3Interface {
    
    // Version management
    public static final String FVMId = "<$HeaderC: UECV3_MessageList.java\\-2\\-29-Dec-13 12:00:32$>";
    
    // module variables
    private static final int DiagnosisLevel = 0;           // 0 = no debug msgs active
    private boolean NotInOperationTestsDone;
    private boolean InOperationLinkDownTestsDone;
    private boolean InOperationLinkUpTestsDone;
    /**
     * Name of the first known message list. It is the target of the stop/start checks. It stays
     * null until Restart sees at least one name, and Loop does nothing while it is null.
     */
    private String  FirstMsgListInStorage;

    
    // Constructor
    public UECV3_MessageList() {
        CPUECV3Support.print (UECV3_MessageList.class.getName() + " instantiated");
        NotInOperationTestsDone = false;
        InOperationLinkDownTestsDone = false;
        InOperationLinkUpTestsDone = false;
        FirstMsgListInStorage = null;
    }
    
    public void Restart() {
        // called after CPTT Restart
        CPUECV3Support.print(UECV3_MessageList.class.getName() + " restarted");
        // If no list names come back, the field keeps its previous value, so a name found earlier
        // is not cleared.
        String[] lNames = CPUECV3Support.getMessageListNames();
        int i, c = lNames.length;
        if (0 < c) {
        	CPUECV3Support.print("INFO: All Message Lists:");
        	for (i = 0; i < c; i++) {
        		CPUECV3Support.print("    " + lNames[i]);
        	}
        	// Only the first name is used. The checks start and stop it, so it must be a list the
        	// support layer knows.
        	FirstMsgListInStorage = lNames[0];
    	}
    }
    
    public void Finish() {
        CPUECV3Support.print(UECV3_MessageList.class.getName() + " finished");
    }
  
    /**
     * pSendMsgs and pRecMsgs are not used here. The checks are driven only by operating and link
     * state.
     */
    public void Loop(jCPlibTDMessage[] pSendMsgs, jCPlibTDMessage[] pRecMsgs) {
    	// this is called in CPTT event loop after processing messages

    	// 1. wait until message list is loaded
    	if (null == FirstMsgListInStorage)
    		// we'll get in here later again
    		return;

    	// ***************************************************************************************** //
        // start message list API tests
    	// ***************************************************************************************** //
    	Errorcode lRc;
        // The same calls expect different codes per state. Starting an unknown list expects
        // NOT_RUNNING when not operating, WRONG_LINK_STATE with the link down, and NOT_FOUND with
        // the link up. Stopping an unknown list expects NOT_FOUND in every state.
        if (!CPUECV3Support.isOperating()) {
        	// test cases not build in operation

    		// check some bad api usages

            if (NotInOperationTestsDone)
                return;

        	// Failures are only printed. The set is marked done anyway and is not retried.
        	CPUECV3Support.print("INFO: Not-in-operation tests:");


        	// start connection that does not exist
        	lRc = CPUECV3Support.startMessageList("__");
        	if (Errorcode.NOT_RUNNING != lRc)
        		CPUECV3Support.print("*ERROR*: Errorcode.NOT_RUNNING expected; "
        				+ Diagnosis.getClassNFunctionNameNLineNo());

        	// stop connection that does not exist
        	lRc = CPUECV3Support.stopMessageList( "__");
        	if (Errorcode.NOT_FOUND != lRc)
        		CPUECV3Support.print("*ERROR*: Errorcode " + lRc.getValue() + " received, "
        				+ " Errorcode.NOT_FOUND expected; "
        				+ Diagnosis.getClassNFunctionNameNLineNo());
        	
        	// stop inactive message list
        	lRc = CPUECV3Support.stopMessageList( FirstMsgListInStorage);
        	// Expects the list not to be running in this state.
        	if (Errorcode.NOT_RUNNING != lRc)
        		CPUECV3Support.print("*ERROR*: Errorcode " + lRc.getValue() + " received, "
        				+ " Errorcode.NOT_RUNNING expected; "
        				+ Diagnosis.getClassNFunctionNameNLineNo());

        	// mark work done
        	NotInOperationTestsDone = true;	
        } else {
        	// we are in operation
        	if (!CPUECV3Support.isLinkUp()) {
        		// we are in operation, but link not up
            	
        		if (InOperationLinkDownTestsDone)
        			return;

            	CPUECV3Support.print("INFO: In-operation, Link down tests:");
            	
            	// test case1: start connection that does not exist
            	lRc = CPUECV3Support.startMessageList("__");
            	if (Errorcode.WRONG_LINK_STATE != lRc)
            		CPUECV3Support.print("*ERROR*: Errorcode " + lRc.getValue() + " received, "
            				+ " Errorcode.WRONG_LINK_STATE expected; "
            				+ Diagnosis.getClassNFunctionNameNLineNo());

            	// test case 2: stop connection that does not exist
            	lRc = CPUECV3Support.stopMessageList( "__");
            	if (Errorcode.NOT_FOUND != lRc)
            		CPUECV3Support.print("*ERROR*: Errorcode " + lRc.getValue() + " received, "
            				+ " Errorcode.NOT_FOUND expected; "
            				+ Diagnosis.getClassNFunctionNameNLineNo());
            	
            	// test case 3: stop inactive message list
            	lRc = CPUECV3Support.stopMessageList( FirstMsgListInStorage);
            	if (Errorcode.NOT_RUNNING != lRc)
            		CPUECV3Support.print("*ERROR*: Errorcode " + lRc.getValue() + " received, "
            				+ " Errorcode.NOT_RUNNING expected; "
            				+ Diagnosis.getClassNFunctionNameNLineNo());

            	// mark work done
            	InOperationLinkDownTestsDone = true;
            
        	} else {
        		// we are in operation with link fine 
            	
        		if (InOperationLinkUpTestsDone)
        			return;

            	// Order matters here. Check 3 must see the list stopped, check 4 starts it, and
            	// check 5 stops it again. The list is therefore left not running after the set.
            	CPUECV3Support.print("INFO: In-operation, Link UP tests:");
            	
            	// test case 1: start connection that does not exist
            	lRc = CPUECV3Support.startMessageList("__");
            	if (Errorcode.NOT_FOUND != lRc)
            		CPUECV3Support.print("*ERROR*: Errorcode " + lRc.getValue() + " received, "
            				+ " Errorcode.NOT_FOUND expected; "
            				+ Diagnosis.getClassNFunctionNameNLineNo());

            	// test case 2: stop connection that does not exist
            	lRc = CPUECV3Support.stopMessageList( "__");
            	if (Errorcode.NOT_FOUND != lRc)
            		CPUECV3Support.print("*ERROR*: Errorcode " + lRc.getValue() + " received, "
            				+ " Errorcode.NOT_FOUND expected; "
            				+ Diagnosis.getClassNFunctionNameNLineNo());
            	
            	// test case 3: stop known message list that is not running
            	lRc = CPUECV3Support.stopMessageList( FirstMsgListInStorage);
            	if (Errorcode.NOT_RUNNING != lRc)
            		CPUECV3Support.print("*ERROR*: Errorcode " + lRc.getValue() + " received, "
            				+ " Errorcode.NOT_RUNNING expected; "
            				+ Diagnosis.getClassNFunctionNameNLineNo());

            	// test case 4: start known message list that is not running
            	lRc = CPUECV3Support.startMessageList( FirstMsgListInStorage);
            	// Expects OK only because check 3 confirmed the list was not running.
            	if (Errorcode.OK != lRc)
            		CPUECV3Support.print("*ERROR*: Errorcode " + lRc.getValue() + " received, "
            				+ " Errorcode.OK expected; "
            				+ Diagnosis.getClassNFunctionNameNLineNo());

            	// test case 5: stop known message list that is running
            	lRc = CPUECV3Support.stopMessageList( FirstMsgListInStorage);
            	if (Errorcode.OK != lRc)
            		CPUECV3Support.print("*ERROR*: Errorcode " + lRc.getValue() + " received, "
            				+ " Errorcode.OK expected; "
            				+ Diagnosis.getClassNFunctionNameNLineNo());

            	// mark work done
            	InOperationLinkUpTestsDone = true;
        	}	
        }
        // ***************************************************************************************** //
        // end message list API tests
    	// ***************************************************************************************** //
    }
}
