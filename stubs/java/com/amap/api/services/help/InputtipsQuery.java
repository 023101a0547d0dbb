// Stand-in for AMap's search SDK (com.amap.api.services): the keyword of an Inputtips search; the
// stand-in's data has no city to limit to.
package com.amap.api.services.help;

public class InputtipsQuery {
    final String keyword;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
    }

    public void setCityLimit(boolean cityLimit) {
    }
}
