/*
 * Runs a variant test on the news stream carousel: the group number comes from the injected
 * GroupProvider, and goals created by the nested factories are passed to the tracker. Each factory
 * wraps one fixed goal type, and the caller picks the factory whose type fits the event being
 * recorded.
 */
package bbc.mobile.news.v3.common.varianttesting.experiment;

import bbc.mobile.news.v3.common.varianttesting.VariantTestingManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NewstreamCarouselExperiment implements Experiment {

  private GroupProvider groupProvider;
  private VariantTestingManager.Tracker tracker;

  public NewstreamCarouselExperiment(GroupProvider groupProvider, VariantTestingManager.Tracker tracker) {
    this.groupProvider = groupProvider;
    this.tracker = tracker;
  }

  @Override
  public int getGroup() {
    // The group is read from the provider on every call, not stored here.
    return groupProvider.getGroup();
  }

  @Override
  public void recordGoal(Goal goal) {
    // Goals of any other class are dropped silently, so only NewstreamCarouselGoal instances reach
    // the tracker.
    if (goal instanceof NewstreamCarouselGoal) {
      tracker.track(goal);
    }
  }

  /**
   * The Factory for creating the experiment goals
        ExperimentGoalFactory.createAlternateExperimentGoal => General carousel position goal
  */
  public static class ExperimentGoalFactory {

    public static Goal createExperimentGoal() {
      return new NewstreamCarouselGoal(NewstreamCarouselGoal.Type.EXPERIMENT_CAROUSEL_POSITION);
    }

    public static Goal createAlternateExperimentGoal() {
      return new NewstreamCarouselGoal(NewstreamCarouselGoal.Type.EXPERIMENT_GENERAL_POSITION);
    }
  }

  public static class ControlGoalFactory {
    public static Goal create() {
      return new NewstreamCarouselGoal(NewstreamCarouselGoal.Type.CONTROL_GENERAL_POSITION);
    }
  }

  public static class SharedGoalFactory {
    public static Goal create() {
      return new NewstreamCarouselGoal(NewstreamCarouselGoal.Type.SHARED_GENERAL_POSITION);
    }
  }

  /**
   * Goal whose type is fixed at construction; the private constructor means only the factories in
   * this class create instances.
   */
  public static class NewstreamCarouselGoal implements Goal {

    /**
     * Source-retained annotation marking ints meant to be one of these four constants; it is
     * checked by tools only and has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Type {
      int SHARED_GENERAL_POSITION = 5;
      int CONTROL_GENERAL_POSITION = 4;
      int EXPERIMENT_CAROUSEL_POSITION = 1;
      int EXPERIMENT_GENERAL_POSITION = 2;
    }

    @Type
    private final int type;

    private NewstreamCarouselGoal(@Type int type) {
      this.type = type;
    }
  }
}
