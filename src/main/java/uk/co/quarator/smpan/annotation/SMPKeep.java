package uk.co.quarator.smpan.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a type or member that must keep its name, because it is part of the player library's
 * published surface.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface SMPKeep {
}
