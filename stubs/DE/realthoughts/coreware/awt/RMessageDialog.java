// Stand-in for the host: its message box, written to standard output instead of shown.
package DE.realthoughts.coreware.awt;

import java.awt.Frame;

import DE.realthoughts.coreware.util.MessageClass;

public class RMessageDialog {

    private final String Text;

    public RMessageDialog(Frame pOwner, MessageClass pClass, String pText) {
        Text = pClass + ": " + pText;
    }

    public void showThreaded() {
        System.out.println(Text);
    }
}
