package uk.co.quarator.iDAuth;

import java.util.ArrayList;

/**
 * The scopes one sign-in asks for, in the order given.
 */
public class AuthorizationScopeList extends ArrayList<AuthorizationScope> {
}
