/*
 * Orders media connections by their DPW percentage and priority, then may move one of them to the
 * front at random. applyWeighting fills missing values with 0, drops connections whose priority is
 * outside 1..254, and normalises DPW values in place. With two or more connections left, spare DPW
 * up to 100 goes to the zero-DPW connections of the lowest priority number. The list is then
 * sorted, and a random percentage picks one connection by cumulative DPW. The caller's list is
 * changed in place and returned.
 */
package uk.co.quarator.mediaselector.Weighting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import uk.co.quarator.mediaselector.models.BBCMediaItemConnection;

// Applies Weighting based on the presence and values of DPW and priority attributes in the connection elements
public class Weighting {

    /**
     * Supplies the one random percentage that applyPercentageSelection uses on each weighted call.
     */
    private MediaSelectorRandomisation randomisation;

    public Weighting(MediaSelectorRandomisation randomisation) {
        this.randomisation = randomisation;
    }

    /**
     * Steps must run in this order: defaults first, because the priority range check unboxes
     * values and would throw on null.
     */
    public List<BBCMediaItemConnection> applyWeighting(List<BBCMediaItemConnection> connections) {

        setDefaultValues(connections);

        // A connection with no priority is removed here, because its priority was defaulted to 0
        // and 0 is out of range.
        removeInvalidPriorities(connections);

        // With zero or one connection there is nothing to share out or choose between, so the list
        // is only sorted.
        if (connections.size() < 2) {
            sortByPriority(connections);
        } else {

            distributeDpw(connections);

            if (connections.size() > 1) {
                distributeRemainingDpw(connections);
            }

            sortByPriority(connections);
            applyPercentageSelection(connections);
        }
        return connections;
    }

    private void setDefaultValues(List<BBCMediaItemConnection> connections) {
        for (int i=0; i<connections.size(); i++) {
            BBCMediaItemConnection currentConnection = connections.get(i);

            if (currentConnection.getDpw() == null) {
                setDefaultDpw(connections, i);
            }

            if (currentConnection.getPriority() == null) {
                setDefaultPriority(connections, i);
            }
        }
    }

    private void setDefaultPriority(List<BBCMediaItemConnection> connections, int i) {
        connections.get(i).setPriority(0);
    }

    private void setDefaultDpw(List<BBCMediaItemConnection> connections, int i) {
        connections.get(i).setDpw(0);
    }

    private void removeInvalidPriorities(List<BBCMediaItemConnection> connections) {
        // Removing through the iterator avoids a ConcurrentModificationException while looping.
        Iterator<BBCMediaItemConnection> iter = connections.iterator();
        while (iter.hasNext()) {
            BBCMediaItemConnection currentConnection = iter.next();

            if (isPriorityOutOfRange(currentConnection)) {
                iter.remove();
            }
        }
    }

    private boolean isPriorityOutOfRange(BBCMediaItemConnection connection) {
        // Only priorities 1 to 254 are kept.
        return connection.getPriority() <= 0 || connection.getPriority() >= 255;
    }

    private void resetOversizedDpw(List<BBCMediaItemConnection> connections) {
        for (int i=0; i<connections.size(); i++) {
            BBCMediaItemConnection currentConnection = connections.get(i);

            if (exceedsMaxDpw(currentConnection)) {
                setDefaultDpw(connections, i);
            }
        }
    }

    private boolean exceedsMaxDpw(BBCMediaItemConnection connection) {
        // Values above 100 cannot be a valid share and are reset to 0 by resetOversizedDpw.
        return connection.getDpw() > 100;
    }

    /**
     * When the total is exactly 100, nothing changes after the oversize reset.
     */
    private void distributeDpw(List<BBCMediaItemConnection> connections) {
        resetOversizedDpw(connections);

        Integer totalDpw = 0;

        for (BBCMediaItemConnection connection : connections) {
            totalDpw += connection.getDpw();
        }

        // When the total is over 100, only the largest values are kept. For example, 60, 60, 30
        // becomes 60, 60, 0, and if every value is equal, all of them are cleared.
        if (totalDpw > 100) {
            Integer highestDpwValue = 0;

            for (BBCMediaItemConnection connection : connections) {
                if (connection.getDpw() > highestDpwValue) {
                    highestDpwValue = connection.getDpw();
                }
            }

            Integer lowestDpwValue = Integer.MAX_VALUE;

            for (BBCMediaItemConnection connection : connections) {
                if (connection.getDpw() < lowestDpwValue) {
                    lowestDpwValue = connection.getDpw();
                }
            }

            for (int i=0; i<connections.size(); i++) {
                BBCMediaItemConnection currentConnection = connections.get(i);

                if (currentConnection.getDpw() < highestDpwValue || lowestDpwValue.equals(highestDpwValue)) {
                    setDefaultDpw(connections, i);
                }
            }
        } else if (totalDpw < 100) {
            // When the total is under 100 and every connection has DPW, all values are cleared. If
            // any connection has 0, the values are kept so distributeRemainingDpw can top them up.
            boolean allConnectionsHaveDpw = true;

            for (BBCMediaItemConnection connection : connections) {
                if (connection.getDpw() == 0) {
                    allConnectionsHaveDpw = false;
                    break;
                }
            }

            if (allConnectionsHaveDpw) {
                for (int i=0; i<connections.size(); i++) {
                    setDefaultDpw(connections, i);
                }
            } else {
                return;
            }
        }

    }

    /**
     * Runs only when the total is strictly between 0 and 100. It gives 100 minus the total to the
     * zero-DPW connections that share the lowest priority number. For example, DPW 50, 0, 0, 0
     * with priorities 1, 2, 2, 3 becomes 50, 25, 25, 0.
     */
    private void distributeRemainingDpw(List<BBCMediaItemConnection> connections) {
        Integer totalDpw = 0;

        for (BBCMediaItemConnection connection : connections) {
            totalDpw += connection.getDpw();
        }

        if (!(totalDpw == 0 || totalDpw >= 100)) {
            Integer lowestPriorityValueWithoutDpw = Integer.MAX_VALUE;

            for (BBCMediaItemConnection connection : connections) {
                if (connection.getDpw().equals(0) && connection.getPriority() < lowestPriorityValueWithoutDpw) {
                    lowestPriorityValueWithoutDpw = connection.getPriority();
                }
            }

            // If no connection has DPW 0, the value stays at MAX_VALUE, the list below stays
            // empty, and the size check skips the share-out.
            if (lowestPriorityValueWithoutDpw > 0) {
                List<BBCMediaItemConnection> connectionsWithLowestPriorityValueAndNoDPW = new ArrayList<>();

                for (BBCMediaItemConnection connection : connections) {
                    if (connection.getDpw().equals(0) && connection.getPriority().equals(lowestPriorityValueWithoutDpw)) {
                        connectionsWithLowestPriorityValueAndNoDPW.add(connection);
                    }

                }


                if (connectionsWithLowestPriorityValueAndNoDPW.size() > 0) {
                    Integer remainingDpw = 100 - totalDpw;
                    Float additionalDpwPerConnection = remainingDpw / (float) connectionsWithLowestPriorityValueAndNoDPW.size();
                    int connectionsLeft = connectionsWithLowestPriorityValueAndNoDPW.size();

                    for (BBCMediaItemConnection connection : connectionsWithLowestPriorityValueAndNoDPW) {
                        Integer additionalDpwForThisConnection;

                        // Rounds up while enough remains for the others to round down, then rounds
                        // down, so the shares add up to the remainder. For example, 50 over 3 gives
                        // 17, 17, 16.
                        if (((remainingDpw - Math.ceil(additionalDpwPerConnection)) >= Math.floor(additionalDpwPerConnection) * (connectionsLeft - 1))) {
                            additionalDpwForThisConnection = (int) Math.ceil(additionalDpwPerConnection);
                        } else {
                            additionalDpwForThisConnection = (int) Math.floor(additionalDpwPerConnection);
                        }

                        int newDpw = connection.getDpw() + additionalDpwForThisConnection;
                        connection.setDpw(newDpw);
                        remainingDpw -= additionalDpwForThisConnection;
                        connectionsLeft--;
                    }
                }
            }
        }
    }

    /**
     * Sorts by DPW from high to low, then by priority number from low to high. For example, (DPW
     * 25, p2) comes before (25, p3), and both come after (50, p1).
     */
    private void sortByPriority(List<BBCMediaItemConnection> connections) {
        Collections.sort(connections, new Comparator<BBCMediaItemConnection>() {
            @Override
            public int compare(BBCMediaItemConnection lhs, BBCMediaItemConnection rhs) {
                int dpwResult = rhs.getDpw().compareTo(lhs.getDpw());
                if (dpwResult == 0) {
                    dpwResult = lhs.getPriority().compareTo(rhs.getPriority());
                }
                return dpwResult;
            }
        });
    }

    /**
     * Walks the sorted list adding up DPW and moves the first connection whose running total
     * reaches the percentage to the front. For example, with DPW 50, 25, 25 and a percentage of
     * 60, the totals are 50 and then 75, so the second connection moves to the front. If no total
     * reaches the percentage, the order stays as sorted.
     */
    private void applyPercentageSelection(List<BBCMediaItemConnection> connections) {
        // The move is done on a copy so the loop keeps reading the unchanged sorted order.
        List<BBCMediaItemConnection> sortedConnections = new ArrayList<>(connections);

        Integer percentage = randomisation.generatePercentage();
        Integer dpwConsumed = 0;

        for (int i=0; i<connections.size(); i++) {

            boolean stop = false;

            BBCMediaItemConnection currentConnection = connections.get(i);

            // The list is sorted by DPW from high to low, so a 0 means every later connection is
            // also 0 and the walk can end.
            if (currentConnection.getDpw().equals(0)) {
                stop = true;
            }

            dpwConsumed += currentConnection.getDpw();

            if (percentage <= dpwConsumed) {
                BBCMediaItemConnection selectedConnection = sortedConnections.get(i);
                sortedConnections.remove(i);
                sortedConnections.add(0, selectedConnection);
                stop = true;
            }

            if (stop) {
                break;
            }

        }
        // Refills the caller's list so the returned object is the one that was passed in.
        connections.clear();
        connections.addAll(sortedConnections);
    }
}
