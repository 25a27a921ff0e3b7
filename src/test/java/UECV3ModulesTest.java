/*
 * Runs the extension modules end to end by writing a host script to a temporary file, passing it
 * to the host's script runner and asserting on the lines printed to standard output. Run captures
 * standard output for the length of one script and hands back the lines, and Starting narrows them
 * to one prefix. The runner sets the host state back at the start of every script, so each Run
 * begins from the same state. Each test builds its own script and checks one module's output: what
 * is printed, in which order, and how often.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import DE.realthoughts.comprotware.testtool.CPTTGui;

// drives the modules through the host stand-in's script runner
public class UECV3ModulesTest {

    // runs the script lines and returns the printed lines
    private static List<String> Run(String... pLines) throws Exception {
        Path lScript = Files.createTempFile("uec", ".txt");
        Files.write(lScript, Arrays.asList(pLines));
        PrintStream lOut = System.out;
        ByteArrayOutputStream lBuf = new ByteArrayOutputStream();
        // Until the finally block restores the old stream and deletes the script, every printed
        // line goes to the buffer, even when the script throws.
        System.setOut(new PrintStream(lBuf, true));
        try {
            CPTTGui.main(new String[] { lScript.toString() });
        } finally {
            System.setOut(lOut);
            Files.delete(lScript);
        }
        // \R matches any line break, so each printed line becomes one entry; split drops trailing
        // empty strings, so the final newline adds no empty last element.
        return Arrays.asList(lBuf.toString().split("\\R"));
    }

    /**
     * Keeps the printed lines that begin with pPrefix, in their order, so an assert can ignore the
     * other output.
     */
    private static List<String> Starting(List<String> pLines, String pPrefix) {
        return pLines.stream().filter(l -> l.startsWith(pPrefix)).collect(Collectors.toList());
    }

    @Test
    public void MessageListChecksOncePerState() throws Exception {
        // Each state gets two loops, so the test fails if a module prints the same set again in a
        // later loop of that state.
        List<String> lOut = Run("lists L1 L2", "load UECV3_MessageList", "loop", "restart",
                "loop", "loop", "operating on", "loop", "loop", "link up", "loop", "loop");
        // the loop before restart prints nothing
        assertEquals("UECV3_MessageList restarted", lOut.get(1));
        // each set once, in state order
        assertEquals(Arrays.asList("INFO: All Message Lists:", "INFO: Not-in-operation tests:",
                "INFO: In-operation, Link down tests:", "INFO: In-operation, Link UP tests:"),
                Starting(lOut, "INFO: "));
        // No error line may appear in any of the three states.
        assertTrue(Starting(lOut, "*ERROR*").isEmpty());
    }

    @Test
    public void SIec103AnswersLinkLayerFrames() throws Exception {
        // The seven frames queued before the first loop include one with direction 0 and a
        // three-byte frame; with the engine disabled, they must produce exactly four answers.
        List<String> lOut = Run("protocol IEC60870_5_103", "linklayerengine off",
                "load UECV3_SIec103_PartylineSlaves",
                "send 1 10 40 05 45 16", "send 1 10 5A 05 5F 16", "send 1 10 5B FA 55 16",
                "send 1 68 02 02 68 53 05 58 16", "send 1 10 49 05 4E 16", "send 0 10 40 05 45 16",
                "send 1 10 40 16", "loop",
                "linklayerengine on", "send 1 10 40 05 45 16", "loop");
        // These are the runner's prints of frames handed to the host, as direction followed by hex
        // bytes. Turning the engine on yields no further answer.
        assertEquals(Arrays.asList("CPTT sendMessage 1: E5", "CPTT sendMessage 1: 10 09 05 0E 16",
                "CPTT sendMessage 1: 10 09 FA 03 16", "CPTT sendMessage 1: E5"),
                Starting(lOut, "CPTT sendMessage"));
        assertEquals("Link Layer Engine is not disabled; Received Frames ignored", lOut.get(lOut.size() - 1));
    }

    @Test
    public void TestAssistShowsMessagesOrErrorBox() throws Exception {
        // One sent and one received message are queued before the single loop, and both must be
        // printed with the navigator's indent.
        List<String> lOut = Run("load UECV3_NGT_TestAssist", "send 1 10 5A 05 5F 16",
                "rec 0 10 09 05 0E 16", "loop", "finish");
        assertTrue(lOut.contains("  send 1: 10 5A 05 5F 16"));
        assertTrue(lOut.contains("  rec 0: 10 09 05 0E 16"));
        // The navigator's finish line has to come right before the module's own finish line.
        assertEquals(Arrays.asList("TestAssistCmdNavigator finished", "UECV3_NGT_TestAssist finished"),
                lOut.subList(lOut.size() - 2, lOut.size()));

        // With Call UEC off, the runner skips Loop, so the error box line comes from another call.
        // The module's finish line is still printed last.
        lOut = Run("calluec off", "load UECV3_NGT_TestAssist", "loop", "finish");
        assertTrue(lOut.contains("ERROR: Call UEC is not enabled"));
        assertEquals("UECV3_NGT_TestAssist finished", lOut.get(lOut.size() - 1));
    }

    // Setup drops the counters from before; reading them at Restart resets them
    @Test
    public void NomMatcherPrintsSummaryOnce() throws Exception {
        // Only one summary line is expected. The 5s set before load must not appear, 3 1 0 2 is
        // printed at the second restart, and the third restart finds the counters zeroed by that
        // read and prints nothing.
        List<String> lOut = Run("nommatch 5 5 5 5", "load UECV3_NomMatcher", "restart",
                "nommatch 3 1 0 2", "restart", "restart", "rec 0 10 09 05 0E 16", "loop");
        assertEquals(Arrays.asList("Summary: 3 matched, 1 expired, 0 during connect.lost, 2 queue full"),
                Starting(lOut, "Summary: "));
        // The summary logic does not stop the navigator from printing the loop's received message.
        assertTrue(lOut.contains("  rec 0: 10 09 05 0E 16"));
    }
}
