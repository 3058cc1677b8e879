/*
 * Four identifier kinds, each with a distinct power-of-two flagBit from 2 to 16.
 */
package unnamed;

public enum IdentifierType {
    ZWIEBACK(2),

    ANDROID_ID(4),

    GAIA(8),

    ACCOUNT_NAME(16);

    public final int flagBit;

    IdentifierType(int flagBit) {
        this.flagBit = flagBit;
    }
}
