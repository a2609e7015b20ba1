package bbc.mobile.news.v3.article;

import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;

import dagger.MembersInjector;

public final class PageCreator_MembersInjector implements MembersInjector<PageCreator> {
  public static  void injectAdvertConfigurationProvider(PageCreator instance, AdvertConfigurationProvider mAdvertConfigurationProvider) {
    instance.advertConfigurationProvider = mAdvertConfigurationProvider;
  }

  public static  void injectImageIdTransformer(PageCreator instance, ImageIdTransformer mTransformer) {
    instance.imageIdTransformer = mTransformer;
  }

  public static  void injectAdvertStatusProvider(PageCreator instance, AdvertStatusProvider mAdvertStatusProvider) {
    instance.advertStatusProvider = mAdvertStatusProvider;
  }
}
