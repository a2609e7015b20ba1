package uk.co.quarator.smpan;

import uk.co.quarator.smpan.annotation.SMPKeep;

/**
 * The player: what it is told to do, what it tells its listeners, and the windows it shows.
 */
@SMPKeep
public interface SMP extends SMPCommandable, SMPObservable, SMPUserInterface {
}
