/*
 * Logging severities declared from DEBUG up to ERROR, with NONE placed after them.
 */
package logging;

public enum LogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    NONE
}
