/*
 * Empty class that only carries the @BindingBuildInfo data-binding annotation.
 */
package bbc.mobile.news.uk;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
@SuppressWarnings("all")
public class DataBindingTriggerClass {
}
