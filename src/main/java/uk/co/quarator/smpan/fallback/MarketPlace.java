/*
 * Takes a package name and opens the matching marketplace item.
 */
package uk.co.quarator.smpan.fallback;

interface MarketPlace {
    void openItemWithPackageName(String packageName);
}
