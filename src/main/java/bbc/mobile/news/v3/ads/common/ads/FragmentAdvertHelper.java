/*
 * Implements the fragment advert helper with no effect: each setup, setter, visibility and
 * add-to-view-group method does nothing, and both ad getters return null.
 */
package bbc.mobile.news.v3.ads.common.ads;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import bbc.mobile.news.v3.ads.common.widget.AdContainerView;
import bbc.mobile.news.v3.common.ads.FragmentAdvertHelperInterface;
import bbc.mobile.news.v3.layout.AdCallback;
import bbc.mobile.news.v3.model.content.ItemContent;

public class FragmentAdvertHelper implements FragmentAdvertHelperInterface {
  @Override
  public void initialiseAndHideAdverts(LayoutInflater inflater, boolean isVisibleToUser, ItemContent
      itemContent, AdCallback adCallback) {

  }

  /**
   * This method is not an interface override and, like initialiseAndHideAdverts, leaves its
   * arguments untouched.
   */
  public void initialiseAdverts(LayoutInflater inflater, boolean isVisibleToUser, ItemContent itemContent) {

  }

  /**
   * The banner and MPU getters both return null, so callers get no ad view to add.
   */
  public AdContainerView getBannerAd() {
    return null;
  }

  public AdContainerView getMpuAd() {
    return null;
  }

  @Override
  public void addBannerAdToViewGroup(ViewGroup viewGroup) {

  }

  @Override
  public void addMpuAdToViewGroup(ViewGroup viewGroup) {

  }

  @Override
  public void setItemContent(ItemContent itemContent) {

  }

  @Override
  public void setAdCallback(AdCallback adCallback) {

  }

  @Override
  public void onSetUserVisibleHint(boolean visible) {

  }
}
