// Stand-in for the host: where a diagnosis line comes from.
package DE.realthoughts.coreware.util;

public class Diagnosis {

    // class, method and line of the caller
    public static String getClassNFunctionNameNLineNo() {
        StackTraceElement lCaller = new Throwable().getStackTrace()[1];
        return lCaller.getClassName() + "." + lCaller.getMethodName() + ":" + lCaller.getLineNumber();
    }
}
