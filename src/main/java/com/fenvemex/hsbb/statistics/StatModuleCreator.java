/*
 * Builds a new statistics module for each call by matching the type string against
 * StatisticsManager's NFYG and UM constants. Any other type gives null, and a null type throws.
 */
package com.fenvemex.hsbb.statistics;

/**
 * @Package: com.fenvemex.hsbb.statistics
 * @ClassName: StatModuleCreator
 */
public class StatModuleCreator {

    private static IStatModule iStatModule;

    public static IStatModule create(String type) {
        if (type.equals(StatisticsManager.NFYG)) {
            return new NfygStatModuleImpl();
        } else if (type.equals(StatisticsManager.UM)) {
            return new UmengMoudleImpl();
        } else {
            return null;
        }
    }
}
