// Stand-in for the host: the interface that every user extension module implements.
package DE.realthoughts.comprotware.uec;

import DE.realthoughts.comprotware.testtool.jCPlibTDMessage;

public interface CPUECV3Interface {
    void Restart();
    void Finish();
    void Loop(jCPlibTDMessage[] pSendMsgs, jCPlibTDMessage[] pRecMsgs);
}
