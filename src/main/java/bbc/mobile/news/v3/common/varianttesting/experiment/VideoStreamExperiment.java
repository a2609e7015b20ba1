package bbc.mobile.news.v3.common.varianttesting.experiment;

import bbc.mobile.news.v3.common.varianttesting.VariantTestingManager;

/**
 * The video stream experiment: its group comes from the group provider, and only its own goals
 * (VideoStreamGoal) go to the tracker.
 */
public class VideoStreamExperiment implements Experiment {

    private final GroupProvider groupProvider;
    private final VariantTestingManager.Tracker tracker;

    public VideoStreamExperiment(GroupProvider groupProvider, VariantTestingManager.Tracker tracker) {
        this.groupProvider = groupProvider;
        this.tracker = tracker;
    }

    @Override
    public Id getId() {
        return Id.VIDEO_STREAM_ENABLED;
    }

    @Override
    public int getGroup() {
        return groupProvider.getGroup();
    }

    @Override
    public void track(Goal goal) {
        if (goal instanceof VideoStreamGoal) {
            tracker.track(goal);
        }
    }

    /** Goals only the video stream variant reaches. */
    public static class ExperimentGoalFactory {
        public static Goal vsVideoPlayed() {
            return new VideoStreamGoal(VideoStreamGoal.VIDEO_STREAM_VIDEO_PLAYED);
        }
    }

    /** Goals both groups reach. */
    public static class SharedGoalFactory {
        public static Goal videoPlayed() {
            return new VideoStreamGoal(VideoStreamGoal.VIDEO_PLAY);
        }
    }

    public static class VideoStreamGoal implements Goal {
        static final int VIDEO_STREAM_VIDEO_PLAYED = 1;
        static final int VIDEO_PLAY = 3;

        private final int type;

        private VideoStreamGoal(int type) {
            this.type = type;
        }

        @Override
        public int getType() {
            return type;
        }
    }
}
