package bbc.mobile.news.v3.common.adapters;

import bbc.mobile.news.v3.common.backend.StripedObject;

/**
 * Runnable which is also a {@link StripedObject}
 */
public abstract class StripedRunnable implements Runnable, StripedObject {

}
