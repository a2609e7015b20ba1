/*
 * Declares how dependency injection builds the prompt objects. Both bindings are singletons, and
 * the manager is built from the repository. The repository is built from the context, follow
 * manager, push service and feature set provider, so one repository backs the one manager.
 */
package bbc.mobile.news.v3.common.prompt;

import android.content.Context;

import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;

import dagger.Provides;

import javax.inject.Singleton;

import uk.co.quarator.news.push.PushService;

@dagger.Module
public abstract class PromptModule {

    @Provides
    @Singleton
    static PromptRepository createPromptRepository(Context context, FollowManager followManager, PushService pushService, FeatureSetProvider policyFeatureSetProvider) {
        return new PromptRepository(context, followManager, pushService, policyFeatureSetProvider);
    }

    @Provides
    @Singleton
    static PromptManager createPromptManager(PromptRepository promptRepository) {
        return new PromptManager(promptRepository);
    }

}
