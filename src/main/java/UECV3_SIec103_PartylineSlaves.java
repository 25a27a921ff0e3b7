import DE.realthoughts.comprotware.testtool.CPTTGui;
import DE.realthoughts.comprotware.testtool.CPTTMetaMsgIdent;
import DE.realthoughts.comprotware.testtool.CPTTProtocol;
import DE.realthoughts.comprotware.testtool.jCPlibTDMessage;
import DE.realthoughts.comprotware.uec.CPUECV3Interface;
import DE.realthoughts.comprotware.uec.CPUECV3Support;
import DE.realthoughts.coreware.awt.RMessageDialog;
import DE.realthoughts.coreware.util.MessageClass;

/**
 * Answers IEC 60870-5-103 link layer frames in this module. It does so only while the 103 protocol
 * is selected and CPTT's link layer engine is disabled.
 */
public class UECV3_SIec103_PartylineSlaves implements CPUECV3Interface {
    
    // Version management
    public static final String FVMId = "<$HeaderC: UECV3_SIec103_PartylineSlaves.java\\-8\\-18-Aug-19 11:50:49$>";
    public static final String Version = "<$Version: 8$>"; 
    
    // Constructor
    public UECV3_SIec103_PartylineSlaves() {
        CPUECV3Support.print (this.getClass().getName() + " instantiated");
        
        // Only shows a warning; construction continues either way.
        if (CPUECV3Support.isCallUECEnabled() == false) {
        	RMessageDialog dlg = new RMessageDialog(CPUECV3Support.getMainFrame(),
        			MessageClass.ERROR, "Call UEC is not enabled");
        	dlg.showThreaded();
        }
        
        // print some version info to logfile
        CPUECV3Support.print (this.getClass().getName()
        		+ "Core " +   Version   + "/"  // this module core version
        		+ "CPTT " + CPUECV3Support.getCPTTRelease() + " (Builddate " + CPUECV3Support.getCPTTBuilddate() + ") "  // CPTT
        		+ "instantiated");
    }
    
    public void Restart() {
        // called after CPTT Restart
        // no action required
    }
    
    public void Finish() {
        CPUECV3Support.print(this.getClass().getName() + " finished");
    }
    
    public void Loop(jCPlibTDMessage[] pSendMsgs, jCPlibTDMessage[] pRecMsgs) {
        // this is called in CPTT event loop after processing messages
        if (CPTTProtocol.IEC60870_5_103 == CPTTGui.Parameters.CurrProtocol) {
            // A null or empty send array is ignored.
            if (null != pSendMsgs && 0 < pSendMsgs.length) {
                if (CPTTGui.Parameters.DisableLinkLayerEngine) {
                    // Link Layer Engine is disabled, so we have to care about received frames ourselves
                    int i;
                    CPUECV3Support.print ("Iec103-Frame/Message: ", "  ", pSendMsgs, pRecMsgs);
                    
                    for (i=0; i < pSendMsgs.length; i++) {
                        // Only frames with Direction 1 get a reply; the others are only logged.
                        if (1 == pSendMsgs[i].Direction) { 
                            // frame with direction 1 => we may have to reply
                            ProcessFrame(pSendMsgs[i]);
                        }
                    }
                } 
                else {
                    CPUECV3Support.print("Link Layer Engine is not disabled; Received Frames ignored");
                }
            }
        }
        return;
    }

    // send response frame to a received link layer frame
    void ProcessFrame(jCPlibTDMessage pFrame) {
        // The reply is built in place in pbuf, overwriting the received bytes from index 0. Only
        // the first dlen bytes are sent.
        int len, ctrl;		
        // 5 bytes is the fixed-format length and the shortest frame handled. Shorter or null
        // frames are ignored.
        if (null != pFrame && 5 <= pFrame.len()) {
            int[] pbuf = pFrame.asIntArray();
            len = (int) pFrame.len();
            CPUECV3Support.print ("DIAG: " + pbuf[0] + " " + len + " " + pbuf[len-1]);
            // fixed format: start 0x10, end char 0x16
            if (16 == pbuf[0] && 5 == len && 22 == pbuf[len-1]) {
                // -- fixed format
                ctrl = pbuf[1];
                // The station byte is saved before the buffer is overwritten.
                int station = pbuf[2];               // save station ident
                int dlen = 0;                        // reset frame buffer
                // answer requests to CTRL field
                if (0 == (ctrl & 0x0F)) {
                    // Control function code 0 is answered with the single character 0xE5.
                    pbuf[dlen++] = 229;              // single character 0xE5
                } 
                else if (10 == (ctrl & 0x0F)) {
                    // answer with fixed response frame
                    pbuf[dlen++] = 16;
                    pbuf[dlen++] = 9;
                    pbuf[dlen++] = station;
                    // pbuf[1] has already been set to 9 here, so the value is (9 + station) % 256.
                    // Station 5 gives 14, and station 250 gives 3.
                    pbuf[dlen++] = (pbuf[1] + pbuf[2]) % 256;
                    pbuf[dlen++] = 22;
                } else if (11 == (ctrl & 0x0F)) {
                    // Function code 11 gets the same reply as code 10.
                    pbuf[dlen++] = 16;
                    pbuf[dlen++] = 9;
                    pbuf[dlen++] = station;
                    pbuf[dlen++] = (pbuf[1] + pbuf[2]) % 256;
                    pbuf[dlen++] = 22;
                } 				  					
                // Any other function code sends nothing.
                if (0 < dlen) {
                    // send response buffer to CPTT
                    CPTTGui.CPTT.sendMessage (0, 0, CPTTMetaMsgIdent.LlFrmTrans.getNativeLibCode(), dlen, pbuf);
                    CPUECV3Support.print("SIec103 Response Frame sent");
                }
            }
            // variable format: start 0x68 twice, two length bytes, end char 0x16
            else if (104 == pbuf[0] && (8 <= len) && (104 == pbuf[3]) && 
                    (len == (pbuf[1] + 6)) && (len == (pbuf[2] + 6)) && 22 == pbuf[len-1]) {
                // The length byte L must equal len - 6, so L = 2 gives the minimum of 8 bytes. The
                // control and station bytes follow the 4-byte header.
                ctrl = pbuf[4];
                int station = pbuf[5];               // save station ident
                int dlen = 0;                        // reset frame buffer
                // In variable format, only function code 3 is answered, with 0xE5.
                if (3 == (ctrl & 0x0F)) {
                    pbuf[dlen++] = 229;              // single character 0xE5
                }
                if (0 < dlen) {
                    // send response buffer via CPTT
                    CPTTGui.CPTT.sendMessage (0, 0, CPTTMetaMsgIdent.LlFrmTrans.getNativeLibCode(), dlen, pbuf);
                    CPUECV3Support.print("SIec103 Response Frame sent");
                }
            }
        }
    }
}
