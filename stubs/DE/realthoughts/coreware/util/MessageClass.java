// Stand-in for the host: the classes of its message boxes.
package DE.realthoughts.coreware.util;

public enum MessageClass {
    ERROR
}
