// Stand-in for the host: its parameters, its message output and the start, which runs a script
// that does the host's part (see README.md).
package DE.realthoughts.comprotware.testtool;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import DE.realthoughts.comprotware.uec.CPUECV3Interface;
import DE.realthoughts.comprotware.uec.CPUECV3Support;

public class CPTTGui {

    public static class Parameters {
        public static CPTTProtocol CurrProtocol;            // null = none chosen
        public static boolean DisableLinkLayerEngine;
    }

    public static class CPTT {
        // pUnused1 and pUnused2 mean nothing to the stand-in
        public static void sendMessage(int pUnused1, int pUnused2, int pCode, int pLen, int[] pBuf) {
            CPUECV3Support.print("CPTT sendMessage "
                    + new jCPlibTDMessage(pCode, Arrays.copyOf(pBuf, pLen)));
        }
    }

    // runs the script named by pArgs[0], one command a line
    public static void main(String[] pArgs) throws Exception {
        // the host's state at start
        CPUECV3Support.CallUEC = true;
        CPUECV3Support.Operating = false;
        CPUECV3Support.LinkUp = false;
        CPUECV3Support.MessageLists.clear();
        Arrays.fill(CPUECV3Support.NomMatchCounters, 0);
        Parameters.CurrProtocol = null;
        Parameters.DisableLinkLayerEngine = false;

        CPUECV3Interface lModule = null;
        List<jCPlibTDMessage> lSend = new ArrayList<>(), lRec = new ArrayList<>();
        for (String lLine : Files.readAllLines(Paths.get(pArgs[0]))) {
            String[] w = lLine.trim().split("\\s+");
            int i;
            switch (w[0]) {
                case "": break;
                case "calluec": CPUECV3Support.CallUEC = "on".equals(w[1]); break;
                case "protocol":
                    Parameters.CurrProtocol = "none".equals(w[1]) ? null : CPTTProtocol.valueOf(w[1]);
                    break;
                case "linklayerengine": Parameters.DisableLinkLayerEngine = "off".equals(w[1]); break;
                case "operating": CPUECV3Support.Operating = "on".equals(w[1]); break;
                case "link": CPUECV3Support.LinkUp = "up".equals(w[1]); break;
                case "lists":
                    CPUECV3Support.MessageLists.clear();
                    for (i = 1; i < w.length; i++)
                        CPUECV3Support.MessageLists.put(w[i], false);
                    break;
                case "nommatch":
                    for (i = 0; i < 4; i++)
                        CPUECV3Support.NomMatchCounters[i] = Integer.parseInt(w[i + 1]);
                    break;
                case "load":
                    lModule = (CPUECV3Interface) Class.forName(w[1]).getDeclaredConstructor().newInstance();
                    break;
                case "restart": lModule.Restart(); break;
                case "send":
                case "rec":
                    int[] lBytes = new int[w.length - 2];
                    for (i = 0; i < lBytes.length; i++)
                        lBytes[i] = Integer.parseInt(w[i + 2], 16);
                    ("send".equals(w[0]) ? lSend : lRec).add(new jCPlibTDMessage(Integer.parseInt(w[1]), lBytes));
                    break;
                case "loop":
                    // Loop comes only while Call UEC is on
                    if (CPUECV3Support.CallUEC)
                        lModule.Loop(lSend.toArray(new jCPlibTDMessage[0]), lRec.toArray(new jCPlibTDMessage[0]));
                    lSend.clear();
                    lRec.clear();
                    break;
                case "finish": lModule.Finish(); break;
                default:
                    if (!w[0].startsWith("#"))
                        throw new IllegalArgumentException("unknown script line: " + lLine);
            }
        }
    }
}
