// Stand-in for the Baidu search SDK's TransitRouteResult. RoutePlanSearch plans walking routes only, so it never
// answers with one of these.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}
