// Stand-in for the Baidu navigation SDK's RouteGuideKind: the kinds of turn a guide point can show.
package com.baidu.mapapi.bikenavi.model;

public enum RouteGuideKind {
    NONE, FRONT, RIGHT_FRONT, RIGHT, RIGHT_BACK, BACK, LEFT_BACK, LEFT, LEFT_FRONT, START, WAYPOINT, END
}
