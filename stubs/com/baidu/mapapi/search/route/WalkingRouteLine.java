// Stand-in for the Baidu search SDK's WalkingRouteLine: a walking route as steps through way points,
// with its length in metres.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class WalkingRouteLine {
    private final List<WalkingStep> steps;
    private final int distance;

    WalkingRouteLine(List<WalkingStep> steps, int distance) {
        this.steps = steps;
        this.distance = distance;
    }

    public int getDistance() {
        return distance;
    }

    public List<WalkingStep> getAllStep() {
        return steps;
    }

    public static class WalkingStep {
        private final List<LatLng> wayPoints;

        WalkingStep(List<LatLng> wayPoints) {
            this.wayPoints = wayPoints;
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }
}
