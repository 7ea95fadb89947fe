// Stand-in for the Baidu Map SDK's MapPoi: a place of interest tapped on the map. This map shows none.
package com.baidu.mapapi.map;

public class MapPoi {
}
