package uk.co.quarator.mediaselector.Weighting;

import java.util.Random;

/**
 * The percentage (1 to 100) that picks a connection by its DPW share.
 */
public interface MediaSelectorRandomisation {
    Integer generatePercentage();

    static MediaSelectorRandomisation random() {
        Random random = new Random();
        return () -> random.nextInt(100) + 1;
    }
}
