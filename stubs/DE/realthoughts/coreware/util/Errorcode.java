// Stand-in for the host: return codes of its API.
package DE.realthoughts.coreware.util;

public enum Errorcode {
    OK, NOT_FOUND, NOT_RUNNING, WRONG_LINK_STATE;

    // OK is 0, the others follow
    public int getValue() { return ordinal(); }
}
