/*
 * Builds topic chips from the different models that describe a topic: search results, followed
 * topics, metrics entries, item collections and search topics. Each overload copies the model's
 * name and id into the chip, together with the caller's referral source, section id and position.
 * Only the search-result overload also passes a hint, taken from getDis, so only those chips show
 * a toast on a long tap.
 */
package bbc.mobile.news.v3.ui.adapters.chipset.chips;

import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.app.MetricsModel;
import bbc.mobile.news.v3.model.content.ItemCollection;

import uk.co.quarator.news.model.SearchTopic;
import uk.co.quarator.news.model.SearchTopicResult;

public class TopicChipMapper {

  public static TopicChip from(
      SearchTopicResult searchableTopic,
      Navigation.ReferralSource referralSource,
      String sectionId,
      int position
  ) {
    return TopicChip.from(
        searchableTopic.getName(),
        searchableTopic.getId(),
        searchableTopic.getDis(),
        referralSource,
        sectionId,
        position
    );
  }

  /**
   * Followed topics get no hint, so the long tap on their chips does nothing.
   */
  public static TopicChip from(
      FollowModel followModel,
      Navigation.ReferralSource referralSource,
      String sectionId,
      int position
  ) {
    return TopicChip.from(
        followModel.getName(),
        followModel.getId(),
        referralSource,
        sectionId,
        position
    );
  }

  public static TopicChip from(
      MetricsModel metricsModel,
      Navigation.ReferralSource referralSource,
      String sectionId,
      int position
  ) {
    // Name and id are read straight from the model's fields instead of through getters.
    return TopicChip.from(
        metricsModel.name,
        metricsModel.id,
        referralSource,
        sectionId,
        position
    );
  }

  public static TopicChip from(
      ItemCollection itemCollection,
      Navigation.ReferralSource referralSource,
      String sectionId,
      int onwardJourneyPosition
  ) {
    // The onward-journey position becomes the chip's stored position.
    return TopicChip.from(
        itemCollection.getName(),
        itemCollection.getId(),
        referralSource,
        sectionId,
        onwardJourneyPosition
    );
  }

  public static TopicChip from(
      SearchTopic topicItem,
      Navigation.ReferralSource referralSource,
      String sectionId,
      int onwardJourneyPosition
  ) {
    return TopicChip.from(
        topicItem.getName(),
        topicItem.getId(),
        referralSource,
        sectionId,
        onwardJourneyPosition
    );
  }
}
