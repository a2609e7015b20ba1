package bbc.mobile.news.v3.fragments.mynews.time.adapters

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.Reusable

import kotlin.jvm.JvmStatic

import uk.co.quarator.rubik.copyright.legacy.CopyrightCellPlugin
import uk.co.quarator.rubik.imageloader.GlideImageLoader
import uk.co.quarator.rubik.imageloader.ImageLoader

@Module
object MyNewsModule {

  @JvmStatic
  @Provides
  @Reusable
  fun provideImageLoader(context: Context): ImageLoader {
    return GlideImageLoader(context)
  }

  @Reusable
  @Provides
  fun provideCopyright(): CopyrightCellPlugin {
    return CopyrightCellPlugin()
  }
}
