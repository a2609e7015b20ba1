/*
 * Supplies the register action to the shared URL builder, so createUrl yields a registration URL
 * with the same parameters as sign-in, including policy when an audience is given.
 */
package uk.co.quarator.iDAuth;

import androidx.annotation.NonNull;

import uk.co.quarator.authtoolkit.idctaConfig.IdctaConfigRepo;

public class RegistrationRequestFactory extends AuthorisationRequestFactory {

    public RegistrationRequestFactory(InternalAuthConfig config, IdctaConfigRepo idctaConfigRepo) {
        super(config, idctaConfigRepo);
    }

    public RegistrationRequestFactory(InternalAuthConfig config, IdctaConfigRepo idctaConfigRepo, @NonNull String audience) {
        super(config, idctaConfigRepo, audience);
    }

    @Override
    String getAction() {
        return "register";
    }

}
