// Stand-in for AMap's navigation SDK (com.amap.api.navi): a type in AMapNaviListener's signatures;
// the stand-in never sends one, so it holds nothing.
package com.amap.api.navi.model;

public class AimLessModeStat {
}
