package bbc.mobile.news.v3.common.varianttesting.experiment;

/**
 * One variant test: the group this install falls in and the goals it tracks.
 */
public interface Experiment {

    Id getId();

    /** The group of this install, e.g. 0 for control and 1 for the variant. */
    int getGroup();

    /** Sends the goal on when it belongs to this experiment. */
    void track(Goal goal);

    enum Id {
        NEWSTREAM_CAROUSEL_ENABLED,
        VIDEO_STREAM_ENABLED
    }

    /** A goal of an experiment; its type tells which goal it is. */
    interface Goal {
        int getType();
    }

    /** Decides the group of an experiment when asked. */
    interface GroupProvider {
        int getGroup();
    }
}
