package jp.obnotia.sscore.logger;

/** Receives the SDK's log messages. */
public interface SSCoreLogger {
    void info(String message);

    void warn(String message);

    void error(String message, Exception e);
}
