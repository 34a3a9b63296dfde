/*
 * Groups a MetroFavorite with two MetroStat values, sstat and estat. They are plain get/set fields
 * with no logic, and each stays null until it is set.
 */
package com.syvovan.metro.module.favorite.route;

import com.syvovan.commonmodel.model.MetroFavorite;
import com.syvovan.commonmodel.model.MetroStat;

public class FavoriteRouteBean {
    private MetroFavorite metroFavorite;
    private MetroStat estat;
    private MetroStat sstat;

    public MetroFavorite getMetroFavorite() {
        return metroFavorite;
    }

    public void setMetroFavorite(MetroFavorite metroFavorite) {
        this.metroFavorite = metroFavorite;
    }

    public MetroStat getSstat() {
        return sstat;
    }

    public void setSstat(MetroStat sstat) {
        this.sstat = sstat;
    }

    public MetroStat getEstat() {
        return estat;
    }

    public void setEstat(MetroStat estat) {
        this.estat = estat;
    }
}
