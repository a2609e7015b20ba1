package uk.co.quarator.smpan.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a type or member as internal to the player library: not part of its published surface.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface SMPUnpublished {
}
