// Stand-in for AMap's navigation SDK (com.autonavi.tbt): a type in AMapNaviListener's signatures;
// the stand-in never sends one, so it holds nothing.
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
