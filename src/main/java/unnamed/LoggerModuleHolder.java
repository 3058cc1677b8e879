/*
 * Holds the one shared LoggerFactory instance for logger options.
 */
package unnamed;

public final class LoggerModuleHolder {
    public static final LoggerFactory LOGGER_FACTORY = new LoggerFactory();
}
