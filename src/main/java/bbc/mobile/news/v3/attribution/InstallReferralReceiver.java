/*
 * Marks a receiver for install referrals; it adds no methods to ReferralReceiver.
 */
package bbc.mobile.news.v3.attribution;

public interface InstallReferralReceiver extends ReferralReceiver {
}
