/*
 * Each platform constant stores its number in the public final field x when constructed, and
 * getNumber, required by cc.c_2, reads it back, so the numbers are fixed by the constructor
 * arguments.
 */
package pc;

/**
 * Represents various operating system platforms
 */
public enum SdkPlatform implements cc.c_2 {
    /**
     * Unknown platform
     */
    UNKNOWN_OS(0),
    /**
     * Android platform
     */
    ANDROID(1),
    /**
     * iOS platform
     */
    IOS(2),
    /**
     * Web platform
     */
    WEB(3),
    ;

    /**
     * Returns the number given at construction, for example 2 for IOS; 0 marks an unknown
     * platform.
     */
    @Override
    public final int getNumber() {
        return x;
    }

    public final int x;

    SdkPlatform(int value) {
        this.x = value;
    }
}
