/*
 * Supplies the signin action to the shared URL builder. Both constructors pass straight through,
 * and the second adds an audience that becomes the policy parameter.
 */
package uk.co.quarator.iDAuth;

import androidx.annotation.NonNull;

import uk.co.quarator.authtoolkit.idctaConfig.IdctaConfigRepo;

public class SignInRequestFactory extends AuthorisationRequestFactory {

    public SignInRequestFactory(InternalAuthConfig config, IdctaConfigRepo idctaConfigRepo) {
        super(config, idctaConfigRepo);
    }

    public SignInRequestFactory(InternalAuthConfig config, IdctaConfigRepo idctaConfigRepo, @NonNull String audience) {
        super(config, idctaConfigRepo, audience);
    }

    @Override
    String getAction() {
        return "signin";
    }

}
