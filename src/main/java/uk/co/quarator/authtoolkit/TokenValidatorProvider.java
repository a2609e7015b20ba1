/*
 * Supplies a TokenValidator through its single provide method.
 */
package uk.co.quarator.authtoolkit;

interface TokenValidatorProvider{
    TokenValidator provide();
}
