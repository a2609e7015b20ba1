package uk.co.quarator.smpan.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a type of the config service that is internal to the player library.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface ConfigServiceUnpublished {
}
