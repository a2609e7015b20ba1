package bbc.mobile.news.util;

/**
 * Environment names as an enum, separate from Enviroment's integer codes.
 */
public enum Environment {
    TEST,
    STAGE,
    INT,
    LIVE,
    DEBUG,
}
